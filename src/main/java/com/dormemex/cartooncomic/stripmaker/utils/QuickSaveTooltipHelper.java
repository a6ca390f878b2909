/*
 * Shows a quick-save tooltip popup under an anchor view, at most twice in total and at most once
 * per process run. The total comes from the persisted count in Sharedpreference, and the per-run
 * limit from a static flag. Both are checked at once, but the popup is built in a runnable posted
 * to the anchor so it runs after layout, and both are updated only after the popup is shown.
 */
package com.dormemex.cartooncomic.stripmaker.utils;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dormemex.cartooncomic.stripmaker.R;

public class QuickSaveTooltipHelper {

    /**
     * Static, so it resets only when the process restarts, not when the activity is recreated.
     */
    private static boolean isShownInCurrentSession = false;

    public static void showIfNeeded(Activity activity, View anchorView) {

        if (activity == null || activity.isFinishing() || activity.isDestroyed()) return;
        if (anchorView == null) return;

        Sharedpreference sharedpreference = new Sharedpreference(activity);

        int totalShownCount = sharedpreference.getQuickSaveTooltipCount();

        // Counts 0 and 1 pass; 2 or more, or a showing earlier in this run, stop here.
        if (totalShownCount >= 2 || isShownInCurrentSession) return;

        anchorView.post(new Runnable() {
            @Override
            public void run() {

                // Rechecked because the activity may finish or the anchor may detach before the
                // runnable runs.
                if (activity.isFinishing() || activity.isDestroyed()) return;
                if (!anchorView.isAttachedToWindow()) return;

                View contentView = LayoutInflater.from(activity)
                        .inflate(R.layout.layout_quick_save_tooltip, null);

                TextView btnDone = contentView.findViewById(R.id.btnDone);

                float density = activity.getResources().getDisplayMetrics().density;

                PopupWindow popupWindow = new PopupWindow(contentView,
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        true);

                popupWindow.setOutsideTouchable(true);
                popupWindow.setFocusable(true);
                popupWindow.setElevation(16f);

                popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                btnDone.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (popupWindow.isShowing()) {
                            popupWindow.dismiss();
                        }
                    }
                });

                // Unspecified specs give the popup's natural width, which the x offset needs
                // before showing.
                contentView.measure(
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));


                int arrowOffsetPx = (int) (28 * density);
                // Example: anchor 200 px wide, popup 600 px, density 2 gives 100 - 600 + 56 = -444
                // px, placing the popup's right edge 56 px past the anchor's centre.
                int xOffset = anchorView.getWidth() / 2
                        - contentView.getMeasuredWidth()
                        + arrowOffsetPx;

                int yOffset = (int) (10 * density);

                popupWindow.showAsDropDown(anchorView, xOffset, yOffset);

                isShownInCurrentSession = true;

                // Uses the count read before posting, so the stored value becomes that count plus
                // one.
                sharedpreference.setQuickSaveTooltipCount(totalShownCount + 1);
            }
        });
    }
}
