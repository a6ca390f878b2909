package com.dormemex.cartooncomic.stripmaker.activity.savePage;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageDecoder;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dormemex.cartooncomic.stripmaker.R;
import com.dormemex.cartooncomic.stripmaker.SystemUIHelper;
import com.dormemex.cartooncomic.stripmaker.activity.ComicTextEditActivityNew;
import com.dormemex.cartooncomic.stripmaker.activity.ImageCollageActivity;
import com.dormemex.cartooncomic.stripmaker.activity.Splash_Activity;
import com.dormemex.cartooncomic.stripmaker.activity.StoryNewActivity;
import com.dormemex.cartooncomic.stripmaker.activity.newuiforallactivity.activity.HomePageNewUI;
import com.dormemex.cartooncomic.stripmaker.data.TransferBitmap;
import com.dormemex.cartooncomic.stripmaker.room.STORY;
import com.dormemex.cartooncomic.stripmaker.utils.TransferUtil;
import com.dormemex.cartooncomic.stripmaker.utils.Utils;
import com.google.android.gms.tasks.Task;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.oblalia.imagefitsdk.FitActivityBuilder;
import com.oblalia.imagefitsdk.FitFeature;
import com.oblalia.imagefitsdk.FitImageSDK;
import com.oblalia.imagefitsdk.UnauthorizedAppException;
import com.oblalia.imagefitsdk.Utility;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Implements SocialMediaAdapter.ClickSocialItem so that taps in the share grid of the first save
 * sheet come back through clickSocialData with the tapped position.
 */
public class SaveActivity extends AppCompatActivity implements SocialMediaAdapter.ClickSocialItem {
    CardView cv_FitOption, cv_Save, cv_Share;
    ConstraintLayout cl_MainFooter, cl_headerOption, cl_BottomLayout;
    ImageView iv_homeBtn, ivUser, iv_Fit, iv_Save, iv_Share;
    LinearLayout backView;
    TextView text_feature, tv_Fit, tv_Save, tv_Share;
    /**
     * The three lists are parallel: entry n of iconsList, iconsListName and packageName describes
     * the same share target, and this is how clickSocialData maps an adapter position to a
     * package. clickSave clears all three before each sheet is built.
     */
    ArrayList<Bitmap> iconsList = new ArrayList<>();
    ArrayList<String> iconsListName = new ArrayList<>();
    ArrayList<String> packageName = new ArrayList<>();
    /**
     * bottomSheetDialog offers the two formats and the share targets; bottomSheetDialogJPG holds
     * the size and quality controls for either format.
     */
    public BottomSheetDialog bottomSheetDialog, bottomSheetDialogJPG;
    /**
     * previousBitmap is the image shown, shared after a fit and copied for saving. It starts as
     * the same object as userBitmap and is replaced by a fit or picker result, while userBitmap
     * stays the page that arrived in onCreate.
     */
    private Bitmap previousBitmap, userBitmap;
    SocialMediaAdapter adapter;
    /**
     * Static handoff that onCreate reads once and copies; clickHome and clickBack set it back to
     * null.
     */
    public static Bitmap finalImageBmp = null;
    /**
     * After a format row is tapped, exactly one of the two flags is true. Only clickPNG is read
     * afterwards, both by the save sheet and by SaveImage, to choose PNG over JPEG.
     */
    boolean clickPNG = false;
    boolean clickJPG = false;
    /**
     * JPEG quality read by saveImageQ. Zero means no quality has been chosen: the format rows and
     * every size edit reset it to zero, the seek bar sets a value from 30 to 100, and the save
     * button turns zero into 100.
     */
    int compressQuality;
    Uri fUri;
    /**
     * Last file size estimate, in KiB, that the save sheet displays.
     */
    float txtValue;
    /**
     * Width last parsed by the width watcher; the editor-action handlers reuse it when they force
     * the width to 50.
     */
    int enteredValue = 0;
    /**
     * Static size of savepicbmp, taken in clickSave. The resize fields treat it as the largest
     * allowed size and as the base of the locked aspect ratio.
     */
    public static int img_width, img_height;
    /**
     * Each watcher detaches the other while it rewrites the opposite field, so that a change to
     * the width or height does not bounce back and forth between the two fields.
     */
    TextWatcher watcher_Width, watcher_Height;
    /**
     * Only a fit result clears this flag, and clickShare then sends previousBitmap instead of
     * userBitmap.
     */
    private boolean isOrignal = true;
    /**
     * Working copy for the save sheet. clickSave copies it from previousBitmap, the save button
     * replaces it with its scaled version, and clickSocialData shares it.
     */
    private Bitmap savepicbmp;
    /**
     * File names gathered by the SaveImage tasks and joined into the comma-separated list stored
     * in the STORY row.
     */
    private final List<String> setInput = new ArrayList<>();
    private String finalS;
    private final int SECOND_ACTIVITY_REQUEST_CODE = 0;
    /**
     * Request code of the fit SDK screen; onActivityResult checks it together with result code
     * 101.
     */
    private final int REQUEST_FIT_ACTIVITY = 100;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_save);
        // An UnauthorizedAppException is only logged, so the rest of onCreate runs and the screen
        // opens either way.
        try {
            // Initialize SDK
            FitImageSDK.init(this);
            Log.d("SDK", "HTTPPostSDK initialized successfully");
        } catch (UnauthorizedAppException e) {
            Log.e("SDK", "Unauthorized: " + e.getMessage());
        }
        cl_MainFooter=findViewById(R.id.cl_MainFooter);
        cl_headerOption=findViewById(R.id.cl_headerOption);
        cl_BottomLayout=findViewById(R.id.cl_BottomLayout);
        backView=findViewById(R.id.backView);
        iv_homeBtn=findViewById(R.id.iv_homeBtn);
        ivUser=findViewById(R.id.ivUser);
        text_feature=findViewById(R.id.text_feature);
        cv_FitOption=findViewById(R.id.cv_FitOption);
        cv_Save=findViewById(R.id.cv_Save);
        cv_Share=findViewById(R.id.cv_Share);
        iv_Fit=findViewById(R.id.iv_Fit);
        iv_Save=findViewById(R.id.iv_Save);
        iv_Share=findViewById(R.id.iv_Share);
        tv_Fit=findViewById(R.id.tv_Fit);
        tv_Save=findViewById(R.id.tv_Save);
        tv_Share=findViewById(R.id.tv_Share);
        
        // Copying gives this screen its own mutable ARGB_8888 bitmap, separate from the static
        // handoff object.
        if (finalImageBmp != null) {
            userBitmap = finalImageBmp.copy(Bitmap.Config.ARGB_8888, true);
        } else {
            // No image was handed over, so fall back to the bundled placeholder bitmap
            userBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.player);
            Toast.makeText(this, "Something Went Wrong", Toast.LENGTH_SHORT).show();
        }
        if (userBitmap != null) {
            ivUser.setImageBitmap(userBitmap);
            // previousBitmap starts as the very same object as userBitmap; only a fit result or a
            // picker result gives it a different bitmap.
            previousBitmap = userBitmap;
        }
        isOrignal = true;
        ivUser.setVisibility(View.VISIBLE);
    }
    /**
     * Launches the image-fit SDK on the page from onCreate. The page is published through
     * Utility.finalCaricature and also written as a PNG to Pictures/imageFit, whose URI the
     * builder receives. Because saveImageQPNG doubles the size, an 800x600 page goes out as
     * 1600x1200. The result comes back in onActivityResult under REQUEST_FIT_ACTIVITY.
     */
    public void clickFit(View view){
        Utility.finalCaricature = userBitmap;
        Uri fits = null;
        try {
            // The fourth argument serves both as the PNG quality, which the lossless PNG encoder
            // ignores, and as the number in the file name, so a story named Trip yields
            // Trip100.png.
            fits = saveImageQPNG(SaveActivity.this, userBitmap, "imageFit", 100);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        FitActivityBuilder.with(SaveActivity.this, fits)
                .showFitFeatures(FitFeature.RATIO, FitFeature.RATIO, FitFeature.COLOR, FitFeature.BACKGROUND, FitFeature.IMAGES, FitFeature.SHADOW)
                .startForResult(SaveActivity.this, REQUEST_FIT_ACTIVITY);
    }
    /**
     * Highlights the Save card and opens the format and share sheet. The lists are emptied first
     * because showBottomSheetDialog only appends to them; without this, a second tap would list
     * every target twice.
     */
    public void clickSave(View view){
        changeSelection();
        cv_Save.setCardBackgroundColor(getResources().getColor(R.color.selectorcolor, null));
        iv_Save.setColorFilter(getResources().getColor(R.color.black));
        tv_Save.setTextColor(getResources().getColor(R.color.white));
        iconsList.clear();
        iconsListName.clear();
        packageName.clear();

        // savepicbmp and the static bounds must be set before the sheets open, because the save
        // sheet reads savepicbmp's size for its first estimate and the resize fields read the
        // bounds.
        if (previousBitmap != null) {
            savepicbmp = previousBitmap.copy(Bitmap.Config.ARGB_8888, true);
            img_width = savepicbmp.getWidth();
            img_height = savepicbmp.getHeight();
        }
        // Default quality for a save made without touching the seek bar.
        if (compressQuality==0){
            compressQuality=100;
        }
        showBottomSheetDialog(SaveActivity.this);
        text_feature.setText("Save");
    }
    /**
     * Shares through the system chooser via toShare. The fitted image is sent only after a fit
     * result has cleared isOrignal; otherwise the page from onCreate is sent.
     */
    public void clickShare(View view){
        changeSelection();
        cv_Share.setCardBackgroundColor(getResources().getColor(R.color.selectorcolor, null));
        iv_Share.setColorFilter(getResources().getColor(R.color.black));
        tv_Share.setTextColor(getResources().getColor(R.color.white));
        if (isOrignal) {
            toShare(userBitmap);
        } else {
            if (previousBitmap != null) {
                toShare(previousBitmap);
            } else {
                toShare(userBitmap);
            }
        }
    }
    /**
     * Returns to the home screen. The handoff is dropped, and two work folders under the public
     * Pictures directory are deleted with all their contents. HomePageNewUI is then started with
     * FLAG_ACTIVITY_CLEAR_TOP, and the closing onBackPressed call goes through the overridden exit
     * dialog rather than finishing directly.
     */
    public void clickHome(View view){
        finalImageBmp = null;
        deleteDirectoryData("Cartoonify");
        deleteDirectoryData("Image_Segmentation_IO");
        Intent intent=new Intent(getApplicationContext(), HomePageNewUI.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        onBackPressed();
    }
    private void deleteDirectoryData(String directoryName) {
        // Resolves the name under the legacy public Pictures directory; if that folder does not
        // exist, nothing is deleted.
        File directory = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), directoryName);
        deleteRecursive(directory);
    }

    /**
     * Deletes depth-first, because File.delete fails on a directory that still has entries. When
     * listFiles returns null, which it does on an I/O error, the children are skipped, and failed
     * deletes are ignored.
     */
    private void deleteRecursive(File fileOrDirectory) {
        if (fileOrDirectory != null && fileOrDirectory.exists()) {
            if (fileOrDirectory.isDirectory()) {
                File[] files = fileOrDirectory.listFiles();
                if (files != null) {
                    for (File child : files) {
                        deleteRecursive(child);
                    }
                }
            }
            fileOrDirectory.delete();
        }
    }
    /**
     * The handoff is cleared before the exit dialog appears, whether or not the user then
     * confirms.
     */
    public void clickBack(View view){
        finalImageBmp = null;
        onBackPressed();
    }
    /**
     * Puts all three footer cards back to their unselected colours and blanks the feature label.
     * clickSave and clickShare call it before highlighting their own card.
     */
    public void changeSelection(){
        cv_FitOption.setCardBackgroundColor(getColor(R.color.cardcolor));
        cv_Save.setCardBackgroundColor(getColor(R.color.cardcolor));
        cv_Share.setCardBackgroundColor(getColor(R.color.cardcolor));

        iv_Fit.setColorFilter(getResources().getColor(R.color.white));
        iv_Save.setColorFilter(getResources().getColor(R.color.white));
        iv_Share.setColorFilter(getResources().getColor(R.color.white));

        tv_Fit.setTextColor(getColor(R.color.white));
        tv_Save.setTextColor(getColor(R.color.white));
        tv_Share.setTextColor(getColor(R.color.white));

        text_feature.setText("");
    }


    @SuppressLint({"UseCompatLoadingForDrawables", "SetTextI18n", "ClickableViewAccessibility"})
    private void showBottomSheetDialog(Context context) {
        bottomSheetDialog = new BottomSheetDialog(SaveActivity.this, R.style.SheetDialog);
        bottomSheetDialog.setContentView(R.layout.bottomsheeter_download);
        LinearLayout ll_save_jpg = bottomSheetDialog.findViewById(R.id.ll_save_jpg);
        LinearLayout ll_save_png = bottomSheetDialog.findViewById(R.id.ll_save_png);
        RecyclerView social_items = bottomSheetDialog.findViewById(R.id.social_items);
        // The installation checks use getPackageInfo, so their results follow the package
        // visibility this app has on the running Android version.
        PackageManager pm = context.getPackageManager();
        String whatsappPackage = "com.whatsapp";
        String instagramPackage = "com.instagram.android";
        String facebookPackage = "com.facebook.katana";
        String snapchatPackage = "com.snapchat.android";
        String pinterestPackage = "com.pinterest";
        String linkedinPackage = "com.linkedin.android";
        String redditPackage = "com.reddit.frontpage";
        String viberPackage = "com.viber.voip";
        // Check if the apps are installed
        boolean isWhatsAppInstalled = isPackageInstalled(whatsappPackage, pm);
        boolean isInstagramInstalled = isPackageInstalled(instagramPackage, pm);
        boolean isFacebookInstalled = isPackageInstalled(facebookPackage, pm);
        boolean isSnapchatInstalled = isPackageInstalled(snapchatPackage, pm);
        boolean isPinterestInstalled = isPackageInstalled(pinterestPackage, pm);
        boolean isLinkedinInstalled = isPackageInstalled(linkedinPackage, pm);
        boolean isRedditInstalled = isPackageInstalled(redditPackage, pm);
        boolean isViberInstalled = isPackageInstalled(viberPackage, pm);
        // The order of these blocks sets the order of the grid and of the packageName entries, and
        // the adapter positions depend on that order.
        if (isWhatsAppInstalled) {
            Bitmap whatsappIconBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.whatsapp_icon);
            iconsList.add(whatsappIconBitmap);
            iconsListName.add("WhatsApp");
            packageName.add("com.whatsapp");
        }
        if (isInstagramInstalled) {
            Bitmap instagramIconBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.instagram_icon);
            iconsList.add(instagramIconBitmap);
            iconsListName.add("Instagram");
            packageName.add("com.instagram.android");
        }
        if (isFacebookInstalled) {
            Bitmap instagramIconBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.facebook_icon);
            iconsList.add(instagramIconBitmap);
            iconsListName.add("Facebook");
            packageName.add("com.facebook.katana");
        }
        if (isSnapchatInstalled) {
            Bitmap instagramIconBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.snapchat_icon);
            iconsList.add(instagramIconBitmap);
            iconsListName.add("Snapchat");
            packageName.add("com.snapchat.android");
        }
        if (isPinterestInstalled) {
            Bitmap instagramIconBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.pinterest_icon);
            iconsList.add(instagramIconBitmap);
            iconsListName.add("Pinterest");
            packageName.add("com.pinterest");
        }
        if (isLinkedinInstalled) {
            Bitmap instagramIconBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.linkdin_icon);
            iconsList.add(instagramIconBitmap);
            iconsListName.add("Linkedin");
            packageName.add("com.linkedin.android");
        }
        if (isRedditInstalled) {
            Bitmap instagramIconBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.reddit_icon);
            iconsList.add(instagramIconBitmap);
            iconsListName.add("Reddit");
            packageName.add("com.reddit.frontpage");
        }
        if (isViberInstalled) {
            Bitmap instagramIconBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.viber_icon);
            iconsList.add(instagramIconBitmap);
            iconsListName.add("Viber");
            packageName.add("com.viber.voip");
        }
        // The More entry stores a single space as its package. clickSocialData treats that value
        // as the cue to use the generic share chooser instead of a targeted app.
        Bitmap instagramIconBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.new_more_icon);
        iconsList.add(instagramIconBitmap);
        iconsListName.add("More");
        packageName.add(" ");
        // The adapter receives only the icons and names; taps come back as positions that index
        // packageName.
        social_items.setLayoutManager(new GridLayoutManager(this, 5, RecyclerView.VERTICAL, false));
        adapter = new SocialMediaAdapter(this, iconsList, iconsListName);
        social_items.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        // Both format rows set the format flags and reset compressQuality to zero, so a quality
        // chosen in an earlier sheet does not carry over. They then replace this sheet with the
        // size and quality sheet.
        ll_save_jpg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickPNG=false;
                clickJPG=true;
                compressQuality=0;
                showBottomSheetSaveAsJPG(SaveActivity.this);
                bottomSheetDialog.dismiss();
            }
        });
        ll_save_png.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickPNG=true;
                clickJPG=false;
                compressQuality=0;
                showBottomSheetSaveAsJPG(SaveActivity.this);
                bottomSheetDialog.dismiss();
            }
        });
        bottomSheetDialog.show();
        // The listener is attached after show(), once the dialog window exists. A down touch whose
        // raw screen coordinates fall outside the sheet's on-screen rectangle dismisses the
        // dialog. For example, with a sheet drawn from y 1200 to 2000, a touch at y 900 dismisses
        // it.
        bottomSheetDialog.getWindow().getDecorView().setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                // Check if the touch is outside the bottom sheet
                View bottomSheetView = bottomSheetDialog.findViewById(com.google.android.material.R.id.design_bottom_sheet);
                if (bottomSheetView != null) {
                    // Get the coordinates of the bottom sheet
                    int[] location = new int[2];
                    bottomSheetView.getLocationOnScreen(location);
                    float x = event.getRawX();
                    float y = event.getRawY();
                    // Check if the touch is outside the bottom sheet's boundaries
                    if (x < location[0] || x > location[0] + bottomSheetView.getWidth() ||
                            y < location[1] || y > location[1] + bottomSheetView.getHeight()) {
                        Log.d("BottomSheet", "Touched outside bottom sheet!");
                        bottomSheetDialog.dismiss();
                        return true; // Consume the event
                    }
                }
            }
            return false; // Pass the event to the next listeners
        });
    }



    /**
     * Returns true only when getPackageInfo finds the package; a NameNotFoundException is read as
     * not installed.
     */
    private boolean isPackageInstalled(String packageName, PackageManager packageManager) {
        try {
            packageManager.getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }


    /**
     * Writes bmp as a JPEG named storyname + count + .jpeg into Pictures/folderName and returns
     * its URI. The quality comes from the compressQuality field, not from a parameter, so the
     * field must be set before this runs. On Android 10 and later the file is created through
     * MediaStore with a relative path and a content URI is returned. Earlier versions write the
     * file directly, scan it into the media store and return a file URI.
     */
    private Uri saveImageQ(Context context, Bitmap bmp, String folderName, int count) throws IOException {
        if (bmp != null && bmp.getWidth() > 0 && bmp.getHeight() > 0) {
            // The saved JPEG keeps the size chosen in the save dialog, so 800x600 is written as
            // 800x600. A null or empty bitmap skips scaling and compression.
            bmp = Bitmap.createScaledBitmap(bmp, bmp.getWidth(), bmp.getHeight(), true);
        }
        Uri uri = null;
        ContentResolver contentResolver;
        OutputStream outputStream = null;
        File imageFile = null;
        String imageFileName = null;
        try {
            // For a story named Trip and a count of 2, this gives Trip2.jpeg.
            imageFileName = TransferUtil.storyname + count + ".jpeg";
        } catch (Exception e) {
        }
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                contentResolver = context.getContentResolver();
                ContentValues contentValues = new ContentValues();
                contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, imageFileName);
                contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");
                contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES
                        + File.separator + folderName);
                Uri imageUri = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                if (imageUri == null) throw new IOException("Failed to create new MediaStore record.");
                uri = imageUri;
                outputStream = contentResolver.openOutputStream(imageUri);
            } else {
                // Legacy path: mkdir creates only the last folder, so this relies on the public
                // Pictures directory already existing.
                File imagesDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).
                        toString() + File.separator + folderName);
                if (!imagesDir.exists()) {
                    imagesDir.mkdir();
                }
                imageFile = new File(imagesDir, imageFileName);
                outputStream = new FileOutputStream(imageFile);
            }
            // A null bitmap skips the encoder and only flushes, which leaves an empty file or an
            // empty MediaStore entry behind.
            if (bmp != null && !bmp.compress(Bitmap.CompressFormat.JPEG, compressQuality, outputStream)) {
                throw new IOException("Failed to save bitmap.");
            } else outputStream.flush();
        } finally {
            if (outputStream != null) {
                outputStream.close();
            }
        }
        // Only the legacy path sets imageFile, so the scan and the switch to a file URI happen
        // only there; the MediaStore path already holds its content URI.
        if (imageFile != null) {
            MediaScannerConnection.scanFile(context,
                    new String[]{imageFile.toString()},
                    null,
                    null);
            uri = Uri.fromFile(imageFile);
        }
        return uri;
    }
    /**
     * PNG counterpart of saveImageQ, with the same storage paths and return values. Here the
     * bitmap is doubled first, and the fourth argument is passed to compress as the quality and
     * also used in the file name, so Trip with 3 gives Trip3.png.
     */
    private Uri saveImageQPNG(Context context, Bitmap bmp, String folderName, int compressvaleu) throws IOException {
        if (bmp != null && bmp.getWidth() > 0 && bmp.getHeight() > 0) {
            // This doubles both dimensions before encoding.
            bmp = Bitmap.createScaledBitmap(bmp, bmp.getWidth() * 2, bmp.getHeight() * 2, true);
        }
        Uri uri = null;
        ContentResolver contentResolver;
        OutputStream outputStream = null;
        File imageFile = null;
        String imageFileName = null;
        try {
            imageFileName = TransferUtil.storyname + compressvaleu + ".png";
        } catch (Exception e) {
        }
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                contentResolver = context.getContentResolver();
                ContentValues contentValues = new ContentValues();
                contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, imageFileName);
                contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/png");
                contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES
                        + File.separator + folderName);
                Uri imageUri = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                if (imageUri == null) throw new IOException("Failed to create new MediaStore record.");
                uri = imageUri;
                outputStream = contentResolver.openOutputStream(imageUri);
            } else {
                File imagesDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).
                        toString() + File.separator + folderName);
                if (!imagesDir.exists()) {
                    imagesDir.mkdir();
                }
                imageFile = new File(imagesDir, imageFileName);
                // On the legacy path the name is replaced by the full file path, so the broadcast
                // below builds its FileProvider URI from the file that was written.
                imageFileName = String.valueOf(imageFile);
                outputStream = new FileOutputStream(imageFile);
            }
            boolean saved = bmp.compress(Bitmap.CompressFormat.PNG, compressvaleu, outputStream);
            if (!saved) {
                throw new IOException("Failed to save bitmap.");
            } else {
                outputStream.flush();
            }
        } finally {
            if (outputStream != null) {
                outputStream.close();
            }
        }

        if (imageFile != null) {
            // The legacy path sends two notices: a scan broadcast that carries a FileProvider URI
            // under the app's authority string, and a direct MediaScannerConnection scan of the
            // absolute path.
            SaveActivity.this.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                    FileProvider.getUriForFile(SaveActivity.this, getString(R.string.file_provider_authority), new File(imageFileName))));

            MediaScannerConnection.scanFile(context,
                    new String[]{imageFile.toString()},
                    null,
                    null);
            uri = Uri.fromFile(imageFile);
        }
        return uri;
    }

    /**
     * Saves one page in the background. The constructor copies the bitmap, so the task keeps its
     * own pixels even after the shared page list is cleared. As an inner class it reads the
     * activity's clickPNG flag and setInput list, and on completion it writes the static
     * TransferUtil and story state. Tasks started with execute() run one after another on
     * AsyncTask's default serial executor, so setInput is filled in start order.
     */
    public class SaveImage extends AsyncTask<Void, Void, Void> {
        private Bitmap bmp;
        private int count;
        private FileOutputStream out;
        String fileName = null;

        public SaveImage(Bitmap bitmap, int count) {
            this.bmp = bitmap.copy(Bitmap.Config.ARGB_8888, true);
            this.count = count;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... params) {
            try {
                // Records the size of the bitmap being saved before writing it. After the save
                // button runs, this is the scaled size the user entered.
                TransferUtil.original_width = bmp.getWidth();
                TransferUtil.original_height = bmp.getHeight();
                // The file is written when an existing story is being edited. For a new story it
                // is written only by the task of the last page in the list. Any exception is
                // printed and swallowed, so onPostExecute still runs.
                if (StoryNewActivity.isEdit) {
                    if (clickPNG){
                        saveImageQPNG(SaveActivity.this, bmp,
                                SaveActivity.this.getResources().getString(R.string.app_name), count);
                    }else{
                        saveImageQ(SaveActivity.this, bmp,
                                SaveActivity.this.getResources().getString(R.string.app_name), count);
                    }
                } else if (count == TransferUtil._feedfargmentBmp.size() - 1) {
                    if (clickPNG){
                        saveImageQPNG(SaveActivity.this, bmp,
                                SaveActivity.this.getResources().getString(R.string.app_name), count);
                    }else{
                        saveImageQ(SaveActivity.this, bmp,
                                SaveActivity.this.getResources().getString(R.string.app_name), count);
                    }
                }

                // The name is recorded whether or not this task wrote a file, and it follows the
                // same pattern that the save methods build, such as Trip2.jpeg.
                if (clickPNG){
                    setInput.add(TransferUtil.storyname + count + ".png");
                }else{
                    setInput.add(TransferUtil.storyname + count + ".jpeg");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void ignore) {
            super.onPostExecute(ignore);
            dialog.dismiss();
            if (StoryNewActivity.isEdit) {
                finalS = TextUtils.join(",", setInput);
                // An empty join falls back to the name this task would have used, always with the
                // .jpeg ending.
                if (finalS.equalsIgnoreCase("")) {
                    finalS = TransferUtil.storyname + count + ".jpeg";
                }
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // The database work stays off the UI thread. When
                        // Splash_Activity.storyDatabase is null, the row is left alone and the
                        // shared lists are not cleared.
                        if (Splash_Activity.storyDatabase != null) {
                            STORY temp_story = Splash_Activity.storyDatabase.daoAccess().fetchOneStorybyStoryName(TransferUtil.storyname);
                            String oldImageWords = temp_story.getStoryImages();
                            String storyImages = finalS;
                            if (oldImageWords != null && !oldImageWords.isEmpty()){
                                storyImages = oldImageWords+","+finalS;
                            }
                            Splash_Activity.storyDatabase.daoAccess().updateSTORYImagesByStoryName(TransferUtil.storyname, storyImages);
                            setInput.clear();
                            TransferUtil._feedfargmentBmp.clear();
                            count = 0;
                        }
                    }
                }).start();
            } else {
                // Tasks for earlier pages skip the database step; only the task of the last page
                // joins all the collected names.
                if (count == TransferUtil._feedfargmentBmp.size() - 1) {
                    finalS = TextUtils.join(",", setInput);
                    if (finalS.equalsIgnoreCase("")) {
                        finalS = TransferUtil.storyname + count + ".jpeg";
                    }
                    Log.e("chkpoint4", "" + finalS);
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            // The first save of a story inserts a new STORY row; later saves
                            // replace the row's whole image list with the joined names.
                            if (TransferUtil.isFirstImage) {
                                STORY story = new STORY();
                                story.setStoryName(TransferUtil.storyname);
                                story.setStoryImages(finalS);
                                if (Splash_Activity.storyDatabase != null) {
                                    Splash_Activity.storyDatabase.daoAccess().insertOnlySingleSTORY(story);
                                }
                                // After the insert, the flag is set to false so that later saves
                                // of the same story take the update path.
                                TransferUtil.isFirstImage = false;
                            } else {
                                if (Splash_Activity.storyDatabase != null) {
                                    Splash_Activity.storyDatabase.daoAccess().updateSTORYImagesByStoryName(TransferUtil.storyname, finalS);
                                }
                            }
                            setInput.clear();
                            count = 0;
                            // Once the row exists, the story counts as saved: isEdit turns true so
                            // that the next save appends, and the collage list, the text-editor
                            // list and the home selection are reset.
                            StoryNewActivity.isEdit = true;
                            // currentCount is read before the list is cleared, so it holds the
                            // number of pages just saved.
                            TransferUtil.currentCount = TransferUtil._feedfargmentBmp.size();
                            ImageCollageActivity.ImageList.clear();
                            ComicTextEditActivityNew.textsList.clear();
                            HomePageNewUI.selectedPosition = 0;
                            TransferUtil._feedfargmentBmp.clear();
                        }
                    }).start();
                }

            }
        }
    }


    @SuppressLint("ClickableViewAccessibility")
    private void showBottomSheetSaveAsJPG(Context context) {
        bottomSheetDialogJPG = new BottomSheetDialog(SaveActivity.this, R.style.SheetDialog);
        bottomSheetDialogJPG.setContentView(R.layout.bottomsheet_save);
        SeekBar sb_quality = bottomSheetDialogJPG.findViewById(R.id.sb_quality);
        TextView txt_seek_kb = bottomSheetDialogJPG.findViewById(R.id.tv_file_size);
        EditText et_height = bottomSheetDialogJPG.findViewById(R.id.et_height);
        EditText et_width = bottomSheetDialogJPG.findViewById(R.id.et_width);
        RelativeLayout rl_opacity_layout = bottomSheetDialogJPG.findViewById(R.id.rl_opacity_layout);
        TextView tp_quality = bottomSheetDialogJPG.findViewById(R.id.tv_quality);
        TextView recent_text = bottomSheetDialogJPG.findViewById(R.id.recent_text);
        CardView ll_saveButton = bottomSheetDialogJPG.findViewById(R.id.ll_saveButton);
        sb_quality.setProgressTintList(ColorStateList.valueOf(getResources().getColor(R.color.selectorcolor)));
        sb_quality.setThumbTintList(ColorStateList.valueOf(getResources().getColor(R.color.white)));
        if (clickPNG){
            rl_opacity_layout.setVisibility(View.GONE);
            tp_quality.setVisibility(View.INVISIBLE);
            recent_text.setText("Save as PNG");
            txtValue = updateBitmapSizePNG(100, savepicbmp, savepicbmp.getWidth(), savepicbmp.getHeight());
            txt_seek_kb.setText(getString(R.string.file_size, txtValue));
        } else{
            rl_opacity_layout.setVisibility(View.VISIBLE);
            tp_quality.setVisibility(View.VISIBLE);
            recent_text.setText("Save as JPG");
            txtValue = updateBitmapSize(100, savepicbmp, savepicbmp.getWidth(), savepicbmp.getHeight());
            txt_seek_kb.setText(getString(R.string.file_size, txtValue));
        }
        et_width.setText(String.valueOf(img_width));
        et_height.setText(String.valueOf(img_height));
        watcher_Width = new TextWatcher() {
            int temp_width = img_width;
            int cursorpos;

            @Override
            public void beforeTextChanged(CharSequence ss, int i, int i1, int i2) {
                // Detaches the height watcher before the width changes, so the height written in
                // onTextChanged does not trigger the height watcher and bounce back into this
                // field. afterTextChanged attaches it again.
                if (et_width.getText().length() > 0) {
                    et_height.removeTextChangedListener(watcher_Height);
                }
            }

            @Override
            public void onTextChanged(CharSequence cc, int i, int i1, int i2) {
                // Any size edit clears the chosen quality, so the save falls back to 100 unless
                // the seek bar is moved again.
                compressQuality=0;
                try {
                    // Keeps the ratio of the full-size image: for 800x600, typing 400 gives (400 /
                    // 800) * 600 = 300 in the height field. Text that is not a number, such as an
                    // empty field, is ignored, so the height keeps its last value.
                    enteredValue = Integer.parseInt(cc.toString());
                    if (enteredValue <= img_width) {
                        if (et_width.getText().length() > 0 && enteredValue > 0) {
                            cursorpos = et_width.getSelectionStart();
                            int h_value = (int) (((float) enteredValue / temp_width) * img_height);
                            et_height.setText(String.valueOf(h_value));
                            et_width.setSelection(cursorpos);
                        }
                    } else if (img_width != Integer.parseInt(et_width.getText().toString())) {
                        et_width.setText(String.valueOf(img_width));
                        et_height.setText(String.valueOf(img_height));
                        et_width.setCursorVisible(false);
                        Toast.makeText(context, getString(R.string.image_cannot_be_larger_than) + img_width + " * " + img_height, Toast.LENGTH_SHORT).show();
                    }
                }catch (NumberFormatException e){
                }
            }

            @Override
            public void afterTextChanged(Editable ss) {
                if (et_width.getText().length() > 0) {
                    et_height.addTextChangedListener(watcher_Height);
                }
            }
        };
        // On Enter or Done, a width of 50 or less is replaced by 50. The height set just before is
        // then overwritten, because setting the width runs the width watcher, so an 800x600 image
        // ends at 50 by (50 / 800) * 600 = 37. A blank field leads to the same result. The
        // estimate is refreshed at quality 100 for the current format, and returning false lets
        // the keyboard handle the action too.
        et_width.setOnEditorActionListener((v, actionId, event) -> {
            compressQuality=0;
            if ((event != null && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) || (actionId == EditorInfo.IME_ACTION_DONE)) {
                if (et_height.getText().length() > 0 && et_width.getText().length() > 0) {
                    int entermdt = Integer.parseInt(et_width.getText().toString());
                    if (entermdt <= 50) {
                        Toast.makeText(context, R.string.image_cannot_be_smaller_than_50x50, Toast.LENGTH_SHORT).show();
                        int baseh_value = (int) (((float) enteredValue / entermdt) * img_height);
                        et_height.setText(String.valueOf(baseh_value));
                        et_width.setText("50");
                    }
                    if (clickPNG){
                        txtValue = updateBitmapSizePNG(100, savepicbmp, Integer.parseInt(et_width.getText().toString())
                                , Integer.parseInt(et_height.getText().toString()));
                        txt_seek_kb.setText(getString(R.string.file_size, txtValue));
                    }else{
                        txtValue = updateBitmapSize(100, savepicbmp, Integer.parseInt(et_width.getText().toString())
                                , Integer.parseInt(et_height.getText().toString()));
                        txt_seek_kb.setText(getString(R.string.file_size, txtValue));
                    }
                } else {
                    Toast.makeText(context, R.string.image_cannot_be_smaller_than_50x50, Toast.LENGTH_SHORT).show();
                    int baseh_value = (int) (((float) enteredValue / 50) * img_height);
                    et_height.setText(String.valueOf(baseh_value));
                    et_width.setText("50");
                }
                et_width.setCursorVisible(false);
            }
            return false;
        });
        // Mirror of the width watcher. For 800x600, typing 300 gives (300 / 600) * 800 = 400 as
        // the width, and a height above img_height resets both fields to full size.
        watcher_Height = new TextWatcher() {
            int temp_height = img_height;
            int curpos;

            @Override
            public void beforeTextChanged(CharSequence ss, int i, int i1, int i2) {
                // Detaches the width watcher for the same reason the width watcher detaches this
                // one, and afterTextChanged attaches it again.
                if (et_height.getText().length() > 0) {
                    et_width.removeTextChangedListener(watcher_Width);
                }
            }

            @Override
            public void onTextChanged(CharSequence cc, int i, int i1, int i2) {
                compressQuality=0;
                int enteredvalu;
                try {
                    enteredvalu = Integer.parseInt(cc.toString());
                    if (enteredvalu <= img_height) {
                        if (et_height.getText().length() > 0 && enteredvalu > 0) {
                            curpos = et_height.getSelectionStart();
                            int w_value = (int) (((float) enteredvalu / temp_height) * img_width);
                            et_width.setText(String.valueOf(w_value));
                            et_height.setSelection(curpos);
                        }
                    } else if (img_height != Integer.parseInt(et_height.getText().toString())) {
                        et_height.setText(String.valueOf(img_height));
                        et_width.setText(String.valueOf(img_width));
                        et_height.setCursorVisible(false);
                        Toast.makeText(context, getString(R.string.image_cannot_be_larger_than) + img_width + " * " + img_height, Toast.LENGTH_SHORT).show();
                    }
                }catch (NumberFormatException e){
                }
            }

            @Override
            public void afterTextChanged(Editable ss) {
                if (et_height.getText().length() > 0) {
                    et_width.addTextChangedListener(watcher_Width);
                }
            }
        };
        // Touching a field shows its cursor again after an editor action or a reset has hidden it.
        // Returning false leaves focus and caret handling to the EditText.
        et_height.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                et_height.setCursorVisible(true);
                return false;
            }
        });
        et_width.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                et_width.setCursorVisible(true);
                return false;
            }
        });
        // Same Enter and Done handling as the width field, except that a height of zero or less
        // also forces the width to 50; the width watcher then recomputes the height from that
        // width.
        et_height.setOnEditorActionListener((v, actionId, event) -> {
            compressQuality=0;
            if ((event != null && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) || (actionId == EditorInfo.IME_ACTION_DONE)) {
                if (et_height.getText().length() > 0 && et_width.getText().length() > 0) {
                    int enteredmdt = Integer.parseInt(et_width.getText().toString());
                    int entered_height = Integer.parseInt(et_height.getText().toString());
                    if (enteredmdt <= 50 || entered_height <= 0) {
                        Toast.makeText(context, R.string.image_cannot_be_smaller_than_50x50, Toast.LENGTH_SHORT).show();
                        int baseh_value = (int) (((float) enteredValue / enteredmdt) * img_height);
                        et_height.setText(String.valueOf(baseh_value));
                        et_width.setText("50");
                    }
                    if (clickPNG){
                        txtValue = updateBitmapSizePNG(100, savepicbmp, Integer.parseInt(et_width.getText().toString())
                                , Integer.parseInt(et_height.getText().toString()));
                        txt_seek_kb.setText(getString(R.string.file_size, txtValue));
                    }else{
                        txtValue = updateBitmapSize(100, savepicbmp, Integer.parseInt(et_width.getText().toString())
                                , Integer.parseInt(et_height.getText().toString()));
                        txt_seek_kb.setText(getString(R.string.file_size, txtValue));
                    }
                } else {
                    Toast.makeText(context, R.string.image_cannot_be_smaller_than_50x50, Toast.LENGTH_SHORT).show();
                    int baseh_value = (int) (((float) enteredValue / 50) * img_height);
                    et_height.setText(String.valueOf(baseh_value));
                    et_width.setText("50");
                }
                et_height.setCursorVisible(false);
            }
            return false;
        });
        // The watchers are attached only now, after the prefill, so the initial setText calls on
        // both fields do not run them.
        et_width.addTextChangedListener(watcher_Width);
        et_height.addTextChangedListener(watcher_Height);
        sb_quality.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (et_width.getText().length() == 0 || et_height.getText().length() == 0) {
                    return;
                }
                // Quality below 30 is clamped to 30
                if (progress >= 30) {
                    txtValue = updateBitmapSize(progress, savepicbmp, Integer.parseInt(et_width.getText().toString())
                            , Integer.parseInt(et_height.getText().toString()));
                    compressQuality = progress;
                    seekBar.setProgress(progress);
                    txt_seek_kb.setText(getString(R.string.file_size, txtValue));
                } else {
                    txtValue = updateBitmapSize(30, savepicbmp, Integer.parseInt(et_width.getText().toString())
                            , Integer.parseInt(et_height.getText().toString()));
                    compressQuality = 30;
                    seekBar.setProgress(30);
                    txt_seek_kb.setText(getString(R.string.file_size, txtValue));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        // Scales savepicbmp to the entered size, publishes it through TransferUtil and makes sure
        // the story has a name. It then puts the page into TransferUtil._feedfargmentBmp and
        // starts SaveImage tasks behind a progress dialog. Both sheets close and the footer
        // reappears as soon as the tasks are started, not when they finish.
        ll_saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The size fields were parsed by the watchers, and a blank field stops the save
                // here.
                if (et_width.getText().length() == 0 || et_height.getText().length() == 0) {
                    Toast.makeText(context, R.string.image_cannot_be_smaller_than_50x50, Toast.LENGTH_SHORT).show();
                    return;
                }
                Toast.makeText(context, getString(R.string.image_saved), Toast.LENGTH_SHORT).show();
                int ent_wid = Integer.parseInt(et_width.getText().toString());
                int ent_hei = Integer.parseInt(et_height.getText().toString());
                // scaleBitmap takes the height first. With the aspect-locked fields, an 800x600
                // image entered as 400x300 comes out as 400x300.
                savepicbmp = scaleBitmap(savepicbmp, ent_hei, ent_wid);
                if (compressQuality==0){
                    compressQuality=100;
                }
                TransferUtil.setfinalImageBmp(SaveActivity.this.savepicbmp);
                TransferBitmap.zoomAdjstrArray.clear();
                TransferBitmap.arrayListId = 0;
                TransferUtil.setfinalImageBmp(SaveActivity.this.savepicbmp);
                // Files and the story row are named after the story, so it needs a name.
                if (TransferUtil.storyname == null || TransferUtil.storyname.isEmpty()) {
                    TransferUtil.storyname = "Comic_" + System.currentTimeMillis();
                }
                // A page an editor's quick save left in the list is saved and recorded in its
                // story already, so this page is appended to that story.
                if (!TransferUtil._feedfargmentBmp.isEmpty()) {
                    TransferUtil._feedfargmentBmp.clear();
                    StoryNewActivity.isEdit = true;
                }
                // The page added is the scaled savepicbmp read back from TransferUtil, and after
                // the clearing above the list holds exactly this one page.
                TransferUtil._feedfargmentBmp.add(TransferUtil.getfinalImageBmp());
                TransferUtil.count++;
                Log.e("testing", "" + TransferUtil._feedfargmentBmp.size());
                // In edit mode the next file number has to come from the stored row. The lookup
                // therefore runs on a worker thread, and the tasks are started back on the UI
                // thread, where AsyncTask.execute must be called.
                if (StoryNewActivity.isEdit) {
                    dialog = ProgressDialog.show(SaveActivity.this,
                            getString(R.string.saving_title),
                            getString(R.string.saving_to_sd),
                            false);
                    // Set the cancelable attribute to false to prevent it from responding to outside touches
                    dialog.setCanceledOnTouchOutside(false);
                    Runnable saveImageTask = new Runnable() {
                        @Override
                        public void run() {
                            STORY temp_story = Splash_Activity.storyDatabase.daoAccess().fetchOneStorybyStoryName(TransferUtil.storyname);
                            int count = 0;
                            // Next index follows the highest number already used in the story's image names
                            if (temp_story != null && temp_story.getStoryImages() != null && !temp_story.getStoryImages().isEmpty()) {
                                // For story Trip holding Trip0.jpeg,Trip2.png, the numbers found
                                // are 0 and 2, so count becomes 3. Names whose remainder is not a
                                // number are skipped by the empty catch.
                                String[] temp = temp_story.getStoryImages().split(",");
                                for (String s : temp) {
                                    try {
                                        String str = s.substring(0, s.lastIndexOf("."));
                                        int x = Integer.parseInt(str.substring((TransferUtil.storyname).length()));
                                        if (x >= count) {
                                            count = ++x;
                                        }
                                    }catch (Exception e){}
                                }
                            }
                            // finalCount is an effectively final copy for the inner runnable, and
                            // task i saves as number finalCount + i.
                            int finalCount = count;
                            SaveActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Bitmap a1 = null;
                                    boolean saved = false;
                                    for (int i = 0; i < TransferUtil._feedfargmentBmp.size(); i++) {
                                        a1 = TransferUtil._feedfargmentBmp.get(i);
                                        new SaveActivity.SaveImage(a1, finalCount + i).execute();
                                        saved = true;
                                    }
                                    if (saved) {
                                        // The dialog closes after one second whether or not the
                                        // tasks have finished; each SaveImage also dismisses it in
                                        // onPostExecute.
                                        new Handler().postDelayed(new Runnable() {
                                            public void run() {
                                                if (dialog != null && dialog.isShowing()) {
                                                    dialog.dismiss();
                                                }
                                            }
                                        }, 1000);
                                    }
                                }
                            });
                        }
                    };
                    new Thread(saveImageTask).start();
                }else{
                    dialog = ProgressDialog.show(SaveActivity.this,
                            getString(R.string.saving_title),
                            getString(R.string.saving_to_sd),
                            false);
                    // Set the cancelable attribute to false to prevent it from responding to outside touches
                    dialog.setCanceledOnTouchOutside(false);
                    // This branch runs only for a new story, where the list holds the single page
                    // just added. Index 0 is then also the last index, so its task writes the file
                    // and inserts or updates the row.
                    boolean checksaveornot = false;
                    Bitmap a1 = null;
                    for (int i = 0; i < TransferUtil._feedfargmentBmp.size(); i++) {
                        a1 = TransferUtil._feedfargmentBmp.get(i);
                        new SaveActivity.SaveImage(a1, i).execute();
                        checksaveornot=true;
                    }
                    boolean finalChecksaveornot = checksaveornot;
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            if (finalChecksaveornot){
                                if (dialog != null) {
                                    dialog.dismiss();
                                }
                            }
                        }
                    }, 1000);
                }
                // The review prompt appears at most once while TransferBitmap.isShowCount stays false; the
                // flag is cleared before the prompt is shown.
                if (TransferBitmap.isShowCount) {
                    TransferBitmap.isShowCount = false;
                    showRateApp();
                }
                bottomSheetDialog.dismiss();
                bottomSheetDialogJPG.dismiss();
                cl_MainFooter.setVisibility(View.VISIBLE);
            }
        });
        bottomSheetDialogJPG.show();
    }
    private ProgressDialog dialog;
    /**
     * Fits the bitmap to the entered size while keeping its aspect ratio, using only the limit on
     * the longer side. So 800x600 with maxWidth 400 becomes 400x300 whatever maxHeight is, and
     * 600x800 with maxHeight 400 becomes 300x400. A square source takes both values as given, so
     * 500x500 with 400 by 300 becomes 400x300. A limit above the current size enlarges the image,
     * and the int casts truncate the results.
     */
    public Bitmap scaleBitmap(Bitmap bm, int maxHeight, int maxWidth) {
        int width = bm.getWidth();
        int height = bm.getHeight();

        Log.v("Pictures", "Width and height are" + width + "--" + height);

        if (width > height) {
            // landscape
            float ratio = (float) width / maxWidth;
            height = (int) (height / ratio);
            width = maxWidth;
        } else if (height > width) {
            // portrait
            float ratio = (float) height / maxHeight;
            width = (int) (width / ratio);
            height = maxHeight;
        } else {
            // square
            height = maxHeight;
            width = maxWidth;
        }

        Log.v("Pictures", "after scaling Width and height are" + width + "--" + height);

        bm = Bitmap.createScaledBitmap(bm, width, height, true);
        return bm;
    }

    /**
     * Estimates the saved JPEG size in KiB by encoding a scaled copy into memory at the given
     * quality; 51200 bytes reports 50.0. Each call allocates a new bitmap and runs on the calling
     * thread, which for the sheet's listeners is the UI thread.
     */
    public float updateBitmapSize(int compress, Bitmap baseImgBitmap, int op_width, int op_height) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        Bitmap op_bitmap = Bitmap.createScaledBitmap(baseImgBitmap, op_width, op_height, true);
        op_bitmap.compress(Bitmap.CompressFormat.JPEG, compress, stream);
        float image_size = (float) stream.size() / 1024;
        return image_size;
    }
    /**
     * Same estimate for PNG. The lossless encoder ignores the quality argument, so only the size
     * affects the result. saveImageQPNG doubles both sides before writing, so the saved file holds
     * four times as many pixels as the bitmap measured here.
     */
    public float updateBitmapSizePNG(int compress, Bitmap baseImgBitmap, int op_width, int op_height) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        Bitmap op_bitmap = Bitmap.createScaledBitmap(baseImgBitmap, op_width, op_height, true);
        op_bitmap.compress(Bitmap.CompressFormat.PNG, compress, stream);
        float image_size = (float) stream.size() / 1024;
        return image_size;
    }

    /**
     * Requests a Play in-app review flow and launches it only when the request succeeds.
     * Exceptions and the launch outcome are ignored, so the save continues either way.
     */
    public void showRateApp() {
        final ReviewManager manager = ReviewManagerFactory.create(SaveActivity.this);
        Task<ReviewInfo> request = manager.requestReviewFlow();
        request.addOnCompleteListener(task -> {
            try {
                if (task.isSuccessful()) {
                    manager.launchReviewFlow(SaveActivity.this, task.getResult()).addOnCompleteListener(task1 -> {});
                }
            } catch (Exception e) {
            }
        });
    }

    /**
     * Writes the bitmap as a PNG into a new MediaStore image row and sends that content URI,
     * together with a promotional text, through the system chooser. Each call creates another
     * gallery entry. Any failure while writing shows a toast and returns before the chooser opens.
     */
    public void toShare(Bitmap bitmap) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/png");
        String shareBody = "I love Photo Bg Changer App. Try it \n" + "http://play.google.com/store/apps/details?id=" + getPackageName();
        intent.putExtra(Intent.EXTRA_TEXT, shareBody);
        // Add image to default Gallery managed by MediaStore
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.TITLE, "title");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
        Uri uri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        try {
            OutputStream outstream;
            outstream = getContentResolver().openOutputStream(uri);
            // The copy is immutable and only feeds the encoder, so the caller's bitmap is left
            // untouched.
            bitmap = bitmap.copy(Bitmap.Config.ARGB_8888, false);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, outstream);
            outstream.close();
        } catch (Exception e) {
            System.err.println(e.toString());
            Toast.makeText(this, "Something Went Wrong", Toast.LENGTH_SHORT).show();
            return;
        }
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        startActivity(Intent.createChooser(intent, getString(R.string.share_image)));
    }

    @Override
    public void clickSocialData(int position) {
        try {
            fUri = saveImageQPNG(SaveActivity.this, savepicbmp, "ComicStripMaker", 100);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        String appPackageName = packageName.get(position);
        if (!Objects.equals(appPackageName, " ")){
            try {
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.setPackage(appPackageName);
                intent.putExtra(Intent.EXTRA_TEXT, "The text you wanted to share");
                intent.putExtra(Intent.EXTRA_STREAM, fUri);
                intent.setType("image/jpeg");
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION );
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(this, getString(R.string.app_have_not_been_installed), Toast.LENGTH_SHORT).show();
                Intent goToMarket = new Intent(Intent.ACTION_VIEW);
                goToMarket.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                goToMarket.setData(Uri.parse("market://details?id=" + appPackageName));
                startActivity(goToMarket);
            }
        } else {
            toShare(savepicbmp);
        }
    }
    @Override
    protected void onActivityResult(int requestcode, int resultcode, Intent imagereturnintent) {

        super.onActivityResult(requestcode, resultcode, imagereturnintent);
        if (resultcode == RESULT_OK) {
            Uri selectedImage = imagereturnintent.getData();
            ContentResolver contentResolver = getContentResolver();
            Bitmap bitmap = null;

            if (resultcode == RESULT_CANCELED) {
                try {
                    if (Build.VERSION.SDK_INT < 28) {
                        bitmap = MediaStore.Images.Media
                                .getBitmap(contentResolver,
                                        selectedImage);
                    } else {
                        ImageDecoder.Source source
                                = ImageDecoder.createSource(
                                contentResolver,
                                selectedImage);
                        bitmap = ImageDecoder
                                .decodeBitmap(source);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (bitmap != null) {
                    previousBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
                    if (previousBitmap != null) {
                        ivUser.setImageBitmap(previousBitmap);
                    }
                }
            } else {
                try {
                    if (Build.VERSION.SDK_INT < 28) {
                        bitmap = MediaStore.Images.Media
                                .getBitmap(
                                        contentResolver,
                                        selectedImage);
                    } else {
                        ImageDecoder.Source source
                                = ImageDecoder.createSource(
                                contentResolver,
                                selectedImage);
                        bitmap = ImageDecoder
                                .decodeBitmap(source);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Copying gives a mutable software bitmap, whatever configuration the decoder
                // produced.
                Bitmap bitmapResource = bitmap.copy(Bitmap.Config.ARGB_8888, true);
                previousBitmap = bitmapResource;
                if (previousBitmap != null) {
                    ivUser.setImageBitmap(previousBitmap);
                }
            }
        } else {
            if (requestcode == REQUEST_FIT_ACTIVITY) {
                if (resultcode == 101) {
                    // The temporary PNG written in clickFit is removed once the result bitmap has
                    // been copied, and isOrignal is cleared so that clickShare sends the fitted
                    // image.
                    Bitmap finalFitbmp = Utility.finalCaricature.copy(Bitmap.Config.ARGB_8888, true);
                    deleteUri();
                    if (finalFitbmp != null) {
                        isOrignal = false;
                        Bitmap bitmapResource = finalFitbmp.copy(Bitmap.Config.ARGB_8888, true);
                        previousBitmap = bitmapResource;
                        if (previousBitmap != null) {
                            ivUser.setImageBitmap(previousBitmap);
                        }
                    }
                }
            }
        }
    }
    /**
     * Deletes the files directly inside Pictures/imageFit, where clickFit writes its temporary
     * PNG. Subfolders and the folder itself are left in place.
     */
    public static void deleteUri() {
        File imageFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                + File.separator + "imageFit");
        if (imageFile.isDirectory()){
            String[] children = imageFile.list();
            if (children != null && children.length != 0) {
                for (int i = 0; i < children.length; i++) {
                    new File(imageFile, children[i]).delete();
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        SaveActivity saveActivity = SaveActivity.this;
        Utils.showExitDialog(SaveActivity.this, new Runnable() {
            @Override
            public void run() {
                saveActivity.finish();
            }
        });
    }
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        SystemUIHelper.onWindowFocusChanged(getWindow(), hasFocus);
    }
}
