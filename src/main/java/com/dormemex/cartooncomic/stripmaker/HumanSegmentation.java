/*
 * Shows a short waiting screen, then uploads the image that EraseActivity saved to a remote
 * background-removal service and hands the returned picture back to EraseActivity. onCreate shows
 * a loading dialog, reads the stored key and waits two seconds. setupProcessingView then previews
 * EraseActivity.workingBitmap under an animated loader and, if EraseActivity.savedImageUri is set,
 * calls sendSegmentationRequest. The Retrofit callback writes its result into EraseActivity's
 * static fields and relaunches that activity with a "Request" extra of 501 or 502, clearing the
 * task and finishing this screen. Data moves between the two screens only through these static
 * fields, not through intent extras.
 */
package com.dormemex.cartooncomic.stripmaker;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.dormemex.cartooncomic.stripmaker.apiInterface.DataService;
import com.dormemex.cartooncomic.stripmaker.utils.Sharedpreference;
import com.dormemex.cartooncomic.stripmaker.utils.Utils;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class HumanSegmentation extends AppCompatActivity {

    View includedLayout;
    Dialog loadingDialog;
    /**
     * Created on the thread that builds the activity, so the delayed start runs there; onDestroy
     * clears its queue.
     */
    private final Handler startHandler = new Handler();
    ImageView enhancedImageView;
    ImageView gifLoaderView;
    public int retryCount = 4;
    SharedPreferences apiPreferences;
    Sharedpreference preferenceStore;
    Boolean isRequesting = false;
    private Sharedpreference secretStore;
    private final int permissionRequestCode = 1;
    /**
     * Loaded in onCreate before the delayed start, so every request carries the stored value
     * rather than this empty default.
     */
    private String secretKey = "";
    private final int pickImageRequestCode = 2;
    public static Boolean processingDone = false;
    public static boolean isReady = false;
    private ArrayList<Uri> selectedUris;
    /**
     * Written on each successful response, first with the decoded body and then with the
     * composited image; being static, it outlives this activity.
     */
    public static Bitmap processedBitmap;
    public static Boolean processingFlag = false;

    private RequestBody createTextPart(String value) {
        return RequestBody.create(MediaType.parse("text/*"), value);
    }

    /**
     * Resolves the uri to a File through Utils, then sends it under the given form name with a
     * URL-encoded file name, so "my photo.png" goes out as "my+photo.png"; if encoding throws, the
     * raw name is used.
     */
    private MultipartBody.Part createImagePart(String name, Uri uri) {
        File file = Utils.getFileFromUri(this, uri);
        System.out.println("kkkkkkkk___>" + uri);
        RequestBody requestBody = RequestBody.create(MediaType.parse("image/*"), file);
        MultipartBody.Part part = null;
        try {
            part = MultipartBody.Part.createFormData(name, URLEncoder.encode(file.getName(), "UTF-8"), requestBody);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        if (part != null) {
            return part;
        }
        return MultipartBody.Part.createFormData(name, file.getName(), requestBody);
    }

    /**
     * Asks the system for any openable image, tagged with pickImageRequestCode; reached only after
     * the permission in onRequestPermissionsResult is granted.
     */
    private void openImagePicker() {
        Intent intent = new Intent("android.intent.action.GET_CONTENT");
        intent.setType("image/*");
        intent.addCategory("android.intent.category.OPENABLE");
        startActivityForResult(intent, pickImageRequestCode);
    }

    /**
     * Offline, this only shows a toast and the loader screen stays up; online, it checks
     * savedImageUri again and sends just the first uri as "image0".
     */
    private void sendSegmentationRequest() {
        if (Utils.isNetworkConnected(this)) {
            List<MultipartBody.Part> parts = new ArrayList<>();
            ArrayList<Uri> uris = selectedUris;
            if (uris == null || EraseActivity.savedImageUri == null) {
                return;
            }
            parts.add(createImagePart("image0", uris.get(0)));
            // These five text parts go to removeBackground in the order key, version, quality,
            // style, size, matching its parameter order.
            RequestBody apiVersionBody = createTextPart("2.0");
            RequestBody qualityBody = createTextPart("100");
            RequestBody styleBody = createTextPart("cartoon");
            RequestBody sizeBody = createTextPart("28");
            RequestBody keyBody = createTextPart(secretKey);
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            TimeUnit timeUnit = TimeUnit.SECONDS;
            // A server slower than these limits (15 s to connect, 10 s to read) lands in onFailure
            // and takes the 502 route.
            OkHttpClient client = builder.connectTimeout(15L, timeUnit).readTimeout(10L, timeUnit).build();

            // The base URL is the stored link for the "background_remove" effect; Retrofit's
            // builder throws if it is not an absolute URL ending in a slash.
            String baseUrl = preferenceStore.getApiLinkForEffect("background_remove");
            new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build()
                    .create(DataService.class)
                    .removeBackground(keyBody, apiVersionBody, qualityBody, styleBody, sizeBody, parts)
                    .enqueue(new Callback<ResponseBody>() {
                        @Override
                        public void onFailure(Call<ResponseBody> call, Throwable throwable) {
                            // Clearing sourceBitmap keeps EraseActivity from reusing an older
                            // result; the task flags drop this screen so back does not return
                            // here.
                            EraseActivity.sourceBitmap = null;
                            Intent intent = new Intent(HumanSegmentation.this, EraseActivity.class);
                            intent.putExtra("Request", 502);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                            finish();
                        }

                        @Override
                        public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                            // Only a 2xx status counts as success; any other status takes the else
                            // branch below.
                            if (response.isSuccessful()) {
                                Bitmap segmentedBitmap = BitmapFactory.decodeStream(response.body().byteStream());
                                // A body that is not a picture is a failure, as an error status is.
                                if (segmentedBitmap == null) {
                                    onFailure(call, new IOException("The answer is not a picture"));
                                    return;
                                }
                                processedBitmap = segmentedBitmap;
                                // Scale one pixel larger, then draw an exact-size copy over it
                                Bitmap tempBitmap = Bitmap.createScaledBitmap(segmentedBitmap, EraseActivity.lastImageWidth + 1, EraseActivity.lastImageHeight + 1, true);
                                Bitmap scaledBitmap = Bitmap.createScaledBitmap(tempBitmap, EraseActivity.lastImageWidth, EraseActivity.lastImageHeight, true);

                                // With a last size of 800x600, tempBitmap is 801x601 and
                                // scaledBitmap 800x600, so the result is 801x601, and its last
                                // column and row come from tempBitmap alone.
                                processedBitmap = overlayBitmap(tempBitmap, scaledBitmap, PorterDuff.Mode.SRC_OVER);

                                // EraseActivity gets a mutable ARGB_8888 copy to edit, so its
                                // changes do not touch processedBitmap.
                                EraseActivity.sourceBitmap = processedBitmap.copy(Bitmap.Config.ARGB_8888, true);
                                EraseActivity.useHumanSegmentation = false;
                                Intent intent = new Intent(HumanSegmentation.this, EraseActivity.class);
                                intent.putExtra("Request", 501);
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(intent);
                                finish();
                            } else {
                                // A non-2xx status is handled exactly as a network failure: no
                                // bitmap and request code 502.
                                EraseActivity.sourceBitmap = null;
                                Intent intent = new Intent(HumanSegmentation.this, EraseActivity.class);
                                intent.putExtra("Request", 502);
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(intent);
                                finish();
                            }
                        }
                    });
        } else {
            // The text is shown as written, not looked up as a string resource.
            Toast.makeText(this, "internet_connection_not_available", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The result takes baseBmp's size; baseBmp is drawn plain, then overlayBmp at the top-left
     * with the given mode and anti-aliasing, and any part of it beyond the base is clipped.
     */
    public Bitmap overlayBitmap(Bitmap baseBmp, Bitmap overlayBmp, PorterDuff.Mode blendMode) {
        Bitmap resultBitmap = Bitmap.createBitmap(baseBmp.getWidth(), baseBmp.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(resultBitmap);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setXfermode(new PorterDuffXfermode(blendMode));
        canvas.drawBitmap(baseBmp, 0.0f, 0.0f, null);
        canvas.drawBitmap(overlayBmp, 0.0f, 0.0f, paint);
        return resultBitmap;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, or the window rejects the feature request.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_human_segmentation);
        // The dialog stays for the fixed two-second delay below, whatever the network state.
        loadingDialog = WaitDialogue_x.show(this, "Loading...");
        loadingDialog.show();
        // Mode 0 is MODE_PRIVATE.
        apiPreferences = getSharedPreferences("MainSharedPrefsForApiData", 0);
        preferenceStore = new Sharedpreference(this);
        secretStore = new Sharedpreference(this);
        secretKey = secretStore.getApiLinkForStableDifussion("secretkey");
        // After 2000 ms the dialog closes and view setup starts the upload; onDestroy cancels this
        // if the screen goes away first.
        startHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                loadingDialog.dismiss();
                setupProcessingView();
            }
        }, 2000L);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // A screen closed or turned within the two seconds starts no upload.
        startHandler.removeCallbacksAndMessages(null);
        // Dismissed here so the dialog window does not outlive the activity.
        loadingDialog.dismiss();
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only the first entry of grantResults is checked; an empty array counts as denied.
        if (requestCode == permissionRequestCode) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                openImagePicker();
            } else {
                Toast.makeText(this, "Permission Denied!", Toast.LENGTH_SHORT).show();
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Rebuilds selectedUris on each call; with no saved uri it goes back without any upload.
     */
    public void setupProcessingView() {
        includedLayout = this.findViewById(R.id.incLayout);
        includedLayout.setVisibility(View.VISIBLE);
        enhancedImageView = includedLayout.findViewById(R.id.imageView10_enh);
        // Shows the image being processed behind the loader while the request runs.
        enhancedImageView.setImageBitmap(EraseActivity.workingBitmap);
        gifLoaderView = includedLayout.findViewById(R.id.gif_loader_enh);
        gifLoaderView.setVisibility(View.VISIBLE);
        // Glide plays the raw animated resource in the loader view until this screen finishes.
        Glide.with(this)
                .load(R.raw.gif_3)
                .into(gifLoaderView);
        selectedUris = new ArrayList<>();
        if (EraseActivity.savedImageUri != null) {
            selectedUris.add(EraseActivity.savedImageUri);
            sendSegmentationRequest();
            return;
        }
        onBackPressed();
    }
}
