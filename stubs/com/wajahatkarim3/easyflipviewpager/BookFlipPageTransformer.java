// Stand-in for com.wajahatkarim3.easyflipviewpager.BookFlipPageTransformer (not served): pages lie
// on top of each other and the page being left folds away about its left edge, like a book's leaf,
// uncovering the next one (set with reverse drawing order, so the earlier page is drawn on top).
package com.wajahatkarim3.easyflipviewpager;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class BookFlipPageTransformer implements ViewPager.PageTransformer {

    @Override
    public void transformPage(View page, float position) {
        int width = page.getWidth();
        page.setCameraDistance(width * 20f);
        page.setPivotX(0f);
        page.setPivotY(page.getHeight() / 2f);
        if (position <= -1f || position >= 1f) {
            page.setAlpha(0f);
            page.setTranslationX(0f);
            page.setRotationY(0f);
        } else {
            page.setAlpha(1f);
            // Cancel the pager's own slide so that every page stays in place.
            page.setTranslationX(-position * width);
            // The page being left (position 0 to -1) turns up to 90 degrees about its spine.
            page.setRotationY(position < 0 ? position * 90f : 0f);
        }
    }
}
