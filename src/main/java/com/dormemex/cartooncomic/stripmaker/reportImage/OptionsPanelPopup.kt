/*
 * Shows a small like, dislike and report panel positioned next to an anchor view, and submits like
 * and dislike feedback to a server. showAnchorAbove must run first, because it sets the lateinit
 * preferences that the upload pipeline reads, and the pipeline is only reached from the panel's
 * click listeners. The pipeline checks connectivity, reads the base link and secret key, builds
 * parameters through GetAndPostModel, attaches a full-screen progress overlay and sends an async
 * POST. Its callbacks switch to the UI thread to remove the overlay and show a toast.
 * programmaticProgressOverlay is the one piece of state shared between showing and hiding the
 * overlay.
 */
package com.dormemex.cartooncomic.stripmaker.reportImage

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.ProgressBar
import android.widget.Toast
import com.dormemex.cartooncomic.stripmaker.R
import com.dormemex.cartooncomic.stripmaker.activity.newuiforallactivity.GetAndPostModel
import com.dormemex.cartooncomic.stripmaker.utils.Sharedpreference
import com.dormemex.cartooncomic.stripmaker.utils.Utils
import com.oblalia.httppostsdk.HTTPPostSDK
import java.io.File

/**
 * featureName is sent as the "feature" value of every feedback submission.
 */
class OptionsPanelPopup(private val context: Context, private val featureName: String) {

    enum class ActionType { LIKE, DISLIKE, REPORT }

    /**
     * Holds the attached overlay, or null when none is attached; it is read and written inside
     * runOnUiThread blocks.
     */
    private var programmaticProgressOverlay: View? = null

    fun showAnchorAbove(anchorView: View, onActionSelected: (ActionType) -> Unit) {
        // The Activity is resolved directly or through one ContextWrapper level; if neither works,
        // the panel is silently not shown.
        val safeActivity = context as? Activity ?: (context as? ContextWrapper)?.baseContext as? Activity ?: return
        if (safeActivity.isFinishing || safeActivity.isDestroyed) return
        // The preferences are set here, before any listener can fire, because
        // executeFeedbackUploadPipeline reads this lateinit field.
        sharedpreference = Sharedpreference(context)

        try {
            // 1. Inflate pop-up frame
            val inflater = LayoutInflater.from(safeActivity)
            // The view is inflated with a null parent, and measuring with UNSPECIFIED specs gives
            // its natural size, which the position math below needs before the window is shown.
            val popupView = inflater.inflate(R.layout.more_icon_option_for_report_image_layout, null)

            // 2. CRITICAL: MEASURE the modal box size first
            popupView.measure(
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            )
            val popupHeight = popupView.measuredHeight
            val popupWidth = popupView.measuredWidth

            // The window is focusable and has a transparent background drawable, so touches
            // outside it can dismiss it.
            val popupWindow = PopupWindow(popupView, WindowManager.LayoutParams.WRAP_CONTENT,
                                          WindowManager.LayoutParams.WRAP_CONTENT, true).apply {
                isOutsideTouchable = true
                isFocusable = true
                elevation = 12f
                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT)) // Transparent root boundary
            }

            // 3. Wire element interaction taps inside popup frame
           popupView.findViewById<LinearLayout>(R.id.btnPanelLike)?.setOnClickListener {
    // The upload is only started here; it runs asynchronously, so the local callback and dismiss
    // happen without waiting for the server.
    executeFeedbackUploadPipeline("Like")   // Backend Call
    onActionSelected(ActionType.LIKE)      // Local Update
    popupWindow.dismiss()
}

popupView.findViewById<LinearLayout>(R.id.btnPanelDislike)?.setOnClickListener {
    executeFeedbackUploadPipeline("Dislike") // Backend Call
    onActionSelected(ActionType.DISLIKE)    // Local Update
    popupWindow.dismiss()
}

// Report is only forwarded to the caller; no request is sent from this class.
popupView.findViewById<LinearLayout>(R.id.btnPanelReport)?.setOnClickListener {
    onActionSelected(ActionType.REPORT)
    popupWindow.dismiss()
}

            // 4. COORDINATE GEOMETERY: Detect exact safe screen position of the anchor item
            val location = IntArray(2)
            anchorView.getLocationOnScreen(location)
            val anchorX = location[0]
            val anchorY = location[1]

            // Converts 35dp to pixels, for example 105px at density 3.0.
            val gap = (35 * safeActivity.resources.displayMetrics.density).toInt() // Uniform 35dp space

            // X Position: Align modal panel to the right edge of the anchor view
            val xPos = anchorX + anchorView.width - popupWidth

            // Y Position: 35dp above the anchor if there is enough room, otherwise 35dp below it
            val yPos = if (anchorY >= (popupHeight + gap)) {
                // Example: anchorY 800, popupHeight 300 and gap 105 give 800 >= 405, so y = 395.
                // With anchorY 200 the panel goes below the anchor instead.
                anchorY - popupHeight - gap
            } else {
                anchorY + anchorView.height + gap
            }

            // With NO_GRAVITY the x and y values are offsets from the window's top-left corner;
            // the anchor only supplies the window token.
            popupWindow.showAtLocation(anchorView, Gravity.NO_GRAVITY, xPos, yPos)

        } catch (e: Exception) { e.printStackTrace() }
    }
    /**
     * Accessing this before showAnchorAbove has run throws UninitializedPropertyAccessException.
     */
    private lateinit var sharedpreference: Sharedpreference
    // ── Internal Feedback Network Submission Logic ────────────────────────────
    private fun executeFeedbackUploadPipeline(feedbackStatus: String) {
        // 1. Validation Check
        if (!Utils.isNetworkConnected(context)) {
            // Returns before any overlay is shown, so there is nothing to hide.
            Toast.makeText(context, "Internet link missing! Check connectivity.", Toast.LENGTH_SHORT).show()
            return
        }

        // 2. Base URL and secret key from preferences
        val baseUrl: String? = sharedpreference.getApiLinkForEffect("feedbackApiLink")
        // A missing or empty feedback link stops the submission with a toast.
        if (baseUrl.isNullOrEmpty()) {
            Toast.makeText(context, "Please try after some time.", Toast.LENGTH_SHORT).show()
            return
        }
        val secretKey = sharedpreference.getApiLinkForStableDifussion("secretkey")?:"abcdef"

// 3. Endpoint and request parameters
        val endpoint = GetAndPostModel.url(baseUrl, "submit/")
        // The endpoint is the base link with "submit/" appended. The params carry the shared app
        // fields plus feedback, feature and secretKey, with nulls turned into empty strings.
        val paramsMap = GetAndPostModel.getFeedbackParams(feedbackStatus, secretKey, featureName)
        // An empty file map is passed because feedback carries no images.
        val imgMap = hashMapOf<String, File>() // Passing standard empty map instance for text payload

// 4. Fire asynchronous network request
        showLoadingProgress()
        // Both callbacks switch to the UI thread through runOnUiThread before touching views or
        // toasts.
        HTTPPostSDK.sendPostRequestAsync(endpoint, paramsMap, imgMap, object : HTTPPostSDK.PostCallback {
            override fun onSuccess(response: HTTPPostSDK.PostResponse) {
                val activity = getActivityContext() ?: return
                activity.runOnUiThread {
                    hideLoadingProgress()
                    // Only 200 and 201 count as success; any other code, for example 404, shows
                    // "Failed: 404".
                    if (response.statusCode == 200 || response.statusCode == 201) {
                        Log.d("FEEDBACK_SUCCESS", "Feedback submitted successfully.")
                        Toast.makeText(context, "Feedback submitted!", Toast.LENGTH_SHORT).show()
                    } else {
                        // If server returns a 4xx or 5xx error code
                        Toast.makeText(context, "Failed: ${response.statusCode}", Toast.LENGTH_SHORT).show()
                    }
                }
            }

            // The error is logged before the Activity lookup, so it is recorded even when no
            // Activity resolves.
            override fun onError(error: Exception) {
                Log.e("FEEDBACK_ERROR", error.message ?: "Unknown error")
                val activity = getActivityContext() ?: return
                activity.runOnUiThread {
                    hideLoadingProgress()
                    // Show a friendly network error message
                    Toast.makeText(context, error.message ?: "Network error", Toast.LENGTH_SHORT).show()
                }
            }
        })
    }
    /**
     * Unwraps at most one ContextWrapper level and, unlike showAnchorAbove, does not check whether
     * the Activity is finishing.
     */
    private fun getActivityContext(): Activity? {
        return when (context) {
            is Activity -> context
            is ContextWrapper -> context.baseContext as? Activity
            else -> null
        }
    }

    /**
     * The pipeline is called from a click on the UI thread, where runOnUiThread runs at once, so
     * the overlay field is set before this method returns.
     */
    private fun showLoadingProgress() {
        // Prevent stacking multiple overlays
        if (programmaticProgressOverlay != null) return
        val activity = getActivityContext() ?: return
        if (activity.isFinishing || activity.isDestroyed) return
        activity.runOnUiThread {
            try {
                val rootView = FrameLayout(activity).apply {
                    layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                    )
                    setBackgroundColor(Color.parseColor("#80000000")) // Blocking dark translucent backdrop
                    // Being clickable and focusable lets the backdrop absorb touches so they do
                    // not reach the views underneath.
                    isClickable = true
                    isFocusable = true
                }

                val progressBar = ProgressBar(activity).apply {
                    val params = FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.WRAP_CONTENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT
                    ).apply {
                        gravity = Gravity.CENTER
                    }
                    layoutParams = params
                    indeterminateTintList = ColorStateList.valueOf(Color.parseColor("#FF3B93"))
                }

                rootView.addView(progressBar)
                // The overlay is attached to the window's content frame with MATCH_PARENT, so it
                // covers the whole content area.
                activity.window?.decorView
                    ?.findViewById<ViewGroup>(android.R.id.content)
                    ?.addView(rootView)

                // The reference is stored so that hideLoadingProgress can later remove this exact
                // view.
                programmaticProgressOverlay = rootView
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private fun hideLoadingProgress() {
        val activity = getActivityContext() ?: return
        activity.runOnUiThread {
            try {
                // If no overlay is attached, the block exits and nothing is removed.
                val overlay = programmaticProgressOverlay ?: return@runOnUiThread
                activity.window?.decorView
                    ?.findViewById<ViewGroup>(android.R.id.content)
                    ?.removeView(overlay)
                // Clearing the field lets the next submission add a new overlay past the stacking
                // guard.
                programmaticProgressOverlay = null
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
