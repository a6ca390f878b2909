/*
 * Runs the app's start-up sequence: onCreate plays a splash video, and when it completes
 * onVideoFinished reads prefs, configures remoteConfig and registers listeners that call
 * loadAllData. loadAllData starts six fetches that fill the public static lists or store service
 * values in PrefsHelper. Each fetch retries once on a fallback URL when the primary request fails
 * or returns no success. Only fetchComicPages moves on, by calling openNextScreen. That method
 * opens StoryActivity when billing is locked, runs the consent flow when umpLive is set, and opens
 * AdsActivity otherwise.
 */
package com.dormemex.comics.collage.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.util.Pair;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.m2_2;

import model.ApiKeysResponse;
import model.CartoonModels;
import model.CharacterCategory;
import model.ComicCatalog;
import model.ComicListResponse;
import model.ComicPages;
import model.ComicSummary;
import model.FrameResponse;
import model.PageResponse;
import model.StyleItem;
import model.StyleResponse;

import com.dormemex.comics.collage.AdsActivity;
import com.google.android.gms.ads.MobileAds;

import dc.b0_2;

import e9.k_2;

import utils.PrefsHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import k7.c_2;
import k7.d_2;
import k7.e_2;
import k7.f_2;

import l6.j_2;

import service.KeysService;

import api.ApiClient;

public class Splash_Activity extends AppCompatActivity {

    public static String jsonBaseUrl = "https://files.example/Android/studio/Cartoon+Comic+Strip+Maker/";
    public static List<CartoonModels.CartoonItem> stylesA = new ArrayList();
    public static List<CartoonModels.CartoonItem> stylesB = new ArrayList();
    public static List<CartoonModels.CartoonItem> stylesC = new ArrayList();
    /**
     * These static lists start null, and each fetch method treats null as not yet loaded. It skips
     * its network call once the list is set, so loaded data is reused for as long as the process
     * lives.
     */
    public static ArrayList<CharacterCategory> frameList = null;
    public static ArrayList<ComicSummary> comicList = null;
    public static List<ComicCatalog.ComicEntry> bannerList = null;
    public static ArrayList<StyleItem> styleList = null;
    public static ArrayList<ComicPages> pageList = null;
    /**
     * pageBitmaps and pageBitmapPairs are rebuilt together with pageList in fetchComicPages and
     * share its indexing: the outer index is the comic entry and the inner index is a page within
     * it.
     */
    public static ArrayList<ArrayList<Bitmap>> pageBitmaps = null;
    public static ArrayList<ArrayList<Pair<Bitmap, Bitmap>>> pageBitmapPairs = null;
    public static boolean unusedFlagE = false;
    /**
     * Set only in onVideoFinished, then used as the Context for intents, network checks and
     * dialogs, so none of those paths may run before the splash video completes.
     */
    private static Splash_Activity instance;
    PrefsHelper prefs;
    String logTag = "MainActivity";
    boolean unusedFlagP = false;
    boolean unusedFlagQ = false;
    com.google.firebase.remoteconfig.a_2 remoteConfig;
    /**
     * Read from prefs in onVideoFinished; when true, openNextScreen goes straight to StoryActivity
     * and skips both the consent flow and AdsActivity.
     */
    boolean billingLocked;
    boolean abTestingNew;
    /**
     * Set from remote config in the success listener and forced to false in the failure listener;
     * it decides whether openNextScreen runs requestConsent.
     */
    boolean umpLive = false;
    private c_2 consentInformation;
    /**
     * Shared by startAds and the error callback in requestConsent. getAndSet(true) lets only the
     * first of them start AdsActivity and finish, even when several consent callbacks fire.
     */
    private AtomicBoolean adsLaunched = new AtomicBoolean(false);
    FrameLayout splashLayout;

    private void openNextScreen() {
        Intent intent;
        if (this.billingLocked) {
            intent = new Intent(instance, StoryActivity.class);
        } else if (this.umpLive) {
            // requestConsent handles navigation itself, so this branch returns without
            // startActivity or finish. The splash stays until startAds or the consent error
            // callback starts AdsActivity.
            requestConsent();
            return;
        } else {
            intent = new Intent(instance, AdsActivity.class);
        }
        startActivity(intent);
        finish();
    }

    /**
     * Looks up each recognised key name and stores its value under its own pref key. Unknown names
     * are ignored, an empty list stores nothing, and a later duplicate of a name overwrites the
     * earlier value. Only the text-to-image value goes through putProtectedString; the others use
     * putString.
     */
    private void fetchApiKeys(final String url) {
        dc.d_2<ApiKeysResponse> callback = new dc.d_2<ApiKeysResponse>() {
            @Override public void a(dc.b_2<ApiKeysResponse> call, b0_2<ApiKeysResponse> response) {
                if (response.d()) {
                    List<ApiKeysResponse.ApiKey> keys = response.a().getKeys();
                    if (keys.size() > 0) {
                        for (ApiKeysResponse.ApiKey item : keys) {
                            if (item.getName().equals("Stable_Diffusion_Text_To_Image_Model")) {
                                prefs.putProtectedString("locked_string_textToImage_ApiLink", item.getValue());
                            }
                            if (item.getName().equals("Cre_Cartoonify_Caricature_Effects_Model")) {
                                prefs.putString("EffectApiLink", item.getValue());
                            }
                            if (item.getName().equals("Cre_Aws_Background_Remover_Model")) {
                                prefs.putString("background_remove", item.getValue());
                            }
                            if (item.getName().equals("Stable_Diffusion_Comic_Generator")) {
                                prefs.putString("Stable_Diffusion_Comic_Generator", item.getValue());
                            }
                            if (item.getName().equals("Stable_Diffusion_Head_Cartoon_Effects")) {
                                prefs.putString("head_face_cartoon", item.getValue());
                            }
                        }
                    }
                } else if (url.equals("https://data.example/Data/Json/")) {
                    // A retry happens only from the primary URL, so a failed fallback call ends
                    // without another request; every fetch method below follows the same pattern.
                    fetchApiKeys("https://files.example/");
                }
            }

            @Override public void b(dc.b_2<ApiKeysResponse> call, Throwable t) {
                if (url.equals("https://data.example/Data/Json/")) {
                    fetchApiKeys("https://files.example/");
                }
            }
        };
        new ApiClient();
        ApiClient.builder(url).c(KeysService.class).fetchKeys().P(callback);
    }

    /**
     * The call is skipped while frameList is non-null. A response with a null body or null frames
     * leaves frameList null, so a later run of loadAllData requests it again.
     */
    private void fetchFrames(final String url) {
        if (isNetworkAvailable(instance)) {
            if (frameList == null) {
                ApiClient.service(url).frames().P(new dc.d_2<FrameResponse>() {
                    @Override
                    public void a(dc.b_2<FrameResponse> call, b0_2<FrameResponse> response) {
                        if (response.d()) {
                            FrameResponse body = response.a();
                            if (!(body == null || body.getFrames() == null)) {
                                frameList = (ArrayList) body.getFrames();
                            }
                        } else if (url.equals("http://data.example/Data/Json/Android/Studio/CartoonComicStripMaker/")) {
                            fetchFrames("https://files.example/Android/studio/Cartoon+Comic+Strip+Maker/");
                        }
                    }

                    @Override
                    public void b(dc.b_2<FrameResponse> call, Throwable th) {
                        if (url.equals("http://data.example/Data/Json/Android/Studio/CartoonComicStripMaker/")) {
                            fetchFrames("https://files.example/Android/studio/Cartoon+Comic+Strip+Maker/");
                        }
                    }
                });
            }
        } else {
            // Without a network this only builds the "No Internet Connection" alert with an Ok
            // button and sends no request.
            new androidx.appcompat.app.c_2.a_2(instance).f(android.R.drawable.ic_dialog_alert).q("Connection").d(false).h("No Internet Connection,check your internet connection!").n("Ok", null).s();
        }
    }

    /**
     * Same null-guarded load with a single fallback as fetchFrames, filling comicList from
     * getComics().
     */
    private void fetchComicList(final String url) {
        if (isNetworkAvailable(instance)) {
            if (comicList == null) {
                ApiClient.service(url).comicList().P(new dc.d_2<ComicListResponse>() {
                    @Override
                    public void a(dc.b_2<ComicListResponse> call, b0_2<ComicListResponse> response) {
                        if (response.d()) {
                            ComicListResponse body = response.a();
                            if (!(body == null || body.getComics() == null)) {
                                comicList = (ArrayList) body.getComics();
                            }
                        } else if (url.equals("http://data.example/Data/Json/Android/Studio/CartoonComicStripMaker/")) {
                            fetchComicList("https://files.example/Android/studio/Cartoon+Comic+Strip+Maker/");
                        }
                    }

                    @Override
                    public void b(dc.b_2<ComicListResponse> call, Throwable th) {
                        if (url.equals("http://data.example/Data/Json/Android/Studio/CartoonComicStripMaker/")) {
                            fetchComicList("https://files.example/Android/studio/Cartoon+Comic+Strip+Maker/");
                        }
                    }
                });
            }
        } else {
            new androidx.appcompat.app.c_2.a_2(instance).f(android.R.drawable.ic_dialog_alert).q("Connection").d(false).h("No Internet Connection,check your internet connection!").n("Ok", null).s();
        }
    }

    private void fetchBanners(final String url) {
        if (isNetworkAvailable(instance)) {
            if (bannerList == null) {
                ApiClient.service(url).banners().P(new dc.d_2<ComicCatalog>() {
                    @Override
                    public void a(dc.b_2<ComicCatalog> call, b0_2<ComicCatalog> response) {
                        if (response.d()) {
                            ComicCatalog body = response.a();
                            // Unlike the other fetches, any non-null body is assigned here even if
                            // getEntries() returns null, and that leaves the bannerList guard open
                            // for a later call.
                            if (body != null) {
                                bannerList = body.getEntries();
                            }
                        } else if (url.equals("http://data.example/Data/Json/Android/Studio/CartoonComicStripMaker/")) {
                            fetchBanners("https://files.example/Android/studio/Cartoon+Comic+Strip+Maker/");
                        }
                    }

                    @Override
                    public void b(dc.b_2<ComicCatalog> call, Throwable th) {
                        if (url.equals("http://data.example/Data/Json/Android/Studio/CartoonComicStripMaker/")) {
                            fetchBanners("https://files.example/Android/studio/Cartoon+Comic+Strip+Maker/");
                        }
                    }
                });
            }
        } else {
            new androidx.appcompat.app.c_2.a_2(instance).f(android.R.drawable.ic_dialog_alert).q("Connection").d(false).h("No Internet Connection,check your internet connection!").n("Ok", null).s();
        }
    }

    /**
     * Same pattern as fetchFrames, except that without a network it shows a short Toast instead of
     * an alert dialog, and a successful load logs the style count under logTag.
     */
    private void fetchStyles(final String url) {
        if (isNetworkAvailable(instance)) {
            if (styleList == null) {
                ApiClient.service(url).styles().P(new dc.d_2<StyleResponse>() {
                    @Override
                    public void a(dc.b_2<StyleResponse> call, b0_2<StyleResponse> response) {
                        if (response.d()) {
                            StyleResponse body = response.a();
                            if (!(body == null || body.getStyles() == null)) {
                                styleList = (ArrayList<StyleItem>) body.getStyles();
                                Log.e(logTag, "onResponse: " + styleList.size());
                            }
                        } else if (url.equals("http://data.example/Data/Json/Android/Studio/CartoonComicStripMaker/")) {
                            fetchStyles("https://files.example/Android/studio/Cartoon+Comic+Strip+Maker/");
                        }
                    }

                    @Override
                    public void b(dc.b_2<StyleResponse> call, Throwable th) {
                        if (url.equals("http://data.example/Data/Json/Android/Studio/CartoonComicStripMaker/")) {
                            fetchStyles("https://files.example/Android/studio/Cartoon+Comic+Strip+Maker/");
                        }
                    }
                });
            }
        } else {
            Toast.makeText(getApplicationContext(), "No internet is available", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Calls MobileAds.a, starts AdsActivity and finishes the splash only on the first call; later
     * calls from consent callbacks do nothing.
     */
    private void startAds() {
        if (!this.adsLaunched.getAndSet(true)) {
            MobileAds.a(this);
            startActivity(new Intent(this, AdsActivity.class));
            finish();
        }
    }

    /**
     * Returns false when there is no active network or it is not connected; only an active,
     * connected network gives true.
     */
    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) context.getSystemService("connectivity")).getActiveNetworkInfo();
        if (activeNetworkInfo == null || !activeNetworkInfo.isConnected()) {
            return false;
        }
        return true;
    }

    /**
     * Shows error.b() as a short toast; a null error shows nothing.
     */
    private void showConsentError(e_2 error) {
        if (error != null) {
            Toast.makeText(this, error.b(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Click handler for the m2_2 built in onOptionsItemSelected. Only privacy_settings is handled,
     * by passing showConsentError to f_2.c and returning true to mark the click consumed; any
     * other item returns false.
     */
    private boolean onPrivacyMenuClicked(MenuItem menuItem) {
        if (menuItem.getItemId() != com.dormemex.cartooncomic.stripmaker.R.id.privacy_settings) {
            return false;
        }
        f_2.c(this, error -> showConsentError(error));
        return true;
    }

    /**
     * Result callback for f_2.b in showConsentForm. A non-null error is only logged, and startAds
     * still runs whenever consentInformation.c() is true.
     */
    private void onConsentInfoUpdated(e_2 error) {
        if (error != null) {
            Log.d("consent_info..", String.format("%s: %s", error.a(), error.b()));
        }
        if (this.consentInformation.c()) {
            startAds();
        }
    }

    private void showConsentForm() {
        f_2.b(this, error -> onConsentInfoUpdated(error));
    }

    /**
     * Has no null check, unlike showConsentError, so the error callback in requestConsent relies
     * on receiving a non-null error.
     */
    private static void logConsentError(e_2 error) {
        Log.d("message", String.format("%s: %s", error.a(), error.b()));
    }

    /**
     * Completion handler of the splash video and the start of everything else. instance, prefs and
     * billingLocked must be set before initRemoteConfig, because its listeners lead to loadAllData
     * and openNextScreen, which read them.
     */
    private void onVideoFinished(MediaPlayer mediaPlayer) {
        instance = this;
        PrefsHelper prefsHelper = new PrefsHelper(this);
        this.prefs = prefsHelper;
        this.billingLocked = prefsHelper.getBoolean("global_billing_lock_bool");
        com.google.firebase.remoteconfig.a_2 config = com.google.firebase.remoteconfig.a_2.k();
        this.remoteConfig = config;
        // The k_2 settings built from the two values of 10 are applied with u, and the
        // mappings_remote_config XML is passed to v, both before initRemoteConfig registers its
        // listeners.
        k_2 settings = new k_2.b_2().e(10L).d(10L).c();
        config.u(settings);
        this.remoteConfig.v(com.dormemex.cartooncomic.stripmaker.R.xml.mappings_remote_config);
        initRemoteConfig();
    }

    /**
     * Builds the parameters, gets consentInformation from f_2.a and registers two callbacks: the
     * first opens showConsentForm, and the error one logs and starts AdsActivity at most once. c()
     * is also checked right after the call, so startAds may run before either callback;
     * adsLaunched keeps AdsActivity from starting twice.
     */
    private void requestConsent() {
        d_2 parameters = new d_2.a_2().b(false).a();
        c_2 information = f_2.a(this);
        this.consentInformation = information;
        information.a(this, parameters, () -> showConsentForm(), error -> {
            logConsentError(error);
            if (!this.adsLaunched.getAndSet(true)) {
                startActivity(new Intent(this, AdsActivity.class));
                finish();
            }
        });
        if (this.consentInformation.c()) {
            startAds();
        }
    }

    /**
     * Only fetchComicPages calls openNextScreen, so the other five lists may still be null when
     * the next screen opens. Without a network it builds an alert: Close finishes the activity and
     * Refresh calls loadAllData again, which allows a retry without a restart.
     */
    public void loadAllData() {
        if (isNetworkAvailable(instance)) {
            fetchComicList("http://data.example/Data/Json/Android/Studio/CartoonComicStripMaker/");
            fetchApiKeys("https://data.example/Data/Json/");
            fetchFrames("http://data.example/Data/Json/Android/Studio/CartoonComicStripMaker/");
            fetchStyles("http://data.example/Data/Json/Android/Studio/CartoonComicStripMaker/");
            fetchBanners("http://data.example/Data/Json/Android/Studio/CartoonComicStripMaker/");
            fetchComicPages("http://data.example/Data/Json/Android/Studio/CartoonComicStripMaker/");
            return;
        }
        new androidx.appcompat.app.c_2.a_2(instance).f(android.R.drawable.ic_dialog_alert).q("Connection").d(false).h("No Internet Connection,check your settings").n("Close", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
                Splash_Activity.this.finish();
            }
        }).j("Refresh", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
                loadAllData();
            }
        }).s();
    }

    /**
     * The listener passed to b acts only when task.q() is true: it stores the two security strings
     * with putProtectedString, reads abTestingNew and umpLive, and calls loadAllData. Otherwise
     * nothing runs from there. The listener passed to f sets umpLive to false, keeps the stored
     * ABTestingOldVsNew flag and also calls loadAllData.
     */
    public void initRemoteConfig() {
        this.remoteConfig.i().b(this, new l6.e_2<Boolean>() {
            @Override
            public void a(j_2<Boolean> task) {
                if (task.q()) {
                    String string = remoteConfig.m("Comic_Ai_Security_Keys");
                    String string2 = remoteConfig.m("CatoonFX_Server_Security_Keys");
                    Splash_Activity.this.abTestingNew = Splash_Activity.this.remoteConfig.j("CartoonComic_AIFX_MultiPage_Testing");
                    Splash_Activity.this.umpLive = Splash_Activity.this.remoteConfig.j("ComicStory_UMP_Live_Key");
                    prefs.putBoolean("ABTestingOldVsNew", false);
                    prefs.putProtectedString("secretkey", string);
                    prefs.putProtectedString("secretkeyEffect", string2);
                    loadAllData();
                }
            }
        }).f(new l6.f_2() {
            @Override
            public void a(Exception exc) {
                Splash_Activity.this.umpLive = false;
                Splash_Activity.this.abTestingNew = prefs.getFlag("ABTestingOldVsNew");
                prefs.putBoolean("ABTestingOldVsNew", abTestingNew);
                loadAllData();
            }
        });
    }

    /**
     * The only fetch that navigates. openNextScreen runs after any success response, with or
     * without a usable body, after a failed fallback call, or at once if pageList is already set.
     * A failed primary call retries the fallback instead. Without a network only the alert is
     * built, so the splash stays.
     */
    public void fetchComicPages(final String url) {
        if (isNetworkAvailable(instance)) {
            if (pageList == null) {
                ApiClient.service(url).comicPages().P(new dc.d_2<PageResponse>() {
                    @Override
                    public void a(dc.b_2<PageResponse> call, b0_2<PageResponse> response) {
                        if (response.d()) {
                            PageResponse body = response.a();
                            if (!(body == null || body.getPages() == null)) {
                                pageList = (ArrayList) body.getPages();
                                // Example: entries with 3 and 5 pages give pageBitmaps two inner
                                // lists of 3 and 5 nulls, and pageBitmapPairs two lists of 3 and 5
                                // (null, null) pairs.
                                pageBitmaps = new ArrayList<>();
                                pageBitmapPairs = new ArrayList<>();
                                // One empty slot per page, filled in later when the page images are loaded
                                for (int i = 0; i < pageList.size(); i++) {
                                    pageBitmaps.add(new ArrayList<Bitmap>());
                                    pageBitmapPairs.add(new ArrayList<Pair<Bitmap, Bitmap>>());
                                    for (int j = 0; j < pageList.get(i).getPageData().getPages().size(); j++) {
                                        pageBitmaps.get(i).add(null);
                                        pageBitmapPairs.get(i).add(new Pair(null, null));
                                    }
                                }
                            }
                        } else if (url.equals("http://data.example/Data/Json/Android/Studio/CartoonComicStripMaker/")) {
                            fetchComicPages("https://files.example/Android/studio/Cartoon+Comic+Strip+Maker/");
                            // This return stops a failed primary response from navigating before
                            // the fallback request answers.
                            return;
                        }
                        openNextScreen();
                    }

                    @Override
                    public void b(dc.b_2<PageResponse> call, Throwable th) {
                        if (url.equals("http://data.example/Data/Json/Android/Studio/CartoonComicStripMaker/")) {
                            fetchComicPages("https://files.example/Android/studio/Cartoon+Comic+Strip+Maker/");
                        } else {
                            openNextScreen();
                        }
                    }
                });
            } else {
                openNextScreen();
            }
        } else {
            new androidx.appcompat.app.c_2.a_2(instance).f(android.R.drawable.ic_dialog_alert).q("Connection").d(false).h("No Internet Connection,check your internet connection!").n("Ok", null).s();
        }
    }

    /**
     * Returns false while consentInformation is still null, before requestConsent has run, so
     * onCreateOptionsMenu hides action_more whenever it runs before that.
     */
    public boolean isConsentRequired() {
        return this.consentInformation != null && this.consentInformation.b() == c_2.c_3.REQUIRED;
    }

    /**
     * Builds splashLayout around a VideoView for a resource of this package. Playback starts only
     * in the prepared callback, after the view is sized, and completion hands control to
     * onVideoFinished.
     */
    public void playSplashVideo() {
        this.splashLayout = new FrameLayout(this);
        this.splashLayout.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
        this.splashLayout.setBackgroundColor(-16777216);
        final VideoView videoView = new VideoView(this);
        videoView.setVideoURI(Uri.parse("android.resource://" + getPackageName() + "/2131755016"));
        ViewGroup viewGroup = this.splashLayout;
        if (viewGroup != null) {
            viewGroup.addView(videoView);
        }
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                int videoWidth = mediaPlayer.getVideoWidth();
                int videoHeight = mediaPlayer.getVideoHeight();
                Display defaultDisplay = Splash_Activity.this.getWindowManager().getDefaultDisplay();
                Point point = new Point();
                defaultDisplay.getSize(point);
                int screenWidth = point.x;
                int screenHeight = point.y;
                float width = (float) videoWidth;
                float videoRatio = width / ((float) videoHeight);
                // Fit the video inside the screen while keeping its aspect ratio
                if (videoRatio > ((float) screenWidth) / ((float) screenHeight)) {
                    // Example: a 1920x1080 video (ratio about 1.78) on a 1080x2340 screen (about
                    // 0.46) takes this branch and gets 1080x607. A video narrower than the
                    // screen's ratio takes the other branch and uses the full screen height
                    // instead.
                    videoView.setLayoutParams(new FrameLayout.LayoutParams(screenWidth, (int) (((float) screenWidth) / videoRatio), 17));
                } else {
                    videoView.setLayoutParams(new FrameLayout.LayoutParams((int) (videoRatio * ((float) screenHeight)), screenHeight, 17));
                }
                videoView.setZOrderOnTop(true);
                videoView.start();
            }
        });
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public final void onCompletion(MediaPlayer mediaPlayer) {
                Splash_Activity.this.onVideoFinished(mediaPlayer);
            }
        });
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        getWindow().setFlags(1024, 1024);
        getWindow().addFlags(1);
        // playSplashVideo must run before setContentView, because it is what creates splashLayout;
        // in the other order a null view would be set.
        playSplashVideo();
        setContentView(this.splashLayout);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(com.dormemex.cartooncomic.stripmaker.R.menu.action_menu, menu);
        menu.findItem(com.dormemex.cartooncomic.stripmaker.R.id.action_more).setVisible(isConsentRequired());
        return true;
    }

    /**
     * Anchors an m2_2 on the view whose id matches the clicked item, inflates popup_menu into it
     * and routes its clicks to onPrivacyMenuClicked; the item is then also passed to the
     * superclass, whose result is returned.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        View findViewById = findViewById(menuItem.getItemId());
        m2_2 popupMenu = new m2_2(this, findViewById);
        popupMenu.b().inflate(com.dormemex.cartooncomic.stripmaker.R.menu.popup_menu, popupMenu.a());
        popupMenu.d();
        popupMenu.c(clicked -> onPrivacyMenuClicked(clicked));
        return super.onOptionsItemSelected(menuItem);
    }
}
