package com.dormemex.cartooncomic.stripmaker;

import android.app.Dialog;
import android.graphics.Bitmap;

/**
 * Stands in for EraseActivity's on-device person segmentation, whose model is not in the tree.
 * The pixels near the mean colour of the picture's border count as background and are cleared,
 * as the content stand-in's background removal does. Runs off the main thread under
 * loadingDialog, then puts the cut-out in EraseActivity.processedBitmap and calls
 * onSegmentationDone, which dismisses the dialog.
 */
public class SegmentationTask {
    public static Dialog loadingDialog;

    public SegmentationTask(EraseActivity activity, Bitmap bitmap) {
        loadingDialog = WaitDialogue_x.show(activity, "Loading...");
        new Thread(() -> {
            Bitmap cutOut = removeBackground(bitmap);
            activity.runOnUiThread(() -> {
                EraseActivity.processedBitmap = cutOut;
                activity.onSegmentationDone();
            });
        }).start();
    }

    private static Bitmap removeBackground(Bitmap bitmap) {
        int width = bitmap.getWidth(), height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        long red = 0, green = 0, blue = 0, count = 0;
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                if (x != 0 && y != 0 && x != width - 1 && y != height - 1) continue;
                int c = pixels[y * width + x];
                red += (c >> 16) & 0xFF;
                green += (c >> 8) & 0xFF;
                blue += c & 0xFF;
                count++;
            }
        }
        red /= count;
        green /= count;
        blue /= count;
        for (int i = 0; i < pixels.length; i++) {
            int c = pixels[i];
            if (Math.abs(((c >> 16) & 0xFF) - red) + Math.abs(((c >> 8) & 0xFF) - green) + Math.abs((c & 0xFF) - blue) < 60) {
                pixels[i] = 0;
            }
        }
        Bitmap cutOut = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        cutOut.setPixels(pixels, 0, width, 0, 0, width, height);
        return cutOut;
    }
}
