/*
 * Sends the image picked in EraseNewActivity to a remote background-removal service and returns
 * the answer to that activity. onCreate shows a wait dialog and reads the service settings; two
 * seconds later showResult shows the original picture and an image resource in the result view,
 * then calls uploadImage. Data moves only through EraseNewActivity's static fields: input comes
 * from inputImageUri, originalWidth, originalHeight and orgImage_Human. On success
 * humanSegResultBmp holds the scaled answer and that activity starts with Request 501. A failed
 * request, or an answer that is not a picture, clears the field and sends 502.
 */
package com.dormemex.cartooncomic.stripmaker.activity.newuiforallactivity.activity;

import android.app.Dialog;
import android.content.Context;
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
import com.dormemex.cartooncomic.stripmaker.WaitDialogue_x;
import com.dormemex.cartooncomic.stripmaker.apiInterface.DataService;
import com.dormemex.cartooncomic.stripmaker.utils.AppDetails;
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

public class HumanNewSegmentation extends AppCompatActivity {
    public static Bitmap resultBitmap = null;
    public static Boolean processingFlag = false;
    public static Boolean completedFlag = false;
    public static boolean segmentationRunning = false;
    public int sampleSize = 4;
    SharedPreferences apiPrefs;

    Dialog loadingDialog;
    private final Handler startHandler = new Handler();
    View contentView;
    private final int requestGalleryCode = 1;
    private final int permissionRequestCode = 2;
    Boolean isBusy = false;
    private Sharedpreference secretPrefs;
    private String secretKey = "";

    private RequestBody createTextPart(String value) {
        return RequestBody.create(MediaType.parse("text/*"), value);
    }

    private MultipartBody.Part createImagePart(String fieldName, Uri uri) {
        File file = Utils.getFileFromUri(this, uri);
        System.out.println("kkkkkkkk___>" + uri);
        RequestBody requestFile = RequestBody.create(MediaType.parse("image/*"), file);


        MultipartBody.Part imagePart = null;
        // UTF-8 is a charset that every Java platform must support, so the catch and the
        // plain-name fallback below are not expected to run.
        try {
            imagePart = MultipartBody.Part.createFormData(fieldName, URLEncoder.encode(file.getName(), "UTF-8"), requestFile);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // If URL encoding failed, fallback to using the original file name
        if (imagePart != null) {
            return imagePart;
        } else {
            return MultipartBody.Part.createFormData(fieldName, file.getName(), requestFile);
        }

    }

    /**
     * Asks the system for any openable image; the picker's answer comes back through the activity
     * result with request code 2, the value of permissionRequestCode.
     */
    private void openGallery() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        startActivityForResult(intent, permissionRequestCode);
    }

    Sharedpreference prefs;
    ImageView originalImage, resultImage;
    private ArrayList selectedUris;

    /**
     * Builds one multipart request from the picked image, fixed text values and app details, then
     * sends it asynchronously; the outcome is handled only in the callbacks below. Without a
     * network it only shows a toast and the screen stays as it is.
     */
    private void uploadImage() {
        if (Utils.isNetworkConnected(this)) {
            List<MultipartBody.Part> imageParts = new ArrayList<>();

            // Upload only when the list exists and an input image was picked
            if (selectedUris != null && EraseNewActivity.inputImageUri != null) {
                imageParts.add(createImagePart("image0", (Uri) selectedUris.get(0)));

                // Providing values for other fields
                RequestBody version = createTextPart("2.0");
                RequestBody n = createTextPart("100");
                RequestBody model = createTextPart("cartoon");
                RequestBody background_id = createTextPart("28");
                RequestBody value = createTextPart(secretKey);

                // Each part is passed to removeBackground by position, so the order of arguments
                // in that call decides which form field carries which value.
                RequestBody userid = createTextPart(AppDetails.getAppName());
                RequestBody cartoon = createTextPart(AppDetails.getPlatform());
                RequestBody collage = createTextPart(AppDetails.getAppVersion());
                RequestBody canvas = createTextPart(AppDetails.getPackageName());
                RequestBody edit = createTextPart(AppDetails.getIsPaidUser());

                // A connection taking over 15 seconds, or a read waiting over 10 seconds, ends the
                // call in onFailure, which reports 502.
                OkHttpClient httpClient = new OkHttpClient.Builder()
                        .connectTimeout(15, TimeUnit.SECONDS)
                        .readTimeout(10, TimeUnit.SECONDS)
                        .build();


                // The base URL is read from preferences under background_remove on each upload;
                // Retrofit's builder rejects a base URL that does not end with a slash.
                String urlV5 = prefs.getApiLinkForEffect("background_remove");

                Retrofit retrofit = new Retrofit.Builder()
                        .baseUrl(urlV5)
                        .client(httpClient)
                        .addConverterFactory(GsonConverterFactory.create())
                        .build();
                DataService apiService = retrofit.create(DataService.class);
                // Initiating the API call
                Call<ResponseBody> call = apiService.removeBackground(value, version, n, model, background_id, userid, cartoon, collage, canvas, edit, imageParts);

                // enqueue returns at once; on Android, Retrofit runs these callbacks on the main
                // thread, so they can start an activity and finish this one directly.
                call.enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        if (response.isSuccessful()) {
                            // Decoding the image stream and scaling the result bitmap to the target size
                            resultBitmap = BitmapFactory.decodeStream(((ResponseBody) response.body()).byteStream());
                            // A body that is not a picture is a failure, as an error status is.
                            if (resultBitmap == null) {
                                onFailure(call, new IOException("The answer is not a picture"));
                                return;
                            }
                            // The answer is scaled one pixel larger than the original in each
                            // direction, then a copy at the exact original size is drawn over its
                            // top-left corner. Example: for an 800x600 original the result is
                            // 801x601, and only its last row and column come from the larger scale
                            // alone.
                            resultBitmap = Bitmap.createScaledBitmap(resultBitmap, (EraseNewActivity.originalWidth + 1), (EraseNewActivity.originalHeight + 1), true);
                            Bitmap addBitmap = Bitmap.createScaledBitmap(resultBitmap, (EraseNewActivity.originalWidth), (EraseNewActivity.originalHeight), true);
                            // Overlaying the addBitmap onto the resultBitmap
                            resultBitmap = overlayBitmaps(resultBitmap, addBitmap, PorterDuff.Mode.SRC_OVER);
                            // A mutable ARGB_8888 copy is stored, so EraseNewActivity receives a
                            // bitmap it can draw on.
                            EraseNewActivity.humanSegResultBmp = resultBitmap.copy(Bitmap.Config.ARGB_8888, true);
                            // Setting isAutoPro_firstTime flag to false
                            EraseNewActivity.isAutoPro_firstTime = false;
                            // Creating an intent to start the EraseNewActivity and putting extra data for response code
                            Intent intent = new Intent(HumanNewSegmentation.this, EraseNewActivity.class);
                            // Request 501 tells EraseNewActivity that humanSegResultBmp holds a
                            // new result.
                            intent.putExtra("Request", 501);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                            finish();

                        } else {
                            // The previous output is cleared so the editor cannot show a stale
                            // result. HTTP errors, transport failures and an answer that is not a
                            // picture all report 502.
                            EraseNewActivity.humanSegResultBmp = null;
                            Intent intent = new Intent(HumanNewSegmentation.this, EraseNewActivity.class);
                            intent.putExtra("Request", 502);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                            finish();
                        }
                    }


                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        EraseNewActivity.humanSegResultBmp = null;
                        Intent intent = new Intent(HumanNewSegmentation.this, EraseNewActivity.class);
                        intent.putExtra("Request", 502);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                        finish();
                    }
                });
            }
        } else {
            Toast.makeText(this, "internet_connection_not_available", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Runs on the main thread two seconds after onCreate, once the layout is set. It shows the
     * original picture and an image resource in the result view, then uploads if EraseNewActivity
     * holds an input URI; otherwise it leaves through onBackPressed.
     */
    public void showResult() {
        contentView = findViewById(2131362335);
        contentView.setVisibility(View.VISIBLE);
        originalImage = (ImageView) contentView.findViewById(2131362319);

        originalImage.setImageBitmap(EraseNewActivity.orgImage_Human);

        resultImage = (ImageView) contentView.findViewById(2131362273);
        resultImage.setVisibility(View.VISIBLE);

        Glide.with(this)
                .load(2131886085)
                .into(resultImage);

        // A new list on each call holds just the one input URI, which uploadImage reads at index
        // 0.
        selectedUris = new ArrayList<>();

        if (EraseNewActivity.inputImageUri != null) {
            selectedUris.add(EraseNewActivity.inputImageUri);
            uploadImage();

        } else {
            onBackPressed();
        }
    }

    /**
     * Returns a new ARGB_8888 bitmap the size of bitmap1: bitmap1 is drawn unchanged, then bitmap2
     * is drawn at the same origin with the given blend mode and anti-aliasing. Any part of bitmap2
     * past bitmap1's edges is cut off, and neither input is changed.
     */
    public Bitmap overlayBitmaps(Bitmap bitmap1, Bitmap bitmap2, PorterDuff.Mode blendMode) {
        Bitmap combinedBitmap = Bitmap.createBitmap(bitmap1.getWidth(), bitmap1.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(combinedBitmap);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setXfermode(new PorterDuffXfermode(blendMode));

        canvas.drawBitmap(bitmap1, 0F, 0F, null);
        canvas.drawBitmap(bitmap2, 0F, 0F, paint);

        return combinedBitmap;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Android requires window features to be requested before setContentView adds content.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(2131558435);


        // The dialog stays up during the two-second delay and is dismissed just before showResult
        // runs.
        loadingDialog = WaitDialogue_x.show(this, "Loading...");
        loadingDialog.show();

        apiPrefs = getSharedPreferences("MainSharedPrefsForApiData", Context.MODE_PRIVATE);

        prefs = new Sharedpreference(this);

        secretPrefs = new Sharedpreference(this);
        // Sent later as the value part of the upload.
        secretKey = secretPrefs.getApiLinkForStableDifussion("secretkey");


        // The Handler was created on the main thread together with the activity, so this runnable
        // runs there after 2000 ms, by which time setContentView has been applied.
        startHandler.postDelayed(new Runnable() {
            @Override
            public void run() {

                loadingDialog.dismiss();
                showResult();

            }
        }, 2000);


    }


    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // A screen closed or turned within the two seconds starts no upload.
        startHandler.removeCallbacksAndMessages(null);
        // Dismissing here stops a dialog that is still showing from outliving its window when the
        // screen closes early.
        loadingDialog.dismiss();
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Request code 1 is the only one handled here: with the permission granted the image
        // picker opens, otherwise a toast reports the denial.
        if (requestCode == 1) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                openGallery();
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


}
