/*
 * Plays a looping intro video fitted to the screen, with a title, body text, three progress bars
 * and a tappable label laid over it, and steps through three pages before opening
 * InAppPurchaseNew. onCreate reads the strings and the first video URI, builds the view tree in
 * code with buildViews, then wires the label with setSkipClickListener. That order matters because
 * buildViews loads videoUri and the listener needs skipText to exist. Each time a video is
 * prepared, it is sized to the screen and layoutTextContainer moves the text block onto the
 * video's edges. The click handler keeps its page state in pageIndex and in the label's own text.
 */
package com.dormemex.comics.collage.activity;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.content.res.ResourcesCompat;

import com.dormemex.cartooncomic.stripmaker.R;

import preferences.PrefsHelper;

public class OnboardingScreen extends AppCompatActivity {

    RelativeLayout rootLayout, textContainer;
    RelativeLayout.LayoutParams videoParams, textParams, dotParams;
    VideoView videoView;

    TextView bodyText, titleText, skipText;
    CardView dot1, dot2, dot3;
    /**
     * Scratch value reused for every dimension read in buildViews, both text sizes and corner
     * radii; it holds only the last one read.
     */
    float textSize;
    int screenHeight, screenWidth;
    int videoWidth, videoHeight;

    String titleString, bodyMessage, skipLabel, videoUri;
    /**
     * Zero on the first page; the first advance raises it to 1 and later advances leave it there,
     * so the label text, not this counter, ends the flow.
     */
    int pageIndex = 0;
    int progress = 0;
    PrefsHelper prefs;
    /**
     * Both stay empty unless the launching intent carries the matching extra.
     */
    String targetClassName = "";
    String noAdFoundReason = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Full display size from the system resources, used both to fit the video and to place the
        // text block over it.
        screenWidth = Resources.getSystem().getDisplayMetrics().widthPixels;
        screenHeight = Resources.getSystem().getDisplayMetrics().heightPixels;

        titleString = getResources().getString(R.string.title_text_01);
        bodyMessage = getResources().getString(R.string.txt_msg_01);
        skipLabel = getResources().getString(R.string.skiptxt);
        // Must be set before buildViews, which hands it to the VideoView.
        videoUri = "android.resource://" + getPackageName() + "/2131755013";

        buildViews();
        setContentView(rootLayout);
        setSkipClickListener();


        prefs = new PrefsHelper(this);
        // Stores true under this key as soon as the screen is created, before any page has been
        // viewed or skipped.
        prefs.setBoolean("onBoardingPage", true);

        if (getIntent().hasExtra("classname")) {
            targetClassName = getIntent().getStringExtra("classname");
        }
        if (getIntent().hasExtra("NoAddFound")) {
            noAdFoundReason = getIntent().getStringExtra("NoAddFound");
        }

        // VideoView calls this each time a URI finishes preparing, so the sizing and restart also
        // run after the click handler swaps videos.
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                videoWidth = mp.getVideoWidth();
                videoHeight = mp.getVideoHeight();
                // Fits the video inside the screen and keeps its ratio: a relatively wider video
                // takes the full width, a taller one the full height. On a 1080x2340 screen, a
                // 1080x1920 video has ratio 0.5625, above 0.4615, so it gets 1080 by 1920; a
                // 720x1920 video has 0.375, so it gets height 2340 and width
                // (int)(2340*0.375)=877.
                float videoRatio = (float) videoWidth / videoHeight;
                float screenRatio = (float) screenWidth / screenHeight;

                if (videoRatio > screenRatio) {
                    videoParams.width = screenWidth;
                    videoParams.height = (int) (screenWidth / videoRatio);
                } else {
                    videoParams.width = (int) (screenHeight * videoRatio);
                    videoParams.height = screenHeight;
                }

                videoView.setLayoutParams(videoParams);
                // Runs after the new size is set, so the text margins match the fitted video.
                layoutTextContainer(videoParams.width, videoParams.height);
                // Each page's video repeats until the user advances.
                mp.setLooping(true);
                videoView.start();
            }
        });
    }

    /**
     * Insets the text block by the blank strips around the centred video, so it sits on the
     * video's left, right and bottom edges. For the 1080x1920 video on a 1080x2340 screen the
     * margins are 0 at the sides and (2340-1920)/2=210 at the bottom; for the 877-wide one they
     * are (1080-877)/2=101 at the sides and 0 at the bottom.
     */
    private void layoutTextContainer(int width, int height) {
        int horizontalMargin = (screenWidth - width) / 2;
        int verticalMargin = (screenHeight - height) / 2;

        // The lookup returns textContainer itself, and its existing params are edited in place, so
        // ALIGN_PARENT_BOTTOM is kept while the initial top margin is replaced by 0.
        RelativeLayout.LayoutParams containerParams = (RelativeLayout.LayoutParams)
                rootLayout.findViewById(textContainer.getId()).getLayoutParams();

        containerParams.setMargins(horizontalMargin, 0, horizontalMargin, verticalMargin);
        rootLayout.findViewById(textContainer.getId()).setLayoutParams(containerParams);
    }

    /**
     * Builds the whole hierarchy in code: a black root holds the centred video and, over it, a
     * bottom-aligned container that stacks the title, body and footer upward. Sibling rules such
     * as RIGHT_OF and ABOVE refer to ids, so each referenced view gets a generated id before
     * another view's rule uses it.
     */
    public void buildViews() {
        rootLayout = new RelativeLayout(this);
        RelativeLayout.LayoutParams rootParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT
        );
        rootLayout.setBackgroundColor(Color.BLACK);
        rootLayout.setLayoutParams(rootParams);

        videoView = new VideoView(this);
        videoView.setVideoURI(Uri.parse(videoUri));
        // WRAP_CONTENT only until the prepared listener replaces the width and height with the
        // fitted size.
        videoParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
        );
        videoParams.addRule(RelativeLayout.CENTER_IN_PARENT);

        textContainer = new RelativeLayout(this);
        textContainer.setId(View.generateViewId());
        // Starts at full screen width with small top and bottom margins; layoutTextContainer
        // overwrites these margins once the video size is known.
        RelativeLayout.LayoutParams containerParams = new RelativeLayout.LayoutParams(
                screenWidth, ViewGroup.LayoutParams.WRAP_CONTENT
        );
        containerParams.setMargins(0, (int) getResources().getDimension(R.dimen._10sdp), 0, (int) getResources().getDimension(R.dimen._20sdp));
        containerParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        textContainer.setLayoutParams(containerParams);



        // Footer row pinned to the container's bottom, with the progress bars on the left and the
        // advance label on the right.
        RelativeLayout footer = new RelativeLayout(this);
        footer.setId(View.generateViewId());
        RelativeLayout.LayoutParams footerParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
        );
        footerParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        footerParams.setMargins((int) getResources().getDimension(R.dimen._10sdp), 0, (int) getResources().getDimension(R.dimen._10sdp), (int) getResources().getDimension(R.dimen._10sdp));
        footer.setLayoutParams(footerParams);

        skipText = new TextView(this);
        skipText.setId(View.generateViewId());
        textParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
        );

        textParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        textParams.addRule(RelativeLayout.CENTER_VERTICAL);
        skipText.setLayoutParams(textParams);
        textSize = getResources().getDimension(R.dimen._13ssp);
        // getDimension already converts the scalable resource to pixels, so the size is applied in
        // pixel units rather than scaled again.
        skipText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        skipText.setText(skipLabel);
        skipText.setTypeface(ResourcesCompat.getFont(this, R.font.kalam_bold));
        skipText.setPadding((int) getResources().getDimension(R.dimen._5sdp), (int) getResources().getDimension(R.dimen._10sdp), (int) getResources().getDimension(R.dimen._5sdp), (int) getResources().getDimension(R.dimen._10sdp));
        skipText.setTextColor(Color.WHITE);
        skipText.setGravity(Gravity.CENTER);

        // Three thin rounded bars mark progress: the first starts yellow for the current page, and
        // each advance turns the next one yellow.
        dot1 = new CardView(this);
        dot1.setId(View.generateViewId());
        dotParams = new RelativeLayout.LayoutParams((int) getResources().getDimension(R.dimen._30sdp), (int) getResources().getDimension(R.dimen._5sdp));
        dotParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        dotParams.addRule(RelativeLayout.CENTER_VERTICAL);
        dot1.setLayoutParams(dotParams);
        // The corner radius reuses the bar's 30sdp width value, far more than its 5sdp height.
        textSize = getResources().getDimension(R.dimen._30sdp);
        dot1.setRadius(textSize);

        dot1.setPadding((int) getResources().getDimension(R.dimen._5sdp), (int) getResources().getDimension(R.dimen._10sdp), (int) getResources().getDimension(R.dimen._5sdp), (int) getResources().getDimension(R.dimen._10sdp));
        dot1.setCardBackgroundColor(getResources().getColor(R.color.yellow));
        dot2 = new CardView(this);
        dot2.setId(View.generateViewId());
        dotParams = new RelativeLayout.LayoutParams((int) getResources().getDimension(R.dimen._30sdp), (int) getResources().getDimension(R.dimen._5sdp));
        // Chained to the right of the previous bar with a 5sdp gap, which needs dot1's id
        // generated above.
        dotParams.addRule(RelativeLayout.RIGHT_OF, dot1.getId());
        dotParams.addRule(RelativeLayout.CENTER_VERTICAL);
        dotParams.setMargins((int) getResources().getDimension(R.dimen._5sdp), 0, 0, 0);
        dot2.setLayoutParams(dotParams);
        textSize = getResources().getDimension(R.dimen._30sdp);
        dot2.setRadius(textSize);

        dot2.setPadding((int) getResources().getDimension(R.dimen._5sdp), (int) getResources().getDimension(R.dimen._10sdp), (int) getResources().getDimension(R.dimen._5sdp), (int) getResources().getDimension(R.dimen._10sdp));
        dot2.setCardBackgroundColor(getResources().getColor(R.color.white));

        dot3 = new CardView(this);
        dot3.setId(View.generateViewId());
        dotParams = new RelativeLayout.LayoutParams((int) getResources().getDimension(R.dimen._30sdp), (int) getResources().getDimension(R.dimen._5sdp));
        dotParams.addRule(RelativeLayout.RIGHT_OF, dot2.getId());

        dotParams.setMargins((int) getResources().getDimension(R.dimen._5sdp), 0, 0, 0);
        dotParams.addRule(RelativeLayout.CENTER_VERTICAL);
        dot3.setLayoutParams(dotParams);
        textSize = getResources().getDimension(R.dimen._30sdp);
        dot3.setRadius(textSize);

        dot3.setPadding((int) getResources().getDimension(R.dimen._5sdp), (int) getResources().getDimension(R.dimen._10sdp), (int) getResources().getDimension(R.dimen._5sdp), (int) getResources().getDimension(R.dimen._10sdp));
        dot3.setCardBackgroundColor(getResources().getColor(R.color.white));
        footer.addView(dot1);
        footer.addView(dot2);
        footer.addView(dot3);
        footer.addView(skipText);


        bodyText = new TextView(this);
        bodyText.setId(View.generateViewId());
        textParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
        );
        textParams.setMargins((int) getResources().getDimension(R.dimen._10sdp), (int) getResources().getDimension(R.dimen._5sdp), (int) getResources().getDimension(R.dimen._10sdp), (int) getResources().getDimension(R.dimen._5sdp));

        // The body sits directly above the footer and the title above the body, so the text grows
        // upward from the bottom of the container.
        textParams.addRule(RelativeLayout.ABOVE, footer.getId());
        bodyText.setLayoutParams(textParams);

        textSize = getResources().getDimension(R.dimen._12ssp);
        bodyText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        bodyText.setText(bodyMessage);
        bodyText.setTypeface(ResourcesCompat.getFont(this, R.font.kalam_regular));
        bodyText.setPadding((int) getResources().getDimension(R.dimen._5sdp), (int) getResources().getDimension(R.dimen._10sdp), (int) getResources().getDimension(R.dimen._5sdp), (int) getResources().getDimension(R.dimen._5sdp));
        bodyText.setTextColor(Color.WHITE);
        bodyText.setGravity(Gravity.LEFT);


        titleText = new TextView(this);
        titleText.setId(View.generateViewId());
        textParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
        );
        textParams.setMargins((int) getResources().getDimension(R.dimen._10sdp), 0, (int) getResources().getDimension(R.dimen._10sdp), 0);
        textParams.addRule(RelativeLayout.ABOVE, bodyText.getId());

        titleText.setLayoutParams(textParams);
        textSize = getResources().getDimension(R.dimen._17ssp);
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        titleText.setText(titleString);
        titleText.setTypeface(ResourcesCompat.getFont(this, R.font.kalam_bold));
        titleText.setPadding((int) getResources().getDimension(R.dimen._5sdp), (int) getResources().getDimension(R.dimen._10sdp), (int) getResources().getDimension(R.dimen._5sdp), 0);
        titleText.setTextColor(getResources().getColor(R.color.yellow));
        titleText.setGravity(Gravity.LEFT);


        // Title, body and footer must all be children of textContainer, because their ABOVE rules
        // only resolve against sibling ids.
        textContainer.addView(titleText);
        textContainer.addView(bodyText);
        textContainer.addView(footer);

        // The video is added first, so the text container added after it draws on top.
        rootLayout.addView(videoView);
        rootLayout.addView(textContainer);
    }

    public void setSkipClickListener() {
        skipText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The label's current text decides the action: while it reads the skip string a
                // click advances a page, and once the third page has swapped it to the continue
                // string the next click leaves the screen.
                if (skipText.getText().toString().equals(getResources().getString(R.string.skiptxt))) {
                    // The first advance goes to page two; any later advance while the label still
                    // reads skip shows page three.
                    if (pageIndex == 0) {

                        dot2.setCardBackgroundColor(getResources().getColor(R.color.yellow));
                        bodyText.setText(getResources().getString(R.string.txt_msg_02));
                        titleText.setText(getResources().getString(R.string.title_text_02));
                        videoUri = "android.resource://" + getPackageName() + "/2131755014";
                        // Loading a new URI makes VideoView prepare again, which reruns the sizing
                        // listener set in onCreate.
                        videoView.setVideoURI(Uri.parse(videoUri));
                        progress = 0;
                        pageIndex = pageIndex + 1;
                    } else {

                        dot3.setCardBackgroundColor(getResources().getColor(R.color.yellow));
                        bodyText.setText(getResources().getString(R.string.txt_msg_03));
                        titleText.setText(getResources().getString(R.string.title_text_03));
                        videoUri = "android.resource://" + getPackageName() + "/2131755015";
                        videoView.setVideoURI(Uri.parse(videoUri));
                        // Changing the label text is what routes the next click to the else branch
                        // below.
                        skipText.setText(getResources().getString(R.string.continuetxt));
                        skipText.setTextColor(getResources().getColor(R.color.yellow));
                        progress = 0;

                    }
                } else {
                    // Opens InAppPurchaseNew with fixed extras and finishes, so going back does
                    // not return to onboarding.
                    startActivity(new Intent(OnboardingScreen.this, InAppPurchaseNew.class).putExtra("NoAddFound", "LoadFail").putExtra("classname", "AdsActivity"));
                    finish();
                }
            }
        });
    }
}
