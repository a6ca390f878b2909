/*
 * Builds the request parameter maps and upload file maps that the app sends to its image-effect,
 * feedback and report endpoints. Every CallApi* builder starts from commonData's shared app fields
 * and then adds its own keys, so the shared keys come first and the feature keys are layered on
 * top. The feedback and report builders copy the same shared fields into non-nullable maps and
 * drop any null values on the way. getReportImagePath turns image URI strings into downscaled JPEG
 * files in the cache dir, using resizeBitmap. url joins a base and an endpoint with a single
 * separating slash.
 */
package com.dormemex.cartooncomic.stripmaker.activity.newuiforallactivity

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.util.Log
import com.dormemex.cartooncomic.stripmaker.utils.AppDetails
import java.io.File
import java.io.FileOutputStream

object GetAndPostModel {


    /**
     * A fresh map is made on every call, so each builder can mutate its own copy. Values read from
     * AppDetails are stored as they are, including nulls.
     */
    private fun commonData(): HashMap<String, String?> {
        val map = HashMap<String, String?>()

        map["app_name"] = AppDetails.getAppName()
        map["platform"] = AppDetails.getPlatform()
        map["version"] = AppDetails.getAppVersion()
        map["package_name"] = AppDetails.getPackageName()

        map["ispaiduser"] = AppDetails.getIsPaidUser()

        return map
    }

    /**
     * Single-entry map from an upload field name to a File; HashMap accepts a null key.
     */
    @JvmStatic
    fun getImagePath(key: String?, imagePath: String): Map<String?, File> {
        return hashMapOf(
            key to File(imagePath),
        )
    }

    /**
     * If key2 equals key1, the second put replaces the first file and the map holds only one
     * entry.
     */
    fun getImagePath(key1: String?, imagePath1: String, key2: String?, imagePath2: String): Map<String?, File> {
        return hashMapOf(key1 to File(imagePath1)).apply {
            put(key2, File(imagePath2))
        }
    }

    // 🔹 URL Generator
    @JvmStatic
    fun url(baseUrl: String, endpoint: String): String {
        // A slash is added only when the base lacks one, so "api" plus "submit/" and "api/" plus
        // "submit/" both give "api/submit/".
        return if (baseUrl.endsWith("/")) {
            "$baseUrl$endpoint"
        } else {
            "$baseUrl/$endpoint"
        }
    }

    @JvmStatic
    fun CallApiForCartoonify(
        context: Context?,
        secretKey: String?,
        width: Int,
        height: Int,
        cartoonId: String?
    ): Map<String, String?> {
        // The feature keys are added after the common fields, so a feature key with the same name
        // as a common key would overwrite it.
        val data = commonData()

        data["secretKey"] = secretKey
        // Int dimensions are sent as decimal strings, for example 1080 becomes "1080".
        data["width"] = width.toString()
        data["height"] = height.toString()
        data["cartoonId"] = cartoonId

        return data
    }

    @JvmStatic
    fun CallApiForCoverPage(
        context: Context?,
        secretKey: String?,
        effectId: String?,
        gender: String?,
    ): Map<String, String?> {
        val data = commonData()

        data["secretKey"] = secretKey
        data["effectId"] = effectId
        data["gender"] = gender

        return data
    }


    @JvmStatic
    fun CallApiCartoonifyJob(
        context: Context?,
        secretKey: String?,
        styleId: String?
    ): Map<String, String?> {
        val data = commonData()

        data["secretKey"] = secretKey
        data["style_id"] = styleId

        return data
    }

    @JvmStatic
    fun CallApiAiEffect(
        context: Context?,
        secretKey: String?,
        colorId: String?,
        gender: String?,
        width: Int,
        height: Int
    ): Map<String, String?> {
        val data = commonData()

        data["secretKey"] = secretKey
        data["colorId"] = colorId
        data["gender"] = gender
        data["width"] = width.toString()
        data["height"] = height.toString()

        return data
    }

    /**
     * Every argument is passed through unchanged, so a null argument becomes a null-valued entry
     * rather than a missing key.
     */
    @JvmStatic
    fun CallApiBackgroundRemove(
        context: Context?,
        secretKey: String?,
        scale_ratio: String?,
        quality: String?,
        check_point_path: String?,
        style_id: String?
    ): Map<String, String?> {
        val data = commonData()

        data["secretKey"] = secretKey
        data["scale_ratio"] = scale_ratio
        data["quality"] = quality
        data["check_point_path"] = check_point_path
        data["style_id"] = style_id
        return data
    }

    @JvmStatic
    fun CallApiTextToComicCoverPage(
        context: Context?,
        secretKey: String?,
        userPrompt: String?
    ): Map<String, String?> {
        val data = commonData()

        data["secretKey"] = secretKey
        data["userPrompt"] = userPrompt

        return data
    }

    /**
     * Width and height arrive here already as strings and are not converted.
     */
    @JvmStatic
    fun CallApiTextToComicGenerator(
        context: Context?,
        secretKey: String?,
        userPrompt: String?,
        width: String?,
        height: String?,
        isFromCustomUserPrompt: String?,
        effectId: String?
    ): Map<String, String?> {
        val data = commonData()

        data["secretKey"] = secretKey
        data["userPrompt"] = userPrompt
        data["width"] = width
        data["height"] = height
        data["isFromCustomUserPrompt"] = isFromCustomUserPrompt
        data["effectId"] = effectId

        return data
    }

    @JvmStatic
    fun CallApiTextToImage(
        context: Context?,
        secretKey: String?,
        userPrompt: String?,
        imageType: String?
    ): Map<String, String?> {
        val data = commonData()

        data["secretKey"] = secretKey
        data["userPrompt"] = userPrompt
        data["imageType"] = imageType

        return data
    }

    @JvmStatic
    fun CallApiDichotomous(
        context: Context?,
        secretKey: String?
    ): Map<String, String?> {
        val data = commonData()

        data["secretKey"] = secretKey

        return data
    }

    @JvmStatic
    fun CallApiForSketchEffect(
        context: Context?,
        width: Int,
        height: Int,
        colorId: String?,
        secretKey: String?
    ): Map<String, String?> {
        val data = commonData()

        data["width"] = width.toString()
        data["height"] = height.toString()
        data["colorId"] = colorId
        data["secretKey"] = secretKey

        return data
    }

    // ── Feedback API (Like / Dislike) ────────────────────────────────────
    fun getFeedbackParams(
        feedbackMessage: String?,
        secretKey: String?,
        featureName: String?
    ): HashMap<String, String> {
        // Shared fields whose value is null are skipped, so a null app version is simply absent
        // from the payload.
        val data = commonData()
        val payload = HashMap<String, String>()
        
        // Copy only non-null pairs into a non-nullable HashMap<String, String>
        for ((key, value) in data) {
            if (key != null && value != null) {
                payload[key] = value
            }
        }
        
        // Null arguments become empty strings, so feedback, feature and secretKey are always
        // present in the payload.
        payload["feedback"] = feedbackMessage ?: ""
        payload["feature"] = featureName ?: ""
        payload["secretKey"] = secretKey ?: ""
        
        return payload
    }

    // ── Feedback API (Report) ────────────────────────────────────────────
    fun getReportParams(
        serverCompleteUrl: String,
        featureName: String,
        requestBodyPayload: String,
        userMessageDetails: String,
        devAccountName: String
    ): HashMap<String, String> {
        // Same null filtering as getFeedbackParams; the five caller values are non-null and are
        // written after the shared fields.
        val data = commonData()
        val payload = HashMap<String, String>()
        for ((key, value) in data) {
            if (key != null && value != null) payload[key] = value
        }
        payload["api_url"] = serverCompleteUrl
        payload["feature"] = featureName
        payload["rqst_body"] = requestBodyPayload
        payload["user_message"] = userMessageDetails
        payload["dev_account"] = devAccountName

        return payload
    }

    /**
     * Multi-file support for Report API.
     * Prepares 'image_init' and 'image_res' files if urls are provided.
     */
    fun getReportImagePath(context: Context, originalImageUriString: String?, processedImageUriString: String?): HashMap<String, File> {
        // Decodes the image behind the URI string, scales it down to 750x750 at most and writes it as a JPEG into the cache dir
        fun uriStringToResizedFile(context: Context, label: String, urlString: String): File? {
            // Any exception during parsing, decoding, resizing or writing is logged with the label
            // and turns into a null result, so that image is left out of the map.
            return try {
                val uri = Uri.parse(urlString)

                val bitmap = when {
                    // A file URI with no path ends the local function with null.
                    uri.scheme == "file" -> {
                        // ✅ file:// URI → File path
                        val filePath = uri.path ?: return null
                        BitmapFactory.decodeFile(filePath)
                    }
                    // The stream is closed by use after decoding; if the resolver returns a null
                    // stream, the bitmap is null.
                    uri.scheme == "content" -> {
                        // ✅ Gallery/SAF URI → ContentResolver
                        context.contentResolver.openInputStream(uri)?.use { stream ->
                            BitmapFactory.decodeStream(stream)
                        }
                    }
                    else -> {
                        // ✅ Plain file path fallback
                        BitmapFactory.decodeFile(urlString)
                    }
                }

                if (bitmap == null) {
                    Log.e("REPORT", "$label: bitmap decode failed from $urlString")
                    return null
                }

                // Example: a 1500x1000 bitmap gets ratio min(0.5, 0.75) = 0.5 and becomes 750x500.
                val resized = resizeBitmap(bitmap, 750, 750)
                // The original is recycled only when a new bitmap was returned; when resizeBitmap
                // hands back the same instance, recycling it here would destroy it before it is
                // compressed.
                if (resized != bitmap) bitmap.recycle()

                // The millisecond timestamp in the name keeps repeated reports for the same label
                // from reusing one file.
                val outFile = File(context.cacheDir, "report_${label}_${System.currentTimeMillis()}.jpg")
                FileOutputStream(outFile).use {
                    resized.compress(Bitmap.CompressFormat.JPEG, 100, it)
                }
                resized.recycle()

                Log.d("REPORT", "$label → ${outFile.length() / 1024}KB (${resized.width}x${resized.height})")
                outFile

            } catch (e: Exception) {
                Log.e("REPORT", "$label prep failed: ${e.message}")
                null
            }
        }

        // A key is present only for an image that decoded and was written; the result is empty
        // when both strings are null or both fail.
        val payload = HashMap<String, File>()

        if (originalImageUriString != null) {
            val file = uriStringToResizedFile(context, "image_init", originalImageUriString)
            if (file != null) payload["image_init"] = file
        }

        if (processedImageUriString != null) {
            val file = uriStringToResizedFile(context, "image_res", processedImageUriString)
            if (file != null) payload["image_res"] = file
        }

        return payload
    }

    /**
     * Keeps the aspect ratio and never upscales. It returns the same instance when the bitmap
     * already fits, and also when scaling throws.
     */
    fun resizeBitmap(bitmap: Bitmap, maxWidth: Int, maxHeight: Int): Bitmap {
        val width = bitmap.width
        val height = bitmap.height

        if (width <= maxWidth && height <= maxHeight) {
            return bitmap
        }

        val widthRatio = maxWidth.toFloat() / width
        val heightRatio = maxHeight.toFloat() / height
        // The smaller ratio is used so both sides fit. Example: 1000x3000 within 750x750 gives
        // ratios 0.75 and 0.25, so 0.25 is chosen and the result is 250x750.
        val finalRatio = minOf(widthRatio, heightRatio)

        val targetWidth = (width * finalRatio).toInt()
        // toInt truncates, so a 3000x2 bitmap gives 750x0. createScaledBitmap then throws, and the
        // catch returns the original bitmap.
        val targetHeight = (height * finalRatio).toInt()

        return try {
            Bitmap.createScaledBitmap(bitmap, targetWidth, targetHeight, true)
        } catch (e: Exception) {
            bitmap
        }
    }

}
