/*
 * Plays a three-step onboarding in which a looping raw-resource video fills the screen behind a
 * bottom panel, all built in code. The panel holds a subtitle, a title, three step cards and a
 * text button. onCreate reads the screen size and the first page's texts, then must run
 * buildLayout before setupButtonListener, because the listener uses the views buildLayout creates.
 * A prepared listener refits the video each time a new URI loads. Each press shows the next page's
 * texts and video and colors one more card; the press after the last page stores a preference,
 * clears Utils.showOnboarding and opens InAppPurchaseNew.
 */
package com.dormemex.cartooncomic.stripmaker.activity;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.content.res.ResourcesCompat;

import com.dormemex.cartooncomic.stripmaker.utils.Sharedpreference;
import com.dormemex.cartooncomic.stripmaker.utils.Utils;

public class OnboardingScreen extends AppCompatActivity {
    VideoView videoView;
    /**
     * Scratch value that buildLayout reuses for each size it reads from resources before applying
     * it; it carries nothing from one use to the next.
     */
    float dimensionValue;
    CardView card1, card2, card3;
    /**
     * Reassigned to a fresh object for each card, so every card keeps its own rules and margins
     * even though the field ends up holding only card3's.
     */
    RelativeLayout.LayoutParams cardLayoutParams;
    RelativeLayout rootLayout, videoContainer;
    /**
     * Set in onCreate from the system display metrics before buildLayout runs; buildLayout uses
     * screenWidth for the panel width, and the video fitting math and setVideoMargins use both
     * values.
     */
    int screenWidth, screenHeight;
    RelativeLayout.LayoutParams videoLayoutParams;
    RelativeLayout.LayoutParams textLayoutParams;
    TextView actionButton;
    String titleString, subtitleString, buttonString;
    TextView titleText;
    TextView subtitleText;
    int videoWidth;
    int videoHeight;
    String videoUri;
    /**
     * 0 on the first page and 1 after the first press; the second press does not raise it again,
     * because the end of the flow is detected by the button's changed text instead.
     */
    int pageIndex = 0;
    int videoPosition = 0;
    Sharedpreference preferenceHelper;

    /**
     * Filled from the "classname" and "NoAddFound" intent extras when they are present; otherwise
     * both stay empty.
     */
    String targetClassName = "";
    String noAddFoundExtra = "";

    /**
     * Gives the bottom panel side margins equal to half the spare width and lifts its bottom edge
     * by half the spare height, so it lines up with the centered video's lower edge; the top
     * margin is reset to 0. Example: on a 1080x2340 screen a 1080x1920 video gives 0 at the sides
     * and (2340-1920)/2 = 210 at the bottom.
     */
    private void setVideoMargins(int videoWidth, int videoHeight) {
        // Compute the margin values based on the video dimensions and screen dimensions
        int horizontalMargin = (screenWidth - videoWidth) / 2;
        int verticalMargin = (screenHeight - videoHeight) / 2;

        // Apply the calculated margins to the video container
        RelativeLayout.LayoutParams containerParams = (RelativeLayout.LayoutParams) rootLayout.findViewById(videoContainer.getId()).getLayoutParams();
        containerParams.setMargins(horizontalMargin, 0, horizontalMargin, verticalMargin);
        rootLayout.findViewById(videoContainer.getId()).setLayoutParams(containerParams);
    }

    /**
     * Builds the whole screen in code: the video centered on a black root and, over it at the
     * bottom, a panel that stacks the card row, the title and the subtitle from the bottom up.
     * Sizes, fonts and colors come from resource ids. Each relative rule names an id generated
     * just before it, so a view must get its id before a sibling's rule refers to it.
     */
    public void buildLayout() {
        rootLayout = new RelativeLayout(this);
        // -1 is MATCH_PARENT for both sides, so the root fills the window.
        RelativeLayout.LayoutParams rootLayoutParams = new RelativeLayout.LayoutParams(-1, -1);
        rootLayout.setBackgroundColor(Color.BLACK);
        rootLayout.setLayoutParams(rootLayoutParams);


        videoView = new VideoView(this);
        // Only the URI is set here; playback waits for the prepared listener that onCreate
        // attaches.
        videoView.setVideoURI(Uri.parse(videoUri));

        videoLayoutParams = new RelativeLayout.LayoutParams(-2, -2); // WRAP_CONTENT

        // The video stays centered while the prepared listener replaces these wrap sizes with the
        // fitted width and height.
        videoLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);


        videoContainer = new RelativeLayout(this);
        videoContainer.setId(View.generateViewId());

        // The width is the full screen width read in onCreate, so screenWidth must be set before
        // this method runs.
        RelativeLayout.LayoutParams containerLayoutParams = new RelativeLayout.LayoutParams(screenWidth, -2); // screen width, WRAP_CONTENT

        // These top and bottom margins last only until the video is prepared, when setVideoMargins
        // sets the top to 0 and the bottom to half the spare height.
        containerLayoutParams.setMargins(0, (int) getResources().getDimension(2131165195), 0, (int) getResources().getDimension(2131165317));

        containerLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);


        videoContainer.setLayoutParams(containerLayoutParams);


        // Row that holds the three cards from the left and the action button at the right; it is
        // kept at the bottom of the panel so the title and subtitle can be placed above it.
        RelativeLayout cardContainer = new RelativeLayout(this);
        cardContainer.setId(View.generateViewId());

        RelativeLayout.LayoutParams cardContainerLayoutParams = new RelativeLayout.LayoutParams(-1, -2); // MATCH_PARENT, WRAP_CONTENT

        cardContainerLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

        cardContainerLayoutParams.setMargins((int) getResources().getDimension(2131165195), 0, (int) getResources().getDimension(2131165195), (int) getResources().getDimension(2131165195));

        cardContainer.setLayoutParams(cardContainerLayoutParams);


        // A plain TextView serves as the button, and its text also acts as page state that
        // setupButtonListener compares on each press.
        actionButton = new TextView(this);
        actionButton.setId(View.generateViewId());

        textLayoutParams = new RelativeLayout.LayoutParams(-2, -2); // WRAP_CONTENT

        textLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

        textLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);

        actionButton.setLayoutParams(textLayoutParams);

        dimensionValue = this.getResources().getDimension(2131165232);
        actionButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, dimensionValue);
        actionButton.setText(buttonString);

        Typeface typeface = ResourcesCompat.getFont(this, 2131296262);
        actionButton.setTypeface(typeface);

        actionButton.setPadding((int) getResources().getDimension(2131165793), (int) getResources().getDimension(2131165195), (int) getResources().getDimension(2131165793), (int) getResources().getDimension(2131165195));

        actionButton.setTextColor(Color.WHITE);
        actionButton.setGravity(Gravity.CENTER);

        // The cards mark progress: card1 starts with the color id that later presses also give to
        // card2 and then card3, which both start with a different color id.
        card1 = new CardView(this);
        card1.setId(View.generateViewId());

        cardLayoutParams = new RelativeLayout.LayoutParams((int) getResources().getDimension(2131165439), (int) getResources().getDimension(2131165793));

        cardLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);

        cardLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);

        card1.setLayoutParams(cardLayoutParams);

        dimensionValue = this.getResources().getDimension(2131165439);
        card1.setRadius(dimensionValue);

        card1.setPadding((int) getResources().getDimension(2131165793), (int) getResources().getDimension(2131165195), (int) getResources().getDimension(2131165793), (int) getResources().getDimension(2131165195));

        card1.setCardBackgroundColor(this.getResources().getColor(2131099953));

        card2 = new CardView(this);

        card2.setId(View.generateViewId());

        cardLayoutParams = new RelativeLayout.LayoutParams((int) getResources().getDimension(2131165439), (int) getResources().getDimension(2131165793));

        // RIGHT_OF needs card1's generated id, which is why setId is called before these params
        // are built.
        cardLayoutParams.addRule(RelativeLayout.RIGHT_OF, card1.getId());

        cardLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);

        cardLayoutParams.setMargins((int) getResources().getDimension(2131165793), 0, 0, 0);

        card2.setLayoutParams(cardLayoutParams);

        dimensionValue = this.getResources().getDimension(2131165439);

        card2.setRadius(dimensionValue);

        card2.setPadding((int) getResources().getDimension(2131165793), (int) getResources().getDimension(2131165195), (int) getResources().getDimension(2131165793), (int) getResources().getDimension(2131165195));

        card2.setCardBackgroundColor(this.getResources().getColor(2131099952));

        card3 = new CardView(this);

        card3.setId(View.generateViewId());

        cardLayoutParams = new RelativeLayout.LayoutParams((int) getResources().getDimension(2131165439), (int) getResources().getDimension(2131165793));

        cardLayoutParams.addRule(RelativeLayout.RIGHT_OF, card2.getId());

        cardLayoutParams.setMargins((int) getResources().getDimension(2131165793), 0, 0, 0);

        cardLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);

        card3.setLayoutParams(cardLayoutParams);

        dimensionValue = this.getResources().getDimension(2131165439);
        card3.setRadius(dimensionValue);

        card3.setPadding((int) getResources().getDimension(2131165793), (int) getResources().getDimension(2131165195), (int) getResources().getDimension(2131165793), (int) getResources().getDimension(2131165195));

        card3.setCardBackgroundColor(getResources().getColor(2131099952));

        cardContainer.addView(card1);
        cardContainer.addView(card2);
        cardContainer.addView(card3);

        // Added last; ALIGN_PARENT_RIGHT puts it at the right end of the row while the cards run
        // from the left edge.
        cardContainer.addView(actionButton);

        titleText = new TextView(this);

        titleText.setId(View.generateViewId());

        textLayoutParams = new RelativeLayout.LayoutParams(-1, -2);

        textLayoutParams.setMargins((int) getResources().getDimension(2131165195), (int) getResources().getDimension(2131165793), (int) getResources().getDimension(2131165195), (int) getResources().getDimension(2131165793));

        // The title sits ABOVE the card row, and the subtitle is later placed ABOVE the title,
        // which gives the bottom-up stack.
        textLayoutParams.addRule(RelativeLayout.ABOVE, cardContainer.getId());

        titleText.setLayoutParams(textLayoutParams);

        dimensionValue = this.getResources().getDimension(2131165220);

        titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, dimensionValue);

        titleText.setText(titleString);

        Typeface typeface2 = ResourcesCompat.getFont(this, 2131296263);

        titleText.setTypeface(typeface2);

        titleText.setPadding((int) getResources().getDimension(2131165793), (int) getResources().getDimension(2131165195), (int) getResources().getDimension(2131165793), (int) getResources().getDimension(2131165793));

        titleText.setTextColor(Color.WHITE);

        titleText.setGravity(Gravity.LEFT);

        subtitleText = new TextView(this);

        subtitleText.setId(View.generateViewId());

        textLayoutParams = new RelativeLayout.LayoutParams(-1, -2);
        textLayoutParams.setMargins((int) getResources().getDimension(2131165195), 0, (int) getResources().getDimension(2131165195), 0);

        textLayoutParams.addRule(RelativeLayout.ABOVE, titleText.getId());

        subtitleText.setLayoutParams(textLayoutParams);

        dimensionValue = this.getResources().getDimension(2131165280);
        subtitleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, dimensionValue);
        subtitleText.setText(subtitleString);

        Typeface typeface3 = ResourcesCompat.getFont(this, 2131296262);
        subtitleText.setTypeface(typeface3);

        // Set padding for the subtitle text
        subtitleText.setPadding((int) getResources().getDimension(2131165793), (int) getResources().getDimension(2131165195), (int) getResources().getDimension(2131165793), 0);

        // Set text color for the subtitle text
        subtitleText.setTextColor(this.getResources().getColor(2131099953));

        // Set text gravity for the subtitle text
        subtitleText.setGravity(Gravity.LEFT);

        // Add the subtitle, the title and the card row to the bottom container
        videoContainer.addView(subtitleText);
        videoContainer.addView(titleText);
        videoContainer.addView(cardContainer);

        // Added first, so the panel added next is drawn on top of the video.
        rootLayout.addView(videoView);
        rootLayout.addView(videoContainer);
    }

    /**
     * Must run after buildLayout, because the listener reads actionButton, the cards and both
     * texts. The page is decided by the button text and pageIndex together: the first button
     * string with pageIndex 0 means page one, the same string with pageIndex 1 means page two, and
     * any other text means the onboarding is done.
     */
    public void setupButtonListener() {
        actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The resource string is fetched again on every press, so once the last page sets
                // a label that no longer matches it, the next press falls through to the finishing
                // branch.
                if (actionButton.getText().toString().equals(getResources().getString(2131951916))) {
                    if (pageIndex == 0) {
                        // If the action button text is "next" in the first page
                        card2.setCardBackgroundColor(getResources().getColor(2131099953));
                        titleText.setText(getResources().getString(2131951931));
                        subtitleText.setText(getResources().getString(2131951924));
                        videoUri = "android.resource://" + getPackageName() + "/2131886092";
                        // Setting a new URI prepares the player again, so the prepared listener
                        // refits and restarts the new video.
                        videoView.setVideoURI(Uri.parse(videoUri));
                        videoPosition = 0;
                        pageIndex++;
                    } else {
                        // If the action button text is "next" in the second page
                        card3.setCardBackgroundColor(getResources().getColor(2131099953));
                        titleText.setText(getResources().getString(2131951932));
                        subtitleText.setText(getResources().getString(2131951925));
                        videoUri = "android.resource://" + getPackageName() + "/2131886093";
                        videoView.setVideoURI(Uri.parse(videoUri));
                        // Changing the label here is what ends the flow: on the next press the
                        // text no longer matches and the else branch runs.
                        actionButton.setText(getResources().getString(2131951697));
                        actionButton.setTextColor(getResources().getColor(2131099953));
                        videoPosition = 0;
                    }
                } else {
                    // Onboarding finished: remember it and open the purchase screen
                    preferenceHelper.onBoardingPageOpenOnlyForFirstTime("onBoardingPage", true);
                    Utils.showOnboarding = false;
                    startActivity(new Intent(OnboardingScreen.this, InAppPurchaseNew.class));
                    // finish removes this screen, so backing out of the purchase screen does not
                    // return to the onboarding.
                    finish();
                }
            }
        });

    }


    @Override
    public void onBackPressed() {
        // Leaving by back writes false under the same key that the finished flow sets to true, and
        // does so before the default back handling closes the screen.
        preferenceHelper.onBoardingPageOpenOnlyForFirstTime("onBoardingPage", false);
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Read first, because buildLayout uses screenWidth and the prepared listener uses both
        // values.
        screenWidth = Resources.getSystem().getDisplayMetrics().widthPixels;
        screenHeight = Resources.getSystem().getDisplayMetrics().heightPixels;

        subtitleString = getResources().getString(2131951923);
        titleString = getResources().getString(2131951930);
        buttonString = getResources().getString(2131951916);
        videoUri = "android.resource://" + getPackageName() + "/2131886091";


        buildLayout();

        // setContentView comes after buildLayout, because rootLayout does not exist until
        // buildLayout creates it.
        setContentView(rootLayout);


        setupButtonListener();


        // Created in onCreate, so it exists before any click or back press can use it, even though
        // the listener is attached first.
        preferenceHelper = new Sharedpreference(this);


        if (getIntent().hasExtra("classname")) {
            targetClassName = getIntent().getStringExtra("classname");

        }
        if (getIntent().hasExtra("NoAddFound")) {
            noAddFoundExtra = getIntent().getStringExtra("NoAddFound");

        }

        // Runs each time a video finishes preparing, including after each setVideoURI on a button
        // press, and fits the video inside the screen while keeping its aspect ratio.
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                videoWidth = mp.getVideoWidth();
                videoHeight = mp.getVideoHeight();

                float videoProportion = (float) videoWidth / (float) videoHeight;
                float screenProportion = (float) screenWidth / (float) screenHeight;

                // If the video is wider than the screen, it fills the width; otherwise it fills
                // the height. Example: on a 1080x2340 screen (0.4615), a 1080x1920 video (0.5625)
                // gets 1080x1920, while a 720x1920 video (0.375) gets 877x2340.
                if (videoProportion > screenProportion) {
                    videoLayoutParams.width = screenWidth;
                    videoLayoutParams.height = (int) ((float) screenWidth / videoProportion);
                } else {
                    videoLayoutParams.width = (int) ((float) screenHeight * videoProportion);
                    videoLayoutParams.height = screenHeight;
                }

                videoView.setLayoutParams(videoLayoutParams);
                // Called with the fitted size so the bottom panel lines up with the video's edges.
                setVideoMargins(videoLayoutParams.width, videoLayoutParams.height);
                // Looping is set again on each prepare, so every page's video repeats until the
                // next press.
                mp.setLooping(true); // Enable looping for the video
                videoView.start();
            }
        });


    }
}
