/*
 * Wraps one private SharedPreferences file and a single editor obtained at construction, with
 * typed getters and setters for flags, URLs, ad settings, server status and JSON-encoded lists.
 * Most setters write with commit, which blocks until the write is on disk. The list savers, usage
 * counters and tooltip count use apply, which writes asynchronously. Absent booleans read as false
 * except isServerWorking, which reads true; absent strings read as empty and absent ints as 0. A
 * daily usage limit uses two keys per feature, featureKey_timestamp and featureKey_usage, which
 * the availability checks read and updateLastUsedTimestamp writes.
 */
package com.dormemex.cartooncomic.stripmaker.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.dormemex.cartooncomic.stripmaker.activity.dynamicadscontrol.AdsModel;
import com.dormemex.cartooncomic.stripmaker.model.ImageShowinginListforAI;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class Sharedpreference {
    private static final String USER_PREFS = "cartoonmaker_prefs";
    private SharedPreferences appSharedPrefs;
    /**
     * Every setter shares this editor, so pending edits accumulate until the next commit or apply
     * writes them together.
     */
    private SharedPreferences.Editor prefsEditor;

    public Sharedpreference(Context context) {
        this.appSharedPrefs = context
                .getSharedPreferences(USER_PREFS, Context.MODE_PRIVATE);
        this.prefsEditor = appSharedPrefs.edit();
    }

    public void setFirstTimeCheck(String stringKeyValue, Boolean _bool) {
        prefsEditor.putBoolean(stringKeyValue, _bool).commit();
    }

    public Boolean getFirstTimeCheck(String stringKeyValue) {
        return appSharedPrefs.getBoolean(stringKeyValue, false);
    }

    // in app purchase and other purchase
    public void checkInAppPurchage(String stringKeyValue, Boolean _bool) {
        prefsEditor.putBoolean(stringKeyValue, _bool).commit();
    }

    public Boolean getInAppPurchage(String stringKeyValue) {
        return appSharedPrefs.getBoolean(stringKeyValue, false);
    }

    // read more flag
    public void checkreadMore(String stringKeyValue, Boolean _bool) {
        prefsEditor.putBoolean(stringKeyValue, _bool).commit();
    }

    public Boolean getReadMore(String stringKeyValue) {
        return appSharedPrefs.getBoolean(stringKeyValue, false);
    }



    public void setAbTesting(String Abtesting, boolean abValue) {
        prefsEditor.putBoolean(Abtesting, abValue).commit();
    }

    public Boolean getAbTesting(String Abtesting) {
        return appSharedPrefs.getBoolean(Abtesting, false);
    }

    public void isDBTableFirstTimeClear(String Abtesting, boolean abValue) {
        prefsEditor.putBoolean(Abtesting, abValue).commit();
    }

    public Boolean checkDBTableFirstTimeClear(String Abtesting) {
        return appSharedPrefs.getBoolean(Abtesting, false);
    }


    public void onBoardingPageOpenOnlyForFirstTime(String Abtesting, boolean abValue) {
        prefsEditor.putBoolean(Abtesting, abValue).commit();
    }

    public Boolean isBoardingPageOpenFirstTime(String Abtesting) {
        return appSharedPrefs.getBoolean(Abtesting, false);
    }

    public void setApiLinkForStableDifussion(String Abtesting, String apiUrl) {
        prefsEditor.putString(Abtesting, apiUrl).commit();
    }

    /**
     * Returns an empty string when no URL was stored, so callers must treat empty as unset.
     */
    public String getApiLinkForStableDifussion(String Abtesting) {
        return appSharedPrefs.getString(Abtesting, "");
    }



    public void setApiLinkForEffect(String Abtesting, String apiUrl) {
        prefsEditor.putString(Abtesting, apiUrl).commit();
    }

    public String getApiLinkForEffect(String Abtesting) {
        return appSharedPrefs.getString(Abtesting, "");
    }

    private static final String IS_SERVER_WORKING = "IS_SERVER_WORKING";
    private static final String SERVER_MESSAGE = "SERVER_MESSAGE";
    private static final String SERVER_TITLE = "SERVER_TITLE";

    // 1. Save server status
    public void saveServerStatus(boolean isWorking, String title, String message) {
        prefsEditor.putBoolean(IS_SERVER_WORKING, isWorking);
        prefsEditor.putString(SERVER_TITLE, title);
        prefsEditor.putString(SERVER_MESSAGE, message);
        prefsEditor.commit();
    }

    // 2. Retrieve Boolean check
    public boolean isServerWorking() {
        // Defaults to true, so the server counts as working until a status has been saved.
        return appSharedPrefs.getBoolean(IS_SERVER_WORKING, true);
    }

    // 3. Retrieve Title
    public String getServerTitle() {
        return appSharedPrefs.getString(SERVER_TITLE, "");
    }

    // 4. Retrieve Message
    public String getServerMessage() {
        return appSharedPrefs.getString(SERVER_MESSAGE, "");
    }
    //Saving read API url
    public void setReadApiUrl(String url) {
        prefsEditor.putString("READ_API_URL", url).commit();
    }
    public String getReadApiUrl() {
        return appSharedPrefs.getString("READ_API_URL", "");
    }

    //Saving image list for AI generation
    public void SaveAiListData(List<ImageShowinginListforAI> dataList, String keyName) {
        Gson gson = new Gson();
        String jsonString = gson.toJson(dataList);
        prefsEditor.putString(keyName, jsonString);
        prefsEditor.apply();
    }

    public List<ImageShowinginListforAI> getAiListData(String keyName) {
        Gson gson = new Gson();
        // A missing key gives null here, which Gson turns into a null list, so callers get an
        // empty list rather than null.
        String jsonString = appSharedPrefs.getString(keyName, null);
        Type type = new TypeToken<List<ImageShowinginListforAI>>() {
        }.getType();
        List<ImageShowinginListforAI> dataList = gson.fromJson(jsonString, type);
        if (dataList == null) {
            dataList = new ArrayList<>();
        }
        return dataList;
    }

    //Limits feature usage to 2 per day
    public boolean isFeatureAvailableComicCover(String featureKey) {
        // Resets the count to zero once a full day has passed since the last recorded use. With no
        // timestamp stored, the last use reads as 0, so the first check resets. Returns true while
        // fewer than 2 uses are counted: two uses today give 2 < 2, which is false.
        long currentTime = System.currentTimeMillis();
        long lastUsedTime = appSharedPrefs.getLong(featureKey + "_timestamp", 0);
        int usageCount = appSharedPrefs.getInt(featureKey + "_usage", 0);
        // 24 * 60 * 60 * 1000 = 86,400,000 ms, small enough to compute in int before widening to
        // long.
        long oneDay = 24 * 60 * 60 * 1000;

        if (currentTime - lastUsedTime >= oneDay) {
            prefsEditor.putInt(featureKey + "_usage", 0).apply();
            usageCount = 0;
        }

        return usageCount < 2;
    }

    /**
     * Same rolling-day rule as isFeatureAvailableComicCover, but allows 3 uses: counts 0 to 2
     * return true.
     */
    public boolean isFeatureAvailable(String featureKey) {
        long currentTime = System.currentTimeMillis();
        long lastUsedTime = appSharedPrefs.getLong(featureKey + "_timestamp", 0);
        int usageCount = appSharedPrefs.getInt(featureKey + "_usage", 0);
        long oneDay = 24 * 60 * 60 * 1000;

        if (currentTime - lastUsedTime >= oneDay) {
            prefsEditor.putInt(featureKey + "_usage", 0).apply();
            usageCount = 0;
        }

        return usageCount < 3;
    }

    /**
     * Applies the same day rule but never writes the reset back, so it reports 0 after a day
     * without changing stored values.
     */
    public int getFeatureUsageCount(String featureKey) {
        long currentTime = System.currentTimeMillis();
        long lastUsedTime;
        lastUsedTime = appSharedPrefs.getLong(featureKey + "_timestamp", 0);
        int usageCount = appSharedPrefs.getInt(featureKey + "_usage", 0);
        long oneDay = 24 * 60 * 60 * 1000;

        if (currentTime - lastUsedTime >= oneDay) {
            usageCount = 0;
        }

        return usageCount;
    }

    /**
     * Records a use by stamping the current time and incrementing the stored count. Because the
     * window restarts at each use, steady use within every day keeps the count growing. Call it
     * after an availability check so a count from an earlier day has already been reset to 0.
     */
    public void updateLastUsedTimestamp(String featureKey) {
        long currentTime = System.currentTimeMillis();
        prefsEditor.putLong(featureKey + "_timestamp", currentTime).apply();
        int usageCount = appSharedPrefs.getInt(featureKey + "_usage", 0);
        prefsEditor.putInt(featureKey + "_usage", usageCount + 1).apply();
    }

    public void setAdsId(String adsType, String adsValue) {
        prefsEditor.putString(adsType, adsValue).commit();
    }

    public String getAdsId(String adsType) {
        return appSharedPrefs.getString(adsType, "");
    }

    //No of Ads
    public void setNoOfAds(String NoOfAds, int adsValue) {
        prefsEditor.putInt(NoOfAds, adsValue).commit();
    }

    public Integer getNoofAds(String NoOfAds) {
        return appSharedPrefs.getInt(NoOfAds, 0);
    }

    //AdsAbTesting
    public void setAdsAbTesting(String Abtesting, boolean abValue) {
        prefsEditor.putBoolean(Abtesting, abValue).commit();
    }

    public Boolean getAdsAbTesting(String Abtesting) {
        return appSharedPrefs.getBoolean(Abtesting, false);
    }
    /**
     * Same JSON round trip as the AI list, here for ad models; getAdsListData returns an empty
     * list when the key is missing.
     */
    public void SaveAdsListData(List<AdsModel> dataList, String keyName) {
        Gson gson = new Gson();
        String jsonString = gson.toJson(dataList);
        prefsEditor.putString(keyName, jsonString);
        prefsEditor.apply();
    }

    public List<AdsModel> getAdsListData(String keyName) {
        Gson gson = new Gson();
        String jsonString = appSharedPrefs.getString(keyName, null);
        Type type = new TypeToken<List<AdsModel>>() {
        }.getType();
        List<AdsModel> dataList = gson.fromJson(jsonString, type);
        if (dataList == null) {
            dataList = new ArrayList<>();
        }
        return dataList;
    }

    // Save Dynamic Control
    public void setDynamicControl(String Abtesting, boolean abValue) {
        prefsEditor.putBoolean(Abtesting, abValue).commit();
    }

    public Boolean getDynamicControl(String Abtesting) {
        return appSharedPrefs.getBoolean(Abtesting, false);
    }

    public int getQuickSaveTooltipCount() {
        // Number of times the quick-save tooltip has been shown; QuickSaveTooltipHelper stops at
        // 2.
        return appSharedPrefs.getInt("quick_save_tooltip_count", 0);
    }

    public void setQuickSaveTooltipCount(int count) {
        prefsEditor.putInt("quick_save_tooltip_count", count).apply();
    }

    public boolean contains(String key) {
        return appSharedPrefs.contains(key);
    }

    public void remove(String key) {
        // Deletes the key at once with commit, after which getters fall back to their defaults.
        prefsEditor.remove(key).commit();
    }

}
