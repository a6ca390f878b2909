/*
 * Lets the user write or pick a comic cover prompt, turns it into two cover images, and keeps the
 * results in a list that is cleared when the screen is left through back. A preset picked from the
 * shuffled grid and left unchanged shows its two stored image URLs after a three-second progress
 * dialog. Any other prompt, for users whose purchase flag is set, goes to HitApiForGenerateBg,
 * which fetches two images one after the other into tempGeneratedBitmaps and then shows them in an
 * overlay pager. Saving from the overlay encodes them as Base64 on a background thread and puts
 * them at the front of ImageBGList, which is stored under "AICOMICCOVERLIST" and shown in the
 * horizontal list. Tapping a list item hands its image to TextComicCoverPageNew through that
 * class's static fields, while checkmagicclick and promptIdbefore carry prompt state between the
 * text watcher, the click handlers and the report flow.
 */
package com.dormemex.cartooncomic.stripmaker.activity.newuiforallactivity.aiComicCoverPageNew;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.bumptech.glide.Glide;
import com.dormemex.cartooncomic.stripmaker.R;
import com.dormemex.cartooncomic.stripmaker.SystemUIHelper;
import com.dormemex.cartooncomic.stripmaker.activity.InAppPurchaseNew;
import com.dormemex.cartooncomic.stripmaker.activity.Permission_Utility;
import com.dormemex.cartooncomic.stripmaker.activity.Splash_Activity;
import com.dormemex.cartooncomic.stripmaker.activity.newuiforallactivity.GetAndPostModel;
import com.dormemex.cartooncomic.stripmaker.databinding.ActivityShowingListOfComicCoverPageactivityLatestBinding;
import com.dormemex.cartooncomic.stripmaker.model.AIBackgroundDataModel;
import com.dormemex.cartooncomic.stripmaker.model.AiBackgroundImageCorrespondingPromptModel;
import com.dormemex.cartooncomic.stripmaker.model.ImageShowinginListforAI;
import com.dormemex.cartooncomic.stripmaker.reportImage.OptionsPanelPopup;
import com.dormemex.cartooncomic.stripmaker.reportImage.ReportFlowActivity;
import com.dormemex.cartooncomic.stripmaker.utils.Sharedpreference;
import com.dormemex.cartooncomic.stripmaker.utils.Utils;
import com.dormemex.dresscolorchanger.reportImage.ReportPayload;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.gson.Gson;
import com.oblalia.httppostsdk.HTTPPostSDK;
import com.oblalia.httppostsdk.UnauthorizedAppException;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ShowingListOfComicCoverPageNew extends AppCompatActivity {
    /**
     * Grid of preset prompts; it gets a three-column grid manager once presets exist.
     */
    RecyclerView prompt_text_recyclerview;
    LinearLayout fordemolayout;
    /**
     * Horizontal list of saved covers; hidden while fordemolayout is shown in its place.
     */
    RecyclerView promptrecyclerview;
    AIComicCoverPromptListNewAdapter adapter;
    public ProgressDialog mProgressDialog;
    RelativeLayout enter_usertxt_layout;
    BackgroundGeneratedImageAdapter generatedImageAdapter;
    String secretKey;
    TextView reset_txt, title, generate_txt;
    ImageView back;
    EditText userentertext;
    /**
     * Holds only the last preset tapped, as its two image URLs joined by a comma; it is cleared
     * before each add, so its size is 0 or 1.
     */
    List<String> AllAICOMICLISTCLICKLISTIMAGE = new ArrayList<>();
    /**
     * Prompt of that same preset, at the same index as its entry in AllAICOMICLISTCLICKLISTIMAGE.
     */
    List<String> AllAICOMICLISTCLICKLISTPROMPT = new ArrayList<>();
    /**
     * AllPromptForAiBackground, AllBgImage and AiListForGenerateBackground are filled together in
     * init from the preset list, index by index, before that list is shuffled.
     */
    List<String> AllPromptForAiBackground = new ArrayList<>();
    List<String> AllBgImage = new ArrayList<>();
    List<AiBackgroundImageCorrespondingPromptModel> AiListForGenerateBackground = new ArrayList<>();
    /**
     * Covers shown in promptrecyclerview and stored under "AICOMICCOVERLIST"; new entries are
     * inserted at index 0, so the newest come first.
     */
    List<ImageShowinginListforAI> ImageBGList = new ArrayList<>();
    /**
     * checkInAppPurchase is re-read from preferences in onResume and before each generate press,
     * so a purchase made meanwhile counts at once.
     */
    boolean checkTryNowList, checkInAppPurchase;
    Sharedpreference sharedpreference;
    /**
     * Stays 0 until a preset is tapped, then becomes 1; nothing in this class sets it back to 0,
     * so the preset branch stays possible for the rest of the screen's life.
     */
    int checkmagicclick = 0;
    /**
     * Last prompt in use: set on a preset tap, on each edit after one, and when results are shown;
     * the report flow sends it as the user prompt.
     */
    String promptIdbefore = "";
    CountDownTimer countDownTimer;
    /**
     * One indicator per page of the result pager; null until the first results are shown.
     */
    private ImageView[] dots;
    /**
     * Results of the current generation, filled in request order; cleared before each new run and
     * when the overlay is closed.
     */
    private List<Bitmap> tempGeneratedBitmaps = new ArrayList<>();
    /**
     * One worker thread, so Base64 saves run one at a time in the order they were requested; shut
     * down in onDestroy.
     */
    private final ExecutorService executorService = Executors.newSingleThreadExecutor();
    /**
     * Brings save results back to the main thread, where the views and ImageBGList are used.
     */
    private final Handler mainThreadHandler = new Handler(Looper.getMainLooper());
    /**
     * Kept so the previous callback can be unregistered before a new one is added.
     */
    private ViewPager2.OnPageChangeCallback pageChangeCallback;
    String itemId;
    public static final String TAG = "ActionBottomDialog";
    ActivityShowingListOfComicCoverPageactivityLatestBinding binding;
    Uri uri;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);

        // Fullscreen is set on the window before any content is attached.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Window features are requested before setContentView below, which is the order the window
        // requires.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        binding = ActivityShowingListOfComicCoverPageactivityLatestBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // The SDK is initialised once per process; if the app is refused, the error is only logged
        // and setup goes on.
        if (!HTTPPostSDK.isInitialized()) {
            try {
                HTTPPostSDK.init(this);
                Log.d("SDK", "HTTPPostSDK initialized successfully");
            } catch (UnauthorizedAppException e) {
                Log.e("SDK", "Unauthorized: " + e.getMessage());
            }
        }



        // init must run first, because the listeners set in clickbutton read the views,
        // sharedpreference and secretKey that it assigns.
        init();
        clickbutton();


    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the purchase flag, for instance after coming back from InAppPurchaseNew.
        checkInAppPurchase = sharedpreference.getInAppPurchage("global_billing_lock_bool");
        setAppNameGradient();
        // Only the button's look is reset to the inactive style here; its enabled state stays as
        // the text watcher or the preset tap last left it.
        generate_txt.setTextColor(getResources().getColor(R.color.white));
        binding.premiumLayout.setBackground(getResources().getDrawable(R.drawable.deactivategenerateimage));
    }

    public void setAppNameGradient() {
        // The gradient runs from x 0 to the measured width of the title text, so the five colours
        // span the text itself rather than the whole view.
        float textWidth = binding.title.getPaint().measureText(binding.title.getText().toString());
        List<Integer> gradientColorList = new ArrayList<>();
        gradientColorList.add(ContextCompat.getColor(this, R.color.tagcolor1));
        gradientColorList.add(ContextCompat.getColor(this, R.color.tagcolor3));
        gradientColorList.add(ContextCompat.getColor(this, R.color.tagcolor2));
        gradientColorList.add(ContextCompat.getColor(this, R.color.tagcolor4));
        gradientColorList.add(ContextCompat.getColor(this, R.color.tagcolor5));


        // LinearGradient takes a primitive int array, so the colour list is copied into one.
        int[] listArray = new int[gradientColorList.size()];

        for (int i = 0; i < gradientColorList.size(); i++) {

            listArray[i] = gradientColorList.get(i);

        }

        // With null positions the colours are spaced evenly, and CLAMP repeats the edge colours
        // beyond the end points.
        LinearGradient lineargradient = new LinearGradient(0f, 0f, textWidth, binding.title.getText().length(), listArray, null, Shader.TileMode.CLAMP);
        // The shader is set on the title's Paint, so it applies to whatever text the title draws
        // from then on.
        binding.title.getPaint().setShader(lineargradient);
    }


    public void init() {
        sharedpreference = new Sharedpreference(this);
        checkInAppPurchase = sharedpreference.getInAppPurchage("global_billing_lock_bool");
        // The API secret is read once here; HitApiForGenerateBg and callReportActivity both use
        // this copy.
        secretKey = sharedpreference.getApiLinkForStableDifussion("secretkey");
        mProgressDialog = new ProgressDialog(this);

        title = findViewById(R.id.title);
        fordemolayout = findViewById(R.id.fordemolayout);
        enter_usertxt_layout = findViewById(R.id.enter_usertxt_layout);

        back = findViewById(R.id.back);
        reset_txt = findViewById(R.id.reset_txt);
        generate_txt = findViewById(R.id.generate_txt);

        userentertext = findViewById(R.id.userentertext);
        promptrecyclerview = findViewById(R.id.promptrecyclerview);
        promptrecyclerview.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));

        prompt_text_recyclerview = findViewById(R.id.prompt_text_recyclerview);

        prompt_text_recyclerview.setLayoutManager(new LinearLayoutManager(this));


        title.setText("Describe Comic Cover ");
        userentertext.setHint("Example: Escape from New York , starring person");

        // Generating stays disabled until the text watcher or a preset tap enables it.
        binding.premiumLayout.setEnabled(false);


        // A list left from an earlier visit is restored; back and onBackPressed store null under
        // this key, so a list found here was left by some other exit.
        if (sharedpreference.getAiListData("AICOMICCOVERLIST").size() > 0) {
            ImageBGList.clear();
            // The field now refers to the stored list itself, which later inserts change in place.
            ImageBGList = sharedpreference.getAiListData("AICOMICCOVERLIST");
            if (ImageBGList != null && ImageBGList.size() > 0) {
                // Index 0 holds the newest entry, so the box shows the prompt of the latest cover.
                userentertext.setText(ImageBGList.get(0).getEdittextvalue().toString());
                userentertext.setSelection(userentertext.getText().length());
                generatedImageAdapter = new BackgroundGeneratedImageAdapter(ImageBGList, this);
                promptrecyclerview.setAdapter(generatedImageAdapter);
                generatedImageAdapter.notifyDataSetChanged();
                promptrecyclerview.setVisibility(View.VISIBLE);
                fordemolayout.setVisibility(View.GONE);
            }

        } else {
            // With nothing stored, the demo layout takes the list's place.
            promptrecyclerview.setVisibility(View.GONE);
            fordemolayout.setVisibility(View.VISIBLE);
        }

        // The preset list is loaded elsewhere and may be null; then there is no preset grid and no
        // preset click handling.
        if (Splash_Activity.GetAiComicCartoonListForCoverPage != null) {
            for (AIBackgroundDataModel.DataItem dataItem : Splash_Activity.GetAiComicCartoonListForCoverPage) {
                AllPromptForAiBackground.add(dataItem.getPrompt());
                // The two URLs of each preset are kept as one comma-joined string.
                AllBgImage.add(dataItem.getMainurl1() + "," + dataItem.getMainurl2());
            }
            int i = 0;

            for (String allprompt : AllPromptForAiBackground) {
                // The counter pairs each prompt with the image string added for the same preset,
                // for example prompt 2 with AllBgImage.get(2).
                AiListForGenerateBackground.add(new AiBackgroundImageCorrespondingPromptModel(allprompt, AllBgImage.get(i), null, false, ""));

                i++;

            }

            // The shuffle comes after the parallel lists are built, so they keep the original
            // order while the grid shows a new order on every visit; it reorders the shared static
            // list itself.
            Collections.shuffle(Splash_Activity.GetAiComicCartoonListForCoverPage);

            // Replaces the linear manager set above with a three-column grid.
            prompt_text_recyclerview.setLayoutManager(new GridLayoutManager(this, 3));
            adapter = new AIComicCoverPromptListNewAdapter(this, Splash_Activity.GetAiComicCartoonListForCoverPage);

            prompt_text_recyclerview.setAdapter(adapter);
            adapter.notifyDataSetChanged();
            adapter.setOnItemClickListener(new AIComicCoverPromptListNewAdapter.onRecyclerViewItemClickListener() {
                @Override
                public void onItemClickListener(View view, String Id, String Categoryname) {
                    // The tapped preset is found by id; the loop stops at the first match.
                    for (AIBackgroundDataModel.DataItem item : Splash_Activity.GetAiComicCartoonListForCoverPage) {
                        if (Id.equals(item.getId())) {

                            // Compares against the box before it is overwritten, so tapping the
                            // preset already in the box counts as a repeat.
                            if (userentertext.getText().toString().equals(item.getPrompt())) {
                                generate_txt.setText("Re-Generate Cover");
                            } else {
                                generate_txt.setText("Generate Cover");
                            }
                            promptIdbefore = item.getPrompt();
                            // setText runs the text watcher at once, while checkmagicclick, the
                            // lists and the button state below still hold their previous values.
                            userentertext.setText(item.getPrompt());
                            userentertext.setSelection(userentertext.getText().length());
                            // Only the tapped preset is kept, so the generate handler can read it
                            // at index size - 1, which is 0.
                            AllAICOMICLISTCLICKLISTIMAGE.clear();
                            AllAICOMICLISTCLICKLISTPROMPT.clear();
                            // Stored in the same comma-joined form and split back into two URLs
                            // when this prompt is generated unchanged.
                            AllAICOMICLISTCLICKLISTIMAGE.add(item.getMainurl1() + "," + item.getMainurl2());
                            AllAICOMICLISTCLICKLISTPROMPT.add(item.getPrompt());
                            checkTryNowList = true;
                            // Marks that a preset was chosen, which lets the generate handler take
                            // the preset branch.
                            checkmagicclick = 1;
                            itemId = Id;
                            // The active look and enabled state are set explicitly here, after the
                            // watcher has already run.
                            generate_txt.setTextColor(getResources().getColor(R.color.black));
                            binding.premiumLayout.setBackground(getResources().getDrawable(R.drawable.generatebuttonimage));
                            binding.premiumLayout.setEnabled(true);
                            reset_txt.setClickable(true);
                            // Scrolls back to the top so the filled prompt box is in view; the
                            // null check covers a layout without this view.
                            if (binding.scrollview != null) {
                                binding.scrollview.smoothScrollTo(0, 0);
                            }
                            break;


                        }
                    }


                }

            });


        }


    }

    public void clickbutton() {
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the stored list, so the next visit starts with the demo layout.
                sharedpreference.SaveAiListData(null, "AICOMICCOVERLIST");
                finish();
            }
        });

        userentertext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // After a preset tap, every edit also becomes promptIdbefore, so it keeps matching
                // the box text.
                if (checkmagicclick == 1 && s.toString().length() > 0) {
                    reset_txt.setTextColor(getResources().getColor(R.color.white));
                    promptIdbefore = s.toString();
                    reset_txt.setClickable(true);
                    binding.premiumLayout.setEnabled(true);
                    binding.premiumLayout.setBackground(getResources().getDrawable(R.drawable.generatebuttonimage));
                    generate_txt.setTextColor(getResources().getColor(R.color.black));
                    generate_txt.setText("Generate Cover");


                } else if (checkmagicclick == 0 && s.toString().length() > 0) {
                    // Same as the branch above but without touching promptIdbefore, for prompts
                    // typed without picking a preset.
                    reset_txt.setTextColor(getResources().getColor(R.color.white));
                    reset_txt.setClickable(true);
                    binding.premiumLayout.setEnabled(true);
                    binding.premiumLayout.setBackground(getResources().getDrawable(R.drawable.generatebuttonimage));
                    generate_txt.setTextColor(getResources().getColor(R.color.black));
                    generate_txt.setText("Generate Cover");


                } else if (s.toString().length() == 0) {
                    // An empty box disables both reset and generate and restores the inactive
                    // look.
                    reset_txt.setTextColor(getResources().getColor(R.color.greycolor));
                    reset_txt.setClickable(false);
                    binding.premiumLayout.setEnabled(false);
                    binding.premiumLayout.setBackground(getResources().getDrawable(R.drawable.deactivategenerateimage));
                    generate_txt.setTextColor(getResources().getColor(R.color.white));
                    generate_txt.setText("Generate Cover");

                } else {
                    // Reached only with text present and checkmagicclick neither 0 nor 1, a value
                    // the shown code never sets.
                    reset_txt.setTextColor(getResources().getColor(R.color.white));
                    reset_txt.setClickable(true);
                    binding.premiumLayout.setEnabled(true);
                }
            }
        });

        reset_txt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Does nothing on an empty box; the watcher has already made reset unclickable in
                // that case.
                if (userentertext.getText().toString().length() > 0) {

                    generate_txt.setTextColor(getResources().getColor(R.color.white));
                    generate_txt.setText("Generate Cover");
                    binding.premiumLayout.setBackground(getResources().getDrawable(R.drawable.deactivategenerateimage));
                    binding.premiumLayout.setEnabled(false);


                    // Clearing the text runs the watcher's empty branch, which applies the same
                    // disabled state again.
                    userentertext.setText("");
                    userentertext.setHint("Example: Escape from New York, starring person");

                }


            }
        });
        binding.premiumLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Re-read on every press, so a purchase finished in another screen is seen without
                // waiting for onResume.
                checkInAppPurchase = sharedpreference.getInAppPurchage("global_billing_lock_bool");

                // All generation happens inside the permission callback; a refusal goes to
                // Permission_Utility.anaylyze and nothing is generated.
                Permission_Utility.checkPermission(ShowingListOfComicCoverPageNew.this, new Permission_Utility.PermissionCallback() {
                    @Override
                    public void onPermissionGranted() {
                        if (userentertext.getText().length() > 0) {
                            if (checkmagicclick == 1) {
                                // Always 1 at this point, since the preset tap clears both lists
                                // before adding one entry.
                                int listsize = AllAICOMICLISTCLICKLISTPROMPT.size();
                                // An unchanged preset prompt shows its ready-made covers instead of calling the API
                                if (!userentertext.getText().toString().endsWith(" ") && userentertext.getText().toString().equals(AllAICOMICLISTCLICKLISTPROMPT.get(listsize - 1))) {


                                    // Split back into the preset's two URLs, for example "u1,u2"
                                    // gives u1 and u2.
                                    String[] listbgimage = AllAICOMICLISTCLICKLISTIMAGE.get(listsize - 1).split(",");


                                    int i = 0;
                                    for (String item : listbgimage) {
                                        // Inserting at i = 0, then 1 puts the pair at the front in
                                        // its own order, ahead of older entries; type "imageurl"
                                        // makes the list adapter load it with Glide.
                                        ImageBGList.add(i, new ImageShowinginListforAI(i, item, "imageurl", userentertext.getText().toString(), ""));
                                        i++;
                                    }

                                    // A 3000 ms timer with a 10 ms tick: the progress dialog is
                                    // shown during the ticks, and the covers appear only in
                                    // onFinish.
                                    countDownTimer = new CountDownTimer(3000, 10) {

                                        @Override
                                        public void onTick(long millisUntilFinished) {

                                            // Runs on every tick with the same settings; the
                                            // dialog is dismissed only in onFinish.
                                            mProgressDialog.setMessage("Cover Page Generating....");
                                            mProgressDialog.setCanceledOnTouchOutside(false);
                                            mProgressDialog.show();
                                        }

                                        @Override
                                        public void onFinish() {

                                            // Always true here, because the pair was inserted
                                            // before the timer started.
                                            if (ImageBGList.size() > 0) {

                                                // After a preset tap promptIdbefore follows every
                                                // edit, so for the unchanged preset prompt the label
                                                // switches to Re-Generate.
                                                if (promptIdbefore.equals(userentertext.getText().toString())) {
                                                    generate_txt.setText("Re-Generate Cover");
                                                }

                                                // A new adapter over the same ImageBGList replaces
                                                // the old one.
                                                generatedImageAdapter = new BackgroundGeneratedImageAdapter(ImageBGList, ShowingListOfComicCoverPageNew.this);
                                                promptrecyclerview.setAdapter(generatedImageAdapter);
                                                generatedImageAdapter.notifyDataSetChanged();
                                                promptrecyclerview.setVisibility(View.VISIBLE);
                                                fordemolayout.setVisibility(View.GONE);
                                                // The stored list is first set to null, then written
                                                // again as the full list with the new pair included.
                                                sharedpreference.SaveAiListData(null, "AICOMICCOVERLIST");
                                                sharedpreference.SaveAiListData(ImageBGList, "AICOMICCOVERLIST");

                                                if (mProgressDialog != null) {
                                                    mProgressDialog.dismiss();

                                                }
                                            }


                                        }
                                    }.start();


                                } else {
                                    // Without the purchase flag the user is sent to
                                    // InAppPurchaseNew instead of calling the API.
                                    if (checkInAppPurchase) {
                                        hideKeyboard(ShowingListOfComicCoverPageNew.this);
                                        // Earlier results are cleared so the pair count in
                                        // HitApiForGenerateBg starts from zero; position 0 starts
                                        // the chain.
                                        tempGeneratedBitmaps.clear();
                                        showAIOverlayLoading();
                                        HitApiForGenerateBg(secretKey, userentertext.getText().toString(), 0);
                                    } else {
                                        generate_txt.setText("Generate Cover");
                                        startActivity(new Intent(ShowingListOfComicCoverPageNew.this, InAppPurchaseNew.class));
                                    }

                                }
                            } else {
                                // Prompts typed without a preset always take the API path, under
                                // the same purchase rule.
                                if (checkInAppPurchase) {
                                    hideKeyboard(ShowingListOfComicCoverPageNew.this);
                                    tempGeneratedBitmaps.clear();
                                    showAIOverlayLoading();
                                    HitApiForGenerateBg(secretKey, userentertext.getText().toString(), 0);
                                } else {
                                    generate_txt.setText("Generate Cover");
                                    startActivity(new Intent(ShowingListOfComicCoverPageNew.this, InAppPurchaseNew.class));
                                }




                            }
                        } else {
                            Toast.makeText(ShowingListOfComicCoverPageNew.this, "Please enter prompt for generate Comic !!", Toast.LENGTH_SHORT).show();
                        }


                    }

                    @Override
                    public void onPermissionDenied() {
                        Permission_Utility.anaylyze(ShowingListOfComicCoverPageNew.this);
                    }
                });



            }
        });


        // Touching anywhere in the prompt container focuses the box and asks for the keyboard;
        // returning false lets the touch go on to the views inside.
        enter_usertxt_layout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (userentertext != null) {
                    showSoftKeyboard(userentertext);
                }

                return false;
            }
        });
        // Keeps the overlay's results: they are added to the saved list and the overlay closes.
        binding.btnEdit.setOnClickListener((View.OnClickListener) v -> {
            saveImagesAndCloseOverlay();
        });

        // Closing discards the results without saving them.
        binding.btnCloseOverlay.setOnClickListener((View.OnClickListener) v -> {
            tempGeneratedBitmaps.clear();
            dismissAIOverlay();
        });
        // Runs a new pair with the current box text; the first request sends it untrimmed, the
        // second one trimmed.
        binding.btnRestyle.setOnClickListener((View.OnClickListener) v -> {
            tempGeneratedBitmaps.clear();
            showAIOverlayLoading();
            HitApiForGenerateBg(secretKey, userentertext.getText().toString(), 0);
        });

        // The popup's report action sends the cover on the pager's current page to the report
        // flow.
        binding.btnMoreOptions.setOnClickListener((View.OnClickListener) v -> {
            OptionsPanelPopup popup = new OptionsPanelPopup(this, "AI_TextToCover");
            popup.showAnchorAbove(binding.btnMoreOptions, actionType -> {
                if (actionType == OptionsPanelPopup.ActionType.REPORT) {
                    int adapterPosition = binding.resultViewPager.getCurrentItem();
                    // If the page index is out of range while results exist, the index is taken
                    // from the preset grid adapter's selectedPosition instead.
                    if (!tempGeneratedBitmaps.isEmpty() && adapterPosition < tempGeneratedBitmaps.size()) {
                        Bitmap bitmap = tempGeneratedBitmaps.get(adapterPosition);
                        callReportActivity(bitmap);
                    } else if (!tempGeneratedBitmaps.isEmpty()) {
                        callReportActivity(tempGeneratedBitmaps.get(adapter.selectedPosition));
                    }
                }
                return null;
            });
        });
    }

    @Override
    public void onRequestPermissionsResult(
            int requestCode,
            String[] permissions,
            int[] grantResults) {
        // Framework handling comes first, then the result goes to Permission_Utility with the same
        // arguments.
        super.onRequestPermissionsResult(
                requestCode,
                permissions,
                grantResults
        );
        Permission_Utility.handlePermissionResult(
                this,
                requestCode,
                permissions,
                grantResults
        );
    }

    /**
     * Requests one cover. Position 0 is the first of a pair, and its success starts position 1, so
     * the pair is fetched one after the other, never in parallel. Being offline closes the
     * overlay. A missing key, prompt or API link also closes the overlay.
     */
    public void HitApiForGenerateBg(String secretKey, String userPrompt, int position) {
        // Checked again before the position 1 request too, not only when the pair starts.
        if (!Utils.isNetworkConnected(ShowingListOfComicCoverPageNew.this)) {
            Toast.makeText(this, "No Internet Connectivity!", Toast.LENGTH_SHORT).show();
            dismissAIOverlay();
            return;
        }

        // equalsIgnoreCase("") is only an emptiness test; a prompt of only spaces passes for
        // position 0, but the trimmed text passed for position 1 is then empty and the chain stops
        // there.
        if (secretKey == null || userPrompt == null || secretKey.equalsIgnoreCase("") || userPrompt.equalsIgnoreCase("")) {
            dismissAIOverlay();
            return;
        }

        // The endpoint is read from preferences on each call; the report flow reads the same key.
        String apiLink = sharedpreference.getApiLinkForStableDifussion("Stable_Diffusion_Comic_Cover_Page_Txt");
        if (apiLink == null || apiLink.isEmpty()) {
            Toast.makeText(this, "Please try after some time.", Toast.LENGTH_SHORT).show();
            dismissAIOverlay();
            return;
        }

        // The address is the stored link combined with "text/" by GetAndPostModel.url, and the
        // request body is built from the key and prompt by GetAndPostModel.
        HTTPPostSDK.sendPostRequestAsync(
                GetAndPostModel.url(apiLink, "text/"),
                GetAndPostModel.CallApiTextToComicCoverPage(this, secretKey, userPrompt),
                new HTTPPostSDK.PostCallback() {
                    @Override
                    public void onSuccess(HTTPPostSDK.PostResponse response) {

                        Log.d("Upload", "Success: " + response.getBody());
                        Log.d("Upload", "Status Code: " + response.getStatusCode());

                        String contentType = response.getContentType();

                        // Only the exact content type "application/json" is read as a message. Any
                        // other value, including one with parameters such as a charset, goes to
                        // the image branch. Any other JSON message shows a failure toast and
                        // closes the overlay.
                        if (contentType != null && contentType.equals("application/json")) {
                            // NSFW Handling
                            String dataline = response.getBody();
                            // Worked example: a body of {"k": "NSFW Content"} splits at the colon,
                            // part 1 is the space, the quoted text and the closing brace, and
                            // removing quotes and braces leaves " NSFW Content" with its leading
                            // space, which is what the check below compares against. Only the text
                            // between the first and second colon is kept.
                            String[] splittingParts = dataline.split(":");
                            String json = splittingParts[1].replaceAll("[\"{}]", "");
                            System.out.println("JSON Text: " + json);
                            if (json != null && json.equalsIgnoreCase(" NSFW Content")) {
                                Toast.makeText(ShowingListOfComicCoverPageNew.this, "Nsfw content! Please change your prompt", Toast.LENGTH_SHORT).show();
                                dismissAIOverlay();
                                return;
                            }
                            Toast.makeText(ShowingListOfComicCoverPageNew.this, "Server response failed! Try again", Toast.LENGTH_SHORT).show();
                            dismissAIOverlay();

                        } else {
                            // IMAGE handling (Raw Binary)
                            File imgFile = response.getResponseFile();
                            // The SDK delivers a binary body as a file, and its path is decoded
                            // directly.
                            Log.d(TAG, "Response file available: " + imgFile.getAbsolutePath());
                            // Convert IMAGE FILE → BITMAP
                            Bitmap bitmap = BitmapFactory.decodeFile(imgFile.getAbsolutePath());
                            Bitmap resizedBitmap;
                            // Every result is scaled to 666 x 1000 pixels with filtering, whatever
                            // size the server returns; a file that does not decode gives null.
                            resizedBitmap = bitmap == null ? null : Bitmap.createScaledBitmap(
                                    bitmap,
                                    666,
                                    1000,
                                    true
                            );


                            // An undecodable image ends the chain; bitmaps already collected stay
                            // in tempGeneratedBitmaps until the next clear.
                            if (resizedBitmap == null) {
                                dismissAIOverlay();
                                Toast.makeText(ShowingListOfComicCoverPageNew.this, "Server response failed! Try again", Toast.LENGTH_SHORT).show();
                                return;
                            }

                            tempGeneratedBitmaps.add(resizedBitmap);

                            // The first result triggers a second request; both are shown together
                            if (position == 0) {
                                // The second request uses the box's current text, trimmed, rather
                                // than this call's prompt, so an edit made while waiting reaches
                                // it.
                                HitApiForGenerateBg(secretKey, userentertext.getText().toString().trim(), 1);
                            } else if (position == 1) {
                                // Shown only when exactly two results are present, for example
                                // after position 0 added the first and this call added the second.
                                if (tempGeneratedBitmaps.size() == 2) {
                                    // For position 1, userPrompt is that trimmed text, which
                                    // becomes promptIdbefore.
                                    displayMultipleAIResults(tempGeneratedBitmaps, userPrompt);
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Exception error) {
                        // On any request failure the overlay closes; earlier results remain in
                        // tempGeneratedBitmaps.
                        Log.e("Upload", "Failed: " + error.getMessage());
                        Toast.makeText(ShowingListOfComicCoverPageNew.this, "not upload image on server", Toast.LENGTH_SHORT).show();
                        dismissAIOverlay();
                    }
                }
        );

    }

    private void showSoftKeyboard(View view) {
        // The keyboard is requested only if the view actually takes focus; SHOW_IMPLICIT marks the
        // request as not made explicitly by the user.
        if (view.requestFocus()) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);

            }
        }

    }

    @Override
    public void onBackPressed() {
        // Leaving through back first asks for confirmation; only on confirm is the stored list
        // cleared and the screen closed.
        Utils.showExitDialog(this, () -> {
            sharedpreference.SaveAiListData(null, "AICOMICCOVERLIST");

            finish();
        });
    }

    public void showAIOverlayLoading() {

        // The overlay opens in its loading state: dots visible, while the result pager, options
        // button and page dots are hidden.
        binding.aiOverlayContainer.setVisibility(View.VISIBLE);

        // Set initial visibility and full transparency for animation
        binding.resultViewPager.setVisibility(View.GONE);
        binding.resultViewPager.setAlpha(0f);

        binding.btnMoreOptions.setVisibility(View.GONE);

        binding.dotsIndicatorContainer.setVisibility(View.GONE);

        binding.loadingDotsView.setVisibility(View.VISIBLE);
        binding.loadingDotsView.setAlpha(1f); // Dots are fully visible
    }

    public void displayMultipleAIResults(List<Bitmap> generatedImages, String promptApi) {
        // Remembered for the report flow, which sends promptIdbefore as the user prompt.
        promptIdbefore = promptApi;
        // The adapter keeps a reference to the passed list, here tempGeneratedBitmaps, not a copy,
        // so clearing that list also empties the pager's data.
        ImagePagerAdapter adapter = new ImagePagerAdapter(generatedImages);
        binding.resultViewPager.setAdapter(adapter);
        // Setup dot indicators
        setupDotIndicators(generatedImages.size());

        binding.btnMoreOptions.setVisibility(View.VISIBLE);
        binding.resultViewPager.setVisibility(View.VISIBLE);
        binding.dotsIndicatorContainer.setVisibility(View.VISIBLE);

        // Initialize ViewPager2 for animation
        binding.resultViewPager.setAlpha(0f); // Start invisible

        // Animate ViewPager2 appearing (showing the image)
        binding.resultViewPager.animate()
                .alpha(1f)
                .setDuration(600)
                .start();

        // Animate dots disappearing (hiding the loading animation)
        binding.loadingDotsView.animate()
                .alpha(0f)
                .setDuration(600)
                .withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        binding.loadingDotsView.setVisibility(View.GONE);
                    }
                })
                .start();

        // Register page change callback
        if (pageChangeCallback != null) {
            // Without unregistering, each new result set would add one more callback to the same
            // pager.
            binding.resultViewPager.unregisterOnPageChangeCallback(pageChangeCallback);
        }
        pageChangeCallback = new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // The dots follow the page the user swipes to.
                updateDots(position);
            }
        };
        binding.resultViewPager.registerOnPageChangeCallback(pageChangeCallback);
    }

    private void setupDotIndicators(int count) {
        // Old dots are removed so a new result set never shows extra indicators.
        binding.dotsIndicatorContainer.removeAllViews();
        dots = new ImageView[count];

        for (int i = 0; i < count; i++) {
            dots[i] = new ImageView(this);

            // Set initial state to inactive
            dots[i].setImageDrawable(ContextCompat.getDrawable(this, R.drawable.bg_dot_inactive));

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            );
            // Margins are in raw pixels, 8 on each side.
            params.setMargins(8, 0, 8, 0);

            binding.dotsIndicatorContainer.addView(dots[i], params);
        }

        // Set the first dot as active initially
        if (dots.length > 0) {
            dots[0].setImageDrawable(ContextCompat.getDrawable(this, R.drawable.bg_dot_active));
        }
    }

    private void updateDots(int currentPosition) {
        // Guards against a page callback arriving before setupDotIndicators has run.
        if (dots == null) return;

        for (int i = 0; i < dots.length; i++) {
            // Exactly one dot is active, the one whose index equals the page; for example page 1
            // of 2 makes dots[1] active and dots[0] inactive.
            if (i == currentPosition) {
                dots[i].setImageDrawable(ContextCompat.getDrawable(this, R.drawable.bg_dot_active));
            } else {
                dots[i].setImageDrawable(ContextCompat.getDrawable(this, R.drawable.bg_dot_inactive));
            }
        }
    }

    public void dismissAIOverlay() {
        // Only hides the overlay; the pager, dots and collected bitmaps are left as they are.
        binding.aiOverlayContainer.setVisibility(View.GONE);

    }

    /**
     * Encoding runs on the single background thread, so saves never overlap. Each bitmap becomes a
     * lossless PNG, then Base64, and is inserted at index i, putting the new pair first.
     * The saved bitmaps are removed from tempGeneratedBitmaps only after the list is stored, and
     * only if the screen is still alive.
     */
    private void saveImagesAndCloseOverlay() {

        // The overlay closes at once, before encoding starts.
        dismissAIOverlay();

        // A copy, so clears of tempGeneratedBitmaps on the main thread during encoding cannot
        // change what is saved.
        final List<Bitmap> bitmapsToSave = new ArrayList<>(tempGeneratedBitmaps);
        // Read on the main thread before handing off, since views are used only there.
        final String promptText = userentertext.getText().toString();
        executorService.execute(() -> {

            List<ImageShowinginListforAI> newItems = new ArrayList<>();
            for (int i = 0; i < bitmapsToSave.size(); i++) {
                Bitmap bitmap = bitmapsToSave.get(i);
                String base64Image;
                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                // The quality argument has no effect for PNG.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
                byte[] byteArray = byteArrayOutputStream.toByteArray();
                base64Image =
                        Base64.encodeToString(byteArray, Base64.DEFAULT);
                // Index i becomes the item's id, and "base64" tells the list adapter to decode
                // rather than load a URL.
                newItems.add(new ImageShowinginListforAI(i, base64Image, "base64", promptText, ""));
            }


            // Results come back to the main thread because ImageBGList and the views are used
            // there.
            mainThreadHandler.post(() -> {
                // The pair goes to the front in the order it was generated; for example, results A
                // and B before older entries C give A, B, C.
                ImageBGList.addAll(0, newItems);
                // The list is stored even if the screen has been closed meanwhile; only the view
                // refresh is skipped.
                sharedpreference.SaveAiListData(null, "AICOMICCOVERLIST");
                sharedpreference.SaveAiListData(ImageBGList, "AICOMICCOVERLIST");
                if (!isFinishing() && !isDestroyed()) {
                    // Refresh UI after saving
                    generatedImageAdapter = new BackgroundGeneratedImageAdapter(ImageBGList, this);

                    promptrecyclerview.setAdapter(generatedImageAdapter);
                    generatedImageAdapter.notifyDataSetChanged();

                    promptrecyclerview.setVisibility(View.VISIBLE);
                    fordemolayout.setVisibility(View.GONE);

                    // Removes just the saved bitmaps, leaving any from a generation started after
                    // the save.
                    tempGeneratedBitmaps.removeAll(bitmapsToSave);
                }
            });
        });


    }

    public void callReportActivity(Bitmap bitmap) {
        // The report uses the same endpoint as generation; without it a toast is shown and nothing
        // is sent.
        String apiLink = sharedpreference.getApiLinkForStableDifussion("Stable_Diffusion_Comic_Cover_Page_Txt");
        if (apiLink != null && !apiLink.isEmpty()) {
            String resolution = "Unknown";
            if (bitmap != null && !bitmap.isRecycled()) {
                // A generated cover gives "666x1000", for example; a null or recycled bitmap
                // leaves "Unknown".
                resolution = bitmap.getWidth() + "x" + bitmap.getHeight();
            }
            String userPrompt = promptIdbefore;
            String secretKey = this.secretKey;

            // Build JSON payload
            Map<String, String> payloadMap = new HashMap<>();
            payloadMap.put("secretKey", secretKey);
            payloadMap.put("resolution", resolution);
            payloadMap.put("userPrompt", userPrompt);
            // Gson turns the three-entry map into a JSON object string carried in the report
            // payload.
            String jsonPayload = new Gson().toJson(payloadMap);

            // The PNG file is written on a plain background thread, then the report screen is
            // started back on the UI thread.
            new Thread(() -> {
                Uri imageUri = null;
                if (bitmap != null && !bitmap.isRecycled()) {
                    imageUri = bitmapToUri(this, bitmap);
                }

                // uriStr is null when the bitmap was unusable or the file could not be written,
                // and the report still opens.
                String uriStr = imageUri != null ? imageUri.toString() : null;

                runOnUiThread(() -> {
                    // The report carries the generation endpoint and the JSON built above,
                    // alongside the image URI string.
                    ReportPayload payload = new ReportPayload(
                            GetAndPostModel.url(apiLink, "text/"),
                            "AI_Comic_Cover_Page",
                            jsonPayload,
                            "ExampleStudio",
                            null,
                            uriStr
                    );
                    Intent intent = new Intent(this, ReportFlowActivity.class);
                    intent.putExtra("extra_report_payload", payload);
                    startActivity(intent);
                });
            }).start();
        } else {
            Toast.makeText(this, "Please try after some time.", Toast.LENGTH_SHORT).show();
        }
    }



    /**
     * Writes the bitmap as a PNG into the app cache and returns a content URI for it through
     * FileProvider, whose authority is the package name plus ".provider".
     */
    public Uri bitmapToUri(Context context, Bitmap bitmap) {
        try {
            // 1. Create a file in the cache directory
            File cachePath = new File(context.getCacheDir(), "images");
            // The images folder is created on first use; if it cannot be made, opening the file
            // fails with an IOException, which is caught below.
            if (!cachePath.exists()) {
                cachePath.mkdirs();
            }
            // Each report file gets a new name, made from image_ and the current time in
            // milliseconds.
            File file = new File(cachePath, "image_" + System.currentTimeMillis() + ".png");

            // 2. Save the Bitmap to the file
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out); // PNG is lossless
                out.flush();
            }
            // 3. Get the URI using FileProvider
            return FileProvider.getUriForFile(
                    context,
                    context.getPackageName() + ".provider",
                    file
            );
        } catch (IOException e) {
            // On a write failure the caller gets null instead of a URI.
            Log.e("bitmapToUri", "Failed: " + e.getMessage());
            return null;
        }
    }

    private void hideKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        // Find the currently focused view, so we can grab the correct window token from it.
        View view = activity.getCurrentFocus();
        // If no view is currently focused, create a new one and get its window token.
        if (view == null) {
            view = new View(activity);
        }
        // Flag 0 requests no special hide options.
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Pages of the result overlay, one per bitmap in the list it is given.
     */
    public class ImagePagerAdapter extends RecyclerView.Adapter<ImagePagerAdapter.ImageViewHolder> {

        // The list holds the final, ready-to-display Bitmaps
        private final List<Bitmap> imageList;

        public ImagePagerAdapter(List<Bitmap> imageList) {
            this.imageList = imageList;
        }

        @Override
        public ImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Each page is a plain ImageView created in code, filling the pager and cropped to
            // cover it.
            ImageView imageView = new ImageView(parent.getContext());
            imageView.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
            ));
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

            return new ImageViewHolder(imageView);
        }

        @Override
        public void onBindViewHolder(ImageViewHolder holder, int position) {
            // Directly set the bitmap to the holder's ImageView
            holder.imageView.setImageBitmap(imageList.get(position));
        }

        @Override
        public int getItemCount() {
            return imageList.size();
        }

        /**
         * ViewHolder class for the generated image item
         */
        class ImageViewHolder extends RecyclerView.ViewHolder {
            ImageView imageView;

            ImageViewHolder(View itemView) {
                super(itemView);
                // The item view is the ImageView itself, so it is cast rather than looked up.
                this.imageView = (ImageView) itemView;
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // shutdown lets a queued save finish but accepts no new ones; the posted result then
        // checks isDestroyed before touching views.
        if (executorService != null) {
            executorService.shutdown();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Window focus changes are passed to SystemUIHelper together with the window.
        SystemUIHelper.onWindowFocusChanged(getWindow(), hasFocus);
    }

    private class BackgroundGeneratedImageAdapter extends RecyclerView.Adapter<BackgroundGeneratedImageAdapter.ViewHolder> {
        /**
         * The adapter shares the list object it is given, which is ImageBGList when the activity
         * creates it, so inserts show up on the next refresh.
         */
        List<ImageShowinginListforAI> ImageList;
        Context context;

        public BackgroundGeneratedImageAdapter(List<ImageShowinginListforAI> ImageList, Context context) {
            this.ImageList = ImageList;
            this.context = context;
        }

        @Override
        public BackgroundGeneratedImageAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(ShowingListOfComicCoverPageNew.this).inflate(R.layout.generated_ai_background_itemlayout, parent, false);
            return new BackgroundGeneratedImageAdapter.ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            // Saved covers are Base64 PNG strings decoded on every bind, on the main thread;
            // preset covers are URLs loaded by Glide.
            if (ImageList.get(position).getType().equals("base64")) {
                byte[] decodedString = Base64.decode(ImageList.get(position).getMainImage(), Base64.DEFAULT);
                Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
                holder.imageView.setImageBitmap(decodedByte);
            } else {
                Glide.with(context).load(ImageList.get(position).getMainImage()).into(holder.imageView);
            }

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Putting the item's prompt into the box also runs the text watcher, which
                    // updates the buttons.
                    userentertext.setText(ImageList.get(position).getEdittextvalue());
                    userentertext.setSelection(userentertext.getText().length());

                    // Exactly one of bitmap and URL is set for the next screen, and
                    // checkStaticCoverPage tells which: false for a decoded bitmap, true for a
                    // URL.
                    if (ImageList.get(position).getType().equals("base64")) {
                        byte[] decodedString = Base64.decode(ImageList.get(position).getMainImage(), Base64.DEFAULT);
                        TextComicCoverPageNew.ComicCoverPageBitmap = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
                        TextComicCoverPageNew.ComicCoverPageUrl = "";
                        TextComicCoverPageNew.checkStaticCoverPage = false;
                    } else {
                        TextComicCoverPageNew.ComicCoverPageUrl = ImageList.get(position).getMainImage();
                        TextComicCoverPageNew.checkStaticCoverPage = true;
                        TextComicCoverPageNew.ComicCoverPageBitmap = null;
                    }
                    // The chosen cover travels only through those static fields; the intent
                    // carries no extras.
                    context.startActivity(new Intent(context, TextComicCoverPageNew.class));
                }
            });
        }

        @Override
        public int getItemCount() {
            return ImageList.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            ShapeableImageView imageView;

            public ViewHolder(View itemView) {
                super(itemView);
                imageView = itemView.findViewById(R.id.image);
            }
        }

    }
}
