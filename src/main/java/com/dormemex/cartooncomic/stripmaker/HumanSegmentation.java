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

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import dialogs.DialogHelper;

import mf.x_2;

import ne.a0_2;
import ne.e0_2;
import ne.g0_2;
import ne.y_2;
import ne.z_2;

import network.ApiService;

import utils.CalloutState;
import utils.PrefsHelper;

/**
 * Shows one image under a loader while it is sent off for processing. When the call completes,
 * this activity restarts EraseActivity with "Request" 501 on success or 502 otherwise, then
 * finishes itself.
 */
public class HumanSegmentation extends AppCompatActivity {

    View includedLayout;
    Dialog loadingDialog;
    ImageView enhancedImageView;
    ImageView gifLoaderView;
    public int retryCount = 4;
    SharedPreferences apiPreferences;
    PrefsHelper preferenceStore;
    Boolean isRequesting = false;
    private PrefsHelper secretStore;
    private final int permissionRequestCode = 1;
    private String secretKey = "";
    private final int pickImageRequestCode = 2;
    public static Boolean processingDone = false;
    public static boolean isReady = false;
    private ArrayList<Uri> selectedUris;
    public static Bitmap processedBitmap;
    public static Boolean processingFlag = false;

    private e0_2 createTextPart(String value) {
        return e0_2.d(y_2.d("text/*"), value);
    }

    private z_2.b_2 createImagePart(String name, Uri uri) {
        File file = CalloutState.getFileFromUri(this, uri);
        System.out.println("kkkkkkkk___>" + uri);
        e0_2 requestBody = e0_2.c(y_2.d("image/*"), file);
        z_2.b_2 part = null;
        try {
            // If encoding the name throws, part stays null and the unencoded file name is used
            // below. So a part is returned either way.
            part = z_2.b_2.b(name, URLEncoder.encode(file.getName(), "UTF-8"), requestBody);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        if (part != null) {
            return part;
        }
        return z_2.b_2.b(name, file.getName(), requestBody);
    }

    private void openImagePicker() {
        Intent intent = new Intent("android.intent.action.GET_CONTENT");
        intent.setType("image/*");
        intent.addCategory("android.intent.category.OPENABLE");
        startActivityForResult(intent, pickImageRequestCode);
    }

    /**
     * Only the first selected URI is sent. With no network, only a toast is shown: the loader
     * stays up and no navigation happens.
     */
    private void sendSegmentationRequest() {
        if (CalloutState.isNetworkAvailable(this)) {
            List<z_2.b_2> parts = new ArrayList<>();
            ArrayList<Uri> uris = selectedUris;
            // Returning here sends nothing and leaves the loader visible, with no later
            // navigation.
            if (uris == null || EraseActivity.savedImageUri == null) {
                return;
            }
            parts.add(createImagePart("image0", uris.get(0)));
            e0_2 apiVersionBody = createTextPart("2.0");
            e0_2 qualityBody = createTextPart("100");
            e0_2 styleBody = createTextPart("cartoon");
            e0_2 sizeBody = createTextPart("28");
            e0_2 keyBody = createTextPart(secretKey);
            a0_2.b_2 builder = new a0_2.b_2();
            TimeUnit timeUnit = TimeUnit.SECONDS;
            a0_2 client = builder.b(15L, timeUnit).c(10L, timeUnit).a();

            // The base URL comes from preferences under "background_remove"; whatever is stored
            // there decides the endpoint.
            String baseUrl = preferenceStore.getUrl("background_remove");
            new mf.y_2.b_2()
                    .b(baseUrl)
                    .f(client)
                    .a(nf.a_2.f())
                    .d()
                    .c(ApiService.class)
                    .removeBackground(keyBody, apiVersionBody, qualityBody, styleBody, sizeBody, parts)
                    .F(new mf.d_2<g0_2>() {
                        // Called with a Throwable. It clears sourceBitmap so EraseActivity gets
                        // 502 with no stale image.
                        @Override
                        public void a(mf.b_2<g0_2> call, Throwable throwable) {
                            EraseActivity.sourceBitmap = null;
                            Intent intent = new Intent(HumanSegmentation.this, EraseActivity.class);
                            intent.putExtra("Request", 502);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                            finish();
                        }

                        @Override
                        public void b(mf.b_2<g0_2> call, x_2<g0_2> response) {
                            if (response.d()) {
                                Bitmap segmentedBitmap = BitmapFactory.decodeStream(response.a().e());
                                processedBitmap = segmentedBitmap;
                                // Scale one pixel larger, then draw an exact-size copy over it
                                Bitmap tempBitmap = Bitmap.createScaledBitmap(segmentedBitmap, EraseActivity.lastImageWidth + 1, EraseActivity.lastImageHeight + 1, true);
                                Bitmap scaledBitmap = Bitmap.createScaledBitmap(tempBitmap, EraseActivity.lastImageWidth, EraseActivity.lastImageHeight, true);

                                // The result takes tempBitmap's size. For an 800x600 last image,
                                // the result is 801x601, with the exact 800x600 copy drawn at the
                                // top-left over the larger one.
                                processedBitmap = overlayBitmap(tempBitmap, scaledBitmap, PorterDuff.Mode.SRC_OVER);

                                // EraseActivity gets a mutable ARGB_8888 copy, so its edits do not
                                // alter processedBitmap.
                                EraseActivity.sourceBitmap = processedBitmap.copy(Bitmap.Config.ARGB_8888, true);
                                // This flag is cleared only on this success path; both failure
                                // paths leave it as it was.
                                EraseActivity.useHumanSegmentation = false;
                                Intent intent = new Intent(HumanSegmentation.this, EraseActivity.class);
                                intent.putExtra("Request", 501);
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(intent);
                                finish();
                            } else {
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
            Toast.makeText(this, "internet_connection_not_available", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The output always has the base bitmap's size and ARGB_8888 config. The overlay is drawn at
     * the origin with blendMode, and any part beyond the base is clipped.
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
        // Window features must be requested before setContentView, or the framework throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_human_segmentation);
        loadingDialog = DialogHelper.createLoadingDialog(this, "Loading...");
        loadingDialog.show();
        apiPreferences = getSharedPreferences("MainSharedPrefsForApiData", 0);
        preferenceStore = new PrefsHelper(this);
        secretStore = new PrefsHelper(this);
        // The key is read here, before the delayed setup, so it is set when the request parts are
        // built.
        secretKey = secretStore.getSecret("secretkey");
        // The loader stays for a fixed 2000 ms regardless of any work, then setup and the request
        // begin.
        new Handler().postDelayed(new Runnable() {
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
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only request code 1 is handled here. The picker opens only if the first result is
        // granted; other codes go to the superclass.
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
     * This needs the content view set. If there is no saved URI, it backs out instead of sending
     * anything.
     */
    public void setupProcessingView() {
        includedLayout = this.findViewById(R.id.incLayout);
        includedLayout.setVisibility(View.VISIBLE);
        enhancedImageView = includedLayout.findViewById(R.id.imageView10_enh);
        enhancedImageView.setImageBitmap(EraseActivity.workingBitmap);
        gifLoaderView = includedLayout.findViewById(R.id.gif_loader_enh);
        gifLoaderView.setVisibility(View.VISIBLE);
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
