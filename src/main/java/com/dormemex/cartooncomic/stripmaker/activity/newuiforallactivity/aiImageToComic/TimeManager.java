/*
 * Keeps a per-feature daily allowance in the "TimePrefs" preferences. Each key stores a remaining
 * count under key_usage and a last-change time under key_timestamp. Reads and uses first reset the
 * count to 2 when at least 24 hours (86,400,000 ms) have passed since that timestamp. Because
 * useFeature rewrites the timestamp, the window runs from the latest use: a use at hour 0 and
 * another at hour 1 lead to a reset at hour 25.
 */
package com.dormemex.cartooncomic.stripmaker.activity.newuiforallactivity.aiImageToComic;

import android.content.Context;
import android.content.SharedPreferences;

public class TimeManager {
    private static final String PREF_NAME = "TimePrefs";
    private static final int DEFAULT_COUNT = 2;
    private final SharedPreferences sharedPreferences;

    public TimeManager(Context context) {
        sharedPreferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    // Use a feature
    public void useFeature(String featureKey) {
        // With no timestamp stored, the default 0 is more than 24 hours ago, so the first call
        // writes a count of 2 and the current time.
        resetIfExpired(featureKey); // Reset if 24 hours have passed
        int usage = sharedPreferences.getInt(featureKey + "_usage", DEFAULT_COUNT);
        // At 0 nothing is written, so the count never goes below zero and the timestamp stays at
        // the last real use.
        if (usage > 0) {
            sharedPreferences.edit()
                    .putInt(featureKey + "_usage", usage - 1)
                    .putLong(featureKey + "_timestamp", System.currentTimeMillis())
                    .apply();
        }
    }

    // Get remaining feature count
    public int getRemainingCount(String featureKey) {
        resetIfExpired(featureKey);
        return sharedPreferences.getInt(featureKey + "_usage", DEFAULT_COUNT);
    }

    // Reset feature usage count
    public void resetFeatureUsage(String featureKey) {
        sharedPreferences.edit()
                .putInt(featureKey + "_usage", DEFAULT_COUNT)
                .putLong(featureKey + "_timestamp", System.currentTimeMillis())
                .apply();
    }

    // Reset if 24 hours have passed since the stored timestamp
    private void resetIfExpired(String featureKey) {
        long lastTimestamp = sharedPreferences.getLong(featureKey + "_timestamp", 0);
        if (System.currentTimeMillis() - lastTimestamp >= 86400000L) { // 24 hours
            resetFeatureUsage(featureKey);
        }
    }

    public long getResetTimeMillis(String featureKey) {
        long lastTimestamp = sharedPreferences.getLong(featureKey + "_timestamp", 0);
        // Writes the current time when no timestamp exists. A later resetIfExpired then counts 24
        // hours from this moment rather than resetting at once.
        if (lastTimestamp == 0) {
            // If no timestamp exists, set it as now
            lastTimestamp = System.currentTimeMillis();
            sharedPreferences.edit()
                    .putLong(featureKey + "_timestamp", lastTimestamp)
                    .apply();
        }
        return lastTimestamp + 86400000L; // 24 hours later
    }
}
