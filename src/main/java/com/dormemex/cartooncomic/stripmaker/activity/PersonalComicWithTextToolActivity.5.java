package com.dormemex.cartooncomic.stripmaker.activity;

import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.dormemex.cartooncomic.stripmaker.R;
import com.dormemex.cartooncomic.stripmaker.StickerView_trial3.sticker.StickerConfig;
import com.dormemex.cartooncomic.stripmaker.StickerView_trial3.sticker.StickerHolderView;
import com.dormemex.cartooncomic.stripmaker.data.AppConstants;
import com.dormemex.cartooncomic.stripmaker.data.ComicItem;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import adapter.BackgroundAdapter;
import adapter.BgItemAdapter;
import adapter.BubbleAdapter;
import adapter.CartoonAdapter;
import adapter.FaceEffectAdapter;
import adapter.FontAdapter2;
import adapter.ThumbnailAdapter;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import api.ApiService;
import network.ApiClient;
import listener.ItemSelectListener;
import util.PrefsHelper;

import model.CategoryItem;
import model.FaceEffectItem;
import model.PageItem;
import model.StickerState;

/**
 * Editing screen for a multi-layer comic page: the user picks layers, face effects, AI filters,
 * backgrounds and text stickers here. Several lists below are kept index-aligned per layer, so
 * they must be changed together.
 */
public class PersonalComicWithTextToolActivity extends AppCompatActivity implements CartoonAdapter.CartoonItemListener, BackgroundAdapter.BackgroundItemListener, BubbleAdapter.BubbleItemListener, ItemSelectListener, ThumbnailAdapter.ThumbnailSelectListener, BgItemAdapter.CharacterItemListener, View.OnTouchListener, FaceEffectAdapter.FaceEffectItemListener, StickerHolderView.TextStickerCallback{
    /**
     * Static, so the selected layer index is shared by every instance of this activity.
     */
    public static int currentIndex;
    public static ProgressDialog progressDialog;
    private ArrayList<Bitmap> currentBitmaps;
    private RecyclerView allBitmapRecycler;
    ThumbnailAdapter bitmapAdapter;
    FaceEffectAdapter effectAdapter;
    ComicItem comicPage;
    LinearLayout colorPalette;
    RelativeLayout canvasLayout;
    private ProgressDialog faceProgressDialog;
    private FrameLayout frameContainer;
    List<CategoryItem> layerList2;
    RelativeLayout bottomPanel;
    PrefsHelper exportManager;
    String lastImagePath;
    private int applyFirstBitmap;
    Uri imageUri;
    ProgressDialog loadingDialog;
    public RecyclerView stickerRecycler;
    LinearLayout backLayer;
    RelativeLayout bottomBar;
    ImageView analogBlendIcon;
    LinearLayout billingLockPanel;
    ImageView colorImageView;
    ConstraintLayout contentLayout;
    View overlayView;
    int imageHeight;
    int imageHeight2;
    int faceIdSecond;
    int faceIdFirst;
    private Bitmap sourceBitmap;
    private ImageView backgroundImage2;
    private ImageView layerButton2;
    StickerHolderView stickerHolder;
    private ImageView colorButton2;
    FontAdapter2 colorAdapter;
    private ImageView deleteButton2;
    public Typeface fontBlock;
    private ImageView selectFilterName;
    int activeIndex;
    private SeekBar opacitySeekBar;
    public boolean isCalloutMode = false;
    private int columnCount = 4;
    int activeStickerIndex = -1;
    int textColor = Color.BLACK;
    private Bitmap filteredBitmap = null;
    int currentTab = 0;
    private ArrayList<Bitmap> bitmapList = new ArrayList<>();
    /**
     * Each entry is the position a layer was selected under; onLayerSelected maps a position to a
     * list index by searching here.
     */
    private ArrayList<Integer> colorIndexList = new ArrayList<>();
    /**
     * One list of filter thumbnails per layer, indexed in step with colorIndexList.
     */
    private ArrayList<ArrayList<Bitmap>> bitmapGroups = new ArrayList<>();
    public ArrayList<ComicItem> layerViews = new ArrayList<>();
    public ArrayList<StickerState> layerList = new ArrayList<>();
    private List<FaceEffectItem> effectItems = new ArrayList<>();
    int currentPanelIndex = 0;
    List<PageItem> cachedPages = new ArrayList<>();
    boolean hasPaidContent = false;
    boolean hasPending = false;
    int activeToolMode = 1;



    @Override
    public void onItemSelected(int position) {

        currentTab = 1;
        hasPaidContent = true;

        // An applied item already holds its blended result from applyFaceEffect, so it is reused
        // without a network call.
        if (effectItems.get(position).isApplied()) {

            int size = layerViews.size();

            try {

                // Both branches write to the last layer; with a single layer that is index 0.
                if (size == 1) {
                    filteredBitmap = effectItems.get(position).getBitmap();
                    ComicItem comic_view = layerViews.get(0);

                    comic_view.imageLayers.get(0).setImage(filteredBitmap);
                    comicPage = layerViews.get(0);

                } else {

                    filteredBitmap = effectItems.get(position).getBitmap();

                    layerViews.get(layerViews.size() - 1).imageLayers.get(0).setImage(filteredBitmap);
                    comicPage = layerViews.get(layerViews.size() - 1);

                }
            } catch (Exception e) {
                // If this throws, comicPage keeps its previous value and is still invalidated
                // below.
                e.getMessage();
            }

            comicPage.invalidate();

            for (StickerState sp : layerList) {
                if (comicPage == sp.getComic()) {
                    sp.setSelected(true);
                    break;
                }
            }

            opacitySeekBar.setVisibility(View.VISIBLE);
            // SeekBar.setMin exists only from API 26, so older devices keep the default minimum of
            // 0.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                opacitySeekBar.setMin(1);
            }
            // 255 is full alpha, so the effect starts fully opaque.
            opacitySeekBar.setProgress(255);

            if (exportManager.getBoolean("global_billing_lock_bool")) {
                billingLockPanel.setVisibility(View.GONE);
                contentLayout.setVisibility(View.VISIBLE);
            } else {
                billingLockPanel.setVisibility(View.VISIBLE);
                contentLayout.setVisibility(View.GONE);
            }

        } else {

            // A new effect runs only when the billing flag is set or a "CheckTimeCount" key
            // exists; applyFaceEffect removes that key after a success, so it allows one run.
            if (exportManager.getBoolean("global_billing_lock_bool") || exportManager.hasKey("CheckTimeCount")) {
                runSegmentation(position);
            } else {
                showBillingPrompt();
            }
        }
    }

    @Override
    public void onPreviewLoaded(int position, Bitmap bitmap) {
    }

    @Override
    public void onLayerSelected(int position) {

        if (comicPage != null) {
            comicPage.highlighted = false;
            comicPage.invalidate();
        }

        int index;
        currentIndex = position;
        canvasLayout.bringToFront();
        opacitySeekBar.setVisibility(View.INVISIBLE);

        ViewGroup canvasParent = canvasLayout;

        // A position missing from colorIndexList falls back to the last entry.
        if (indexOfInteger(colorIndexList, position) == -1) {
            index = colorIndexList.size() - 1;
        } else {
            index = indexOfInteger(colorIndexList, position);
        }

        // bringToFront moves the child to the end of canvasLayout's child list, so the selected
        // layer becomes the last child.
        canvasParent.getChildAt(index).bringToFront();

        canvasLayout.invalidate();

        layerViews = removeComicAt(layerViews,
                indexOfInteger(colorIndexList, position) == -1 ? colorIndexList.size() - 1 : indexOfInteger(colorIndexList,
                        position));

        // This index lookup runs before colorIndexList is replaced, so it matches the lookup used
        // for removeComicAt.
        ArrayList<Integer> indexList = colorIndexList;

        if (indexOfInteger(indexList, position) == -1) {
            index = colorIndexList.size() - 1;
        } else {
            index = indexOfInteger(colorIndexList, position);
        }

        colorIndexList = filterIndices(indexList, index);

        // This lookup uses the list returned by filterIndices, not the one searched above.
        bitmapGroups = removeBitmapGroupAt(bitmapGroups, indexOfInteger(colorIndexList, position) == -1 ? colorIndexList.size() - 1 : indexOfInteger(colorIndexList,
                position));

        // Assumes canvasLayout holds exactly one child per entry of layerViews, in the same order,
        // with the selected layer last.
        comicPage = (ComicItem) canvasLayout.getChildAt(layerViews.size() - 1);

        comicPage.highlighted = true;
        comicPage.invalidate();

        sourceBitmap = null;
        sourceBitmap = layerViews.get(layerViews.size() - 1).previewBitmap;

        for (int k = 0; k < colorIndexList.size(); k++) {
            Log.e("IDs", "" + colorIndexList.get(k));
            layerViews.get(k).invalidate();
        }

        // Uses the raw position, not the index found in colorIndexList.
        currentBitmaps = bitmapGroups.get(currentIndex);
        showBitmaps(currentBitmaps);

        bitmapAdapter.refresh();
        selectFilter(position);
    }

    @Override
    public void onStickerConfigChanged(StickerConfig config, boolean isEnabled) {
        activeIndex = stickerHolder.getCurrentStickerConfig().getId();
    }

    public void applyStickerRect(int index, int styleId) {
        applyFirstBitmap = index;
        // Builds a fresh config for each touch, so each call adds a new sticker rather than
        // reusing one.
        StickerConfig cfg = new StickerConfig(R.string.app_name, 2131231247, styleId,
                null);
        // Each entry must be "left:top:right:bottom" as four integers. A malformed entry throws
        // NumberFormatException, and an index outside RECT_STRINGS throws
        // ArrayIndexOutOfBoundsException.
        String[] parts = AppConstants.RECT_STRINGS[index].split(":");
        Rect bounds = new Rect(Integer.parseInt(parts[0]), Integer.parseInt(parts[1]),
                Integer.parseInt(parts[2]), Integer.parseInt(parts[3]));
        stickerHolder.addSticker(cfg, bounds);
        stickerHolder.invalidate();
    }

    @Override
    public void onStickerTouched(int index, int styleId) {
        // Touches are ignored outside callout mode. Each new sticker starts with no active index
        // and black text.
        if (isCalloutMode) {
            activeStickerIndex = -1;
            textColor = Color.BLACK;
            colorPalette.setVisibility(View.VISIBLE);
            stickerRecycler.setVisibility(View.VISIBLE);
            opacitySeekBar.setVisibility(View.VISIBLE);
            applyStickerRect(index, styleId);
        }
    }

    public RequestBody toTextBody(String value) {
        // A null value yields a null part rather than an empty text body.
        if (value == null) return null;
        return RequestBody.create(MultipartBody.FORM, value);
    }

    public void deleteMediaFile(Context ctx, String path) {
        ContentResolver resolver = ctx.getContentResolver();
        Uri collection = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        // Matches on the DATA column, so path must equal the stored absolute path. With no match,
        // nothing is deleted.
        Cursor cursor = resolver.query(collection, null,
                MediaStore.Images.Media.DATA + "=?", new String[]{path}, null);
        if (cursor != null && cursor.moveToFirst()) {
            long fileId = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID));
            cursor.close();
            resolver.delete(ContentUris.withAppendedId(collection, fileId), null, null);
        }
    }

    public void applyAiEffect(String effectName, int filterIndex) {
        // The multipart upload needs a file, so the current layer bitmap is first written to the
        // MediaStore.
        String savedPath = saveBitmapToMediaStore(getContentResolver(), "AIDEMOIMAGE", sourceBitmap);
        String apiBase = exportManager.getString("EffectApiLink");
        new ApiClient();
        ApiService service = ApiClient.getClient(apiBase).create(ApiService.class);
        File inputFile = new File(savedPath);
        List<MultipartBody.Part> parts = new ArrayList<>();
        parts.add(toFileBody("image0", inputFile));

        RequestBody imgNameRaw = toTextBody(lastImagePath);
        RequestBody effectRaw = toTextBody(effectName);

        progressDialog.setMessage("Processing ....");
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();

        // Retrofit runs these callbacks on the main thread on Android, so views are updated
        // directly.
        service.applyEffect(imgNameRaw, effectRaw, parts).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                progressDialog.dismiss();
                if (response.isSuccessful() && response.body() != null) {
                    if (imageUri != null) {
                        deleteMediaFile(PersonalComicWithTextToolActivity.this, savedPath);
                    }

                    // Kept as a mutable ARGB_8888 copy, stored below as the thumbnail at
                    // filterIndex. The layer itself gets the blend with sourceBitmap.
                    Bitmap decodedResult = BitmapFactory.decodeStream(response.body().byteStream()).copy(Bitmap.Config.ARGB_8888, true);
                    filteredBitmap = blendBitmaps(decodedResult.copy(Bitmap.Config.ARGB_8888, false), sourceBitmap);

                    try {
                        ComicItem layerView = layerViews.get(layerViews.size() - 1);
                        layerView.imageLayers.get(0).setImage(filteredBitmap);
                        comicPage = layerViews.get(layerViews.size() - 1);
                        comicPage.invalidate();

                        for (StickerState sp : layerList) {
                            if (comicPage == sp.getComic()) {
                                sp.setSelected(false);
                                break;
                            }
                        }
                    } catch (Exception e) {
                        e.getSuppressed();
                    }

                    // Turns the toolbar buttons clickable again.
                    backgroundImage2.setClickable(true);
                    layerButton2.setClickable(true);
                    colorButton2.setClickable(true);
                    deleteButton2.setClickable(true);
                    selectFilterName.setClickable(true);

                    bitmapGroups.get(currentIndex).set(filterIndex, decodedResult);
                    currentBitmaps = bitmapGroups.get(currentIndex);
                    showBitmaps(currentBitmaps);

                    opacitySeekBar.setVisibility(View.VISIBLE);
                    // The AI result starts partly transparent: the range is 100..max and the
                    // progress is 180.
                    opacitySeekBar.setMin(100);
                    opacitySeekBar.setProgress(180);

                    clearText("");
                } else {
                    Toast.makeText(PersonalComicWithTextToolActivity.this, "Something went wrong!", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                progressDialog.dismiss();
                Toast.makeText(PersonalComicWithTextToolActivity.this, "Something went wrong!", Toast.LENGTH_SHORT).show();
            }
        });
    }

    public void deleteCurrentPage() {
        // The last remaining layer is never removed. currentIndex must also be a valid index into
        // bitmapGroups.
        if (canvasLayout.getChildCount() > 1 && currentIndex < bitmapGroups.size()) {
            // The view removed is the top one (last in layerViews), while the per-layer lists
            // below lose the entry at currentIndex.
            canvasLayout.removeView(layerViews.get(layerViews.size() - 1));
            int removedIndex = currentIndex;
            // layerList, bitmapGroups, cachedPages, colorIndexList and bitmapList all drop the
            // same index to stay aligned.
            layerList.remove(removedIndex);
            clearText("");
            bitmapGroups.remove(removedIndex);
            layerViews.remove(layerViews.size() - 1);
            cachedPages.remove(removedIndex);
            colorIndexList.remove(currentIndex);
            bitmapList.remove(currentIndex);
            opacitySeekBar.setVisibility(View.INVISIBLE);

            // After removal, the last child of canvasLayout becomes the selected layer.
            comicPage = (ComicItem) canvasLayout.getChildAt(canvasLayout.getChildCount() - 1);
            comicPage.highlighted = true;
            comicPage.bringToFront();
            comicPage.invalidate();

            sourceBitmap = comicPage.previewBitmap;
            // Requires colorIndexList to be non-empty, which holds while at least one layer
            // remains.
            colorIndexList.set(0, 0);

            // currentIndex is reset to 0 only when thumbnails were shown before.
            if (currentBitmaps != null) {
                currentBitmaps = bitmapGroups.get(bitmapGroups.size() - 1);
                showBitmaps(currentBitmaps);
                currentIndex = 0;
            }

            selectFilter(currentIndex);

            // bitmapList has changed size, so a new adapter is set instead of only refreshing the
            // old one.
            bitmapAdapter = new ThumbnailAdapter(this, bitmapList);
            allBitmapRecycler.setAdapter(bitmapAdapter);
            bitmapAdapter.refresh();
        } else {
            // Both the selection and the first color index are reset even though nothing is
            // deleted.
            colorIndexList.set(0, 0);
            selectFilter(cachedPages.size() - 1);
            Toast.makeText(PersonalComicWithTextToolActivity.this,
                    "Can't delete last image !", Toast.LENGTH_SHORT).show();
        }
    }

    public void applyFaceEffect(Uri sourceUri, String faceCartoonLink, String faceEffectRaw,
                                String filterAiRaw, int filterIndex) {
        String apiBase = exportManager.getString("head_face_cartoon");
        new ApiClient();
        ApiService service = ApiClient.getClient(apiBase).create(ApiService.class);
        List<MultipartBody.Part> parts = new ArrayList<>();
        parts.add(toUriBody("image0", sourceUri));

        RequestBody filter = toTextBody(filterAiRaw);
        RequestBody secondFilter = toTextBody(faceEffectRaw);
        RequestBody thirdFilter = toTextBody(faceCartoonLink);
        // Both ids are sent as decimal text.
        RequestBody fourthFilter = toTextBody(String.valueOf(faceIdSecond));
        RequestBody fifthFilter = toTextBody(String.valueOf(faceIdFirst));

        faceProgressDialog.setMessage("Face Effect is Applying....");
        faceProgressDialog.show();

        // fifthFilter (faceIdFirst) is passed before fourthFilter (faceIdSecond). Both are plain
        // text parts, so swapping them would still compile.
        service.applyFace(filter, secondFilter, thirdFilter, fifthFilter, fourthFilter, parts)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        if (response.isSuccessful()) {
                            backLayer.setVisibility(View.GONE);
                            bottomBar.setVisibility(View.GONE);
                            currentPanelIndex = 0;

                            Bitmap raw = BitmapFactory.decodeStream(response.body().byteStream());
                            // decodeStream returns null for a body it cannot decode, and that case
                            // skips all the updates below.
                            if (raw != null) {
                                // createScaledBitmap takes width then height, so imageHeight2 is
                                // used as the width here.
                                Bitmap resized = Bitmap.createScaledBitmap(raw, imageHeight2, imageHeight, true);
                                filteredBitmap = blendBitmaps(resized.copy(Bitmap.Config.ARGB_8888, false), sourceBitmap);

                                int size = layerViews.size();
                                try {
                                    ComicItem layerView;
                                    if (size == 1) {
                                        layerView = layerViews.get(0);
                                        layerView.imageLayers.get(0).setImage(filteredBitmap);
                                        comicPage = layerViews.get(0);
                                    } else {
                                        layerView = layerViews.get(layerViews.size() - 1);
                                        layerView.imageLayers.get(0).setImage(filteredBitmap);
                                        comicPage = layerViews.get(layerViews.size() - 1);
                                    }
                                } catch (Exception e) {
                                    e.getMessage();
                                }

                                comicPage.invalidate();

                                for (StickerState sp : layerList) {
                                    if (comicPage == sp.getComic()) {
                                        sp.setSelected(true);
                                        break;
                                    }
                                }

                                // Caches the blended result and marks the item applied, so
                                // onItemSelected reapplies it later without the server.
                                FaceEffectItem updated = effectItems.get(filterIndex);
                                effectItems.set(filterIndex,
                                        new FaceEffectItem(updated.getTitle(), filteredBitmap, true, updated.getTag()));
                                effectAdapter.refresh();

                                opacitySeekBar.setVisibility(View.VISIBLE);
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                    opacitySeekBar.setMin(1);
                                }
                                opacitySeekBar.setProgress(255);

                                // Removing this key takes away the allowance onItemSelected checks
                                // when the billing flag is unset.
                                exportManager.remove("CheckTimeCount");
                                faceProgressDialog.dismiss();

                                if (exportManager.getBoolean("global_billing_lock_bool")) {
                                    billingLockPanel.setVisibility(View.GONE);
                                    contentLayout.setVisibility(View.VISIBLE);
                                } else {
                                    billingLockPanel.setVisibility(View.VISIBLE);
                                    contentLayout.setVisibility(View.GONE);
                                }

                                // Deletes the files directly inside this folder after a successful
                                // run. Subfolders are not descended, and a null list counts as
                                // empty.
                                File segDir = new File(Environment.getExternalStoragePublicDirectory(
                                        Environment.DIRECTORY_PICTURES) + File.separator + "Image_Segmentation_IO");
                                if (segDir.isDirectory()) {
                                    String[] children = segDir.list();
                                    int len = children != null ? children.length : 0;
                                    for (int j = 0; j < len; j++) {
                                        new File(segDir, children[j]).delete();
                                    }
                                }
                            }
                        } else {
                            Toast.makeText(PersonalComicWithTextToolActivity.this, "Failed to detect..", Toast.LENGTH_SHORT).show();
                            faceProgressDialog.dismiss();
                            // On failure, the lock panel is hidden and the content shown whatever
                            // the billing flag is.
                            billingLockPanel.setVisibility(View.GONE);
                            contentLayout.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        Toast.makeText(PersonalComicWithTextToolActivity.this, "Failed to detect..", Toast.LENGTH_SHORT).show();
                        faceProgressDialog.dismiss();
                        billingLockPanel.setVisibility(View.GONE);
                        contentLayout.setVisibility(View.VISIBLE);
                    }
                });
    }

}
