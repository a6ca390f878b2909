/*
 * Loads a JSON list of cover-page effects, tries a primary URL and then a second one, and fills
 * two public static lists with female and male items. It then builds a ViewPager in which page 0
 * highlights the female tab and page 1 the male tab. Tapping an effect thumbnail stores the gender
 * and effect id in static fields, then opens the gallery or shows a premium dialog, depending on
 * two saved preference flags. The picked image is decoded to a Bitmap and handed through a static
 * field to ImageToComicCoverImageNew, which is then started. A nested decoration spaces the cells
 * of a grid.
 */
package com.dormemex.cartooncomic.stripmaker.activity.newuiforallactivity.aiComicCoverPageNew;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ImageDecoder;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StatFs;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dormemex.cartooncomic.stripmaker.R;
import com.dormemex.cartooncomic.stripmaker.SystemUIHelper;
import com.dormemex.cartooncomic.stripmaker.activity.InAppPurchaseNew;
import com.dormemex.cartooncomic.stripmaker.activity.Permission_Utility;
import com.dormemex.cartooncomic.stripmaker.activity.Splash_Activity;
import com.dormemex.cartooncomic.stripmaker.activity.newuiforallactivity.adapter.VideoPlayerRecyclerMaleAdapter;
import com.dormemex.cartooncomic.stripmaker.activity.newuiforallactivity.adapter.ViewPagerAdapter;
import com.dormemex.cartooncomic.stripmaker.adapter.VideoPlayerRecyclerAdapter;
import com.dormemex.cartooncomic.stripmaker.databinding.ActivitySelectEffectForCoverPageNewBinding;
import com.dormemex.cartooncomic.stripmaker.model.CommonCoverPageModel;
import com.dormemex.cartooncomic.stripmaker.model.CoverPageDataListModel;
import com.dormemex.cartooncomic.stripmaker.utils.PerformanceEvaluator;
import com.dormemex.cartooncomic.stripmaker.utils.Sharedpreference;
import com.dormemex.cartooncomic.stripmaker.utils.Utils;
import com.dormemex.cartooncomic.stripmaker.videocustomview.VideoPlayerRecyclerView;
import com.dormemex.cartooncomic.stripmaker.videocustomview.VideoPlayerRecyclerViewMale;
import com.dormemex.cartooncomic.stripmaker.videocustomview.VideoPlayerViewHolder;
import com.dormemex.cartooncomic.stripmaker.videocustomview.VideoPlayerViewMaleHolder;
import com.github.dhaval2404.imagepicker.ImagePicker;
import com.oblalia.jsonfetchersdk.JsonFetcherSDK;
import com.oblalia.jsonfetchersdk.JsonResult;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.blurry.Blurry;

/**
 * Implements both adapter listener interfaces, so the female and male lists call back into this
 * activity for video taps and thumbnail taps.
 */
public class SelectEffectForCoverPageNewActivity extends AppCompatActivity implements VideoPlayerRecyclerAdapter.OnItemClickListener, VideoPlayerRecyclerMaleAdapter.OnItemMaleClickListener {
    ActivitySelectEffectForCoverPageNewBinding binding;
    /**
     * Both flags are re-read from preferences on every thumbnail tap, so their values only matter
     * within that tap.
     */
    boolean checkcount;
    boolean prime;
    /**
     * The same code is checked in onActivityResult, so results from other requests are ignored.
     */
    private int PICK_IMAGE_REQUEST_CODE = 234;
    Sharedpreference sharedpreference;
    /**
     * Being public static, these lists outlive any single activity instance, and each successful
     * fetch replaces them as whole lists.
     */
    public static List<CoverPageDataListModel.MaleItem> getMaleData = new ArrayList<>();
    public static List<CoverPageDataListModel.FemaleItem> getFemaleData = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        getWindow().setFlags(
                android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN,
                android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN
        );
        // Window features must be requested before setContentView on the next lines, because the
        // window rejects feature requests once content has been set.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        binding=ActivitySelectEffectForCoverPageNewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        sharedpreference=new Sharedpreference(SelectEffectForCoverPageNewActivity.this);

        // The SDK is initialised before the fetch below, which uses it.
        JsonFetcherSDK.init(SelectEffectForCoverPageNewActivity.this);
        // The primary URL is always tried first, and onFailure decides whether the second URL is
        // tried.
        callGettingEffectForCoverPage(Splash_Activity.GodaddyBaseUrlAiPhotoToComic);

        setClickListner();


    }

    /**
     * Only a failure on the primary URL triggers the retry, and the URL is matched with equals, so
     * each call makes at most two requests. If the fallback also fails, the error is only logged.
     * When offline, only a toast is shown and setViewpager never runs, so the pager keeps no
     * adapter.
     */
    private void callGettingEffectForCoverPage(String currentApiUrl) {

        if (Splash_Activity.isNetworkConnected(SelectEffectForCoverPageNewActivity.this))
        {

            JsonFetcherSDK.fetchJsonAsync(currentApiUrl, new JsonFetcherSDK.FetchCallback() {
                @Override
                public void onSuccess(JsonResult result) {

                    // Closes the shared Utils.builder dialog if it is currently shown, before the
                    // screen is filled with data.
                    if (Utils.builder != null && Utils.builder.isShowing()) {
                        Utils.builder.dismiss();
                    }

                    // Maps the whole response onto CoverPageDataListModel, whose female and male
                    // lists feed the static fields.
                    CoverPageDataListModel shortComicStripModelClass = result.toObject(CoverPageDataListModel.class);

                    getFemaleData = shortComicStripModelClass.getFemale();
                    getMaleData = shortComicStripModelClass.getMale();


                    // The pager is built only after the lists are set, so its pages can read the
                    // fresh data.
                    setViewpager();
                    // Same steps as setFemaleSelector: both tabs are reset, then female is
                    // highlighted to match page 0, which the pager shows first.
                    setHoverColor();
                    binding.femaleCard.setCardBackgroundColor(getColor(R.color.selectorcolor));
                    binding.femaleTxt.setTextColor(getColor(R.color.black));



                }

                @Override
                public void onFailure(String error) {
                    Log.e("SDK", "Failed to fetch data: " + error);
                    // The fallback call passes the second URL, which fails this equals check, so
                    // there is no further retry.
                    if (currentApiUrl.equals(Splash_Activity.GodaddyBaseUrlAiPhotoToComic)) {
                        callGettingEffectForCoverPage(Splash_Activity.AwsBaseUrlAiPhotoToComic);
                    }
                }
            });

        }
        else
        {
            Toast.makeText(getApplicationContext(), "No internet is available", Toast.LENGTH_SHORT).show();

        }

    }
    public void setClickListner()
    {
        binding.backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // The page change also fires onPageSelected, which applies the same highlight again, so
        // the highlight is set twice with no conflict.
        binding.femalelayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setFemaleSelector();
                binding.malefemaleviewpager.setCurrentItem(0);
            }
        });

        binding.malelayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setMaleSelector();
                binding.malefemaleviewpager.setCurrentItem(1);
            }
        });


    }
    /**
     * Resets both tabs before highlighting one. Without the reset, the previously selected tab
     * would keep its highlight.
     */
    public void setFemaleSelector()
    {
        setHoverColor();
        binding.femaleCard.setCardBackgroundColor(getColor(R.color.selectorcolor));
        binding.femaleTxt.setTextColor(getColor(R.color.black));
    }
    public void setMaleSelector()
    {
        setHoverColor();
        binding.malecard.setCardBackgroundColor(getColor(R.color.selectorcolor));
        binding.maletext.setTextColor(getColor(R.color.black));
    }
    /**
     * Puts both tabs into the unselected style. The two selector methods call it first, so only
     * one tab ends up highlighted.
     */
    public void setHoverColor(){

        binding.femaleCard.setCardBackgroundColor(getColor(R.color.nonselectorcolor));
        binding.femaleTxt.setTextColor(getColor(R.color.white));

        binding.malecard.setCardBackgroundColor(getColor(R.color.nonselectorcolor));
        binding.maletext.setTextColor(getColor(R.color.white));
    }

    /**
     * Called from the fetch success path. Pages come from ViewPagerAdapter, and the listener keeps
     * the tabs in step with swipes.
     */
    public void setViewpager()
    {
        FragmentManager fragmentManager = getSupportFragmentManager();

        ViewPagerAdapter adapter = new ViewPagerAdapter(fragmentManager, SelectEffectForCoverPageNewActivity.this);
        binding.malefemaleviewpager.setAdapter(adapter);

        binding.malefemaleviewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Only positions 0 and 1 change the tabs. Any other position leaves the highlight
                // as it was.
                if(position==0)
                {
                    setFemaleSelector();
                }
                if(position==1)
                {
                    setMaleSelector();

                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void onItemClick(int position, VideoPlayerViewHolder itemView) {
        // Passes the tap to the static play method of the female video list.
        VideoPlayerRecyclerView.onclickPlayVideo(position,itemView);

    }

    @Override
    public void onClickAiThumb(int position, List<CommonCoverPageModel> mediaObjects) {
        // Gender and effect id are static handoffs that ImageToComicCoverImageNew reads after an
        // image is picked, so they are set before the gallery opens.
        Utils.Gender= "female";
        ImageToComicCoverImageNew.EffectId=mediaObjects.get(position).getEffectId();


        prime = sharedpreference.getInAppPurchage("global_billing_lock_bool");
        checkcount = sharedpreference.isFeatureAvailableComicCover("checkcountforcomiccover");


        // Truth table: prime true opens the gallery; prime false with checkcount true also opens
        // it; both false shows the premium dialog.
        if (prime) {
            openGallery();
        } else {
            if (checkcount) {
                openGallery();

            } else {
                // The screenshot of the root view is taken before the dialog appears, so it
                // captures the effect list itself.
                ShowPrimeFeatureDialog(getScreenShotView(findViewById(R.id.main)));
            }
        }

    }

    public void ShowPrimeFeatureDialog(Bitmap screenbitmap) {
        // The dialog is cancelable, so back or an outside touch closes it without a purchase.
        final Dialog dialog = new Dialog(SelectEffectForCoverPageNewActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.alert);

        // A transparent window background lets the alert layout draw its own shape instead of the
        // default dialog frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        // copyFrom keeps the dialog's current window attributes, so only width and height are
        // overridden: full width, height fitting the content.
        layoutParams.copyFrom(dialog.getWindow().getAttributes());
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(layoutParams);
        LinearLayout add_prime = dialog.findViewById(R.id.premium_layout);
        ImageView dialogClose = dialog.findViewById(R.id.image);
        // The view is hidden here, yet it still receives the blurred screenshot and a dismiss
        // listener below.
        dialogClose.setVisibility(View.GONE);
        if (screenbitmap != null) {

            Blurry.with(SelectEffectForCoverPageNewActivity.this)
                    .from(screenbitmap)
                    .into(dialogClose);
        }
        add_prime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the purchase screen first, then dismisses the dialog.
                startActivity(new Intent(SelectEffectForCoverPageNewActivity.this, InAppPurchaseNew.class));
                dialog.dismiss();
            }
        });
        dialogClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    private Bitmap getScreenShotView(View view) {
        // A width or height of 0 makes createBitmap throw IllegalArgumentException. At 4 bytes per
        // ARGB_8888 pixel, a 1080x2400 view takes 10,368,000 bytes.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        return bitmap;
    }

    //------------------------------------------------for opening gallery---------------------------------------------//
    private void openGallery() {

        // The picker starts only after permission is granted, and denial is handed to
        // Permission_Utility.anaylyze.
        Permission_Utility.checkPermission(SelectEffectForCoverPageNewActivity.this, new Permission_Utility.PermissionCallback() {
            @Override
            public void onPermissionGranted() {

                double cpuClockSpeed = getCpuClockSpeed();
                double storageGb = readTotalStorageGb();
                // The score, from CPU max frequency and total storage, picks the picker's size cap
                // in the branches below.
                int performanceScore = PerformanceEvaluator.calculatePerformanceScore(cpuClockSpeed, storageGb);
                System.out.println("Performanceeeeeeeeeee---> "+performanceScore);

                // A score of 4 or more caps the square crop at 3000x3000 pixels, exactly 3 caps it
                // at 2500, and anything lower, such as 2, caps it at 2000.
                if (performanceScore >= 4) {
                    ImagePicker.with(SelectEffectForCoverPageNewActivity.this)
                            .galleryOnly()
                            .crop(1f, 1f)
                            .maxResultSize(3000, 3000)
                            .start(PICK_IMAGE_REQUEST_CODE);
                } else if (performanceScore == 3) {
                    ImagePicker.with(SelectEffectForCoverPageNewActivity.this)
                            .galleryOnly()
                            .crop(1f, 1f)
                            .maxResultSize(2500, 2500)
                            .start(PICK_IMAGE_REQUEST_CODE);
                } else {
                    ImagePicker.with(SelectEffectForCoverPageNewActivity.this)
                            .galleryOnly()
                            .crop(1f, 1f)
                            .maxResultSize(2000, 2000)
                            .start(PICK_IMAGE_REQUEST_CODE);
                }

            }


            @Override
            public void onPermissionDenied() {
                Permission_Utility.anaylyze(SelectEffectForCoverPageNewActivity.this);
            }
        });
    }


    @Override
    public void onRequestPermissionsResult(
            int requestCode,
            String[] permissions,
            int[] grantResults) {

        // The super call runs first, then the grant results are forwarded unchanged to
        // Permission_Utility.handlePermissionResult.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        Permission_Utility.handlePermissionResult(
                SelectEffectForCoverPageNewActivity.this,
                requestCode,
                permissions,
                grantResults
        );
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker returns a result other than RESULT_OK, so nothing happens.
        if (resultCode == Activity.RESULT_OK && requestCode == PICK_IMAGE_REQUEST_CODE) {
            if (data != null) {
                Uri pick_uri = data.getData();
                ContentResolver contentResolver = getContentResolver();
                Bitmap photoMB = null;
                try {
                    // ImageDecoder exists only from API 28, so older devices use MediaStore
                    // getBitmap.
                    if (Build.VERSION.SDK_INT < 28) {
                        photoMB = MediaStore.Images.Media.getBitmap(contentResolver, pick_uri);

                    } else {
                        ImageDecoder.Source source = ImageDecoder.createSource(contentResolver, pick_uri);
                        // ImageDecoder may give a hardware-backed bitmap. Copying to ARGB_8888
                        // gives a software bitmap whose pixels can be read and drawn.
                        photoMB = ImageDecoder.decodeBitmap(source).copy(Bitmap.Config.ARGB_8888, false);

                    }
                } catch (Exception e) {
                    // Any decode error leaves photoMB null, and the null check below reports it.
                    e.printStackTrace();
                }


                if (photoMB == null) {
                    Toast.makeText(this, "Somthing went wrong!!", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Static handoff: the next activity reads the bitmap from this field instead of
                // from the intent.
                ImageToComicCoverImageNew.UserGalleryImage = photoMB;
                startActivity(new Intent(SelectEffectForCoverPageNewActivity.this, ImageToComicCoverImageNew.class)
                );
            }
        }

    }


    //-------------------------------------------For calculating storage size and cpu clock speed --------------------------------------------------//
    private double getCpuClockSpeed() {
        // The Linux cpufreq file reports kHz, so dividing by 1e6 gives GHz: 2841600 becomes
        // 2.8416. Only cpu0 is read. An empty file returns 0.0, and a read or parse error returns
        // 2.0.
        double cpuClockSpeedGHz = 0.0;

        try (FileReader fileReader = new FileReader(
                "/sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_max_freq");
             BufferedReader bufferedReader = new BufferedReader(fileReader)) {
            String line = bufferedReader.readLine();
            if (line != null) {
                long cpuClockSpeedHz = Long.parseLong(line.trim());
                cpuClockSpeedGHz = cpuClockSpeedHz / 1e6;
            }
        } catch (IOException | NumberFormatException e) {
            e.printStackTrace();
            cpuClockSpeedGHz = 2.0;
        }

        return cpuClockSpeedGHz;
    }

    private double readTotalStorageGb() {
        // Uses total size, not free space, of the data partition.
        StatFs statFs = new StatFs(Environment.getDataDirectory().getPath());
        long blockSize = statFs.getBlockSizeLong();
        long totalBlocks = statFs.getBlockCountLong();
        // 1024*1024*1024 is 1073741824, which fits in an int. For example, 4096-byte blocks ×
        // 31,250,000 blocks give 128,000,000,000 bytes, about 119.2 GB.
        return (double) (blockSize * totalBlocks) / (1024 * 1024 * 1024);
    }

    //--------------------------for male-----------------------//

    @Override
    public void onItemMaleClick(int position, VideoPlayerViewMaleHolder itemView) {
        // Passes the tap to the static play method of the male video list.
        VideoPlayerRecyclerViewMale.onclickPlayVideo(position,itemView);
    }

    @Override
    public void onClickMaleAiThumb(int position, List<CommonCoverPageModel> mediaObjects) {
        // Same flow as the female tap, only with gender "male".
        Utils.Gender= "male";
        ImageToComicCoverImageNew.EffectId=mediaObjects.get(position).getEffectId();


        prime = sharedpreference.getInAppPurchage("global_billing_lock_bool");
        checkcount = sharedpreference.isFeatureAvailableComicCover("checkcountforcomiccover");


        if (prime) {
            openGallery();
        } else {
            if (checkcount) {
                openGallery();

            } else {
                ShowPrimeFeatureDialog(getScreenShotView(findViewById(R.id.main)));
            }
        }
    }


    @Override
    public void onBackPressed () {
        // Back does not close the screen directly: finish is passed to the exit dialog as its
        // confirm action.
        Utils.showExitDialog(SelectEffectForCoverPageNewActivity.this, this::finish);


    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // On every focus change, the window is handed back to SystemUIHelper, so its system-UI
        // handling is applied again after dialogs or other windows take focus.
        SystemUIHelper.onWindowFocusChanged(getWindow(), hasFocus);
    }

    /**
     * Spreads spacing so that every column gets the same total horizontal inset. Integer division
     * is used throughout.
     */
    public static class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {
        private int spanCount;
        private int spacing;
        private boolean includeEdge;

        public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
            this.spanCount = spanCount;
            this.spacing = spacing;
            this.includeEdge = includeEdge;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(view); // item position
            // The column comes from the adapter position modulo spanCount, which assumes every
            // item spans a single cell.
            int column = position % spanCount; // item column

            if (includeEdge) {
                // With spanCount 3 and spacing 30, left and right come to 30/10, 20/20 and 10/30.
                // Each inner gap is 10+20=30, and both outer edges are 30.
                outRect.left = spacing - column * spacing / spanCount; // Apply left offset based on column
                outRect.right = (column + 1) * spacing / spanCount; // Apply right offset based on column

                if (position < spanCount) { // Top edge
                    outRect.top = spacing;
                }
                outRect.bottom = spacing; // Bottom edge
            } else {
                // With spanCount 3 and spacing 30, left and right come to 0/20, 10/10 and 20/0.
                // The outer edges are 0 and each inner gap is 20+10=30.
                outRect.left = spacing * column / spanCount; // Left offset based on column
                outRect.right = spacing - (column + 1) * spacing / spanCount; // Right offset based on column
                // The first row gets no top offset, so spacing appears only between rows.
                if (position >= spanCount) {
                    outRect.top = spacing; // Top offset for items that are not in the first row
                }
            }
        }
    }
}
