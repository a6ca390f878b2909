/*
 * Shows a full-screen purchase screen for one one-time in-app product, with a looping video behind
 * a bottom panel of feature labels, a price card, a Continue button and a Restore Purchase link,
 * all built in code. On creation the views are built first. Then intent extras and preferences are
 * read, and a BillingClient is created and connected to fetch the formatted price, which is cached
 * in the "PricePrefs" preferences and copied to the price label after a delay. Continue and
 * Restore both reconnect the client, query the product again and launch the purchase flow.
 * Purchases arriving from the client listener or from the follow-up purchases query go through
 * handlePurchase, which stores the paid or free state, logs a first purchase to analytics,
 * acknowledges the purchase and closes the screen.
 */
package com.dormemex.cartooncomic.stripmaker.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.activity.EdgeToEdge;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.content.res.ResourcesCompat;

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
import com.dormemex.cartooncomic.stripmaker.SystemUIHelper;
import com.dormemex.cartooncomic.stripmaker.model.SingleComicsModel;
import com.dormemex.cartooncomic.stripmaker.utils.AppDetails;
import com.dormemex.cartooncomic.stripmaker.utils.Sharedpreference;
import com.google.common.collect.ImmutableList;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.oblalia.jsonfetchersdk.JsonFetcherSDK;
import com.oblalia.jsonfetchersdk.JsonResult;

import java.util.List;

/**
 * Activity whose whole layout is created by setDesignOfUI, with no XML layout; its fields keep the
 * views, the billing client and the preferences that the asynchronous billing callbacks need after
 * onCreate has returned.
 */
public class InAppPurchaseNew extends AppCompatActivity {
    /**
     * Full display size in pixels, read once in onCreate before setDesignOfUI uses the width for
     * the video; the prepare listener uses both values to fit the video.
     */
    int screenWidth, screenHeight;
    VideoView videoView;
    RelativeLayout rootLayout, relativeLayout;
    ImageView cancel_view;
    /**
     * One params object shared between setDesignOfUI, which sets the first width and the centering
     * rule, and the prepare listener, which later overwrites width and height with aspect-fitted
     * values.
     */
    RelativeLayout.LayoutParams videoparams;
    /**
     * The only billing client, built in setPriceText and reused by every connection, product
     * query, purchase flow, purchases query and acknowledgement below; it stays null until
     * setPriceText has run.
     */
    BillingClient billingClient;
    /**
     * Holds the "isFirstTime" value read from default shared preferences in handlePurchase; it
     * defaults to true when the key has never been written.
     */
    Boolean isFirstTime;
    /**
     * Scratch value reused in setDesignOfUI for every text size and card radius; it always holds
     * pixels from getDimension, so each use applies it as pixels.
     */
    float textSize;
    /**
     * Values of the "classname" and "NoAddFound" intent extras; both stay as empty strings when
     * the intent does not carry them.
     */
    String checkClass = "";
    String checkAddLoad = "";
    FirebaseAnalytics mFirebaseAnalytics;
    /**
     * Preferences file "PricePrefs", which caches the formatted price under "inAppPriceString"
     * with the flag "inAppPriceBool". showProductsForPrice writes it, and the delayed label update
     * and handlePurchase read it.
     */
    SharedPreferences inAppPricePref;
    /**
     * Result of the latest launchBillingFlow call; only its response code is checked, in
     * launchPurchaseFlow.
     */
    BillingResult billingResult;
    TextView restoreTxt, paynow, price_txt;
    Sharedpreference sharedpreference;

    /**
     * Last formatted price read from the product details in showProductsForPrice; being static, it
     * keeps its value after this activity closes.
     */
    public static String temp;

    /**
     * The order of steps matters. The screen size is needed by setDesignOfUI. The views must exist
     * before setdataForInAppPurchase schedules the price label update and before setClickListner
     * attaches listeners. setPriceText creates the billing client that both click handlers
     * reconnect.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Slides this screen up from the bottom while the previous screen stays; finish and
        // onBackPressed play the matching slide-out.
        overridePendingTransition(R.anim.slide_in_bottom, R.anim.slide_stay);
        EdgeToEdge.enable(this);
        // Taken from system resources once per onCreate; the video fitting below works from these
        // two numbers, not from the measured size of the root layout.
        screenWidth = Resources.getSystem().getDisplayMetrics().widthPixels;
        screenHeight = Resources.getSystem().getDisplayMetrics().heightPixels;
        setDesignOfUI();
        // The root is the RelativeLayout built above, so no layout resource is inflated.
        setContentView(rootLayout);
        setdataForInAppPurchase();
        setPriceText();
        setClickListner();
    }

    /**
     * Attaches the video prepare callback and the three tap handlers; it reads the view fields, so
     * it must run after setDesignOfUI.
     */
    public void setClickListner() {
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // Calculate aspect ratio
                float videoWidth = mp.getVideoWidth();
                float videoHeight = mp.getVideoHeight();
                // Width over height of the video; a video whose height reports zero gives an
                // infinite or NaN ratio, and the cast below then yields a zero or odd dimension.
                float aspectRatio = videoWidth / videoHeight;

                float screenAspectRatio = (float) screenWidth / screenHeight;

                // The video is compared with the screen by aspect ratio. Example: a 1080x1920
                // video (0.5625) on a 1080x2400 screen (0.45) is wider, so it takes the full width
                // of 1080 and a height of 1080 / 0.5625 = 1920. In the other branch, a 720x1600
                // video (0.45) on a 1080x1920 screen (0.5625) takes the full height of 1920 and a
                // width of 1920 * 0.45 = 864.
                if (aspectRatio > screenAspectRatio) {
                    // Video is wider than the screen, fit width
                    videoparams.height = (int) (screenWidth / aspectRatio);
                    videoparams.width = screenWidth;
                } else {
                    // Video is taller than the screen, fit height
                    videoparams.width = (int) (screenHeight * aspectRatio);
                    videoparams.height = screenHeight;
                }

                // Setting the same params object again requests a new layout with the fitted size;
                // the CENTER_IN_PARENT rule added in setDesignOfUI is kept, so the video stays
                // centred with bars around it.
                videoView.setLayoutParams(videoparams);

                // Looping is set on the MediaPlayer here because the player is only handed over
                // once it is prepared.
                mp.setLooping(true);
                videoView.start();
            }
        });


        // Restore takes the same path as Continue: establishConnection, then showProducts, then
        // launchPurchaseFlow. It therefore opens the purchase sheet, and already-owned purchases
        // are picked up by the purchases query made after the launch.
        restoreTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                establishConnection();
            }
        });

        cancel_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // finish is overridden below, so closing from here also plays the slide-out
                // animation.
                finish();
            }
        });

        paynow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                establishConnection();
            }
        });
    }

    /**
     * Copies the optional intent extras, opens the price cache, the preference wrapper and
     * analytics, and schedules a one-shot update of the price label.
     */
    public void setdataForInAppPurchase() {
        if (getIntent().hasExtra("classname")) {
            checkClass = getIntent().getStringExtra("classname");
        }
        if (getIntent().hasExtra("NoAddFound")) {
            checkAddLoad = getIntent().getStringExtra("NoAddFound");
        }

        // Opened here, before setPriceText starts the billing connection, because the price query
        // callback and handlePurchase both use this field.
        inAppPricePref = getSharedPreferences("PricePrefs", Context.MODE_PRIVATE);
        // Used by handlePurchase to store the billing lock flag; created before any billing
        // callback can arrive.
        sharedpreference = new Sharedpreference(InAppPurchaseNew.this);
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        // The no-argument Handler uses the looper of the calling thread, here the main thread, so
        // the runnable can touch the label. After 2000 ms it copies the cached price into the
        // label. If no price has been cached by then, the label keeps its dashed placeholder,
        // because nothing else writes a fetched price to it.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Both the flag and a non-null string are needed; a price cached during an earlier
                // visit also meets this, so it can be shown before the current query returns.
                if (inAppPricePref.getBoolean("inAppPriceBool", false)) {
                    if (inAppPricePref.getString("inAppPriceString", null) != null) {
                        // Example: a cached "$4.99" is shown as "$4.99/- ". The "N.A." default
                        // here cannot appear, because the null check above has already passed.
                        price_txt.setText(inAppPricePref.getString("inAppPriceString", "N.A.") + "/- ");
                    }
                }
            }
        }, 2000L);


    }

    /**
     * Builds the billing client with its purchase listener and then starts the price connection;
     * the label itself is written later, from the cache.
     */
    public void setPriceText() {

        // enableOneTimeProducts lets one-time purchases be delivered in the PENDING state, which
        // handlePurchase handles as not paid.
        PendingPurchasesParams pendingPurchasesParams = PendingPurchasesParams.newBuilder().enableOneTimeProducts().build();
        billingClient = BillingClient.newBuilder(InAppPurchaseNew.this)
                .enablePendingPurchases(pendingPurchasesParams)
                .setListener((billingResult, list) -> {
                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && list != null) {
                        for (Purchase purchase : list) {
                            handlePurchase(purchase);
                        }
                    }
                })
                .build();
        // Started right after build, so the price query begins while the screen is still
        // appearing; the delayed label update in setdataForInAppPurchase depends on this finishing
        // first.
        establishConnection_for_price();
    }

    /**
     * Maps one purchase's state to the shared lock flag and to AppDetails as "Paid" or "Free",
     * showing a toast for each outcome other than PURCHASED.
     */
    void handlePurchase(Purchase purchases) {
        // Acknowledgement state as delivered with this purchase object; the PURCHASED branch
        // stores it as the lock flag, and it is not read again after the acknowledgement below.
        Boolean ispurchase = purchases.isAcknowledged();
        if (purchases.getPurchaseState() == Purchase.PurchaseState.PENDING) {//payment under process.. so later this could be converted to success or failed state.. so change to false
            sharedpreference.checkInAppPurchage("global_billing_lock_bool", false);
            Toast.makeText(InAppPurchaseNew.this, "Purchase Pending...", Toast.LENGTH_SHORT).show();
            AppDetails.setIsPaidUser("Free");

        } else if (purchases.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
            // In the PURCHASED state the lock flag takes the captured acknowledgement state, not a
            // constant.
            sharedpreference.checkInAppPurchage("global_billing_lock_bool", ispurchase);

            // The first-purchase marker is kept in default shared preferences, separate from the
            // "PricePrefs" price cache.
            SharedPreferences mSharedPreferences = PreferenceManager.getDefaultSharedPreferences(InAppPurchaseNew.this);
            SharedPreferences.Editor mEditor = mSharedPreferences.edit();
            AppDetails.setIsPaidUser("Paid");
            // true when the key is absent, so the first PURCHASED purchase handled on an install
            // can log the event.
            isFirstTime = mSharedPreferences.getBoolean("isFirstTime", true);
            if (isFirstTime) {
                // The event is logged only when a price has been cached; otherwise isFirstTime
                // stays true and a later PURCHASED call can still log it.
                if (inAppPricePref.getBoolean("inAppPriceBool", false)) {
                    if (inAppPricePref.getString("inAppPriceString", null) != null) {
                        String inAppPrice = inAppPricePref.getString("inAppPriceString", "0"); // e.g., "$4.99"
                        double value = 0.0;
                        try {
                            // Keeps only digits and dots. Example: "$4.99" becomes "4.99", giving
                            // 4.99. A price such as "4,99 €" becomes "499", giving 499.0. A result
                            // with two dots, or with no digits at all, makes parseDouble throw,
                            // the exception is printed, and the value stays 0.0.
                            inAppPrice = inAppPrice.replaceAll("[^\\d.]", ""); // Remove currency symbol and spaces
                            value = Double.parseDouble(inAppPrice);
                        } catch (Exception e) {
                            System.out.println("Exception---------------> " + e);
                        }

                        String orderid = purchases.getOrderId();
                        Bundle bundle = new Bundle();
                        // The order id goes in as the item id, so each logged purchase carries its
                        // own order id.
                        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, orderid);
                        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "DormemexCartoonComicStrip");
                        // The currency is always "USD", whatever currency the cached formatted
                        // price used.
                        bundle.putString(FirebaseAnalytics.Param.CURRENCY, "USD");
                        bundle.putDouble(FirebaseAnalytics.Param.VALUE, value);

                        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.PURCHASE, bundle);

                        // commit writes synchronously, so the false marker is on disk before
                        // finish below, and later PURCHASED callbacks on this install skip the
                        // logging block.
                        mEditor.putBoolean("isFirstTime", false);
                        mEditor.commit();

                        // Reloads comic data into the static list held by Splash_Activity, using
                        // its base URL; the request runs asynchronously, so its callback can
                        // arrive after this screen has closed.
                        getSingleComicData(Splash_Activity.AwsBaseUrlSingleComicData);


                        // finish only marks the activity as closing; execution goes on, so the
                        // acknowledgement below is still requested for this purchase.
                        finish();
                    }
                }
            }


            // Google Play refunds purchases that are never acknowledged, so each PURCHASED
            // purchase not yet acknowledged is acknowledged here with its token, on the shared
            // client.
            if (!purchases.isAcknowledged()) {
                AcknowledgePurchaseParams acknowledgePurchaseParams =
                        AcknowledgePurchaseParams.newBuilder()
                                .setPurchaseToken(purchases.getPurchaseToken())
                                .build();
                billingClient.acknowledgePurchase(acknowledgePurchaseParams, new AcknowledgePurchaseResponseListener() {
                    @Override
                    public void onAcknowledgePurchaseResponse(@NonNull BillingResult billingResult) {
                        // Success closes the screen and shows a confirmation toast; any other
                        // response code only shows a toast and leaves the screen as it is.
                        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                            finish();
                            Toast.makeText(InAppPurchaseNew.this, "Purchase Acknowledged..", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(InAppPurchaseNew.this, "Purchase is not Acknowledged..", Toast.LENGTH_SHORT).show();
                        }

                    }
                });
            }


        } else if (purchases.getPurchaseState() == Purchase.PurchaseState.UNSPECIFIED_STATE) {
            // UNSPECIFIED_STATE is treated like a failure: the user is marked free and the lock
            // flag is cleared.
            AppDetails.setIsPaidUser("Free");
            sharedpreference.checkInAppPurchage("global_billing_lock_bool", false);
            Toast.makeText(InAppPurchaseNew.this, "Purchase Unspecified...", Toast.LENGTH_SHORT).show();
        } else {//payment is failed...
            AppDetails.setIsPaidUser("Free");
            sharedpreference.checkInAppPurchage("global_billing_lock_bool", false);
            Toast.makeText(InAppPurchaseNew.this, "Purchase Failed...", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Fetches comic data from baseUrl only when a network is connected and the list held by
     * Splash_Activity already exists. On success it replaces that list with the parsed comic
     * array, and it leaves the list unchanged when parsing gives null or the fetch fails. When
     * offline it shows a non-cancelable alert whose Ok button only dismisses it.
     */
    private void getSingleComicData(String baseUrl) {
        if (isNetworkConnected(this)) {
            // Internet Connection is Available
            if (Splash_Activity.singlecomicArrayList != null) {
                JsonFetcherSDK.fetchJsonAsync(baseUrl, new JsonFetcherSDK.FetchCallback() {
                    @Override
                    public void onSuccess(JsonResult result) {
                        // toObject maps the fetched JSON onto SingleComicsModel; only the comic
                        // array is taken from it.
                        SingleComicsModel singleComicsModel = result.toObject(SingleComicsModel.class);
                        if (singleComicsModel != null) {
                            Splash_Activity.singlecomicArrayList = singleComicsModel.getComicArray();
                        }
                    }

                    @Override
                    public void onFailure(String errorMessage) {
                        Log.e("SDK", "Failed to fetch data: " + errorMessage);
                    }
                });
            }
        } else {
            // Internet Connection is not present
            new AlertDialog.Builder(this)
                    .setIcon(android.R.drawable.ic_dialog_alert)
                    .setTitle("Connection")
                    .setCancelable(false)
                    .setMessage("No Internet Connection,check your internet connection!")

                    .setPositiveButton("Ok", null)
                    .show();

        }

    }

    /**
     * Connection used only to fetch the price; when setup returns OK it queries product details so
     * that the formatted price is cached.
     */
    public void establishConnection_for_price() {
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(@NonNull BillingResult billingResult) {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    showProductsForPrice();
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
                // A dropped price connection reconnects through establishConnection, the purchase
                // path, so after such a drop the product is queried and the purchase sheet is
                // launched rather than only the price being refreshed.
                establishConnection();
            }
        });
    }

    /**
     * Each call starts a connection on the shared client; on OK it goes on to showProducts, which
     * launches the purchase sheet, and setup codes other than OK end silently.
     */
    void establishConnection() {
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(@NonNull BillingResult billingResult) {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    showProducts();
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
                // Reconnects on every disconnect, straight away and with no retry limit.
                establishConnection();
            }
        });
    }

    /**
     * Queries the single in-app product. When details come back, it launches the purchase for the
     * first entry; otherwise it writes "N.A." to the price label.
     */
    void showProducts() {
        ImmutableList<QueryProductDetailsParams.Product> productList = ImmutableList.of(
                QueryProductDetailsParams.Product.newBuilder()
                        .setProductId("adfree_in_app_cartooncomicstripmaker")
                        .setProductType(BillingClient.ProductType.INAPP)
                        .build()
        );

        QueryProductDetailsParams queryProductDetailsParams =
                QueryProductDetailsParams.newBuilder().setProductList(productList).build();

        billingClient.queryProductDetailsAsync(
                queryProductDetailsParams,
                (billingResult, productDetailsList) -> {
                    // The list is read before the response code is checked; the check below also
                    // covers a null list.
                    List<ProductDetails> productDetails = productDetailsList.getProductDetailsList();
                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && productDetails != null) {
                        // Process the result
                        if (!productDetails.isEmpty()) {
                            // Only one product id was requested, so the first entry is the one to
                            // buy.
                            launchPurchaseFlow(productDetails.get(0));
                        } else {
                            price_txt.setText("N.A.");
                        }
                    } else {
                        price_txt.setText("N.A.");
                    }
                }
        );
    }

    /**
     * Wraps one product's details in flow params, opens the Play purchase sheet, and then queries
     * the in-app purchases already owned.
     */
    void launchPurchaseFlow(ProductDetails productDetails) {
        ImmutableList<BillingFlowParams.ProductDetailsParams> productDetailsParamsList = ImmutableList.of(
                BillingFlowParams.ProductDetailsParams.newBuilder()
                        .setProductDetails(productDetails)
                        .build()
        );

        BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                .setProductDetailsParamsList(productDetailsParamsList)
                .build();

        // launchBillingFlow returns at once with whether the sheet could be shown; the buyer's
        // final choice arrives later through the listener set in setPriceText.
        billingResult = billingClient.launchBillingFlow(InAppPurchaseNew.this, billingFlowParams);

        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            // Runs as soon as the sheet is shown, not after it closes, so purchases already owned
            // reach handlePurchase from here while the new purchase, if any, arrives through the
            // listener.
            billingClient.queryPurchasesAsync(
                    QueryPurchasesParams.newBuilder()
                            .setProductType(BillingClient.ProductType.INAPP)
                            .build(),
                    (billingResultQueryPurchases, list) -> {
                        // An OK response with an empty list makes no call and leaves the screen
                        // open.
                        if (billingResultQueryPurchases.getResponseCode() == BillingClient.BillingResponseCode.OK && list != null) {
                            for (Purchase purchase : list) {
                                handlePurchase(purchase);
                            }
                        } else if (billingResultQueryPurchases.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
                            finish();
                        } else if (billingResultQueryPurchases.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
                            finish();
                        }
                    }
            );
        } else {
            // Any launch result other than OK, for example when the service is unavailable, shows
            // only a short toast and keeps the screen open.
            Toast.makeText(InAppPurchaseNew.this, "Hello", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Uses the same product query as showProducts but launches nothing. It caches the formatted
     * price for the delayed label update, and writes the label directly only to show "N.A." when
     * the query fails or returns no details.
     */
    public void showProductsForPrice() {
        ImmutableList<QueryProductDetailsParams.Product> products = ImmutableList.of(
                QueryProductDetailsParams.Product.newBuilder()
                        .setProductId("adfree_in_app_cartooncomicstripmaker")
                        .setProductType(BillingClient.ProductType.INAPP)
                        .build()
        );
        QueryProductDetailsParams queryProductDetailsParams =
                QueryProductDetailsParams.newBuilder()
                        .setProductList(products)
                        .build();
        billingClient.queryProductDetailsAsync(
                queryProductDetailsParams,
                (billingResult, productDetailsList) -> {
                    // Process the result.
                    List<ProductDetails> productDetails = productDetailsList.getProductDetailsList();
                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && productDetails != null) {
                        if (!productDetails.isEmpty()) {
                            // For an INAPP product the one-time offer details hold the localized
                            // formatted price, such as "$4.99", which is stored in the static
                            // temp.
                            temp = productDetails.get(0).getOneTimePurchaseOfferDetails().getFormattedPrice();
                            if (temp != null) {
                                // The cache is written only for a non-null price; flag and string
                                // are set together, matching the pair of checks made by the
                                // readers.
                                SharedPreferences.Editor editor = inAppPricePref.edit();
                                editor.putString("inAppPriceString", temp);
                                editor.putBoolean("inAppPriceBool", true);
                                // apply updates the in-memory preferences at once and writes to
                                // disk in the background, so the delayed runnable in this process
                                // sees the new price.
                                editor.apply();
                            }
                        } else {
                            price_txt.setText("N.A.");
                        }
                    } else {
                        price_txt.setText("N.A.");
                    }
                }
        );
    }

    /**
     * Builds the whole tree in code. The video is centred in a black root, the close icon sits at
     * the top right, and a bottom panel is stacked upward with ABOVE rules: the restore link at
     * the bottom, then Continue, then a row of two labels, a row of three labels, the price card
     * and a crown image over the card.
     */
    public void setDesignOfUI() {
        rootLayout = new RelativeLayout(this);
        RelativeLayout.LayoutParams paramsMain = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        rootLayout.setBackgroundColor(Color.BLACK);
        rootLayout.setLayoutParams(paramsMain);

        cancel_view = new ImageView(this);
        // Sizes come from sdp/ssp dimension resources; getDimension returns pixels, which is why
        // text sizes below are set with COMPLEX_UNIT_PX.
        RelativeLayout.LayoutParams r_params_icon = new RelativeLayout.LayoutParams((int) getResources().getDimension((com.intuit.sdp.R.dimen._30sdp)), (int) getResources().getDimension((com.intuit.sdp.R.dimen._30sdp)));
        r_params_icon.setMargins((int) getResources().getDimension((com.intuit.sdp.R.dimen._30sdp)), 0, (int) getResources().getDimension((com.intuit.sdp.R.dimen._10sdp)), 0);
        // With no vertical rule the close icon sits at the top of the root, aligned to the right.
        r_params_icon.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        cancel_view.setLayoutParams(r_params_icon);
        cancel_view.setScaleType(ImageView.ScaleType.FIT_XY);
        cancel_view.setImageResource(R.drawable.cancel_icon);

        videoView = new VideoView(this);
        // An android.resource URI built from the package name and the raw resource id lets
        // VideoView play the bundled clip.
        String videoPath = "android.resource://" + getPackageName() + "/" + R.raw.in_app_purchase;
        Uri videoUri = Uri.parse(videoPath);
        videoView.setVideoURI(videoUri);
        // Starts at screen width with wrap-content height; the prepare listener replaces both once
        // the real video size is known.
        videoparams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        videoparams.width = screenWidth;
        videoparams.addRule(RelativeLayout.CENTER_IN_PARENT);

        relativeLayout = new RelativeLayout(this);
        // Generated ids are needed because sibling ABOVE and BELOW rules refer to views by id.
        relativeLayout.setId(View.generateViewId());
        RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params2.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        relativeLayout.setLayoutParams(params2);

        restoreTxt = new TextView(InAppPurchaseNew.this);
        restoreTxt.setId(View.generateViewId());
        RelativeLayout.LayoutParams restore_parms = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        restore_parms.addRule(RelativeLayout.CENTER_HORIZONTAL);
        restore_parms.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        restoreTxt.setLayoutParams(restore_parms);
        textSize = getResources().getDimension(com.intuit.ssp.R.dimen._12ssp);
        // The size is already in pixels from getDimension; passing it as sp would scale it a
        // second time.
        restoreTxt.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        restoreTxt.setText("Restore Purchase");
        Typeface restore_typeface = ResourcesCompat.getFont(InAppPurchaseNew.this, com.dormemex.cartooncomic.stripmaker.R.font.inter_regular);
        restoreTxt.setTypeface(restore_typeface);
        restoreTxt.setPadding((int) getResources().getDimension((com.intuit.sdp.R.dimen._5sdp)), (int) getResources().getDimension((com.intuit.sdp.R.dimen._10sdp)), (int) getResources().getDimension((com.intuit.sdp.R.dimen._5sdp)), (int) getResources().getDimension((com.intuit.sdp.R.dimen._10sdp)));
        restoreTxt.setTextColor(Color.WHITE);
        restoreTxt.setGravity(Gravity.CENTER);

        paynow = new TextView(InAppPurchaseNew.this);
        paynow.setId(View.generateViewId());
        RelativeLayout.LayoutParams paynow_parms = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        paynow_parms.addRule(RelativeLayout.CENTER_HORIZONTAL);
        paynow_parms.setMargins((int) getResources().getDimension((com.intuit.sdp.R.dimen._20sdp)), 0,  (int) getResources().getDimension((com.intuit.sdp.R.dimen._20sdp)), (int) getResources().getDimension((com.intuit.sdp.R.dimen._3sdp)));
        // Continue sits directly above the restore link, which is pinned to the bottom of the
        // panel.
        paynow_parms.addRule(RelativeLayout.ABOVE, restoreTxt.getId());
        paynow.setLayoutParams(paynow_parms);
        paynow.setText("Continue");
        paynow.setTextColor(Color.BLACK);
        paynow.setGravity(Gravity.CENTER);

        textSize = getResources().getDimension(com.intuit.ssp.R.dimen._15ssp);
        paynow.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        paynow.setPadding((int) getResources().getDimension((com.intuit.sdp.R.dimen._10sdp)), (int) getResources().getDimension((com.intuit.sdp.R.dimen._10sdp)), (int) getResources().getDimension((com.intuit.sdp.R.dimen._10sdp)), (int) getResources().getDimension((com.intuit.sdp.R.dimen._10sdp)));

        Typeface paynow_typeface = ResourcesCompat.getFont(InAppPurchaseNew.this, com.dormemex.cartooncomic.stripmaker.R.font.inter_black);
        paynow.setTypeface(paynow_typeface);
        paynow.setBackgroundResource(R.drawable.textbackground);

        RelativeLayout Layout_neck = new RelativeLayout(InAppPurchaseNew.this);
        Layout_neck.setId(View.generateViewId());

        RelativeLayout.LayoutParams layout_neck_params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layout_neck_params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        // The two-label row sits above Continue with a 10sdp gap below it.
        layout_neck_params.addRule(RelativeLayout.ABOVE, paynow.getId());
        layout_neck_params.setMargins((int) getResources().getDimension((com.intuit.sdp.R.dimen._20sdp)), 0, (int) getResources().getDimension((com.intuit.sdp.R.dimen._20sdp)), (int) getResources().getDimension((com.intuit.sdp.R.dimen._10sdp)));
        Layout_neck.setLayoutParams(layout_neck_params);

        LinearLayout linear_neck = new LinearLayout(InAppPurchaseNew.this);
        linear_neck.setOrientation(LinearLayout.HORIZONTAL);
        linear_neck.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        TextView fast_txt = new TextView(InAppPurchaseNew.this);
        fast_txt.setId(View.generateViewId());
        // Zero width with weight 1 splits the row evenly, so the two labels each take half of the
        // width left after margins.
        LinearLayout.LayoutParams fast_layoutparam = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
        fast_layoutparam.setMargins(0, 0, (int) getResources().getDimension((com.intuit.sdp.R.dimen._10sdp)), 0);
        fast_txt.setLayoutParams(fast_layoutparam);
        fast_txt.setText("Faster Processing");
        fast_txt.setTextColor(Color.BLACK);
        fast_txt.setGravity(Gravity.CENTER);
        Typeface fast_Typeface = ResourcesCompat.getFont(InAppPurchaseNew.this, R.font.inter_semibold);
        fast_txt.setTypeface(fast_Typeface);
        textSize = getResources().getDimension(com.intuit.ssp.R.dimen._11ssp);
        fast_txt.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        fast_txt.setPadding((int) getResources().getDimension((com.intuit.sdp.R.dimen._5sdp)), (int) getResources().getDimension((com.intuit.sdp.R.dimen._5sdp)), (int) getResources().getDimension((com.intuit.sdp.R.dimen._5sdp)), (int) getResources().getDimension((com.intuit.sdp.R.dimen._5sdp)));
        fast_txt.setBackgroundResource(R.drawable.textbackground_02);


        TextView premium_txt = new TextView(InAppPurchaseNew.this);
        premium_txt.setId(View.generateViewId());
        LinearLayout.LayoutParams premium_layoutparam = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
        premium_layoutparam.setMargins((int) getResources().getDimension((com.intuit.sdp.R.dimen._10sdp)), 0, 0, 0);
        premium_txt.setLayoutParams(premium_layoutparam);
        premium_txt.setText("Premium Features");
        premium_txt.setTextColor(Color.BLACK);
        premium_txt.setGravity(Gravity.CENTER);
        Typeface premium_Typeface = ResourcesCompat.getFont(InAppPurchaseNew.this, R.font.inter_semibold);
        premium_txt.setTypeface(premium_Typeface);

        textSize = getResources().getDimension(com.intuit.ssp.R.dimen._11ssp);
        premium_txt.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        premium_txt.setPadding((int) getResources().getDimension((com.intuit.sdp.R.dimen._5sdp)), (int) getResources().getDimension((com.intuit.sdp.R.dimen._5sdp)), (int) getResources().getDimension((com.intuit.sdp.R.dimen._5sdp)), (int) getResources().getDimension((com.intuit.sdp.R.dimen._5sdp)));
        premium_txt.setBackgroundResource(R.drawable.textbackground_02);


        linear_neck.addView(fast_txt);
        linear_neck.addView(premium_txt);

        Layout_neck.addView(linear_neck);

        RelativeLayout Layout_neck_first = new RelativeLayout(InAppPurchaseNew.this);
        Layout_neck_first.setId(View.generateViewId());

        RelativeLayout.LayoutParams layout_neck_first_params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layout_neck_first_params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        // The three-label row sits above the two-label row, continuing the upward stack.
        layout_neck_first_params.addRule(RelativeLayout.ABOVE, Layout_neck.getId());
        layout_neck_first_params.setMargins((int) getResources().getDimension((com.intuit.sdp.R.dimen._20sdp)), 0, (int) getResources().getDimension((com.intuit.sdp.R.dimen._20sdp)), (int) getResources().getDimension((com.intuit.sdp.R.dimen._10sdp)));
        Layout_neck_first.setLayoutParams(layout_neck_first_params);

        LinearLayout linear_neck_first = new LinearLayout(InAppPurchaseNew.this);
        linear_neck_first.setOrientation(LinearLayout.HORIZONTAL);
        linear_neck_first.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        TextView noads_txt = new TextView(InAppPurchaseNew.this);
        noads_txt.setId(View.generateViewId());
        // Each of the three labels has weight 1, so they share the row in thirds; only the last
        // one has no end margin.
        LinearLayout.LayoutParams noads_layoutparam = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
        noads_layoutparam.setMargins(0, 0, (int) getResources().getDimension((com.intuit.sdp.R.dimen._10sdp)), 0);
        noads_txt.setLayoutParams(noads_layoutparam);
        noads_txt.setText("No Ads");
        noads_txt.setTextColor(Color.BLACK);
        noads_txt.setGravity(Gravity.CENTER);
        Typeface noads_Typeface = ResourcesCompat.getFont(InAppPurchaseNew.this, R.font.inter_semibold);
        noads_txt.setTypeface(noads_Typeface);

        textSize = getResources().getDimension(com.intuit.ssp.R.dimen._10ssp);
        noads_txt.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        noads_txt.setPadding((int) getResources().getDimension((com.intuit.sdp.R.dimen._5sdp)), (int) getResources().getDimension((com.intuit.sdp.R.dimen._5sdp)), (int) getResources().getDimension((com.intuit.sdp.R.dimen._5sdp)), (int) getResources().getDimension((com.intuit.sdp.R.dimen._5sdp)));
        noads_txt.setBackgroundResource(R.drawable.textbackground_02);


        TextView freeup_txt = new TextView(InAppPurchaseNew.this);
        freeup_txt.setId(View.generateViewId());
        LinearLayout.LayoutParams freeup_layoutparam = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
        freeup_layoutparam.setMargins(0, 0, (int) getResources().getDimension((com.intuit.sdp.R.dimen._10sdp)), 0);
        freeup_txt.setLayoutParams(freeup_layoutparam);
        freeup_txt.setText("Free Update");
        freeup_txt.setTextColor(Color.BLACK);
        freeup_txt.setGravity(Gravity.CENTER);
        Typeface freeup_Typeface = ResourcesCompat.getFont(InAppPurchaseNew.this, R.font.inter_semibold);
        freeup_txt.setTypeface(freeup_Typeface);

        textSize = getResources().getDimension(com.intuit.ssp.R.dimen._10ssp);
        freeup_txt.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        freeup_txt.setPadding((int) getResources().getDimension((com.intuit.sdp.R.dimen._5sdp)), (int) getResources().getDimension((com.intuit.sdp.R.dimen._5sdp)), (int) getResources().getDimension((com.intuit.sdp.R.dimen._5sdp)), (int) getResources().getDimension((com.intuit.sdp.R.dimen._5sdp)));
        freeup_txt.setBackgroundResource(R.drawable.textbackground_02);



        TextView aitools_txt = new TextView(InAppPurchaseNew.this);
        aitools_txt.setId(View.generateViewId());
        LinearLayout.LayoutParams aitools_layoutparam = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
        aitools_layoutparam.setMargins(0, 0, 0, 0);
        aitools_txt.setLayoutParams(aitools_layoutparam);
        aitools_txt.setText("Ai Tools");
        aitools_txt.setTextColor(Color.BLACK);
        aitools_txt.setGravity(Gravity.CENTER);
        Typeface aitools_Typeface = ResourcesCompat.getFont(InAppPurchaseNew.this, R.font.inter_semibold);
        aitools_txt.setTypeface(aitools_Typeface);

        textSize = getResources().getDimension(com.intuit.ssp.R.dimen._10ssp);
        aitools_txt.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        aitools_txt.setPadding((int) getResources().getDimension((com.intuit.sdp.R.dimen._5sdp)), (int) getResources().getDimension((com.intuit.sdp.R.dimen._5sdp)), (int) getResources().getDimension((com.intuit.sdp.R.dimen._5sdp)), (int) getResources().getDimension((com.intuit.sdp.R.dimen._5sdp)));
        aitools_txt.setBackgroundResource(R.drawable.textbackground_02);

        linear_neck_first.addView(noads_txt);
        linear_neck_first.addView(freeup_txt);
        linear_neck_first.addView(aitools_txt);

        Layout_neck_first.addView(linear_neck_first);


        // card layout


        RelativeLayout card_neck = new RelativeLayout(InAppPurchaseNew.this);
        card_neck.setId(View.generateViewId());

        RelativeLayout.LayoutParams card_neck_first_params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        card_neck_first_params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        // The card sits above the three-label row.
        card_neck_first_params.addRule(RelativeLayout.ABOVE, Layout_neck_first.getId());
        card_neck_first_params.setMargins((int) getResources().getDimension((com.intuit.sdp.R.dimen._20sdp)), 0, (int) getResources().getDimension((com.intuit.sdp.R.dimen._20sdp)), (int) getResources().getDimension((com.intuit.sdp.R.dimen._10sdp)));
        card_neck.setLayoutParams(card_neck_first_params);


        CardView card_title_neck = new CardView(InAppPurchaseNew.this);
        card_title_neck.setId(View.generateViewId());
        card_title_neck.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
        textSize = getResources().getDimension(com.intuit.sdp.R.dimen._30sdp);
        // The card's corner radius uses the pixel value of a 30sdp dimension.
        card_title_neck.setRadius(textSize);
        card_title_neck.setCardBackgroundColor(getResources().getColor(R.color.yellow));

        LinearLayout linear_neck_card = new LinearLayout(InAppPurchaseNew.this);
        linear_neck_card.setOrientation(LinearLayout.VERTICAL);
        linear_neck_card.setLayoutParams(new LinearLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));

        TextView card_title = new TextView(InAppPurchaseNew.this);
        card_title.setId(View.generateViewId());
        // RelativeLayout params on a child of a LinearLayout; the parent reads the width and
        // height from them.
        card_title.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
        card_title.setText("Cartoon Comic Strip Maker");
        card_title.setTextColor(Color.WHITE);
        card_title.setGravity(Gravity.CENTER);
        Typeface card_title_Typeface = ResourcesCompat.getFont(InAppPurchaseNew.this, R.font.inter_bold);
        card_title.setTypeface(card_title_Typeface);

        textSize = getResources().getDimension(com.intuit.ssp.R.dimen._16ssp);
        card_title.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        card_title.setPadding((int) getResources().getDimension((com.intuit.sdp.R.dimen._5sdp)), (int) getResources().getDimension((com.intuit.sdp.R.dimen._5sdp)), (int) getResources().getDimension((com.intuit.sdp.R.dimen._5sdp)), (int) getResources().getDimension((com.intuit.sdp.R.dimen._5sdp)));


        CardView price_txt_neck = new CardView(InAppPurchaseNew.this);
        price_txt_neck.setId(View.generateViewId());
        price_txt_neck.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
        textSize = getResources().getDimension(com.intuit.sdp.R.dimen._30sdp);
        price_txt_neck.setRadius(textSize);
        price_txt_neck.setCardBackgroundColor(getResources().getColor(R.color.white));

        RelativeLayout price_txt_relative = new RelativeLayout(InAppPurchaseNew.this);
        price_txt_relative.setId(View.generateViewId());
        RelativeLayout.LayoutParams price_txt_relative_param = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        price_txt_relative_param.addRule(RelativeLayout.CENTER_HORIZONTAL);
        price_txt_relative.setLayoutParams(price_txt_relative_param);

        TextView policy_txt = new TextView(InAppPurchaseNew.this);
        policy_txt.setId(View.generateViewId());
        RelativeLayout.LayoutParams policy_txt_params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        policy_txt_params.addRule(RelativeLayout.END_OF);
        policy_txt_params.setMargins((int) getResources().getDimension((com.intuit.sdp.R.dimen._15sdp)), 0, 0, 0);
        policy_txt.setLayoutParams(policy_txt_params);
        policy_txt.setText("Pay One Time Only");
        policy_txt.setTextColor(Color.BLACK);
        policy_txt.setGravity(Gravity.LEFT);
        Typeface policy_txt_Typeface = ResourcesCompat.getFont(InAppPurchaseNew.this, R.font.inter_black);
        policy_txt.setTypeface(policy_txt_Typeface);

        // Largest text in the card after the price, in pixels from the 18ssp dimension.
        textSize = getResources().getDimension(com.intuit.ssp.R.dimen._18ssp);
        policy_txt.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        policy_txt.setPadding((int) getResources().getDimension((com.intuit.sdp.R.dimen._5sdp)), (int) getResources().getDimension((com.intuit.sdp.R.dimen._5sdp)), (int) getResources().getDimension((com.intuit.sdp.R.dimen._5sdp)), 0);

        TextView subscription_txt = new TextView(InAppPurchaseNew.this);
        subscription_txt.setId(View.generateViewId());
        RelativeLayout.LayoutParams subscription_txt_params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        subscription_txt_params.addRule(RelativeLayout.END_OF);
        subscription_txt_params.setMargins((int) getResources().getDimension((com.intuit.sdp.R.dimen._15sdp)), 0, 0, 0);
        // The subscription line is placed under the "Pay One Time Only" line inside the same
        // RelativeLayout.
        subscription_txt_params.addRule(RelativeLayout.BELOW, policy_txt.getId());
        subscription_txt.setLayoutParams(subscription_txt_params);
        subscription_txt.setText("Lifetime Free Subscription");
        subscription_txt.setGravity(Gravity.LEFT);
        subscription_txt.setTextColor(Color.BLACK);
        Typeface subscription_txt_Typeface = ResourcesCompat.getFont(InAppPurchaseNew.this, R.font.inter_regular);
        subscription_txt.setTypeface(subscription_txt_Typeface);

        textSize = getResources().getDimension(com.intuit.ssp.R.dimen._11ssp);
        subscription_txt.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        subscription_txt.setPadding((int) getResources().getDimension((com.intuit.sdp.R.dimen._5sdp)), 0, 0, (int) getResources().getDimension((com.intuit.sdp.R.dimen._5sdp)));



        price_txt = new TextView(InAppPurchaseNew.this);
        subscription_txt.setId(View.generateViewId());
        RelativeLayout.LayoutParams price_txt_params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // The price is pinned to the right edge of the card's inner layout.
        price_txt_params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        price_txt_params.setMargins((int) getResources().getDimension((com.intuit.sdp.R.dimen._2sdp)), 0, 0,  0);
        price_txt_params.addRule(RelativeLayout.BELOW, subscription_txt.getId());
        price_txt.setLayoutParams(price_txt_params);
        // Placeholder shown until the delayed runnable writes the cached price or a failed query
        // writes "N.A.".
        price_txt.setText("------  ");
        Typeface price_txt_Typeface = ResourcesCompat.getFont(InAppPurchaseNew.this, R.font.inter_black);
        price_txt.setTypeface(price_txt_Typeface);
        price_txt.setTextColor(Color.BLACK);
        price_txt.setGravity(Gravity.CENTER);
        textSize = getResources().getDimension(com.intuit.ssp.R.dimen._25ssp);
        price_txt.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        price_txt.setPadding((int) getResources().getDimension((com.intuit.sdp.R.dimen._15sdp)), (int) getResources().getDimension((com.intuit.sdp.R.dimen._5sdp)), (int) getResources().getDimension((com.intuit.sdp.R.dimen._10sdp)), 0);

        price_txt.setBackgroundResource(R.drawable.textbackground_03);

        // Children of the inner layout are placed by their own rules; the price is added first, so
        // the two text lines are drawn over it where they overlap.
        price_txt_relative.addView(price_txt);
        price_txt_relative.addView(policy_txt);
        price_txt_relative.addView(subscription_txt);

        price_txt_neck.addView(price_txt_relative);
        linear_neck_card.addView(card_title);
        linear_neck_card.addView(price_txt_neck);

        card_title_neck.addView(linear_neck_card);

        card_neck.addView(card_title_neck);

        ImageView imageView_crown = new ImageView(this);
        RelativeLayout.LayoutParams params_crown = new RelativeLayout.LayoutParams((int) getResources().getDimension((com.intuit.sdp.R.dimen._40sdp)), (int) getResources().getDimension((com.intuit.sdp.R.dimen._30sdp)));
        // The negative bottom margin of 3sdp pulls the crown down so that it overlaps the top edge
        // of the card.
        params_crown.setMargins((int) getResources().getDimension((com.intuit.sdp.R.dimen._30sdp)), 0, (int) getResources().getDimension((com.intuit.sdp.R.dimen._40sdp)), -(int) getResources().getDimension((com.intuit.sdp.R.dimen._3sdp)));
        params_crown.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        params_crown.addRule(RelativeLayout.ABOVE, card_neck.getId());
        imageView_crown.setLayoutParams(params_crown);
        imageView_crown.setScaleType(ImageView.ScaleType.FIT_XY);
        imageView_crown.setImageResource(R.drawable.crown);


        // Add the sections to the bottom panel
        relativeLayout.addView(imageView_crown);

        // The rows are added after their anchors have ids, and RelativeLayout resolves the ABOVE
        // chain at layout time, whatever order the children are added in.
        relativeLayout.addView(Layout_neck_first);
        relativeLayout.addView(Layout_neck);
        relativeLayout.addView(card_neck);
        relativeLayout.addView(paynow);
        relativeLayout.addView(restoreTxt);

        // Adding order sets drawing order: the video at the back, then the close icon, then the
        // panel on top.
        rootLayout.addView(videoView);
        rootLayout.addView(cancel_view);
        rootLayout.addView(relativeLayout);
    }

    /**
     * Plays the slide-out after the default back handling, matching the animation used by finish.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.slide_stay, R.anim.slide_out_bottom);

    }

    /**
     * Overridden so that every finish call in this class, including those made from billing
     * callbacks, plays the slide-out toward the bottom.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.slide_stay, R.anim.slide_out_bottom);
    }

    /**
     * Returns false when there is no active network; otherwise it returns the connected state of
     * the active network.
     */
    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        return activeNetwork != null && activeNetwork.isConnected();
    }

    /**
     * Passes the window and focus state to SystemUIHelper on every focus change, including when a
     * dialog or the purchase sheet takes focus and when focus comes back.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        SystemUIHelper.onWindowFocusChanged(getWindow(), hasFocus);
    }
}
