/*
 * Shows a two-column grid of comic styles loaded from remote JSON and sends a chosen style plus a
 * gallery photo to ImageToComicCoverImageNew. onCreate reuses the static male and female lists
 * when both are already filled; otherwise CallCartoonifyData fetches them, tags each item with a
 * gender and shows the male list. A tap on a style records effectId and genderType, then checks
 * the purchase flag and the TimeManager daily count. It then either opens the gallery picker,
 * whose result arrives in onActivityResult, or shows a countdown dialog until the count resets.
 * The activity has to hold effectId and genderType between the tap and the picker's result,
 * because onActivityResult reads them.
 */
package com.dormemex.cartooncomic.stripmaker.activity.newuiforallactivity.aiImageToComic;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.EdgeToEdge;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.dormemex.cartooncomic.stripmaker.R;
import com.dormemex.cartooncomic.stripmaker.SystemUIHelper;
import com.dormemex.cartooncomic.stripmaker.activity.InAppPurchaseNew;
import com.dormemex.cartooncomic.stripmaker.activity.Permission_Utility;
import com.dormemex.cartooncomic.stripmaker.activity.Splash_Activity;
import com.dormemex.cartooncomic.stripmaker.activity.newuiforallactivity.aiComicCoverPageNew.ImageToComicCoverImageNew;
import com.dormemex.cartooncomic.stripmaker.utils.Sharedpreference;
import com.dormemex.cartooncomic.stripmaker.utils.Utils;
import com.github.dhaval2404.imagepicker.ImagePicker;
import com.oblalia.jsonfetchersdk.JsonFetcherSDK;
import com.oblalia.jsonfetchersdk.JsonResult;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class AiComicThumbActivity extends AppCompatActivity {
    /**
     * Static, so the fetched lists outlive this activity instance; a later onCreate in the same
     * process skips the network when both male and female lists are non-empty.
     */
    public static List<CartoonItem> CartoonifyManList = new ArrayList<>();
    public static List<CartoonItem> CartoonifyWomenList = new ArrayList<>();
    /**
     * Rebuilt from the male list followed by the female list after each successful fetch; nothing
     * in this activity reads it.
     */
    public static List<CartoonItem> CartoonifyCombinedList = new ArrayList<>();
    /**
     * Passed to the image picker and compared in onActivityResult, so both uses must keep the same
     * value.
     */
    int requestcode = 1001;
    RecyclerView recyclerView;
    StaggeredGridLayoutManager staggeredGridLayoutManager;
    Sharedpreference sharedpreference;
    /**
     * Read from preferences in onCreate and again in onResume, so a purchase made on another
     * screen takes effect when the user comes back.
     */
    boolean checkInAppPurchase;
    /**
     * Set by a grid tap and read later in onActivityResult to fill the extras for the next screen;
     * empty until the first tap.
     */
    String effectId = "", genderType = "";
    CardView cvFemale, back_btn, cvMale, cvLimitCard;
    LinearLayout llFemale, llMale;
    TextView title, tvMale, tvFemale, tvLimit;
    ImageView proicon;


    /**
     * Kept as a field so a second dialog can cancel the previous countdown and onDestroy can stop
     * it.
     */
    private CountDownTimer countDownTimer;  // Declare CountDownTimer for dialog
    private TimeManager timeManager;        // Instance of TimeManager for feature usage
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        EdgeToEdge.enable(AiComicThumbActivity.this);

        // Removes the status bar; the onWindowFocusChanged override at the end of the class passes
        // focus changes to SystemUIHelper.
        AiComicThumbActivity.this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_ai_comic_thum);

        sharedpreference = new Sharedpreference(AiComicThumbActivity.this);

        checkInAppPurchase = sharedpreference.getInAppPurchage("global_billing_lock_bool");

        timeManager = new TimeManager(this);

        if (!JsonFetcherSDK.isInitialized()) {
            // Initialised once per process; CallCartoonifyData needs the SDK ready before
            // fetchJsonAsync.
            JsonFetcherSDK.init(AiComicThumbActivity.this);
        }
        back_btn = findViewById(R.id.back_btn);

        cvLimitCard = findViewById(R.id.cvLimitCard);
        proicon = findViewById(R.id.proicon);

        title = findViewById(R.id.title);

        llMale = findViewById(R.id.llMale);
        llFemale = findViewById(R.id.llFemale);

        cvMale = findViewById(R.id.cvMale);
        cvFemale = findViewById(R.id.cvFemale);

        tvMale = findViewById(R.id.tvMale);
        tvFemale = findViewById(R.id.tvFemale);
        tvLimit = findViewById(R.id.tvLimit);

        recyclerView = findViewById(R.id.recyclerview_layout);
        staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        staggeredGridLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_MOVE_ITEMS_BETWEEN_SPANS);
        recyclerView.setLayoutManager(staggeredGridLayoutManager);

        title.setText("Comic Page Style");
        // Both lists must be non-empty to reuse them, so a cache holding only one gender triggers
        // a fresh fetch.
        if (CartoonifyManList != null && !CartoonifyManList.isEmpty() && CartoonifyWomenList != null && !CartoonifyWomenList.isEmpty()) {
            // Shuffling the shared list in place changes the order on every visit, and the change
            // is seen by any other reader of CartoonifyManList.
            Collections.shuffle(AiComicThumbActivity.CartoonifyManList);
            staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
            staggeredGridLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_MOVE_ITEMS_BETWEEN_SPANS);
            recyclerView.setLayoutManager(staggeredGridLayoutManager);
    callAdapter(CartoonifyManList);
        } else {
            CallCartoonifyData(Splash_Activity.GodaddyBaseUrlCartoonifyData);
        }

        // Buyers see neither the badge nor the counter. Other users see "Try N" while N > 0; at N
        // = 0 the pro icon replaces it. For example, a new install shows "Try 2".
        if (checkInAppPurchase) {
            proicon.setVisibility(View.GONE);
            tvLimit.setVisibility(View.GONE);
        } else {
            // getRemainingCount may reset the stored count and timestamp when 24 hours have
            // passed, so this read can also write preferences.
            int remainingUsage = new TimeManager(this).getRemainingCount("CheckCountForCartoonifyResult");
            tvLimit.setText("Try " + remainingUsage);
            if (remainingUsage > 0) {
                proicon.setVisibility(View.GONE);
                tvLimit.setVisibility(View.VISIBLE);
            } else {
                proicon.setVisibility(View.VISIBLE);
                tvLimit.setVisibility(View.GONE);
            }
        }

        // Highlights the male chip and swaps the grid to the male list; an empty list leaves the
        // current adapter in place.
        llMale.setOnClickListener(view -> {
            cvMale.setCardBackgroundColor(AiComicThumbActivity.this.getColor(R.color.selectorcolor));
            cvFemale.setCardBackgroundColor(AiComicThumbActivity.this.getColor(R.color.buttonbackcolor));
            tvMale.setTextColor(AiComicThumbActivity.this.getColor(R.color.black));
            tvFemale.setTextColor(AiComicThumbActivity.this.getColor(R.color.white));
            if (CartoonifyManList != null && !CartoonifyManList.isEmpty()) {
                callAdapter(CartoonifyManList);
            }
        });
        // Mirror of the male handler: it swaps the colours and shows the female list only when it
        // has items.
        llFemale.setOnClickListener(view -> {
            cvMale.setCardBackgroundColor(AiComicThumbActivity.this.getColor(R.color.buttonbackcolor));
            cvFemale.setCardBackgroundColor(AiComicThumbActivity.this.getColor(R.color.selectorcolor));
            tvMale.setTextColor(AiComicThumbActivity.this.getColor(R.color.white));
            tvFemale.setTextColor(AiComicThumbActivity.this.getColor(R.color.black));
            if (CartoonifyWomenList != null && !CartoonifyWomenList.isEmpty()) {
                callAdapter(CartoonifyWomenList);
            }
        });

        back_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AiComicThumbActivity.this.onBackPressed();
            }
        });

        // Opens the purchase screen; onResume then re-reads the purchase flag when the user
        // returns.
        proicon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AiComicThumbActivity.this.startActivity(new Intent(AiComicThumbActivity.this, InAppPurchaseNew.class));
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Repeats the onCreate badge logic so that a purchase or a 24-hour reset made while away
        // shows on return.
        checkInAppPurchase = sharedpreference.getInAppPurchage("global_billing_lock_bool");

        if (checkInAppPurchase) {
            proicon.setVisibility(View.GONE);
            tvLimit.setVisibility(View.GONE);
        } else {
            int remainingUsage = new TimeManager(this).getRemainingCount("CheckCountForCartoonifyResult");
            tvLimit.setText("Try " + remainingUsage);
            if (remainingUsage > 0) {
                proicon.setVisibility(View.GONE);
                tvLimit.setVisibility(View.VISIBLE);
            } else {
                proicon.setVisibility(View.VISIBLE);
                tvLimit.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The parameter is the URL to try. A failure on the primary Splash_Activity URL retries once
     * with the alternate URL, and a failure on any other URL is only logged. With no network it
     * shows a toast and fetches nothing.
     */
    private void CallCartoonifyData(String GodaddyBaseUrlCartoonifyData) {
        if (Utils.isNetworkConnected(AiComicThumbActivity.this)) {
            JsonFetcherSDK.fetchJsonAsync(GodaddyBaseUrlCartoonifyData, new JsonFetcherSDK.FetchCallback() {
                @Override
                public void onSuccess(JsonResult result) {
                    // Convert JSON to object
                    CartoonResponse response = result.toObject(CartoonResponse.class);

                    // Clear lists to avoid duplicates
                    CartoonifyManList.clear();
                    // Both lists are cleared before refilling, so a repeat fetch replaces the
                    // cache and does not append to it.
                    CartoonifyWomenList.clear();

                    // Process Male list
                    for (CartoonItem item : response.getMale()) {
                        CartoonifyManList.add(new CartoonItem(item.getId(), item.getThumbnail(), item.getCartoonId(), "Male"));
                    }

                    // Process Female list
                    for (CartoonItem item : response.getFemale()) {
                        CartoonifyWomenList.add(new CartoonItem(item.getId(), item.getThumbnail(), item.getCartoonId(), "Female"));
                    }

                    // Combine lists to CartoonifyCombinedList
                    if (!CartoonifyManList.isEmpty() || !CartoonifyWomenList.isEmpty()) {
                        CartoonifyCombinedList.clear();
                        CartoonifyCombinedList.addAll(CartoonifyManList);
                        CartoonifyCombinedList.addAll(CartoonifyWomenList);
                    }

                    // Only the male list is displayed after a fetch, matching the default
                    // selection; if the male list is empty, the grid stays unset even when female
                    // items exist.
                    if (!CartoonifyManList.isEmpty()) {
                        Collections.shuffle(AiComicThumbActivity.CartoonifyManList);
                        staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
                        staggeredGridLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_MOVE_ITEMS_BETWEEN_SPANS);
                        recyclerView.setLayoutManager(staggeredGridLayoutManager);

                        callAdapter(CartoonifyManList);
                    }
                }

                @Override
                public void onFailure(String error) {
                    Log.e("SDK", "Failed to fetch data: " + error);
                    // Compares the strings to see whether the primary URL failed; the recursive
                    // call passes the alternate URL, which does not match, so the chain stops
                    // there.
                    if (GodaddyBaseUrlCartoonifyData.equals(Splash_Activity.GodaddyBaseUrlCartoonifyData)) {
                        CallCartoonifyData(Splash_Activity.AwsBaseUrlCartoonifyData);
                    }
                }
            });
        } else {
            Toast.makeText(AiComicThumbActivity.this, "No Internet Connectivity!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Builds a new adapter for each list switch and attaches it to the grid. The click callback
     * receives the list the adapter holds, so the position indexes the list that is currently
     * shown.
     */
    private void callAdapter(List<CartoonItem> myList) {
        CartoonAdapterH myCartoonifyAdapterCostumH;
        myCartoonifyAdapterCostumH = new CartoonAdapterH(myList, 0, AiComicThumbActivity.this, new CartoonAdapterH.ClickItem() {
            @Override
            public void clickThumbItem(int pos, List<CartoonItem> cartoonifyList) {
                // Stored before the usage gate, so the values are ready for onActivityResult once
                // the picker returns.
                effectId = cartoonifyList.get(pos).getCartoonId();
                genderType = cartoonifyList.get(pos).getGenderType();
                // A tap does not lower the count here: it only checks that at least one use
                // remains. For example, with 0 left and no purchase, the dialog shows the time
                // until the 24-hour reset.
                if (checkInAppPurchase) {
                    openGallery();
                } else {
                    int remainingUsage = timeManager.getRemainingCount("CheckCountForCartoonifyResult");
                    if (remainingUsage > 0) {
                        openGallery();
                    } else {
                        showTimerDialog("CheckCountForCartoonifyResult");
                    }
                }
            }
        });
        recyclerView.setAdapter(myCartoonifyAdapterCostumH);
        myCartoonifyAdapterCostumH.notifyDataSetChanged();
    }

    private void openGallery() {
        // The picker starts only after Permission_Utility reports a grant; on denial the utility
        // handles the follow-up.
        Permission_Utility.checkPermission(AiComicThumbActivity.this, new Permission_Utility.PermissionCallback() {
            @Override
            public void onPermissionGranted() {
                // Gallery-only with a square crop; the result comes back through onActivityResult
                // with requestcode 1001.
                ImagePicker.with(AiComicThumbActivity.this).galleryOnly().cropSquare().start(requestcode);
            }

            @Override
            public void onPermissionDenied() {
                Permission_Utility.anaylyze(AiComicThumbActivity.this);
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards permission results so Permission_Utility can finish the check it began in
        // openGallery.
        Permission_Utility.handlePermissionResult(AiComicThumbActivity.this, requestCode, permissions, grantResults);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // -1 is Activity.RESULT_OK, so a cancelled pick or a null intent does nothing.
        if (intent != null && requestCode == this.requestcode && resultCode == -1) {
            Uri fileUri = intent.getData();
            try {
                Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), fileUri);
                if (bitmap != null) {
                    // The bitmap is handed over through a static field on the next activity rather
                    // than as an extra; the copy is a mutable ARGB_8888 bitmap.
                    ImageToComicCoverImageNew.UserGalleryImage = bitmap.copy(Bitmap.Config.ARGB_8888, true);
                    Intent intent1 = new Intent(AiComicThumbActivity.this, ImageToComicCoverImageNew.class);
                    intent1.putExtra("effectId", this.effectId);
                    intent1.putExtra("gender", this.genderType);
                    // The next screen receives the style id, the gender tag and the fixed effect
                    // type "Cartoonify".
                    intent1.putExtra("EffectsType", "Cartoonify");
                    startActivity(intent1);
                }
            } catch (IOException e) {
                e.printStackTrace();
                Toast.makeText(AiComicThumbActivity.this, "Unable to load image!", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * A fullscreen dialog that can be dismissed by back, by an outside touch, or by a tap on its
     * container. Go Premium closes it and opens the purchase screen. The countdown starts before
     * show() so the text is filled when it appears.
     */
    private void showTimerDialog(String featureName) {
        final Dialog alert = new Dialog(AiComicThumbActivity.this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        alert.requestWindowFeature(Window.FEATURE_NO_TITLE);
        alert.setContentView(R.layout.new_limit_timer_dialog);
        alert.setCancelable(true);
        alert.setCanceledOnTouchOutside(true);

        TextView timerTextView = alert.findViewById(R.id.timer_textview);
        LinearLayout go_premium = alert.findViewById(R.id.ll_go_premium);
        ConstraintLayout timer_dialog_container = alert.findViewById(R.id.timer_dialog_container);

        timer_dialog_container.setOnClickListener(view -> alert.dismiss());
        go_premium.setOnClickListener(view -> {
            alert.dismiss();
            Intent intent = new Intent(AiComicThumbActivity.this, InAppPurchaseNew.class);
            startActivity(intent);
        });

        startFeatureCountdown(featureName, timerTextView);

        alert.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = alert.getWindow();
        // The current window attributes are copied and applied again without changes.
        lp.copyFrom(window.getAttributes());
        window.setAttributes(lp);
        alert.show();
    }

    /**
     * Counts down to 24 hours after the stored timestamp. If no timestamp exists,
     * getResetTimeMillis stores the current time, so the dialog shows a full 24 hours.
     */
    private void startFeatureCountdown(String featureName, TextView timerTextView) {
        long resetTime = timeManager.getResetTimeMillis(featureName);
        long remainingTime = resetTime - System.currentTimeMillis();
        if (remainingTime <= 0) {
            timerTextView.setText("00:00:00");
        } else {
            // Cancels any running timer so two timers never write to the text view.
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
            countDownTimer = new CountDownTimer(remainingTime, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Hours are not wrapped, so the display can exceed 23. For example, 3,725,000
                    // ms gives 3725 % 60 = 5 s, 62 % 60 = 2 min and 1 h, shown as "01:02:05".
                    long seconds = (millisUntilFinished / 1000) % 60;
                    long minutes = (millisUntilFinished / (1000 * 60)) % 60;
                    long hours = (millisUntilFinished / (1000 * 60 * 60));
                    String time = String.format(Locale.getDefault(), "%02d:%02d:%02d", hours, minutes, seconds);
                    timerTextView.setText(time);
                }

                @Override
                public void onFinish() {
                    timerTextView.setText("00:00:00");
                }
            }.start();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the ticking so it does not keep updating a dialog view after the activity is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @Override
    public void onBackPressed() {
        // super is not called, so back only opens the exit dialog, and the activity finishes only
        // from that dialog's callback.
        Utils.showExitDialog(AiComicThumbActivity.this, () -> AiComicThumbActivity.this.finish());
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        SystemUIHelper.onWindowFocusChanged(getWindow(), hasFocus);
    }
}
