/*
 * Sells a single one-time ad-free product through the Play Billing Library and records the result
 * locally. On creation the billing client is built and connected to fetch the product's formatted
 * price, which is cached in "PricePrefs" and shown once a 2-second delay reveals the layout. The
 * buy and restore buttons both open a new connection that queries the product, launches the
 * purchase flow and then queries owned purchases. Every purchase, whether from the flow's update
 * listener or the owned-purchases query, goes through handlePurchase, which updates the lock
 * preference, logs a purchase event once, acknowledges it and may navigate. Where the cross
 * button, back and a completed purchase lead depends on the "classname" and "NoAddFound" intent
 * extras.
 */
package com.dormemex.comics.collage.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PendingPurchasesParams;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchasesParams;
import com.dormemex.cartooncomic.stripmaker.R;
import com.dormemex.cartooncomic.stripmaker.WaitDialogue_x;
import com.dormemex.cartooncomic.stripmaker.activity.HomePageActivity;
import com.dormemex.cartooncomic.stripmaker.activity.Splash_Activity;
import com.dormemex.cartooncomic.stripmaker.activity.StoryNewActivity;
import com.dormemex.cartooncomic.stripmaker.constant.RetrofitInstance;
import com.dormemex.cartooncomic.stripmaker.model.SingleComicsModel;
import com.dormemex.cartooncomic.stripmaker.utils.Sharedpreference;
import com.google.common.collect.ImmutableList;
import com.google.firebase.analytics.FirebaseAnalytics;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class InAppMainActivity extends AppCompatActivity {

    /**
     * Static, so the last price fetched by priceListener is visible to other classes; it is also
     * persisted in pricePrefs.
     */
    public static String inAppPrice;
    private VideoView videoView;
    TextView priceText;
    FirebaseAnalytics analytics;
    ConstraintLayout rootLayout;
    Dialog loadingDialog;
    BillingResult billingResult;
    BillingClient billingClient;
    Sharedpreference lockPrefs;
    ConstraintLayout crossButton;
    TextView restoreButton;
    TextView buyLayout;
    /**
     * Value of the "classname" extra; "AdsActivity" changes where back, cross, an owned item and a
     * first purchase navigate.
     */
    String launchClass = "";
    SharedPreferences pricePrefs;
    /**
     * Read from the default preferences key "isFirstTime" (default true) so the purchase analytics
     * event is logged only once.
     */
    Boolean firstTime;
    /**
     * Value of the "NoAddFound" extra; "LoadFail" sends back and cross to StoryNewActivity.
     */
    String noAdReason = "";

    /**
     * Refreshes Splash_Activity's static comic list over Retrofit when a network is connected and
     * the list is already non-null; request failures are ignored, and when offline a
     * non-cancelable alert is shown instead.
     */
    private void fetchSplashData(){
        if (isNetworkAvailable(this)) {
            if (Splash_Activity.singlecomicArrayList != null) {
                RetrofitInstance.getService(RetrofitInstance.GODADDY_BASE_URL).getSingleComicData().enqueue(new Callback<SingleComicsModel>() {

                    @Override
                    public void onResponse(Call<SingleComicsModel> call, Response<SingleComicsModel> response) {
                        SingleComicsModel body = response.body();
                        if (body != null) {
                            // The callback is asynchronous, so the list may be replaced after this
                            // activity has finished; a null body leaves it unchanged.
                            Splash_Activity.singlecomicArrayList = body.getComicArray();
                        }
                    }

                    @Override
                    public void onFailure(Call<SingleComicsModel> call, Throwable throwable) {
                    }
                });
            }
        }
        else {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setIcon(android.R.drawable.ic_dialog_alert);
            builder.setTitle("Connection");
            builder.setCancelable(false);
            builder.setMessage("No Internet Connection," + "check your internet connection!");
            builder.setPositiveButton("Ok", null);
            builder.show();
        }
    }

    /**
     * True only when an active network exists and reports itself connected; no active network
     * gives false.
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = manager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

    /**
     * Receives the owned-purchases query made in launchBillingFlow. OK hands each purchase to
     * handlePurchase, and a null or empty list does nothing. USER_CANCELED closes the screen.
     * ITEM_ALREADY_OWNED opens HomePageActivity when launched from AdsActivity, then closes.
     */
    PurchasesResponseListener purchasesResponseListener = (billingResult, purchases) -> {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            if (purchases != null){
                for (Purchase purchase : purchases) {
                    handlePurchase(purchase);
                }
            }
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
            // Handle an error caused by a user cancelling the purchase flow.
            finish();
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
            if (launchClass.equals("AdsActivity")) {
                startActivity(new Intent(InAppMainActivity.this, HomePageActivity.class));
            }
            finish();
        }
    };

    /**
     * Registered on the client in setupBillingClient and called by the library when the purchase
     * flow ends; only OK with a non-null list is handled, so other response codes are dropped
     * here.
     */
    PurchasesUpdatedListener purchase = (billingResult, purchases) -> {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && purchases != null) {
            for (Purchase purchase : purchases) {
                handlePurchase(purchase);
            }
        }
    };

    /**
     * Used by queryAdFreeDetails: the first returned product starts the purchase flow; an error or
     * empty result sets the price label to "N.A.".
     */
    ProductDetailsResponseListener listener = (billingResult, list) -> {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && list != null && !list.getProductDetailsList().isEmpty()) {
            ProductDetails productDetails = list.getProductDetailsList().get(0);
            launchBillingFlow(productDetails);
        } else {
            priceText.setText("N.A.");
        }
    };

    /**
     * Used by queryAdFreePrice: stores the one-time offer's formatted price in the static field
     * and in pricePrefs, where inAppPriceBool marks the cached string as present; onCreate's
     * delayed task and handlePurchase read both keys.
     */
    ProductDetailsResponseListener priceListener = (billingResult, list) -> {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && list != null && !list.getProductDetailsList().isEmpty()) {
            ProductDetails productDetails = list.getProductDetailsList().get(0);
            inAppPrice = productDetails.getOneTimePurchaseOfferDetails().getFormattedPrice();
            if (inAppPrice != null) {
                SharedPreferences.Editor editor = pricePrefs.edit();
                editor.putString("inAppPriceString", inAppPrice);
                editor.putBoolean("inAppPriceBool", true);
                editor.apply();
            }
        } else {
            priceText.setText("N.A.");
        }
    };

    /**
     * Wraps the single product in a one-item list and starts the flow. An OK result means the
     * purchase screen opened, not that payment finished, so owned INAPP purchases are then queried
     * and routed through purchasesResponseListener.
     */
    void launchBillingFlow(ProductDetails  productDetails) {
        BillingFlowParams.ProductDetailsParams.Builder builder = BillingFlowParams.ProductDetailsParams.newBuilder();
        builder.setProductDetails(productDetails);

        ImmutableList<BillingFlowParams.ProductDetailsParams> prodList = ImmutableList.of(builder.build());

        // Launch the billing flow
        BillingFlowParams.Builder billingBuilder = BillingFlowParams.newBuilder();
        billingBuilder.setProductDetailsParamsList(prodList);
        BillingFlowParams billingFlowParams = billingBuilder.build();

        // Stored in the field, which shadows nothing here, since the lambdas use their own
        // parameters.
        billingResult = billingClient.launchBillingFlow(this, billingFlowParams);
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            BillingClient client = billingClient;
            QueryPurchasesParams.Builder builder1 = QueryPurchasesParams.newBuilder();
            builder1.setProductType(BillingClient.ProductType.INAPP);
            client.queryPurchasesAsync(builder1.build(), purchasesResponseListener);
        } else {
            Toast.makeText(this, "Hello", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Pending one-time purchases are enabled so PENDING states reach handlePurchase; the listener
     * must be set before build(), and the first connection only fetches the price.
     */
    public void setupBillingClient() {
        BillingClient.Builder builder = BillingClient.newBuilder(this);
        builder.enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build());
        builder.setListener(purchase);
        billingClient = builder.build();
        startBillingConnectionForPrice();
    }

    @SuppressLint("SetTextI18n")
    void queryAdFreeDetails() {
        QueryProductDetailsParams.Product.Builder builder = QueryProductDetailsParams.Product.newBuilder();
        builder.setProductId("adfree_in_app_cartooncomicstripmaker");
        builder.setProductType(BillingClient.ProductType.INAPP);

        ImmutableList<QueryProductDetailsParams.Product> paramProducts = ImmutableList.of(builder.build());
        QueryProductDetailsParams.Builder adBuilder = QueryProductDetailsParams.newBuilder();
        adBuilder.setProductList(paramProducts);

        QueryProductDetailsParams queryProd = adBuilder.build();

        billingClient.queryProductDetailsAsync(queryProd, listener);
    }

    public void queryAdFreePrice() {
        QueryProductDetailsParams.Product.Builder builder = QueryProductDetailsParams.Product.newBuilder();
        builder.setProductId("adfree_in_app_cartooncomicstripmaker");
        builder.setProductType(BillingClient.ProductType.INAPP);

        ImmutableList<QueryProductDetailsParams.Product> paramProducts = ImmutableList.of(builder.build());
        QueryProductDetailsParams.Builder adBuilder = QueryProductDetailsParams.newBuilder();
        adBuilder.setProductList(paramProducts);

        QueryProductDetailsParams queryProd = adBuilder.build();

        billingClient.queryProductDetailsAsync(queryProd, priceListener);
    }
    /**
     * Each buy or restore tap calls startConnection again; OK leads to the product query and the
     * flow, and a disconnect reconnects by calling itself with no retry limit.
     */
    void startBillingConnection() {
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    queryAdFreeDetails();
                }
            }
            @Override
            public void onBillingServiceDisconnected() {
                startBillingConnection();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // When opened from AdsActivity or after an ad load failure, back goes to StoryNewActivity
        // instead of the previous screen.
        if (launchClass.equals("AdsActivity") || noAdReason.equals("LoadFail")) {
            startActivity(new Intent(InAppMainActivity.this, StoryNewActivity.class));
            finish();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title feature must be requested before setContentView, which is why both window
        // calls come first.
        getWindow()
                .setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.in_app_screen);

        if (getIntent().hasExtra("classname")) {
            launchClass = getIntent().getStringExtra("classname");
        }

        if (getIntent().hasExtra("NoAddFound")) {
            noAdReason = getIntent().getStringExtra("NoAddFound");
        }

        pricePrefs = getSharedPreferences("PricePrefs", MODE_PRIVATE);
        lockPrefs = new Sharedpreference(this);
        rootLayout = findViewById(R.id.rootParent);
        // Dismissed right after the video starts, so the dialog covers only this synchronous
        // setup.
        loadingDialog = WaitDialogue_x.show(this, "Loading...");
        videoView = findViewById(R.id.videoView2);
        // Builds an android.resource URI from the package name and raw resource id; looping is set
        // once the player is prepared.
        Uri video = Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.comic_video_in_app);
        videoView.setVideoURI(video);
        videoView.start();
        loadingDialog.dismiss();
        videoView.setOnPreparedListener(mp -> mp.setLooping(true));

        analytics = FirebaseAnalytics.getInstance(this);

        priceText = findViewById(R.id.textView10);
        crossButton = findViewById(R.id.cross_btn_enh);
        buyLayout = findViewById(R.id.constraintLayout3);
        restoreButton = findViewById(R.id.restorePurchaseTxt);

        // Called after priceText is found, because the price listeners may write to it.
        setupBillingClient();
        // Same routing as onBackPressed; the else branch calls onBackPressed, which then falls
        // through to the default behaviour.
        crossButton.setOnClickListener(v -> {
            if (launchClass.equals("AdsActivity") || noAdReason.equals("LoadFail")) {
                startActivity(new Intent(InAppMainActivity.this, StoryNewActivity.class));
                finish();
            } else {
                onBackPressed();
            }
        });

        // Restore and buy run the same path; an owned product reaches handlePurchase through the
        // owned-purchases query once the flow launch returns OK.
        restoreButton.setOnClickListener(v -> startBillingConnection());

        buyLayout.setOnClickListener(v -> startBillingConnection());

        // After 2000 ms the root layout is shown and the cached price is applied only if both the
        // flag and the string exist, otherwise the label keeps its current text.
        new Handler().postDelayed(() -> {
            rootLayout.setVisibility(View.VISIBLE);
            if (pricePrefs.getBoolean("inAppPriceBool", false) && pricePrefs.getString("inAppPriceString", null) != null) {
                priceText.setText(pricePrefs.getString("inAppPriceString", "N.A."));
            }
        }, 2000);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Restarts the video when returning to the screen.
        videoView.start();
    }

    /**
     * Connects for the price only; OK triggers queryAdFreePrice and a disconnect reconnects
     * recursively.
     */
    public void startBillingConnectionForPrice() {
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    queryAdFreePrice();
                }
            }
            @Override
            public void onBillingServiceDisconnected() {
                startBillingConnectionForPrice();
            }
        });
    }

    /**
     * PURCHASED stores the acknowledged flag, logs the first purchase and acknowledges if needed;
     * PENDING and every other state store false and show a toast.
     */
    void handlePurchase(Purchase purchase) {
        Boolean acknlg = purchase.isAcknowledged();
        int state = purchase.getPurchaseState();
        if (state == Purchase.PurchaseState.PURCHASED) {
            // Passes isAcknowledged, so an unacknowledged purchase stores false until a later call
            // sees it acknowledged.
            lockPrefs.checkInAppPurchage("global_billing_lock_bool", acknlg);
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
            SharedPreferences.Editor editor = prefs.edit();
            firstTime = prefs.getBoolean("isFirstTime", true);

            // Runs only while isFirstTime is unset or true and a price string has been cached by
            // priceListener.
            if (firstTime && pricePrefs.getBoolean("inAppPriceBool", false) && pricePrefs.getString("inAppPriceString", null) != null) {
                double amt = 0;
                String price = pricePrefs.getString("inAppPriceString", "0");
                try {
                    // Keep only digits and the decimal point of the formatted price
                    String uprice = price.replaceAll("[^\\d.]", "");
                    // For example "US$4.99" becomes "4.99" and parses to 4.99; if no digits
                    // remain, the empty string throws, the exception is caught and amt stays 0.
                    amt = Double.parseDouble(uprice);
                } catch (Exception ex) {
                    System.out.println("Exception---------------> " + ex);
                }
                String pid = purchase.getOrderId();
                Bundle itemBundle = new Bundle();
                itemBundle.putString(FirebaseAnalytics.Param.ITEM_ID, pid);
                itemBundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "DormemexCartoonComicStrip");
                itemBundle.putString(FirebaseAnalytics.Param.CURRENCY, "USD");
                itemBundle.putDouble(FirebaseAnalytics.Param.VALUE, amt);
                analytics.logEvent(FirebaseAnalytics.Event.PURCHASE, itemBundle);

                // commit writes synchronously, so isFirstTime is false before navigation and the
                // event is not logged again.
                editor.putBoolean("isFirstTime", false);
                editor.commit();
                fetchSplashData();
                if (launchClass.equals("AdsActivity")) {
                    startActivity(new Intent(InAppMainActivity.this, StoryNewActivity.class));
                }
                // finish does not end this method, so the acknowledgement below still runs.
                finish();
            }
            // Only purchases not yet acknowledged are acknowledged; the outcome is shown only as a
            // toast.
            if (!acknlg) {
                AcknowledgePurchaseParams.Builder builder =
                        AcknowledgePurchaseParams.newBuilder();
                builder.setPurchaseToken(purchase.getPurchaseToken());
                AcknowledgePurchaseParams acknlgPuchaseParams = builder.build();
                AcknowledgePurchaseResponseListener ackPurchase = billingResult -> {
                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                        Toast.makeText(InAppMainActivity.this, "Purchase Acknowledged..", Toast.LENGTH_SHORT).show();

                    } else {
                        Toast.makeText(InAppMainActivity.this, "Purchase is not Acknowledged..", Toast.LENGTH_SHORT).show();
                    }
                };
                billingClient.acknowledgePurchase(acknlgPuchaseParams, ackPurchase);
            }
        } else if (state == Purchase.PurchaseState.PENDING) {
            // A pending purchase keeps the lock flag false until a later update reports it as
            // PURCHASED.
            lockPrefs.checkInAppPurchage("global_billing_lock_bool", false);
            Toast.makeText(this, "Purchase Pending...", Toast.LENGTH_SHORT).show();
        } else {
            lockPrefs.checkInAppPurchage("global_billing_lock_bool", false);
            if (state == Purchase.PurchaseState.UNSPECIFIED_STATE) {
                Toast.makeText(this, "Purchase Unspecified...", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(this, "Purchase Failed...", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
