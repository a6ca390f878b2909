/*
 * Shows a paywall for one one-time in-app product, with a looping raw-resource video, a price
 * line, a struck-through price and buttons that start a Play Billing purchase. On creation the
 * billing client connects and queries the product's formatted price, then stores it in
 * "PricePrefs". Two seconds later a delayed task reads that stored value into the price views. A
 * buy tap reconnects, queries the same product, launches the billing flow and then queries owned
 * purchases. Each purchase, from that query or from the client's purchase listener, goes through
 * processPurchase, which sets paid or free state, logs analytics once and acknowledges the
 * purchase.
 */
package com.dormemex.cartooncomic.stripmaker.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PendingPurchasesParams;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchasesParams;
import com.dormemex.cartooncomic.stripmaker.R;
import com.dormemex.cartooncomic.stripmaker.constant.RetrofitInstance;
import com.dormemex.cartooncomic.stripmaker.model.SingleComicsModel;
import com.dormemex.cartooncomic.stripmaker.utils.AppDetails;
import com.dormemex.cartooncomic.stripmaker.utils.Sharedpreference;
import com.google.common.collect.ImmutableList;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class InAppActivityNew extends AppCompatActivity {
    SharedPreferences prefs;

    /**
     * Static, so the last formatted price fetched by handlePriceDetails can be read outside this
     * activity; it stays null until a product query returns a non-null price.
     */
    public static String price;

    TextView priceView, strikePriceView, purchaseLabel;
    ImageView closeButton;
    VideoView videoView;
    TextView buyButton, privacyPolicyButton;
    Sharedpreference appPrefs;
    /**
     * Built once in initBillingClient; startPurchase calls startConnection again on this same
     * instance before each purchase attempt.
     */
    BillingClient billingClient;
    /**
     * Holds the result of the most recent launchBillingFlow call.
     */
    BillingResult billingResult;
    FirebaseAnalytics firebaseAnalytics;
    /**
     * Read from the default preferences in processPurchase; it is true until the first logged
     * purchase writes "isFirstTime" as false.
     */
    Boolean firstTime;

    /**
     * Sets up prefs, appPrefs and analytics, then fills the price views from "PricePrefs" after
     * 2000 ms; onCreate calls it before initBillingClient, so prefs exists before
     * handlePriceDetails writes to it.
     */
    public void setupPriceDisplay() {
        prefs = getSharedPreferences("PricePrefs", Context.MODE_PRIVATE);
        appPrefs = new Sharedpreference(this);
        firebaseAnalytics = FirebaseAnalytics.getInstance(this);

        // If the price query has not stored a value within the delay, the value from an earlier
        // run is shown, or with none the views keep their layout text.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Both keys must be present; handlePriceDetails writes the flag only together with
                // the string.
                if (prefs.getBoolean("inAppPriceBool", false) != false
                        && prefs.getString("inAppPriceString", null) != null) {
                    String priceString = prefs.getString("inAppPriceString", "N.A.");
                    priceView.setText("Perpetual for " + priceString + "/-");

                    if (priceString != null) {
                        // Struck-through reference price at twice the stored price
                        String imgValue = priceString;
                        // Keeps only digits and dots, e.g. "$4.99" becomes "4.99", which is
                        // doubled to 9.98 and shown as "9.98"; "1,299.00" becomes "1299.00". A
                        // string with no digits leaves "" and parseDouble throws
                        // NumberFormatException.
                        String numericString = imgValue.replaceAll("[^0-9.]", "");
                        double amount = Double.parseDouble(numericString);
                        double strikePrice = amount * 2;
                        NumberFormat formatter = new DecimalFormat("0.00");
                        strikePriceView.setText(formatter.format(strikePrice));
                        strikePriceView.setPaintFlags(strikePriceView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    }
                }
            }
        }, 2000);
    }

    /**
     * One-time pending purchases are enabled, and purchases reported by the client's listener go
     * to handleExistingPurchases.
     */
    public void initBillingClient() {
        billingClient = BillingClient.newBuilder(this).enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
                .setListener((result, list) -> handleExistingPurchases(result, list))
                .build();
        connectAndQueryPrice();
    }

    /**
     * On response code 0 (OK) it queries the price; on disconnect it calls itself again, with no
     * delay or retry limit.
     */
    public void connectAndQueryPrice() {
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                if (billingResult.getResponseCode() == 0) {
                    queryAdFreePrice();
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
                connectAndQueryPrice();
            }
        });
    }

    /**
     * The buy button and the purchase label both start the same purchase flow. setupPriceDisplay
     * runs before initBillingClient so the preference fields exist before any billing callback
     * uses them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_inapp);
        videoView = findViewById(R.id.videoView);
        priceView = findViewById(R.id.price);
        strikePriceView = findViewById(R.id.before_price);
        purchaseLabel = findViewById(R.id.nextButton);
        buyButton = findViewById(R.id.gototransaction);
        privacyPolicyButton = findViewById(R.id.privacy_policy);

        closeButton = findViewById(R.id.diss_db);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        privacyPolicyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://privacy-policy.example/"));
                startActivity(intent);
            }
        });
        buyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startPurchase();
            }
        });

        purchaseLabel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startPurchase();
            }
        });

        setupPriceDisplay();
        initBillingClient();

        videoView.setOnPreparedListener(mp -> adjustVideoAspect(mp));
        Uri videoUri = Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.make_comic);
        videoView.setVideoURI(videoUri);
        // VideoView keeps only the last prepared listener, so on prepare this one fits the video
        // to the parent and makes it loop.
        videoView.setOnPreparedListener(mp -> {
            adjustVideoAspect(mp);
            setVideoLooping(mp);
        });
        // Null removes the playback controls, so the video plays without overlay controls.
        videoView.setMediaController(null);
    }

    /**
     * Fits the video inside parent_layout by filling whichever dimension limits it. For a
     * 1920x1080 video (1.78) in a 1080x2000 parent (0.54), the video is wider, so width is 1080
     * and height is 1080 / 1.78 = 607.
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

    private static void setVideoLooping(MediaPlayer mediaPlayer) {
        mediaPlayer.setLooping(true);
    }

    /**
     * Listener path for purchase updates. Non-OK results and null lists are ignored here, while
     * onPurchasesUpdated closes the screen on cancel or already-owned.
     */
    private void handleExistingPurchases(BillingResult billingResult, List<Purchase> purchases) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && purchases != null) {
            for (Purchase purchase : purchases) {
                processPurchase(purchase);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Restarts playback each time the activity returns to the foreground.
        videoView.start();
    }

    /**
     * Opens a connection on the shared client before each attempt and fetches product details only
     * on OK; a disconnect reruns the whole method.
     */
    void startPurchase() {
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    queryAdFreeDetailsForPurchase();
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
                startPurchase();
            }
        });
    }

    /**
     * Sends the same single-product query as queryAdFreePrice, but its result launches the billing
     * flow instead of storing the price.
     */
    void queryAdFreeDetailsForPurchase() {
        ImmutableList<QueryProductDetailsParams.Product> productList = ImmutableList.of(
                QueryProductDetailsParams.Product.newBuilder()
                        .setProductId("adfree_in_app_cartooncomicstripmaker")
                        .setProductType("inapp")
                        .build()
        );
        QueryProductDetailsParams queryProductDetailsParams =
                QueryProductDetailsParams.newBuilder()
                        .setProductList(productList)
                        .build();

        // Use the same billingClient instance to query product details
        billingClient.queryProductDetailsAsync(queryProductDetailsParams,
                (result, list) -> handlePurchaseDetails(result, list.getProductDetailsList()));
    }

    /**
     * Launches the flow with the first returned product; a failed result, a null list or an empty
     * list shows "N.A." in the price view instead.
     */
    private void handlePurchaseDetails(BillingResult billingResult,
                                       List<ProductDetails>
                                               productDetailsList) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK &&
                productDetailsList != null) {
            if (!productDetailsList.isEmpty()) {
                launchBillingFlow(productDetailsList.get(0));
            } else {
                priceView.setText("N.A.");
            }
        } else {
            priceView.setText("N.A.");
        }
    }

    /**
     * An OK result only means the purchase sheet started. The owned-purchase query runs at once,
     * so it reports purchases owned at that moment, and the outcome of this flow arrives through
     * the listener set in initBillingClient.
     */
    void launchBillingFlow(ProductDetails product) {
        ImmutableList<BillingFlowParams.ProductDetailsParams> productDetailsParamsList =
                ImmutableList.of(
                        BillingFlowParams.ProductDetailsParams.newBuilder()
                                .setProductDetails(product)
                                .build()
                );

        BillingFlowParams billingFlowParams =
                BillingFlowParams.newBuilder()
                        .setProductDetailsParamsList(productDetailsParamsList)
                        .build();

        billingResult = billingClient.launchBillingFlow(this, billingFlowParams);

        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {

            QueryPurchasesParams queryPurchasesParams =
                    QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.INAPP).build();

            billingClient.queryPurchasesAsync(queryPurchasesParams,
                    (result, list) -> onPurchasesUpdated(result, list));

        } else {
            Toast.makeText(InAppActivityNew.this, "Hello", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * OK with a list processes each purchase; USER_CANCELED or ITEM_ALREADY_OWNED closes the
     * screen; any other code does nothing.
     */
    private void onPurchasesUpdated(BillingResult billingResult,
                                    List<Purchase> purchases) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK
                && purchases != null) {
            for (Purchase purchase : purchases) {
                processPurchase(purchase);
            }
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
            finish();
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
            finish();
        }
    }

    /**
     * PURCHASED passes the acknowledgement state under the billing lock key, marks the user paid,
     * logs analytics once and acknowledges the purchase if needed; every other state marks the
     * user free with the lock set false.
     */
    void processPurchase(Purchase purchase) {
        int purchaseState = purchase.getPurchaseState();
        Boolean bool = purchase.isAcknowledged();

        if (purchaseState == Purchase.PurchaseState.PURCHASED) {

            // Passes the purchase's acknowledgement state rather than a fixed true, so a purchase
            // not yet acknowledged is passed as false.
            appPrefs.checkInAppPurchage("global_billing_lock_bool", bool);

            // This local shadows the field: it reads the default preferences for the first-time
            // flag, while this.prefs below is "PricePrefs".
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
            SharedPreferences.Editor editor = prefs.edit();

            AppDetails.setIsPaidUser("Paid");
            firstTime = prefs.getBoolean("isFirstTime", true);
            if (firstTime) {
                // The event is logged only when a price is stored; without one, isFirstTime stays
                // true and a later call can still log it.
                if (this.prefs.getBoolean("inAppPriceBool", false) != false && this.prefs.getString("inAppPriceString", null) != null) {
                    String priceString = this.prefs.getString("inAppPriceString", "0");
                    double price = 0.0;
                    try {
                        // e.g. "$4.99" gives 4.99; if parsing fails, price stays 0.0 and the event
                        // is still logged.
                        price = Double.parseDouble(priceString.replaceAll("[^\\d.]", ""));
                    } catch (Exception e) {
                        System.out.println("Exception---------------> " + e);
                    }


                    String itemId = purchase.getOrderId();
                    Bundle params = new Bundle();
                    params.putString(FirebaseAnalytics.Param.ITEM_ID, itemId);
                    params.putString(FirebaseAnalytics.Param.ITEM_NAME, "ExampleCartoonComicStrip");
                    params.putString(FirebaseAnalytics.Param.CURRENCY, "USD");
                    params.putDouble(FirebaseAnalytics.Param.VALUE, price);
                    firebaseAnalytics.logEvent("purchase", params);
                    editor.putBoolean("isFirstTime", false);
                    // commit writes synchronously, so the flag is saved before finish and the
                    // network refresh run.
                    editor.commit();

                    checkInternetAndRefresh();

                    // finish does not end this method; the acknowledgement below still runs.
                    finish();
                }
            }
            // Play Billing refunds purchases left unacknowledged, so each unacknowledged one is
            // acknowledged here using its token.
            if (!purchase.isAcknowledged()) {
                AcknowledgePurchaseParams acknowledgePurchaseParams =
                        AcknowledgePurchaseParams.newBuilder()
                                .setPurchaseToken(purchase.getPurchaseToken())
                                .build();

                billingClient.acknowledgePurchase(acknowledgePurchaseParams,
                        new AcknowledgePurchaseResponseListener() {
                            @Override
                            public void onAcknowledgePurchaseResponse(BillingResult billingResult) {

                                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                                    finish();
                                    Toast.makeText(InAppActivityNew.this,
                                            "Purchase Acknowledged..",
                                            Toast.LENGTH_SHORT).show();
                                } else {
                                    Toast.makeText(InAppActivityNew.this,
                                            "Purchase is not Acknowledged..",
                                            Toast.LENGTH_SHORT).show();
                                }
                            }
                        });

            }
        } else if (purchaseState == Purchase.PurchaseState.PENDING) {
            // A pending purchase is not yet paid, so the user stays free until a later update
            // reports PURCHASED.
            AppDetails.setIsPaidUser("Free");
            appPrefs.checkInAppPurchage("global_billing_lock_bool", Boolean.FALSE);
            Toast.makeText(this, "Purchase Pending...", Toast.LENGTH_SHORT).show();
        } else if (purchaseState == Purchase.PurchaseState.UNSPECIFIED_STATE) {
            AppDetails.setIsPaidUser("Free");
            appPrefs.checkInAppPurchage("global_billing_lock_bool", Boolean.FALSE);
            Toast.makeText(this, "Purchase Unspecified...", Toast.LENGTH_SHORT).show();
        } else {
            AppDetails.setIsPaidUser("Free");
            appPrefs.checkInAppPurchage("global_billing_lock_bool", Boolean.FALSE);
            Toast.makeText(this, "Purchase Failed...", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Queries the same product ID as the purchase path; the result only stores the price for
     * setupPriceDisplay.
     */
    public void queryAdFreePrice() {
        ImmutableList<QueryProductDetailsParams.Product> productList = ImmutableList.of(
                QueryProductDetailsParams.Product.newBuilder()
                        .setProductId("adfree_in_app_cartooncomicstripmaker")
                        .setProductType("inapp")
                        .build()
        );
        QueryProductDetailsParams queryProductDetailsParams =
                QueryProductDetailsParams.newBuilder()
                        .setProductList(productList)
                        .build();

        billingClient.queryProductDetailsAsync(queryProductDetailsParams,
                (result, list) -> handlePriceDetails(result, list.getProductDetailsList()));
    }

    /**
     * Stores the formatted price, e.g. "$4.99", with its flag in "PricePrefs" but leaves the views
     * alone, so a price that arrives after the two-second read shows the next time the screen
     * opens.
     */
    private void handlePriceDetails(BillingResult billingResult,
                                    List<ProductDetails>
                                            productDetailsList) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK &&
                productDetailsList != null) {
            if (!productDetailsList.isEmpty()) {
                ProductDetails productDetails = productDetailsList.get(0);
                price = productDetails.getOneTimePurchaseOfferDetails().getFormattedPrice();
                if (price != null) {
                    SharedPreferences.Editor editor = this.prefs.edit();
                    editor.putString("inAppPriceString", price);
                    editor.putBoolean("inAppPriceBool", true);
                    editor.apply();
                }
            } else {
                priceView.setText("N.A.");
            }
        } else {
            priceView.setText("N.A.");
        }
    }

    /*-------------------------------------------------------------Internet Check-----------------------------------------------------------------------*/

    private void checkInternetAndRefresh() {
        // Refreshes Splash_Activity.singlecomicArrayList only when it is already non-null; a
        // failed call or a null body leaves it unchanged. When offline, it shows an alert that
        // cannot be cancelled.
        if (isNetworkAvailable(this)) {
            if (Splash_Activity.singlecomicArrayList != null) {
                RetrofitInstance.getService(RetrofitInstance.GODADDY_BASE_URL).getSingleComicData().enqueue(new Callback<SingleComicsModel>() {
                    @Override
                    public void onFailure(Call<SingleComicsModel> call, Throwable t) {
                    }

                    @Override
                    public void onResponse(Call<SingleComicsModel> call, Response<SingleComicsModel> r) {
                        SingleComicsModel jsonResponse = r.body();
                        if (jsonResponse != null) {
                            Splash_Activity.singlecomicArrayList = jsonResponse.getComicArray();
                        }
                    }
                });
            }
        } else {
            new AlertDialog.Builder(this)
                    .setIcon(android.R.drawable.ic_dialog_alert)
                    .setTitle("Connection")
                    .setCancelable(false)
                    .setMessage("No Internet Connection,check your internet connection!")
                    .setPositiveButton("Ok", null).show();
        }
    }

    /**
     * Returns true only when an active network exists and reports itself connected.
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return (networkInfo != null && networkInfo.isConnected());
    }
}
