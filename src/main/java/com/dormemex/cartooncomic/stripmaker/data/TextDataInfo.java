/*
 * Static lookup tables and helpers for the comic editor: drawable id arrays for numbered markers,
 * frames, textures, backgrounds, cartoon thumbnails and speech bubbles, plus string tables paired
 * index by index with the two bubble arrays. Two list builders return the frame layouts offered as
 * CustomeFrameCollageModel entries, and getIrrgularPathForLayout maps any of those layout
 * drawables to a text asset. That asset is read whole by getFileFromAssets and split by
 * getCurrentCoordinate into a float[region][point][value] array. Nothing is cached, so each lookup
 * reopens and reparses its asset, and every field is public, static and mutable, shared by all
 * callers in the process.
 */
package com.dormemex.cartooncomic.stripmaker.data;

import android.content.Context;
import android.graphics.Bitmap;

import com.dormemex.cartooncomic.stripmaker.R;
import com.dormemex.cartooncomic.stripmaker.model.CustomeFrameCollageModel;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * Has only static members, so callers use it without creating an instance.
 */
public class TextDataInfo {

    /**
     * Mutable index shared by every caller in the process; it starts at 0 and nothing here bounds
     * it.
     */
    public static int allselectedPosition = 0;
    /**
     * Static Bitmap reference, null until some caller assigns it; while set, the static field
     * keeps that bitmap reachable, so its memory stays held until the field is overwritten or
     * cleared.
     */
    public static Bitmap getSingleComicMainBm;

    /**
     * Each row lists the first n numbered drawables, with row lengths 1, 2, 3, 4, 6, 7 and 8 for
     * rows 0 to 6, so customImage[4] holds num1 to num6, not num1 to num5.
     */
    public static int[][] customImage = {{R.drawable.num1},
            {R.drawable.num1, R.drawable.num2},
            {R.drawable.num1, R.drawable.num2, R.drawable.num3},
            {R.drawable.num1, R.drawable.num2, R.drawable.num3, R.drawable.num4},
            {R.drawable.num1, R.drawable.num2, R.drawable.num3, R.drawable.num4, R.drawable.num5, R.drawable.num6},
            {R.drawable.num1, R.drawable.num2, R.drawable.num3, R.drawable.num4, R.drawable.num5, R.drawable.num6, R.drawable.num7},
            {R.drawable.num1, R.drawable.num2, R.drawable.num3, R.drawable.num4, R.drawable.num5, R.drawable.num6, R.drawable.num7, R.drawable.num8},
    };
    /**
     * Row 0 is a {0, 0} placeholder, and 0 is not a valid Android resource id; from row 1 on, the
     * row index equals the number of frame drawables it holds, so customImageframe[3] is {new_01,
     * new_02, new_03} and customImageframe[8] holds all eight.
     */
    public static int[][] customImageframe = {

            {0, 0},
            {R.drawable.new_01},
            {R.drawable.new_01, R.drawable.new_02},
            {R.drawable.new_01, R.drawable.new_02, R.drawable.new_03},
            {R.drawable.new_01, R.drawable.new_02, R.drawable.new_03, R.drawable.new_04},
            {R.drawable.new_01, R.drawable.new_02, R.drawable.new_03, R.drawable.new_04, R.drawable.new_05},
            {R.drawable.new_01, R.drawable.new_02, R.drawable.new_03, R.drawable.new_04, R.drawable.new_05, R.drawable.new_06},
            {R.drawable.new_01, R.drawable.new_02, R.drawable.new_03, R.drawable.new_04, R.drawable.new_05, R.drawable.new_06, R.drawable.new_07},
            {R.drawable.new_01, R.drawable.new_02, R.drawable.new_03, R.drawable.new_04, R.drawable.new_05, R.drawable.new_06, R.drawable.new_07, R.drawable.new_08},
    };
    /**
     * Four entries that are all the same black drawable, so any index from 0 to 3 yields the same
     * texture.
     */
    public static int[] TEXTURE_RESOURCE = {
            R.drawable.black,
            R.drawable.black,
            R.drawable.black,
            R.drawable.black,
    };
    /**
     * Two background drawables; the only valid indices are 0 and 1.
     */
    public static int[] bgImage =
            {
                    R.drawable.bg1,
                    R.drawable.bg11,

            };
    /**
     * Eight rows of one thumbnail each, so within any row the only valid index is 0.
     */
    public static int[][] thumbcartoon =
            {
                    {R.drawable.boy1t},
                    {R.drawable.bsw1t},
                    {R.drawable.anime1t},
                    {R.drawable.teens1t},
                    {R.drawable.teengirl1t},
                    {R.drawable.super1t},
                    {R.drawable.girl1t},
                    {R.drawable.other1t},
            };
    /**
     * Thirty-four speech bubble drawables; entry i pairs with bubbletxtarealist[i], so adding,
     * removing or reordering a bubble needs the matching string moved to the same position.
     */
    public static int[] bubbleMainIamges = {R.drawable.bubblespeech_1,
            R.drawable.bubblespeech_2,
            R.drawable.bubblespeech_3,
            R.drawable.bubblespeech_4,
            R.drawable.bubblespeech_5,
            R.drawable.bubblespeech_6,
            R.drawable.bubblespeech_7,
            R.drawable.bubblespeech_8,
            R.drawable.bubblespeech_9,
            R.drawable.bubblespeech_10,
            R.drawable.bubblespeech_11,
            R.drawable.bubblespeech_12,
            R.drawable.bubblespeech_13,
            R.drawable.bubblespeech_14,
            R.drawable.bubblespeech_15,
            R.drawable.bubblespeech_16,
            R.drawable.bubblespeech_17,
            R.drawable.bubblespeech_18,
            R.drawable.bubblespeech_19,
            R.drawable.bubblespeech_20,
            R.drawable.bubblespeech_21,
            R.drawable.bubblespeech_22,
            R.drawable.bubblespeech_23,
            R.drawable.bubblespeech_24,
            R.drawable.bubblespeech_25,
            R.drawable.bubblespeech_26,
            R.drawable.bubblespeech_27,
            R.drawable.bubblespeech_28,
            R.drawable.bubblespeech_29,
            R.drawable.bubblespeech_30,
            R.drawable.bubblespeech_31,
            R.drawable.bubblespeech_32,
            R.drawable.bubblespeech_33,
            R.drawable.bubblespeech_34,
    };

    /**
     * One string per bubble in bubbleMainIamges, in the same order and the same count of 34; each
     * holds four integers separated by colons, left for the caller to split on ':' and interpret.
     */
    public static String[] bubbletxtarealist =
            {
                    "15:20:287:144",
                    "15:26:288:88",
                    "27:9:275:127",
                    "12:9:290:54",
                    "16:15:285:88",
                    "25:12:276:130",
                    "18:15:280:144",
                    "32:26:272:155",
                    "32:32:267:114",
                    "37:31:272:159",
                    "37:30:273:383",
                    "19:19:284:155",
                    "27:22:279:99",
                    "59:25:143:164",
                    "27:28:266:117",
                    "20:22:284:104",
                    "30:13:283:100",
                    "51:15:243:157",
                    "29:15:272:78",
                    "30:27:261:122",
                    "15:16:277:111",
                    "16:19:278:234",
                    "18:19:278:148",
                    "17:18:280:170",
                    "37:24:258:150",
                    "11:9:287:122",
                    "34:26:273:116",
                    "23:16:286:104",
                    "28:22:271:148",
                    "8:23:289:148",
                    "12:11:287:109",
                    "8:7:292:193",
                    "12:9:288:124",
                    "13:12:289:160",
            };
    /**
     * Cover page set of 34 bubble drawables, paired by index with bubbletxtarealistCoverPage in
     * the same way the plain bubbles pair with bubbletxtarealist.
     */
    public static int[] bubbleMainIamgesCoverPage = {R.drawable.bubblespeech_coverpage_1,
            R.drawable.bubblespeech_coverpage_2,
            R.drawable.bubblespeech_coverpage_3,
            R.drawable.bubblespeech_coverpage_4,
            R.drawable.bubblespeech_coverpage_5,
            R.drawable.bubblespeech_coverpage_6,
            R.drawable.bubblespeech_coverpage_7,
            R.drawable.bubblespeech_coverpage_8,
            R.drawable.bubblespeech_coverpage_9,
            R.drawable.bubblespeech_coverpage_10,
            R.drawable.bubblespeech_coverpage_11,
            R.drawable.bubblespeech_coverpage_12,
            R.drawable.bubblespeech_coverpage_13,
            R.drawable.bubblespeech_coverpage_14,
            R.drawable.bubblespeech_coverpage_15,
            R.drawable.bubblespeech_coverpage_16,
            R.drawable.bubblespeech_coverpage_17,
            R.drawable.bubblespeech_coverpage_18,
            R.drawable.bubblespeech_coverpage_19,
            R.drawable.bubblespeech_coverpage_20,
            R.drawable.bubblespeech_coverpage_21,
            R.drawable.bubblespeech_coverpage_22,
            R.drawable.bubblespeech_coverpage_23,
            R.drawable.bubblespeech_coverpage_24,
            R.drawable.bubblespeech_coverpage_25,
            R.drawable.bubblespeech_coverpage_26,
            R.drawable.bubblespeech_coverpage_27,
            R.drawable.bubblespeech_coverpage_28,
            R.drawable.bubblespeech_coverpage_29,
            R.drawable.bubblespeech_coverpage_30,
            R.drawable.bubblespeech_coverpage_31,
            R.drawable.bubblespeech_coverpage_32,
            R.drawable.bubblespeech_coverpage_33,
            R.drawable.bubblespeech_coverpage_34,
    };

    /**
     * Four colon-separated integers per cover page bubble, index-aligned with
     * bubbleMainIamgesCoverPage, so both arrays must keep the same length and order.
     */
    public static String[] bubbletxtarealistCoverPage =
            {
                    "15:49:280:162",
                    "15:25:278:92",
                    "16:20:281:123",
                    "13:11:283:52",
                    "17:21:283:85",
                    "23:20:272:129",
                    "20:20:274:136",
                    "31:31:252:131",
                    "28:32:259:104",
                    "41:32:261:157",
                    "37:38:263:373",
                    "15:27:276:146",
                    "25:26:274:97",
                    "31:39:257:408",
                    "21:41:266:110",
                    "22:27:274:96",
                    "33:14:271:98",
                    "47:18:241:141",
                    "32:20:275:71",
                    " 26:34:260:116",
                    "19:21:277:105",
                    "22:27:267:219",
                    "21:22:273:174",
                    "15:33:271:160",
                    "33:33:260:138",
                    "12:16:282:118",
                    "36:32:265:112",
                    "30:18:279:100",
                    "29:30:275:139",
                    "15:28:288:147",
                    "18:13:283:106",
                    "17:20:278:182",
                    "19:13:282:122",
                    "15:17:285:153",
            };
    /**
     * Builds a fresh list on each call, so a caller may modify it without affecting later calls.
     * Entries are added in ascending order of their first argument, 2 to 6, and that value matches
     * the number word in each drawable name (twoposter gives 2, sixposter gives 6); there are 35
     * layouts, and each one has a branch in getIrrgularPathForLayout.
     */
    public static List<CustomeFrameCollageModel> GetCreativeCustomFrameList() {
        List<CustomeFrameCollageModel> customeFrameCollageModels = new ArrayList();
        // The third argument is an empty string for every entry in both list builders.
        customeFrameCollageModels.add(new CustomeFrameCollageModel( 2, R.drawable.twoposter1, "" ));
        customeFrameCollageModels.add(new CustomeFrameCollageModel( 2, R.drawable.twoposter2, ""));
        customeFrameCollageModels.add(new CustomeFrameCollageModel( 2, R.drawable.twoposter4, ""));
        customeFrameCollageModels.add(new CustomeFrameCollageModel( 2, R.drawable.twoposter24 , ""));
        customeFrameCollageModels.add(new CustomeFrameCollageModel( 2, R.drawable.twoposter26 , ""));
        customeFrameCollageModels.add(new CustomeFrameCollageModel( 2, R.drawable.twoposter44 , ""));
        customeFrameCollageModels.add(new CustomeFrameCollageModel( 3, R.drawable.threeposter1, "" ));
        customeFrameCollageModels.add(new CustomeFrameCollageModel( 3, R.drawable.threeposter6, "" ));
        customeFrameCollageModels.add(new CustomeFrameCollageModel( 3, R.drawable.threeposter7, ""));
        customeFrameCollageModels.add(new CustomeFrameCollageModel( 3, R.drawable.threeposter12, ""));
        customeFrameCollageModels.add(new CustomeFrameCollageModel( 3, R.drawable.threeposter13, ""));
        customeFrameCollageModels.add(new CustomeFrameCollageModel( 4, R.drawable.fourposter2, ""));
        customeFrameCollageModels.add(new CustomeFrameCollageModel( 4, R.drawable.fourposter4, ""));
        customeFrameCollageModels.add(new CustomeFrameCollageModel( 4, R.drawable.fourposter5, ""));
        customeFrameCollageModels.add(new CustomeFrameCollageModel( 4, R.drawable.fourposter6, ""));
        customeFrameCollageModels.add(new CustomeFrameCollageModel( 4, R.drawable.fourposter20, ""));
        customeFrameCollageModels.add(new CustomeFrameCollageModel( 5, R.drawable.fiveposter3, "" ));
        customeFrameCollageModels.add(new CustomeFrameCollageModel( 5, R.drawable.fiveposter4, "" ));
        customeFrameCollageModels.add(new CustomeFrameCollageModel( 5, R.drawable.fiveposter6, "" ));
        customeFrameCollageModels.add(new CustomeFrameCollageModel( 5, R.drawable.fiveposter9, "" ));
        customeFrameCollageModels.add(new CustomeFrameCollageModel( 5, R.drawable.fiveposter12, "" ));
        customeFrameCollageModels.add(new CustomeFrameCollageModel( 5, R.drawable.fiveposter15, "" ));
        customeFrameCollageModels.add(new CustomeFrameCollageModel( 5, R.drawable.fiveposter18, "" ));
        customeFrameCollageModels.add(new CustomeFrameCollageModel( 5, R.drawable.fiveposter25, "" ));
        customeFrameCollageModels.add(new CustomeFrameCollageModel( 5, R.drawable.fiveposter27, "" ));
        customeFrameCollageModels.add(new CustomeFrameCollageModel( 5, R.drawable.fiveposter28, "" ));
        customeFrameCollageModels.add(new CustomeFrameCollageModel( 5, R.drawable.fiveposter31, "" ));
        customeFrameCollageModels.add(new CustomeFrameCollageModel( 5, R.drawable.fiveposter32, "" ));
        customeFrameCollageModels.add(new CustomeFrameCollageModel( 5, R.drawable.fiveposter37, "" ));
        customeFrameCollageModels.add(new CustomeFrameCollageModel( 5, R.drawable.fiveposter43, "" ));
        customeFrameCollageModels.add(new CustomeFrameCollageModel( 6, R.drawable.sixposter1, "" ));
        customeFrameCollageModels.add(new CustomeFrameCollageModel( 6, R.drawable.sixposter3, "" ));
        customeFrameCollageModels.add(new CustomeFrameCollageModel( 6, R.drawable.sixposter6, ""));
        customeFrameCollageModels.add(new CustomeFrameCollageModel( 6, R.drawable.sixposter11, ""));
        customeFrameCollageModels.add(new CustomeFrameCollageModel( 6, R.drawable.sixposter16, ""));
        return customeFrameCollageModels;
    }

    /**
     * Maps a layout drawable id to its asset file and returns the parsed per-region coordinates,
     * or null when the id matches no branch. Ids are tested one after another in an else-if chain;
     * resource ids within one app are distinct, so at most one branch can match. Each call reopens
     * and reparses the asset, so a caller that needs the same layout repeatedly has to keep the
     * result itself. A missing asset does not yield null: getFileFromAssets returns an empty
     * string and parsing it throws NumberFormatException.
     */
    public static float[][][] getIrrgularPathForLayout(Context mContext, int layout) {


        if (layout == R.drawable.thumb2main) {

            return getCurrentCoordinate(getFileFromAssets(mContext,"tapmain2_1.txt"));
        }

        else if (layout == R.drawable.thumb1main) {

            return getCurrentCoordinate(getFileFromAssets(mContext,"tapmain1_1.txt"));
        }

        else if (layout == R.drawable.thumb3main) {

            return getCurrentCoordinate(getFileFromAssets(mContext,"tapmain3_1.txt"));
        }

        else if (layout == R.drawable.thumb4main) {

            return getCurrentCoordinate(getFileFromAssets(mContext,"tapmain4_1.txt"));
        }
        else if (layout == R.drawable.thumb5main) {

            // The asset name is written out per branch, not derived from the drawable name:
            // thumb5main reads tapmain6_1.txt, not a file numbered 5.
            return getCurrentCoordinate(getFileFromAssets(mContext,"tapmain6_1.txt"));
        } else if (layout == R.drawable.threeposter1) {

            return getCurrentCoordinate(getFileFromAssets(mContext,"tap3_1.txt"));
        } else if (layout == R.drawable.threeposter6) {

            return getCurrentCoordinate(getFileFromAssets(mContext,"tap3_6.txt"));
        } else if (layout == R.drawable.threeposter7) {

            return getCurrentCoordinate(getFileFromAssets(mContext,"tap3_7.txt"));
        } else if (layout == R.drawable.threeposter8) {

            return getCurrentCoordinate(getFileFromAssets(mContext,"tap3_8.txt"));
        } else if (layout == R.drawable.threeposter12) {

            return getCurrentCoordinate(getFileFromAssets(mContext,"tap3_12.txt"));
        } else if (layout == R.drawable.threeposter13) {

            return getCurrentCoordinate(getFileFromAssets(mContext,"tap3_13.txt"));
        } else if (layout == R.drawable.fourposter2) {

            return getCurrentCoordinate(getFileFromAssets(mContext,"tap4_2.txt"));
        }
        else if (layout == R.drawable.fourposter4) {

            return getCurrentCoordinate(getFileFromAssets(mContext,"tap4_4.txt"));
        }
        else if (layout == R.drawable.fourposter5) {

            return getCurrentCoordinate(getFileFromAssets(mContext,"tap4_5.txt"));
        }
        else if (layout == R.drawable.fourposter6) {

            return getCurrentCoordinate(getFileFromAssets(mContext,"tap4_6.txt"));
        }

        else if (layout == R.drawable.fourposter20) {

            return getCurrentCoordinate(getFileFromAssets(mContext,"tap4_20.txt"));
        }

        else if (layout == R.drawable.fiveposter3) {

            return getCurrentCoordinate(getFileFromAssets(mContext,"tap5_3.txt"));
        }
        else if (layout == R.drawable.fiveposter4) {

            return getCurrentCoordinate(getFileFromAssets(mContext,"tap5_4.txt"));
        }
        else if (layout == R.drawable.fiveposter6) {

            return getCurrentCoordinate(getFileFromAssets(mContext,"tap5_6.txt"));
        }
        else if (layout == R.drawable.fiveposter9) {

            return getCurrentCoordinate(getFileFromAssets(mContext,"tap5_9.txt"));
        }
        else if (layout == R.drawable.fiveposter12) {

            return getCurrentCoordinate(getFileFromAssets(mContext,"tap5_12.txt"));
        }
        else if (layout == R.drawable.fiveposter15) {

            return getCurrentCoordinate(getFileFromAssets(mContext,"tap5_15.txt"));
        }
        else if (layout == R.drawable.fiveposter18) {

            return getCurrentCoordinate(getFileFromAssets(mContext,"tap5_18.txt"));
        }
        else if (layout == R.drawable.fiveposter25) {

            return getCurrentCoordinate(getFileFromAssets(mContext,"tap5_25.txt"));
        }
        else if (layout == R.drawable.fiveposter27) {

            return getCurrentCoordinate(getFileFromAssets(mContext,"tap5_27.txt"));
        }
        else if (layout == R.drawable.fiveposter28) {

            return getCurrentCoordinate(getFileFromAssets(mContext,"tap5_28.txt"));
        }
        else if (layout == R.drawable.fiveposter31) {

            return getCurrentCoordinate(getFileFromAssets(mContext,"tap5_31.txt"));
        }
        else if (layout == R.drawable.fiveposter32) {

            return getCurrentCoordinate(getFileFromAssets(mContext,"tap5_32.txt"));
        }
        else if (layout == R.drawable.fiveposter37) {

            return getCurrentCoordinate(getFileFromAssets(mContext,"tap5_37.txt"));
        }
        else if (layout == R.drawable.fiveposter43) {

            return getCurrentCoordinate(getFileFromAssets(mContext,"tap5_43.txt"));
        }

        else if (layout == R.drawable.sixposter1) {

            return getCurrentCoordinate(getFileFromAssets(mContext,"tap6_1.txt"));
        }
        else if (layout == R.drawable.sixposter3) {

            return getCurrentCoordinate(getFileFromAssets(mContext,"tap6_3.txt"));
        }
        else if (layout == R.drawable.sixposter6) {

            return getCurrentCoordinate(getFileFromAssets(mContext,"tap6_6.txt"));
        }
        else if (layout == R.drawable.sixposter11) {

            return getCurrentCoordinate(getFileFromAssets(mContext,"tap6_11.txt"));
        }
        else if (layout == R.drawable.sixposter16) {

            return getCurrentCoordinate(getFileFromAssets(mContext,"tap6_16.txt"));
        }




        else if (layout == R.drawable.twoposter1) {

            return getCurrentCoordinate(getFileFromAssets(mContext,"tap2_1.txt"));
        } else if (layout == R.drawable.twoposter2) {

            return getCurrentCoordinate(getFileFromAssets(mContext,"tap2_2.txt"));
        } else if (layout == R.drawable.twoposter4)

        {

            return getCurrentCoordinate(getFileFromAssets(mContext,"tap2_4.txt"));
        } else if (layout == R.drawable.twoposter23) {

            return getCurrentCoordinate(getFileFromAssets(mContext,"tap2_23.txt"));
        } else if (layout == R.drawable.twoposter24) {

            return getCurrentCoordinate(getFileFromAssets(mContext,"tap2_24.txt"));
        } else if (layout == R.drawable.twoposter25) {

            return getCurrentCoordinate(getFileFromAssets(mContext,"tap2_25.txt"));
        } else if (layout == R.drawable.twoposter26) {

            return getCurrentCoordinate(getFileFromAssets(mContext,"tap2_26.txt"));
        } else if (layout == R.drawable.twoposter44) {

            return getCurrentCoordinate(getFileFromAssets(mContext,"tap2_44.txt"));
        }


        else if (layout == R.drawable.thumb6main) {

            return getCurrentCoordinate(getFileFromAssets(mContext,"tap_main2_3.txt"));
        }
        else if (layout == R.drawable.thumb7main) {

            return getCurrentCoordinate(getFileFromAssets(mContext,"tap_main2_5.txt"));
        }

        else if (layout == R.drawable.thumb8main) {

            return getCurrentCoordinate(getFileFromAssets(mContext,"tap_main3_2.txt"));
        }
        else if (layout == R.drawable.thumb9main) {

            return getCurrentCoordinate(getFileFromAssets(mContext,"tap_main3_4.txt"));
        }

        else if (layout == R.drawable.thumb10main) {

            return getCurrentCoordinate(getFileFromAssets(mContext,"tap_main4_1.txt"));
        }
        else if (layout == R.drawable.thumb11main) {

            return getCurrentCoordinate(getFileFromAssets(mContext,"tap_main4_2.txt"));
        }
        else if (layout == R.drawable.thumb21main) {

            return getCurrentCoordinate(getFileFromAssets(mContext,"tap_main4_4.txt"));
        }
        else if (layout == R.drawable.thumb12main) {

            return getCurrentCoordinate(getFileFromAssets(mContext,"tap_main5_1.txt"));
        }
        else if (layout == R.drawable.thumb13main) {

            return getCurrentCoordinate(getFileFromAssets(mContext,"tap_main5_2.txt"));
        }
        else if (layout == R.drawable.thumb14main) {

     return getCurrentCoordinate(getFileFromAssets(mContext,"tap_main5_3.txt"));
      }

        else if (layout == R.drawable.thumb15main) {

            return getCurrentCoordinate(getFileFromAssets(mContext,"tap_main6_1.txt"));
        }
        else if (layout == R.drawable.thumb16main) {

            return getCurrentCoordinate(getFileFromAssets(mContext,"tap_main6_2.txt"));
        }

        else if (layout == R.drawable.thumb17main) {

            return getCurrentCoordinate(getFileFromAssets(mContext,"tap_main7_1.txt"));
        }
        else if (layout == R.drawable.thumb18main) {

            return getCurrentCoordinate(getFileFromAssets(mContext,"tap_main7_2.txt"));
        }

        else if (layout == R.drawable.thumb19main) {

            return getCurrentCoordinate(getFileFromAssets(mContext,"tap_main8_1.txt"));
        }
        else if (layout == R.drawable.thumb20main) {

            return getCurrentCoordinate(getFileFromAssets(mContext,"tap_main8_2.txt"));
        }
        // Reached for any id without a branch, so callers must handle a null result.
        return null;
    }

    /**
     * Reads a whole asset as text, using the platform default charset because InputStreamReader is
     * given none; lines come back joined by '\n' whatever terminators the file used.
     */
    public static String getFileFromAssets(Context mContext ,String fileName) {
        // Returned unchanged when open fails, so a missing asset gives an empty string rather than
        // null or an exception.
        String str = "";
        BufferedReader bufferedReader = null;
        try {
            bufferedReader = new BufferedReader(new InputStreamReader(mContext.getAssets().open(fileName)));
            // The first line seeds the result without a leading separator; for an empty file
            // readLine returns null here, the loop ends at once and the method returns null.
            str = bufferedReader.readLine();
            while (true) {
                String val = bufferedReader.readLine();
                if (val == null) {
                    break;
                }
                // Only separators between lines are added: a file "a\r\nb\n" yields "a\nb".
                str = str + "\n" + val;
            }
            // Closing is wrapped in its own try, so a close failure still returns the fully read
            // text.
            try {
                bufferedReader.close();
                return str;
            } catch (IOException e) {
                return str;
            }
        } catch (IOException e2) {
            // An IOException while reading, after a successful open, returns whatever lines were
            // gathered so far; a null reader means open itself failed and there is nothing to
            // close.
            if (bufferedReader == null) {
                return str;
            }
            try {
                bufferedReader.close();
                return str;
            } catch (IOException e3) {
                return str;
            }
        } catch (Throwable th) {
            // Any other throwable, such as a RuntimeException, still closes the reader, ignoring a
            // failure to close, before propagating.
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (IOException e4) {
                }
            }
            // Rethrows the original throwable; precise rethrow lets this compile without declaring
            // Throwable, since the only checked exception the try body throws, IOException, is
            // already caught above.
            throw th;
        }
    }

    /**
     * Builds the 21 template layouts afresh on each call. Unlike the creative list, entries are
     * not sorted by their first argument (thumb5main has 6, then thumb6main has 2), and every
     * drawable listed here has a branch in getIrrgularPathForLayout.
     */
    public static List<CustomeFrameCollageModel> GetCustomeTemplateFrameList() {
        List<CustomeFrameCollageModel> customeFrameCollageModels = new ArrayList();
        customeFrameCollageModels.add(new CustomeFrameCollageModel( 1, R.drawable.thumb1main, "" ));
        customeFrameCollageModels.add(new CustomeFrameCollageModel( 2, R.drawable.thumb2main, "" ));
        customeFrameCollageModels.add(new CustomeFrameCollageModel( 3, R.drawable.thumb3main, "" ));
        customeFrameCollageModels.add(new CustomeFrameCollageModel( 4, R.drawable.thumb4main, "" ));
        // The first argument is set per entry and does not follow the drawable's number:
        // thumb5main gets 6 and thumb14main gets 4.
        customeFrameCollageModels.add(new CustomeFrameCollageModel( 6, R.drawable.thumb5main, "" ));

        customeFrameCollageModels.add(new CustomeFrameCollageModel( 2, R.drawable.thumb6main, "" ));
        customeFrameCollageModels.add(new CustomeFrameCollageModel( 2, R.drawable.thumb7main, "" ));

        customeFrameCollageModels.add(new CustomeFrameCollageModel( 3, R.drawable.thumb8main, "" ));
        customeFrameCollageModels.add(new CustomeFrameCollageModel( 3, R.drawable.thumb9main, "" ));
        customeFrameCollageModels.add(new CustomeFrameCollageModel( 4, R.drawable.thumb10main, "" ));

        customeFrameCollageModels.add(new CustomeFrameCollageModel( 4, R.drawable.thumb11main, "" ));
        customeFrameCollageModels.add(new CustomeFrameCollageModel( 4, R.drawable.thumb21main, "" ));
        customeFrameCollageModels.add(new CustomeFrameCollageModel( 5, R.drawable.thumb12main, "" ));
        customeFrameCollageModels.add(new CustomeFrameCollageModel( 5, R.drawable.thumb13main, "" ));
        customeFrameCollageModels.add(new CustomeFrameCollageModel( 4, R.drawable.thumb14main, "" ));

        customeFrameCollageModels.add(new CustomeFrameCollageModel( 6, R.drawable.thumb15main, "" ));
        customeFrameCollageModels.add(new CustomeFrameCollageModel( 6, R.drawable.thumb16main, "" ));

        customeFrameCollageModels.add(new CustomeFrameCollageModel( 7, R.drawable.thumb17main, "" ));
        customeFrameCollageModels.add(new CustomeFrameCollageModel( 7, R.drawable.thumb18main, "" ));

        customeFrameCollageModels.add(new CustomeFrameCollageModel( 8, R.drawable.thumb19main, "" ));
        customeFrameCollageModels.add(new CustomeFrameCollageModel( 8, R.drawable.thumb20main, "" ));

        return customeFrameCollageModels;
    }

    /**
     * Parses coordinate text in three levels: ';' separates regions, ':' separates points within a
     * region and ',' separates the numbers of a point. For example "0,0:1,0:1,1;2,2:3,3" gives
     * [[[0,0],[1,0],[1,1]],[[2,2],[3,3]]]; regions and points may differ in length, and nothing
     * checks how many numbers a point has.
     */
    public static float[][][] getCurrentCoordinate(String str) {
        // String.split drops trailing empty strings, so a lone trailing ';' adds no region, but
        // ';' followed by a newline leaves a whitespace-only region whose parse throws
        // NumberFormatException; a null input throws NullPointerException here.
        String[] arr = str.split(";");
        float[][][] coordinates = new float[arr.length][][];
        for (int i = 0; i < arr.length; i++) {
            String[] arrarr = arr[i].split(":");
            float[][] coordinate = new float[arrarr.length][];
            for (int j = 0; j < arrarr.length; j++) {
                String[] p = arrarr[j].split(",");
                float[] fs = new float[p.length];
                for (int k = 0; k < p.length; k++) {
                    // Float.parseFloat ignores leading and trailing whitespace, so a '\n' from
                    // getFileFromAssets next to a number is accepted; an empty or non-numeric part
                    // throws NumberFormatException, which reaches the caller uncaught.
                    fs[k] = Float.parseFloat(p[k]);
                }
                coordinate[j] = fs;
            }
            coordinates[i] = coordinate;
        }
        return coordinates;
    }
}
