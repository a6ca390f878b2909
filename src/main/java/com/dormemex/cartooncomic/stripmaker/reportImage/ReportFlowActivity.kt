/*
 * Runs a content-report flow for an image across three layouts swapped in one activity: a main
 * category list, a sub-reason radio list reached only from the "Inappropriate or Dangerous"
 * option, and a success screen. The ReportPayload read from the intent supplies the URLs, feature
 * name, request body, account name and two image URIs that go into the upload. The primaryCategory
 * and selectedSubReason fields carry the choice between screens and are cleared each time a screen
 * is shown. submitFinalReportToApi builds form fields and files, posts them through HTTPPostSDK on
 * an IO coroutine and shows a blocking overlay until a callback hides it. onDestroy deletes the
 * files behind both payload URIs.
 */
package com.dormemex.cartooncomic.stripmaker.reportImage

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.RadioButton
import android.widget.Toast

import androidx.activity.OnBackPressedCallback
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity

import com.dormemex.cartooncomic.stripmaker.R
import com.dormemex.cartooncomic.stripmaker.SystemUIHelper
import com.dormemex.cartooncomic.stripmaker.activity.newuiforallactivity.GetAndPostModel
import com.dormemex.cartooncomic.stripmaker.databinding.ActivityReportMainBinding
import com.dormemex.cartooncomic.stripmaker.databinding.ActivityReportSubCategoryBinding
import com.dormemex.cartooncomic.stripmaker.databinding.ActivityReportSuccessBinding
import com.dormemex.cartooncomic.stripmaker.utils.Sharedpreference
import com.dormemex.cartooncomic.stripmaker.utils.Utils
import com.dormemex.dresscolorchanger.reportImage.ReportPayload
import com.oblalia.httppostsdk.HTTPPostSDK

import android.util.Log

import java.io.File

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ReportFlowActivity : AppCompatActivity() {

    /**
     * Stays null when the intent lacks the extra; submitFinalReportToApi then returns without
     * doing anything.
     */
    private var reportPayload: ReportPayload? = null
    private var targetImageId: String = ""
    /**
     * Source of the report endpoint base URL, read under the "reportApiLink" key on every submit.
     */
    private lateinit var prefs_for_json_api: Sharedpreference


    private var primaryCategory: String = ""
    private var selectedSubReason: String = ""
    /**
     * Set only by showLoadingProgress and cleared only by hideLoadingProgress; the back callback
     * reads it to ignore Back during an upload.
     */
    private var isNetworkRequestRunning: Boolean = false
    /**
     * Non-null exactly while the overlay is attached to the decor view, which lets show and hide
     * each run at most once per upload.
     */
    private var programmaticProgressOverlay: View? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        // The title feature and fullscreen flags are set before any setContentView call, which
        // happens later in showMainCategoriesScreen.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )

        // If the payload is missing this calls finish(), but onCreate still goes on to build the
        // main screen before the activity closes.
        getIntentData()
        targetImageId = intent.getStringExtra("target_image_id") ?: ""
        prefs_for_json_api = Sharedpreference(this)

        // Back is ignored while a report upload is in progress
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (isNetworkRequestRunning) return
                finish()
            }
        })

        // Each screen method calls setContentView with a freshly inflated binding, so listeners
        // from an earlier screen are dropped along with its views.
        showMainCategoriesScreen()
    }

    private fun showMainCategoriesScreen() {
        val mainBinding = ActivityReportMainBinding.inflate(layoutInflater)
        setContentView(mainBinding.root)

        // Coming back from the sub-reason screen lands here too, so any earlier choice is
        // forgotten and the user must pick again.
        primaryCategory = ""
        selectedSubReason = ""

        mainBinding.ivCloseModal.setOnClickListener { finish() }

        // Unlike the other options this does not highlight anything; it records the top-level
        // category and moves to the sub-reason list, where the specific reason is chosen.
        mainBinding.layoutOptionInappropriate.setOnClickListener {
            primaryCategory = "Inappropriate or Dangerous"
            showSubCategoriesScreen()
        }

        // Spam and Minors enable the submit button at once because they need no extra text;
        // resetMainOptionsUI first clears the highlight of whichever option was chosen before.
        mainBinding.tvOptionSpam.setOnClickListener {
            resetMainOptionsUI(mainBinding)
            primaryCategory = "Spam / Misleading Content"
            mainBinding.tvOptionSpam.background = getDrawable(R.drawable.selected_panel_option)
            mainBinding.tvOptionSpam.setTextColor(getColor(R.color.report_txt_dark))
            mainBinding.btnSubmitReportData.backgroundTintList = getColorStateList(R.color.report_btn_send_enabled)
            mainBinding.btnSubmitReportData.setTextColor(getColor(R.color.report_txt_dark))
        }

        mainBinding.tvOptionMinors.setOnClickListener {
            resetMainOptionsUI(mainBinding)
            primaryCategory = "Risk to Minors"
            mainBinding.tvOptionMinors.background = getDrawable(R.drawable.selected_panel_option)
            mainBinding.tvOptionMinors.setTextColor(getColor(R.color.report_txt_dark))
            mainBinding.btnSubmitReportData.backgroundTintList = getColorStateList(R.color.report_btn_send_enabled)
            mainBinding.btnSubmitReportData.setTextColor(getColor(R.color.report_txt_dark))
        }

        // "Other" shows the details box and enables the button only if the box already holds
        // non-blank text, such as text typed before switching to another option and back.
        mainBinding.tvOptionOther.setOnClickListener {
            resetMainOptionsUI(mainBinding)
            primaryCategory = "Other"
            mainBinding.tvOptionOther.background = getDrawable(R.drawable.selected_panel_option)
            mainBinding.tvOptionOther.setTextColor(getColor(R.color.report_txt_dark))
            mainBinding.etCustomDetailsBox.visibility = View.VISIBLE
            mainBinding.etCustomDetailsBox.requestFocus()
            validateInputStringLength(mainBinding.etCustomDetailsBox.text.toString(), mainBinding)
        }

        mainBinding.etCustomDetailsBox.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {}
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Typing only changes the button look while "Other" is selected; the box is hidden
                // for the other options anyway.
                if (primaryCategory == "Other") {
                    validateInputStringLength(s.toString(), mainBinding)
                }
            }
        })

        // The button's tint is only a visual cue: it is always clickable, so the checks below
        // repeat the rules the tint shows.
        mainBinding.btnSubmitReportData.setOnClickListener {
            if (primaryCategory.isEmpty()) {
                Toast.makeText(this, "Please select an option first", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            if (primaryCategory == "Other") {
                // The trimmed text is what gets sent, so "  broken  " is reported as "broken".
                val customTxt = mainBinding.etCustomDetailsBox.text.toString().trim()
                if (customTxt.isEmpty()) {
                    Toast.makeText(this, "Please provide a reason", Toast.LENGTH_SHORT).show()
                    validateInputStringLength("", mainBinding)
                    return@setOnClickListener
                }
                submitFinalReportToApi(primaryCategory, customTxt)
            } else {
                // Non-"Other" categories send empty details, giving a comment string such as
                // "Category: Risk to Minors | Comments: ".
                submitFinalReportToApi(primaryCategory, "")
            }
        }

        // primaryCategory was cleared above, so this always runs when the screen is shown and
        // gives the submit button its disabled look at the start.
        if (primaryCategory.isEmpty()) {
            mainBinding.btnSubmitReportData.backgroundTintList = getColorStateList(R.color.report_btn_send_disabled)
            mainBinding.btnSubmitReportData.setTextColor(getColor(R.color.report_txt_muted))
        }
    }

    /**
     * Puts all four options back to the bordered, white-text look, hides the details box and
     * disables the submit button, ready for the caller to highlight one option.
     */
    private fun resetMainOptionsUI(binding: ActivityReportMainBinding) {
        val defaultBorderBg = getDrawable(R.drawable.bg_report_item_border)
        binding.layoutOptionInappropriate.background = defaultBorderBg
        binding.tvOptionSpam.background = getDrawable(R.drawable.bg_report_item_border)
        binding.tvOptionMinors.background = getDrawable(R.drawable.bg_report_item_border)
        binding.tvOptionOther.background = getDrawable(R.drawable.bg_report_item_border)

        // Clearing the tint lets the border drawable show with its own colors.
        binding.layoutOptionInappropriate.backgroundTintList = null
        binding.tvOptionSpam.backgroundTintList = null
        binding.tvOptionMinors.backgroundTintList = null
        binding.tvOptionOther.backgroundTintList = null

        binding.tvTextInappropriate.setTextColor(getColor(R.color.report_txt_white))
        binding.tvOptionSpam.setTextColor(getColor(R.color.report_txt_white))
        binding.tvOptionMinors.setTextColor(getColor(R.color.report_txt_white))
        binding.tvOptionOther.setTextColor(getColor(R.color.report_txt_white))

        binding.etCustomDetailsBox.visibility = View.GONE
        binding.btnSubmitReportData.backgroundTintList = getColorStateList(R.color.report_btn_send_disabled)
        binding.btnSubmitReportData.setTextColor(getColor(R.color.report_txt_muted))
    }

    /**
     * Despite its name it only checks whether the text is blank after trimming; "   " counts as
     * empty and gives the disabled look.
     */
    private fun validateInputStringLength(text: String, binding: ActivityReportMainBinding) {
        if (text.trim().isNotEmpty()) {
            binding.btnSubmitReportData.backgroundTintList = getColorStateList(R.color.report_btn_send_enabled)
            binding.btnSubmitReportData.setTextColor(getColor(R.color.report_txt_dark))
        } else {
            binding.btnSubmitReportData.backgroundTintList = getColorStateList(R.color.report_btn_send_disabled)
            binding.btnSubmitReportData.setTextColor(getColor(R.color.report_txt_muted))
        }
    }

    private fun showSubCategoriesScreen() {
        val subBinding = ActivityReportSubCategoryBinding.inflate(layoutInflater)
        setContentView(subBinding.root)

        selectedSubReason = ""
        // The send button starts disabled because no radio button is checked in a freshly inflated
        // layout.
        subBinding.btnSubSend.backgroundTintList = getColorStateList(R.color.report_btn_send_disabled)
        subBinding.btnSubSend.setTextColor(getColor(R.color.report_txt_muted))

        subBinding.ivSubClose.setOnClickListener { finish() }
        // Going back rebuilds the main screen, which resets both primaryCategory and
        // selectedSubReason.
        subBinding.btnSubBack.setOnClickListener { showMainCategoriesScreen() }

        subBinding.radioGroupSubCategories.setOnCheckedChangeListener { _, checkedId ->
            if (checkedId != View.NO_ID) {
                subBinding.btnSubSend.backgroundTintList = getColorStateList(R.color.report_btn_send_enabled)
                subBinding.btnSubSend.setTextColor(getColor(R.color.report_txt_dark))
                val radioBtn = subBinding.root.findViewById<RadioButton>(checkedId)
                // The reason sent is the visible label of the checked radio button, looked up by
                // id in this screen's views.
                selectedSubReason = radioBtn?.text?.toString() ?: ""
            }
        }

        subBinding.btnSubSend.setOnClickListener {
            if (selectedSubReason.trim().isEmpty()) {
                Toast.makeText(this, "Please select a specific reason option", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            // primaryCategory still holds "Inappropriate or Dangerous" set on the main screen, so
            // that pair is what the server receives.
            submitFinalReportToApi(primaryCategory, selectedSubReason)
        }
    }

    /**
     * Reached only after the server answers 200 or 201; its single button closes the activity.
     */
    private fun showSuccessScreen() {
        val successBinding = ActivityReportSuccessBinding.inflate(layoutInflater)
        setContentView(successBinding.root)

        successBinding.btnSuccessDoneClose.setOnClickListener {
            finish()
        }
    }

    private fun submitFinalReportToApi(category: String, details: String) {
        // The network check and endpoint lookup run before the overlay is shown, so a failure
        // there only shows a toast and nothing has to be undone.
        val payload = reportPayload ?: return
        val context: Context = this

        if (!Utils.isNetworkConnected(context)){
            Toast.makeText(context, "Internet connection missing!", Toast.LENGTH_SHORT).show()
            return
        }

        val apiLinkObject = prefs_for_json_api.getApiLinkForEffect("reportApiLink")
        if (apiLinkObject != null && !apiLinkObject.isNullOrEmpty()) {
            // The base link from preferences is combined with the "data/" path by
            // GetAndPostModel.url.
            val fullUrl = GetAndPostModel.url(apiLinkObject, "data/")
            showLoadingProgress()

            // The coroutine is not tied to the activity's lifecycle, so the callbacks can still
            // run after the activity has finished.
            CoroutineScope(Dispatchers.IO).launch {
                try {
                    // Category and details are merged into one comment string; the other four
                    // values are passed through from the payload unchanged.
                    val formParams: HashMap<String, String> = GetAndPostModel.getReportParams(
                        payload.serverCompleteUrl,
                        payload.featureName,
                        payload.requestBodyPayload,
                        "Category: $category | Comments: $details",
                        payload.devAccountName
                    )

                    // Collects the files to upload for the original and processed image URIs,
                    // keyed by form field name.
                    val filesMap: HashMap<String, File> = GetAndPostModel.getReportImagePath(
                        this@ReportFlowActivity,
                        payload.originalImageUriString,
                        payload.processedImageUriString
                    )

                    HTTPPostSDK.sendPostRequestAsync(
                        fullUrl,
                        formParams,
                        filesMap,
                        object : HTTPPostSDK.PostCallback {
                            override fun onSuccess(response: HTTPPostSDK.PostResponse) {

                                // Temporary upload copies are removed whatever the result
                                filesMap.values.forEach { it.delete() }
                                // View changes are posted to the main thread whichever thread the
                                // SDK calls back on.
                                runOnUiThread {

                                    hideLoadingProgress()
                                    // Only 200 and 201 count as success; any other code such as
                                    // 400 or 500 leaves the user on the current screen with the
                                    // overlay removed, free to try again.
                                    if (response.statusCode == 200 || response.statusCode == 201) {

                                        Log.d("REPORT_SUCCESS", "status=${response.statusCode}")


                                        showSuccessScreen()
                                    } else {
                                        Toast.makeText(this@ReportFlowActivity, "Server communication failure.", Toast.LENGTH_SHORT).show()
                                    }
                                }
                            }

                            override fun onError(error: Exception) {
                                // As on success, the upload files are deleted before the UI is
                                // updated.
                                filesMap.values.forEach { it.delete() }
                                Log.e("REPORT_ERROR", error.message ?: "Unknown error")

                                runOnUiThread {
                                    hideLoadingProgress()
                                    Toast.makeText(this@ReportFlowActivity, error.message ?: "Network error", Toast.LENGTH_SHORT).show()
                                }
                            }
                        }
                    )
                } catch (e: Exception) {
                    Log.e("REPORT_ERROR", e.message ?: "Unknown error")

                    runOnUiThread {
                        hideLoadingProgress()
                        Toast.makeText(this@ReportFlowActivity, e.message ?: "Unexpected error", Toast.LENGTH_SHORT).show()
                    }
                }
            }
        }else{
            // Reached when no report link is stored, so the request is never attempted.
            Toast.makeText(context, "Please try after some time.", Toast.LENGTH_SHORT).show()
        }



    }

    // Adds a translucent, input-blocking overlay with a spinner on top of the decor view
    private fun showLoadingProgress() {
        // A second call while an upload is running returns at once, leaving just one overlay.
        if (programmaticProgressOverlay != null) return
        isNetworkRequestRunning = true

        val rootFrame = FrameLayout(this).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            setBackgroundColor(Color.parseColor("#80000000"))
            // A clickable, focusable full-screen frame takes all touches, so nothing on the screen
            // beneath can be used during the upload.
            isClickable = true
            isFocusable = true
        }

        val pb = ProgressBar(this).apply {
            layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                gravity = Gravity.CENTER
            }
            indeterminateTintList = ColorStateList.valueOf(Color.parseColor("#FF3B93"))
        }

        rootFrame.addView(pb)
        val decor = window.decorView as ViewGroup
        // Attaching to the decor view keeps the overlay above whichever screen layout is current,
        // even though setContentView swaps layouts.
        decor.addView(rootFrame)
        programmaticProgressOverlay = rootFrame
    }

    private fun hideLoadingProgress() {
        // Returns at once when no overlay is showing, so the success, error and catch paths can
        // each call this without checking.
        val overlayToClear = programmaticProgressOverlay ?: return
        val decor = window.decorView as ViewGroup
        decor.removeView(overlayToClear)
        programmaticProgressOverlay = null
        // Clearing the flag here lets Back close the activity again.
        isNetworkRequestRunning = false
    }

    override fun onDestroy() {
        super.onDestroy()
        // One try covers both deletions, so an exception on the first file skips the second and is
        // only printed.
        try {
            reportPayload?.originalImageUriString?.let {
                val path = Uri.parse(it).path
                if (path != null) {
                    val f = File(path)
                    if (f.exists()) f.delete()
                }
            }
            reportPayload?.processedImageUriString?.let {
                val path = Uri.parse(it).path
                if (path != null) {
                    val f = File(path)
                    if (f.exists()) f.delete()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun getIntentData() {
        // From API 33 (TIRAMISU) the typed overload is used; older versions fall back to the
        // untyped, deprecated call.
        reportPayload = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra("extra_report_payload", ReportPayload::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getParcelableExtra("extra_report_payload")
        }

        if (reportPayload == null) {
            Toast.makeText(this, "Missing required operational parameters!", Toast.LENGTH_SHORT).show()
            finish()
        }
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // Every focus change is passed to SystemUIHelper along with the window, so it can reapply
        // its system UI settings when the activity regains focus.
        SystemUIHelper.onWindowFocusChanged(window, hasFocus)
    }
}
