/*
 * Runs a three-step onboarding screen in which currentStep (0 to 2) selects the title, subtitle,
 * image and looping raw-resource video shown. Next moves from 0 to 1 to 2. From step 2, Next
 * records onboarding as done, clears Utils.showOnboarding and opens InAppActivityNew; Previous
 * steps back. A back press records onboarding as not done. Each content change restarts the text
 * entry animation, and every video is fitted to the parent layout and set to loop.
 */
package com.dormemex.cartooncomic.stripmaker.activity;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import com.dormemex.cartooncomic.stripmaker.R;
import com.dormemex.cartooncomic.stripmaker.utils.Sharedpreference;
import com.dormemex.cartooncomic.stripmaker.utils.Utils;

public class OnBoardingActivityNew extends AppCompatActivity {
    VideoView videoView;
    TextView nextButton, prevButton;
    TextView titleView, subtitleView;
    ImageView imageView;
    /**
     * 0 is the welcome step, 1 custom comic strips and 2 storyboard; only the two click handlers
     * change it.
     */
    int currentStep = 0;
    View navLayout;

    Sharedpreference appPrefs;

    /**
     * Stores false under "onBoardingPage" before leaving, while finishing through Next stores true
     * instead.
     */
    @Override
    public void onBackPressed() {
        appPrefs.onBoardingPageOpenOnlyForFirstTime("onBoardingPage", false);
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_onboarding);
        appPrefs = new Sharedpreference(this);

        videoView = findViewById(R.id.videoView);
        prevButton = findViewById(R.id.prevButton);
        nextButton = findViewById(R.id.nextButton);
        imageView = findViewById(R.id.onboardingImage);
        titleView = findViewById(R.id.onboardingTitle);
        subtitleView = findViewById(R.id.onboardingSubtitle);
        navLayout = findViewById(R.id.navigation);

        // Plays the entry animation for the welcome text on first show.
        playTextAnimation(titleView);
        playTextAnimation(subtitleView);

        videoView.setOnPreparedListener(mp -> adjustVideoAspect(mp));
        String videoPath = "android.resource://" + getPackageName() + "/" + R.raw.cartoon_comic_strip_maker;
        // playVideo sets its own prepared listener, which replaces the one set above, so the first
        // video also loops.
        playVideo(videoPath);

        // Steps 0 and 1 move forward and swap in the next content, showing Previous from step 1
        // on; step 2 ends onboarding.
        nextButton.setOnClickListener(v -> {
            if (currentStep == 0) {
                currentStep++;
                prevButton.setVisibility(View.VISIBLE);
                navLayout.setVisibility(View.VISIBLE);
                titleView.setText("Create\nCustom Comic Strips");
                subtitleView.setText("From Text to Comics: AI Magic in Action!");
                imageView.setImageResource(R.drawable.custom_comic_strip_maker);
                String videoPath1 = "android.resource://" + getPackageName() + "/" + R.raw.customised_comic;
                playVideo(videoPath1);

                animateTextView(this, titleView);
                animateTextView(this, subtitleView);
            } else if (currentStep == 1) {
                currentStep++;
                prevButton.setVisibility(View.VISIBLE);
                navLayout.setVisibility(View.VISIBLE);
                titleView.setText("Be a Pro\nStory Board Artist");
                subtitleView.setText("Turn Ideas into Illustrated Stories!");
                imageView.setImageResource(R.drawable.storyboard_learner);
                String videoPath1 = "android.resource://" + getPackageName() + "/" + R.raw.storyboardlearner;
                playVideo(videoPath1);

                animateTextView(this, titleView);
                animateTextView(this, subtitleView);
            } else if (currentStep == 2) {
                appPrefs.onBoardingPageOpenOnlyForFirstTime("onBoardingPage", true);
                Utils.showOnboarding = false;
                // Opens the paywall right after onboarding, and finish removes onboarding from the
                // back stack.
                startActivity(new Intent(OnBoardingActivityNew.this, InAppActivityNew.class));
                finish();
            }
        });
        // Moves from 2 to 1 or from 1 to 0, and at step 0 it does nothing. Returning to 0 hides
        // Previous again and replays the welcome video.
        prevButton.setOnClickListener(v -> {
            if (currentStep == 2) {
                currentStep--;
                prevButton.setVisibility(View.VISIBLE);
                navLayout.setVisibility(View.VISIBLE);
                titleView.setText("Create\nCustom Comic Strips");
                subtitleView.setText("From Text to Comics: AI Magic in Action!");
                imageView.setImageResource(R.drawable.custom_comic_strip_maker);
                String videoPath1 = "android.resource://" + getPackageName() + "/" + R.raw.customised_comic;
                playVideo(videoPath1);

                animateTextView(this, titleView);
                animateTextView(this, subtitleView);
            } else if (currentStep == 1) {
                currentStep--;
                prevButton.setVisibility(View.GONE);
                navLayout.setVisibility(View.VISIBLE);
                titleView.setText("Welcome to\nCartoon Comic Story Maker");
                subtitleView.setText("Turn Ideas into Hilarious Comic Strips!");
                imageView.setImageResource(R.drawable.cartoon_comic_strip_maker);
                String videoPath1 = "android.resource://" + getPackageName() + "/" + R.raw.cartoon_comic_strip_maker;
                playVideo(videoPath1);

                animateTextView(this, titleView);
                animateTextView(this, subtitleView);
            }
        });
    }

    /**
     * Each call sets a new URI and prepared listener. VideoView holds a start request made before
     * preparation and begins playback once prepared, so start here is not lost.
     */
    public void playVideo(String videoPath) {
        Uri videoUri = Uri.parse(videoPath);
        videoView.setVideoURI(videoUri);
        videoView.setOnPreparedListener(mp -> {
            setVideoLooping(mp);
            adjustVideoAspect(mp);
        });
        videoView.setMediaController(null);
        videoView.start();
    }

    static void animateTextView(OnBoardingActivityNew view, TextView textView) {
        view.playTextAnimation(textView);
    }

    /**
     * The text fades from alpha 0 to 1 and slides up 30 px over 500 ms. At the same time it flips
     * on the X axis from -45 degrees to 0 over 800 ms with ease-in-out.
     */
    private void playTextAnimation(TextView textView) {
        ObjectAnimator fadeOut = ObjectAnimator.ofFloat(textView, "alpha", 1f, 0f);
        fadeOut.setDuration(200);

        ObjectAnimator moveDown = ObjectAnimator.ofFloat(textView, "translationY", 0f, 30f);
        moveDown.setDuration(200);

        ObjectAnimator flipUp = ObjectAnimator.ofFloat(textView, "rotationX", -45f, 0f);
        flipUp.setDuration(800);
        flipUp.setInterpolator(new AccelerateDecelerateInterpolator());

        ObjectAnimator fadeIn = ObjectAnimator.ofFloat(textView, "alpha", 0f, 1f);
        fadeIn.setDuration(500);
        ObjectAnimator translate = ObjectAnimator.ofFloat(textView, "translationY", 30f, 0f);
        translate.setDuration(500);

        AnimatorSet fadeInSet = new AnimatorSet();
        fadeInSet.playTogether(fadeIn, translate);

        AnimatorSet animatorSet = new AnimatorSet();
        fadeInSet.start();
        animatorSet.start();

        flipUp.start();
    }


    /**
     * Fits the video inside parent_layout. For a 1080x1920 video (0.5625) in a 1080x1800 parent
     * (0.6), the video is narrower, so height is 1800 and width is 1800 * 0.5625 = 1012.
     */
    private void adjustVideoAspect(MediaPlayer mediaPlayer) {
        int videoWidth = mediaPlayer.getVideoWidth();
        int videoHeight = mediaPlayer.getVideoHeight();

        View parent = findViewById(R.id.parent_layout);
        int parentWidth = parent.getWidth();
        int parentHeight = parent.getHeight();

        float videoAspect = (float) videoWidth / videoHeight;
        float parentAspect = (float) parentWidth / parentHeight;

        ViewGroup.LayoutParams layoutParams = videoView.getLayoutParams();
        if (videoAspect > parentAspect) {
            layoutParams.width = parentWidth;
            layoutParams.height = (int) (parentWidth / videoAspect);
        } else {
            layoutParams.width = (int) (parentHeight * videoAspect);
            layoutParams.height = parentHeight;
        }

        videoView.setLayoutParams(layoutParams);
    }

    /**
     * Makes every onboarding video repeat until it is replaced.
     */
    private static void setVideoLooping(MediaPlayer mediaPlayer) {
        mediaPlayer.setLooping(true);
    }
}
