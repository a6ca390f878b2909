/*
 * Decides for a named button whether an ad should be shown and which ad type applies. It uses a
 * JSON rule file fetched over HTTP and a Firebase Remote Config flag that picks one of two
 * variants. fetchConfiguration downloads and parses the file on a worker thread, saves limits and
 * ad unit ids to Sharedpreference, then starts the Remote Config fetch and reports back on the
 * main thread. shouldShowAd checks in-memory counters against limits, falling back to saved values
 * before a parse, and getAdsId turns a type and variant into an ad unit id. One instance is shared
 * through getInstance.
 */
package com.dormemex.cartooncomic.stripmaker.activity.dynamicadscontrol;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.dormemex.cartooncomic.stripmaker.R;
import com.dormemex.cartooncomic.stripmaker.utils.Sharedpreference;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MainAdsController {

    private final String JSON_URL = "http://config.example/Data/JsonFilesAll/AdsTesting/Android/ComicStripApp/Ads.json";
    /**
     * Limits come from the JSON file. While both maxAdDisplays and maxInAppDisplays are zero,
     * shouldShowAd reloads them from preferences.
     */
    private  int maxAdDisplays;
    private int maxInAppDisplays;
    private  int maxInHouseAdDisplay;
    /**
     * These counters live only in memory and this class never saves them, so they start again at
     * zero in a new process.
     */
    private int adDisplayCount = 0;
    private int inAppDisplayCount = 0;
    /**
     * Each variant keeps only the adtype of the last entry in its array.
     */
    private  String variant1_default_adtype;
    private  String variant2_new_adtype;
    /**
     * Stays false until the Remote Config listener sets it.
     */
    boolean isNewVariant = false;
    /**
     * Static and replaced on every getInstance call, so getAdsId reads resources through the most
     * recently passed context.
     */
    private static Context mContext;
    private FirebaseRemoteConfig firebaseRemoteConfig;
    private String adType;
    private  String variant1_Rewarded_Ad_Id="";
    private  String variant1_Interstitial_Ad_Id="";
    private  String variant2_New_Rewarded_Ad_Id="";
    private  String variant2_New_Interstitial_Ad_Id="";
    static Sharedpreference preference;
    List<AdsModel> activeButtons = new ArrayList<>();

    /**
     * Keyed "variant1" and "variant2"; cleared and refilled by each parse.
     */
    public Map<String, List<AdsModel>> variantButtonsMap = new HashMap<>();

    private JSONObject configJson;

    private static MainAdsController instance;

    private MainAdsController() {
        initFirebaseRemoteConfig();
    }

    /**
     * mContext and preference are replaced on every call, even when the instance already exists;
     * the constructor runs only once.
     */
    public static MainAdsController getInstance(Context context) {
        mContext = context;
        preference = new Sharedpreference(mContext);
        if (instance == null) {
            instance = new MainAdsController();
        }
        return instance;
    }

    private void initFirebaseRemoteConfig() {
        firebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(0)
                .build();
        firebaseRemoteConfig.setConfigSettingsAsync(configSettings);
    }

    public void fetchConfiguration(final ConfigurationCallback callback) {
        // A new executor is created per call; shutdown at the end lets the queued task finish and
        // then releases its thread.
        ExecutorService executor = Executors.newSingleThreadExecutor();

        executor.execute(() -> {
            try {
                URL url = new URL(JSON_URL);
                HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                try {
                int responseCode = conn.getResponseCode();

                // Any status other than 200 is reported as an IOException carrying the code, and
                // the body is not read.
                if (responseCode == HttpURLConnection.HTTP_OK) {
                    BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream()));
                    StringBuilder result = new StringBuilder();
                    String line;
                    try {
                    while ((line = reader.readLine()) != null) {
                        // Lines are joined without separators, which is harmless for JSON because
                        // newlines there are only whitespace.
                        result.append(line);
                    }
                    } finally {
                    reader.close();
                    }

                    try {
                        configJson = new JSONObject(result.toString());
                        // Parsing must come first, because the Remote Config listener picks its
                        // list from variantButtonsMap and its type from the adtype fields that
                        // parsing fills.
                        parseConfiguration();
                        fetchRemoteConfig();
                        // onSuccess is posted as soon as the Remote Config fetch starts, not when
                        // it completes, so isNewVariant may still hold its old value when the
                        // callback runs.
                        new Handler(Looper.getMainLooper()).post(callback::onSuccess);
                    } catch (JSONException e) {
                        // Only the JSONObject constructor can throw this here, because
                        // parseConfiguration catches its own exceptions.
                        new Handler(Looper.getMainLooper()).post(() -> callback.onError(new Exception("JSON parsing error: " + e.getMessage())));
                    }
                } else {
                    new Handler(Looper.getMainLooper()).post(() -> callback.onError(new IOException("Server returned error: " + responseCode)));
                }
                } finally {
                    conn.disconnect();
                }
            } catch (MalformedURLException e) {
                new Handler(Looper.getMainLooper()).post(() -> callback.onError(new Exception("Malformed URL: " + e.getMessage())));
            } catch (IOException e) {
                new Handler(Looper.getMainLooper()).post(() -> callback.onError(new Exception("Network or InputStream error: " + e.getMessage())));
            } catch (Exception e) {
                new Handler(Looper.getMainLooper()).post(() -> callback.onError(e));
            }
        });

        executor.shutdown();
    }

    /**
     * Synchronized together with shouldShowAd, so a lookup never sees the map while it is half
     * rebuilt. A missing key throws partway through and is caught at the end: values assigned
     * before that point are kept, and later ones stay as they were. For example, without
     * "variant2_new" the map holds only "variant1" and the limits are not updated.
     */
    private synchronized void parseConfiguration() {
        try {
            variantButtonsMap.clear();

            List<AdsModel> variant1Buttons = new ArrayList<>();
            JSONArray variant1Array = configJson.getJSONArray("variant1_default");
            for (int k = 0; k < variant1Array.length(); k++) {
                JSONObject jsonObject = variant1Array.getJSONObject(k);
                variant1Buttons.add(new AdsModel(jsonObject.getString("name"), jsonObject.getString("adtype"),
                        jsonObject.getBoolean("inapp")));
                // Overwritten on each pass, so only the last entry's adtype survives; an empty
                // array leaves the previous value.
                variant1_default_adtype = jsonObject.getString("adtype");
            }
            variantButtonsMap.put("variant1", variant1Buttons);

            List<AdsModel> variant2Buttons = new ArrayList<>();
            JSONArray variant2_NewArray = configJson.getJSONArray("variant2_new");
            for (int j = 0; j < variant2_NewArray.length(); j++) {
                JSONObject jsonObject = variant2_NewArray.getJSONObject(j);
                variant2Buttons.add(new AdsModel(jsonObject.getString("name"), jsonObject.getString("adtype"),
                        jsonObject.getBoolean("inapp")));
                variant2_new_adtype = jsonObject.getString("adtype");
            }
            variantButtonsMap.put("variant2", variant2Buttons);

            maxAdDisplays = configJson.getInt("no_of_times_ad_display");
            // Only positive limits are saved. A zero stays in memory while preferences keep the
            // earlier saved value.
            if(maxAdDisplays >0){
                preference.setNoOfAds("maxAdDisplays",maxAdDisplays);
            }
            maxInAppDisplays = configJson.getInt("no_of_times_inapp_display");
            if(maxInAppDisplays >0){
                preference.setNoOfAds("maxInAppDisplays",maxInAppDisplays);
            }
            maxInHouseAdDisplay = configJson.getInt("no_of_times_inhousead_display");
            if(maxInHouseAdDisplay >0){
                preference.setNoOfAds("maxInHouseAdDisplay",maxInHouseAdDisplay);
            }
            variant1_Rewarded_Ad_Id = configJson.getString("variant1_default_Rewarded_Ad_Id");
            // Empty ids are not saved, so the earlier stored id, or getAdsId's resource fallback,
            // stays in effect.
            if (!variant1_Rewarded_Ad_Id.isEmpty()){
                preference.setAdsId("variant1Rewarded",variant1_Rewarded_Ad_Id);
            }
            variant1_Interstitial_Ad_Id = configJson.getString("variant1_default_Interstitial_Ad_Id");
            if (!variant1_Interstitial_Ad_Id.isEmpty()){
                preference.setAdsId("variant1Interstitial",variant1_Interstitial_Ad_Id);
            }
            variant2_New_Rewarded_Ad_Id = configJson.getString("variant2_New_Rewarded_Ad_Id");
            if (!variant2_New_Rewarded_Ad_Id.isEmpty()){
                preference.setAdsId("variant2Rewarded",variant2_New_Rewarded_Ad_Id);
            }
            variant2_New_Interstitial_Ad_Id = configJson.getString("variant2_New_Interstitial_Ad_Id");
            if (!variant2_New_Interstitial_Ad_Id.isEmpty()){
                preference.setAdsId("variant2Interstitial",variant2_New_Interstitial_Ad_Id);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public synchronized AdsModel shouldShowAd(String buttonName) {
        // An ad is refused only when both limits are reached. For example, with limits 3 and 1 and
        // counts 3 and 0, the in-app count is still below its limit, so the lookup goes on.
        if (!(maxAdDisplays == 0 && maxInAppDisplays == 0)) {
            if (adDisplayCount >= maxAdDisplays && inAppDisplayCount >= maxInAppDisplays) {
                return new AdsModel(false, "", false);
            }
        } else {
            // Limits not loaded yet: use the ones saved from the last configuration
            maxAdDisplays = preference.getNoofAds("maxAdDisplays");
            maxInAppDisplays = preference.getNoofAds("maxInAppDisplays");
            Log.d("maxAdDisplays", "" + maxAdDisplays);
            Log.d("maxInAppDisplays", "" + maxInAppDisplays);
            // If both reloaded limits are 0, both counters satisfy the comparison and a not-found
            // model is returned.
            if (adDisplayCount >= maxAdDisplays && inAppDisplayCount >= maxInAppDisplays) {
                return new AdsModel(false, "", false);
            }
        }

        System.out.println("isNewVariant-------> " + isNewVariant);
        // Before any parse the map is empty and this yields null.
        activeButtons = isNewVariant ? variantButtonsMap.get("variant2") : variantButtonsMap.get("variant1");
        if (activeButtons == null) {
            // Falls back to the list fetchRemoteConfig saved. If that is also absent,
            // requireNonNull below throws a NullPointerException.
            if (preference.getAdsListData("activeButtons") != null && !preference.getAdsListData("activeButtons").isEmpty()) {
                activeButtons = preference.getAdsListData("activeButtons");
            }
        }
        AdsModel buttonModel = null;

        // The loop does not stop at a match, so with duplicate names the last entry wins. When
        // nothing matches, null is returned, unlike the not-found model returned when limits are
        // reached.
        for (AdsModel model : Objects.requireNonNull(activeButtons)) {
            if (model.getName().equalsIgnoreCase(buttonName)) {
                buttonModel = new AdsModel(true, model.getAdtype(), model.isInapp());
            }
        }

        return buttonModel;
    }

    /**
     * The comparison is case-sensitive and any type other than "Rewarded" selects an interstitial
     * key. For example, getAdsId("rewarded", true) reads "variant2Interstitial". An empty stored
     * id falls back to the matching string resource.
     */
    public String getAdsId(String adType,boolean isNewVariant){
        String key;

        if (adType.equals("Rewarded")) {
            key = isNewVariant ? "variant2Rewarded" : "variant1Rewarded";
        } else {
            key = isNewVariant ? "variant2Interstitial" : "variant1Interstitial";
        }

        String adUnitId = preference.getAdsId(key);

        if (adUnitId.isEmpty()) {
            int defaultResourceId = adType.equals("Rewarded") ? R.string.rewardedAds : R.string.interAds;
            adUnitId = mContext.getResources().getString(defaultResourceId);
        }

        return adUnitId;
    }

    private void fetchRemoteConfig() {
        firebaseRemoteConfig.fetchAndActivate()
                .addOnCompleteListener(task -> {
                    if (task.isSuccessful()) {
                        // A successful fetch saves the flag, so a later failed fetch falls back to
                        // this value.
                        isNewVariant = firebaseRemoteConfig.getBoolean(configJson.optString("firebase_ab_testing_key"));
                        preference.setAdsAbTesting("isNewVariant",isNewVariant);
                    }else {
                        isNewVariant =  preference.getAdsAbTesting("isNewVariant");
                    }
                    adType = isNewVariant ? variant2_new_adtype : variant1_default_adtype;
                    // Saving the chosen list lets shouldShowAd work after a restart, before the
                    // next parse fills the map.
                    List<AdsModel> list = isNewVariant ? variantButtonsMap.get("variant2") : variantButtonsMap.get("variant1");
                    if (list != null){
                        preference.SaveAdsListData(list,"activeButtons");
                    }
                });
    }

    /**
     * Counts only grow, and this class never resets them; callers must report each display,
     * otherwise the limits are never reached.
     */
    public void onAdDisplayed() {
        adDisplayCount++;
        Log.d("adDisplayCount",""+adDisplayCount);
    }

    public void onInAppDisplayed() {
        inAppDisplayCount++;
        Log.d("inAppDisplayCount",""+inAppDisplayCount);
    }

    /**
     * Both checks return true while a limit is still zero, for example before any configuration
     * has loaded.
     */
    public boolean hasReachedMaxDisplays() {
        return adDisplayCount >= maxAdDisplays;
    }

    public boolean hasReachedMaxInAppDisplays() {
        return inAppDisplayCount >= maxInAppDisplays;
    }

    public interface ConfigurationCallback {
        void onSuccess();
        void onError(Exception e);
    }
}
