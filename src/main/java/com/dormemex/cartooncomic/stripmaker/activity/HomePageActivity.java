/*
 * Home screen of the comic maker. onCreate loads the layout, starts the AI background fetch, sets
 * up swipe-to-refresh, initialises ads and reads the purchase lock and permission-denial count.
 * After a one-second delay, initViews binds the views and setupClickListeners wires them. Content
 * rows are built from static lists on Splash_Activity. Each fetch method fills its list only when
 * the list is still unset, and retries once against a mirror URL if the primary URL fails. Clicks
 * first set OpenImagePickerTemplate. If an interstitial is ready, under the show limit and not
 * unlocked by purchase, the ad is shown and its dismissal callback opens the chosen screen.
 * Otherwise that screen opens directly. Picked gallery images are decoded here and handed to
 * EraseActivity through its static fields.
 */
package com.dormemex.cartooncomic.stripmaker.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageDecoder;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.StatFs;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.util.Log;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dormemex.cartooncomic.stripmaker.EraseActivity;
import com.dormemex.cartooncomic.stripmaker.R;
import com.dormemex.cartooncomic.stripmaker.activity.aicomicstory.AIComicCreatorActivity;
import com.dormemex.cartooncomic.stripmaker.MyDialog;
import com.dormemex.cartooncomic.stripmaker.UserIdentifier;
import com.dormemex.cartooncomic.stripmaker.activity.newuiforallactivity.activity.CreateCustomCreativeComicsLatestUI;
import com.dormemex.cartooncomic.stripmaker.activity.newuiforallactivity.adapter.CustomeFrameAdapterNew;
import com.dormemex.cartooncomic.stripmaker.activity.newuiforallactivity.adapter.RecyclerComicAdapterNew;
import com.dormemex.cartooncomic.stripmaker.activity.newuiforallactivity.adapter.RecyclerSingleAdapterNew;
import com.dormemex.cartooncomic.stripmaker.apiInterface.DataService;
import com.dormemex.cartooncomic.stripmaker.constant.RetrofitInstance;
import com.dormemex.cartooncomic.stripmaker.data.TextDataInfo;
import com.dormemex.cartooncomic.stripmaker.model.AIBackgroundDataModel;
import com.dormemex.cartooncomic.stripmaker.model.BgCategory_Model;
import com.dormemex.cartooncomic.stripmaker.model.Category_Model;
import com.dormemex.cartooncomic.stripmaker.model.Comic_Model;
import com.dormemex.cartooncomic.stripmaker.model.GetPackageAndApiLinkModel;
import com.dormemex.cartooncomic.stripmaker.model.SingleComic_Model;
import com.dormemex.cartooncomic.stripmaker.model.SingleComicsModel;
import com.dormemex.cartooncomic.stripmaker.utils.PerformanceEvaluator;
import com.dormemex.cartooncomic.stripmaker.utils.Sharedpreference;
import com.dormemex.cartooncomic.stripmaker.utils.TransferUtil;
import com.dormemex.cartooncomic.stripmaker.utils.Utils;
import com.github.dhaval2404.imagepicker.ImagePicker;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Most state that outlives this screen is static (ad count, route code, id) or lives in other
 * classes' statics (Splash_Activity lists, TextDataInfo, TransferUtil, EraseActivity). A new
 * instance therefore sees what earlier instances left behind in the same process.
 */
public class HomePageActivity extends AppCompatActivity {
    /**
     * Gallery button; its click sets route code 1, which leads to launchImagePicker either
     * directly or after the ad.
     */
    private ImageView open_gallery;

    /**
     * csMainL is a panel inside the included layout, and btnUnlock inside it opens
     * InAppPurchaseNew. The scroll listener hides csMainL when the purchase flag or the "readmore"
     * flag is set.
     */
    ConstraintLayout csMainL,btnUnlock;
    TextView tv_personal;
    /**
     * The row adapters are rebuilt on every horizontalList call, so these fields always point at
     * the most recent instances.
     */
    private RecyclerComicAdapterNew comicAdapter;
    private RecyclerSingleAdapterNew singleComicAdapter;
    /**
     * horizontalList assigns this twice, so afterwards it holds the "Creative Comics" adapter, not
     * the "Custom Comics" one.
     */
    private CustomeFrameAdapterNew customTemplateAdapter;

    private ImageView image_close;
    private TextView tVlistname,tv_all,tv_all_comics;

    LinearLayout newtemplate;
    RelativeLayout cartoonAiLayout;
    ScrollView scrollview;
    /**
     * Looping banner video. It is laid out over AI_comic_banner_image once playback is prepared,
     * and its click routes to AIComicCreatorActivity.
     */
    VideoView AI_comic_banner;
    String videoPath;
    /**
     * Width in pixels from the system display metrics. It is used as the banner width when the
     * video is prepared.
     */
    int screenWidth;
    /**
     * Recorded from the MediaPlayer in each onPrepared. The banner sizing itself uses screenWidth
     * and bannerHeight.
     */
    int videoWidth, videoHeight;
    /**
     * One params object shared by the video and the placeholder image, so both get the same size
     * and stay centred in their RelativeLayout parent.
     */
    RelativeLayout.LayoutParams layoutParams;
    private ImageView AI_comic_banner_image;
    private SwipeRefreshLayout swipeRefreshLayout;

    Sharedpreference prefHelper;
    SharedPreferences prefs;
    /**
     * Height of AI_comic_banner_image measured after its first layout pass. It stays 0 until that
     * pass runs.
     */
    int bannerHeight;

    /**
     * Static, so it counts shown interstitials across all instances in the process. Ads are loaded
     * and shown only while it is below 3.
     */
    public static int adShownCount = 0;
    public static int selectedCategory = 0;

    /**
     * Request code passed to ImagePicker.start and matched in onActivityResult to recognise the
     * picked image.
     */
    private static final int PICK_IMAGE_REQUEST_CODE = 234;
    /**
     * Static id that routes 1 to 3 of the ad dismissal callback reset to an empty string before
     * opening their screen.
     */
    public static String id;
    /**
     * Mirrors the "global_billing_lock_bool" purchase flag. It is re-read in onResume so a
     * purchase made elsewhere stops ad loading when the user returns.
     */
    boolean isLocked = false;



    /**
     * In-memory copy of the persisted "TwiceDenied" count. A value of 2 or more makes onCreate
     * show MyDialog.
     */
    private int denyCounter = 0;
    /**
     * Progress dialog that is dismissed, when non-null and showing, after template data arrives,
     * on template failure, when offline, or by the refresh timeout.
     */
    private Dialog dialog_progress;
    // Screen to open once the interstitial ad is dismissed
    public static int OpenImagePickerTemplate=0;

    /**
     * Builds the four horizontal rows (single comics, comics, custom templates, creative
     * templates), each with a fresh horizontal LinearLayoutManager and adapter. It runs from
     * initViews and again after template data arrives, so rows can appear after a late fetch.
     */
    private void horizontalList() {
        // Runs only if at least one of the two single-comic lists has been fetched. If both are
        // still null, no row is set up and newtemplate keeps its layout visibility.
        if (Splash_Activity.singlecomicArrayList != null || Splash_Activity.singlecomicArrayListold != null) {


            RecyclerView recyclerViewlist = findViewById(R.id.rv_single);
            recyclerViewlist.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
            singleComicAdapter = new RecyclerSingleAdapterNew(this);
            recyclerViewlist.setAdapter(singleComicAdapter);
            recyclerViewlist.invalidate();

            RecyclerView recyclerViewhorizontal = findViewById(R.id.rv_comic);
            recyclerViewhorizontal.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
            comicAdapter = new RecyclerComicAdapterNew(this);
            recyclerViewhorizontal.setAdapter(comicAdapter);
            recyclerViewhorizontal.invalidate();


            RecyclerView rvTemplates = findViewById(R.id.rv_custom);
            rvTemplates.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
            // Template section is shown only once rows are being built.
            newtemplate.setVisibility(View.VISIBLE);


            // Template frames come from TextDataInfo, not from the network. The string labels
            // which row the adapter serves.
            customTemplateAdapter = new CustomeFrameAdapterNew(TextDataInfo.GetCustomeTemplateFrameList(), this, "Custom Comics");
            rvTemplates.setAdapter(customTemplateAdapter);


            RecyclerView rvCreativesTemplate = findViewById(R.id.rv_creative);
            rvCreativesTemplate.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));


            // Same adapter class as the custom row, fed the creative frame list with a different
            // label.
            customTemplateAdapter = new CustomeFrameAdapterNew(TextDataInfo.GetCreativeCustomFrameList(), this, "Creative Comics");
            rvCreativesTemplate.setAdapter(customTemplateAdapter);
        }
    }
    /**
     * Depth-first delete: each child is removed before its parent, and the directory itself is
     * deleted last. For a tree dir/a/b.txt, the order is b.txt, then a, then dir. A plain file, or
     * anything that is not a directory, is deleted directly.
     */
    public static boolean deleteRecursive(File fileOrDirectory) {
        if (fileOrDirectory == null || !fileOrDirectory.isDirectory()) {
            return fileOrDirectory.delete();
        } else {
            // Child names come back relative, so each is joined to the parent in the loop.
            String[] children = fileOrDirectory.list();
            for (int i = 0; i < children.length; i++) {
                boolean success = deleteRecursive(new File(fileOrDirectory, children[i]));
                // Stops at the first failed delete and returns false, leaving the remaining
                // children and the parent in place.
                if (!success) return false;
            }
            // A directory can be removed only after all its children are gone, which is why this
            // comes after the loop.
            return fileOrDirectory.delete();
        }
    }

    /**
     * Fetches a list of API key/link pairs and saves the link for two known keys into appPrefs
     * under fixed preference keys. Unlike the other fetches it has no cache check, so every
     * refresh re-downloads it. appPrefs must already be assigned, which onCreate does before any
     * refresh can run.
     */
    private void fetchApiLinks(final String url) {
        RetrofitInstance apiClient = new RetrofitInstance();
        // Builds a Retrofit client for the given base URL and creates the DataService from it.
        Retrofit retrofit = RetrofitInstance.getRetrofitInstance(url);
        DataService service = retrofit.create(DataService.class);
        Call<GetPackageAndApiLinkModel> call = service.getCredentialsData();
        call.enqueue(new Callback<GetPackageAndApiLinkModel>() {
            @Override
            public void onResponse(Call<GetPackageAndApiLinkModel> call, Response<GetPackageAndApiLinkModel> response) {
                if (response.isSuccessful()) {
                    // A successful response is assumed to carry a body with a data list.
                    List<GetPackageAndApiLinkModel.DataItem> list = response.body().getData();
                    if (list.size() > 0) {

                        // Items with other keys are ignored. If a key appears twice, the later
                        // item's link overwrites the earlier one.
                        for (GetPackageAndApiLinkModel.DataItem ref : list) {
                            if (ref.getApiKey().equals("Stable_Diffusion_Text_To_Image_Model"))
                                appPrefs.setApiLinkForStableDifussion("locked_string_textToImage_ApiLink", ref.getApiIpLink());

                            if (ref.getApiKey().equals("Cre_Cartoonify_Caricature_Effects_Model"))
                                appPrefs.setApiLinkForEffect("EffectApiLink", ref.getApiIpLink());


                        }


                    }
                } else {

                    // Falls back to the mirror only when the failing URL is the primary one. The
                    // mirror call does not match this check, so there is at most one retry and no
                    // loop.
                    if (url.equals("https://data.example/Data/JsonFilesAll/"))
                        fetchApiLinks("https://json-mirror.example/");
                }
            }

            @Override
            public void onFailure(Call<GetPackageAndApiLinkModel> call, Throwable t) {
                // Network failures take the same single fallback as unsuccessful HTTP responses.
                if (url.equals("https://data.example/Data/JsonFilesAll/"))
                    fetchApiLinks("https://json-mirror.example/");

            }
        });
    }

    /**
     * Loads background categories into Splash_Activity.getBgCategoryList. When offline, it shows a
     * non-cancellable alert with only an Ok button.
     */
    private void fetchStoryData(final String url) {
        if (isNetworkAvailable(HomePageActivity.this)) {

            // Skipped once the list is set, so a pull-to-refresh does not re-download data that is
            // already held.
            if (Splash_Activity.getBgCategoryList == null) {
                DataService service = RetrofitInstance.getService(url);
                Call<BgCategory_Model> call = service.getBgData();
                call.enqueue(new Callback<BgCategory_Model>() {
                    @Override
                    public void onResponse(Call<BgCategory_Model> call, Response<BgCategory_Model> response) {
                        if (response.isSuccessful()) {
                            BgCategory_Model storyList = response.body();
                            if (storyList != null && storyList.getCateWallpaper() != null) {
                                // Stored only when both the body and its wallpaper list are
                                // non-null. Otherwise the list stays null and a later call fetches
                                // again.
                                Splash_Activity.getBgCategoryList = (ArrayList) storyList.getCateWallpaper();
                            }
                        } else {
                            // One retry against the mirror, only when the primary URL was used.
                            if (url.equals("http://data.example/Data/JsonFilesAll/Android/Studio/CartoonComicStripMaker/"))
                                fetchStoryData("https://json-mirror.example/Android/studio/Cartoon+Comic+Strip+Maker/");
                        }
                    }

                    @Override
                    public void onFailure(Call<BgCategory_Model> call, Throwable t) {
                        if (url.equals("http://data.example/Data/JsonFilesAll/Android/Studio/CartoonComicStripMaker/"))
                            fetchStoryData("https://json-mirror.example/Android/studio/Cartoon+Comic+Strip+Maker/");

                    }
                });
            }
        } else {
            androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(HomePageActivity.this);
            builder.setIcon(android.R.drawable.ic_dialog_alert).setTitle("Connection").setCancelable(false).setMessage("No Internet Connection,check your internet connection!").setPositiveButton("Ok", null).show();
        }
    }

    /**
     * Same pattern as fetchStoryData, but fills Splash_Activity.categoryCharacterArrayList from
     * the character categories.
     */
    private void fetchComicGroups(final String url) {
        if (isNetworkAvailable(HomePageActivity.this)) {

            if (Splash_Activity.categoryCharacterArrayList == null) {
                DataService service = RetrofitInstance.getService(url);
                Call<Category_Model> call = service.getCategoryData();
                call.enqueue(new Callback<Category_Model>() {
                    @Override
                    public void onResponse(Call<Category_Model> call, Response<Category_Model> response) {
                        if (response.isSuccessful()) {
                            Category_Model comicGroupList = response.body();
                            if (comicGroupList != null && comicGroupList.getCateCharacter() != null) {
                                // Stored only when both the body and the category list are
                                // present, so a partial body leaves the list null and a later
                                // refresh fetches again.
                                Splash_Activity.categoryCharacterArrayList = (ArrayList) comicGroupList.getCateCharacter();

                            }
                        } else {
                            if (url.equals("http://data.example/Data/JsonFilesAll/Android/Studio/CartoonComicStripMaker/"))
                                fetchComicGroups("https://json-mirror.example/Android/studio/Cartoon+Comic+Strip+Maker/");
                        }
                    }

                    @Override
                    public void onFailure(Call<Category_Model> call, Throwable t) {
                        if (url.equals("http://data.example/Data/JsonFilesAll/Android/Studio/CartoonComicStripMaker/"))
                            fetchComicGroups("https://json-mirror.example/Android/studio/Cartoon+Comic+Strip+Maker/");

                    }
                });
            }
        } else {
            androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(HomePageActivity.this);
            builder.setIcon(android.R.drawable.ic_dialog_alert).setTitle("Connection").setCancelable(false).setMessage("No Internet Connection,check your internet connection!").setPositiveButton("Ok", null).show();
        }
    }
    /**
     * Reads cpu0's maximum frequency from sysfs, which reports kHz, and converts it to GHz. For
     * example, a file value of 2400000 gives 2400000 / 1000000 = 2.4. An empty file or an
     * IOException leaves the result at 0.
     */
    private double readCpuMaxFreq() {
        double freq = 0;
        try {
            FileReader fr = new FileReader("/sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_max_freq");
            BufferedReader br = new BufferedReader(fr);
            String line = br.readLine();
            if (line != null) {
                freq = Double.parseDouble(line) / 1000000.0; // Convert to GHz
            }
            br.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return freq;
    }
    /**
     * Total size of the system root partition in GiB, computed as block size times block count
     * divided by 1024³. For example, 4096 bytes × 2,621,440 blocks = 10,737,418,240 bytes, which
     * gives 10.0.
     */
    private double readTotalStorageGb() {
        StatFs stat = new StatFs(Environment.getRootDirectory().getPath());
        long blockSize = stat.getBlockSizeLong();
        long totalBlocks = stat.getBlockCountLong();
        // Both factors are long, so the product is formed in long arithmetic before it is widened
        // to double.
        double totalStorageBytes = blockSize * totalBlocks;
        return totalStorageBytes / (1024.0 * 1024.0 * 1024.0); // Convert to GB
    }

    /**
     * Loads the single-comic list into Splash_Activity.singlecomicArrayList. That list is one of
     * the two that let horizontalList build its rows.
     */
    private void fetchCategoryData(final String url) {
        if (isNetworkAvailable(HomePageActivity.this)) {

            if (Splash_Activity.singlecomicArrayList == null) {
                DataService service = RetrofitInstance.getService(url);
                Call<SingleComicsModel> call = service.getSingleComicData();
                call.enqueue(new Callback<SingleComicsModel>() {
                    @Override
                    public void onResponse(Call<SingleComicsModel> call, Response<SingleComicsModel> response) {
                        if (response.isSuccessful()) {
                            SingleComicsModel categoryList = response.body();
                            if (categoryList != null) {
                                // Assigned without a null check on the array, so the list can be
                                // set to null by a body that lacks it, and the next refresh
                                // retries.
                                Splash_Activity.singlecomicArrayList = categoryList.getComicArray();
                            }
                        } else {
                            if (url.equals("http://data.example/Data/JsonFilesAll/Android/Studio/CartoonComicStripMaker/"))
                                fetchCategoryData("https://json-mirror.example/Android/studio/Cartoon+Comic+Strip+Maker/");
                        }
                    }

                    @Override
                    public void onFailure(Call<SingleComicsModel> call, Throwable t) {
                        if (url.equals("http://data.example/Data/JsonFilesAll/Android/Studio/CartoonComicStripMaker/"))
                            fetchCategoryData("https://json-mirror.example/Android/studio/Cartoon+Comic+Strip+Maker/");

                    }
                });
            }
        } else {
            androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(HomePageActivity.this);
            builder.setIcon(android.R.drawable.ic_dialog_alert).setTitle("Connection").setCancelable(false).setMessage("No Internet Connection,check your internet connection!").setPositiveButton("Ok", null).show();
        }
    }

    /**
     * Loads the older single-strip list into Splash_Activity.singlecomicArrayListold. When offline
     * it only shows a toast, unlike the dialog used by the sibling fetches.
     */
    private void fetchBannerData(final String url) {
        if (isNetworkAvailable(HomePageActivity.this)) {

            if (Splash_Activity.singlecomicArrayListold == null) {
                DataService service = RetrofitInstance.getService(url);
                Call<SingleComic_Model> call = service.getSingleFrameData();
                call.enqueue(new Callback<SingleComic_Model>() {
                    @Override
                    public void onResponse(Call<SingleComic_Model> call, Response<SingleComic_Model> response) {
                        if (response.isSuccessful()) {
                            SingleComic_Model bannerList = response.body();
                            if (bannerList != null && bannerList.getSingleStrip() != null) {
                                Splash_Activity.singlecomicArrayListold = (ArrayList) bannerList.getSingleStrip();
                            }
                        } else {
                            if (url.equals("http://data.example/Data/JsonFilesAll/Android/Studio/CartoonComicStripMaker/"))
                                fetchBannerData("https://json-mirror.example/Android/studio/Cartoon+Comic+Strip+Maker/");
                        }
                    }

                    @Override
                    public void onFailure(Call<SingleComic_Model> call, Throwable t) {
                        if (url.equals("http://data.example/Data/JsonFilesAll/Android/Studio/CartoonComicStripMaker/"))
                            fetchBannerData("https://json-mirror.example/Android/studio/Cartoon+Comic+Strip+Maker/");

                    }
                });
            }
        } else {
            Toast.makeText(getApplicationContext(), "No internet is available", Toast.LENGTH_SHORT).show();

        }
    }

    /**
     * True only when there is an active network and it reports connected. A missing active network
     * counts as offline.
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }


    /**
     * The view argument is not read. It opens the full single-comic list screen.
     */
    private void OpenSingleAll(View view) {

        Intent singleall = new Intent(this, SingleAll_Activity.class);
        startActivity(singleall);
    }

    private void OpenAllComics(View view) {
        Intent intent = new Intent(this, AllComicsStripActivity.class);
        startActivity(intent);
    }
    /**
     * Holds a loaded interstitial, or null. Null means nothing is ready, so the click handlers
     * navigate directly instead of showing an ad.
     */
    public com.google.android.gms.ads.interstitial.InterstitialAd interstitialAd;



    /**
     * Loads an interstitial for the ad unit id in the string resources. On load, it installs a
     * callback that, when the ad is dismissed or fails to show, opens the screen chosen by
     * OpenImagePickerTemplate and then loads the next ad. It is called from onResume and after
     * every dismissal.
     */
    private void loadInterstitialAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        com.google.android.gms.ads.interstitial.InterstitialAd.load(this, getResources().getString(R.string.interAds),adRequest,
                new com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull com.google.android.gms.ads.interstitial.InterstitialAd ad) {
                        // Stored before attaching the callback, so a click can show the ad as soon
                        // as this runs.
                        interstitialAd = ad;
                        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // Clear the ad, open the pending screen and load a new ad
                                interstitialAd = null;
                                // Route codes set by the click handlers and BitmapLoadTask: 1
                                // opens the image picker, 2 the single comic editor, 3
                                // ImageCollageActivity, 4 CustomCollageActivity, 5 the creative
                                // comics screen. Any other value, including 0 set by the banner
                                // click, opens AIComicCreatorActivity.
                                if(OpenImagePickerTemplate==1){
                                    // Only routes 1 to 3 clear id. Routes 4 and 5 and the AI route
                                    // leave it as it was.
                                    id = "";
                                    launchImagePicker();
                                }
                                else  if(OpenImagePickerTemplate==2){
                                    id = "";
                                    Intent intent;
                                    // The "NewTextToolAB" flag chooses which single-comic editor
                                    // opens. The same choice is made in BitmapLoadTask when no ad
                                    // is shown.
                                    if (appPrefs.getAbTesting("NewTextToolAB")) {
                                        intent = new Intent(HomePageActivity.this, SingleComicWithTextToolActivity.class);

                                    } else {
                                        intent = new Intent(HomePageActivity.this, SingleComicActivityNew.class);
                                    }
                                    // TextDataInfo.allselectedPosition must already be set by whoever
                                    // chose the comic; the editor receives it as the "position"
                                    // extra.
                                    intent.putExtra("position", TextDataInfo.allselectedPosition);
                                    startActivity(intent);
                                }
                                else  if(OpenImagePickerTemplate==3){
                                    id = "";
                                    Intent intent = new Intent(HomePageActivity.this, ImageCollageActivity.class);
                                    startActivity(intent);
                                }
                                 else  if(OpenImagePickerTemplate==4){
                                    Intent intent = new Intent(HomePageActivity.this, CustomCollageActivity.class);
                                    startActivity(intent);
                                }
                                 else  if(OpenImagePickerTemplate==5){
                                    Intent intent;
                                    if (appPrefs.getAbTesting("NewTextToolAB")) {
                                        intent = new Intent(HomePageActivity.this, CreateCustomCreativeComicsLatestUI.class);

                                    } else {
                                        intent = new Intent(HomePageActivity.this, CreateCustomCreativeComicsLatestUI.class);
                                    }
                                    startActivity(intent);
                                }
                                 else {
                                    // The fallthrough branch, so an unexpected route code still
                                    // lands on the AI creator.
                                    Intent in = new Intent(HomePageActivity.this, AIComicCreatorActivity.class);
                                    startActivity(in);
                                }


                                // Reloads no matter what adShownCount is. The click handlers
                                // re-check the count before showing, so an ad loaded past the
                                // limit is never shown by them.
                                loadInterstitialAd();
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                // Called when ad fails to show.
                                interstitialAd = null;
                                Log.d("TAG", "The ad failed to show.");
                                // Treats a failed show like a dismissal, so the pending screen
                                // still opens and a new ad is requested.
                                onAdDismissedFullScreenContent();
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                // Called when the ad is shown.
                                Log.d("TAG", "The ad was shown.");
                            }
                        });
                    }


                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        // Leaving the field null makes every gated click fall back to direct
                        // navigation.
                        interstitialAd = null;
                        String error = String.format("domain: %s, code: %d, message: %s", loadAdError.getDomain(), loadAdError.getCode(), loadAdError.getMessage());
                    }
                });
    }

    /**
     * With storage permission granted, it rates the device from CPU frequency and storage size and
     * caps the cropped gallery image accordingly. A score of 4 or more gives 3000×3000, exactly 3
     * gives 2500×2500, and anything lower gives 2000×2000. The result comes back to
     * onActivityResult under PICK_IMAGE_REQUEST_CODE. Without permission, it hands off to
     * Permission_Utility.anaylyze.
     */
    private void launchImagePicker() {
        if (Permission_Utility.checkPermission(this, null)) {
            double cpuFreq = readCpuMaxFreq();
            double storageGb = readTotalStorageGb();
            int score = PerformanceEvaluator.calculatePerformanceScore(cpuFreq, storageGb);
            System.out.println("Performanceeeeeeeeeee---> "+score);
            // Example: a score of 3 skips the first branch and caps the crop at 2500 pixels per
            // side.
            if (score >= 4)
                ImagePicker.with(this)
                        .galleryOnly()

                        .crop()
                        .maxResultSize(3000, 3000).start(PICK_IMAGE_REQUEST_CODE);
            else if (score == 3)
                ImagePicker.with(this)
                        .galleryOnly()

                        .crop()
                        .maxResultSize(2500, 2500).start(PICK_IMAGE_REQUEST_CODE);

            else
                ImagePicker.with(this)
                        .galleryOnly()
                        .crop()
                        .maxResultSize(2000, 2000).start(PICK_IMAGE_REQUEST_CODE);
        } else {
            Permission_Utility.anaylyze(this);
        }
    }

    /**
     * Starts all seven fetches at once. They are asynchronous, and each except fetchApiLinks skips
     * itself if its list is already held. The spinner and progress dialog are cleared after a
     * fixed 4 seconds, whether or not the responses have arrived.
     */
    public void refreshHomeData() {
        if (isNetworkAvailable(HomePageActivity.this)) {
            fetchComicGroups("http://data.example/Data/JsonFilesAll/Android/Studio/CartoonComicStripMaker/");
            fetchApiLinks("https://data.example/Data/JsonFilesAll/");
            fetchStoryData("http://data.example/Data/JsonFilesAll/Android/Studio/CartoonComicStripMaker/");
            fetchBannerData("http://data.example/Data/JsonFilesAll/Android/Studio/CartoonComicStripMaker/");
            fetchCategoryData("http://data.example/Data/JsonFilesAll/Android/Studio/CartoonComicStripMaker/");

            fetchTemplateData("http://data.example/Data/JsonFilesAll/Android/Studio/CartoonComicStripMaker/");
            fetchAdConfig("http://data.example/Data/JsonFilesAll/Android/Studio/CartoonComicStripMaker/");

            // Created on the UI thread, so the Runnable runs there and may touch the views.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (dialog_progress != null && dialog_progress.isShowing()) {
                        dialog_progress.dismiss();
                    }
                    swipeRefreshLayout.setRefreshing(false);
                }
            }, 4000);
        } else {
            // Offline dialog. "Close" finishes the home screen and "Refresh" re-runs this method,
            // which shows the dialog again if the device is still offline.
            new AlertDialog.Builder(this)
                    .setIcon(android.R.drawable.ic_dialog_alert)
                    .setTitle("Connection")
                    .setCancelable(false)
                    .setMessage("No Internet Connection, check your settings")
                    .setPositiveButton("Close", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            finish();
                        }
                    }).setNegativeButton("Refresh", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            refreshHomeData();
                        }
                    })
                    .show();
        }
    }



    /**
     * Despite its name, it fetches the AI background list into
     * Splash_Activity.GetAiBackgroundList. It runs only while that list is empty, so the list must
     * already be non-null. onCreate calls it directly and refreshHomeData calls it again.
     */
    public void fetchAdConfig(final String baseUrl) {
        if (isNetworkAvailable(HomePageActivity.this)) {
            if (Splash_Activity.GetAiBackgroundList.isEmpty()){
                DataService apiService = RetrofitInstance.getService(baseUrl);
                Call<AIBackgroundDataModel> call = apiService.getAiBackgroundData();
                call.enqueue(new Callback<AIBackgroundDataModel>() {
                    @Override
                    public void onResponse(Call<AIBackgroundDataModel> call, Response<AIBackgroundDataModel> response) {
                        if (response.isSuccessful()&& response.body()!=null){

                            // Clears the shared list, then replaces it only when the response has
                            // data. An empty response leaves the list empty, so the next call
                            // fetches again.
                            Splash_Activity.GetAiBackgroundList.clear();
                            if (response.body().getData()!=null&&!response.body().getData().isEmpty()){
                                Splash_Activity.GetAiBackgroundList=response.body().getData();
                            }
                        }
                        else {
                            // The usual single fallback to the mirror, also taken when a
                            // successful response has no body.
                            if (baseUrl.equals("http://data.example/Data/JsonFilesAll/Android/Studio/CartoonComicStripMaker/"))
                                fetchAdConfig("https://json-mirror.example/Android/studio/Cartoon+Comic+Strip+Maker/");

                        }
                    }
                    @Override
                    public void onFailure(Call<AIBackgroundDataModel> call, Throwable t) {
                        if (baseUrl.equals("http://data.example/Data/JsonFilesAll/Android/Studio/CartoonComicStripMaker/"))
                            fetchAdConfig("https://json-mirror.example/Android/studio/Cartoon+Comic+Strip+Maker/");
                    }
                });
            }


        } else {
            Toast.makeText(this, "No Internet Connectivity!", Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Click handler bound from the layout. It shows the same exit confirmation as the back button.
     */
    public  void headerHClick(View view ) {
        onBackPressed();
    }

    /**
     * Loads multi-frame comic templates into Splash_Activity.frameArrayList. It then builds two
     * nested lists, indexed by frame and then by image, with empty slots: null bitmaps in
     * mainImageArrayList and (null, null) pairs in NewMainAndMainFrontList. Finally it rebuilds
     * the rows.
     */
    public void fetchTemplateData(final String url) {
        if (isNetworkAvailable(HomePageActivity.this)) {

                if (Splash_Activity.frameArrayList==null) {
                    DataService service = RetrofitInstance.getService(url);
                    Call<Comic_Model> call = service.getMultipleFrameData();
                    call.enqueue(new Callback<Comic_Model>() {
                        @Override
                        public void onResponse(Call<Comic_Model> call, Response<Comic_Model> response) {
                            if (response.isSuccessful()) {
                                Comic_Model groupList =  response.body();
                                if(groupList != null && groupList.getComicMultipleFrame()!=null){
                                    Splash_Activity.frameArrayList = (ArrayList)groupList.getComicMultipleFrame();
                                    // Both nested lists are replaced, not appended to, so their
                                    // shape always matches the newly stored frame list.
                                    Splash_Activity.mainImageArrayList =new ArrayList<>();
                                    Splash_Activity.NewMainAndMainFrontList =new ArrayList<>();

                                    // Example: two frames with 3 and 1 images produce [[null,
                                    // null, null], [null]] and [[(null, null) ×3], [(null,
                                    // null)]].
                                    for (int i = 0; i < Splash_Activity.frameArrayList.size(); i++) {
                                        Splash_Activity.mainImageArrayList.add(new ArrayList<>());
                                        Splash_Activity.NewMainAndMainFrontList.add(new ArrayList<>());
                                        for (int j = 0; j < Splash_Activity.frameArrayList.get(i).getFrame().getImage().size(); j++) {
                                            Splash_Activity.mainImageArrayList.get(i).add(null);
                                            Splash_Activity.NewMainAndMainFrontList.get(i).add(new Pair<>(null,null));

                                        }
                                    }
                                }
                                if (dialog_progress != null && dialog_progress.isShowing()) {
                                    dialog_progress.dismiss();
                                }

                                // Runs on any successful response, even one without frames. The
                                // rows then rebuild from whatever lists are already set.
                                horizontalList();


                            } else {
                                if (url.equals("http://data.example/Data/JsonFilesAll/Android/Studio/CartoonComicStripMaker/"))
                                    fetchTemplateData("https://json-mirror.example/Android/studio/Cartoon+Comic+Strip+Maker/");

                            }
                        }

                        @Override
                        public void onFailure(Call<Comic_Model> call, Throwable t) {
                            if (url.equals("http://data.example/Data/JsonFilesAll/Android/Studio/CartoonComicStripMaker/"))
                                fetchTemplateData("https://json-mirror.example/Android/studio/Cartoon+Comic+Strip+Maker/");
                            // The progress dialog is closed on failure even while the mirror retry
                            // is still pending.
                            if (dialog_progress != null && dialog_progress.isShowing()) {
                                dialog_progress.dismiss();
                            }
                        }
                    });
                }

        } else {
            // Offline path: the progress dialog is closed before the connection alert appears.
            if (dialog_progress != null && dialog_progress.isShowing()) {
                dialog_progress.dismiss();
            }
            androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(HomePageActivity.this);
            builder.setIcon(android.R.drawable.ic_dialog_alert).setTitle("Connection").setCancelable(false).setMessage("No Internet Connection,check your internet connection!").setPositiveButton("Ok", null).show();
        }
    }

    /**
     * Handles the cropped gallery pick. It decodes the returned URI into a bitmap and passes it to
     * EraseActivity. Any decode exception is caught and reported with a toast.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == PICK_IMAGE_REQUEST_CODE) {
            Bitmap bitmap = null;
            if (data != null) {
                Uri uri = data.getData();

                ContentResolver contentResolver = getContentResolver();

                try {
                    // Below API 28 the MediaStore helper decodes. From 28 on, ImageDecoder is
                    // used.
                    if (Build.VERSION.SDK_INT < 28) {
                        bitmap = MediaStore.Images.Media.getBitmap(contentResolver, uri);
                    } else {
                        ImageDecoder.Source source = ImageDecoder.createSource(contentResolver, uri);
                        bitmap = ImageDecoder.decodeBitmap(source);
                        // ImageDecoder may return a hardware-backed bitmap whose pixels cannot be
                        // read directly. The copy gives a software ARGB_8888 bitmap instead.
                        bitmap = bitmap.copy(Bitmap.Config.ARGB_8888, false);
                    }
                } catch (Exception exception) {
                    exception.printStackTrace();
                    bitmap = null;
                }

                if (bitmap != null) {
                    // EraseActivity receives its input through static fields. The earlier
                    // processed and result bitmaps are cleared so leftovers from a previous edit
                    // are not shown.
                    EraseActivity.originalBitmap = bitmap;
                    EraseActivity.processedBitmap = null;
                    EraseActivity.resultBitmap = null;
                    EraseActivity.useHumanSegmentation = true;



                    Intent intent = new Intent(HomePageActivity.this, EraseActivity.class);
                    startActivityForResult(intent, 101);



                } else {
                    Toast.makeText(HomePageActivity.this, "Somthing went wrong!!", Toast.LENGTH_SHORT).show();
                }

            }
        } else if (resultCode == 64) {
            Log.e("error", ImagePicker.getError(data));
        }
    }

    /**
     * Asks before exiting. "Yes" resets TransferUtil's shared state, empties the cache directory
     * and finishes. The font is applied after show() because the dialog's message and button views
     * are looked up from its window only once it has been shown.
     */
    @Override
    public void onBackPressed() {
        Typeface franklin = Typeface.createFromAsset(getAssets(), "fonts/franklin-gothic-book.ttf");

        AlertDialog alertDialog = new AlertDialog.Builder(HomePageActivity.this).setMessage("Do you want to exit?").setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Resets the bitmap list, counter, input set and first-image flag so the next
                // session starts from an empty state.
                TransferUtil._feedfargmentBmp.clear();
                TransferUtil.count = 0;
                TransferUtil.setInput.clear();
                TransferUtil.isFirstImage = true;


                try {
                    // Cache deletion errors are caught so they cannot stop finish() from running.
                    clearCache();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                finish();
            }
        }).setNegativeButton("No", null).show();
        TextView textView = alertDialog.getWindow().findViewById(android.R.id.message);
        Button positiveButton = alertDialog.getWindow().findViewById(android.R.id.button1);
        Button negativebutton = alertDialog.getWindow().findViewById(android.R.id.button2);
        textView.setTypeface(franklin);
        positiveButton.setTypeface(franklin);
        negativebutton.setTypeface(franklin);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestFeature must come before setContentView, because window features cannot be
        // requested once content has been added.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.demo);
        screenWidth = Resources.getSystem().getDisplayMetrics().widthPixels;
        swipeRefreshLayout = findViewById(R.id.swipeRefreshLayout);
        // Starts the AI background fetch immediately, before the views are bound.
        fetchAdConfig("http://data.example/Data/JsonFilesAll/Android/Studio/CartoonComicStripMaker/");
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshHomeData();
            }
        });

        Utils.hideKeyboard(this);
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        // Assigned before the delayed view setup and before any fetch or ad callback that reads
        // it.
        appPrefs = new Sharedpreference(HomePageActivity.this);
        // When returning from story editing, the intent's "size" extra, defaulting to 0, becomes
        // TransferUtil.currentCount.
        if (StoryNewActivity.isEdit)
            TransferUtil.currentCount = this.getIntent().getIntExtra("size", 0);

        prefHelper = new Sharedpreference(this);
        isLocked = prefHelper.getInAppPurchage("global_billing_lock_bool");
        prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        // Two or more recorded permission denials bring up MyDialog at startup.
        denyCounter = prefs.getInt("TwiceDenied", 0);
        if (denyCounter >= 2) {
            new MyDialog(this, this).createDialog();
        }


        // Views are bound and wired one second after creation. Until then the view fields are
        // null, which is why onStart and onResume check the banner fields before using them.
        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {

                initViews();
                setupClickListeners();

            }
        }, 1000);

    }

    /**
     * Preference helper used by the ad, fetch and click code. It is assigned in onCreate.
     */
    private Sharedpreference appPrefs;

    /**
     * Expects two results, read then write. If both are granted after the counter had reached 2,
     * the counter is reset to 0. If both are granted otherwise, nothing changes. If either is
     * denied, the counter is set to 2, so the next onCreate shows MyDialog. The catch also covers
     * a results array with fewer than two entries.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        try {
            boolean readAllowed = grantResults[0] == PackageManager.PERMISSION_GRANTED;
            boolean writeAllowed = grantResults[1] == PackageManager.PERMISSION_GRANTED;
            if (readAllowed && writeAllowed) {
                if (!(denyCounter >= 2)) {
                    return;
                }
                denyCounter = 0;
                // commit writes synchronously, so the value is stored before the method returns.
                prefs.edit().putInt("TwiceDenied", denyCounter).commit();
            } else {
                denyCounter = 2;
                prefs.edit().putInt("TwiceDenied", denyCounter).commit();
            }
        } catch (Exception e) {
            e.getMessage();
        }
    }

    /**
     * Re-reads the purchase lock, keeps the placeholder image above the video until playback is
     * prepared, and re-registers the prepared listener. It loads an interstitial only for users
     * without the purchase and while fewer than 3 ads have been shown.
     */
    @Override
    protected void onResume() {
        super.onResume();
        isLocked = prefHelper.getInAppPurchage("global_billing_lock_bool");

        if (AI_comic_banner_image != null) {
            AI_comic_banner_image.bringToFront();
        }
        if (AI_comic_banner != null) {
            // Once the video is ready, both banner views are sized to the full screen width and
            // the measured image height, and the video is brought in front, looped and started.
            AI_comic_banner.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mediaPlayer) {
                    Log.d("CheckVideo", "Yes");
                    videoWidth = mediaPlayer.getVideoWidth();
                    videoHeight = mediaPlayer.getVideoHeight();
                    layoutParams.width = screenWidth;
                    layoutParams.height = bannerHeight;
                    AI_comic_banner.setLayoutParams(layoutParams);
                    AI_comic_banner_image.setLayoutParams(layoutParams);
                    AI_comic_banner.bringToFront();
                    mediaPlayer.setLooping(true);
                    AI_comic_banner.start();
                }
            });
        }
        if (!isLocked) {
            // Example: after the third shown ad, adShownCount is 3 and resuming no longer requests
            // ads.
            if (adShownCount < 3) {
                loadInterstitialAd();
            }
        }
    }

    /**
     * Registers the same prepared listener as onResume. Whichever registration runs last is the
     * one the VideoView keeps.
     */
    @Override
    protected void onStart() {
        super.onStart();
        if (AI_comic_banner_image != null) {
            AI_comic_banner_image.bringToFront();
        }
        if (AI_comic_banner != null) {
            AI_comic_banner.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mediaPlayer) {
                    Log.d("CheckVideo", "Yes");
                    videoWidth = mediaPlayer.getVideoWidth();
                    videoHeight = mediaPlayer.getVideoHeight();
                    layoutParams.width = screenWidth;
                    layoutParams.height = bannerHeight;
                    AI_comic_banner.setLayoutParams(layoutParams);
                    AI_comic_banner_image.setLayoutParams(layoutParams);
                    AI_comic_banner.bringToFront();
                    mediaPlayer.setLooping(true);
                    AI_comic_banner.start();
                }
            });
        }
    }

    /**
     * Needs initViews to have run first, since every view field used here is bound there. The two
     * are called together after the startup delay.
     */
    public void setupClickListeners() {
        tv_all.setOnClickListener(v -> OpenSingleAll(v));
        tv_all_comics.setOnClickListener(v -> OpenAllComics(v));

        open_gallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The route is set before showing, because the dismissal callback reads it to
                // decide what to open.
                OpenImagePickerTemplate=1;
                // An ad is shown only when one is loaded, fewer than 3 have been shown and the
                // purchase flag is off. Example: with adShownCount at 2 the ad shows and the count
                // becomes 3, and the next tap opens the picker directly.
                if (interstitialAd != null && adShownCount <3 && !appPrefs.getInAppPurchage("global_billing_lock_bool")) {
                    interstitialAd.show(HomePageActivity.this);
                    adShownCount++;
                }
                else
                    launchImagePicker();
            }
        });
        AI_comic_banner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Route 0 falls to the default branch of the dismissal callback, which opens
                // AIComicCreatorActivity.
                OpenImagePickerTemplate=0;
                if (interstitialAd != null && adShownCount <3 && !appPrefs.getInAppPurchage("global_billing_lock_bool")) {
                    interstitialAd.show(HomePageActivity.this);
                    adShownCount++;
                }
                else {
                    Intent in = new Intent(HomePageActivity.this, AIComicCreatorActivity.class);
                    startActivity(in);
                }

            }
        });
        image_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Persisting "readmore" keeps the panel hidden, because the scroll listener checks
                // this flag.
                appPrefs.checkreadMore("readmore", true);
                csMainL.setVisibility(View.GONE);
            }
        });
        btnUnlock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(HomePageActivity.this, InAppPurchaseNew.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });
        // Panel visibility is recomputed on every scroll change, so it is shown only while neither
        // the purchase flag nor the "readmore" flag is set.
        scrollview.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                if (appPrefs.getInAppPurchage("global_billing_lock_bool") || appPrefs.getReadMore("readmore")) {
                    csMainL.setVisibility(View.GONE);
                } else {
                    csMainL.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Binds all views, scrolls to the top, measures the banner height once, points the banner
     * video at a raw resource, applies the font and shows or hides the AI section. It ends by
     * building the rows from whatever data is already loaded.
     */
    public void initViews() {
        Typeface franklin = Typeface.createFromAsset(getAssets(), "fonts/franklin-gothic-book.ttf");
        AI_comic_banner_image = findViewById(R.id.AI_comic_banner_image);
        cartoonAiLayout = findViewById(R.id.cartoonAiLayout);
        open_gallery = findViewById(R.id.open_gallery);
        AI_comic_banner = findViewById(R.id.AI_comic_banner);
        tv_personal = findViewById(R.id.tv_personal);
        View childLayout = findViewById(R.id.yourIncludedLayout);
        // These three views belong to the included layout, so they are looked up inside it rather
        // than from the activity root.
        csMainL = childLayout.findViewById(R.id.csMainL);
        btnUnlock = childLayout.findViewById(R.id.btnUnlock);
        image_close = childLayout.findViewById(R.id.closeIcon);
        tv_personal.requestFocus();
        scrollview = findViewById(R.id.scrollview);
        // Posted so the scroll runs after the layout pass, when the content height is known.
        scrollview.post(new Runnable() {
            @Override
            public void run() {
                scrollview.scrollTo(0, 0); // Scroll to the top
            }
        });
        // Starts as wrap_content and centred. onPrepared later sets its width and height before
        // applying it to both banner views.
        layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        // One-shot listener that removes itself on first layout, so bannerHeight is captured once
        // from the image's laid-out height.
        AI_comic_banner_image.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                AI_comic_banner_image.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                bannerHeight = AI_comic_banner_image.getHeight();
            }
        });

        // The video URI is built from the package name and a numeric resource id in the
        // android.resource scheme.
        videoPath = "android.resource://" + getPackageName() + "/2131820544";
        AI_comic_banner.setVideoURI(Uri.parse(videoPath));
        // Keeps the still image on top so it covers the video until onPrepared brings the video
        // forward.
        AI_comic_banner_image.bringToFront();
        if (AI_comic_banner != null) {
            AI_comic_banner.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mediaPlayer) {
                    Log.d("CheckVideo", "Yes");
                    videoWidth = mediaPlayer.getVideoWidth();
                    videoHeight = mediaPlayer.getVideoHeight();
                    layoutParams.width = screenWidth;
                    layoutParams.height = bannerHeight;
                    AI_comic_banner.setLayoutParams(layoutParams);
                    AI_comic_banner_image.setLayoutParams(layoutParams);
                    AI_comic_banner.bringToFront();
                    mediaPlayer.setLooping(true);
                    AI_comic_banner.start();
                }
            });
        }

        tVlistname = (TextView) findViewById(R.id.tVlistname);

        // Shows the story name from TransferUtil with a trailing space.
        tVlistname.setText(TransferUtil.storyname + " ");

        tVlistname.setTypeface(franklin);
        tv_all = (TextView) findViewById(R.id.tv_all);
        tv_all_comics = (TextView) findViewById(R.id.tv_all_comics);

        newtemplate = findViewById(R.id.newtemplate);

        tv_all.setTypeface(franklin);
        tv_all_comics.setTypeface(franklin);


        TextView tv_first = findViewById(R.id.tv_first);
        TextView tv_second = findViewById(R.id.tv_second);
        TextView tv_third = findViewById(R.id.tv_third);
        TextView tv_personal = findViewById(R.id.tv_personal);
        tv_first.setTypeface(franklin);
        tv_second.setTypeface(franklin);
        tv_third.setTypeface(franklin);
        tv_personal.setTypeface(franklin);
        // The AI comic section's visibility depends on UserIdentifier's check.
        UserIdentifier rmc = new UserIdentifier();
        // When performActionBasedOnUserInfo() returns true, the AI comic section is hidden.
        if (rmc.performActionBasedOnUserInfo()) {
            cartoonAiLayout.setVisibility(View.GONE);
        } else {
            cartoonAiLayout.setVisibility(View.VISIBLE);

        }
        // Builds the rows immediately if data is already cached. Otherwise fetchTemplateData
        // rebuilds them when its response arrives.
        horizontalList();


    }


    /**
     * Deletes the app cache directory, including the directory itself, through deleteRecursive.
     * Any exception is ignored.
     */
    public void clearCache() {
        try {
            File dir = getCacheDir();
            if (dir != null && dir.isDirectory()) {
                deleteRecursive(dir);
            }
        } catch (Exception e) {

        }
    }

    /**
     * Downloads one image from a URL off the main thread while a non-cancellable progress dialog
     * is shown. On success it stores the bitmap in TextDataInfo.getSingleComicMainBm and opens the
     * single comic editor, either through the interstitial with route 2 or directly. It must be
     * created on the UI thread, since the constructor shows the dialog.
     */
    public class BitmapLoadTask extends AsyncTask<String, Void, Bitmap> {
        Context context;
        Bitmap bitmap;
        ProgressDialog progressDialog;

        public BitmapLoadTask(Context context) {
            this.context = context;
            progressDialog = new ProgressDialog(HomePageActivity.this);
            progressDialog.setMessage("Loading...");
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        @Override
        protected Bitmap doInBackground(String... urls) {
            String url = urls[0];
            bitmap = null;
            // try-with-resources closes the URL stream even if decoding fails.
            try (InputStream inputStream = new URL(url).openStream()) {
                bitmap = BitmapFactory.decodeStream(inputStream);
            } catch (IOException e) {
                e.printStackTrace();
            }
            return bitmap;
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            super.onPostExecute(bitmap);
            progressDialog.dismiss();
            if (bitmap != null) {
                // The editor reads the downloaded bitmap from this static field, so it is set
                // before any navigation happens.
                TextDataInfo.getSingleComicMainBm = bitmap;
                if (interstitialAd != null && adShownCount <3 && !appPrefs.getInAppPurchage("global_billing_lock_bool")) {
                    // Route 2 is set before showing so the dismissal callback opens the editor
                    // with the same A/B choice and position as the direct branch.
                    OpenImagePickerTemplate=2;
                    interstitialAd.show(HomePageActivity.this);
                    adShownCount++;
                }
                else {
                    Intent intent;
                    if (appPrefs.getAbTesting("NewTextToolAB")) {
                        intent = new Intent(HomePageActivity.this, SingleComicWithTextToolActivity.class);

                    } else {
                        intent = new Intent(HomePageActivity.this, SingleComicActivityNew.class);
                    }
                    // The editor receives TextDataInfo.allselectedPosition, which must already be
                    // set by the caller that chose the comic.
                    intent.putExtra("position", TextDataInfo.allselectedPosition);
                    startActivity(intent);
                }


            } else {
                Toast.makeText(HomePageActivity.this, "Internet connection problem!", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
