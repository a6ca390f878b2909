package com.dormemex.cartooncomic.stripmaker;

import java.util.Locale;
import java.util.TimeZone;

/**
 * Reads only the JVM's default locale and time zone, so it needs no permission and reflects device
 * settings.
 */
public class UserIdentifier {

    // Method to get the user's language
    public String getUserLanguage() {
        return Locale.getDefault().getLanguage();
    }

    // Method to get the user's country
    public String getUserCountry() {
        return Locale.getDefault().getCountry();
    }

    // Method to check if the user is likely to be from Russia by timezone
    public boolean isRussianUserByTimeZone() {
        // Time zone IDs are compared exactly and case-sensitively; any other ID, even one with the
        // same offset, does not match.
        String userTimeZoneId = TimeZone.getDefault().getID();

        // List of Russian time zones
        String[] russianTimeZones = {
                "Europe/Moscow", "Europe/Samara", "Europe/Kaliningrad", "Asia/Yekaterinburg",
                "Asia/Omsk", "Asia/Krasnoyarsk", "Asia/Irkutsk", "Asia/Yakutsk", "Asia/Vladivostok",
                "Asia/Magadan", "Asia/Kamchatka", "Asia/Barnaul", "Europe/Volgograd", "Europe/Saratov",
                "Asia/Kirov", "Asia/Chita", "Asia/Sakhalin", "Asia/Anadyr", "Asia/Srednekolymsk"
        };

        for (String timeZoneId : russianTimeZones) {
            if (userTimeZoneId.equals(timeZoneId)) {
                return true;
            }
        }
        return false;
    }

    // Whether the user looks Russian by language, country or time zone
    public boolean performActionBasedOnUserInfo() {
        String language = getUserLanguage();
        String country = getUserCountry();
        boolean isRussianByTimeZone = isRussianUserByTimeZone();

        // Any single signal is enough. Language codes are lowercase and country codes uppercase,
        // and an empty country never matches.
        if (language.equals("ru") || country.equals("RU") || isRussianByTimeZone) {
            return true;
        } else {
            return false;
        }
    }
}
