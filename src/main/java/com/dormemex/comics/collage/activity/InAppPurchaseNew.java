/*
 * Full-screen paywall activity that sells one one-time in-app product through the Play Billing
 * library over a looping background video. onCreate builds the whole view tree in code, reads the
 * launch extras and the cached price, then opens a billing connection that only fetches and caches
 * the formatted price. Tapping Continue or Restore Purchase opens a second connection that queries
 * the product again and launches the purchase flow. Purchases come back both through the client's
 * update listener and through a follow-up owned-purchases query, and each goes through
 * handlePurchase, which writes the entitlement flag, logs a first purchase to Firebase Analytics,
 * acknowledges it and may close the screen. Close and back share one rule: screens opened from
 * AdsActivity or after a load failure go on to StoryActivity instead of returning.
 */
package com.dormemex.comics.collage.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.content.res.ResourcesCompat;

import model.ComicCatalog;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchasesParams;
import com.dormemex.cartooncomic.stripmaker.R;
import com.google.common.collect.ImmutableList;
import com.google.firebase.analytics.FirebaseAnalytics;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import prefs.PrefsHelper;

import java.util.List;

import api.ApiClient;

public class InAppPurchaseNew extends AppCompatActivity {
    /**
     * Single client built in setupBillingClient. Both connect methods call startConnection on it,
     * so it must exist before any button is tapped, which onCreate's call order ensures.
     */
    BillingClient billingClient;
    /**
     * Result of the most recent launchBillingFlow call, read only right after it is set.
     */
    BillingResult lastBillingResult;
    /**
     * Scratch value reused while building the layout. Each view's size, including the card corner
     * radii, is loaded into it just before use, so its final value carries no meaning.
     */
    float textSize;
    /**
     * Preferences file "PricePrefs" caching the formatted price under inAppPriceString, with
     * inAppPriceBool marking that a fetch succeeded. savePriceFromDetails writes it; the delayed
     * price display and handlePurchase read it.
     */
    SharedPreferences pricePrefs;
    /**
     * Empty defaults let the equals checks in the close, back and purchase paths work when the
     * extras are absent.
     */
    String launchSource="", loadFailReason ="";
    /**
     * Kept as a field so the video's prepared listener can resize this same params object once the
     * video size is known.
     */
    RelativeLayout.LayoutParams videoLayoutParams;
    /**
     * Read from default shared preferences on each PURCHASED callback; it stays true until the
     * first purchase event has been logged.
     */
    Boolean isFirstTime;
    FirebaseAnalytics analytics;
    /**
     * Display size in pixels, read before buildLayout because the video's initial width uses it.
     */
    int screenWidth, screenHeight;
    /**
     * Formatted price from the last successful product query, shared statically; it is null until
     * that query succeeds.
     */
    public static String inAppPrice;
    RelativeLayout rootLayout, contentLayout;
    VideoView videoView;
    ImageView closeButton;
    /**
     * restoreButton and continueButton are plain text views used as buttons; priceText shows the
     * cached price.
     */
    TextView restoreButton, continueButton, priceText;
    PrefsHelper prefsHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The screen size must be known before buildLayout sets the video width and before the
        // prepared listener computes the video's fit.
        screenWidth = Resources.getSystem().getDisplayMetrics().widthPixels;
        screenHeight = Resources.getSystem().getDisplayMetrics().heightPixels;
        // buildLayout creates every view, including priceText used by the delayed runnable in
        // readIntentAndPrefs and the views setupListeners attaches to, so it has to come first.
        buildLayout();

        setContentView(rootLayout);
        // Must run before setupBillingClient: the price fetch started there writes into
        // pricePrefs, which is opened here.
        readIntentAndPrefs();
        setupBillingClient();
        // Listeners are attached last, so a tap can only reach connectBillingClient after
        // billingClient exists.
        setupListeners();
    }

    /**
     * Attaches all behaviour once the view tree exists: the video fit and looping, the two buttons
     * that start a purchase, and the close button.
     */
    public void setupListeners() {
        videoView.setOnPreparedListener(mp -> {
            // Fits the video inside the screen while keeping its aspect ratio. Example: a
            // 1920x1080 video gives 1.778 and a 1080x2340 screen gives 0.462. The video is
            // relatively wider, so the width becomes 1080 and the height 1080/1.778 = 607, centred
            // by the CENTER_IN_PARENT rule.
            float videoRatio = (float) mp.getVideoWidth() / mp.getVideoHeight();
            float screenRatio = (float) screenWidth / screenHeight;
            if (videoRatio > screenRatio) {
                videoLayoutParams.height = (int) (screenWidth / videoRatio);
                videoLayoutParams.width = screenWidth;
            } else {
                // Narrower or equal ratio: the height fills the screen. Example: a 720x1280 video
                // (0.5625) on a 1080x1920 screen (0.5625) is a tie and lands here, giving width
                // 1920*0.5625 = 1080 and height 1920.
                videoLayoutParams.width = (int) (screenHeight * videoRatio);
                videoLayoutParams.height = screenHeight;
            }
            videoView.setLayoutParams(videoLayoutParams);
            // Playback starts here rather than in onCreate because the video is not ready before
            // this callback.
            mp.setLooping(true);
            videoView.start();
        });
        // Restore runs the same path as Continue: connect, query the product and launch the
        // purchase flow. Owned purchases are then read by the query in launchPurchaseFlow.
        restoreButton.setOnClickListener(view -> {
            connectBillingClient();
        });
        closeButton.setOnClickListener(view -> {
            // Same rule as onBackPressed. Screens opened from AdsActivity, or with a "LoadFail"
            // extra, go forward to StoryActivity and close; otherwise normal back handling runs.
            if (launchSource.equals("AdsActivity") || loadFailReason.equals("LoadFail")) {
                startActivity(new Intent(InAppPurchaseNew.this, StoryActivity.class));
                finish();
            } else {
                onBackPressed();
            }
        });
        continueButton.setOnClickListener(view -> {
            connectBillingClient();
        });
    }

    /**
     * Builds the view tree in code. The bottom-anchored content block stacks from the bottom up,
     * each view placed ABOVE the previous one by id: restore, continue, the two feature rows, the
     * price card, then the crown. The generated ids exist for these rules.
     */
    public void buildLayout() {

        // Black background shows around the video wherever the fitted video leaves the screen
        // uncovered.
        rootLayout=new RelativeLayout(this);
        RelativeLayout.LayoutParams rootLayoutParams=new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
        rootLayout.setBackgroundColor(Color.BLACK);
        rootLayout.setLayoutParams(rootLayoutParams);

        closeButton=new ImageView(this);
        RelativeLayout.LayoutParams closeButtonLayoutParams=new RelativeLayout.LayoutParams((int)getResources().getDimension(R.dimen._30sdp),(int)getResources().getDimension(R.dimen._30sdp));
        closeButtonLayoutParams.setMargins((int)getResources().getDimension(R.dimen._30sdp),0,(int)getResources().getDimension(R.dimen._10sdp),0);
        // The close button sits at the top right of rootLayout, since no vertical rule is given.
        closeButtonLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        closeButton.setLayoutParams(closeButtonLayoutParams);
        closeButton.setScaleType(ImageView.ScaleType.FIT_XY);
        closeButton.setImageResource(R.drawable.cancel_icon);

        videoView=new VideoView(this);
            // Background video, referenced by its raw resource id
            String video="android.resource://" + getPackageName() + "/2131755011";
            videoView.setVideoURI(Uri.parse(video));

        // Starts at screen width with a wrap-content height; the prepared listener replaces both
        // with fitted values once the video size is known.
        videoLayoutParams=new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        videoLayoutParams.width=screenWidth;
        videoLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);

        // Holds all the paywall controls and sits at the bottom of rootLayout, drawn over the
        // video.
        contentLayout=new RelativeLayout(this);
        contentLayout.setId(View.generateViewId());
        RelativeLayout.LayoutParams layoutParams=new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        // Anchoring to the bottom makes the block's height grow upward as the ABOVE rules stack
        // its children.
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        contentLayout.setLayoutParams(layoutParams);

        restoreButton=new TextView(this);
        restoreButton.setId(View.generateViewId());
        RelativeLayout.LayoutParams restoreButtonLayoutParams=new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        restoreButtonLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        restoreButtonLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        restoreButton.setLayoutParams(restoreButtonLayoutParams);
        // Dimensions resolve to pixels, so setTextSize is given COMPLEX_UNIT_PX; the default unit
        // would scale the already scaled value a second time.
        textSize=getResources().getDimension(R.dimen._12ssp);
        restoreButton.setTextSize(TypedValue.COMPLEX_UNIT_PX,textSize);
        restoreButton.setText("Restore Purchase");
        restoreButton.setTypeface(ResourcesCompat.getFont(this,R.font.inter_regular));
        restoreButton.setPadding((int)getResources().getDimension(R.dimen._5sdp),(int)getResources().getDimension(R.dimen._10sdp),(int)getResources().getDimension(R.dimen._5sdp),(int)getResources().getDimension(R.dimen._10sdp));
        restoreButton.setTextColor(Color.WHITE);
        restoreButton.setGravity(Gravity.CENTER);

        continueButton=new TextView(this);
        continueButton.setId(View.generateViewId());
        RelativeLayout.LayoutParams continueButtonLayoutParams=new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        continueButtonLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        continueButtonLayoutParams.setMargins((int)getResources().getDimension(R.dimen._20sdp),0,(int)getResources().getDimension(R.dimen._20sdp),(int)getResources().getDimension(R.dimen._3sdp));
        // Pins Continue directly above Restore, which needs restoreButton's generated id set
        // earlier.
        continueButtonLayoutParams.addRule(RelativeLayout.ABOVE,restoreButton.getId());
        continueButton.setLayoutParams(continueButtonLayoutParams);
        continueButton.setText("Continue");
        continueButton.setTextColor(Color.BLACK);
        continueButton.setGravity(Gravity.CENTER);
        textSize=getResources().getDimension(R.dimen._15ssp);
        continueButton.setTextSize(TypedValue.COMPLEX_UNIT_PX,textSize);
        continueButton.setPadding((int)getResources().getDimension(R.dimen._10sdp),(int)getResources().getDimension(R.dimen._10sdp),(int)getResources().getDimension(R.dimen._10sdp),(int)getResources().getDimension(R.dimen._10sdp));
        continueButton.setTypeface(ResourcesCompat.getFont(this,R.font.inter_black));
        // The drawable background makes this text view look like a button; the black text is
        // chosen against it.
        continueButton.setBackgroundResource(R.drawable.textbackground);

        RelativeLayout freeFeaturesLayout=new RelativeLayout(this);
        freeFeaturesLayout.setId(View.generateViewId());
        RelativeLayout.LayoutParams textNoAdLayoutParams=new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        textNoAdLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        // First feature row, two equal labels, placed above Continue.
        textNoAdLayoutParams.addRule(RelativeLayout.ABOVE,continueButton.getId());
        textNoAdLayoutParams.setMargins((int)getResources().getDimension(R.dimen._20sdp),0,(int)getResources().getDimension(R.dimen._20sdp),(int)getResources().getDimension(R.dimen._10sdp));
        freeFeaturesLayout.setLayoutParams(textNoAdLayoutParams);

        LinearLayout linear1=new LinearLayout(this);
        linear1.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams linear1LayoutParams=new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        linear1.setLayoutParams(linear1LayoutParams);

        TextView cartoonProsText=new TextView(this);
        cartoonProsText.setId(View.generateViewId());
        // Zero width with weight 1 splits the row evenly, so each of the two labels gets half the
        // width minus its margin.
        LinearLayout.LayoutParams cartoonProsTextLayoutParams=new LinearLayout.LayoutParams(0,ViewGroup.LayoutParams.WRAP_CONTENT,1);
        cartoonProsTextLayoutParams.setMargins(0,0,(int)getResources().getDimension(R.dimen._10sdp),0);
        cartoonProsText.setLayoutParams(cartoonProsTextLayoutParams);
        cartoonProsText.setText("Faster Processing");
        cartoonProsText.setTextColor(Color.BLACK);
        cartoonProsText.setGravity(Gravity.CENTER);
        cartoonProsText.setTypeface(ResourcesCompat.getFont(this,R.font.inter_semibold));
        textSize=getResources().getDimension(R.dimen._11ssp);
        cartoonProsText.setTextSize(TypedValue.COMPLEX_UNIT_PX,textSize);
        cartoonProsText.setPadding((int)getResources().getDimension(R.dimen._5sdp),(int)getResources().getDimension(R.dimen._5sdp),(int)getResources().getDimension(R.dimen._5sdp),(int)getResources().getDimension(R.dimen._5sdp));
        cartoonProsText.setBackgroundResource(R.drawable.textbackground_02);

        TextView comicProsText=new TextView(this);
        comicProsText.setId(View.generateViewId());
        LinearLayout.LayoutParams comicProsTextLayoutParams=new LinearLayout.LayoutParams(0,ViewGroup.LayoutParams.WRAP_CONTENT,1);
        comicProsTextLayoutParams.setMargins((int)getResources().getDimension(R.dimen._10sdp),0,0,0);
        comicProsText.setLayoutParams(comicProsTextLayoutParams);
        comicProsText.setText("Premium Features");
        comicProsText.setTextColor(Color.BLACK);
        comicProsText.setGravity(Gravity.CENTER);
        comicProsText.setTypeface(ResourcesCompat.getFont(this,R.font.inter_semibold));
        textSize=getResources().getDimension(R.dimen._11ssp);
        comicProsText.setTextSize(TypedValue.COMPLEX_UNIT_PX,textSize);
        comicProsText.setPadding((int)getResources().getDimension(R.dimen._5sdp),(int)getResources().getDimension(R.dimen._5sdp),(int)getResources().getDimension(R.dimen._5sdp),(int)getResources().getDimension(R.dimen._5sdp));
        comicProsText.setBackgroundResource(R.drawable.textbackground_02);

        linear1.addView(cartoonProsText);
        linear1.addView(comicProsText);
        freeFeaturesLayout.addView(linear1);

        RelativeLayout freeFeaturesLayout2=new RelativeLayout(this);
        freeFeaturesLayout2.setId(View.generateViewId());
        RelativeLayout.LayoutParams freeFeaturesLayout2Params=new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        freeFeaturesLayout2Params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        // Second feature row, three labels at weight 1 each, placed above the first row.
        freeFeaturesLayout2Params.addRule(RelativeLayout.ABOVE,freeFeaturesLayout.getId());
        freeFeaturesLayout2Params.setMargins((int)getResources().getDimension(R.dimen._20sdp),0,(int)getResources().getDimension(R.dimen._20sdp),(int)getResources().getDimension(R.dimen._10sdp));
        freeFeaturesLayout2.setLayoutParams(freeFeaturesLayout2Params);

        LinearLayout linear2=new LinearLayout(this);
        linear2.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams linear2Params=new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        linear2.setLayoutParams(linear2Params);

        TextView unlimitedCartoonText=new TextView(this);
        unlimitedCartoonText.setId(View.generateViewId());
        LinearLayout.LayoutParams unlimitedCartoonTextParams=new LinearLayout.LayoutParams(0,ViewGroup.LayoutParams.WRAP_CONTENT,1);
        unlimitedCartoonTextParams.setMargins(0,0,(int)getResources().getDimension(R.dimen._10sdp),0);
        unlimitedCartoonText.setLayoutParams(unlimitedCartoonTextParams);
        unlimitedCartoonText.setText("No Ads");
        unlimitedCartoonText.setTextColor(Color.BLACK);
        unlimitedCartoonText.setGravity(Gravity.CENTER);
        unlimitedCartoonText.setTypeface(ResourcesCompat.getFont(this,R.font.inter_semibold));
        textSize=getResources().getDimension(R.dimen._10ssp);
        unlimitedCartoonText.setTextSize(TypedValue.COMPLEX_UNIT_PX,textSize);
        unlimitedCartoonText.setPadding((int)getResources().getDimension(R.dimen._5sdp),(int)getResources().getDimension(R.dimen._5sdp),(int)getResources().getDimension(R.dimen._5sdp),(int)getResources().getDimension(R.dimen._5sdp));
        unlimitedCartoonText.setBackgroundResource(R.drawable.textbackground_02);

        TextView unlimitedComicText=new TextView(this);
        unlimitedComicText.setId(View.generateViewId());
        LinearLayout.LayoutParams unlimitedComicTextParams=new LinearLayout.LayoutParams(0,ViewGroup.LayoutParams.WRAP_CONTENT,1);
        unlimitedComicTextParams.setMargins(0,0,(int)getResources().getDimension(R.dimen._10sdp),0);
        unlimitedComicText.setLayoutParams(unlimitedComicTextParams);
        unlimitedComicText.setText("Free Update");
        unlimitedComicText.setTextColor(Color.BLACK);
        unlimitedComicText.setGravity(Gravity.CENTER);
        unlimitedComicText.setTypeface(ResourcesCompat.getFont(this,R.font.inter_semibold));
        textSize=getResources().getDimension(R.dimen._10ssp);
        unlimitedComicText.setTextSize(TypedValue.COMPLEX_UNIT_PX,textSize);
        unlimitedComicText.setPadding((int)getResources().getDimension(R.dimen._5sdp),(int)getResources().getDimension(R.dimen._5sdp),(int)getResources().getDimension(R.dimen._5sdp),(int)getResources().getDimension(R.dimen._5sdp));
        unlimitedComicText.setBackgroundResource(R.drawable.textbackground_02);

        TextView allUnlockedText=new TextView(this);
        allUnlockedText.setId(View.generateViewId());
        LinearLayout.LayoutParams allUnlockedTextParams=new LinearLayout.LayoutParams(0,ViewGroup.LayoutParams.WRAP_CONTENT,1);
        allUnlockedTextParams.setMargins(0,0,0,0);
        allUnlockedText.setLayoutParams(allUnlockedTextParams);
        allUnlockedText.setText("Ai Tools");
        allUnlockedText.setTextColor(Color.BLACK);
        allUnlockedText.setGravity(Gravity.CENTER);
        allUnlockedText.setTypeface(ResourcesCompat.getFont(this,R.font.inter_semibold));
        textSize=getResources().getDimension(R.dimen._10ssp);
        allUnlockedText.setTextSize(TypedValue.COMPLEX_UNIT_PX,textSize);
        allUnlockedText.setPadding((int)getResources().getDimension(R.dimen._5sdp),(int)getResources().getDimension(R.dimen._5sdp),(int)getResources().getDimension(R.dimen._5sdp),(int)getResources().getDimension(R.dimen._5sdp));
        allUnlockedText.setBackgroundResource(R.drawable.textbackground_02);

        linear2.addView(unlimitedCartoonText);
        linear2.addView(unlimitedComicText);
        linear2.addView(allUnlockedText);
        freeFeaturesLayout2.addView(linear2);

        RelativeLayout premiumInfoLayout3=new RelativeLayout(this);
        premiumInfoLayout3.setId(View.generateViewId());
        RelativeLayout.LayoutParams premiumInfoLayout3Params=new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        premiumInfoLayout3Params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        // The price card sits above the three-label row.
        premiumInfoLayout3Params.addRule(RelativeLayout.ABOVE,freeFeaturesLayout2.getId());
        premiumInfoLayout3Params.setMargins((int)getResources().getDimension(R.dimen._20sdp),0,(int)getResources().getDimension(R.dimen._20sdp),(int)getResources().getDimension(R.dimen._10sdp));
        premiumInfoLayout3.setLayoutParams(premiumInfoLayout3Params);

        CardView cardView01=new CardView(this);
        cardView01.setId(View.generateViewId());
        cardView01.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));
        // The card corner radius reuses the 30sdp dimension, loaded through textSize.
        textSize=getResources().getDimension(R.dimen._30sdp);
        cardView01.setRadius(textSize);
        // Outer yellow card holds the title over an inner white card that holds the price details.
        cardView01.setCardBackgroundColor(getResources().getColor(R.color.yellow));

        LinearLayout card01Linear=new LinearLayout(this);
        card01Linear.setOrientation(LinearLayout.VERTICAL);
        card01Linear.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));

        TextView comicStripTitle=new TextView(this);
        comicStripTitle.setId(View.generateViewId());
        comicStripTitle.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));
        comicStripTitle.setText("Cartoon Comic Strip Maker");
        comicStripTitle.setTextColor(Color.WHITE);
        comicStripTitle.setGravity(Gravity.CENTER);
        comicStripTitle.setTypeface(ResourcesCompat.getFont(this,R.font.inter_bold));
        textSize=getResources().getDimension(R.dimen._16ssp);
        comicStripTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX,textSize);
        comicStripTitle.setPadding((int)getResources().getDimension(R.dimen._5sdp),(int)getResources().getDimension(R.dimen._5sdp),(int)getResources().getDimension(R.dimen._5sdp),(int)getResources().getDimension(R.dimen._5sdp));

        CardView card02=new CardView(this);
        card02.setId(View.generateViewId());
        card02.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));
        textSize=getResources().getDimension(R.dimen._30sdp);
        card02.setRadius(textSize);
        card02.setCardBackgroundColor(getResources().getColor(R.color.white));

        RelativeLayout payDetailsLayout=new RelativeLayout(this);
        payDetailsLayout.setId(View.generateViewId());
        RelativeLayout.LayoutParams payDetailsLayoutParams=new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        payDetailsLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        payDetailsLayout.setLayoutParams(payDetailsLayoutParams);

        TextView payOnceForAllText=new TextView(this);
        payOnceForAllText.setId(View.generateViewId());
        RelativeLayout.LayoutParams payOnceForAllTextParams=new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        payOnceForAllTextParams.addRule(RelativeLayout.END_OF);
        payOnceForAllTextParams.setMargins((int)getResources().getDimension(R.dimen._15sdp),0,0,0);
        payOnceForAllText.setLayoutParams(payOnceForAllTextParams);
        payOnceForAllText.setText("Pay One Time Only");
        payOnceForAllText.setTextColor(Color.BLACK);
        payOnceForAllText.setGravity(Gravity.LEFT);
        payOnceForAllText.setTypeface(ResourcesCompat.getFont(this,R.font.inter_black));
        textSize=getResources().getDimension(R.dimen._18ssp);
        payOnceForAllText.setTextSize(TypedValue.COMPLEX_UNIT_PX,textSize);
        payOnceForAllText.setPadding((int)getResources().getDimension(R.dimen._5sdp),(int)getResources().getDimension(R.dimen._5sdp),(int)getResources().getDimension(R.dimen._5sdp),0);

        TextView forLifeTimeText=new TextView(this);
        forLifeTimeText.setId(View.generateViewId());
        RelativeLayout.LayoutParams forLifeTimeTextParams=new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        forLifeTimeTextParams.addRule(RelativeLayout.END_OF);
        forLifeTimeTextParams.setMargins((int)getResources().getDimension(R.dimen._15sdp),0,0,0);
        forLifeTimeTextParams.addRule(RelativeLayout.BELOW,payOnceForAllText.getId());
        forLifeTimeText.setLayoutParams(forLifeTimeTextParams);
        forLifeTimeText.setText("Lifetime Free Subscription");
        forLifeTimeText.setTextColor(Color.BLACK);
        forLifeTimeText.setGravity(Gravity.LEFT);
        forLifeTimeText.setTypeface(ResourcesCompat.getFont(this,R.font.inter_regular));
        textSize=getResources().getDimension(R.dimen._11ssp);
        forLifeTimeText.setTextSize(TypedValue.COMPLEX_UNIT_PX,textSize);
        forLifeTimeText.setPadding((int)getResources().getDimension(R.dimen._5sdp),0,0,(int)getResources().getDimension(R.dimen._5sdp));

        priceText=new TextView(this);
        forLifeTimeText.setId(View.generateViewId());
        RelativeLayout.LayoutParams priceTextParams=new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        priceTextParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        priceTextParams.setMargins((int)getResources().getDimension(R.dimen._2sdp),0,0,0);
        priceTextParams.addRule(RelativeLayout.BELOW,forLifeTimeText.getId());
        priceText.setLayoutParams(priceTextParams);
        // Placeholder text until the delayed runnable in readIntentAndPrefs copies the cached
        // price here.
        priceText.setText("------  ");
        priceText.setTypeface(ResourcesCompat.getFont(this,R.font.inter_black));
        priceText.setTextColor(Color.BLACK);
        priceText.setGravity(Gravity.CENTER);
        textSize=getResources().getDimension(R.dimen._25ssp);
        priceText.setTextSize(TypedValue.COMPLEX_UNIT_PX,textSize);
        priceText.setPadding((int)getResources().getDimension(R.dimen._15sdp),(int)getResources().getDimension(R.dimen._5sdp),(int)getResources().getDimension(R.dimen._10sdp),0);
        // The price keeps its own background, which sets it apart inside the white card.
        priceText.setBackgroundResource(R.drawable.textbackground_03);

        payDetailsLayout.addView(priceText);
        payDetailsLayout.addView(payOnceForAllText);
        payDetailsLayout.addView(forLifeTimeText);

        card02.addView(payDetailsLayout);

        card01Linear.addView(comicStripTitle);
        card01Linear.addView(card02);

        cardView01.addView(card01Linear);

        premiumInfoLayout3.addView(cardView01);

        ImageView crownImage=new ImageView(this);
        RelativeLayout.LayoutParams crownParams=new RelativeLayout.LayoutParams((int)getResources().getDimension(R.dimen._40sdp),(int)getResources().getDimension(R.dimen._30sdp));
        // The negative bottom margin pulls the crown down by 3sdp so it overlaps the top edge of
        // the price card it sits above.
        crownParams.setMargins((int)getResources().getDimension(R.dimen._30sdp),0,(int)getResources().getDimension(R.dimen._40sdp),-(int)getResources().getDimension(R.dimen._3sdp));
        crownParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        crownParams.addRule(RelativeLayout.ABOVE,premiumInfoLayout3.getId());
        crownImage.setLayoutParams(crownParams);
        crownImage.setScaleType(ImageView.ScaleType.FIT_XY);
        crownImage.setImageResource(R.drawable.crown);

        // Add order inside contentLayout does not decide placement here; RelativeLayout resolves
        // the ABOVE rules by id.
        contentLayout.addView(crownImage);
        contentLayout.addView(freeFeaturesLayout2);
        contentLayout.addView(freeFeaturesLayout);
        contentLayout.addView(premiumInfoLayout3);
        contentLayout.addView(continueButton);
        contentLayout.addView(restoreButton);

        // Add order sets the drawing order: the video goes first at the back, with the close
        // button and the content drawn over it.
        rootLayout.addView(videoView);
        rootLayout.addView(closeButton);
        rootLayout.addView(contentLayout);
    }

    /**
     * Creates the client with a purchases-updated listener that routes each completed purchase
     * flow into handlePurchaseList, then starts the first connection, which only caches the price.
     */
    public void setupBillingClient() {
        billingClient = BillingClient.newBuilder(this)
                .enablePendingPurchases()
                .setListener((billingResult, list) -> {
                    handlePurchaseList(billingResult, list);
                })
                .build();
        connectAndFetchPrice();
    }


    /**
     * Reads the launch extras, opens the price cache, the preference helper and analytics, then
     * schedules the cached price to be shown.
     */
    public void readIntentAndPrefs() {
        if (getIntent().hasExtra("classname")) {
            launchSource = getIntent().getStringExtra("classname");
        }
        if (getIntent().hasExtra("NoAddFound")) {
            loadFailReason = getIntent().getStringExtra("NoAddFound");
        }
        pricePrefs = getSharedPreferences("PricePrefs", MODE_PRIVATE);
        prefsHelper=new PrefsHelper(this);
        analytics = FirebaseAnalytics.getInstance(this);
        // The no-argument Handler uses the calling thread's looper, which is the main thread in
        // onCreate. The 2000 ms delay gives the price fetch started in setupBillingClient time to
        // save a value; if nothing is cached by then, the placeholder stays.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Both keys are required, so the "N.A." default is never shown here. Example: a
                // stored "$4.99" is displayed as "$4.99/- ".
                if (pricePrefs.getBoolean("inAppPriceBool", false) && pricePrefs.getString("inAppPriceString", null) != null) {
                    priceText.setText(pricePrefs.getString("inAppPriceString", "N.A.") + "/- ");
                }
            }
        }, 2000);
    }

    /**
     * Connection used by the Continue and Restore buttons. Once setup returns OK, it queries the
     * product and on success opens the purchase flow; any other setup code ends the path.
     */
    void connectBillingClient() {
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(@NonNull BillingResult billingResult) {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    fetchPriceDetails();
                }
            }
            @Override
            public void onBillingServiceDisconnected() {
                // On disconnect it calls itself, starting a new connection with the same
                // purchase-launching behaviour.
                connectBillingClient();
            }
        });
    }


    /**
     * First connection, made from onCreate. On OK it only fetches and caches the price and never
     * launches a purchase.
     */
    public void connectAndFetchPrice() {
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(@NonNull BillingResult billingResult) {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    fetchAndSavePrice();
                }
            }
            @Override
            public void onBillingServiceDisconnected() {
                // A disconnect here reconnects through connectBillingClient, so a successful
                // reconnect goes on to query the product and launch the purchase flow rather than
                // only caching the price.
                connectBillingClient();
            }
        });
    }

    /**
     * Receives the purchases-updated listener's results. Only an OK result with a non-null list is
     * processed; cancellations and errors from the flow go no further.
     */
    void handlePurchaseList(BillingResult billingResult, List<Purchase> purchases) {
    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && purchases != null) {
        for (Purchase purchase : purchases) {
            handlePurchase(purchase);
        }
    }
}

    /**
     * Queries the single INAPP product by its id and hands the result to showPriceFromDetails,
     * which launches the purchase flow on success.
     */
    @SuppressLint("SetTextI18n")
    void fetchPriceDetails() {
        ImmutableList<QueryProductDetailsParams.Product> productList = ImmutableList.of(
                QueryProductDetailsParams.Product.newBuilder()
                        .setProductId("adfree_in_app_cartooncomicstripmaker")
                        .setProductType(BillingClient.ProductType.INAPP)
                        .build());

        QueryProductDetailsParams queryProductDetailsParams = QueryProductDetailsParams.newBuilder().setProductList(productList).build();
        billingClient.queryProductDetailsAsync(queryProductDetailsParams,
                (billingResult, productDetailsList) -> {
                    showPriceFromDetails(billingResult, productDetailsList);
                });
    }

    /**
     * Launches the purchase flow with the first product returned. An error, a null list or an
     * empty list only sets the price label to "N.A.".
     */
    private void showPriceFromDetails(BillingResult billingResult, List<ProductDetails> productDetailsList) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK
                && productDetailsList != null && !productDetailsList.isEmpty()) {
            launchPurchaseFlow(productDetailsList.get(0));
        }
        else {
            priceText.setText("N.A.");
        }
    }


    /**
     * Same product query as fetchPriceDetails, but the result goes to savePriceFromDetails, which
     * caches the price instead of buying.
     */
    public void fetchAndSavePrice() {

        ImmutableList<QueryProductDetailsParams.Product> productList = ImmutableList.of(
                QueryProductDetailsParams.Product.newBuilder()
                        .setProductId("adfree_in_app_cartooncomicstripmaker")
                        .setProductType(BillingClient.ProductType.INAPP)
                        .build());
        QueryProductDetailsParams queryProductDetailsParams = QueryProductDetailsParams.newBuilder().setProductList(productList).build();

        billingClient.queryProductDetailsAsync(queryProductDetailsParams, (billingResult, productDetailsList) -> {
            savePriceFromDetails(billingResult, productDetailsList);
        });
    }

    /**
     * On success, stores the first product's formatted one-time price in the static inAppPrice and
     * in pricePrefs. On failure only the label changes to "N.A.", and the cache keeps any earlier
     * value.
     */
    private void savePriceFromDetails(BillingResult billingResult, List<ProductDetails> productDetailsList) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK
                && productDetailsList != null && !productDetailsList.isEmpty()) {
            ProductDetails productDetails = productDetailsList.get(0);
            // One-time purchase offer details belong to INAPP products, the type queried in
            // fetchAndSavePrice.
            inAppPrice = productDetails.getOneTimePurchaseOfferDetails().getFormattedPrice();
            if (inAppPrice != null) {
                SharedPreferences.Editor edit = pricePrefs.edit();
                edit.putString("inAppPriceString", inAppPrice);
                edit.putBoolean("inAppPriceBool", true);
                // apply writes in the background; the on-screen label picks the value up only
                // through the delayed runnable in readIntentAndPrefs.
                edit.apply();
            }

        }
        else {
            priceText.setText("N.A.");
        }
    }


    /**
     * Processes one purchase. PURCHASED records the entitlement flag; on the first purchase with a
     * cached price it also logs an analytics event, refreshes ad data, may navigate and closes the
     * screen, then acknowledges the purchase if needed. Every other state clears the flag and
     * shows a toast.
     */
    void handlePurchase(Purchase purchase) {
        // Read before acknowledging, so a new purchase stores false in the flag below even though
        // acknowledgement is then requested.
        Boolean isAcknowledged = purchase.isAcknowledged();
        int purchaseState = purchase.getPurchaseState();
        if (purchaseState == Purchase.PurchaseState.PURCHASED) {
            prefsHelper.setBoolean("global_billing_lock_bool",isAcknowledged);
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(InAppPurchaseNew.this);
            SharedPreferences.Editor edit=prefs.edit();
            // The default true makes a fresh install count as first time. It is set false below
            // with commit, so the event is logged once even when the same purchase arrives through
            // both the listener and the owned-purchases query.
            isFirstTime = prefs.getBoolean("isFirstTime", true);
            if (isFirstTime && pricePrefs.getBoolean("inAppPriceBool",false) && pricePrefs.getString("inAppPriceString",null)!=null) {
                // The analytics value comes from the cached formatted price with everything but
                // digits and dots removed. Example: "$4.99" becomes "4.99", giving 4.99, and
                // "₹1,299.00" becomes "1299.00", giving 1299.0. Text with no digits, such as ".",
                // throws, and the value stays 0.0.
                String pricePlain = pricePrefs.getString("inAppPriceString", "0");
                double priceNumber = 0.0;
                try {
                    priceNumber = Double.parseDouble(pricePlain.replaceAll("[^\\d.]", ""));
                }
                catch (Exception e){
                    System.out.println("Exception---------------> "+e);
                }
                String productId = purchase.a();
                Bundle params = new Bundle();
                params.putString(FirebaseAnalytics.Param.ITEM_ID, productId);
                params.putString(FirebaseAnalytics.Param.ITEM_NAME, "ExampleCartoonComicStrip");
                params.putString(FirebaseAnalytics.Param.CURRENCY, "USD");
                params.putDouble(FirebaseAnalytics.Param.VALUE, priceNumber);
                analytics.logEvent(FirebaseAnalytics.Event.PURCHASE, params);
                edit.putBoolean("isFirstTime", false);
                // commit writes synchronously, so the next handlePurchase call already reads
                // isFirstTime as false.
                edit.commit();
                // Runs only on this first-purchase path, refreshing the shared catalog data.
                updateAdFreeStatus();
                if (launchSource.equals("AdsActivity")) {
                    startActivity(new Intent(InAppPurchaseNew.this, StoryActivity.class));
                }
                // finish only schedules the close; the acknowledgement below still runs in this
                // same call.
                finish();
            }

            // Checks the live acknowledgement state; the toasts report the result of
            // acknowledgePurchase.
            if (!purchase.isAcknowledged()) {
                AcknowledgePurchaseParams acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
                        .setPurchaseToken(purchase.getPurchaseToken())
                        .build();
                billingClient.acknowledgePurchase(acknowledgePurchaseParams,
                        new AcknowledgePurchaseResponseListener() {
                            @Override
                            public void onAcknowledgePurchaseResponse(@NonNull BillingResult billingResult) {
                                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                                    Toast.makeText(InAppPurchaseNew.this, "Purchase Acknowledged..", Toast.LENGTH_SHORT).show();

                                } else {
                                    Toast.makeText(InAppPurchaseNew.this, "Purchase is not Acknowledged..", Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
            }
        }
        else if (purchaseState == Purchase.PurchaseState.PENDING) {
            // Each state other than PURCHASED clears the flag, so no entitlement is recorded for
            // it.
            prefsHelper.setBoolean("global_billing_lock_bool",false);
            Toast.makeText(this, "Purchase Pending...", Toast.LENGTH_SHORT).show();
        }
        else if (purchaseState == Purchase.PurchaseState.UNSPECIFIED_STATE) {
            prefsHelper.setBoolean("global_billing_lock_bool",false);
            Toast.makeText(this, "Purchase Unspecified...", Toast.LENGTH_SHORT).show();
        }
        else {
            prefsHelper.setBoolean("global_billing_lock_bool",false);
            Toast.makeText(this, "Purchase Failed...", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Starts the purchase flow for the given product. launchBillingFlow returns as soon as the
     * flow is shown. On OK, the owned INAPP purchases are queried and passed to
     * handlePurchasesResult, while this flow's own outcome arrives separately through the client's
     * listener.
     */
    void launchPurchaseFlow(ProductDetails productDetails) {
        ImmutableList<BillingFlowParams.ProductDetailsParams> productDetailsParamsList;
        productDetailsParamsList =ImmutableList.of(BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(productDetails).build());
        BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder().setProductDetailsParamsList(productDetailsParamsList).build();
        lastBillingResult= billingClient.launchBillingFlow(this,billingFlowParams);
        if (lastBillingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            billingClient.queryPurchasesAsync(
                    QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.INAPP).build(),
                    (billingResult2,purchaseList)-> {
                        handlePurchasesResult(billingResult2,purchaseList);
                    });
        }else{
            Toast.makeText(this, "Hello", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Handles the owned-purchases query. OK with a list processes each purchase, and the screen
     * stays open unless handlePurchase closes it. USER_CANCELED closes the screen.
     * ITEM_ALREADY_OWNED also closes it, first opening HomePageActivity when the screen was
     * launched from AdsActivity.
     */
    private void handlePurchasesResult(BillingResult billingResult, List<Purchase> purchaseList) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && purchaseList != null) {
            for (Purchase purchase : purchaseList) {
                handlePurchase(purchase);
            }
        }
        else {
            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
            // User cancelled, nothing special
            } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
                if (launchSource.equals("AdsActivity")) {
                    startActivity(new Intent(InAppPurchaseNew.this, HomePageActivity.class));
                }
            } else {
                // This return skips the finish below, so any other code leaves the screen open.
                return;
            }
            finish();
        }
    }

    /**
     * Called after the first purchase. Offline, it shows a non-cancelable notice. Online, if
     * Splash_Activity.bannerList has been loaded, it refetches the catalog and replaces that list
     * with the response's items.
     */
    private void updateAdFreeStatus() {
        if (!isNetworkAvailable(this)) {
            new AlertDialog.Builder(this)
                    .setIcon(android.R.drawable.ic_dialog_alert)
                    .setTitle("Connection")
                    .setCancelable(false)
                    .setMessage("No Internet Connection,check your internet connection!")
                    .setPositiveButton("Ok", null)
                    .show();
        }
        else {
            if (Splash_Activity.bannerList != null) {
                ApiClient.create(Splash_Activity.jsonBaseUrl). getCatalog().enqueue(new Callback<ComicCatalog>() {
                    @Override
                    public void onResponse(Call<ComicCatalog> call, Response<ComicCatalog> response) {
                        // A null body, as Retrofit gives for an error status, keeps the existing
                        // list; network failures in onFailure are ignored.
                        ComicCatalog value = response.body();
                        if (value != null) {
                            Splash_Activity.bannerList = value.items();
                        }
                    }
                    @Override
                    public void onFailure(Call<ComicCatalog> call, Throwable t) {
                    }
                });
            }
        }
    }

    /**
     * True only when an active network exists and reports itself connected; with no active
     * network, getActiveNetworkInfo returns null and the result is false.
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        return activeNetwork != null && activeNetwork.isConnected();
    }
    @Override
    public void onBackPressed() {
        // Same forward rule as the close button; only otherwise does the default back behaviour
        // run.
        if (launchSource.equals("AdsActivity") || loadFailReason.equals("LoadFail")) {
            startActivity(new Intent(InAppPurchaseNew.this, StoryActivity.class));
            finish();
        } else {
            super.onBackPressed();
        }
    }
}
