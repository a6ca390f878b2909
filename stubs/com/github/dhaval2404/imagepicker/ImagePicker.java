// Stand-in for com.github.dhaval2404.imagepicker.ImagePicker (the image picker library is not
// served): start() opens ImagePickerActivity, which asks the system's chooser for an image and
// hands the caller's onActivityResult the Uri of a copy cropped to the asked ratio and scaled down
// to the asked maximum size, or RESULT_ERROR with a message for getError.
package com.github.dhaval2404.imagepicker;

import android.app.Activity;
import android.content.Intent;

public class ImagePicker {
    public static final int RESULT_ERROR = 64;

    static final String EXTRA_ERROR = "extra.error";
    static final String EXTRA_CROP_X = "extra.crop_x";
    static final String EXTRA_CROP_Y = "extra.crop_y";
    static final String EXTRA_MAX_WIDTH = "extra.max_width";
    static final String EXTRA_MAX_HEIGHT = "extra.max_height";

    public static Builder with(Activity activity) {
        return new Builder(activity);
    }

    public static String getError(Intent data) {
        String error = data != null ? data.getStringExtra(EXTRA_ERROR) : null;
        return error != null ? error : "Unknown Error!";
    }

    public static class Builder {
        private final Activity activity;
        private float cropX;
        private float cropY;
        private int maxWidth;
        private int maxHeight;

        Builder(Activity activity) {
            this.activity = activity;
        }

        /** Only the gallery is offered: there is no camera choice to hide. */
        public Builder galleryOnly() {
            return this;
        }

        /** A free crop is left to the user in the library's cropper, which is not rebuilt: the whole image is kept. */
        public Builder crop() {
            return this;
        }

        public Builder crop(float x, float y) {
            cropX = x;
            cropY = y;
            return this;
        }

        public Builder cropSquare() {
            return crop(1f, 1f);
        }

        public Builder maxResultSize(int width, int height) {
            maxWidth = width;
            maxHeight = height;
            return this;
        }

        public void start(int requestCode) {
            Intent intent = new Intent(activity, ImagePickerActivity.class)
                    .putExtra(EXTRA_CROP_X, cropX)
                    .putExtra(EXTRA_CROP_Y, cropY)
                    .putExtra(EXTRA_MAX_WIDTH, maxWidth)
                    .putExtra(EXTRA_MAX_HEIGHT, maxHeight);
            activity.startActivityForResult(intent, requestCode);
        }
    }
}
