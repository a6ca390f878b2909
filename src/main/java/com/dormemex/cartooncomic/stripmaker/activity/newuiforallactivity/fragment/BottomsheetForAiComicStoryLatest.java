/*
 * Lets the user type or pick a text prompt, turn it into comic cover images, keep those images and
 * hand a chosen one to the hosting story editor. Sample prompts and their ready-made images come
 * from Splash_Activity.GetAiComicCartoonList. Generate either shows a sample's images after a
 * three-second progress dialog, or uploads a demo bitmap with the prompt through HTTPPostSDK and
 * shows each returned image in an overlay pager. Edit encodes the overlay results as Base64 on a
 * background executor, puts them at the front of ImageBGList and stores that list in
 * Sharedpreference under "AIBACKGROUNDLIST". The text watcher, the magic button, the sample grid
 * and the generate button share checkmagicclick, checkTryNowList, promptcount, entertxtCount and
 * promptIdbefore to decide which of these paths a tap takes.
 */
package com.dormemex.cartooncomic.stripmaker.activity.newuiforallactivity.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.bumptech.glide.Glide;
import com.dormemex.cartooncomic.stripmaker.R;
import com.dormemex.cartooncomic.stripmaker.activity.InAppPurchaseNew;
import com.dormemex.cartooncomic.stripmaker.activity.Permission_Utility;
import com.dormemex.cartooncomic.stripmaker.activity.Splash_Activity;
import com.dormemex.cartooncomic.stripmaker.activity.newuiforallactivity.GetAndPostModel;
import com.dormemex.cartooncomic.stripmaker.activity.newuiforallactivity.activity.PersonalComicLatestUIActivity;
import com.dormemex.cartooncomic.stripmaker.activity.newuiforallactivity.adapter.AIComicStoryPromptListNewAdapter;
import com.dormemex.cartooncomic.stripmaker.activity.newuiforallactivity.newaicomicstory.AiComicStoryNewActivity;
import com.dormemex.cartooncomic.stripmaker.activity.aicomicstory.AiComicStoryActivityNew;
import com.dormemex.cartooncomic.stripmaker.activity.aicomicstory.AiComicStoryActivityWithTextTool;
import com.dormemex.cartooncomic.stripmaker.databinding.BottomsheetAiCartoonStoryLatestBinding;
import com.dormemex.cartooncomic.stripmaker.model.AIBackgroundDataModel;
import com.dormemex.cartooncomic.stripmaker.model.AiBackgroundImageCorrespondingPromptModel;
import com.dormemex.cartooncomic.stripmaker.model.ImageShowinginListforAI;
import com.dormemex.cartooncomic.stripmaker.reportImage.OptionsPanelPopup;
import com.dormemex.cartooncomic.stripmaker.reportImage.ReportFlowActivity;
import com.dormemex.cartooncomic.stripmaker.utils.Sharedpreference;
import com.dormemex.cartooncomic.stripmaker.utils.Utils;
import com.dormemex.comics.collage.activity.aicomicstory.AiComicStoryActivity;
import com.dormemex.dresscolorchanger.reportImage.ReportPayload;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.gson.Gson;
import com.oblalia.httppostsdk.HTTPPostSDK;
import com.oblalia.httppostsdk.UnauthorizedAppException;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Tapping a saved cover is passed to each host type among the four editor activities that the host
 * matches, and the sheet then dismisses itself. Generation, the overlay, reporting and persistence
 * all live inside this fragment.
 */
public class BottomsheetForAiComicStoryLatest extends BottomSheetDialogFragment {
    /**
     * Log tag used when HitApiForGenerateBg logs the path of the returned image file.
     */
    public static final String TAG = "ActionBottomDialog";
    ImageView cancel;
    RelativeLayout enter_usertxt_layout;
    LinearLayout fordemolayout;
    RecyclerView promptrecyclerview;
    AIComicStoryPromptListNewAdapter adapter;
    RelativeLayout edittextarea;
    TextView title, generate_txt, reset_txt;
    EditText userentertext;
    RelativeLayout premium_layout;
    NestedScrollView scrollView;
    ImageView magic;
    RecyclerView prompt_text_recyclerview;
    CountDownTimer countDownTimer;
    /**
     * Holds at most one entry: the images of the last tapped sample prompt, stored as two URLs
     * joined by a comma. The grid click listener clears it before each add.
     */
    List<String> AllAICOMICLISTCLICKLISTIMAGE = new ArrayList<>();
    /**
     * Paired with the list above: the text of the last tapped sample prompt. The generate button
     * compares the field against its last entry.
     */
    List<String> AllAICOMICLISTCLICKLISTPROMPT = new ArrayList<>();
    /**
     * Built in init in the same order as AllBgImage, so index i in both lists refers to the same
     * sample item.
     */
    List<String> AllPromptForAiBackground = new ArrayList<>();
    List<String> AllBgImage = new ArrayList<>();
    /**
     * Pairs of sample prompt and comma-joined image URLs, indexed the way the magic button steps
     * through them. The list is filled before the shuffle in init, so its order differs from the
     * order of the grid.
     */
    List<AiBackgroundImageCorrespondingPromptModel> AiListForGenerateBackground = new ArrayList<>();
    /**
     * Saved covers shown in the horizontal list. New entries go in at index 0, so index 0 is
     * always the newest. The whole list is written back to "AIBACKGROUNDLIST" after each change.
     */
    List<ImageShowinginListforAI> ImageBGList = new ArrayList<>();
    Sharedpreference sharedpreference;
    /**
     * Read from the "global_billing_lock_bool" preference. When true, generation calls the API.
     * When false, the generate button opens InAppPurchaseNew. The value is read again in onStart.
     */
    boolean checkInAppPurchase;
    String itemId;
    /**
     * True after a grid tap and false after a magic tap. The generate button uses it to choose
     * which sample list the current text is checked against.
     */
    boolean checkTryNowList;
    /**
     * Starts at 0 and becomes 1 after the first grid or magic tap. No code in this class sets it
     * back to 0. While it is 0, generation always goes to the API or to the purchase screen.
     */
    int checkmagicclick = 0;
    BackgroundGeneratedImageAdapter generatedImageAdapter;
    /**
     * Comes from the "frame_ID" argument and stays 0 when that argument is missing. A saved cover
     * is handed to the host only when the value is greater than -1.
     */
    int frameID;
    private BottomsheetAiCartoonStoryLatestBinding binding;
    /**
     * Images returned in the current overlay session. The list is cleared before each new request,
     * and each successful response adds one image. The pager adapter reads this same list
     * instance.
     */
    private List<Bitmap> tempGeneratedBitmaps = new ArrayList<>();
    /**
     * One indicator view per result page, rebuilt by setupDotIndicators.
     */
    private ImageView[] dots;
    /**
     * Index of the next sample the magic button will show. entertxtCount keeps the index of the
     * sample it showed last, which the text watcher uses to tell a shown sample from edited text.
     */
    int promptcount = 0;
    int entertxtCount = 0;
    /**
     * The last prompt that was chosen or generated. When the field still equals it, the button
     * label becomes "Re-Generate Cover". It is also sent as userPrompt in reports.
     */
    String promptIdbefore = "";
    /**
     * Read from the "secretkey" preference and passed as the API key. If it is null or empty,
     * HitApiForGenerateBg stops before any upload.
     */
    String secretKey;
    public ProgressDialog mProgressDialog;
    /**
     * MediaStore entry of the last demo image written by saveImageToGallery. Response handlers
     * delete the uploaded file only while this is non-null.
     */
    Uri uri;
    /**
     * The demo bitmap that was uploaded with the last request. callReportActivity sends it as the
     * original image.
     */
    private Bitmap userBitmap;
    /**
     * A single thread, so Base64 saves run one at a time in the order they were started. onDestroy
     * shuts it down.
     */
    private final ExecutorService executorService = Executors.newSingleThreadExecutor();
    private final Handler mainThreadHandler = new Handler(Looper.getMainLooper());
    /**
     * Kept so displayMultipleAIResults can unregister the previous callback. Otherwise each new
     * result would add another listener to the pager.
     */
    private ViewPager2.OnPageChangeCallback pageChangeCallback;


    /**
     * Sets no arguments, so frameID stays 0 unless the caller adds "frame_ID" to the arguments.
     */
    public static BottomsheetForAiComicStoryLatest newInstance() {
        BottomsheetForAiComicStoryLatest bottomSheetDialog = new BottomsheetForAiComicStoryLatest();
        return bottomSheetDialog;
    }


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = BottomsheetAiCartoonStoryLatestBinding.inflate(inflater, container, false);
        View view = binding.getRoot();
        Bundle bundle = getArguments();
        // The value is read only when the key is present. Without it, frameID keeps its default of
        // 0.
        if (bundle != null && bundle.containsKey("frame_ID")) {
            frameID = bundle.getInt("frame_ID");
        }
        // Initializes HTTPPostSDK only if it is not initialized yet. An UnauthorizedAppException
        // is only logged, and setup of the sheet continues.
        if (!HTTPPostSDK.isInitialized()) {
            try {
                HTTPPostSDK.init(requireContext());
                Log.d("SDK", "HTTPPostSDK initialized successfully");
            } catch (UnauthorizedAppException e) {
                Log.e("SDK", "Unauthorized: " + e.getMessage());
            }
        }
        // init must run first because clickbutton attaches listeners to the views that init looks
        // up.
        init(view);
        clickbutton();
        return view;
    }

    /**
     * Finds the views, sets up the initial disabled look of the generate button, restores saved
     * covers and builds the sample prompt lists and grid.
     */
    public void init(View view) {
        sharedpreference = new Sharedpreference(requireContext());
        // The purchase flag and the API key are read once here. onStart reads the purchase flag
        // again.
        checkInAppPurchase = sharedpreference.getInAppPurchage("global_billing_lock_bool");
        secretKey = sharedpreference.getApiLinkForStableDifussion("secretkey");
        mProgressDialog = new ProgressDialog(requireActivity());
        title = view.findViewById(R.id.title);
        cancel = view.findViewById(R.id.cancel);
        fordemolayout = view.findViewById(R.id.fordemolayout);
        enter_usertxt_layout = view.findViewById(R.id.enter_usertxt_layout);
        magic = view.findViewById(R.id.magic);
        reset_txt = view.findViewById(R.id.reset_txt);
        generate_txt = view.findViewById(R.id.generate_txt);
        userentertext = view.findViewById(R.id.userentertext);
        premium_layout = view.findViewById(R.id.premium_layout);
        scrollView = view.findViewById(R.id.scrollview);
        edittextarea = view.findViewById(R.id.edittextarea);
        promptrecyclerview = view.findViewById(R.id.promptrecyclerview);
        prompt_text_recyclerview = view.findViewById(R.id.prompt_text_recyclerview);
        // Sample prompts use a grid of three columns. Saved covers use a single horizontal row.
        prompt_text_recyclerview.setLayoutManager(new GridLayoutManager(requireContext(), 3));
        promptrecyclerview.setLayoutManager(new LinearLayoutManager(requireActivity(), RecyclerView.HORIZONTAL, false));
        title.setText("Describe Text To Comic");
        // Text, white colour and deactivated background together make the initial "nothing
        // entered" look, the same look the watcher restores when the field is emptied.
        generate_txt.setText("Generate Cover");
        generate_txt.setTextColor(getContext().getColor(R.color.white));
        premium_layout.setBackground(getContext().getDrawable(R.drawable.deactivategenerateimage));
        userentertext.setHint("Example:A girl doing a science experiment in a lab.");
        setAppNameGradient(title);

        // Restores covers saved in earlier sessions. Index 0 holds the newest saved cover, so its
        // prompt refills the field.
        if (sharedpreference.getAiListData("AIBACKGROUNDLIST").size() > 0) {
            ImageBGList.clear();
            ImageBGList = sharedpreference.getAiListData("AIBACKGROUNDLIST");
            if (ImageBGList != null && !ImageBGList.isEmpty()) {
                FragmentActivity activity = requireActivity();
                if (activity != null) {
                    // The text watcher is attached later in clickbutton, so this setText does not
                    // run afterTextChanged and leaves the button look from above unchanged.
                    userentertext.setText(ImageBGList.get(0).getEdittextvalue().toString());
                    userentertext.setSelection(userentertext.getText().length());
                    generatedImageAdapter = new BackgroundGeneratedImageAdapter(ImageBGList, activity);
                    promptrecyclerview.setAdapter(generatedImageAdapter);
                    generatedImageAdapter.notifyDataSetChanged();
                    promptrecyclerview.setVisibility(View.VISIBLE);
                    fordemolayout.setVisibility(View.GONE);
                }
            }
        } else {
            // With nothing saved, the demo layout takes the place of the cover list.
            promptrecyclerview.setVisibility(View.GONE);
            fordemolayout.setVisibility(View.VISIBLE);
        }


        if (Splash_Activity.GetAiComicCartoonList != null && !Splash_Activity.GetAiComicCartoonList.isEmpty()) {

            // Each sample adds its prompt and its two image URLs. For example, mainurl1 "a.jpg"
            // and mainurl2 "b.jpg" become "a.jpg,b.jpg", which the generate button later splits on
            // the comma.
            for (AIBackgroundDataModel.DataItem item : Splash_Activity.GetAiComicCartoonList) {
                AllPromptForAiBackground.add(item.getPrompt());
                AllBgImage.add(item.getMainurl1() + "," + item.getMainurl2());
            }
            int i = 0;
            for (String prompt : AllPromptForAiBackground) {
                // The counter i keeps the prompt and the image string at the same index, because
                // both lists were filled by the same loop above.
                AiListForGenerateBackground.add(new AiBackgroundImageCorrespondingPromptModel(prompt, AllBgImage.get(i), null, false, ""));
                i++;
            }
            // Shuffles the shared static list itself, so the grid shows a new order, and so does
            // any other reader of that list. The magic sequence built above keeps the order from
            // before the shuffle.
            Collections.shuffle(Splash_Activity.GetAiComicCartoonList);
            adapter = new AIComicStoryPromptListNewAdapter(requireContext(), Splash_Activity.GetAiComicCartoonList);
            prompt_text_recyclerview.setAdapter(adapter);
            adapter.notifyDataSetChanged();
            adapter.setOnItemClickListener(new AIComicStoryPromptListNewAdapter.onRecyclerViewItemClickListener() {
                @Override
                public void onItemClickListener(View view, String Id, String prompt) {
                    // The grid reports only Id and prompt, so the full item is found by the first
                    // exact prompt match. Id is stored as itemId.
                    for (AIBackgroundDataModel.DataItem item : Splash_Activity.GetAiComicCartoonList) {
                        if (prompt.equals(item.getPrompt())) {
                            // Compared before setText, so the label reads "Re-Generate Cover" only
                            // when the field already held this prompt.
                            if (userentertext.getText().toString().equals(item.getPrompt())) {
                                generate_txt.setText("Re-Generate Cover");
                            } else {
                                generate_txt.setText("Generate Cover");
                            }
                            promptIdbefore = item.getPrompt();

                            // setText runs afterTextChanged at once, before checkmagicclick is set
                            // below. On the first tap the watcher therefore takes its
                            // checkmagicclick == 0 branch.
                            userentertext.setText(item.getPrompt());
                            userentertext.setSelection(userentertext.getText().length());
                            // Only the tapped sample is kept, so the generate button always
                            // compares against exactly one grid prompt.
                            AllAICOMICLISTCLICKLISTIMAGE.clear();
                            AllAICOMICLISTCLICKLISTPROMPT.clear();
                            AllAICOMICLISTCLICKLISTIMAGE.add(item.getMainurl1() + "," + item.getMainurl2());
                            AllAICOMICLISTCLICKLISTPROMPT.add(item.getPrompt());
                            checkTryNowList = true;
                            checkmagicclick = 1;
                            itemId = Id;
                            generate_txt.setTextColor(getContext().getColor(R.color.black));
                            premium_layout.setBackground(getContext().getDrawable(R.drawable.generatebuttonimage));
                            magic.setImageResource(R.drawable.selectmagicstick);
                            reset_txt.setClickable(true);
                            // Scrolls back to the top so the filled text field is in view.
                            if (scrollView != null) {
                                scrollView.smoothScrollTo(0, 0);
                            }
                            break;
                        }
                    }
                }
            });
        }
    }

    /**
     * Paints the title with a horizontal gradient across its measured width. Passing null
     * positions spreads the five colours evenly. For example, a 300 px wide title gets colour
     * stops at 0, 75, 150, 225 and 300 px, and CLAMP repeats the end colour beyond that.
     */
    public void setAppNameGradient(TextView textView) {
        String text = textView.getText().toString();
        float textWidth = textView.getPaint().measureText(text);

        List<Integer> gradientColors = new ArrayList<>();
        gradientColors.add(ContextCompat.getColor(requireContext(), R.color.tagcolor1));
        gradientColors.add(ContextCompat.getColor(requireContext(), R.color.tagcolor3));
        gradientColors.add(ContextCompat.getColor(requireContext(), R.color.tagcolor2));
        gradientColors.add(ContextCompat.getColor(requireContext(), R.color.tagcolor4));
        gradientColors.add(ContextCompat.getColor(requireContext(), R.color.tagcolor5));

        int[] colors = new int[gradientColors.size()];
        for (int i = 0; i < gradientColors.size(); i++) {
            colors[i] = gradientColors.get(i);
        }

        // The gradient is built from the text that is set at this moment, so the title must
        // already be set before this method is called.
        LinearGradient gradient = new LinearGradient(
                0,
                0,
                textWidth,
                textView.getText().length(),
                colors,
                null,
                Shader.TileMode.CLAMP
        );

        textView.getPaint().setShader(gradient);
    }


    /**
     * Attaches every listener: keyboard handling, the text watcher, magic, reset, generate and the
     * overlay buttons. All of them work on the views and shared state that init set up.
     */
    public void clickbutton() {

        // Touching the surrounding area or the demo layout hides the keyboard. Returning false
        // lets the touch continue to the views underneath.
        edittextarea.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (userentertext != null) {
                    hideSoftKeyboard(userentertext);
                }
                return false;
            }
        });
        fordemolayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (userentertext != null) {
                    hideSoftKeyboard(userentertext);
                }
                return false;
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Only afterTextChanged has content. It sets the generate button look and the magic icon
        // from the current text and from checkmagicclick.
        userentertext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Once a sample has been picked, any text that differs from the sample last shown
                // by the magic button counts as a custom prompt. It is stored in promptIdbefore,
                // and the button goes back to "Generate Cover".
                if (checkmagicclick == 1 && s.toString().length() > 0) {
                    // The size check comes first so an index that has run past the end does not
                    // reach get. For example, after a magic wrap entertxtCount equals the list
                    // size, and the text is treated as custom.
                    if (entertxtCount >= AiListForGenerateBackground.size() || !s.toString().equals(AiListForGenerateBackground.get(entertxtCount).getpromptValue())) {
                        promptIdbefore = s.toString();
                        magic.setImageResource(R.drawable.magic);
                        premium_layout.setBackground(getContext().getDrawable(R.drawable.generatebuttonimage));
                        generate_txt.setTextColor(getContext().getColor(R.color.black));
                        generate_txt.setText("Generate Cover");
                    } else {
                        magic.setImageResource(R.drawable.selectmagicstick);
                    }
                    reset_txt.setTextColor(getResources().getColor(R.color.white));
                    reset_txt.setClickable(true);


                } else if (checkmagicclick == 0 && s.toString().length() > 0) {
                    premium_layout.setBackground(getContext().getDrawable(R.drawable.generatebuttonimage));
                    generate_txt.setTextColor(getContext().getColor(R.color.black));
                    generate_txt.setText("Generate Cover");
                    magic.setImageResource(R.drawable.magic);
                    reset_txt.setTextColor(getResources().getColor(R.color.white));
                    reset_txt.setClickable(true);
                } else if (s.toString().length() == 0) {
                    premium_layout.setBackground(getContext().getDrawable(R.drawable.deactivategenerateimage));
                    generate_txt.setTextColor(getContext().getColor(R.color.white));
                    generate_txt.setText("Generate Cover");
                    reset_txt.setTextColor(getResources().getColor(R.color.greycolor));
                    magic.setImageResource(R.drawable.magic);
                    reset_txt.setClickable(false);
                } else {
                    reset_txt.setTextColor(getResources().getColor(R.color.white));
                    magic.setImageResource(R.drawable.selectmagicstick);
                    reset_txt.setClickable(true);
                }
            }
        });

        // Each tap shows the next sample prompt in order. With three samples, taps one to three
        // show samples 0, 1 and 2 and leave promptcount at 3. Tap four resets promptcount to 0 and
        // the icon but leaves the text as it is. Tap five shows sample 0 again.
        magic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Marks the source as the magic sequence, so generation checks against
                // AiListForGenerateBackground rather than the last grid tap.
                checkTryNowList = false;
                checkmagicclick = 1;
                if (adapter != null) {
                    adapter.setposition();
                }
                if (AiListForGenerateBackground.size() > promptcount || AllAICOMICLISTCLICKLISTIMAGE.size() > 0) {
                    magic.setImageResource(R.drawable.selectmagicstick);
                    // Records the index before the increment, so the watcher compares the new text
                    // against the sample that is shown right now.
                    entertxtCount = promptcount;

                    if (promptcount < AiListForGenerateBackground.size()) {
                        promptIdbefore = AiListForGenerateBackground.get(promptcount).getpromptValue();
                        // Checked before setText: showing the same sample again makes the label
                        // "Re-Generate Cover".
                        if (userentertext.getText().toString().equals(AiListForGenerateBackground.get(promptcount).getpromptValue())) {
                            generate_txt.setText("Re-Generate Cover");
                        } else {
                            generate_txt.setText("Generate Cover");
                        }
                        // The watcher runs here with checkmagicclick == 1 and entertxtCount
                        // pointing at this sample, so it keeps the selected magic icon.
                        userentertext.setText(AiListForGenerateBackground.get(promptcount).getpromptValue());
                        userentertext.setSelection(userentertext.getText().length());
                        generate_txt.setTextColor(getContext().getColor(R.color.black));
                        premium_layout.setBackground(getContext().getDrawable(R.drawable.generatebuttonimage));
                        promptcount++;
                    } else {
                        promptcount = 0;
                        magic.setImageResource(R.drawable.magic);
                    }
                } else {
                    promptcount = 0;
                    magic.setImageResource(R.drawable.magic);
                }
            }
        });

        // Clearing the field runs the watcher's empty branch, which disables reset. When the field
        // is already empty, only the button look and label change.
        reset_txt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                generate_txt.setTextColor(getContext().getColor(R.color.white));
                generate_txt.setText("Generate Cover");
                premium_layout.setBackground(getContext().getDrawable(R.drawable.deactivategenerateimage));
                if (userentertext.getText().toString().length() > 0) {
                    userentertext.setText("");
                    userentertext.setHint("Example:A beautiful school background");
                }

            }
        });

        // The generate flow runs only from onPermissionGranted. The denied path hands over to
        // Permission_Utility.anaylyze.
        premium_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Permission_Utility.checkPermission(requireActivity(), new Permission_Utility.PermissionCallback() {
                    @Override
                    public void onPermissionGranted() {
                        // Decision order: the text must be non-empty. If it exactly matches the
                        // current sample, the sample's images are shown locally. Otherwise the API
                        // is called if the purchase flag is set, and the purchase screen opens if
                        // it is not.
                        if (userentertext.getText().length() > 0) {
                            if (checkmagicclick == 1) {
                                if (checkTryNowList) {
                                    // checkTryNowList is true only after a grid tap has added one
                                    // entry, so size - 1 is 0 here.
                                    int size = AllAICOMICLISTCLICKLISTPROMPT.size();

                                    // A trailing space stops the text from counting as the sample.
                                    // For example, typing the sample prompt plus " " goes to the
                                    // API instead of the ready-made images.
                                    if ((userentertext.getText().toString().endsWith(" ") == false) && (userentertext.getText().toString().equals(AllAICOMICLISTCLICKLISTPROMPT.get(size - 1)))) {
                                        // Each URL is inserted at position j, so the sample images
                                        // appear in their own order in front of the older covers.
                                        String[] imageList = AllAICOMICLISTCLICKLISTIMAGE.get(size - 1).split(",");
                                        for (int j = 0; j < imageList.length; j++) {
                                            ImageBGList.add(j, new ImageShowinginListforAI(j, imageList[j], "imageurl", userentertext.getText().toString(), ""));
                                        }
                                        // Shows the progress dialog for three seconds, ticking
                                        // every 10 ms. onFinish then shows the updated list and
                                        // stores it.
                                        countDownTimer = new CountDownTimer(3000, 10) {
                                            @Override
                                            public void onTick(long millisUntilFinished) {
                                                mProgressDialog.setMessage("Cover generating....");
                                                mProgressDialog.setCanceledOnTouchOutside(false);
                                                mProgressDialog.show();
                                            }

                                            @Override
                                            public void onFinish() {
                                                if (ImageBGList.size() > 0) {
                                                    // The label changes only if the field still holds
                                                    // the prompt that was picked, so text edited during
                                                    // the wait keeps "Generate Cover".
                                                    if (promptIdbefore.equals(userentertext.getText().toString())) {
                                                        generate_txt.setText("Re-Generate Cover");
                                                    }
                                                    generatedImageAdapter = new BackgroundGeneratedImageAdapter(ImageBGList, requireActivity());
                                                    promptrecyclerview.setAdapter(generatedImageAdapter);
                                                    generatedImageAdapter.notifyDataSetChanged();
                                                    promptrecyclerview.setVisibility(View.VISIBLE);
                                                    fordemolayout.setVisibility(View.GONE);
                                                    // Writes null and then the full list under the same
                                                    // key, so the stored value always matches
                                                    // ImageBGList.
                                                    sharedpreference.SaveAiListData(null, "AIBACKGROUNDLIST");
                                                    sharedpreference.SaveAiListData(ImageBGList, "AIBACKGROUNDLIST");
                                                    if (mProgressDialog != null) // Check if not null
                                                    {
                                                        mProgressDialog.dismiss();
                                                    }
                                                }
                                            }
                                        }.start();
                                    } else {
                                        // Text edited away from the tapped sample needs a real
                                        // request. This is allowed only when the purchase flag is
                                        // true.
                                        if (checkInAppPurchase) {
                                            hideKeyboard(premium_layout);
                                            // Empties results from an earlier session, so the
                                            // overlay pages show only images for this prompt.
                                            tempGeneratedBitmaps.clear();
                                            showAIOverlayLoading();
                                            HitApiForGenerateBg(secretKey, userentertext.getText().toString(), 0);
                                        } else {
                                            generate_txt.setText("Generate Cover");
                                            startActivity(new Intent(requireActivity(), InAppPurchaseNew.class));
                                        }
                                    }
                                } else {
                                    // promptcount - 1 is the sample the magic button showed last.
                                    // The promptcount > 0 check keeps the index from being -1
                                    // after a wrap reset, and in that case the API path is used.
                                    if ((userentertext.getText().toString().endsWith(" ") == false) && promptcount > 0 && (userentertext.getText().toString().equals(AiListForGenerateBackground.get(promptcount - 1).getpromptValue()))) {
                                        String[] imageList = AiListForGenerateBackground.get(promptcount - 1).getMainImageList().split(",");
                                        for (int j = 0; j < imageList.length; j++) {
                                            ImageBGList.add(j, new ImageShowinginListforAI(j, imageList[j], "imageurl", userentertext.getText().toString(), ""));
                                        }
                                        countDownTimer = new CountDownTimer(3000, 10) {
                                            @Override
                                            public void onTick(long millisUntilFinished) {
                                                mProgressDialog.setMessage("Cover generating....");
                                                mProgressDialog.setCanceledOnTouchOutside(false);
                                                mProgressDialog.show();
                                            }

                                            @Override
                                            public void onFinish() {
                                                if (!ImageBGList.isEmpty()) {
                                                    if (promptIdbefore.equals(userentertext.getText().toString())) {
                                                        generate_txt.setText("Re-Generate Cover");
                                                    }
                                                    generatedImageAdapter = new BackgroundGeneratedImageAdapter(ImageBGList, requireActivity());
                                                    promptrecyclerview.setAdapter(generatedImageAdapter);
                                                    generatedImageAdapter.notifyDataSetChanged();
                                                    promptrecyclerview.setVisibility(View.VISIBLE);
                                                    fordemolayout.setVisibility(View.GONE);
                                                    sharedpreference.SaveAiListData(null, "AIBACKGROUNDLIST");
                                                    sharedpreference.SaveAiListData(ImageBGList, "AIBACKGROUNDLIST");
                                                    mProgressDialog.dismiss();
                                                }
                                            }
                                        }.start();
                                    } else {
                                        if (checkInAppPurchase) {
                                            hideKeyboard(premium_layout);
                                            tempGeneratedBitmaps.clear();
                                            showAIOverlayLoading();
                                            HitApiForGenerateBg(secretKey, userentertext.getText().toString(), 0);
                                        } else {
                                            startActivity(new Intent(requireActivity(), InAppPurchaseNew.class));
                                        }
                                    }
                                }
                            } else {
                                // With no sample ever picked, there is nothing to match, so
                                // generation always goes to the API or to the purchase screen.
                                if (checkInAppPurchase) {
                                    hideKeyboard(premium_layout);
                                    tempGeneratedBitmaps.clear();
                                    showAIOverlayLoading();
                                    generate_txt.setText("Generate Cover");
                                    HitApiForGenerateBg(secretKey, userentertext.getText().toString(), 0);

                                } else {
                                    generate_txt.setText("Generate Cover");
                                    startActivity(new Intent(requireActivity(), InAppPurchaseNew.class));
                                }
                            }
                        } else {
                            Toast.makeText(requireActivity(), "Please enter prompt for generate Cover !!", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onPermissionDenied() {
                        Permission_Utility.anaylyze(requireActivity());
                    }
                });
            }
        });
        // Touching the text area gives the field focus and shows the keyboard.
        enter_usertxt_layout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (userentertext != null) {
                    showSoftKeyboard(userentertext);
                }
                return false;
            }
        });

        //set all button for result page event......
        binding.btnEdit.setOnClickListener(v -> {
            //save generated images and show them in the list
            saveImagesAndCloseOverlay();
        });

        binding.btnCloseOverlay.setOnClickListener(v -> {
            tempGeneratedBitmaps.clear();
            dismissAIOverlay();
        });

        // Restyle starts a new request with the current field text and replaces the images already
        // shown.
        binding.btnRestyle.setOnClickListener(v -> {
            tempGeneratedBitmaps.clear();
            showAIOverlayLoading();
            HitApiForGenerateBg(secretKey, userentertext.getText().toString(), 0);
        });

        // The options popup's REPORT action reports the image on the current page.
        binding.btnMoreOptions.setOnClickListener(v -> {
            new OptionsPanelPopup(
                    requireContext(),
                    "AI_TextToComic"
            ).showAnchorAbove(binding.btnMoreOptions, actionType -> {
                if (actionType == OptionsPanelPopup.ActionType.REPORT) {
                    int currentPos = binding.resultViewPager.getCurrentItem();
                    // The current page is used only when it is inside the result list. The other
                    // branch reads the grid adapter's selectedPosition instead.
                    if (!tempGeneratedBitmaps.isEmpty() && currentPos < tempGeneratedBitmaps.size()) {
                        Bitmap effectBitmap = tempGeneratedBitmaps.get(currentPos);
                        callReportActivity(effectBitmap);
                    } else if (!tempGeneratedBitmaps.isEmpty()) {
                        //call api here for report
                        callReportActivity(tempGeneratedBitmaps.get(adapter.selectedPosition));
                    }
                }
                return null;
            });
        });
    }

    /**
     * Permission results go to Permission_Utility, which owns the request started by the generate
     * button.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Permission_Utility.handlePermissionResult(requireActivity(), requestCode, permissions, grantResults);
    }

    /**
     * The keyboard is requested only if the field actually took focus.
     */
    private void showSoftKeyboard(View view) {
        if (view.requestFocus()) {
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
            }
        }
    }

    private void hideSoftKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    @Override
    public int getTheme() {
        return R.style.AppBottomSheetDialogTheme;
    }

    /**
     * Opens the sheet fully expanded and makes the container behind it transparent, so only the
     * sheet's own background shows.
     */
    @Override
    public void onStart() {
        super.onStart();

        Dialog dialog = getDialog();
        if (dialog != null) {
            View view = getView();
            if (view != null) {
                View parent = (View) view.getParent();
                if (parent instanceof View) {
                    final CoordinatorLayout.LayoutParams coordinatorLayoutParams = (CoordinatorLayout.LayoutParams) parent.getLayoutParams();
                    final CoordinatorLayout.Behavior behavior = coordinatorLayoutParams.getBehavior();
                    if (behavior instanceof BottomSheetBehavior) {
                        final BottomSheetBehavior bottomSheetBehavior = (BottomSheetBehavior) behavior;
                        bottomSheetBehavior.setPeekHeight(ViewGroup.LayoutParams.MATCH_PARENT);
                        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                        parent.setBackgroundColor(Color.TRANSPARENT);
                    }
                }
            }
            // Read again on each start, for example after returning from InAppPurchaseNew, so a
            // changed purchase flag applies without reopening the sheet.
            checkInAppPurchase = sharedpreference.getInAppPurchage("global_billing_lock_bool");
        }
    }

    /**
     * Checks the network, the key and the prompt, then writes the bundled demo bitmap to
     * MediaStore to get a file path. It uploads that file with the prompt and the demo's size, and
     * in every outcome either adds a result page or closes the overlay. currentApiIndex is not
     * read.
     */
    public void HitApiForGenerateBg(String apikey, String getprompt, final int currentApiIndex) {
        if (Utils.isNetworkConnected(requireContext())) {
            if (apikey != null && getprompt != null && !apikey.equalsIgnoreCase("") && !getprompt.equalsIgnoreCase("")) {
                // The demo drawable is both the uploaded image and userBitmap, and its width and
                // height are sent as request parameters.
                Bitmap documentBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.democharacter);
                String imagepath = saveImageToGallery(requireContext().getContentResolver(), "AIDEMOIMAGE", documentBitmap);
                userBitmap = documentBitmap;
                String api = sharedpreference.getApiLinkForStableDifussion("Stable_Diffusion_Comic_Generator");
                // Without a stored endpoint, no upload is made. The overlay closes, because the
                // callers have already shown it.
                if (api == null || api.isEmpty()) {
                    dismissAIOverlay();
                    Toast.makeText(requireContext(), "Please try after some time.", Toast.LENGTH_SHORT).show();
                    return;
                }
                HTTPPostSDK.sendPostRequestAsync(
                        GetAndPostModel.url(api, "image/"),
                        GetAndPostModel.CallApiTextToComicGenerator(requireContext(), apikey, getprompt, String.valueOf(documentBitmap.getWidth()), String.valueOf(documentBitmap.getHeight()), "yes", "C11"),
                        GetAndPostModel.getImagePath("image0", imagepath),
                        new HTTPPostSDK.PostCallback() {
                            @Override
                            public void onSuccess(HTTPPostSDK.PostResponse response) {
                                // Handle success
                                Log.d("Upload", "Success: " + response.getBody());
                                Log.d("Upload", "Status Code: " + response.getStatusCode());
                                String contentType = response.getContentType();
                                // A JSON reply is always treated as a failure. Only the text after
                                // the first colon is inspected to choose the message.
                                if (contentType != null && contentType.equals("application/json")) {
                                    String json = response.getBody();
                                    // For a body such as {"error": "NSFW Content"}, parts[1] is '
                                    // "NSFW Content"}', and stripping quotes and braces leaves "
                                    // NSFW Content". That explains the leading space in the
                                    // comparison below.
                                    String[] parts = json.split(":");
                                    String text = parts[1];
                                    text = text.replaceAll("[\"{}]", "");
                                    System.out.println("JSON Text: " + text);
                                    if (text != null && text.equalsIgnoreCase(" NSFW Content")) {
                                        Toast.makeText(requireActivity(), "Nsfw content! Please change your prompt", Toast.LENGTH_SHORT).show();
                                        dismissAIOverlay();
                                    } else {
                                        Toast.makeText(requireActivity(), "Server response failed! Try again", Toast.LENGTH_SHORT).show();
                                        dismissAIOverlay();
                                    }
                                    // imagepath is the local path of this request, while uri is
                                    // the shared field that the next saveImageToGallery call
                                    // overwrites.
                                    if (uri != null) {
                                        deleteImageFromGallery(requireContext(), imagepath);
                                    }
                                } else {
                                    File responseFile = response.getResponseFile();
                                    Log.d(TAG, "Response file available: " + responseFile.getAbsolutePath());
                                    Bitmap scaleInput = BitmapFactory.decodeFile(responseFile.getAbsolutePath());
                                    // Every result is scaled to exactly 1500 x 1500 whatever its
                                    // aspect ratio, so a 1024 x 768 reply is stretched to a
                                    // square.
                                    Bitmap resultBitmap = scaleInput != null ? Bitmap.createScaledBitmap(scaleInput, 1500, 1500, true) : null;
                                    if (resultBitmap != null) {
                                        tempGeneratedBitmaps.add(resultBitmap);
                                        // The whole session list is shown again, so each
                                        // successful response adds one more page to the pager.
                                        displayMultipleAIResults(tempGeneratedBitmaps, getprompt);

                                        if (uri != null) {
                                            deleteImageFromGallery(requireContext(), imagepath);
                                        }
                                    } else {
                                        Toast.makeText(requireActivity(), "Server response failed! Try again", Toast.LENGTH_SHORT).show();
                                        dismissAIOverlay();
                                        if (uri != null) {
                                            deleteImageFromGallery(requireContext(), imagepath);
                                        }
                                    }
                                    PersonalComicLatestUIActivity.deleteUri();
                                }
                            }

                            @Override
                            public void onError(Exception e) {
                                // Handle failure
                                Log.e("Upload", "Failed: " + e.getMessage());
                                Toast.makeText(requireActivity(), "not upload image on server", Toast.LENGTH_SHORT).show();
                                dismissAIOverlay();
                                if (uri != null) {
                                    deleteImageFromGallery(requireContext(), imagepath);
                                }
                                PersonalComicLatestUIActivity.deleteUri();
                            }
                        }
                );
            } else {
                dismissAIOverlay();
                Toast.makeText(requireContext(), "Please try after some time.", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(requireContext(), "No Internet Connectivity!", Toast.LENGTH_SHORT).show();
            dismissAIOverlay();
        }
    }

    //saves the bitmap to the gallery and returns its local file path
    public String saveImageToGallery(ContentResolver contentResolver, String fileName, Bitmap bitmap) {
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
        String displayName = fileName + "_" + timeStamp + ".jpg";

        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, displayName);
        values.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");
        if (bitmap != null) {
            values.put(MediaStore.Images.Media.WIDTH, bitmap.getWidth());
            values.put(MediaStore.Images.Media.HEIGHT, bitmap.getHeight());
        }

        Uri collection;
        // From Android Q on, the entry goes to Pictures/AIImageForDemo on the primary external
        // volume. Earlier versions use the default external images collection.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + File.separator + "AIImageForDemo");
            collection = MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY);
        } else {
            collection = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        }

        try {
            // Insert the image entry and keep its uri
            uri = contentResolver.insert(collection, values);

            if (uri != null) {
                try (OutputStream outputStream = contentResolver.openOutputStream(uri)) {
                    if (outputStream != null) {
                        // The bitmap is written as PNG even though the entry says image/jpeg. PNG
                        // ignores the quality argument.
                        bitmap.compress(Bitmap.CompressFormat.PNG, 50, outputStream);
                        outputStream.flush();
                        outputStream.close();

                        // Get the absolute path of the saved image
                        String[] projection = {MediaStore.Images.Media.DATA};
                        // Reads the DATA column back because the upload SDK is given a file path,
                        // not a content uri.
                        Cursor cursor = contentResolver.query(uri, projection, null, null, null);
                        if (cursor != null && cursor.moveToFirst()) {
                            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                            String absolutePath = cursor.getString(column_index);
                            cursor.close();
                            return absolutePath;
                        }
                        if (cursor != null) {
                            cursor.close();
                        }
                        return ""; // Return empty string if path cannot be obtained
                    }
                }
            } else {
                return ""; // Return empty string if insertion failed
            }
        } catch (FileNotFoundException e) {
            // I/O failures are rethrown unchecked, so they are not turned into an empty path.
            throw new RuntimeException(e);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        return "";
    }

    /**
     * Finds the image row whose DATA path equals imagePath and deletes it by its _ID. When no row
     * matches, nothing is deleted.
     */
    public void deleteImageFromGallery(Context context, String imagePath) {
        ContentResolver contentResolver = context.getContentResolver();
        Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;

        String selection = MediaStore.Images.Media.DATA + "=?";
        String[] selectionArgs = new String[]{imagePath};

        Cursor cursor = contentResolver.query(
                uri,
                null,
                selection,
                selectionArgs,
                null
        );

        if (cursor != null && cursor.moveToFirst()) {
            long id = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID));
            cursor.close();

            Uri deleteUri = ContentUris.withAppendedId(uri, id);
            contentResolver.delete(deleteUri, null, null);
        } else if (cursor != null) {
            cursor.close();
        }
    }

    /**
     * Shows the overlay in its loading state. The loading dots' alpha is reset to 1 because
     * displayMultipleAIResults fades them to 0, and without the reset the next request would show
     * invisible dots.
     */
    public void showAIOverlayLoading() {
        binding.aiOverlayContainer.setVisibility(View.VISIBLE);
        binding.resultViewPager.setVisibility(View.GONE); // Start hidden for fade-in
        binding.resultViewPager.setAlpha(0f);
        binding.btnMoreOptions.setVisibility(View.GONE);
        binding.dotsIndicatorContainer.setVisibility(View.GONE);
        binding.loadingDotsView.setVisibility(View.VISIBLE); // Show the animated loading
        binding.loadingDotsView.setAlpha(1f); // Ensure it's fully visible
    }

    /**
     * Puts a new pager adapter on the session list, rebuilds the dots and fades the pager in while
     * the loading dots fade out over 600 ms. Setting promptIdbefore makes both the label check and
     * reports use the prompt that produced these images.
     */
    public void displayMultipleAIResults(List<Bitmap> generatedImages, String enterpromptvalue) {
        promptIdbefore = enterpromptvalue;
        ImagePagerAdapter imagePagerAdapter = new ImagePagerAdapter(generatedImages);
        binding.resultViewPager.setAdapter(imagePagerAdapter);
        setupDotIndicators(generatedImages.size());
        // Set initial visibility for fade-in
        binding.btnMoreOptions.setVisibility(View.VISIBLE);
        binding.resultViewPager.setVisibility(View.VISIBLE);
        binding.dotsIndicatorContainer.setVisibility(View.VISIBLE);
        binding.resultViewPager.setAlpha(0f); // Start transparent for fade-in
        // Start fade-in animation for the ViewPager
        binding.resultViewPager.animate()
                .alpha(1f)
                .setDuration(600)
                .start();
        // Smoothly fade out the loading dots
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

        // Add page change listener to update dots indicator
        if (pageChangeCallback != null) {
            binding.resultViewPager.unregisterOnPageChangeCallback(pageChangeCallback);
        }
        pageChangeCallback = new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                updateDots(position);
            }
        };
        binding.resultViewPager.registerOnPageChangeCallback(pageChangeCallback);
    }


    // *** DOT INDICATOR LOGIC ***
    private void setupDotIndicators(int count) {
        binding.dotsIndicatorContainer.removeAllViews();
        dots = new ImageView[count];
        for (int i = 0; i < count; i++) {
            dots[i] = new ImageView(requireActivity());
            dots[i].setImageDrawable(ContextCompat.getDrawable(requireActivity(), R.drawable.bg_dot_inactive));
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
            );
            layoutParams.setMargins(8, 0, 8, 0);
            binding.dotsIndicatorContainer.addView(dots[i], layoutParams);
        }
        if (dots.length > 0) {
            dots[0].setImageDrawable(ContextCompat.getDrawable(requireActivity(), R.drawable.bg_dot_active));
        }
    }


    /**
     * Marks only the dot at currentPosition as active. A position outside the array leaves every
     * dot inactive.
     */
    private void updateDots(int currentPosition) {
        if (dots != null) {
            for (int i = 0; i < dots.length; i++) {
                if (i == currentPosition) {
                    dots[i].setImageDrawable(ContextCompat.getDrawable(requireActivity(), R.drawable.bg_dot_active));
                } else {
                    dots[i].setImageDrawable(ContextCompat.getDrawable(requireActivity(), R.drawable.bg_dot_inactive));
                }
            }
        }
    }

    public void dismissAIOverlay() {
        binding.aiOverlayContainer.setVisibility(View.GONE);
    }

    /**
     * Closes the overlay at once and copies the session images, so later changes to
     * tempGeneratedBitmaps do not affect this save. Encoding runs on the executor, and the list
     * and the views are updated on the main thread.
     */
    private void saveImagesAndCloseOverlay() {
        dismissAIOverlay();

        // Submit the saving logic to the background executor
        final List<Bitmap> bitmapsToSave = new ArrayList<>(tempGeneratedBitmaps);
        // The prompt is taken now, so edits made during encoding do not change what is stored with
        // these images.
        final String promptText = userentertext.getText().toString();
        executorService.execute(() -> {
            List<ImageShowinginListforAI> newItems = new ArrayList<>();
            for (int i = 0; i < bitmapsToSave.size(); i++) {
                Bitmap bitmap = bitmapsToSave.get(i);
                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                // Each image is stored as lossless PNG in Base64 with type "base64", which
                // BackgroundGeneratedImageAdapter decodes on bind. The index i starts again at 0
                // for each batch.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
                byte[] byteArray = byteArrayOutputStream.toByteArray();
                String encodedBase64 = Base64.encodeToString(byteArray, Base64.DEFAULT);
                newItems.add(new ImageShowinginListforAI(i, encodedBase64, "base64", promptText, ""));
            }

            // Post a runnable back to the main (UI) thread to update the UI
            mainThreadHandler.post(() -> {
                // The list is updated and stored before the activity check, so the images are kept
                // even if the screen is gone when encoding finishes.
                ImageBGList.addAll(0, newItems);
                sharedpreference.SaveAiListData(null, "AIBACKGROUNDLIST");
                sharedpreference.SaveAiListData(ImageBGList, "AIBACKGROUNDLIST");
                // Skip the UI update if the fragment is detached or its activity is going away
                FragmentActivity activity = getActivity();
                if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
                    return;
                }

                generate_txt.setTextColor(requireContext().getColor(R.color.black));
                premium_layout.setBackground(requireContext().getDrawable(R.drawable.generatebuttonimage));

                generatedImageAdapter = new BackgroundGeneratedImageAdapter(ImageBGList, requireActivity());
                promptrecyclerview.setAdapter(generatedImageAdapter);
                generatedImageAdapter.notifyDataSetChanged();
                promptrecyclerview.setVisibility(View.VISIBLE);
                fordemolayout.setVisibility(View.GONE);

                // The saved bitmaps are removed only after the adapter is rebuilt.
                tempGeneratedBitmaps.removeAll(bitmapsToSave);
            });
        });
    }


    // *** ADAPTER FOR VIEWPAGER2 ***
    public class ImagePagerAdapter extends RecyclerView.Adapter<ImagePagerAdapter.ImageViewHolder> {

        private final List<Bitmap> imageList;

        public ImagePagerAdapter(List<Bitmap> imageList) {
            this.imageList = imageList;
        }

        @NonNull
        @Override
        public ImageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // ViewPager2 requires each page to fill its parent, so the page view gets MATCH_PARENT
            // in both directions.
            ImageView imageView = new ImageView(parent.getContext());
            imageView.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            return new ImageViewHolder(imageView);
        }

        @Override
        public void onBindViewHolder(@NonNull ImageViewHolder holder, int position) {
            holder.imageView.setImageBitmap(imageList.get(position));
        }

        @Override
        public int getItemCount() {
            return imageList.size();
        }

        class ImageViewHolder extends RecyclerView.ViewHolder {
            ImageView imageView;

            ImageViewHolder(@NonNull View itemView) {
                super(itemView);
                imageView = (ImageView) itemView;

            }
        }
    }

    /**
     * Shows saved covers. Entries of type "base64" are decoded to a bitmap on every bind, and any
     * other type is loaded by Glide from its URL.
     */
    private class BackgroundGeneratedImageAdapter extends RecyclerView.Adapter<BackgroundGeneratedImageAdapter.ViewHolder> {
        List<ImageShowinginListforAI> ImageList;
        Context context;

        public BackgroundGeneratedImageAdapter(List<ImageShowinginListforAI> imageList, Context context) {
            ImageList = imageList;
            this.context = context;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(requireActivity()).inflate(R.layout.generated_ai_background_itemlayout, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
            if (ImageList.get(position).getType().equals("base64")) {
                byte[] decodedStrBackground = Base64.decode(ImageList.get(position).getMainImage(), Base64.DEFAULT);
                Bitmap decodedImgBackground = BitmapFactory.decodeByteArray(decodedStrBackground, 0, decodedStrBackground.length);
                holder.imageView.setImageBitmap(decodedImgBackground);
            } else {
                Glide.with(context).load(ImageList.get(position).getMainImage()).into(holder.imageView);
            }
            // Passes the cover's data and type to each matching editor type, then dismisses. When
            // frameID is not above -1, a toast is shown instead. In both cases the cover's prompt
            // is put back into the field.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The image and its type go to the host story editor.
                    if (frameID > -1) {
                        if (getActivity() instanceof AiComicStoryNewActivity) {
                            ((AiComicStoryNewActivity) getActivity()).setBackgroundImageOfAigenerated(ImageList.get(position).getMainImage(), ImageList.get(position).getType());
                        }
                        if (getActivity() instanceof AiComicStoryActivityNew) {
                            ((AiComicStoryActivityNew) getActivity()).loadImageFromSource(ImageList.get(position).getMainImage(), ImageList.get(position).getType());
                        }
                        if (getActivity() instanceof AiComicStoryActivityWithTextTool) {
                            ((AiComicStoryActivityWithTextTool) getActivity()).loadImageFromData(ImageList.get(position).getMainImage(), ImageList.get(position).getType());
                        }
                        if (getActivity() instanceof AiComicStoryActivity) {
                            ((AiComicStoryActivity) getActivity()).loadImage(ImageList.get(position).getMainImage(), ImageList.get(position).getType());
                        }
                        dismiss();
                    } else {
                        Toast.makeText(requireActivity(), "Please select frame for add background!!", Toast.LENGTH_SHORT).show();
                    }
                    userentertext.setText(ImageList.get(position).getEdittextvalue());
                    userentertext.setSelection(userentertext.getText().length());
                }
            });
        }

        @Override
        public int getItemCount() {
            return ImageList.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            ShapeableImageView imageView;

            public ViewHolder(@NonNull View itemView) {
                super(itemView);
                imageView = itemView.findViewById(R.id.image);
            }
        }
    }

    /**
     * Builds the report parameters as JSON with Gson and writes the demo input and the chosen
     * result to cache files on a new thread. It then starts ReportFlowActivity on the UI thread
     * with both file uris.
     */
    public void callReportActivity(Bitmap effectBitmap) {
        Bitmap inputsBitmap = userBitmap; // The original input image

        // Prepare the API URL
        String api = sharedpreference.getApiLinkForStableDifussion("Stable_Diffusion_Comic_Generator");
        if (api == null || api.isEmpty()) {
            Toast.makeText(requireContext(), "Please try after some time.", Toast.LENGTH_SHORT).show();
            return;
        }

        // Prepare the metadata JSON string
        String resolution = "Unknown"; // Default value
        String width = "Unknown";
        String height = "Unknown";
        // If no request has run yet, userBitmap is null, and resolution, width and height are sent
        // as "Unknown".
        if (inputsBitmap != null && !inputsBitmap.isRecycled()) {
            // If the bitmap is valid, get its dimensions and format the string.
            resolution = inputsBitmap.getWidth() + "x" + inputsBitmap.getHeight();
            width = String.valueOf(inputsBitmap.getWidth());
            height = String.valueOf(inputsBitmap.getHeight());
        }
        String apikeyValue = secretKey;
        Map<String, String> requestMap = new HashMap<>();
        requestMap.put("secretKey", apikeyValue);
        requestMap.put("resolution", resolution);

        requestMap.put("width", width);

        requestMap.put("height", height);
        // Sends the same flag and effect id that HitApiForGenerateBg passes, so the report
        // describes the same kind of request.
        String checking_PremiumvsFree = "yes";
        String effectid = "C11";
        requestMap.put("isFromCustomUserPrompt", checking_PremiumvsFree);
        requestMap.put("effectId", effectid);
        requestMap.put("userPrompt", promptIdbefore);
        String jsonParams = new Gson().toJson(requestMap);

        // Use a background thread to avoid blocking the UI for file I/O
        new Thread(() -> {
            Uri originalUri = null;
            Uri effectUri = null;
            // Convert bitmaps to URIs on a background thread
            if (inputsBitmap != null && !inputsBitmap.isRecycled()) {
                originalUri = bitmapToUri(requireActivity(), inputsBitmap);
            }
            if (effectBitmap != null && !effectBitmap.isRecycled()) {
                effectUri = bitmapToUri(requireActivity(), effectBitmap);
            }

            // A bitmap that is missing, recycled or failed to write gives a null string, and the
            // payload still carries the other image.
            final String originalImageString = (originalUri != null) ? originalUri.toString() : null;
            final String effectImageString = (effectUri != null) ? effectUri.toString() : null;

            // Post the intent starting logic back to the main UI thread
            requireActivity().runOnUiThread(() -> {
                ReportPayload payload = new ReportPayload(GetAndPostModel.url(api, "image/"), "AI_ComicGenerator", jsonParams, "DormemexWorld", originalImageString, effectImageString);
                Intent intent = new Intent(requireActivity(), ReportFlowActivity.class);
                intent.putExtra("extra_report_payload", payload);
                startActivity(intent);
            });

        }).start(); // Start the background thread
    }

    /**
     * Writes the bitmap as PNG to cache/images/image_<milliseconds>.png and returns a FileProvider
     * uri under the authority packageName + ".provider". It returns null if writing fails.
     */
    public Uri bitmapToUri(Context context, Bitmap bitmap) {
        Uri uri = null;
        try {
            // Use cacheDir for temporary images
            File cachePath = new File(context.getCacheDir(), "images");
            cachePath.mkdirs(); // Create the directory if it doesn't exist

            // Create a temporary file
            File file = new File(cachePath, "image_" + System.currentTimeMillis() + ".png");
            try (FileOutputStream stream = new FileOutputStream(file)) {
                // Compress the bitmap and write it to the file
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
                stream.flush();
            }

            // Get a shareable URI using FileProvider
            // IMPORTANT: The "authority" string must match the one in your FileProvider declaration in AndroidManifest.xml
            uri = FileProvider.getUriForFile(context, context.getPackageName() + ".provider", file);

        } catch (IOException e) {
            android.util.Log.e("bitmapToUri", "Failed: " + e.getMessage());
        }
        return uri;
    }

    /**
     * Unlike hideSoftKeyboard, this gets the input service from the view's own context and does
     * nothing for a null view.
     */
    private void hideKeyboard(View view) {
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
    }

    /**
     * Cancels the sample timer, closes the progress dialog and shuts down the executor. A save
     * that was already started still finishes, and its UI step returns early if the activity is
     * finishing or destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
        if (executorService != null) {
            executorService.shutdown();
        }
    }


}
