/*
 * Process-wide static state: a flag starting true, an int, and a shared ZoomAdjusterModel list.
 */
package com.dormemex.cartooncomic.stripmaker.data;

import java.util.ArrayList;

public class TransferBitmap {
    public static boolean isShowCount = true;
    public static int arrayListId;

    public static ArrayList<ZoomAdjusterModel> zoomAdjstrArray = new ArrayList<>();
}
