/*
 * Shows a first-run screen with two muted, looping videos from raw resources, each container
 * resized to the video's aspect ratio, plus a fade-in on the title and subtitle. onCreate calls
 * initViews, setupListeners and startAnimations in that order, and initViews must run first
 * because the other two use the lateinit fields it assigns. Each video's prepared callback posts
 * to its container so the measured size is known before the fit is computed, then starts playback.
 * The continue button passes true for the "onBoardingPage" key to sharedpreference and closes the
 * screen, while back passes false. onResume restarts both videos.
 */
package com.dormemex.cartooncomic.stripmaker.activity

import android.net.Uri
import android.os.Bundle
import android.view.animation.AlphaAnimation
import android.widget.TextView
import android.widget.VideoView
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import com.dormemex.cartooncomic.stripmaker.R
import com.dormemex.cartooncomic.stripmaker.SystemUIHelper
import com.dormemex.cartooncomic.stripmaker.utils.Sharedpreference

class NewOnBoardingActivity : AppCompatActivity() {

    private lateinit var videoView: VideoView
    private lateinit var videoView2: VideoView
    private lateinit var imageCard2: ConstraintLayout
    private lateinit var imageCard: CardView
    private lateinit var tvTitle: TextView
    private lateinit var tvSubTitle: TextView
    private lateinit var btnContinue: AppCompatButton
    private lateinit var sharedpreference: Sharedpreference

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContentView(R.layout.activity_new_on_boarding)

        initViews()
        setupListeners()
        startAnimations()
    }

    private fun initViews() {
        // Every lateinit field must be assigned here before setupListeners, startAnimations or
        // onResume touch it.
        sharedpreference = Sharedpreference(this)
        videoView = findViewById<VideoView>(R.id.video_view)!!
        videoView2 = findViewById<VideoView>(R.id.video_view2)!!
        imageCard2 = findViewById<ConstraintLayout>(R.id.image_card2)!!
        imageCard = findViewById<CardView>(R.id.image_card)!!
        tvTitle = findViewById<TextView>(R.id.tvTitle)!!
        tvSubTitle = findViewById<TextView>(R.id.tvSubTitle)!!
        btnContinue = findViewById<AppCompatButton>(R.id.btnContinue)!!
        
        // Set up the first video view
        val videoUri = Uri.parse(
            "android.resource://" + packageName + "/" + R.raw.video_onboarding_new
        )

        videoView.setVideoURI(videoUri)

        // Runs once the player has read the video, so videoWidth and videoHeight are known; this
        // is where looping and mute are set.
        videoView.setOnPreparedListener { mp ->
            mp.isLooping = true
            mp.setVolume(0f, 0f)

            // Posting defers the work until after layout, when imageCard.width and height are
            // nonzero.
            imageCard.post {
                val videoW = mp.videoWidth
                val videoH = mp.videoHeight
                if (videoW > 0 && videoH > 0) {
                    val aspectRatio = videoW.toFloat() / videoH

                    val containerWidth = imageCard.width
                    val containerHeight = imageCard.height

                    if (containerWidth > 0 && containerHeight > 0) {

                        // Fits by width first. With a 1080x800 container and 1920x1080 video
                        // (ratio 1.78), this gives 607, which is at most 800, so the result is
                        // 1080x607.
                        val fitToWidthHeight = (containerWidth / aspectRatio).toInt()

                        val finalWidth: Int
                        val finalHeight: Int

                        if (fitToWidthHeight <= containerHeight) {
                            finalWidth = containerWidth
                            finalHeight = fitToWidthHeight
                        } else {
                            finalHeight = containerHeight
                            finalWidth = (containerHeight * aspectRatio).toInt()
                        }

                        // The card itself is resized to the video's shape, shrinking it inside the
                        // space it was measured in.
                        val params = imageCard.layoutParams
                        params.width = finalWidth
                        params.height = finalHeight
                        imageCard.layoutParams = params
                    }
                }
                // Playback starts even when either size check fails, so the video still plays at
                // the layout's own size.
                videoView.start()
            }
        }

        // Set up the second video view with its ImageCard
        val videoUri2 = Uri.parse(
            "android.resource://" + packageName + "/" + R.raw.onboarding_video2
        )

        videoView2.setVideoURI(videoUri2)

        // Same sizing as the first video, applied to imageCard2.
        videoView2.setOnPreparedListener { mp ->
            mp.isLooping = true
            mp.setVolume(0f, 0f)

            imageCard2.post {
                val videoW = mp.videoWidth
                val videoH = mp.videoHeight
                if (videoW > 0 && videoH > 0) {
                    val aspectRatio = videoW.toFloat() / videoH

                    val containerWidth = imageCard2.width
                    val containerHeight = imageCard2.height

                    if (containerWidth > 0 && containerHeight > 0) {

                        val fitToWidthHeight = (containerWidth / aspectRatio).toInt()

                        val finalWidth: Int
                        val finalHeight: Int

                        if (fitToWidthHeight <= containerHeight) {
                            finalWidth = containerWidth
                            finalHeight = fitToWidthHeight
                        } else {
                            finalHeight = containerHeight
                            finalWidth = (containerHeight * aspectRatio).toInt()
                        }

                        val params = imageCard2.layoutParams
                        params.width = finalWidth
                        params.height = finalHeight
                        imageCard2.layoutParams = params
                    }
                }
                videoView2.start()
            }
        }
    }

    private fun setupListeners() {

        btnContinue.setOnClickListener {
            // Passes true for the "onBoardingPage" key, then finish returns to whatever screen
            // launched this one.
            sharedpreference.onBoardingPageOpenOnlyForFirstTime("onBoardingPage",true)
            finish()

        }
    }

    private fun startAnimations() {
        // Fade in animation for text elements
        val fadeIn = AlphaAnimation(0f, 1f).apply {
            // Both text views share this one animation object, so they fade together over 1.5 s.
            duration = 1500
        }

        // Start fade in animations
        tvTitle.startAnimation(fadeIn)
        tvSubTitle.startAnimation(fadeIn)
    }

    override fun onBackPressed() {
        // The back path passes false for the same key that the continue button sets to true.
        sharedpreference.onBoardingPageOpenOnlyForFirstTime("onBoardingPage",false)
        super.onBackPressed()

    }

    override fun onResume() {
        super.onResume()
        // Restarts both videos when returning to the screen. On first launch this runs before the
        // videos are prepared, and the prepared callbacks also call start.
        videoView.start()
        videoView2.start()
    }


    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // Forwards focus changes so SystemUIHelper can apply its window handling whenever focus
        // returns.
        SystemUIHelper.onWindowFocusChanged(window, hasFocus)
    }
}
