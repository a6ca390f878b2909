/*
 * Collects string keys for tappable controls on the home page and in the comic editors. Most
 * values read as screen, then control, then Icon, Button or Thumb. When one of these values is
 * passed to MainAdsController.shouldShowAd, it is compared case-insensitively with each configured
 * rule name. So changing a value changes which configuration entry, if any, it matches.
 */
package com.dormemex.cartooncomic.stripmaker.activity.dynamicadscontrol;

public class ButtonIdsAndName {

    /**
     * The four HOMEPAGE_ALL_* item keys differ only in the comic-kind word, and each ends in
     * "_Thumb".
     */
    public static final String HOMEPAGE_ALL_CREATIVE_COMICS_ITEM_CLICK = "Homepage_Creative_Comics_Thumb";
    public static final String HOMEPAGE_ALL_CUSTOM_COMICS_ITEM_CLICK = "Homepage_Custom_Comics_Thumb";
    public static final String HOMEPAGE_ALL_SINGLE_COMICS_ITEM_CLICK = "Homepage_Single_Comics_Thumb";
    public static final String HOMEPAGE_ALL_MULTIPAGE_COMICS_ITEM_CLICK = "Homepage_MultiPage_Comics_Thumb";
    public static final String HOMEPAGE_AI_TEXT_TO_COMIC_BANNER_CLICK = "Homepage_AI_Text_To_Comic_Banner";
    public static final String HOMEPAGE_AI_IMAGE_TO_COMIC_BANNER_CLICK = "Homepage_AI_Image_To_Comic_Banner";
    public static final String HOMEPAGE_AI_TEXT_TO_COVER_BANNER_CLICK = "Homepage_AI_Text_To_Cover_Banner";
    public static final String HOMEPAGE_AI_IMAGE_TO_COVER_BANNER_CLICK = "Homepage_AI_Image_To_Cover_Banner";
    public static final String HOMEPAGE_PERSONALIZE_BANNER_CLICK = "Homepage_Personalize_Banner";
    public static final String HOMEPAGE_ALL_COMICS_SEE_ALL_CLICK = "Homepage_All_Comics_See_All_Button";
    /**
     * Unlike its neighbours, this value ends in "_Click", so a matching configuration name must
     * carry that suffix too.
     */
    public static final String HOMEPAGE_ALL_CATEGORY_BUTTON_CLICK = "Homepage_AllCategories_Button_Click";
    public static final String PERSONALIZE_COMIC_BACK_BUTTON_CLICK = "Personalize_Edit_BackButton";
    public static final String PERSONALIZE_COMIC_CALLOUT_ICON_CLICK = "Personalize_Edit_Callout_Icon";
    public static final String PERSONALIZE_COMIC_TEXT_ICON_CLICK = "Personalize_Edit_Text_Icon";
    public static final String PERSONALIZE_COMIC_SAVE_BUTTON_CLICK = "Personalize_Edit_SaveButton";
    /**
     * This key names the SavePage screen's back button. The edit screen's back button is
     * MULTIPAGE_COMIC_CROSS_BUTTON_CLICK.
     */
    public static final String MUTLIPAGE_COMIC_BACK_BUTTON_CLICK = "MultiPage_Comic_SavePage_BackButton";
    public static final String MULTIPAGE_COMIC_CROSS_BUTTON_CLICK = "MultiPage_Comic_Edit_BackButton";
    /**
     * DOWNLOAD maps to the SavePage screen's save button, while SAVE below maps to the edit
     * screen's save button.
     */
    public static final String MULTIPAGE_COMIC_DOWNLOAD_BUTTON_CLICK = "MultiPage_Comic_SavePage_SaveButton";
    public static final String MULTIPAGE_COMIC_SAVE_BUTTON_CLICK = "MultiPage_Comic_Edit_SaveButton";
    public static final String MULTIPAGE_COMIC_CALLOUT_ICON_CLICK = "MultiPage_Comic_Edit_Callout_Icon";
    public static final String MULTIPAGE_COMIC_TEXT_ICON_CLICK = "MultiPage_Comic_Edit_Text_Icon";
    /**
     * The Creative, Custom and Single blocks each list the same six controls (back, callout, text,
     * character, save, background), and their values differ only in the prefix.
     */
    public static final String CREATIVE_COMIC_BACK_BUTTON_CLICK = "Creative_Comic_Edit_BackButton";
    public static final String CREATIVE_COMIC_CALLOUT_ICON_CLICK = "Creative_Comic_Edit_Callout_Icon";
    public static final String CREATIVE_COMIC_TEXT_ICON_CLICK = "Creative_Comic_Edit_Text_Icon";
    public static final String CREATIVE_COMIC_CHARACTER_ICON_CLICK = "Creative_Comic_Edit_Character_Icon";
    public static final String CREATIVE_COMIC_SAVE_BUTTON_CLICK = "Creative_Comic_Edit_SaveButton";
    public static final String CREATIVE_COMIC_BACKGROUND_ICON_CLICK = "Creative_Comic_Edit_Background_Icon";
    public static final String CUSTOM_COMIC_BACK_BUTTON_CLICK = "Custom_Comic_Edit_BackButton";
    public static final String CUSTOM_COMIC_CALLOUT_ICON_CLICK = "Custom_Comic_Edit_Callout_Icon";
    public static final String CUSTOM_COMIC_TEXT_ICON_CLICK = "Custom_Comic_Edit_Text_Icon";
    public static final String CUSTOM_COMIC_CHARACTER_ICON_CLICK = "Custom_Comic_Edit_Character_Icon";
    public static final String CUSTOM_COMIC_SAVE_BUTTON_CLICK = "Custom_Comic_Edit_SaveButton";
    public static final String CUSTOM_COMIC_BACKGROUND_ICON_CLICK = "Custom_Comic_Edit_Background_Icon";
    public static final String SINGLE_COMIC_BACK_BUTTON_CLICK = "Single_Comic_Edit_BackButton";
    public static final String SINGLE_COMIC_CALLOUT_ICON_CLICK = "Single_Comic_Edit_Callout_Icon";
    public static final String SINGLE_COMIC_TEXT_ICON_CLICK = "Single_Comic_Edit_Text_Icon";
    public static final String SINGLE_COMIC_CHARACTER_ICON_CLICK = "Single_Comic_Edit_Character_Icon";
    public static final String SINGLE_COMIC_SAVE_BUTTON_CLICK = "Single_Comic_Edit_SaveButton";
    public static final String SINGLE_COMIC_BACKGROUND_ICON_CLICK = "Single_Comic_Edit_Background_Icon";
    /**
     * The "Ai_" prefix differs in case from the constant names, which makes no difference to a
     * case-insensitive comparison.
     */
    public static final String AI_TEXT_TO_COMIC_BACK_BUTTON_CLICK = "Ai_Text_To_Comic_Edit_BackButton";
    public static final String AI_TEXT_TO_COMIC_CALLOUT_ICON_CLICK = "Ai_Text_To_Comic_Edit_Callout_Icon";
    public static final String AI_TEXT_TO_COMIC_TEXT_ICON_CLICK = "Ai_Text_To_Comic_Edit_Text_Icon";
    public static final String AI_TEXT_TO_COMIC_AICOMIC_ICON_CLICK = "Ai_Text_To_Comic_Edit_AiComic_Icon";
    public static final String AI_TEXT_TO_COMIC_SAVE_BUTTON_CLICK = "Ai_Text_To_Comic_Edit_SaveButton";
    /**
     * The only key whose value names no screen or comic kind.
     */
    public static final String SEE_ALL_LIST_CLICK = "See_All_List_Thumb_Click";
    /**
     * These two Personalize keys sit apart from the Personalize block above; together they give
     * that screen six controls.
     */
    public static final String PERSONALIZE_COMIC_FILTER_ICON_CLICK = "Personalize_Edit_Filter_Icon";
    public static final String PERSONALIZE_COMIC_BACKGROUND_ICON_CLICK = "Personalize_Edit_Background_Icon";

}
