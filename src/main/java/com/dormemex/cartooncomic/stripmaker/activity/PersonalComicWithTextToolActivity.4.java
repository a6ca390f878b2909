package com.dormemex.cartooncomic.stripmaker.activity;

import android.animation.ObjectAnimator;
import android.animation.TypeEvaluator;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.bumptech.glide.Glide;
import com.dormemex.cartooncomic.stripmaker.R;
import com.dormemex.cartooncomic.stripmaker.StickerView_trial3.sticker.StickerHolderView;
import com.dormemex.cartooncomic.stripmaker.data.ComicItem;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import adapters.BackgroundAdapter;
import adapters.BgItemAdapter;
import adapters.BubbleAdapter;
import adapters.CartoonAdapter;
import adapters.FaceEffectAdapter;
import adapters.ThumbnailAdapter;

import ne.e0_2;
import ne.y_2;
import ne.z_2;

import databinding.ComicEditorBinding;

import listeners.ComicToolListener;

import models.PageItem;

import utils.CalloutState;
import utils.ExportSession;

public class PersonalComicWithTextToolActivity extends AppCompatActivity implements CartoonAdapter.CartoonItemListener, BackgroundAdapter.BackgroundItemListener, BubbleAdapter.BubbleItemListener, ComicToolListener, ThumbnailAdapter.ThumbnailSelectListener, BgItemAdapter.CharacterItemListener, View.OnTouchListener, FaceEffectAdapter.FaceEffectItemListener, StickerHolderView.TextStickerCallback
{

    ProgressDialog loadingDialog;
    ImageView femaleIcon;
    RelativeLayout canvasLayout;
    public ArrayList<ComicItem> layerViews = new ArrayList<>();
    ComicEditorBinding binding;
    Context appContext;
    private ArrayList<Bitmap> currentBitmaps;
    public ImageView bubbleStickerButton;
    public static ArrayList<Typeface> fontList;
    public ImageView filterButton;
    public ImageView backgroundButton;
    public ImageView colorButton;
    int currentPanelIndex = 0;
    public RecyclerView stickerRecycler;
    public RecyclerView backgroundCategoryRecycler;
    boolean autoSave = true;
    public ImageView backgroundImage;

    public boolean isCalloutMode = false;
    private boolean isCanvasMode = true;

    int textColor = Color.BLACK;
    int strokeColor = Color.BLACK;
    float defaultRadius = 4.0f;
    float defaultOutlineWidth = 2.0f;
    float defaultBlurRadius = 2.0f;
    private int currentMode = 1;
    private int alignmentMode = 1;

    ImageView previewImage;
    /**
     * Static, so the selected index is shared by every instance of this activity.
     */
    public static int currentIndex;

    List<PageItem> pageItems = new ArrayList<>();

    public Typeface fontDefault;
    public Typeface fontBold;
    public Typeface fontSlotSix;
    public Typeface fontBold2;
    public Typeface fontSerif;
    public Typeface fontScript;
    public Typeface fontItalic;
    public Typeface fontSlotEleven;
    public Typeface fontComic;
    public Typeface fontHand;
    public Typeface fontSlotFourteen;
    public Typeface fontMono;
    public Typeface fontSlotSixteen;
    public Typeface fontSlotSeventeen;
    public Typeface fontSlotEighteen;
    public Typeface fontSlotNineteen;
    public Typeface fontSlotTwenty;
    public Typeface fontScript2;
    public Typeface fontSlotTwentyTwo;
    public Typeface fontSlotTwentyThree;
    public Typeface fontSlotTwentyFour;
    public Typeface fontSlotTwentyFive;
    public Typeface fontRound;
    public Typeface fontSlotTwentySeven;
    public Typeface fontBlock;
    public Typeface fontSlotTwentyNine;
    public Typeface fontSlotThirty;
    public Typeface fontSlotThirtyOne;
    public Typeface fontSlotOne;
    public Typeface fontSlotTwo;
    ImageView filterImageView;
    boolean isTextChanged = false;
    public Typeface fontSlotThree;
    ImageView deleteButton;
    StickerHolderView stickerHolder;
    private BgItemAdapter stickerAdapter;
    private ArrayList<ArrayList<Bitmap>> bitmapGroups = new ArrayList<>();
    private float maxScale = 1.0f;
    private boolean hasUnsavedChanges = false;
    int faceIdFirst;
    int faceIdSecond;
    int imageHeight, imageHeight2;
    int activeIndex;

    private void loadFonts(Context context)
    {
        this.fontDefault = Typeface.createFromAsset(context.getAssets(), "fonts/AvenirLTStd-Roman.otf");
        this.fontBold = Typeface.createFromAsset(context.getAssets(), "fonts/Aladin-Regular.ttf");
        this.fontSlotSix = Typeface.createFromAsset(context.getAssets(), "fonts/Bangers-Regular.ttf");
        this.fontBold2 = Typeface.createFromAsset(context.getAssets(), "fonts/BubblegumSans-Regular.ttf");
        this.fontSerif = Typeface.createFromAsset(context.getAssets(), "fonts/CantoraOne-Regular.ttf");
        this.fontScript = Typeface.createFromAsset(context.getAssets(), "fonts/CaveatBrush-Regular.ttf");
        this.fontItalic = Typeface.createFromAsset(context.getAssets(), "fonts/ChangaOne-Italic.ttf");
        this.fontSlotEleven = Typeface.createFromAsset(context.getAssets(), "fonts/ChelseaMarket-Regular.ttf");
        this.fontComic = Typeface.createFromAsset(context.getAssets(), "fonts/Chewy-Regular.ttf");
        this.fontHand = Typeface.createFromAsset(context.getAssets(), "fonts/ComicNeue-Regular.ttf");
        this.fontSlotFourteen = Typeface.createFromAsset(context.getAssets(), "fonts/ComicNeue-Bold.ttf");
        this.fontMono = Typeface.createFromAsset(context.getAssets(), "fonts/ComicNeue-BoldItalic.ttf");
        this.fontSlotSixteen = Typeface.createFromAsset(context.getAssets(), "fonts/ComicNeue-Italic.ttf");
        this.fontSlotSeventeen = Typeface.createFromAsset(context.getAssets(), "fonts/ComicNeue-Light.ttf");
        this.fontSlotEighteen = Typeface.createFromAsset(context.getAssets(), "fonts/ComicNeue-LightItalic.ttf");
        this.fontSlotNineteen = Typeface.createFromAsset(context.getAssets(), "fonts/Creepster-Regular.ttf");
        this.fontSlotTwenty = Typeface.createFromAsset(context.getAssets(), "fonts/DeliusSwashCaps-Regular.ttf");
        this.fontScript2 = Typeface.createFromAsset(context.getAssets(), "fonts/Galindo-Regular.ttf");
        this.fontSlotTwentyTwo = Typeface.createFromAsset(context.getAssets(), "fonts/Italianno-Regular.ttf");
        this.fontSlotTwentyThree = Typeface.createFromAsset(context.getAssets(), "fonts/Margarine-Regular.ttf");
        this.fontSlotTwentyFour = Typeface.createFromAsset(context.getAssets(), "fonts/McLaren-Regular.ttf");
        this.fontSlotTwentyFive = Typeface.createFromAsset(context.getAssets(), "fonts/MouseMemoirs-Regular.ttf");
        this.fontRound = Typeface.createFromAsset(context.getAssets(), "fonts/Peralta-Regular.ttf");
        this.fontSlotTwentySeven = Typeface.createFromAsset(context.getAssets(), "fonts/RacingSansOne-Regular.ttf");
        this.fontBlock = Typeface.createFromAsset(context.getAssets(), "fonts/Ranchers-Regular.ttf");
        this.fontSlotTwentyNine = Typeface.createFromAsset(context.getAssets(), "fonts/Revalia-Regular.ttf");
        this.fontSlotThirty = Typeface.createFromAsset(context.getAssets(), "fonts/Ribeye-Regular.ttf");
        this.fontSlotThirtyOne = Typeface.createFromAsset(context.getAssets(), "fonts/Skranji-Bold.ttf");
        this.fontSlotOne = Typeface.createFromAsset(context.getAssets(), "fonts/Slackey-Regular.ttf");
        this.fontSlotTwo = Typeface.createFromAsset(context.getAssets(), "fonts/TwinkleStar-Regular.ttf");
        this.fontSlotThree = Typeface.createFromAsset(context.getAssets(), "fonts/Wellfleet-Regular.ttf");
        // fontList is static, so each call replaces the list for every instance of this activity.
        fontList = new ArrayList<>();
        fontList.add(this.fontDefault);
        fontList.add(this.fontBold);
        fontList.add(this.fontSlotSix);
        fontList.add(this.fontBold2);
        fontList.add(this.fontSerif);
        fontList.add(this.fontScript);
        fontList.add(this.fontItalic);
        fontList.add(this.fontSlotEleven);
        fontList.add(this.fontComic);
        fontList.add(this.fontHand);
        fontList.add(this.fontSlotFourteen);
        fontList.add(this.fontMono);
        fontList.add(this.fontSlotSixteen);
        fontList.add(this.fontSlotSeventeen);
        fontList.add(this.fontSlotEighteen);
        fontList.add(this.fontSlotNineteen);
        fontList.add(this.fontSlotTwenty);
        fontList.add(this.fontScript2);
        fontList.add(this.fontSlotTwentyTwo);
        fontList.add(this.fontSlotTwentyThree);
        fontList.add(this.fontSlotTwentyFour);
        fontList.add(this.fontSlotTwentyFive);
        fontList.add(this.fontRound);
        fontList.add(this.fontSlotTwentySeven);
        fontList.add(this.fontBlock);
        fontList.add(this.fontSlotTwentyNine);
        fontList.add(this.fontSlotThirty);
        fontList.add(this.fontSlotThirtyOne);
        fontList.add(this.fontSlotOne);
        fontList.add(this.fontSlotTwo);
        fontList.add(this.fontSlotThree);
        // The reversed order is what callers see: index 0 is Wellfleet and the last of the 31
        // entries is the Avenir default. Adding a font changes every index after it.
        Collections.reverse(fontList);
    }

    // Moves the element at index to the end of the list
    private ArrayList<ComicItem> moveItemToEnd(ArrayList<ComicItem> list, int index)
    {
        // The element is appended before removal so index still points at the original; removing
        // by position also handles duplicate entries. The log then shows the element that shifted
        // into index, e.g. [a,b,c] with index 0 gives [b,c,a] and logs b.
        list.add(list.get(index));
        list.remove(index);
        Log.e("TagList", "" + list.get(index));
        return list;
    }

    private ArrayList<ArrayList<Bitmap>> moveGroupToEnd(ArrayList<ArrayList<Bitmap>> list, int index)
    {
        // Same append-then-remove order as moveItemToEnd; called with the same index, both lists
        // stay in step.
        list.add(list.get(index));
        list.remove(index);
        Log.e("TagPos", "" + list.get(index));
        return list;
    }

    private ArrayList<Integer> filterIndices(ArrayList<Integer> list, int index)
    {
        // ArrayList<Integer> with an int argument picks remove(int), so this removes by position,
        // not by value; adding the copy first keeps the original at index until it is removed.
        list.add(list.get(index));
        list.remove(index);
        Log.e("TagPos", "" + list.get(index));
        return list;
    }

    private z_2.b_2 createFilePart(String fieldName, File imageFile)
    {
        e0_2 requestFile = e0_2.c(y_2.d("multipart/form-data"), imageFile);
        return z_2.b_2.b(fieldName, imageFile.getName(), requestFile);
    }

    private z_2.b_2 createUriPart(String fieldName, Uri uri)
    {
        File file = CalloutState.fileFromUri(this, uri);
        System.out.println("kkkkkkkk___>" + uri);
        e0_2 requestFile = e0_2.c(y_2.d("image/*"), file);

        z_2.b_2 bodyPart = null;
        try
        {
            // The file name is percent-encoded as UTF-8 first. If the encoder throws its checked
            // exception, bodyPart stays null and the raw name is used below.
            bodyPart = z_2.b_2.b(fieldName, URLEncoder.encode(file.getName(), "UTF-8"), requestFile);
        }
        catch (UnsupportedEncodingException e)
        {
            e.printStackTrace();
        }


        if (bodyPart != null)
        {
            return bodyPart;
        } else
        {
            return z_2.b_2.b(fieldName, file.getName(), requestFile);
        }
    }


    private void resetAndSetImage(ImageView imageView, Bitmap bitmap)
    {
        // Zoom and pan from touch handling are cleared so the new bitmap does not inherit the
        // previous image's transform.
        imageView.setScaleX(1.0f);
        imageView.setScaleY(1.0f);
        imageView.setTranslationX(0);
        imageView.setTranslationY(0);

        imageView.setImageBitmap(bitmap);

        imageView.invalidate();

    }


    private Uri saveBitmapToGallery(Context context, Bitmap bitmap, String folderName) throws IOException
    {
        String filename = null;
        try
        {
            // The name has one-second resolution; two saves in the same second share it, and below
            // Q the second file overwrites the first.
            filename = new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss").format(new Date()) + ".png";
        }
        catch (Exception e)
        {

        }

        OutputStream fos = null;
        File file = null;
        Uri imageUri = null;
        try
        {
            // From Q the image goes through a MediaStore record under Pictures/folderName and the
            // content URI is returned. Below Q it is written straight to disk and a file URI is
            // returned.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
            {
                //If condition for >=Q
                ContentResolver resolver = context.getContentResolver();
                ContentValues contentValues = new ContentValues();
                contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, filename);
                contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/png");
                String relativeLocation = Environment.DIRECTORY_PICTURES + File.separator + folderName;
                contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, relativeLocation);

                imageUri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                if (imageUri == null)
                    throw new IOException("Failed to create new MediaStore record.");
                fos = resolver.openOutputStream(imageUri);
            } else
            {
                //Below Q: write the file into a folder under Pictures
                String imagesDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString() + File.separator + folderName;
                File FolderPath = new File(imagesDir);
                if (!FolderPath.exists())
                {
                    // mkdir creates only the last folder, so the public Pictures directory has to
                    // exist already.
                    FolderPath.mkdir();
                }
                file = new File(FolderPath, filename);
                // filename now holds the full path, so new File(filename) below points to the same
                // file.
                filename = String.valueOf(file);
                fos = new FileOutputStream(file);
            }
            // PNG is lossless, so the quality value 100 has no effect; a false return is turned
            // into an IOException.
            if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos))
            {
                throw new IOException("Failed to save bitmap.");
            }
            fos.flush();
        } finally
        {
            // The stream is closed even when compress fails or throws.
            if (fos != null)
            {
                fos.close();
            }
        }

        // file is set only below Q, so the scan broadcast runs only for direct disk writes.
        if (file != null)
        {
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                    FileProvider.getUriForFile(this, this.getString(R.string.file_provider_authority),
                            new File(filename)));
            sendBroadcast(intent);
            MediaScannerConnection.scanFile(context, new String[] {file.toString()}, null, null);
            imageUri = Uri.fromFile(file);
        }
        return imageUri;
    }

    private Uri saveBitmapWithIndex(Context context, Bitmap bitmap, String folderName, int index) throws IOException
    {
        String filename = null;
        try
        {
            // The name depends only on the prefix and index, e.g. index 2 ends in "2.png"; below
            // Q, saving the same index again overwrites the earlier file.
            filename = ExportSession.filePrefix + index + ".png";
        }
        catch (Exception e)
        {

        }


        OutputStream fos = null;
        File file = null;
        Uri imageUri = null;
        try
        {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
            {
                //If condition for >=Q
                ContentResolver resolver = context.getContentResolver();
                ContentValues contentValues = new ContentValues();
                contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, filename);
                contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/png");
                String relativeLocation = Environment.DIRECTORY_PICTURES + File.separator + folderName;
                contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, relativeLocation);

                imageUri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                if (imageUri == null)
                    throw new IOException("Failed to create new MediaStore record.");
                fos = resolver.openOutputStream(imageUri);
            } else
            {
                //Below Q: write the file into a folder under Pictures
                String imagesDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString() + File.separator + folderName;
                File FolderPath = new File(imagesDir);
                if (!FolderPath.exists())
                {
                    FolderPath.mkdir();
                }
                file = new File(FolderPath, filename);
                filename = String.valueOf(file);
                fos = new FileOutputStream(file);
            }
            if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos))
            {
                throw new IOException("Failed to save bitmap.");
            }
            fos.flush();
        } finally
        {
            if (fos != null)
            {
                fos.close();
            }
        }

        if (file != null)
        {
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                    FileProvider.getUriForFile(this, this.getString(R.string.file_provider_authority),
                            new File(filename)));
            sendBroadcast(intent);
            MediaScannerConnection.scanFile(context, new String[] {file.toString()}, null, null);
            imageUri = Uri.fromFile(file);
        }
        return imageUri;
    }

    /**
     * Arguments are height first, then width.
     */
    public static Bitmap scaleBitmap(Bitmap bitmap, int wantedHeight, int wantedWidth)
    {


        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        Log.v("Pictures", "Width and height are " + width + "--" + height);

        if (width > height)
        {    // landscape
            // The longer side is set to its wanted size and the other is scaled by the same ratio,
            // e.g. 2000x1000 with wantedWidth 500 gives ratio 4 and 500x250.
            float ratio = (float) width / wantedWidth;
            height = (int) (height / ratio);
            width = wantedWidth;
        } else if (height > width)
        {    // portrait
            // For example, 1000x3000 with wantedHeight 600 gives ratio 5 and 200x600. The cast
            // truncates, so a very thin image can reach 0, which createScaledBitmap rejects.
            float ratio = (float) height / wantedHeight;
            width = (int) (width / ratio);
            height = wantedHeight;
        } else
        {    // square
            // A square input gets exactly the wanted size, so unequal wanted values stretch it.
            height = wantedHeight;
            width = wantedWidth;
        }
        Log.v("Pictures", "after scaling Width and height are " + width + "--" + height);

        Bitmap bitmap2 = Bitmap.createScaledBitmap(bitmap, width, height, true);
        return bitmap2;
    }

    public void showPanel()
    {

        binding.toolLayout.toolPanel.setVisibility(View.VISIBLE);
        hideStyleOptions();

    }

    @Override
    public void onItemSelected(int position)
    {

        // The help dialog appears only on the first selection; showHelpDialog also clears the
        // flag.
        if (autoSave)
        {
            this.autoSave = false;
            showHelpDialog();
        }

        hasUnsavedChanges = true;

        ObjectAnimator zoomAnimation = ObjectAnimator.ofObject(
                backgroundImage,
                "scaleType",
                new TypeEvaluator<ImageView.ScaleType>()
                {
                    @Override
                    public ImageView.ScaleType evaluate(float fraction, ImageView.ScaleType startValue, ImageView.ScaleType endValue)
                    {
                        // The scale type cannot be blended, so it switches once: CENTER_CROP for
                        // the first half of the animation, FIT_XY after. The accelerate-decelerate
                        // curve is symmetric, so the switch falls at about 250 ms of the 500 ms.
                        return fraction < 0.5f ?
                                ImageView.ScaleType.CENTER_CROP : ImageView.ScaleType.FIT_XY;
                    }
                },
                ImageView.ScaleType.CENTER_CROP,
                ImageView.ScaleType.FIT_XY);

        zoomAnimation.setDuration(500);
        zoomAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
        zoomAnimation.start();
        // The touch listener is attached only after an item is chosen, so the background does not
        // react to touches before that.
        backgroundImage.setOnTouchListener(this);

    }

    public void setToolIcons()
    {
        this.backgroundButton.setImageResource(R.drawable.bgicon);
        this.filterButton.setImageResource(R.drawable.filtericon);
        this.colorButton.setImageResource(R.drawable.texticon);
        this.bubbleStickerButton.setImageResource(R.drawable.callouticon);
    }

    @Override
    public void onStickerReady(int state)
    {
        // A new adapter is built on every call, but it is attached only while
        // CalloutState.isEnabled; otherwise notifyDataSetChanged has no list to refresh.
        stickerAdapter = new BgItemAdapter(this, "PersonalComicActivity", -1);
        stickerRecycler.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        if (CalloutState.isEnabled)
        {
            stickerRecycler.setAdapter(stickerAdapter);
        }
        stickerRecycler.invalidate();
        stickerAdapter.notifyDataSetChanged();

        if (CalloutState.isEnabled || isCalloutMode)
        {
            this.backgroundCategoryRecycler.setVisibility(View.VISIBLE);
        } else
        {
            stickerRecycler.setVisibility(View.GONE);
        }
    }

    public void showCurrentPanel()
    {

        isCalloutMode = false;
        isTextChanged = false;
        // Deselect the current sticker so it leaves edit mode before the panel is redrawn.
        if (stickerHolder.selectedSticker != null)
        {
            stickerHolder.setStickerSelected(false);
        }
        CalloutState.isVisible = true;
        // Without any layer there is nothing to show, so the user is asked to import an image.
        if (layerViews != null && layerViews.size() > 0)
        {
            highlightSelectedTool(filterButton);
            clearHighlight(filterButton);
            if (!layerViews.isEmpty())
            {
                // With exactly one layer, group 0 is used whatever currentIndex holds; otherwise
                // bitmapGroups must have an entry at currentIndex or this throws.
                this.currentBitmaps = layerViews.size() == 1 ? bitmapGroups.get(0) : bitmapGroups.get(currentIndex);
                showBitmaps(this.currentBitmaps);
                canvasLayout.bringToFront();

            }

            isCanvasMode = true;
        } else
        {
            Toast.makeText(appContext, "Please import image !", Toast.LENGTH_SHORT).show();
        }
    }

    public void focusEditor(EditText editText)
    {
        // In touch mode requestFocus fails unless focusableInTouchMode is set, so the flags come
        // first.
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestLayout();
        editText.requestFocus();
        ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    public void showHelpDialog()
    {
        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_help);


        ImageView view = (ImageView) dialog.findViewById(R.id.splace_image_view);
        WebView zoomView = (WebView) dialog.findViewById(R.id.help2_webView);
        zoomView.setVisibility(View.GONE);
        view.setVisibility(View.VISIBLE);

        Glide.with(this).load(R.drawable.bgzoom).into(view);
        // Tapping anywhere on the root layout closes the dialog.
        dialog.findViewById(R.id.main_ralative).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {

                dialog.dismiss();
            }
        });


        // A transparent window background lets the layout's own shape show instead of the default
        // dialog frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        lp.copyFrom(window.getAttributes());
        window.setAttributes(lp);
        dialog.show();
        // Clearing the flag here too keeps onItemSelected from opening the dialog again.
        autoSave = false;
    }


}
