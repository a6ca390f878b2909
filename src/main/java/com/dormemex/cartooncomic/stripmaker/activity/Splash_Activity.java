/*
 * Runs the launch screen: plays a bundled splash video scaled to fit the screen, then loads remote
 * config, fetches JSON catalogs into public static lists that later screens read, and opens the
 * next screen. Control runs from video completion to fetchFirebaseRemoteConfigData, then to
 * callApiWorkWithNetConnection, which starts the catalog fetches side by side. Only getComicData
 * calls callNextActivity, so leaving the screen does not wait for the other fetches. Each fetch
 * retries once with its matching backup URL when the first-choice request fails. Consent flags and
 * an AtomicBoolean make sure ads initialization and the move to AdsActivity happen at most once.
 */
package com.dormemex.cartooncomic.stripmaker.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.util.Pair;
import android.view.Display;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.PopupMenu;
import androidx.room.Room;

import com.dormemex.cartooncomic.stripmaker.AdsActivity;
import com.dormemex.cartooncomic.stripmaker.R;
import com.dormemex.cartooncomic.stripmaker.SystemUIHelper;
import com.dormemex.cartooncomic.stripmaker.activity.newuiforallactivity.aiImageToComic.AiComicThumbActivity;
import com.dormemex.cartooncomic.stripmaker.activity.newuiforallactivity.aiImageToComic.CartoonItem;
import com.dormemex.cartooncomic.stripmaker.activity.newuiforallactivity.aiImageToComic.CartoonResponse;
import com.dormemex.cartooncomic.stripmaker.model.AIBackgroundDataModel;
import com.dormemex.cartooncomic.stripmaker.model.BgCategory_Model;
import com.dormemex.cartooncomic.stripmaker.model.CateCharacter;
import com.dormemex.cartooncomic.stripmaker.model.CateWallpaper;
import com.dormemex.cartooncomic.stripmaker.model.Category_Model;
import com.dormemex.cartooncomic.stripmaker.model.ComicMultipleFrame;
import com.dormemex.cartooncomic.stripmaker.model.Comic_Model;
import com.dormemex.cartooncomic.stripmaker.model.GetPackageAndApiLinkModel;
import com.dormemex.cartooncomic.stripmaker.model.SingleComic_Model;
import com.dormemex.cartooncomic.stripmaker.model.SingleComicsModel;
import com.dormemex.cartooncomic.stripmaker.model.SingleStrip;
import com.dormemex.cartooncomic.stripmaker.room.STORYDatabase;
import com.dormemex.cartooncomic.stripmaker.utils.Sharedpreference;
import com.google.android.gms.ads.MobileAds;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.UserMessagingPlatform;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.oblalia.httppostsdk.HTTPPostSDK;
import com.oblalia.httppostsdk.UnauthorizedAppException;
import com.oblalia.jsonfetchersdk.JsonFetcherSDK;
import com.oblalia.jsonfetchersdk.JsonResult;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class Splash_Activity extends AppCompatActivity {

    String TAG = "MainActivity";
    /**
     * Filled once by getSingleFrameData; while non-null, later calls skip the fetch.
     */
    public static ArrayList<SingleStrip> singlecomicArrayListold;
    /**
     * Filled once by getSingleComicData and guarded by the same null check, so the list is fetched
     * at most once per process unless something else resets it.
     */
    public static List<SingleComicsModel.ComicArrayItem> singlecomicArrayList;
    public static ArrayList<CateCharacter> categoryCharacterArrayList;
    /**
     * Non-null once getComicData succeeds; after that, getComicData skips the network and goes
     * straight to callNextActivity.
     */
    public static ArrayList<ComicMultipleFrame> frameArrayList;
    /**
     * These lists start empty rather than null. getAiTextToCoverPageData uses isEmpty(), not a
     * null check, to decide whether to fetch.
     */
    public static List<AIBackgroundDataModel.DataItem> GetAiBackgroundList = new ArrayList<>();
    public static List<AIBackgroundDataModel.DataItem> GetAiComicCartoonList = new ArrayList<>();
    public static List<AIBackgroundDataModel.DataItem> GetAiComicCartoonListForCoverPage = new ArrayList<>();
    public static List<AIBackgroundDataModel.DataItem> GetAiCharacterList = new ArrayList<>();
    public static ArrayList<CateWallpaper> getBgCategoryList;
    /**
     * Parallel to frameArrayList: one inner list per frame, holding one null slot per image of
     * that frame, ready to be filled elsewhere.
     */
    public static ArrayList<ArrayList<Bitmap>> mainImageArrayList;
    /**
     * Same shape as mainImageArrayList, but each slot holds a Pair of two null Bitmaps instead of
     * a single null.
     */
    public static ArrayList<ArrayList<Pair<Bitmap, Bitmap>>> NewMainAndMainFrontList;
    /**
     * Assigned in onCreate and left static, so other screens can reach the Room database through
     * this class.
     */
    public static STORYDatabase storyDatabase;

    //Api Links..
    public static String GodaddyBaseUrlCredentials = "https://data.example/Data/JsonFilesAll/AIModel/IP_Key/credentials.json";
    public static String GodaddyBaseUrlCategoryData = "http://data.example/Data/JsonFilesAll/Android/Studio/CartoonComicStripMaker/ComicChar.json"; // category data
    public static String GodaddyBaseUrlBgData = "http://data.example/Data/JsonFilesAll/Android/Studio/CartoonComicStripMaker/ComicBG.json"; // wallpaper data
    public static String GodaddyBaseUrlSingleFrameData = "http://data.example/Data/JsonFilesAll/Android/Studio/CartoonComicStripMaker/SingleStrip.json";
    public static String GodaddyBaseUrlSingleComicData = "http://data.example/Data/JsonFilesAll/Android/Studio/CartoonComicStripMaker/SingleCustomStrip.json";
    public static String GodaddyBaseUrlComicData = "http://data.example/Data/JsonFilesAll/Android/Studio/CartoonComicStripMaker/multistrip.json";
    public static String GodaddyBaseUrlAiTextToCover = "http://data.example/Data/JsonFilesAll/Android/Studio/CartoonComicStripMaker/ComicTextToCoverPage.json";
    public static String GodaddyBaseUrlCartoonifyData = "http://data.example/Data/JsonFilesAll/IOS/Team/ComicCartoonStoryMaker/AICartoonifyEffects.json";
    public static String GodaddyBaseUrlAiTextToBack = "http://data.example/Data/JsonFilesAll/Android/Studio/CartoonComicStripMaker/AITextToBackground.json";

    public static String GodaddyBaseUrlAiTextToCharacter = "http://data.example/Data/JsonFilesAll/Android/Studio/CartoonComicStripMaker/AITextToCartoonCharacter.json";
    public static String GodaddyBaseUrlAiPhotoToComic = "http://data.example/Data/JsonFilesAll/Android/Studio/CartoonComicStripMaker/PhotoToComicCover.json";
    public static String GodaddyBaseUrlAiTextToComic = "http://data.example/Data/JsonFilesAll/Android/Studio/CartoonComicStripMaker/AITextToComic.json";


    /**
     * Backup counterparts of the first-choice URLs above. A fetcher uses one of them only when it
     * was called with the matching first-choice constant, so each catalog gets at most one retry.
     */
    public static String AwsBaseUrlCredentials = "https://files.example/AIModel/IP_Key/credentials.json";
    public static String AwsBaseUrlCategoryData = "https://files.example/Android/Studio/Cartoon+Comic+Strip+Maker/ComicChar.json"; // category data
    public static String AwsBaseUrlBgData = "https://files.example/Android/Studio/Cartoon+Comic+Strip+Maker/ComicBG.json"; // wallpaper data
    public static String AwsBaseUrlSingleFrameData = "https://files.example/Android/Studio/Cartoon+Comic+Strip+Maker/SingleStrip.json";
    public static String AwsBaseUrlSingleComicData = "https://files.example/Android/Studio/Cartoon+Comic+Strip+Maker/SingleCustomStrip.json";
    public static String AwsBaseUrlComicData = "https://files.example/Android/Studio/Cartoon+Comic+Strip+Maker/multistrip.json";
    public static String AwsBaseUrlAiTextToCover = "https://files.example/Android/Studio/Cartoon+Comic+Strip+Maker/ComicTextToCoverPage.json";
    public static String AwsBaseUrlCartoonifyData = "https://files.example/IOS/Team/ComicCartoonStoryMaker/AICartoonifyEffects.json";
    public static String AwsBaseUrlAiTextToBack = "https://files.example/Android/Studio/Cartoon+Comic+Strip+Maker/AITextToBackground.json";

    public static String AwsBaseUrlAiTextToCharacter = "https://files.example/Android/Studio/Cartoon+Comic+Strip+Maker/AITextToCartoonCharacter.json";
    public static String AwsBaseUrlAiPhotoToComic = "https://files.example/Android/Studio/Cartoon+Comic+Strip+Maker/PhotoToComicCover.json";
    public static String AwsBaseUrlAiTextToComic = "https://files.example/Android/Studio/Cartoon+Comic+Strip+Maker/AITextToComic.json";



    Sharedpreference sharedpreference;
    FirebaseRemoteConfig firebaseRemoteConfig;
    private ConsentInformation consentInformation;
    /**
     * Both flags are read by callNextActivity. ump_key comes from remote config;
     * checkInAppPurchase is read from preferences when the splash video ends.
     */
    boolean ump_key = false, checkInAppPurchase;
    /**
     * Shared by the consent error path and initializeAdsSdk, so only the first caller of
     * getAndSet(true) starts AdsActivity.
     */
    private AtomicBoolean isMobileAdsInitializeCalled = new AtomicBoolean(false);
    public static boolean from;
    FrameLayout rootLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_ALLOW_LOCK_WHILE_SCREEN_ON);
        // Must run before setContentView, because rootLayout stays null until
        // setLayoutDesignForVideoView assigns it.
        setLayoutDesignForVideoView();
        setContentView(rootLayout);

        sharedpreference = new Sharedpreference(Splash_Activity.this);
        // build() returns at once; Room opens the database on first use. With
        // fallbackToDestructiveMigration, a schema version change with no migration drops and
        // recreates the tables, so stored stories are lost.
        storyDatabase = Room.databaseBuilder(Splash_Activity.this, STORYDatabase.class, "story_db")
                .fallbackToDestructiveMigration().build();


        // Initialize HTTPPostSDK + JsonFetcherSDK
        try {
            // Both inits share one try block. If HTTPPostSDK.init throws UnauthorizedAppException,
            // JsonFetcherSDK.init is skipped. The error is only logged, and the later fetches
            // still run.
            HTTPPostSDK.init(this);
            JsonFetcherSDK.init(this);
        } catch (UnauthorizedAppException e) {
            Log.e("SDK", "Error: " + e.getMessage());
        }


    }

    /**
     * Entry point for all catalog fetches, reached once remote config has resolved. Every call is
     * asynchronous, so this returns at once. The comic fetch, which drives navigation, is started
     * after the credentials fetch, but its callback can arrive before the other fetches finish.
     */
    public void callApiWorkWithNetConnection() {
        if (isNetworkConnected(Splash_Activity.this)) {
            getCategoryData(GodaddyBaseUrlCategoryData); // category data
            getBgData(GodaddyBaseUrlBgData);  // background data
            getCredentialsData(GodaddyBaseUrlCredentials); // Link/ package getting data
            getSingleFrameData(GodaddyBaseUrlSingleFrameData);  // single frame data
            getSingleComicData(GodaddyBaseUrlSingleComicData);  // single comic data
            getComicData(GodaddyBaseUrlComicData); // multiple frame data
            getAiTextToCoverPageData(GodaddyBaseUrlAiTextToCover); // ai coverpage data;
            CallCartoonifyData(GodaddyBaseUrlCartoonifyData);
            return;
        }
        // Shown only when offline. It cannot be dismissed by back or outside touch, so the user
        // must either close the activity or retry; Refresh calls this method again, which may show
        // the dialog once more.
        new AlertDialog.Builder(Splash_Activity.this)
                .setIcon(android.R.drawable.ic_dialog_alert)
                .setTitle("Connection").setCancelable(false)
                .setMessage("No Internet Connection,check your settings")
                .setPositiveButton("Close", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                })
                .setNegativeButton("Refresh", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        callApiWorkWithNetConnection();
                    }
                })
                .show();
    }

    /**
     * Fetches the server credentials JSON and stores the API links it contains. A null parse or a
     * request failure on the first-choice URL retries with AwsBaseUrlCredentials. A second
     * failure, or a parsing exception on either URL, is only logged.
     */
    private void getCredentialsData(String baseUrl) {
        JsonFetcherSDK.fetchJsonAsync(baseUrl, new JsonFetcherSDK.FetchCallback() {
            @Override
            public void onSuccess(JsonResult result) {
                try {
                    GetPackageAndApiLinkModel response = result.toObject(GetPackageAndApiLinkModel.class);
                    if (response == null && baseUrl.equals(GodaddyBaseUrlCredentials)) {
                        getCredentialsData(AwsBaseUrlCredentials); // fallback
                        return;
                    }
                    // Passes the URL that actually answered, so the saved read URL records which
                    // host served the credentials.
                    saveApiLinks(response, baseUrl);
                } catch (Exception e) {
                    Log.e("SDK", "Parsing error: " + e.getMessage());
                }
            }

            @Override
            public void onFailure(String error) {
                Log.e("SDK", "Failed to fetch data: " + error);
                if (baseUrl.equals(GodaddyBaseUrlCredentials)) {
                    getCredentialsData(AwsBaseUrlCredentials); // fallback
                }
            }
        });
    }

    /**
     * Loads the character categories into categoryCharacterArrayList. The fallback is tried only
     * when the whole model parses to null. A model whose character list is null leaves the static
     * list as it was, with no retry.
     */
    private void getCategoryData(String baseUrl) {
        JsonFetcherSDK.fetchJsonAsync(baseUrl, new JsonFetcherSDK.FetchCallback() {
            @Override
            public void onSuccess(JsonResult result) {
                Category_Model category_model = result.toObject(Category_Model.class);
                if (category_model != null) {
                    if (category_model.getCateCharacter() != null) {
                        categoryCharacterArrayList = (ArrayList<CateCharacter>) category_model.getCateCharacter();
                    }
                } else {
                    if (baseUrl.equals(GodaddyBaseUrlCategoryData)) {
                        getCategoryData(AwsBaseUrlCategoryData);
                    }
                }
            }
            @Override
            public void onFailure(String error) {
                Log.e("SDK", "Failed to fetch data: " + error);
                if (baseUrl.equals(GodaddyBaseUrlCategoryData)) {
                    getCategoryData(AwsBaseUrlCategoryData);
                }
            }
        });
    }

    /**
     * Saves the read URL, the first server-status entry and the per-feature API links. The read
     * URL and the status are each written twice: through Sharedpreference and directly into the
     * "ServerPrefs" file.
     */
    private void saveApiLinks(GetPackageAndApiLinkModel model, String readApiUrl) {
        if (model == null) return;
        if (readApiUrl != null && !readApiUrl.isEmpty()) {
            sharedpreference.setReadApiUrl(readApiUrl);
            // Save READ_API_URL to SharedPreferences
            SharedPreferences prefs = getSharedPreferences("ServerPrefs", Context.MODE_PRIVATE);
            prefs.edit().putString("READ_API_URL", readApiUrl).apply();
        }

        List<GetPackageAndApiLinkModel.ServerStatusItem> serverStatusList = model.getServerStatus();
        // Only the first status entry is used; an empty list, a null list or a null first entry
        // leaves the stored status untouched.
        if (serverStatusList != null && !serverStatusList.isEmpty() && serverStatusList.get(0) != null) {
            GetPackageAndApiLinkModel.ServerStatusItem status = serverStatusList.get(0);
            sharedpreference.saveServerStatus(status.isServerWorking(), status.getTitle(), status.getMessage());
            // Save server status to SharedPreferences
            SharedPreferences prefs = getSharedPreferences("ServerPrefs", Context.MODE_PRIVATE);
            prefs.edit()
                    .putBoolean("IS_SERVER_WORKING", status.isServerWorking())
                    .putString("SERVER_TITLE", status.getTitle())
                    .putString("SERVER_MESSAGE", status.getMessage())
                    .apply();
        }
        saveApiLinks(model.getData());
    }

    /**
     * Maps each remote apiKey to the local key that feature code reads its endpoint from. Items
     * that are null or have a null key are skipped. Keys that match no case, including any that
     * differ only in case or spacing, are ignored.
     */
    private void saveApiLinks(List<GetPackageAndApiLinkModel.DataItem> dataList) {
        if (dataList == null) return;

        for (GetPackageAndApiLinkModel.DataItem item : dataList) {
            if (item == null || item.getApiKey() == null) continue;

            switch (item.getApiKey()) {
                case "Stable_Diffusion_Comic_Coverpage_Generator":
                    sharedpreference.setApiLinkForEffect("Stable_Diffusion_Comic_Cover_Page_Txt", item.getApiIpLink());
                    break;
                case "Stable_Diffusion_Modified_Head_Cartoon_Effects":
                    sharedpreference.setApiLinkForEffect("sketchEffect", item.getApiIpLink());
                    break;
                case "Stable_Diffusion_Head_Cartoon_Effects":
                    sharedpreference.setApiLinkForEffect("head_face_cartoon", item.getApiIpLink());
                    break;
                case "Stable_Diffusion_Text_To_Cartoon_Character_Generator":
                    sharedpreference.setApiLinkForEffect("text_to_cartoon_character_generator_model", item.getApiIpLink());
                    break;
                case "Stable_Diffusion_Comic_Generator":
                    sharedpreference.setApiLinkForEffect("Stable_Diffusion_Comic_Generator", item.getApiIpLink());
                    break;
                case "Cre_Cartoonify_Caricature_Effects_Model":
                    sharedpreference.setApiLinkForEffect("EffectApiLink", item.getApiIpLink());
                    break;
                case "Cre_Aws_Background_Remover_Model":
                    sharedpreference.setApiLinkForEffect("background_remove", item.getApiIpLink());
                    break;
                case "Cre_Aws_Advance_Image_Segment_Anything_Dichotomous_Model":
                    sharedpreference.setApiLinkForEffect("background_remove_dichotomous_model", item.getApiIpLink());
                    break;
                // The case label contains a space before "Effects"; the switch matches with
                // equals, so the remote key must match exactly.
                case "Stable_Diffusion_New_Cartoon Effects":
                    sharedpreference.setApiLinkForEffect("CartoonifyEffects", item.getApiIpLink());
                    break;
                case "Stable_Diffusion_Text_To_Image_Model":
                    // Only this entry goes through setApiLinkForStableDifussion rather than
                    // setApiLinkForEffect.
                    sharedpreference.setApiLinkForStableDifussion("locked_string_textToImage_ApiLink", item.getApiIpLink());
                    break;
                case "Feedbacks":
                    sharedpreference.setApiLinkForEffect("feedbackApiLink", item.getApiIpLink());
                    break;
                case "Reports":
                    sharedpreference.setApiLinkForEffect("reportApiLink", item.getApiIpLink());
                    break;
                default:
                    break;
            }
        }
    }





    /**
     * Loads wallpaper categories into getBgCategoryList. Unlike getCategoryData, a model that
     * parses but has a null wallpaper list also triggers the fallback.
     */
    private void getBgData(String baseUrl) {
        JsonFetcherSDK.fetchJsonAsync(baseUrl, new JsonFetcherSDK.FetchCallback() {
            @Override
            public void onSuccess(JsonResult result) {
                BgCategory_Model bgCategory_model = result.toObject(BgCategory_Model.class);
                if (bgCategory_model != null && bgCategory_model.getCateWallpaper() != null) {
                    getBgCategoryList = (ArrayList<CateWallpaper>) bgCategory_model.getCateWallpaper();
                } else {
                    if (baseUrl.equals(GodaddyBaseUrlBgData)) {
                        getBgData(AwsBaseUrlBgData);
                    }
                }
            }
            @Override
            public void onFailure(String error) {
                Log.e("SDK", "Failed to fetch data: " + error);
                if (baseUrl.equals(GodaddyBaseUrlBgData)) {
                    getBgData(AwsBaseUrlBgData);
                }
            }
        });
    }

    /**
     * Loads multi-frame comics and is the only path to callNextActivity. Success, a failed backup
     * attempt, and an already-loaded list all move on. Only a missing network, where the dialog's
     * Ok just dismisses it, leaves the splash showing.
     */
    private void getComicData(String baseUrl) {
        if (isNetworkConnected(Splash_Activity.this)) {
            if (frameArrayList == null) {
                JsonFetcherSDK.fetchJsonAsync(baseUrl, new JsonFetcherSDK.FetchCallback() {
                    @Override
                    public void onSuccess(JsonResult result) {
                        Comic_Model comic_model = result.toObject(Comic_Model.class);
                        if (comic_model != null && comic_model.getComicMultipleFrame() != null) {
                            frameArrayList = (ArrayList<ComicMultipleFrame>) comic_model.getComicMultipleFrame();
                            mainImageArrayList = new ArrayList<>();
                            NewMainAndMainFrontList = new ArrayList<>();
                            // Example: three frames with 2, 4 and 1 images give mainImageArrayList
                            // [[null,null],[null,null,null,null],[null]], and matching (null,null)
                            // pairs in NewMainAndMainFrontList. Each frame must have a non-null
                            // getFrame() and image list, or this loop throws.
                            for (int j = 0; j < frameArrayList.size(); j++) {
                                mainImageArrayList.add(new ArrayList<Bitmap>());
                                NewMainAndMainFrontList.add(new ArrayList<Pair<Bitmap, Bitmap>>());
                                for (int k2 = 0; k2 < frameArrayList.get(j).getFrame().getImage().size(); k2++) {
                                    mainImageArrayList.get(j).add(null);
                                    NewMainAndMainFrontList.get(j).add(new Pair<Bitmap, Bitmap>(null, null));
                                }
                            }
                            callNextActivity();
                        } else {
                            if (baseUrl.equals(GodaddyBaseUrlComicData)) {
                                getComicData(AwsBaseUrlComicData);
                            } else {
                                // The backup URL also came back empty, so the app moves on without
                                // comic frames rather than staying on the splash.
                                callNextActivity();
                            }
                        }
                    }
                    @Override
                    public void onFailure(String error) {
                        Log.e("SDK", "Failed to fetch data: " + error);
                        if (baseUrl.equals(GodaddyBaseUrlComicData)) {
                            getComicData(AwsBaseUrlComicData);
                        } else {
                            callNextActivity();
                        }
                    }
                });
            } else {
                callNextActivity();
            }
        } else {
            new AlertDialog.Builder(Splash_Activity.this)
                    .setIcon(android.R.drawable.ic_dialog_alert)
                    .setTitle("Connection").setCancelable(false)
                    .setMessage("No Internet Connection,check your internet connection!")
                    .setPositiveButton("Ok", null)
                    .show();
        }
    }

    /**
     * Loads custom single comics once. It never navigates, so its result can land after this
     * activity has finished; readers must allow singlecomicArrayList to be null.
     */
    private void getSingleComicData(String baseUrl) {
        if (isNetworkConnected(Splash_Activity.this)) {
            if (singlecomicArrayList == null) {
                JsonFetcherSDK.fetchJsonAsync(baseUrl, new JsonFetcherSDK.FetchCallback() {
                    @Override
                    public void onSuccess(JsonResult result) {
                        SingleComicsModel singleComicsModel = result.toObject(SingleComicsModel.class);
                        if (singleComicsModel != null && singleComicsModel.getComicArray() != null) {
                            singlecomicArrayList = singleComicsModel.getComicArray();
                        } else {
                            if (baseUrl.equals(GodaddyBaseUrlSingleComicData)) {
                                getSingleComicData(AwsBaseUrlSingleComicData);
                            }
                        }
                    }
                    @Override
                    public void onFailure(String error) {
                        Log.e("SDK", "Failed to fetch data: " + error);
                        if (baseUrl.equals(GodaddyBaseUrlSingleComicData)) {
                            getSingleComicData(AwsBaseUrlSingleComicData);
                        }
                    }
                });
            }
        } else {
            new AlertDialog.Builder(Splash_Activity.this)
                    .setIcon(android.R.drawable.ic_dialog_alert)
                    .setTitle("Connection").setCancelable(false)
                    .setMessage("No Internet Connection,check your internet connection!")
                    .setPositiveButton("Ok", null)
                    .show();
        }
    }

    /**
     * Same once-only pattern as getSingleComicData, for the older single-strip list. When offline
     * it only shows a toast.
     */
    private void getSingleFrameData(String baseUrl) {
        if (isNetworkConnected(Splash_Activity.this)) {
            if (singlecomicArrayListold == null) {
                JsonFetcherSDK.fetchJsonAsync(baseUrl, new JsonFetcherSDK.FetchCallback() {
                    @Override
                    public void onSuccess(JsonResult result) {
                        SingleComic_Model single_comic_model = result.toObject(SingleComic_Model.class);
                        if (single_comic_model != null && single_comic_model.getSingleStrip() != null) {
                            singlecomicArrayListold = (ArrayList<SingleStrip>) single_comic_model.getSingleStrip();
                            Log.e(TAG, "onResponse: " + singlecomicArrayListold.size());
                        } else {
                            if (baseUrl.equals(GodaddyBaseUrlSingleFrameData)) {
                                getSingleFrameData(AwsBaseUrlSingleFrameData);
                            }
                        }
                    }
                    @Override
                    public void onFailure(String error) {
                        Log.e("SDK", "Failed to fetch data: " + error);
                        if (baseUrl.equals(GodaddyBaseUrlSingleFrameData)) {
                            getSingleFrameData(AwsBaseUrlSingleFrameData);
                        }
                    }
                });
            }
        } else {
            Toast.makeText(getApplicationContext(), "No internet is available", Toast.LENGTH_SHORT).show();
        }
    }

    /** AI COVERPAGE AVATAR LIST ****/
    private void getAiTextToCoverPageData(String baseUrl) {
        // Fetches only while the cover-page list is empty, so a list that loaded earlier is kept.
        if (isNetworkConnected(this)) {
            if (GetAiComicCartoonListForCoverPage.isEmpty()) {
                JsonFetcherSDK.fetchJsonAsync(baseUrl, new JsonFetcherSDK.FetchCallback() {
                    @Override
                    public void onSuccess(JsonResult result) {
                        AIBackgroundDataModel aiAndCharatorTxtToimgDataModels = result.toObject(AIBackgroundDataModel.class);
                        // Cleared before the null check, so an unparsable answer leaves the list
                        // empty; that also lets the backup fetch and any later call pass the
                        // isEmpty() guard.
                        GetAiComicCartoonListForCoverPage.clear();
                        if (aiAndCharatorTxtToimgDataModels != null && aiAndCharatorTxtToimgDataModels.getData() != null) {
                            sharedpreference.SaveAiListData(null, "AICOMICCOVERLIST");
                            // Replaces the static reference rather than filling the old list. Code
                            // still holding the previous list object will not see the new items.
                            GetAiComicCartoonListForCoverPage = aiAndCharatorTxtToimgDataModels.getData();
                        } else {
                            if (baseUrl.equals(GodaddyBaseUrlAiTextToCover)) {
                                getAiTextToCoverPageData(AwsBaseUrlAiTextToCover);
                            }
                        }
                    }
                    @Override
                    public void onFailure(String error) {
                        Log.e("SDK", "Failed to fetch data: " + error);
                        if (baseUrl.equals(GodaddyBaseUrlAiTextToCover)) {
                            getAiTextToCoverPageData(AwsBaseUrlAiTextToCover);
                        }
                    }
                });
            }
        } else {
            Toast.makeText(this, "No Internet Connectivity!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Has no already-loaded guard, so each call refetches and rebuilds the cartoonify lists on
     * AiComicThumbActivity. A non-null response with a null male or female array throws in the
     * loops below.
     */
    private void CallCartoonifyData(String baseUrl) {
        if (isNetworkConnected(this)) {
            JsonFetcherSDK.fetchJsonAsync(baseUrl, new JsonFetcherSDK.FetchCallback() {
                @Override
                public void onSuccess(JsonResult result) {
                    CartoonResponse response = result.toObject(CartoonResponse.class);
                    if (response != null) {
                        AiComicThumbActivity.CartoonifyManList.clear();
                        AiComicThumbActivity.CartoonifyWomenList.clear();
                        // Male items
                        for (CartoonItem item : response.getMale()) {
                            // Each item is copied with a fixed gender label, whatever label the
                            // JSON carried.
                            AiComicThumbActivity.CartoonifyManList.add(new CartoonItem(item.getId(), item.getThumbnail(), item.getCartoonId(), "Male"));
                        }
                        // Female items
                        for (CartoonItem item : response.getFemale()) {
                            AiComicThumbActivity.CartoonifyWomenList.add(new CartoonItem(item.getId(), item.getThumbnail(), item.getCartoonId(), "Female"));
                        }
                        // Add to combined list if data exists
                        if (!AiComicThumbActivity.CartoonifyManList.isEmpty() || !AiComicThumbActivity.CartoonifyWomenList.isEmpty()) {
                            AiComicThumbActivity.CartoonifyCombinedList.clear();
                            AiComicThumbActivity.CartoonifyCombinedList.addAll(AiComicThumbActivity.CartoonifyManList);
                            AiComicThumbActivity.CartoonifyCombinedList.addAll(AiComicThumbActivity.CartoonifyWomenList);
                        }
                    } else {
                        if (baseUrl.equals(GodaddyBaseUrlCartoonifyData)) {
                            CallCartoonifyData(AwsBaseUrlCartoonifyData);
                        }
                    }
                }
                @Override
                public void onFailure(String error) {
                    Log.e("SDK", "Failed to fetch data: " + error);
                    if (baseUrl.equals(GodaddyBaseUrlCartoonifyData)) {
                        CallCartoonifyData(AwsBaseUrlCartoonifyData);
                    }
                }
            });
        } else {
            Toast.makeText(this, "No Internet Connectivity!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Picks the next screen in priority order: purchasers go straight to StoryNewActivity, then a
     * live UMP flag goes through consent, otherwise AdsActivity. finish() does not stop this
     * method, so the readmore flag is reset in every branch.
     */
    private void callNextActivity() {
        if (checkInAppPurchase) {
            startActivity(new Intent(Splash_Activity.this, StoryNewActivity.class));
            finish();
        } else if (ump_key) {
            requestConsentForm();
        } else {
            startActivity(new Intent(Splash_Activity.this, AdsActivity.class));
            finish();
        }
        sharedpreference.checkreadMore("readmore", false);
    }

    /**
     * True only when an active network exists and reports itself connected. It checks the link,
     * not whether the servers respond.
     */
    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
        return (activeNetwork != null) && activeNetwork.isConnected();
    }

    /**
     * firebaseRemoteConfig must already be set, which happens in the video completion listener. A
     * task that completes unsuccessfully reaches the failure listener, which forces ump_key false.
     * Either way, callApiWorkWithNetConnection runs after ump_key is decided, which matters
     * because callNextActivity reads it.
     */
    public void fetchFirebaseRemoteConfigData() {
        firebaseRemoteConfig.fetchAndActivate()
                .addOnCompleteListener(this, task -> {
                    if (task.isSuccessful()) {
                        String security_key1 = firebaseRemoteConfig.getString("ComicStripMaker_Server_Security_key");
                        ump_key = firebaseRemoteConfig.getBoolean("ComicStory_UMP_Live_Key");
                        // The remote security key is stored under "secretkey" before the fetches
                        // start, so code using it finds it once the catalogs arrive.
                        sharedpreference.setApiLinkForStableDifussion("secretkey", security_key1);
                        callApiWorkWithNetConnection();
                    }
                })
                .addOnFailureListener(e -> {
                    ump_key = false;
                    callApiWorkWithNetConnection();
                });
    }

    /**
     * Asks UMP for a consent update, shows the form if required, and then starts ads and the next
     * screen. The final canRequestAds check uses consent from an earlier session, so a returning
     * user can go on without waiting for the update. The AtomicBoolean keeps these paths from
     * navigating twice.
     */
    private void requestConsentForm() {
        ConsentRequestParameters params = new ConsentRequestParameters.Builder()
                .setTagForUnderAgeOfConsent(false)
                .build();
        consentInformation = UserMessagingPlatform.getConsentInformation(this);
        consentInformation.requestConsentInfoUpdate(this, params,
                () -> UserMessagingPlatform.loadAndShowConsentFormIfRequired(this,
                        loadAndShowError -> {
                            if (loadAndShowError != null) {
                                Log.d("consent_info..", String.format("%s: %s", loadAndShowError.getErrorCode(),
                                        loadAndShowError.getMessage()));
                            }
                            if (consentInformation.canRequestAds()) {
                                initializeAdsSdk();
                            }
                        }),
                requestConsentError -> {
                    Log.d("message",
                            String.format("%s: %s", requestConsentError.getErrorCode(),
                                    requestConsentError.getMessage()));
                    // When the consent update fails, the app still moves to AdsActivity, but
                    // without MobileAds.initialize. Setting the flag here stops initializeAdsSdk
                    // from navigating again later.
                    if (!isMobileAdsInitializeCalled.getAndSet(true)) {
                        startActivity(new Intent(Splash_Activity.this, AdsActivity.class));
                        finish();
                    }
                }
        );
        if (consentInformation.canRequestAds()) {
            initializeAdsSdk();
        }
    }

    private void initializeAdsSdk() {
        // getAndSet returns the old value, so the first caller sees false and proceeds, and every
        // later caller returns here.
        if (isMobileAdsInitializeCalled.getAndSet(true)) {
            return;
        }
        MobileAds.initialize(this);
        startActivity(new Intent(Splash_Activity.this, AdsActivity.class));
        finish();
    }

    /**
     * False until requestConsentForm has obtained consentInformation, so purchasers and runs with
     * UMP off never get the privacy option.
     */
    public boolean isPrivacyOptionsRequired() {
        return consentInformation != null && consentInformation.getPrivacyOptionsRequirementStatus()
                == ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.action_menu, menu);
        // The overflow entry is shown only when UMP says a privacy options entry point is
        // required.
        menu.findItem(R.id.action_more).setVisible(isPrivacyOptionsRequired());
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Anchors the popup to the view whose id equals the menu item's id. The popup offers the
        // privacy settings form; any form error is shown as a toast.
        View menuItemView = findViewById(item.getItemId());
        PopupMenu popup = new PopupMenu(this, menuItemView);
        MenuInflater inflater = popup.getMenuInflater();
        inflater.inflate(R.menu.popup_menu, popup.getMenu());
        popup.show();
        popup.setOnMenuItemClickListener(popupMenuItem -> {
            if (popupMenuItem.getItemId() == R.id.privacy_settings) {
                UserMessagingPlatform.showPrivacyOptionsForm(
                        this,
                        formError -> {
                            if (formError != null) {
                                Toast.makeText(this, formError.getMessage(), Toast.LENGTH_SHORT).show();
                            }
                        });
                return true;
            }
            return false;
        });
        return super.onOptionsItemSelected(item);
    }

    /**
     * Builds the whole content view in code: a black full-screen FrameLayout holding a VideoView
     * for the bundled splash video. Sizing waits for onPrepared, because the video's dimensions
     * are unknown until then.
     */
    public void setLayoutDesignForVideoView() {
        rootLayout = new FrameLayout(Splash_Activity.this);
        rootLayout.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        rootLayout.setBackgroundColor(Color.BLACK);

        VideoView myVideoView = new VideoView(Splash_Activity.this);
        myVideoView.setVideoURI(Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.splash_video));

        if (rootLayout != null) {
            rootLayout.addView(myVideoView);
        }

        myVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                int videoWidth = mediaPlayer.getVideoWidth();
                int videoHeight = mediaPlayer.getVideoHeight();
                Display display = getWindowManager().getDefaultDisplay();
                Point size = new Point();
                display.getSize(size);
                int screenWidth = size.x;
                int screenHeight = size.y;
                float videoRatio = (float) videoWidth / videoHeight;
                float screenRatio = (float) screenWidth / screenHeight;
                // Fits the video inside the screen at its own aspect ratio. Example: a 1080x1920
                // video (0.5625) on a 1080x2400 screen (0.45) is wider in ratio, so it gets width
                // 1080 and height 1080/0.5625 = 1920, centred with black bars above and below. A
                // 1920x1080 video on a 2400x1080 landscape screen takes the else branch: height
                // 1080, width 1080*1.778 ≈ 1920.
                if (videoRatio > screenRatio) {
                    int scaledVideoHeight = (int) (screenWidth / videoRatio);
                    myVideoView.setLayoutParams(new FrameLayout.LayoutParams(screenWidth, scaledVideoHeight, Gravity.CENTER));
                } else {
                    int scaledVideoWidth = (int) (screenHeight * videoRatio);
                    myVideoView.setLayoutParams(new FrameLayout.LayoutParams(scaledVideoWidth, screenHeight, Gravity.CENTER));
                }
                // Places the video surface above the window, so the black root background does not
                // cover it.
                myVideoView.setZOrderOnTop(true);
                myVideoView.start();
            }
        });

        // The remote config fetch, and so every network call and the navigation after it, starts
        // only once the splash video has finished playing.
        myVideoView.setOnCompletionListener(mediaPlayer -> {
            checkInAppPurchase = sharedpreference.getInAppPurchage("global_billing_lock_bool");

                    firebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
                    FirebaseRemoteConfigSettings config = new FirebaseRemoteConfigSettings.Builder()
                            .setMinimumFetchIntervalInSeconds(10)
                            .setFetchTimeoutInSeconds(10)
                            .build();
                    firebaseRemoteConfig.setConfigSettingsAsync(config);
                    firebaseRemoteConfig.setDefaultsAsync(R.xml.mappings_remote_config);
                    fetchFirebaseRemoteConfigData();

        });
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Passes each focus change and the window on to SystemUIHelper after the framework's own
        // handling.
        SystemUIHelper.onWindowFocusChanged(getWindow(), hasFocus);
    }
}
