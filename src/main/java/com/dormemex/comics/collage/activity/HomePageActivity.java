/*
 * Runs the home screen. It loads catalog lists into static fields of Splash_Activity, using a
 * primary base URL first and a fallback base URL once if that fails. Once data is present it
 * builds the horizontal RecyclerView rows and plays a looping banner video. Taps on the gallery
 * button and the banner, and a finished BitmapLoadTask, pass through an interstitial gate: the
 * static pendingAction is set first, and the dismissal callback in loadInterstitialAd reads it to
 * decide which screen to open. onCreate delays initViews and setClickListeners by 1000 ms, so
 * views and listeners are not ready during the first second.
 */
package com.dormemex.comics.collage.activity;

import android.app.ActivityManager;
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

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import model.ApiLinkResponse;
import model.CartoonModels;
import model.ComicCatalog;
import model.ComicList;
import model.FrameResponse;
import model.PageResponse;
import model.StyleResponse;

import com.dormemex.cartooncomic.stripmaker.R;
import com.dormemex.comics.collage.EraseActivity;
import com.dormemex.comics.collage.activity.aicomicstory.AIComicCreatorActivity;
import com.dormemex.comics.collage.data.CalloutAssets;
import com.google.android.gms.ads.MobileAds;

import dc.b0_2;
import dc.b_2;
import dc.d_2;

import util.FileUtils;
import util.PrefsHelper;
import util.ScreenUtils;
import util.StoryState;

import h4.f_2;
import h4.j_2;
import h4.k_2;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;

import dialog.PermissionDialog;

import permission.PermissionHelper;

import s4.a_2;

import adapter.ComicAdapter;
import adapter.CustomAdapter;
import adapter.SingleAdapter;

import api.ApiService;

import network.ApiClient;

public class HomePageActivity extends AppCompatActivity {
    /**
     * Default SharedPreferences. They hold "TwiceDenied", which onCreate reads and
     * onRequestPermissionsResult writes.
     */
    SharedPreferences prefs;
    /**
     * Values used here are 1 for gallery, 2 for single comic, 3 for ImageCollageActivity, 4 for
     * CustomCollageActivity and 5 for CreateCustomFrame. Any other value, including the 0 set by a
     * banner tap, opens AIComicCreatorActivity. The field is static, so it is shared by every
     * instance of this activity.
     */
    public static int pendingAction; // action to run after the interstitial is dismissed
    /**
     * Set to "" only in the dismissal branches for actions 1, 2 and 3.
     */
    public static String pendingData;
    VideoView bannerVideo;

    /**
     * videoWidth and videoHeight are taken from the player in onPrepared. screenWidth comes from
     * the system display metrics in onCreate. bannerHeight is filled by the first layout pass of
     * aiBannerImage and stays 0 until that pass runs.
     */
    int videoWidth, videoHeight, screenWidth, bannerHeight;
    private SwipeRefreshLayout refreshLayout;
    /**
     * One params object is shared by bannerVideo and aiBannerImage. It is created in initViews, so
     * every onPrepared listener depends on initViews having run.
     */
    RelativeLayout.LayoutParams bannerLayoutParams;
    /**
     * Two helpers on the same context. Both read the flag "global_billing_lock_bool":
     * billingSettings feeds billingLocked, and appSettings is read directly by each ad gate.
     */
    PrefsHelper appSettings, billingSettings;

    RelativeLayout aiLayout;
    LinearLayout templateLayout;

    TextView personalText;
    private Dialog loadingDialog;
    /**
     * Loaded from "TwiceDenied". A value of 2 or more makes onCreate show PermissionDialog.
     */
    private int permissionDenyCount = 0;
    private ImageView aiBannerImage, galleryButton;
    ScrollView mainScrollView;
    private TextView listNameText, viewAllSingleText, viewAllComicsText;
    String bannerVideoUri;

    /**
     * Null until a load succeeds, and reset to null after dismissal, after a failed show, and
     * after a failed load. Every gate checks for non-null before calling e.
     */
    public a_2 interstitialAd;

    /**
     * Static counter, incremented each time a gate calls e. Gates stop showing at 3, and onResume
     * stops loading at 3. It keeps counting for as long as the class stays loaded.
     */
    public static int adShowCount;
    public static int sessionCounter;

    private CustomAdapter customAdapter;
    private SingleAdapter singleAdapter;
    private ComicAdapter comicAdapter;

    /**
     * Refreshed in onCreate and onResume and used only by the load check in onResume. The click
     * gates read the preference again instead.
     */
    boolean billingLocked;

    /**
     * Builds rows only when bannerList or styleList is non-null; either one is enough. It runs
     * from initViews and again after each successful pages response, and each run creates new
     * adapters in place of the previous ones.
     */
    private void setupLists() {
        if (Splash_Activity.bannerList != null || Splash_Activity.styleList != null) {

            RecyclerView singleRv = findViewById(R.id.rv_single);
            singleRv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
            singleAdapter = new SingleAdapter(this);
            singleRv.setAdapter(singleAdapter);
            singleRv.invalidate();

            RecyclerView comicRv = findViewById(R.id.rv_comic);
            comicRv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
            comicAdapter = new ComicAdapter(this);
            comicRv.setAdapter(comicAdapter);
            comicRv.invalidate();

            RecyclerView customRv = findViewById(R.id.rv_custom);
            customRv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
            // The template section becomes visible only when there is data to build the rows.
            templateLayout.setVisibility(View.VISIBLE);
            customAdapter = new CustomAdapter(CalloutAssets.getCustomItems(), this);
            customRv.setAdapter(customAdapter);

            RecyclerView creativeRv = findViewById(R.id.rv_creative);
            creativeRv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
            // The field is reassigned, so customAdapter ends up pointing at the creative row's
            // adapter. The custom row keeps its own adapter through its RecyclerView.
            customAdapter = new CustomAdapter(CalloutAssets.getCreativeItems(), this);
            creativeRv.setAdapter(customAdapter);
        }
    }

    /**
     * Deletes depth first and returns the result of deleting the given path itself. For example, a
     * directory d holding folder a, which holds file x, deletes x, then a, then d. A null argument
     * skips the directory branch.
     */
    public static boolean deleteRecursive(File fileOrDirectory) {
        if (fileOrDirectory != null && fileOrDirectory.isDirectory()) {
            // Delete all files and subdirectories within the directory
            String[] children = fileOrDirectory.list();
            // Children are removed before their parent because File.delete only removes a
            // directory that is empty.
            for (int i = 0; i < children.length; i++) {
                boolean success = deleteRecursive(new File(fileOrDirectory, children[i]));
                // Stops at the first child that cannot be deleted and returns false, leaving the
                // remaining siblings and the parent in place.
                if (!success) {
                    return false;
                }
            }
        }

        // Delete the file or empty directory
        return fileOrDirectory.delete();
    }

    /**
     * Downloads one image from a URL. On success it stores the image in
     * CalloutAssets.selectedBitmap and opens SingleComicActivity, either directly or after the
     * interstitial through pendingAction 2.
     */
    public class BitmapLoadTask extends AsyncTask<String, Void, Bitmap> {
        Bitmap bitmap;
        Context context;
        ProgressDialog progressDialog;

        public BitmapLoadTask(Context context) {
            this.context = context;
            // The dialog is shown from the constructor, so it appears as soon as the task is
            // created and is dismissed only in onPostExecute. Because the dialog is
            // non-cancelable, the user has to wait for the task.
            progressDialog = new ProgressDialog(HomePageActivity.this);
            progressDialog.setMessage("Loading...");
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        @Override
        protected Bitmap doInBackground(String... strArr) {
            // Only the first argument is used as the URL.
            String str = strArr[0];
            this.bitmap = null;
            // try-with-resources closes the stream. An IOException, or data that BitmapFactory
            // cannot decode, leaves bitmap null, which onPostExecute reports with a toast.
            try (InputStream inputStream = new URL(str).openStream()) {
                this.bitmap = BitmapFactory.decodeStream(inputStream);
            } catch (IOException iOException) {
                iOException.printStackTrace();
            }
            return this.bitmap;
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            super.onPostExecute(bitmap);
            progressDialog.dismiss();
            // A null result means the download or decode failed.
            if (bitmap != null) {
                CalloutAssets.selectedBitmap = bitmap;
                BubbleActivity.allowStickerTouch = false;
                // Check if ad is ready
                if (interstitialAd != null && adShowCount < 3 && !appSettings.getBoolean("global_billing_lock_bool")) {
                    pendingAction = 2; // Store the action to perform after ad dismiss
                    // The gate above requires a loaded ad, fewer than 3 shows and no billing lock.
                    // The counter rises only on the path that calls e.
                    interstitialAd.e(HomePageActivity.this);
                    adShowCount++;
                } else {
                    // Open the comic directly
                    Intent intent = new Intent(HomePageActivity.this, SingleComicActivity.class)
                            .putExtra("position", CalloutAssets.selectedPosition);
                    // Fallback path used when no ad is shown; it opens the same screen that
                    // pendingAction 2 opens after the ad.
                    startActivity(intent);
                }
            } else {
                Toast.makeText(HomePageActivity.this, "Internet connection problem!", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Fetches named API links and stores two of them by exact name match: the text-to-image link
     * with putLockedString and the effect link with putString. For example, if the primary base
     * fails, the method calls itself with the fallback base. If that also fails, str no longer
     * equals the primary, so it stops after one retry.
     */
    private void fetchApiLinks(String str) {
        new ApiClient();
        b_2<ApiLinkResponse> fetchedlink = ApiClient.getRetrofit(str).c(ApiService.class).getApiLinks();
        fetchedlink.P(new d_2<ApiLinkResponse>() {
            @Override
            public void a(b_2<ApiLinkResponse> call, b0_2<ApiLinkResponse> response) {
                // a receives the response and b receives a Throwable. Only a response for which
                // d() is true is read.
                if (response.d()) {
                    Iterator it = response.a().getLinks().iterator();
                    while (it.hasNext()) {
                        ApiLinkResponse.Entry entry = (ApiLinkResponse.Entry) it.next();
                        // Matches are exact and case-sensitive, and other entries are ignored. If
                        // the same name appears twice, the later link overwrites the earlier one.
                        if (entry.getName().equals("Stable_Diffusion_Text_To_Image_Model")) {
                            appSettings.putLockedString("locked_string_textToImage_ApiLink", entry.getLink());
                        }
                        if (entry.getName().equals("Cre_Cartoonify_Caricature_Effects_Model")) {
                            appSettings.putString("EffectApiLink", entry.getLink());
                        }
                    }
                } else if (str.equals("https://data.example/Data/Json/")) {
                    // Fallback for a response that arrives without d() being true.
                    fetchApiLinks("https://files.example/");
                }
            }

            @Override
            public void b(b_2<ApiLinkResponse> call, Throwable th) {
                // Fallback for a call that fails with a Throwable.
                if (str.equals("https://data.example/Data/Json/")) {
                    fetchApiLinks("https://files.example/");
                }
            }
        });
    }

    /**
     * Despite the name, this fills Splash_Activity.frameList from getFrames. It does nothing if
     * the list is already set, so cached frames are not fetched again. It uses the same single
     * retry on the fallback base as fetchApiLinks.
     */
    private void fetchBannerList(String str) {
        if (isNetworkAvailable(this)) {
            // A non-null frameList counts as cached. The list is stored only when both the body
            // and its frames are non-null, so a later call tries again otherwise.
            if (Splash_Activity.frameList == null) {
                b_2<FrameResponse> call = ApiClient.getService(str).getFrames();
                call.P(new d_2<FrameResponse>() {
                    @Override
                    public void a(b_2<FrameResponse> call, b0_2<FrameResponse> response) {
                        if (response.d()) {
                            FrameResponse frameResponse = (FrameResponse) response.a();
                            if (frameResponse != null && frameResponse.getFrames() != null) {
                                // The cast stores the returned list as Splash_Activity.frameList.
                                Splash_Activity.frameList = (ArrayList) frameResponse.getFrames();
                            }
                        } else if (str.equals("https://data.example/Data/Json/Android/Publisher/ComicStripApp/")) {
                            fetchBannerList("https://files.example/Android/publisher/Comic+Strip+App/");
                        }
                    }

                    @Override
                    public void b(b_2<FrameResponse> call, Throwable th) {
                        if (str.equals("https://data.example/Data/Json/Android/Publisher/ComicStripApp/")) {
                            fetchBannerList("https://files.example/Android/publisher/Comic+Strip+App/");
                        }
                    }
                });
            }
        } else {
            // Offline, a non-cancelable alert appears whose Ok button only closes it. No retry is
            // scheduled.
            new androidx.appcompat.app.AlertDialog.Builder(this).setIcon(17301543).setTitle("Connection").setCancelable(false).setMessage("No Internet Connection,check your internet connection!").setPositiveButton("Ok", null).show();
        }
    }

    /**
     * Fills Splash_Activity.comicList from getComicList, skipping the request when the list is
     * already set. It uses the same primary-then-fallback retry as the other fetch methods.
     */
    private void fetchStripList(String str) {
        if (isNetworkAvailable(this)) {
            if (Splash_Activity.comicList == null) {
                b_2<ComicList> call = ApiClient.getService(str).getComicList();
                call.P(new d_2<ComicList>() {
                    @Override
                    public void a(b_2<ComicList> call, b0_2<ComicList> response) {
                        if (response.d()) {
                            ComicList comicList = (ComicList) response.a();
                            if (comicList != null && comicList.getComics() != null) {
                                Splash_Activity.comicList = (ArrayList) comicList.getComics();
                            }
                        } else if (str.equals("https://data.example/Data/Json/Android/Publisher/ComicStripApp/")) {
                            fetchStripList("https://files.example/Android/publisher/Comic+Strip+App/");
                        }
                    }

                    @Override
                    public void b(b_2<ComicList> call, Throwable th) {
                        if (str.equals("https://data.example/Data/Json/Android/Publisher/ComicStripApp/")) {
                            fetchStripList("https://files.example/Android/publisher/Comic+Strip+App/");
                        }
                    }
                });
            }
        } else {
            new androidx.appcompat.app.AlertDialog.Builder(this).setIcon(17301543).setTitle("Connection").setCancelable(false).setMessage("No Internet Connection,check your internet connection!").setPositiveButton("Ok", null).show();
        }
    }

    /**
     * Reads the first line of the cpu0 maximum-frequency file, which the kernel reports in kHz,
     * and converts it to GHz. For example, 2400000 becomes 2.4. It returns 0.0 when the file
     * cannot be opened or read, or when the first line is null.
     */
    private double readCpuMaxFreq() {
        double d = 0.0d;
        try {
            // This is a fixed sysfs path for cpu0 only.
            FileReader fileReader = new FileReader("/sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_max_freq");
            BufferedReader bufferedReader = new BufferedReader(fileReader);
            String readLine = bufferedReader.readLine();
            if (readLine != null) {
                // Dividing by 1,000,000 turns kHz into GHz.
                d = Double.parseDouble(readLine) / 1000000.0d;
            }
            bufferedReader.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return d;
    }

    /**
     * Returns the size of the system root partition in GiB, as block size times block count
     * divided by 2^30. For example, 4096 × 1,000,000 bytes is 4.096e9, which gives about 3.81.
     */
    private double readTotalStorageGb() {
        StatFs statFs = new StatFs(Environment.getRootDirectory().getPath());
        // The product is computed in long before the conversion to double.
        return ((double) (statFs.getBlockSizeLong() * statFs.getBlockCountLong())) / 1.073741824E9d;
    }

    /**
     * Fills Splash_Activity.bannerList from getBanners, skipping the request when the list is
     * already set. It uses the same single fallback retry as the other fetch methods.
     */
    private void fetchCartoonList(String str) {
        if (isNetworkAvailable(this)) {
            if (Splash_Activity.bannerList == null) {
                b_2<ComicCatalog> call = ApiClient.getService(str).getBanners();
                call.P(new d_2<ComicCatalog>() {
                    @Override
                    public void a(b_2<ComicCatalog> call, b0_2<ComicCatalog> response) {
                        if (response.d()) {
                            ComicCatalog comicCatalog = (ComicCatalog) response.a();
                            if (comicCatalog != null) {
                                // Unlike the other list fetches, this one has no null check on the
                                // list itself. A null banner list from the body is stored as null,
                                // so the next call fetches again.
                                Splash_Activity.bannerList = comicCatalog.getBanners();
                            }
                        } else if (str.equals("https://data.example/Data/Json/Android/Publisher/ComicStripApp/")) {
                            fetchCartoonList("https://files.example/Android/publisher/Comic+Strip+App/");
                        }
                    }

                    @Override
                    public void b(b_2<ComicCatalog> call, Throwable th) {
                        if (str.equals("https://data.example/Data/Json/Android/Publisher/ComicStripApp/")) {
                            fetchCartoonList("https://files.example/Android/publisher/Comic+Strip+App/");
                        }
                    }
                });
            }
        } else {
            new androidx.appcompat.app.AlertDialog.Builder(this).setIcon(17301543).setTitle("Connection").setCancelable(false).setMessage("No Internet Connection,check your internet connection!").setPositiveButton("Ok", null).show();
        }
    }

    /**
     * Fills Splash_Activity.styleList from getStyles, only when it is null. When offline it shows
     * a toast rather than the blocking alert used by its sibling methods.
     */
    private void fetchCreativeList(String str) {
        if (isNetworkAvailable(this)) {
            if (Splash_Activity.styleList == null) {
                b_2<StyleResponse> call = ApiClient.getService(str).getStyles();
                call.P(new d_2<StyleResponse>() {
                    @Override
                    public void a(b_2<StyleResponse> call, b0_2<StyleResponse> response) {
                        if (response.d()) {
                            StyleResponse styleResponse = (StyleResponse) response.a();
                            if (styleResponse != null && styleResponse.getStyles() != null) {
                                Splash_Activity.styleList = (ArrayList) styleResponse.getStyles();
                            }
                        } else if (str.equals("https://data.example/Data/Json/Android/Publisher/ComicStripApp/")) {
                            fetchCreativeList("https://files.example/Android/publisher/Comic+Strip+App/");
                        }
                    }

                    @Override
                    public void b(b_2<StyleResponse> call, Throwable th) {
                        if (str.equals("https://data.example/Data/Json/Android/Publisher/ComicStripApp/")) {
                            fetchCreativeList("https://files.example/Android/publisher/Comic+Strip+App/");
                        }
                    }
                });
            }
        } else {
            // Uses the application context because no dialog is built here.
            Toast.makeText(getApplicationContext(), "No internet is available", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Returns true only when an active network exists and reports itself connected; no network at
     * all gives false. It is static, so any class holding a Context can call it.
     */
    public static boolean isNetworkAvailable(final Context context) {
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /**
     * Shaped as View handlers so setClickListeners can pass them as method references.
     */
    private void openSingleAll(View view) {
        startActivity(new Intent(this, SingleAll_Activity.class));
    }

    private void openAllComics(View view) {
        startActivity(new Intent(this, AllComicsStripActivity.class));
    }


    /**
     * Loads one interstitial. When it arrives, the method installs callbacks: b dispatches
     * pendingAction and then reloads, c clears the ad and falls through to b, and e only logs.
     * Because c calls b, the user still reaches the chosen screen when the ad cannot be shown.
     */
    private void loadInterstitialAd() {
        f_2 adRequest = new f_2.a_2().c();
        // The ad unit id comes from R.string.interAds. The listener's b receives the loaded ad and
        // its a receives a load error.
        a_2.b(
                HomePageActivity.this,
                getResources().getString(R.string.interAds),
                adRequest,
                new s4.b_2() {
                    @Override
                    public void b(final a_2 ad) {
                        // A load that completes replaces whatever interstitialAd held before,
                        // including an ad loaded by an earlier call.
                        interstitialAd = ad;

                        // These callbacks belong to this ad instance, so each new load installs a
                        // fresh set.
                        interstitialAd.c(
                                new j_2() {
                                    @Override
                                    public void b() {
                                        interstitialAd = null; // important: avoid re-showing old instance

                                        // Each branch starts its screen right away. For
                                        // pendingAction 1, pickImage may ask for permission
                                        // instead of opening the picker.
                                        if (pendingAction == 1) { // Gallery
                                            pendingData = "";
                                            pickImage();
                                        } else if (pendingAction == 2) { // Single comic
                                            pendingData = "";
                                            startActivity(new Intent(HomePageActivity.this, SingleComicActivity.class)
                                                    .putExtra("position", CalloutAssets.selectedPosition));
                                        } else if (pendingAction == 3) {
                                            pendingData = "";
                                            startActivity(new Intent(HomePageActivity.this, ImageCollageActivity.class
                                            ));
                                        } else if (pendingAction == 4) {
                                            startActivity(new Intent(HomePageActivity.this, CustomCollageActivity.class
                                            ));
                                        } else if (pendingAction == 5) {
                                            startActivity(new Intent(HomePageActivity.this, CreateCustomFrame.class
                                            ));
                                        } else { // AI comic creator
                                            // Any value other than 1 to 5 ends up here, including
                                            // the 0 that a banner tap stores.
                                            startActivity(new Intent(HomePageActivity.this, AIComicCreatorActivity.class));
                                        }

                                        // This reload does not check adShowCount or the billing
                                        // flag; only the gates decide whether an ad is shown.
                                        loadInterstitialAd(); // reload for next time
                                    }

                                    @Override
                                    public void c(h4.a_2 adError) {
                                        interstitialAd = null;
                                        Log.d("TAG", "The ad failed to show.");
                                        // Reuses the dismissal path, so the pending action still
                                        // runs and a new ad is requested.
                                        b();
                                    }

                                    @Override
                                    public void e() {
                                        Log.d("TAG", "The ad was shown.");
                                    }
                                });
                    }

                    @Override
                    public void a(k_2 loadAdError) {
                        // With the field null, every gate falls through to its direct action until
                        // a later load succeeds.
                        interstitialAd = null;
                        // The domain, code and message from the load error are formatted into this
                        // local string.
                        String error =
                                String.format(
                                        "domain: %s, code: %d, message: %s",
                                        loadAdError.b(), loadAdError.a(), loadAdError.c());
                    }
                });
    }


    /**
     * The request code that onActivityResult matches to recognise a picked image.
     */
    private static final int IMAGE_PICKER_REQUEST = 234;

    /**
     * Without permission, it asks for it and returns; the user has to tap again after granting.
     * With permission, it scores the device from CPU GHz and RAM GiB and chooses a maximum image
     * size: 3000 for a score of 4 or more, 2500 for exactly 3, and 2000 otherwise.
     */
    private void pickImage() {
        if (PermissionHelper.hasPermission(this)) {
            int size;
            double cpuGhz = readCpuMaxFreq();
            // Total device RAM in GiB, passed as the second input of the score.
            ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
            ((ActivityManager) getSystemService(Context.ACTIVITY_SERVICE)).getMemoryInfo(memoryInfo);
            // totalMem is in bytes. For example, 4,294,967,296 / 2^30 = 4.0.
            double ramGb = ((double) memoryInfo.totalMem) / 1.073741824E9d;
            // If the CPU file could not be read, cpuGhz is 0.0 at this point and goes into the
            // score as it is.
            int performanceScore = ScreenUtils.computePerformanceScore(cpuGhz, ramGb);
            System.out.println("Performanceeeeeeeeeee---> " + performanceScore);
            // For example, a score of 3 skips this branch and gets 2500. Any score below 3 gets
            // 2000. The three branches differ only in size.
            if (performanceScore >= 4) {
                // High performance → 3000
                size = 3000;
                // The size is passed as both arguments to h, and the request code is passed to j.
                n3.a_2.b(this)
                        .f()
                        .e()
                        .h(size, size)
                        .j(IMAGE_PICKER_REQUEST);
            } else if (performanceScore == 3) {
                // Medium performance → 2500
                size = 2500;
                n3.a_2.b(this)
                        .f()
                        .e()
                        .h(size, size)
                        .j(IMAGE_PICKER_REQUEST);
            } else {
                // Low performance → 2000
                size = 2000;
                n3.a_2.b(this)
                        .f()
                        .e()
                        .h(size, size)
                        .j(IMAGE_PICKER_REQUEST);
            }
        } else {
            // The outcome arrives in onRequestPermissionsResult.
            PermissionHelper.requestPermission(this);
        }
    }


    /**
     * Triggered by pull-to-refresh. Online, it starts seven fetches on the primary base. All but
     * fetchApiLinks skip their request when the cached list is already filled, so a later refresh
     * asks only for what is still missing. Offline, it shows a non-cancelable alert whose Close
     * button finishes the activity and whose Refresh button runs this method again.
     */
    public void refreshData() {

        if (isNetworkAvailable(HomePageActivity.this)) {
            String baseUrlWithLimitPosAndLite = "https://data.example/Data/Json/Android/Publisher/ComicStripApp/";

            // The calls run independently and their responses can arrive in any order.
            fetchStripList(baseUrlWithLimitPosAndLite);

            // fetchApiLinks has no cache check, so it requests the links on every online refresh.
            fetchApiLinks("https://data.example/Data/Json/");

            fetchBannerList(baseUrlWithLimitPosAndLite);

            fetchCreativeList(baseUrlWithLimitPosAndLite);

            fetchCartoonList(baseUrlWithLimitPosAndLite);

            fetchComicList(baseUrlWithLimitPosAndLite);

            fetchCategories(baseUrlWithLimitPosAndLite);


            // Spinner and dialog are cleared after a fixed 4000 ms, whether or not any response
            // has arrived by then.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {

                    // This check covers the case where the dialog has already been dismissed by a
                    // fetch callback.
                    if (loadingDialog != null && loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }

                    // Stop the refresh animation
                    refreshLayout.setRefreshing(false);
                }
            }, 4000);
        } else {

            // Each Refresh press while still offline runs refreshData again, which builds another
            // copy of this dialog.
            new AlertDialog.Builder(this)
                    .setIcon(android.R.drawable.ic_dialog_alert)
                    .setTitle("Connection")
                    .setCancelable(false)
                    .setMessage("No Internet Connection, check your settings")
                    .setPositiveButton("Close", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            HomePageActivity.this.finish(); // Closes the activity
                        }
                    })
                    .setNegativeButton("Refresh", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Retry fetching the data
                            refreshData();
                        }
                    })
                    .show();
        }

    }

    /**
     * Uses isEmpty on Splash_Activity.stylesA as its cache test, so stylesA must be non-null
     * before this runs. It is the only fetch that onCreate starts directly.
     */
    public void fetchCategories(String str) {

        if (isNetworkAvailable(this)) {
            // A non-empty list counts as cached and suppresses the request.
            if (Splash_Activity.stylesA.isEmpty()) {

                b_2<CartoonModels> call = ApiClient.getService(str).getModels();

                call.P(new d_2<CartoonModels>() {
                    @Override
                    public void a(b_2<CartoonModels> call, b0_2<CartoonModels> response) {
                        if (response.d() && response.a() != null) {
                            // The list is cleared before it is replaced. If the body has a null or
                            // empty model list, stylesA is left empty, and the next call fetches
                            // again.
                            Splash_Activity.stylesA.clear();
                            if (response.a().getModels() != null && !response.a().getModels().isEmpty()) {
                                // The list object is replaced by the response's model list rather
                                // than having items added to it.
                                Splash_Activity.stylesA = response.a().getModels();
                            }

                        } else {
                            // Retries once on the fallback base, in the same way as the other
                            // fetch methods.
                            if (str.equals("https://data.example/Data/Json/Android/Publisher/ComicStripApp/")) {
                                // Fall back to alternative URL
                                fetchCategories("https://files.example/Android/publisher/Comic+Strip+App/");
                            }
                        }
                    }

                    @Override
                    public void b(b_2<CartoonModels> call, Throwable t) {
                        if (str.equals("https://data.example/Data/Json/Android/Publisher/ComicStripApp/")) {
                            // Fall back to alternative URL
                            fetchCategories("https://files.example/Android/publisher/Comic+Strip+App/");
                        }
                    }
                });
            }
        } else {
            Toast.makeText(this, "No Internet Connectivity!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Fills Splash_Activity.pageList, but only when it is null. It also builds two parallel
     * per-page lists of placeholders whose shape matches the pages, then rebuilds the rows through
     * setupLists. On failure from the primary base it retries once on the fallback.
     */
    public void fetchComicList(String str) {
        if (isNetworkAvailable(this)) {
            // A non-null pageList counts as cached, so the placeholder lists are built only on the
            // first successful load.
            if (Splash_Activity.pageList == null) {
                b_2<PageResponse> call = ApiClient.getService(str).getPages();
                call.P(new d_2<PageResponse>() {
                    @Override
                    public void a(b_2<PageResponse> call, b0_2<PageResponse> response) {
                        if (response.d()) {
                            PageResponse pageResponse = (PageResponse) response.a();
                            if (pageResponse != null && pageResponse.getPages() != null) {
                                Splash_Activity.pageList = (ArrayList) pageResponse.getPages();
                                // pageBitmaps and pageBitmapPairs are recreated with the same
                                // shape as pageList. For example, pages holding 3 and 2 items give
                                // [[null,null,null],[null,null]] and matching lists of Pair(null,
                                // null), so index [i][i2] matches item i2 of page i before any
                                // bitmap exists.
                                Splash_Activity.pageBitmaps = new ArrayList();
                                Splash_Activity.pageBitmapPairs = new ArrayList();
                                for (int i = 0; i < Splash_Activity.pageList.size(); i++) {
                                    Splash_Activity.pageBitmaps.add(new ArrayList());
                                    Splash_Activity.pageBitmapPairs.add(new ArrayList());
                                    // The inner size comes from getData().getItems() for each
                                    // page.
                                    for (int i2 = 0; i2 < Splash_Activity.pageList.get(i).getData().getItems().size(); i2++) {
                                        Splash_Activity.pageBitmaps.get(i).add(null);
                                        Splash_Activity.pageBitmapPairs.get(i).add(new Pair(null, null));
                                    }
                                }
                            }
                            // Runs for any response where d() is true, even one whose body was
                            // null, and rebuilds the rows in either case.
                            if (loadingDialog != null && loadingDialog.isShowing()) {
                                loadingDialog.dismiss();
                            }
                            // Called here because the rows may have been skipped in initViews if
                            // no data was present then.
                            setupLists();
                        } else if (str.equals("https://data.example/Data/Json/Android/Publisher/ComicStripApp/")) {
                            fetchComicList("https://files.example/Android/publisher/Comic+Strip+App/");
                        }
                    }

                    @Override
                    public void b(b_2<PageResponse> call, Throwable th) {
                        if (str.equals("https://data.example/Data/Json/Android/Publisher/ComicStripApp/")) {
                            fetchComicList("https://files.example/Android/publisher/Comic+Strip+App/");
                        }
                        // This dismissal also runs when the fallback call itself fails.
                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                    }
                });
            }
        } else {
            // Offline, the loading dialog is closed before the blocking alert appears.
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            new androidx.appcompat.app.AlertDialog.Builder(this).setIcon(17301543).setTitle("Connection").setCancelable(false).setMessage("No Internet Connection,check your internet connection!").setPositiveButton("Ok", null).show();
        }
    }

    /**
     * Runs 1000 ms after onCreate. It finds the views and scrolls to the top after layout, then
     * records the banner image height once. It sets the raw-resource video and installs an
     * onPrepared listener that sizes both video and image to screenWidth by bannerHeight,
     * centered, and loops the video. It then applies the font to the labels and builds the rows.
     */
    public void initViews() {

        // The same asset font is loaded again in onBackPressed.
        Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/franklin-gothic-book.ttf");

        aiBannerImage = findViewById(R.id.AI_comic_banner_image);

        aiLayout = findViewById(R.id.cartoonAiLayout);
        aiLayout.setVisibility(View.VISIBLE);

        galleryButton = findViewById(R.id.open_gallery);

        bannerVideo = findViewById(R.id.AI_comic_banner);

        personalText = findViewById(R.id.tv_personal);
        // Focus can scroll the ScrollView toward this label, which is why the post below resets
        // the scroll position.
        personalText.requestFocus();

        mainScrollView = findViewById(R.id.scrollview);
        // Queued with post so the scroll to the top runs after the pending layout and the focus
        // change.
        mainScrollView.post(new Runnable() {
            @Override
            public void run() {
                mainScrollView.scrollTo(0, 0);
            }
        });

        // Initialize layout params for video
        bannerLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        bannerLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);

        // Get ImageView's dimensions for later use
        aiBannerImage.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself, so bannerHeight is captured from the first layout
                // only and is not updated by later layouts.
                aiBannerImage.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // Until this runs, bannerHeight is 0, and an onPrepared that fires earlier would
                // use 0 as the height.
                bannerHeight = aiBannerImage.getHeight();
            }
        });

        // Builds an android.resource URI from the package name and the raw resource id.
        bannerVideoUri = "android.resource://" + getPackageName() + "/" + R.raw.retro;
        bannerVideo.setVideoURI(Uri.parse(bannerVideoUri));

        // The still image sits above the video until the video is prepared, when the video is
        // brought to the front.
        aiBannerImage.bringToFront();
        if (bannerVideo != null) {
            // onStart and onResume install the same listener again, but only once bannerVideo is
            // non-null, which means after this method has run.
            bannerVideo.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer player) {
                    Log.d("CheckVideo", "Yes");
                    videoWidth = player.getVideoWidth();
                    videoHeight = player.getVideoHeight();
                    // Both views share the same params, so both end up with the same width, height
                    // and centering rule.
                    bannerLayoutParams.width = screenWidth;
                    bannerLayoutParams.height = bannerHeight;

                    bannerVideo.setLayoutParams(bannerLayoutParams);
                    aiBannerImage.setLayoutParams(bannerLayoutParams);

                    bannerVideo.bringToFront();
                    // VideoView draws on a separate surface, and this places that surface above
                    // the window's content.
                    bannerVideo.setZOrderOnTop(true);

                    // Looping is set on the player so the banner restarts itself without a
                    // completion listener.
                    player.setLooping(true);
                    bannerVideo.start();
                }
            });
        }

        listNameText = findViewById(R.id.tVlistname);
        // A trailing space is appended to the list name.
        listNameText.setText(StoryState.listName + " ");
        listNameText.setTypeface(typeface);

        viewAllSingleText = findViewById(R.id.tv_all);
        viewAllComicsText = findViewById(R.id.tv_all_comics);

        templateLayout = findViewById(R.id.newtemplate);

        viewAllSingleText.setTypeface(typeface);
        viewAllComicsText.setTypeface(typeface);

        TextView tvFirst = findViewById(R.id.tv_first);
        TextView tvSecond = findViewById(R.id.tv_second);
        TextView tvThird = findViewById(R.id.tv_third);

        // This is the same id as personalText, so the same TextView is looked up twice.
        TextView tvPersonal = findViewById(R.id.tv_personal);

        tvFirst.setTypeface(typeface);
        tvSecond.setTypeface(typeface);
        tvThird.setTypeface(typeface);

        tvPersonal.setTypeface(typeface);

        // setupLists needs templateLayout, which is assigned above.
        setupLists();
    }

    /**
     * Wires taps after initViews has found the views. Both taps set pendingAction before the gate,
     * so the value is already in place if the ad is shown. The gate shows an ad only when one is
     * loaded, fewer than 3 have been shown, and the billing flag is off.
     */
    public void setClickListeners() {

        // The "view all" labels open their screens directly, without the ad gate.
        viewAllSingleText.setOnClickListener(this::openSingleAll);

        viewAllComicsText.setOnClickListener(this::openAllComics);

        galleryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pendingAction = 1; // Store the action to perform after ad dismiss
                // The billing flag is read fresh from preferences here rather than taken from
                // billingLocked.
                if (interstitialAd != null && adShowCount < 3 && !appSettings.getBoolean("global_billing_lock_bool")) {
                    interstitialAd.e(HomePageActivity.this);
                    adShowCount++;
                } else {
                    pickImage();
                }
            }
        });

        bannerVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 0 is not one of the numbered cases, so dismissal falls to the AI creator branch.
                pendingAction = 0;
                if (interstitialAd != null && adShowCount < 3 && !appSettings.getBoolean("global_billing_lock_bool")) {
                    interstitialAd.e(HomePageActivity.this);
                    adShowCount++;
                } else {
                    startActivity(new Intent(HomePageActivity.this, AIComicCreatorActivity.class));
                }
            }
        });
    }

    /**
     * Deletes the app cache directory, itself included. The boolean result of deleteRecursive is
     * ignored, and exceptions are swallowed, so a partial delete goes unreported.
     */
    public void clearCache() {
        try {
            File cacheDir = getCacheDir();
            if (cacheDir != null && cacheDir.isDirectory()) {
                // The null and directory checks keep deleteRecursive from being handed a plain
                // file or null here.
                deleteRecursive(cacheDir);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Sends the header tap to the same exit confirmation as the back button.
     */
    public void headerHClick(View v) {
        onBackPressed();
    }

    /**
     * Handles a successful image pick by decoding the URI and passing the bitmap to EraseActivity
     * through its static fields. A resultCode of 64 with any request code is logged instead. Other
     * results are ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK && requestCode == IMAGE_PICKER_REQUEST) {
            // A successful result with no intent is dropped silently.
            if (data == null) return;

            Uri uri = data.getData();
            Bitmap bitmap = null;
            ContentResolver cr = getContentResolver();

            try {
                // MediaStore.getBitmap is used below API 28, where ImageDecoder is not available.
                if (Build.VERSION.SDK_INT < 28) {
                    bitmap = MediaStore.Images.Media.getBitmap(cr, uri);
                } else {
                    ImageDecoder.Source src = ImageDecoder.createSource(cr, uri);
                    // ImageDecoder may return a hardware-backed bitmap. The copy gives an
                    // immutable ARGB_8888 bitmap whose pixels can be read.
                    bitmap = ImageDecoder.decodeBitmap(src).copy(Bitmap.Config.ARGB_8888, false);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Any exception while decoding leaves bitmap null and ends in this toast.
            if (bitmap == null) {
                Toast.makeText(this, "Somthing went wrong!!", Toast.LENGTH_SHORT).show();
                return;
            }


            // Starts a fresh erase session: the new source is set, cachedBitmap and currentBitmap
            // are cleared so nothing from an earlier session carries over, and useSegmentation is
            // turned on.
            EraseActivity.sourceBitmap = bitmap;
            EraseActivity.cachedBitmap = null;
            EraseActivity.currentBitmap = null;
            EraseActivity.useSegmentation = true;
            // Request code 101 does not match IMAGE_PICKER_REQUEST.
            startActivityForResult(new Intent(this,
                    EraseActivity.class), 101);

        } else if (resultCode == 64) {
            // Logs the string that n3.a_2.a returns for the result intent.
            String error = n3.a_2.a(data);
            Log.e("error", error);
        }
    }

    @Override
    public void onBackPressed() {

        // The font is loaded on each back press so it can be applied to the dialog after it is
        // shown.
        Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/franklin-gothic-book.ttf");

        // Back opens a confirmation instead of closing. No only dismisses the dialog. Yes resets
        // StoryState, clears the cache and finishes.
        Dialog alertDialog = new AlertDialog.Builder(this)
                .setMessage("Do you want to exit?")
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {

                        // Empties the shared story lists and index and marks a reset, so a later
                        // session does not reuse them.
                        StoryState.items.clear();
                        StoryState.itemIndex = 0;
                        StoryState.savedItems.clear();
                        StoryState.isReset = true;

                        try {
                            // clearCache already catches its own exceptions, and this outer catch
                            // adds a second layer.
                            clearCache();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        HomePageActivity.this.finish();
                    }
                })
                .setNegativeButton("No", null)
                .show();

        // The lookups come after show() because the dialog's message and button views exist only
        // once it is shown. button1 is the positive button and button2 the negative one.
        TextView messageView = (TextView) alertDialog.getWindow().findViewById(android.R.id.message);
        Button positiveButton = (Button) alertDialog.getWindow().findViewById(android.R.id.button1);
        Button negativeButton = (Button) alertDialog.getWindow().findViewById(android.R.id.button2);

        messageView.setTypeface(typeface);
        positiveButton.setTypeface(typeface);
        negativeButton.setTypeface(typeface);
    }

    /**
     * Sets up a fullscreen, untitled window and starts fetchCategories, then reads preferences and
     * may show PermissionDialog. initViews and setClickListeners are delayed by 1000 ms. On first
     * launch, onStart and onResume run before that delay ends, while bannerVideo is still null, so
     * their listener blocks are skipped.
     */
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        // requestFeature has to be called before setContentView adds content, or the window
        // rejects it.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.demo);

        // Resources.getSystem() gives the display metrics of the whole display, not of this
        // window.
        screenWidth = Resources.getSystem().getDisplayMetrics().widthPixels;

        refreshLayout = findViewById(R.id.swipeRefreshLayout);
        String baseUrlWithLimitPosAndLite = "https://data.example/Data/Json/Android/Publisher/ComicStripApp/";
        // Of the fetch methods, only fetchCategories runs at startup; the rest wait for a
        // pull-to-refresh.
        fetchCategories(baseUrlWithLimitPosAndLite);

        // refreshData is what stops this spinner, after its 4000 ms delay.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshData();
            }
        });

        // FileUtils is initialised here, before any view setup.
        FileUtils.init(this);

        // The initialisation callback has an empty body, so startup continues without waiting for
        // it.
        MobileAds.b(this, new n4.c_2() {
            @Override
            public void a(n4.b_2 initializationStatus) {
            }
        });

        appSettings = new PrefsHelper(this);

        // The "size" extra is read only when StoryActivity.fromStory is set, and it defaults to 0.
        if (StoryActivity.fromStory) {
            StoryState.size = getIntent().getIntExtra("size", 0);
        }

        billingSettings = new PrefsHelper(this);

        // Read once here and again in every onResume.
        billingLocked = billingSettings.getBoolean("global_billing_lock_bool");

        prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());

        // Defaults to 0, so the dialog stays hidden until a denial has been stored.
        permissionDenyCount = prefs.getInt("TwiceDenied", 0);
        if (permissionDenyCount >= 2) {
            new PermissionDialog(HomePageActivity.this, HomePageActivity.this).show();
        }

        // Because of this delay, the view fields stay null during the first second, and any code
        // that touches them before then must check for null.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                initViews();
                setClickListeners();
            }
        }, 1000);
    }

    /**
     * Checks exactly the first two results and ignores requestCode. Both granted resets a stored
     * count of 2 or more to 0. Any denial stores 2 directly, so a single denial shows
     * PermissionDialog on the next onCreate. For example, a count of 0 plus one denial stores 2.
     * Fewer than two results throw inside the try, and nothing is stored.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        try {
            // An array with fewer than two entries throws here and lands in the catch.
            boolean result1 = grantResults[0] == PackageManager.PERMISSION_GRANTED;
            boolean result2 = grantResults[1] == PackageManager.PERMISSION_GRANTED;
            if (result1 && result2) {
                if (permissionDenyCount < 2) {
                    return;
                }
                // Only reached when a count of 2 or more had been stored earlier. commit writes
                // the value synchronously.
                permissionDenyCount = 0;
                prefs.edit().putInt("TwiceDenied", permissionDenyCount).commit();
                return;
            } else {
                // Set to 2 rather than incremented, so one denial reaches the dialog threshold.
                permissionDenyCount = 2;
                prefs.edit().putInt("TwiceDenied", permissionDenyCount).commit();
            }
        } catch (Exception e) {
            e.getMessage();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Re-check lock state dynamically
        billingLocked = billingSettings.getBoolean("global_billing_lock_bool");

        // On the first resume this is still null, because initViews has not run yet.
        if (bannerVideo != null) {
            bannerVideo.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer player) {
                    Log.d("CheckVideo", "Yes");
                    videoWidth = player.getVideoWidth();
                    videoHeight = player.getVideoHeight();
                    bannerLayoutParams.width = screenWidth;
                    bannerLayoutParams.height = bannerHeight;

                    bannerVideo.setLayoutParams(bannerLayoutParams);
                    aiBannerImage.setLayoutParams(bannerLayoutParams);

                    bannerVideo.bringToFront();
                    bannerVideo.setZOrderOnTop(true);

                    player.setLooping(true);
                    bannerVideo.start();
                }
            });
        }

        // Requests a new ad on each qualifying resume, even if one is already loaded; the later
        // arrival replaces the field.
        if (!billingLocked && adShowCount < 3) {
            loadInterstitialAd();
        }

    }

    /**
     * Installs the same onPrepared handler as initViews, but only once bannerVideo has been found,
     * so it has no effect during the first second after onCreate.
     */
    @Override
    protected void onStart() {
        super.onStart();
        if (bannerVideo != null) {
            bannerVideo.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer player) {
                    Log.d("CheckVideo", "Yes");
                    videoWidth = player.getVideoWidth();
                    videoHeight = player.getVideoHeight();
                    bannerLayoutParams.width = screenWidth;
                    bannerLayoutParams.height = bannerHeight;

                    bannerVideo.setLayoutParams(bannerLayoutParams);
                    aiBannerImage.setLayoutParams(bannerLayoutParams);
                    bannerVideo.bringToFront();
                    bannerVideo.setZOrderOnTop(true);

                    player.setLooping(true);
                    bannerVideo.start();
                }
            });
        }
    }
}
