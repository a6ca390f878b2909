/*
 * Runs a bottom sheet where a user writes or picks a text prompt and gets AI images back. It works
 * in character mode when the isClick_Bg argument equals AI Character, and in background mode
 * otherwise. Suggested prompts from Splash_Activity fill the text box through a grid tap or the
 * magic button. Shared flags (checkmagicclick, checkTryNowList, promptcount) then decide what
 * generate does: replay a suggestion's stored image URLs behind a three-second progress dialog, or
 * send up to two chained requests that fill tempGeneratedBitmaps for an overlay pager. Saving
 * encodes those bitmaps on a worker thread and prepends them to a list kept in Sharedpreference;
 * tapping a stored image hands it to the host activity.
 */
package com.dormemex.cartooncomic.stripmaker.activity.newuiforallactivity.fragment;

import android.annotation.SuppressLint;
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
import com.dormemex.cartooncomic.stripmaker.activity.PersonalComicNewWithNewStickerActivity;
import com.dormemex.cartooncomic.stripmaker.activity.PersonalComicWithTextToolActivity;
import com.dormemex.cartooncomic.stripmaker.activity.Permission_Utility;
import com.dormemex.cartooncomic.stripmaker.activity.SingleComicActivityNew;
import com.dormemex.cartooncomic.stripmaker.activity.SingleComicWithTextToolActivity;
import com.dormemex.cartooncomic.stripmaker.activity.Splash_Activity;
import com.dormemex.cartooncomic.stripmaker.activity.newuiforallactivity.GetAndPostModel;
import com.dormemex.cartooncomic.stripmaker.activity.newuiforallactivity.activity.CreateCustomCreativeComicsLatestUI;
import com.dormemex.cartooncomic.stripmaker.activity.newuiforallactivity.activity.PersonalComicLatestUIActivity;
import com.dormemex.cartooncomic.stripmaker.activity.newuiforallactivity.activity.SingleComicLatestUi;
import com.dormemex.cartooncomic.stripmaker.activity.newuiforallactivity.adapter.AIComicStoryPromptListNewAdapter;
import com.dormemex.cartooncomic.stripmaker.apiInterface.DataService;
import com.dormemex.cartooncomic.stripmaker.constant.RetrofitInstance;
import com.dormemex.cartooncomic.stripmaker.databinding.FragmentBottomsheetDialogLatestuiForAiBinding;
import com.dormemex.cartooncomic.stripmaker.model.AIBackgroundDataModel;
import com.dormemex.cartooncomic.stripmaker.model.AiBackgroundImageCorrespondingPromptModel;
import com.dormemex.cartooncomic.stripmaker.model.ImageShowinginListforAI;
import com.dormemex.cartooncomic.stripmaker.reportImage.OptionsPanelPopup;
import com.dormemex.cartooncomic.stripmaker.reportImage.ReportFlowActivity;
import com.dormemex.cartooncomic.stripmaker.utils.AppDetails;
import com.dormemex.cartooncomic.stripmaker.utils.Sharedpreference;
import com.dormemex.cartooncomic.stripmaker.utils.Utils;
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
import java.nio.charset.StandardCharsets;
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

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Bottom sheet fragment that holds the whole prompt, generate, preview and save cycle. It keeps
 * its state in fields, not in the arguments bundle, so everything below is rebuilt from scratch
 * each time onCreateView runs.
 */
public class BottomsheetDialogLatestUIForAI extends BottomSheetDialogFragment {

    /**
     * Public tag constant; the response handlers below log under this same text literally rather
     * than through the constant.
     */
    public static final String TAG = "ActionBottomDialog";
    /**
     * View binding for the sheet layout, set in onCreateView. The overlay views (pager, dots,
     * loading view, overlay buttons) are reached only through it, while the older widgets are
     * looked up by id in init.
     */
    private FragmentBottomsheetDialogLatestuiForAiBinding binding;
    /**
     * Value of the optional message argument. It is read only by the reset button, where the exact
     * text AI Char picks the shorter hint.
     */
    String myValue = "";
    /**
     * Adapter of the suggested-prompt grid. The magic button calls its setposition(), and the
     * report path reads its selectedPosition as a fallback page index.
     */
    AIComicStoryPromptListNewAdapter adapter;
    Sharedpreference sharedpreference;
    TextView title, generate_txt, reset_txt;
    ImageView cancel, magic;
    RelativeLayout enter_usertxt_layout, edittextarea, premium_layout;
    /**
     * Progress dialog shown during the three-second replay of stored suggestion images; onDestroy
     * dismisses it if it is still up.
     */
    public ProgressDialog mProgressDialog;
    EditText userentertext;
    RecyclerView promptrecyclerview, prompt_text_recyclerview;
    /**
     * Adapter of the horizontal list of saved results. It is created again, around the current
     * saved list, every time that list changes.
     */
    BackgroundGeneratedImageAdapter generatedImageAdapter;
    LinearLayout fordemolayout;
    /**
     * checkTryNowList is true after a grid tap and false after a magic press, so generate knows
     * which source list to compare the prompt with. checkInAppPurchase gates every real request
     * and is read again in onStart.
     */
    boolean checkTryNowList, checkInAppPurchase;
    /**
     * Preference key under which the current overlay results will be saved;
     * displayMultipleAIResults sets it before the Edit button can run the save.
     */
    String prefKey;
    /**
     * Timer of the most recent stored-image replay, kept so onDestroy can cancel it.
     */
    CountDownTimer countDownTimer;
    String itemId;
    NestedScrollView scrollView;
    /**
     * Frame id from the frame_ID argument. It stays 0 when the argument is absent, which still
     * passes the greater-than -1 check a background pick needs.
     */
    int frameID;
    /**
     * isClickBg selects the mode for the whole sheet. promptIdbefore holds the last prompt that
     * was placed or generated; it drives the Re-Generate label and is sent as userPrompt in a
     * report.
     */
    String className = "", isClickBg = "", promptIdbefore = "";
    /**
     * MediaStore Uri of the most recent demo upload image, overwritten by every saveImageToGallery
     * call. Being non-null is the condition for deleting that image again after a response.
     */
    Uri uri;
    private ImageView[] dots;
    /**
     * Holds at most one entry after a grid tap, because the tap clears it first. The entry is
     * thumb1,thumb2 in character mode and main1,main2 in background mode, joined by a comma.
     */
    List<String> AllAICOMICLISTCLICKLISTIMAGE = new ArrayList<>();
    /**
     * Character mode only: main1,main2 of the tapped suggestion, kept at the same index as its
     * thumb entry in the list above.
     */
    List<String> AllAICharacterImage = new ArrayList<>();
    /**
     * Prompt of the tapped suggestion, at the same index as the two image lists above, so generate
     * can read all three with one index.
     */
    List<String> AllAICOMICLISTCLICKLISTPROMPT = new ArrayList<>();
    /**
     * Background prompts copied from the splash list in its order before init shuffles it.
     */
    List<String> AllPromptForAiBackground = new ArrayList<>();
    List<String> AllPromptForAiCharacter = new ArrayList<>();
    List<String> AllBgImage = new ArrayList<>();
    List<String> AllCharacterImage = new ArrayList<>();
    List<String> AllCharacterImageMain = new ArrayList<>();
    /**
     * Prompt and image model lists built in init, in splash order before the shuffle. The magic
     * button walks them by promptcount, so the magic order differs from the order shown in the
     * grid.
     */
    List<AiBackgroundImageCorrespondingPromptModel> AiListForGenerateBackground = new ArrayList<>();
    List<AiBackgroundImageCorrespondingPromptModel> AiListForGenerateCharacter = new ArrayList<>();
    /**
     * Saved results for each mode, restored from and written back to Sharedpreference. New results
     * are inserted at the front, so index 0 holds the newest prompt.
     */
    List<ImageShowinginListforAI> ImageBGList = new ArrayList<>();
    List<ImageShowinginListforAI> ImageCharacterList = new ArrayList<>();
    /**
     * checkmagicclick is 0 until a grid tap or magic press fills the box, then stays 1.
     * promptcount is the next model index the magic button will use. entertxtCount is the index of
     * the prompt the magic button placed last, which the text watcher compares against.
     */
    int checkmagicclick = 0, promptcount = 0, entertxtCount = 0;
    /**
     * Key read from Sharedpreference and sent with every generation request and report.
     */
    String secretKey;
    /**
     * Demo drawable decoded before each request and uploaded as the image part; the report flow
     * also sends it as the original image.
     */
    private Bitmap userBitmap;

    /**
     * Bitmaps returned by the current run, shown in the overlay pager. Each new run clears it
     * first; requests append to it.
     */
    private List<Bitmap> tempGeneratedBitmaps = new ArrayList<>();

    // Threading helpers
    private final ExecutorService executorService = Executors.newSingleThreadExecutor();
    /**
     * Posts work from the save executor back to the main thread, where the lists, stored data and
     * views are changed.
     */
    private final Handler mainThreadHandler = new Handler(Looper.getMainLooper());

    /**
     * Feature label used by the options popup and the report payload, fixed once in onCreateView
     * from the mode.
     */
    private String featureName;

    /**
     * Page callback currently registered on the result pager, kept so the next display can
     * unregister it before adding a new one.
     */
    private ViewPager2.OnPageChangeCallback pageChangeCallback;

    /**
     * Empty public constructor, which the fragment framework needs to recreate the sheet.
     */
    public BottomsheetDialogLatestUIForAI() {
    }

    /**
     * Returns a sheet with no arguments set; without them isClickBg stays empty and the sheet runs
     * in background mode.
     */
    public static BottomsheetDialogLatestUIForAI newInstance() {
        final BottomsheetDialogLatestUIForAI fragment = new BottomsheetDialogLatestUIForAI();
        return fragment;
    }

    /**
     * Reads the arguments, picks the report feature name, starts HTTPPostSDK once, then builds the
     * views and listeners. Each key is read only when present, so missing keys keep the field
     * defaults.
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the bottomsheet layout with ViewBinding
        binding = FragmentBottomsheetDialogLatestuiForAiBinding.inflate(inflater, container, false);
        View v = binding.getRoot();

        if (getArguments() != null) {
            Bundle bundle = getArguments();
            if (bundle != null && bundle.containsKey("message")) {
                myValue = bundle.getString("message");
            }

            if (bundle != null && bundle.containsKey("className")) {
                className = bundle.getString("className");
            }

            if (bundle != null && bundle.containsKey("frame_ID")) {
                frameID = bundle.getInt("frame_ID");
            }
            if (bundle != null && bundle.containsKey("isClick_Bg")) {
                isClickBg = bundle.getString("isClick_Bg");
            }
        }

        // Set Feature Name for the Report Flow
        if (!isClickBg.isEmpty() && isClickBg.equalsIgnoreCase("AI Character")) {
            featureName = "AI_Character";
        } else {
            featureName = "AI_background";
        }

        // HTTPPostSDK is initialised once per process; a later sheet sees isInitialized true and
        // skips this block.
        if (!HTTPPostSDK.isInitialized()) {
            try {
                HTTPPostSDK.init(requireContext());
                Log.d("SDK", "HTTPPostSDK initialized successfully");

            } catch (UnauthorizedAppException e) {
                // Unauthorized app: the SDK stays uninitialized
                Log.e("SDK", "Unauthorized: " + e.getMessage());
            }
        }

        // init must run first: clickbutton attaches listeners to the widgets that init looks up.
        init(v);
        clickbutton();
        return v;
    }

    /**
     * Looks up the widgets, reads the purchase flag and secret key, then sets up one of the two
     * modes. In each mode it restores saved results if there are any, builds the model list from
     * the splash data, and wires the grid taps.
     */
    @SuppressLint("SetTextI18n")
    public void init(View v) {
        sharedpreference = new Sharedpreference(requireContext());
        // Subscription state. It is checked again in onStart, so a change made on the purchase
        // screen is picked up on return.
        checkInAppPurchase = sharedpreference.getInAppPurchage("global_billing_lock_bool");
        secretKey = sharedpreference.getApiLinkForStableDifussion("secretkey");
        mProgressDialog = new ProgressDialog(requireActivity());
        title = v.findViewById(R.id.title);
        cancel = v.findViewById(R.id.cancel);
        fordemolayout = v.findViewById(R.id.fordemolayout);
        enter_usertxt_layout = v.findViewById(R.id.enter_usertxt_layout);
        magic = v.findViewById(R.id.magic);
        reset_txt = v.findViewById(R.id.reset_txt);
        generate_txt = v.findViewById(R.id.generate_txt);
        userentertext = v.findViewById(R.id.userentertext);
        premium_layout = v.findViewById(R.id.premium_layout);
        scrollView = v.findViewById(R.id.scrollview);
        edittextarea = v.findViewById(R.id.edittextarea);
        promptrecyclerview = v.findViewById(R.id.promptrecyclerview);
        prompt_text_recyclerview = v.findViewById(R.id.prompt_text_recyclerview);
        // Suggestions sit in a three-column grid; saved results scroll sideways in a single row.
        prompt_text_recyclerview.setLayoutManager(new GridLayoutManager(requireContext(), 3));
        promptrecyclerview.setLayoutManager(new LinearLayoutManager(requireActivity(), LinearLayoutManager.HORIZONTAL, false));

        if (isClickBg.equalsIgnoreCase("AI Character")) {
            title.setText("Describe Your Character");
            generate_txt.setText("Generate Character");
            generate_txt.setTextColor(getContext().getColor(R.color.white));
            premium_layout.setBackground(getContext().getDrawable(R.drawable.deactivategenerateimage));
            userentertext.setHint("Example:A beautiful school boy character");
            // The gradient is sized to the measured text, so it has to be applied after the title
            // text is set.
            setAppNameGradient(title);

            // A non-empty saved list replaces the demo layout with the results row, and the newest
            // entry's prompt is put back in the box.
            if (!sharedpreference.getAiListData("AI_CHARACTER_LIST").isEmpty()) {
                ImageCharacterList.clear();
                // The field now points at the list returned from storage, so later inserts and
                // saves act on that restored list.
                ImageCharacterList = sharedpreference.getAiListData("AI_CHARACTER_LIST");
                if (ImageCharacterList != null && !ImageCharacterList.isEmpty()) {
                    FragmentActivity activity = requireActivity();
                    if (activity != null) {
                        // Setting the text here fires the watcher while checkmagicclick is still
                        // 0, so it enables the generate button for the restored prompt.
                        userentertext.setText(ImageCharacterList.get(0).getEdittextvalue().toString());
                        userentertext.setSelection(userentertext.getText().length());
                        generatedImageAdapter = new BackgroundGeneratedImageAdapter(ImageCharacterList, activity);
                        promptrecyclerview.setAdapter(generatedImageAdapter);
                        generatedImageAdapter.notifyDataSetChanged();
                        promptrecyclerview.setVisibility(View.VISIBLE);
                        fordemolayout.setVisibility(View.GONE);
                    }
                }
            } else {
                promptrecyclerview.setVisibility(View.GONE);
                fordemolayout.setVisibility(View.VISIBLE);
            }
            // Suggestions come from a static list filled elsewhere. If it is null or empty, both
            // the grid and the magic list stay empty and the magic button just resets its icon.
            if (Splash_Activity.GetAiCharacterList != null && !Splash_Activity.GetAiCharacterList.isEmpty()) {
                for (AIBackgroundDataModel.DataItem item : Splash_Activity.GetAiCharacterList) {
                    AllPromptForAiCharacter.add(item.getPrompt());
                    // Thumb and main URLs are stored as one comma-joined string per item, at the
                    // same index as the prompt.
                    String urlString = item.getThumburl1() + "," + item.getThumburl2();
                    String mainImage = item.getMainurl1() + "," + item.getMainurl2();
                    AllCharacterImage.add(urlString);
                    AllCharacterImageMain.add(mainImage);
                }

                int count = 0;
                for (String value : AllPromptForAiCharacter) {
                    // Pairs each prompt with its main and thumb strings by running index; this
                    // relies on the three lists being filled together in the loop above.
                    AiListForGenerateCharacter.add(new AiBackgroundImageCorrespondingPromptModel(value, AllCharacterImageMain.get(count), null, false, AllCharacterImage.get(count)));
                    count = count + 1;
                }
                // Shuffles the static list itself, so the grid shows a random order and the list
                // stays in that order for the rest of the process.
                Collections.shuffle(Splash_Activity.GetAiCharacterList);
                adapter = new AIComicStoryPromptListNewAdapter(requireContext(), Splash_Activity.GetAiCharacterList);
                prompt_text_recyclerview.setAdapter(adapter);
                adapter.notifyDataSetChanged();
                // Grid tap: finds the tapped item by id in the shuffled list and loads its prompt
                // and stored images as the next generate source.
                adapter.setOnItemClickListener(new AIComicStoryPromptListNewAdapter.onRecyclerViewItemClickListener() {
                    @Override
                    public void onItemClickListener(View view, String Id, String Categoryname) {
                        for (AIBackgroundDataModel.DataItem item : Splash_Activity.GetAiCharacterList) {
                            if (Id.equals(item.getId())) {
                                // Tapping the suggestion whose prompt is already in the box offers
                                // Re-Generate; any other suggestion offers Generate.
                                if (userentertext.getText().toString().equals(item.getPrompt())) {
                                    generate_txt.setText("Re-Generate Character");
                                } else
                                    generate_txt.setText("Generate Character");

                                promptIdbefore = item.getPrompt();
                                // setText fires the text watcher at once, before checkTryNowList
                                // and checkmagicclick below are set, so the watcher sees the old
                                // flag values.
                                userentertext.setText(item.getPrompt());
                                userentertext.setSelection(userentertext.getText().length());
                                // The three lists are cleared before adding, so each holds only
                                // the tapped item; generate reads them at size minus one, which is
                                // index 0.
                                AllAICOMICLISTCLICKLISTIMAGE.clear();
                                AllAICOMICLISTCLICKLISTPROMPT.clear();
                                AllAICharacterImage.clear();
                                AllAICOMICLISTCLICKLISTIMAGE.add(item.getThumburl1() + "," + item.getThumburl2());
                                AllAICharacterImage.add(item.getMainurl1() + "," + item.getMainurl2());
                                AllAICOMICLISTCLICKLISTPROMPT.add(item.getPrompt());
                                checkTryNowList = true;
                                // Setting checkmagicclick to 1 marks the box as holding a
                                // suggested prompt, which sends the next generate down the
                                // stored-image path.
                                checkmagicclick = 1;
                                itemId = Id;
                                generate_txt.setTextColor(getContext().getColor(R.color.black));
                                premium_layout.setBackground(getContext().getDrawable(R.drawable.generatebuttonimage));
                                magic.setImageResource(R.drawable.selectmagicstick);
                                reset_txt.setClickable(true);
                                // Scrolls back to the top so the filled text box and generate
                                // button are in view after a tap low in the grid.
                                if (scrollView != null) {
                                    scrollView.smoothScrollTo(0, 0);
                                }
                                break;
                            }
                        }
                    }
                });

            }
        } else {
            // Background mode mirrors the character branch, but stores only main URLs and keeps no
            // separate thumb list.
            title.setText("Describe Your Background");
            generate_txt.setText("Generate Background");
            generate_txt.setTextColor(getContext().getColor(R.color.white));
            premium_layout.setBackground(getContext().getDrawable(R.drawable.deactivategenerateimage));
            userentertext.setHint("Example:A beautiful school background");
            setAppNameGradient(title);

            // Restores the saved background results exactly as character mode does, under its own
            // preference key.
            if (!sharedpreference.getAiListData("AIBACKGROUNDLIST").isEmpty()) {
                ImageBGList.clear();
                ImageBGList = sharedpreference.getAiListData("AIBACKGROUNDLIST");
                if (ImageBGList != null && !ImageBGList.isEmpty()) {
                    FragmentActivity activity = requireActivity();
                    if (activity != null) {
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
                promptrecyclerview.setVisibility(View.GONE);
                fordemolayout.setVisibility(View.VISIBLE);
            }
            if (Splash_Activity.GetAiBackgroundList != null && !Splash_Activity.GetAiBackgroundList.isEmpty()) {
                for (AIBackgroundDataModel.DataItem item : Splash_Activity.GetAiBackgroundList) {
                    AllPromptForAiBackground.add(item.getPrompt());
                    // Only main URLs are kept for backgrounds; the result rows load the main image
                    // directly.
                    String urlString = item.getMainurl1() + "," + item.getMainurl2();
                    AllBgImage.add(urlString);
                }

                int count = 0;
                for (String value : AllPromptForAiBackground) {
                    // The thumb field is an empty string here, since background rows never read a
                    // thumb.
                    AiListForGenerateBackground.add(new AiBackgroundImageCorrespondingPromptModel(value, AllBgImage.get(count), null, false, ""));
                    count = count + 1;
                }
                // Shuffles the shared static background list in place, as in character mode.
                Collections.shuffle(Splash_Activity.GetAiBackgroundList);
                adapter = new AIComicStoryPromptListNewAdapter(requireContext(), Splash_Activity.GetAiBackgroundList);
                prompt_text_recyclerview.setAdapter(adapter);
                adapter.notifyDataSetChanged();
                adapter.setOnItemClickListener(new AIComicStoryPromptListNewAdapter.onRecyclerViewItemClickListener() {
                    @Override
                    public void onItemClickListener(View view, String Id, String Categoryname) {
                        // Looks up the tapped suggestion by id, matching the character branch.
                        for (AIBackgroundDataModel.DataItem item : Splash_Activity.GetAiBackgroundList) {
                            if (Id.equals(item.getId())) {
                                if (userentertext.getText().toString().equals(item.getPrompt())) {
                                    generate_txt.setText("Re-Generate Background");
                                } else
                                    generate_txt.setText("Generate Background");

                                promptIdbefore = item.getPrompt();

                                userentertext.setText(item.getPrompt());
                                userentertext.setSelection(userentertext.getText().length());
                                AllAICOMICLISTCLICKLISTIMAGE.clear();
                                AllAICOMICLISTCLICKLISTPROMPT.clear();
                                // One comma-joined pair of main URLs; generate splits it back into
                                // two result rows.
                                AllAICOMICLISTCLICKLISTIMAGE.add(item.getMainurl1() + "," + item.getMainurl2());
                                AllAICOMICLISTCLICKLISTPROMPT.add(item.getPrompt());
                                checkTryNowList = true;
                                checkmagicclick = 1;
                                itemId = Id;
                                generate_txt.setTextColor(getContext().getColor(R.color.black));
                                premium_layout.setBackground(getContext().getDrawable(R.drawable.generatebuttonimage));
                                magic.setImageResource(R.drawable.selectmagicstick);
                                reset_txt.setClickable(true);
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

    }


    /**
     * Paints the title with a five-colour linear gradient. With null positions the colours are
     * spaced evenly, and CLAMP repeats the end colours past the text. The end point is (text
     * width, character count). For example, a title 23 characters long that measures 400 pixels
     * gives the vector (400, 23), so the gradient runs almost horizontally.
     */
    public void setAppNameGradient(TextView appName) {
        float textWidth = appName.getPaint().measureText(appName.getText().toString());
        List<Integer> colors = new ArrayList<>();
        colors.add(ContextCompat.getColor(requireContext(), R.color.tagcolor1));
        colors.add(ContextCompat.getColor(requireContext(), R.color.tagcolor3));
        colors.add(ContextCompat.getColor(requireContext(), R.color.tagcolor2));
        colors.add(ContextCompat.getColor(requireContext(), R.color.tagcolor4));
        colors.add(ContextCompat.getColor(requireContext(), R.color.tagcolor5));

        int[] colorArray = new int[colors.size()];
        for (int i = 0; i < colors.size(); i++) {
            colorArray[i] = colors.get(i);
        }

        final Shader textShader = new LinearGradient(
                0,
                0,
                textWidth,
                appName.getText().length(),
                colorArray,
                null,
                Shader.TileMode.CLAMP);

        appName.getPaint().setShader(textShader);
    }

    /**
     * Attaches every listener in the sheet: keyboard handling, the text watcher, magic, reset,
     * generate, and the overlay buttons.
     */
    public void clickbutton() {
        // Touching the area around the text box hides the keyboard. Returning false leaves the
        // touch unconsumed, so scrolling and child views still get it.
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
            public boolean onTouch(View view, MotionEvent event) {
                if (userentertext != null) {
                    hideSoftKeyboard(userentertext);
                }
                return false;
            }
        });

        // Closes the sheet; any request still running returns through the isAdded checks in its
        // callbacks.
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // Keeps the generate button, magic icon and reset button in step with the text. It runs
        // for user typing and for every setText made by taps, magic and reset.
        userentertext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Box filled by magic or a grid tap. The size check comes first, which keeps the
                // get call in range. For example, with an empty model list and entertxtCount 0,
                // the first test is already true and no element is read. Text that differs from
                // the magic prompt at entertxtCount counts as an edit: it becomes promptIdbefore
                // and the label returns to Generate.
                if (checkmagicclick == 1 && !s.toString().isEmpty()) {
                    if (isClickBg.equalsIgnoreCase("AI Character")) {
                        if (entertxtCount >= AiListForGenerateCharacter.size() || !s.toString().equals(AiListForGenerateCharacter.get(entertxtCount).getpromptValue())) {
                            promptIdbefore = s.toString();
                            magic.setImageResource(R.drawable.magic);
                            premium_layout.setBackground(getContext().getDrawable(R.drawable.generatebuttonimage));
                            generate_txt.setTextColor(getContext().getColor(R.color.black));
                            generate_txt.setText("Generate Character");
                        } else {
                            magic.setImageResource(R.drawable.selectmagicstick);
                        }
                    } else {
                        if (entertxtCount >= AiListForGenerateBackground.size() || !s.toString().equals(AiListForGenerateBackground.get(entertxtCount).getpromptValue())) {
                            promptIdbefore = s.toString();
                            magic.setImageResource(R.drawable.magic);
                            premium_layout.setBackground(getContext().getDrawable(R.drawable.generatebuttonimage));
                            generate_txt.setTextColor(getContext().getColor(R.color.black));
                            generate_txt.setText("Generate Background");
                        } else {
                            magic.setImageResource(R.drawable.selectmagicstick);
                        }
                    }
                    reset_txt.setTextColor(getResources().getColor(R.color.white));
                    reset_txt.setClickable(true);
                } else if (checkmagicclick == 0 && !s.toString().isEmpty()) {
                    premium_layout.setBackground(getContext().getDrawable(R.drawable.generatebuttonimage));
                    generate_txt.setTextColor(getContext().getColor(R.color.black));
                    if (isClickBg.equalsIgnoreCase("AI Character")) {
                        generate_txt.setText("Generate Character");
                    } else {
                        generate_txt.setText("Generate Background");
                    }
                    magic.setImageResource(R.drawable.magic);
                    reset_txt.setTextColor(getResources().getColor(R.color.white));
                    reset_txt.setClickable(true);
                } else if (s.toString().isEmpty()) {
                    premium_layout.setBackground(getContext().getDrawable(R.drawable.deactivategenerateimage));
                    generate_txt.setTextColor(getContext().getColor(R.color.white));
                    if (isClickBg.equalsIgnoreCase("AI Character")) {
                        generate_txt.setText("Generate Character");
                    } else {
                        generate_txt.setText("Generate Background");
                    }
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

        // Steps through the model list one prompt per press, wrapping around. Clearing
        // checkTryNowList sends the next generate to the magic path, which checks the box against
        // the model entry at promptcount minus one.
        magic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkTryNowList = false;
                checkmagicclick = 1;

                if (adapter != null) {
                    adapter.setposition();
                }
                if (isClickBg.equalsIgnoreCase("AI Character")) {
                    // && binds tighter than ||, so this passes either when an unused model entry
                    // is left or when a grid tap happened before. For example, with 5 entries,
                    // promptcount 5 and a previous tap, it passes, the inner test fails, and the
                    // count wraps to 0; the next press then shows entry 0.
                    if (!AiListForGenerateCharacter.isEmpty() && AiListForGenerateCharacter.size() > promptcount || (!AllAICOMICLISTCLICKLISTIMAGE.isEmpty())) {
                        magic.setImageResource(R.drawable.selectmagicstick);
                        // entertxtCount is set before setText below, so the watcher compares the
                        // new text with the entry being placed and keeps the selected icon.
                        entertxtCount = promptcount;
                        if (promptcount < AiListForGenerateCharacter.size()) {
                            promptIdbefore = AiListForGenerateCharacter.get(promptcount).getpromptValue();
                            // Pressing magic when the box already holds this prompt offers
                            // Re-Generate.
                            if (userentertext.getText().toString().equals(AiListForGenerateCharacter.get(promptcount).getpromptValue())) {
                                generate_txt.setText("Re-Generate Character");
                            } else
                                generate_txt.setText("Generate Character");

                            userentertext.setText(AiListForGenerateCharacter.get(promptcount).getpromptValue());
                            userentertext.setSelection(userentertext.getText().length());
                            generate_txt.setTextColor(getContext().getColor(R.color.black));
                            premium_layout.setBackground(getContext().getDrawable(R.drawable.generatebuttonimage));
                            // Incremented after use, so promptcount minus one is the index of the
                            // prompt now in the box; generate uses that index.
                            promptcount = promptcount + 1;
                        } else {
                            promptcount = 0;
                            entertxtCount = 0;
                            magic.setImageResource(R.drawable.magic);

                        }
                    } else {
                        // Nothing to offer: the count is reset and the plain icon shown.
                        promptcount = 0;
                        magic.setImageResource(R.drawable.magic);
                    }

                } else {
                    // Background version of the same walk over AiListForGenerateBackground.
                    if (!AiListForGenerateBackground.isEmpty() && AiListForGenerateBackground.size() > promptcount || (!AllAICOMICLISTCLICKLISTIMAGE.isEmpty())) {
                        magic.setImageResource(R.drawable.selectmagicstick);
                        entertxtCount = promptcount;
                        if (promptcount < AiListForGenerateBackground.size()) {
                            promptIdbefore = AiListForGenerateBackground.get(promptcount).getpromptValue();
                            if (userentertext.getText().toString().equals(AiListForGenerateBackground.get(promptcount).getpromptValue())) {
                                generate_txt.setText("Re-Generate Background");
                            } else
                                generate_txt.setText("Generate Background");

                            // Fires the watcher with entertxtCount already equal to this index, so
                            // the text counts as a magic prompt rather than an edit.
                            userentertext.setText(AiListForGenerateBackground.get(promptcount).getpromptValue());
                            userentertext.setSelection(userentertext.getText().length());
                            generate_txt.setTextColor(getContext().getColor(R.color.black));
                            premium_layout.setBackground(getContext().getDrawable(R.drawable.generatebuttonimage));
                            promptcount = promptcount + 1;
                        } else {
                            // Past the end: both indexes wrap to 0 and this press leaves the text
                            // as it is.
                            promptcount = 0;
                            entertxtCount = 0;
                            magic.setImageResource(R.drawable.magic);

                        }
                    } else {
                        promptcount = 0;
                        magic.setImageResource(R.drawable.magic);
                    }
                }

            }
        });

        // Clears the box and sets a hint chosen by mode and by the message argument. The cleared
        // text fires the watcher's empty branch. The flags and magic counters are left as they
        // are.
        reset_txt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isClickBg.equalsIgnoreCase("AI Character")) {
                    generate_txt.setTextColor(getContext().getColor(R.color.white));
                    generate_txt.setText("Generate Character");
                    premium_layout.setBackground(getContext().getDrawable(R.drawable.deactivategenerateimage));
                    // An empty box is left alone, so the hint changes only when there was text to
                    // clear.
                    if (!userentertext.getText().toString().isEmpty()) {
                        if (myValue.equals("AI Char")) {
                            userentertext.setText("");
                            userentertext.setHint("Example:A school boys Character");
                        } else {
                            userentertext.setText("");
                            userentertext.setHint("Example:A beautiful school boys Character");
                        }
                    }
                } else {
                    generate_txt.setTextColor(getContext().getColor(R.color.white));
                    generate_txt.setText("Generate Background");
                    premium_layout.setBackground(getContext().getDrawable(R.drawable.deactivategenerateimage));
                    if (!userentertext.getText().toString().isEmpty()) {
                        if (myValue.equals("AI Char")) {
                            userentertext.setText("");
                            userentertext.setHint("Example:A school boys");
                        } else {
                            userentertext.setText("");
                            userentertext.setHint("Example:A beautiful school background");
                        }
                    }
                }

            }
        });

        // Generate goes through the permission check first; every path runs only in
        // onPermissionGranted.
        premium_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Permission_Utility.checkPermission(requireActivity(), new Permission_Utility.PermissionCallback() {
                    @Override
                    public void onPermissionGranted() {
                        // Empty text ends with a toast and no request.
                        if (userentertext.getText().length() > 0) {
                            if (userentertext != null) {
                                hideSoftKeyboard(userentertext);
                            }
                            // With checkmagicclick 1 the box was filled by a tap or magic, so
                            // stored images may be replayed; with 0 the text was typed and only a
                            // real request is possible.
                            if (checkmagicclick == 1) {
                                if (checkTryNowList) {
                                    if (isClickBg.equalsIgnoreCase("AI Character")) {
                                        // After a grid tap this size is 1, so the reads below use
                                        // index 0.
                                        int listLength = AllAICOMICLISTCLICKLISTPROMPT.size();
                                        // Stored images are replayed only when the text exactly
                                        // equals the tapped prompt. A trailing space never equals
                                        // it, so adding one forces a real request for the same
                                        // words.
                                        if (!userentertext.getText().toString().endsWith(" ") && userentertext.getText().toString().equals(AllAICOMICLISTCLICKLISTPROMPT.get(listLength - 1))) {
                                            // Thumbs come from the click list and mains from
                                            // AllAICharacterImage; both split on the comma into
                                            // arrays read at the same index.
                                            String[] MainImageList = AllAICOMICLISTCLICKLISTIMAGE.get(listLength - 1).split(",");
                                            String[] mainimageofcharacter = AllAICharacterImage.get(listLength - 1).split(",");
                                            for (int j = 0; j < MainImageList.length; j++) {
                                                // Inserting at j puts the new pair at the front in
                                                // order: existing [A, B] becomes [x, y, A, B].
                                                ImageCharacterList.add(j, new ImageShowinginListforAI(j, mainimageofcharacter[j], "imageurl", userentertext.getText().toString(), MainImageList[j]));
                                            }
                                            // Runs for 3000 ms and ticks every 10 ms. Each tick
                                            // sets the same message and calls show again, and the
                                            // dialog stays up until onFinish.
                                            countDownTimer = new CountDownTimer(3000, 10) {
                                                public void onTick(long millisUntilFinished) {
                                                    mProgressDialog.setMessage("Character generating....");
                                                    mProgressDialog.setCanceledOnTouchOutside(false);
                                                    mProgressDialog.show();
                                                }

                                                // After the delay, the row is rebuilt around the
                                                // full list and stored. The key is first saved with
                                                // null and then with the list.
                                                public void onFinish() {
                                                    if (!ImageCharacterList.isEmpty()) {
                                                        if (promptIdbefore.equals(userentertext.getText().toString())) {
                                                            generate_txt.setText("Re-Generate Character");
                                                        }


                                                        generatedImageAdapter = new BackgroundGeneratedImageAdapter(ImageCharacterList, requireActivity());
                                                        promptrecyclerview.setAdapter(generatedImageAdapter);
                                                        generatedImageAdapter.notifyDataSetChanged();
                                                        promptrecyclerview.setVisibility(View.VISIBLE);
                                                        fordemolayout.setVisibility(View.GONE);
                                                        sharedpreference.SaveAiListData(null, "AI_CHARACTER_LIST");
                                                        sharedpreference.SaveAiListData(ImageCharacterList, "AI_CHARACTER_LIST");
                                                        if (mProgressDialog != null) {
                                                            mProgressDialog.dismiss();
                                                        }
                                                    }
                                                }
                                            }.start();
                                        } else {
                                            // The text differs from the stored suggestion, so a
                                            // real request is needed: subscribers get the overlay
                                            // and a first call with k 0, others are sent to
                                            // InAppPurchaseNew.
                                            if (checkInAppPurchase) {
                                                // InAppPurchase
                                                tempGeneratedBitmaps.clear();
                                                showAIOverlayLoading();
                                                GenerateCharacter(secretKey, userentertext.getText().toString(), 0);
                                            } else {
                                                generate_txt.setText("Generate Character");
                                                startActivity(new Intent(requireActivity(), InAppPurchaseNew.class));
                                            }
                                        }
                                    } else {
                                        // Background replay: the same exact-match rule, with only
                                        // main URLs split from the stored pair.
                                        int listLength = AllAICOMICLISTCLICKLISTPROMPT.size();
                                        if (!userentertext.getText().toString().endsWith(" ") && userentertext.getText().toString().equals(AllAICOMICLISTCLICKLISTPROMPT.get(listLength - 1))) {
                                            String[] MainImageList = AllAICOMICLISTCLICKLISTIMAGE.get(listLength - 1).split(",");
                                            for (int j = 0; j < MainImageList.length; j++) {
                                                // New rows go to the front with an empty thumb,
                                                // since background rows load the main image.
                                                ImageBGList.add(j, new ImageShowinginListforAI(j, MainImageList[j], "imageurl", userentertext.getText().toString(), ""));
                                            }
                                            // The same three-second replay, with the background
                                            // label and storage key.
                                            countDownTimer = new CountDownTimer(3000, 10) {
                                                public void onTick(long millisUntilFinished) {
                                                    mProgressDialog.setMessage("Background generating....");
                                                    mProgressDialog.setCanceledOnTouchOutside(false);
                                                    mProgressDialog.show();
                                                }

                                                public void onFinish() {
                                                    if (!ImageBGList.isEmpty()) {
                                                        if (promptIdbefore.equals(userentertext.getText().toString())) {
                                                            generate_txt.setText("Re-Generate Background");
                                                        }


                                                        generatedImageAdapter = new BackgroundGeneratedImageAdapter(ImageBGList, requireActivity());
                                                        promptrecyclerview.setAdapter(generatedImageAdapter);
                                                        generatedImageAdapter.notifyDataSetChanged();
                                                        promptrecyclerview.setVisibility(View.VISIBLE);
                                                        fordemolayout.setVisibility(View.GONE);
                                                        sharedpreference.SaveAiListData(null, "AIBACKGROUNDLIST");
                                                        sharedpreference.SaveAiListData(ImageBGList, "AIBACKGROUNDLIST");
                                                        if (mProgressDialog != null) {
                                                            mProgressDialog.dismiss();
                                                        }
                                                    }
                                                }
                                            }.start();
                                        } else {
                                            if (checkInAppPurchase) {
                                                // InAppPurchase
                                                tempGeneratedBitmaps.clear();
                                                showAIOverlayLoading();
                                                HitApiForGenerateBg(secretKey, userentertext.getText().toString(), 0);
                                            } else {
                                                generate_txt.setText("Generate Background");
                                                startActivity(new Intent(requireActivity(), InAppPurchaseNew.class));
                                            }
                                        }
                                    }
                                } else {
                                    // Magic path: promptcount minus one is the entry magic placed
                                    // last. For example, after two presses promptcount is 2 and
                                    // the box holds entry 1's prompt. The promptcount
                                    // greater-than-0 guard keeps the index from being -1 after a
                                    // wrap.
                                    if (isClickBg.equalsIgnoreCase("AI Character")) {
                                        if (!userentertext.getText().toString().endsWith(" ")) {
                                            if (promptcount > 0 && userentertext.getText().toString().equals(AiListForGenerateCharacter.get(promptcount - 1).getpromptValue())) {
                                                // Thumb and main lists are split in parallel; index
                                                // j of one matches index j of the other.
                                                String[] thumbList = AiListForGenerateCharacter.get(promptcount - 1).getThumbList().split(",");
                                                String[] MainImageList = AiListForGenerateCharacter.get(promptcount - 1).getMainImageList().split(",");
                                                for (int j = 0; j < MainImageList.length; j++) {
                                                    ImageCharacterList.add(j, new ImageShowinginListforAI(j, MainImageList[j], "imageurl", userentertext.getText().toString(), thumbList[j]));
                                                }
                                                // The same three-second replay for a magic prompt.
                                                countDownTimer = new CountDownTimer(3000, 10) {
                                                    public void onTick(long millisUntilFinished) {
                                                        mProgressDialog.setMessage("Character generating....");
                                                        mProgressDialog.setCanceledOnTouchOutside(false);
                                                        mProgressDialog.show();
                                                    }

                                                    public void onFinish() {
                                                        if (!ImageCharacterList.isEmpty()) {
                                                            if (promptIdbefore.equals(userentertext.getText().toString())) {
                                                                generate_txt.setText("Re-Generate Character");
                                                            }

                                                            generatedImageAdapter = new BackgroundGeneratedImageAdapter(ImageCharacterList, requireActivity());
                                                            promptrecyclerview.setAdapter(generatedImageAdapter);
                                                            generatedImageAdapter.notifyDataSetChanged();
                                                            promptrecyclerview.setVisibility(View.VISIBLE);
                                                            fordemolayout.setVisibility(View.GONE);
                                                            sharedpreference.SaveAiListData(null, "AI_CHARACTER_LIST");
                                                            sharedpreference.SaveAiListData(ImageCharacterList, "AI_CHARACTER_LIST");
                                                            mProgressDialog.dismiss();

                                                        }
                                                    }
                                                }.start();
                                            } else {
                                                // Text no longer matches the magic entry: a real
                                                // request for subscribers, the purchase screen for
                                                // others.
                                                if (checkInAppPurchase) {
                                                    // InAppPurchase
                                                    tempGeneratedBitmaps.clear();
                                                    showAIOverlayLoading();
                                                    GenerateCharacter(secretKey, userentertext.getText().toString(), 0);
                                                } else {
                                                    startActivity(new Intent(requireActivity(), InAppPurchaseNew.class));
                                                }
                                            }
                                        } else {
                                            // A trailing space skips the replay and asks for a
                                            // real character request.
                                            if (checkInAppPurchase) {
                                                // InAppPurchase
                                                tempGeneratedBitmaps.clear();
                                                showAIOverlayLoading();
                                                GenerateCharacter(secretKey, userentertext.getText().toString(), 0);
                                            } else {
                                                startActivity(new Intent(requireActivity(), InAppPurchaseNew.class));
                                            }
                                        }
                                    } else {
                                        if (!userentertext.getText().toString().endsWith(" ")) {
                                            // The same magic index rule for backgrounds.
                                            if (promptcount > 0 && userentertext.getText().toString().equals(AiListForGenerateBackground.get(promptcount - 1).getpromptValue())) {
                                                String[] MainImageList = AiListForGenerateBackground.get(promptcount - 1).getMainImageList().split(",");
                                                for (int j = 0; j < MainImageList.length; j++) {
                                                    ImageBGList.add(j, new ImageShowinginListforAI(j, MainImageList[j], "imageurl", userentertext.getText().toString(), ""));
                                                }
                                                // The same three-second background replay for the
                                                // magic prompt.
                                                countDownTimer = new CountDownTimer(3000, 10) {
                                                    public void onTick(long millisUntilFinished) {
                                                        mProgressDialog.setMessage("Background generating....");
                                                        mProgressDialog.setCanceledOnTouchOutside(false);
                                                        mProgressDialog.show();
                                                    }

                                                    public void onFinish() {
                                                        if (!ImageBGList.isEmpty()) {
                                                            if (promptIdbefore.equals(userentertext.getText().toString())) {
                                                                generate_txt.setText("Re-Generate Background");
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
                                                    // InAppPurchase
                                                    tempGeneratedBitmaps.clear();
                                                    showAIOverlayLoading();
                                                    HitApiForGenerateBg(secretKey, userentertext.getText().toString(), 0);
                                                } else {
                                                    startActivity(new Intent(requireActivity(), InAppPurchaseNew.class));
                                                }
                                            }
                                        } else {
                                            // A trailing space forces a real background request,
                                            // as in character mode.
                                            if (checkInAppPurchase) {
                                                // InAppPurchase
                                                tempGeneratedBitmaps.clear();
                                                showAIOverlayLoading();
                                                HitApiForGenerateBg(secretKey, userentertext.getText().toString(), 0);
                                            } else {
                                                startActivity(new Intent(requireActivity(), InAppPurchaseNew.class));
                                            }
                                        }
                                    }
                                }
                            } else {
                                // Typed prompt with no suggestion used: only the subscription flag
                                // decides between a request and the purchase screen.
                                if (checkInAppPurchase) {
                                    if (isClickBg.equalsIgnoreCase("AI Character")) {
                                        tempGeneratedBitmaps.clear();
                                        showAIOverlayLoading();
                                        GenerateCharacter(secretKey, userentertext.getText().toString(), 0);
                                    } else {
                                        tempGeneratedBitmaps.clear();
                                        showAIOverlayLoading();
                                        HitApiForGenerateBg(secretKey, userentertext.getText().toString(), 0);
                                    }
                                } else {
                                    startActivity(new Intent(requireActivity(), InAppPurchaseNew.class));
                                }
                            }
                        } else {
                            // Reached with an empty box in either mode; the message text names
                            // backgrounds in both.
                            Toast.makeText(requireActivity(), "Please enter prompt for generate background !!", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onPermissionDenied() {
                        // A denied permission is handed to Permission_Utility, and nothing is
                        // generated.
                        Permission_Utility.anaylyze(requireActivity());
                    }
                });


            }
        });

        // Touching the text area focuses the box and opens the keyboard. Returning false keeps
        // normal touch handling.
        enter_usertxt_layout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (userentertext != null) {
                    showSoftKeyboard(userentertext);
                }
                return false;
            }
        });

        // Edit saves the overlay results into the stored list and closes the overlay.
        binding.btnEdit.setOnClickListener(v -> {
            saveImagesAndCloseOverlay();
        });

        // Closing throws the overlay results away without saving them.
        binding.btnCloseOverlay.setOnClickListener(v -> {
            tempGeneratedBitmaps.clear();
            dismissAIOverlay();
        });

        // Restyle discards the current results and starts a new run with the box text, in the
        // current mode, starting from k 0.
        binding.btnRestyle.setOnClickListener(view -> {
            tempGeneratedBitmaps.clear();
            showAIOverlayLoading();
            if (isClickBg.equalsIgnoreCase("AI Character")) {
                GenerateCharacter(secretKey, userentertext.getText().toString(), 0);
            } else {
                HitApiForGenerateBg(secretKey, userentertext.getText().toString(), 0);
            }
        });

        // The options popup offers Report for the page in view. If the pager index is past the
        // list, the index from adapter.selectedPosition is used instead, and an empty list reports
        // nothing.
        binding.btnMoreOptions.setOnClickListener(v -> {
            new OptionsPanelPopup(requireContext(), featureName).showAnchorAbove(binding.btnMoreOptions, selectedOption -> {
                if (selectedOption == OptionsPanelPopup.ActionType.REPORT) {
                    int currentPosition = binding.resultViewPager.getCurrentItem();

                    if (!tempGeneratedBitmaps.isEmpty() && currentPosition < tempGeneratedBitmaps.size()) {
                        Bitmap resultBitmap = tempGeneratedBitmaps.get(currentPosition);
                        callReportActivity(resultBitmap);
                    } else if (!tempGeneratedBitmaps.isEmpty()) {
                        callReportActivity(tempGeneratedBitmaps.get(adapter.selectedPosition));
                    }
                }
                // null satisfies the callback's object return type.
                return null;
            });
        });

    }

    /**
     * Permission results for this fragment are forwarded to Permission_Utility, which completes
     * the check begun by the generate button.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Permission_Utility.handlePermissionResult(
                requireActivity(),
                requestCode,
                permissions,
                grantResults
        );
    }

    /**
     * Opens the keyboard only if the view actually took focus.
     */
    private void showSoftKeyboard(View view) {
        if (view.requestFocus()) {
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null)
                imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /**
     * Hides the keyboard for the window that holds the view, whichever view has focus.
     */
    private void hideSoftKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Sheet style applied to the dialog this fragment creates.
     */
    @Override
    public int getTheme() {
        return R.style.AppBottomSheetDialogTheme;
    }

    /**
     * The peek height is automatic. The sheet opens fully expanded, and its
     * container is made transparent so only the layout's own background shows.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() != null) {
            View bottomSheet = getView();
            if (bottomSheet != null) {
                // The parent of the layout's root is the sheet container; its CoordinatorLayout
                // params hold the BottomSheetBehavior.
                View parent = (View) bottomSheet.getParent();
                if (parent instanceof View) {
                    CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) parent.getLayoutParams();
                    CoordinatorLayout.Behavior behavior = layoutParams.getBehavior();
                    if (behavior instanceof BottomSheetBehavior) {
                        BottomSheetBehavior<?> bottomSheetBehavior = (BottomSheetBehavior<?>) behavior;
                        bottomSheetBehavior.setPeekHeight(BottomSheetBehavior.PEEK_HEIGHT_AUTO);
                        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                        parent.setBackgroundColor(Color.TRANSPARENT);
                    }
                }
            }
            // Runs every time the sheet becomes visible, so returning from the purchase screen
            // takes up the new subscription state before the next generate.
            checkInAppPurchase = sharedpreference.getInAppPurchage("global_billing_lock_bool");
        }
    }

    /**
     * Requests one background image through HTTPPostSDK. k is 0 for the first call and 1 for the
     * chained second. A good image on the first call starts the second, so a full run puts two
     * bitmaps into tempGeneratedBitmaps. Any failure shows what was gathered so far, or closes the
     * overlay when nothing was.
     */
    public void HitApiForGenerateBg(String SecretekyForapi, String prompt, int k) {

        // Checked before any Context use; a detached sheet drops the request and leaves the state
        // as it is.
        if (!isAdded() || getContext() == null) return; // Prevent crash if Fragment is detached

        if (Utils.isNetworkConnected(getContext())) {
            // A blank key or prompt closes the loading overlay with no toast.
            if (SecretekyForapi != null && prompt != null && !SecretekyForapi.trim().isEmpty() && !prompt.trim().isEmpty()) {
                // The demo drawable is written to the gallery so its file path can be sent as
                // image0. This also sets the uri field.
                userBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.democharacter);
                Context context = getContext();
                if (context == null) return; // Avoid using context after detach
                String imagepath = saveImageToGallery(context.getContentResolver(), "AIDEMOIMAGE", userBitmap);

                // The endpoint comes from Sharedpreference; if it is missing, the run ends at once
                // with a retry toast.
                String textToImageUrl = sharedpreference.getApiLinkForStableDifussion("locked_string_textToImage_ApiLink");

                if (textToImageUrl != null && !textToImageUrl.isEmpty()) {

                    // Sends the URL, the form fields with image type vector, and the demo file;
                    // exactly one of the two callbacks finishes the call.
                    HTTPPostSDK.sendPostRequestAsync(
                            GetAndPostModel.url(textToImageUrl, "image/"),
                            GetAndPostModel.CallApiTextToImage(context, SecretekyForapi, prompt, "vector"),
                            GetAndPostModel.getImagePath("image0", imagepath),
                            new HTTPPostSDK.PostCallback() {

                        @Override
                        public void onSuccess(HTTPPostSDK.PostResponse response) {
                            // The reply can arrive after the sheet closed; it is then ignored,
                            // including the chained second request.
                            if (!isAdded() || getContext() == null) return;

                            Log.d("Upload", "Success: " + response.getBody());
                            Log.d("Upload", "Status Code: " + response.getStatusCode());

                            String contentType = response.getContentType();

                            // A JSON reply means no image came back. The body is cut at its first
                            // colon and stripped of quotes and braces, so {"message": "NSFW
                            // Content"} becomes " NSFW Content" with a leading space. The check
                            // below matches only that form, so it needs the space after the colon.
                            // Any other JSON reply shows a failure toast and ends the run.
                            if (contentType != null && contentType.equals("application/json")) {
                                String raw = response.getBody();
                                String jsonText;

                                if (raw != null && raw.contains(":")) {
                                    // Only the text between the first and second colons survives.
                                    // For example, {"m":"a:b"} gives a, not a:b.
                                    String[] parts = raw.split(":");
                                    jsonText = parts[1].replaceAll("[\"{}]", "");
                                } else {
                                    jsonText = raw;
                                }
                                System.out.println("JSON Text: " + jsonText);
                                if (jsonText != null && jsonText.equalsIgnoreCase(" NSFW Content")) {
                                    Toast.makeText(getContext(), "Nsfw content! Please change your prompt", Toast.LENGTH_SHORT).show();
                                    // An NSFW reply on the second call still shows the first
                                    // image, as a single page.
                                    if (!tempGeneratedBitmaps.isEmpty()) {
                                        displayMultipleAIResults(tempGeneratedBitmaps, prompt, "AIBACKGROUNDLIST");
                                    } else {
                                        dismissAIOverlay();
                                    }
                                    return;
                                }
                                Toast.makeText(getContext(), "Server response failed! Try again", Toast.LENGTH_SHORT).show();
                                if (!tempGeneratedBitmaps.isEmpty()) {
                                    displayMultipleAIResults(tempGeneratedBitmaps, prompt, "AIBACKGROUNDLIST");
                                } else {
                                    dismissAIOverlay();
                                }
                            } else {
                                // Binary image response
                                File responseFile = response.getResponseFile();
                                if (responseFile != null) {
                                    Log.d("ActionBottomDialog", "Response file available: " + responseFile.getAbsolutePath());
                                    Bitmap userBitmap2 = BitmapFactory.decodeFile(responseFile.getAbsolutePath());

                                    if (userBitmap2 != null) {
                                        // The result is scaled to exactly 1500 by 1500 whatever
                                        // its shape; a 1024 by 768 image is stretched to a square.
                                        userBitmap2 = Bitmap.createScaledBitmap(userBitmap2, 1500, 1500, true);
                                        tempGeneratedBitmaps.add(userBitmap2);
                                        // Removes the demo upload from the gallery once an image
                                        // came back. Its path is the one this call wrote, while
                                        // uri refers to the most recent upload.
                                        if (uri != null) {
                                            deleteImageFromGallery(getContext(), imagepath);
                                        }
                                        PersonalComicLatestUIActivity.deleteUri();
                                        // After the first image, the same prompt is sent again,
                                        // trimmed, with k 1; the display waits until the second
                                        // reply.
                                        if (k == 0) {
                                            HitApiForGenerateBg(SecretekyForapi, prompt.trim(), 1);
                                        } else {
                                            displayMultipleAIResults(tempGeneratedBitmaps, prompt, "AIBACKGROUNDLIST");
                                        }
                                    } else {
                                        // The body could not be decoded as an image; the run ends
                                        // with whatever was gathered so far.
                                        Toast.makeText(getContext(), "Server response failed! Try again", Toast.LENGTH_SHORT).show();
                                        if (!tempGeneratedBitmaps.isEmpty()) {
                                            displayMultipleAIResults(tempGeneratedBitmaps, prompt, "AIBACKGROUNDLIST");
                                        } else {
                                            dismissAIOverlay();
                                        }
                                        PersonalComicLatestUIActivity.deleteUri();
                                    }

                                } else {
                                    // A non-JSON reply with no file is handled as a failure in the
                                    // same way.
                                    Toast.makeText(getContext(), "Server response failed! Try again", Toast.LENGTH_SHORT).show();
                                    if (!tempGeneratedBitmaps.isEmpty()) {
                                        displayMultipleAIResults(tempGeneratedBitmaps, prompt, "AIBACKGROUNDLIST");
                                    } else {
                                        dismissAIOverlay();
                                    }
                                    PersonalComicLatestUIActivity.deleteUri();
                                }
                            }
                        }

                        @Override
                        public void onError(Exception e) {
                            // Transport errors end the run; on the second call the first image is
                            // still shown.
                            if (!isAdded() || getContext() == null) return;

                            Log.e("Upload", "Failed: " + e.getMessage());
                            Toast.makeText(getContext(), "not upload image on server", Toast.LENGTH_SHORT).show();
                            if (!tempGeneratedBitmaps.isEmpty()) {
                                displayMultipleAIResults(tempGeneratedBitmaps, prompt, "AIBACKGROUNDLIST");
                            } else {
                                dismissAIOverlay();
                            }
                        }
                    });
                } else {
                    // No stored endpoint: the overlay closes and no request is sent.
                    dismissAIOverlay();
                    Toast.makeText(getContext(), "Please try after some time.", Toast.LENGTH_SHORT).show();
                }
            } else {
                dismissAIOverlay();
            }
        } else {
            // Checked before any upload, so no demo image is written while offline.
            Toast.makeText(getContext(), "No Internet Connectivity!", Toast.LENGTH_SHORT).show();
            dismissAIOverlay();
        }
    }


    /**
     * Requests character images with Retrofit as a multipart POST and follows the same two-call
     * pattern as HitApiForGenerateBg. A raw image reply on the first call chains a second call. A
     * JSON reply carrying Base64 images ends the run at once with up to two results.
     */
    private void GenerateCharacter(String secrateCodeforapi, String prompt, int k) {

        if (!isAdded() || getContext() == null) return; // Fragment detached

        // A blank key or prompt closes the loading overlay and returns, with no toast.
        if (secrateCodeforapi == null || prompt == null ||
                secrateCodeforapi.trim().isEmpty() || prompt.trim().isEmpty()) {
            dismissAIOverlay();
            return;
        }

        // Character mode uses its own endpoint key in Sharedpreference.
        String apiurl = sharedpreference.getApiLinkForStableDifussion("text_to_cartoon_character_generator_model");
        if (apiurl == null || apiurl.isEmpty()) {
            dismissAIOverlay();
            Toast.makeText(getContext(), "Please try after some time.", Toast.LENGTH_SHORT).show();
            return;
        }

        // Holds the file part list passed to postRequest; only image0 is added.
        List<MultipartBody.Part> parts = new ArrayList<>();

        // Builds a Retrofit service against the stored base URL on every call.
        DataService apiService = RetrofitInstance.getRetrofitInstance(apiurl).create(DataService.class);

        userBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.democharacter);
        Context context = getContext();
        // Returns without a request; the loading overlay opened by the caller is not closed here.
        if (context == null || context.getContentResolver() == null) return;
        String imagepath = saveImageToGallery(context.getContentResolver(), "AIDEMOIMAGE", userBitmap);

        Log.d("ImagePath", "Path:" + imagepath);

        // The demo image's file system path from the gallery query becomes the image0 upload.
        parts.add(prepareFilePart("image0", new File(imagepath)));

        // Form fields: the secret key, the prompt, image type cartoon, then app name, platform,
        // version, package name and paid-user flag from AppDetails. They are passed to postRequest
        // in the order written.
        RequestBody description = createPartFromString(secrateCodeforapi);
        RequestBody image_type = createPartFromString("cartoon");
        RequestBody description4 = createPartFromString(prompt);
        RequestBody description5 = createPartFromString(AppDetails.getAppName());
        RequestBody description6 = createPartFromString(AppDetails.getPlatform());
        RequestBody description7 = createPartFromString(AppDetails.getAppVersion());
        RequestBody description8 = createPartFromString(AppDetails.getPackageName());
        RequestBody description9 = createPartFromString(AppDetails.getIsPaidUser());

        Call<ResponseBody> call = apiService.postRequest(description, description4, image_type, description5, description6, description7, description8, description9, parts);

        // On Android, Retrofit runs these callbacks on the main thread, so toasts and views can be
        // touched directly.
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                if (!isAdded() || getContext() == null) return;

                Bitmap bmp = null;
                Bitmap bmp2 = null;

                try {
                    // A successful reply with a body is read here; any other status goes to the
                    // else branch below.
                    if (response.isSuccessful() && response.body() != null) {

                        // Reads the whole body into memory at once.
                        byte[] data = response.body().bytes();

                        if (data != null && data.length > 0) {

                            // The body is tried as an image first; a null decode means it holds
                            // text, handled below.
                            Bitmap bm = BitmapFactory.decodeByteArray(data, 0, data.length);
                            if (bm != null) {
                                tempGeneratedBitmaps.add(bm);
                                // First call: keep the image and chain the second request. The
                                // return stops the display below from running early. With k 1,
                                // control falls through to the display step.
                                if (k == 0) {
                                    if (uri != null && imagepath != null) {
                                        deleteImageFromGallery(getContext(), imagepath);
                                    }
                                    GenerateCharacter(secrateCodeforapi, prompt, 1);
                                    return;
                                }

                            } else {
                                // A body that is not an image is read as UTF-8 text, to tell a
                                // JSON reply from plain text.
                                String responseString = new String(data, StandardCharsets.UTF_8).trim();

                                // If it's a JSON (NSFW case)
                                if (responseString.startsWith("{")) {
                                    JSONObject jsonObject = new JSONObject(responseString);
                                    // A missing success field counts as false.
                                    String success = jsonObject.optString("success", "false");

                                    if ("true".equalsIgnoreCase(success)) {

                                        // Image 0 goes into bmp2 and image 1 into bmp. They are
                                        // added as bmp2 then bmp below, which keeps the array
                                        // order; entries past the second are ignored.
                                        JSONArray imagesArray = jsonObject.optJSONArray("images");

                                        if (imagesArray != null) {
                                            if (imagesArray.length() > 0) {
                                                JSONObject obj1 = imagesArray.getJSONObject(0);
                                                // A missing image field becomes the text null here,
                                                // which decodes to a few bytes and then to a null
                                                // bitmap, so that entry is skipped.
                                                String base64Image1 = String.valueOf(obj1.opt("image"));
                                                bmp2 = base64ToBitmap(base64Image1);
                                            }

                                            if (imagesArray.length() > 1) {
                                                JSONObject obj2 = imagesArray.getJSONObject(1);
                                                String base64Image2 = String.valueOf(obj2.opt("image"));
                                                bmp = base64ToBitmap(base64Image2);
                                            }
                                        }
                                    } else {
                                        // Any JSON reply whose success is not true is reported as
                                        // NSFW content and ends the run, even if a first image was
                                        // gathered.
                                        Toast.makeText(getContext(), "Nsfw content! Please change your prompt", Toast.LENGTH_SHORT).show();
                                        dismissAIOverlay();
                                        return;
                                    }

                                } else {
                                    // Plain text that contains nsfw, in any case, ends the run.
                                    // Other text falls through and shows whatever was gathered.
                                    if (responseString.toLowerCase().contains("nsfw")) {
                                        Toast.makeText(getContext(), "Nsfw content! Please change your prompt", Toast.LENGTH_SHORT).show();
                                        dismissAIOverlay();
                                        return;
                                    }
                                }
                            }

                        }
                    } else {

                        // An HTTP error on the second call still shows the first image; on the
                        // first call it closes the overlay.
                        if (k == 1) {
                            if (!tempGeneratedBitmaps.isEmpty()) {
                                displayMultipleAIResults(tempGeneratedBitmaps, prompt, "AI_CHARACTER_LIST");
                                if (uri != null && imagepath != null) {
                                    deleteImageFromGallery(getContext(), imagepath);
                                }
                            } else {
                                Toast.makeText(getContext(), "Server response failed! Try again", Toast.LENGTH_SHORT).show();
                                dismissAIOverlay();
                            }

                        } else {
                            Toast.makeText(getContext(), "Server response failed! Try again", Toast.LENGTH_SHORT).show();
                            dismissAIOverlay();
                        }
                        return;
                    }


                } catch (Exception e) {
                    // A parse error is only logged; execution continues to the display step, which
                    // shows any images already gathered.
                    Log.e("ActionBottomDialog", "Error parsing character response", e);
                }

                if (bmp2 != null) tempGeneratedBitmaps.add(bmp2);
                if (bmp != null) tempGeneratedBitmaps.add(bmp);

                // Shows every gathered bitmap, which is one or two; with none it closes the
                // overlay and shows a retry toast.
                if (!tempGeneratedBitmaps.isEmpty()) {
                    displayMultipleAIResults(tempGeneratedBitmaps, prompt, "AI_CHARACTER_LIST");
                    if (uri != null && imagepath != null) {
                        deleteImageFromGallery(getContext(), imagepath);
                    }
                } else {
                    dismissAIOverlay();
                    Toast.makeText(getContext(), "Server response failed! Try again", Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

                if (!isAdded() || getContext() == null) return;

                // Same rule as an HTTP error: the second call keeps the first image, and the first
                // call gives up.
                if (k == 1) {
                    if (!tempGeneratedBitmaps.isEmpty()) {
                        displayMultipleAIResults(tempGeneratedBitmaps, prompt, "AI_CHARACTER_LIST");
                        if (uri != null && imagepath != null) {
                            deleteImageFromGallery(getContext(), imagepath);
                        }
                    } else {
                        Toast.makeText(getContext(), "not upload image on server", Toast.LENGTH_SHORT).show();
                        dismissAIOverlay();
                    }

                } else {
                    Toast.makeText(getContext(), "not upload image on server", Toast.LENGTH_SHORT).show();
                    dismissAIOverlay();
                }
            }
        });
    }

    /**
     * Wraps text as a multipart/form-data body; null input gives a null part.
     */
    public static RequestBody createPartFromString(String descriptionString) {

        if (descriptionString == null) {
            return null;
        }
        return RequestBody.create(MultipartBody.FORM, descriptionString);
    }

    /**
     * Creates a file part under partName, with the file's own name as the upload file name.
     */
    @NonNull
    private MultipartBody.Part prepareFilePart(String partName, File file) {
        // The original file, without compression
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);

        return MultipartBody.Part.createFormData(partName, file.getName(), requestFile);
    }

    /**
     * Accepts plain Base64 or a data-URI form. With a comma, only the text between the first and
     * second commas is decoded, so data:image/png;base64,AAAA yields AAAA. Bad Base64 returns
     * null, and bytes that are not an image also end as a null bitmap.
     */
    public Bitmap base64ToBitmap(String base64String) {
        try {

            String base64Image;
            if (base64String.contains(",")) {
                String[] d = base64String.split(",");
                base64Image = d[1];
            } else {
                base64Image = base64String;
            }
            byte[] decodedBytes = Base64.decode(base64Image, Base64.DEFAULT);
            return BitmapFactory.decodeByteArray(decodedBytes, 0, decodedBytes.length);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Writes the bitmap to MediaStore and returns its file system path from the DATA column, or an
     * empty string when the insert or the lookup fails. The name is the prefix, an underscore and
     * a yyyyMMdd_HHmmss timestamp, with .jpg at the end.
     */
    public String saveImageToGallery(ContentResolver contentResolver, String prefix, Bitmap bitmap) {
        String displayName = prefix + "_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date()) + ".jpg";

        // Build content values
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, displayName);
        values.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");

        if (bitmap != null) {
            values.put(MediaStore.Images.Media.WIDTH, bitmap.getWidth());
            values.put(MediaStore.Images.Media.HEIGHT, bitmap.getHeight());
        }

        Uri imageUri;
        // From Android 10, the image goes into Pictures/AIImageForDemo on the primary volume;
        // older releases use the default external images location.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            String relativePath = Environment.DIRECTORY_PICTURES + File.separator + "AIImageForDemo";
            values.put(MediaStore.Images.Media.RELATIVE_PATH, relativePath);
            imageUri = contentResolver.insert(MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY), values);
        } else {
            imageUri = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        }
        // The field is overwritten even when the insert failed and returned null; the delete steps
        // test it for null.
        uri = imageUri;

        if (imageUri != null) {
            try (OutputStream outputStream = contentResolver.openOutputStream(imageUri)) {
                if (outputStream != null) {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 50, outputStream);
                    outputStream.flush();
                    outputStream.close();

                    // Look up the file path of the inserted image
                    String[] projection = {MediaStore.MediaColumns.DATA};
                    Cursor cursor = contentResolver.query(imageUri, projection, null, null, null);
                    if (cursor != null && cursor.moveToFirst()) {
                        int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA);
                        String imagePath = cursor.getString(columnIndex);
                        cursor.close();

                        return imagePath;
                    }
                    if (cursor != null) {
                        cursor.close();
                    }
                }
            } catch (FileNotFoundException e) {
                // File errors become unchecked exceptions, which the calling request methods do
                // not catch.
                throw new RuntimeException(e);
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
        }
        return "";
    }

    // Delete Image from Android Gallery
    public void deleteImageFromGallery(Context context, String filePath) {
        ContentResolver contentResolver = context.getContentResolver();
        Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;

        // Query to find the image file based on the file path
        String[] projection = {MediaStore.Images.Media._ID};
        String selection = MediaStore.Images.Media.DATA + "=?";
        String[] selectionArgs = new String[]{filePath};

        Cursor cursor = contentResolver.query(uri, projection, selection, selectionArgs, null);

        if (cursor != null && cursor.moveToFirst()) {
            long id = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID));
            cursor.close();

            // Delete using the image ID
            Uri deleteUri = ContentUris.withAppendedId(uri, id);
            contentResolver.delete(deleteUri, null, null);
        } else if (cursor != null) {
            cursor.close();
        }
    }

    /**
     * Resets the overlay to its loading state: results hidden and transparent, the options button
     * and dots hidden, the loading dots fully visible.
     */
    public void showAIOverlayLoading() {
        binding.aiOverlayContainer.setVisibility(View.VISIBLE);
        binding.resultViewPager.setVisibility(View.GONE);
        binding.resultViewPager.setAlpha(0f);
        binding.btnMoreOptions.setVisibility(View.GONE);
        binding.dotsIndicatorContainer.setVisibility(View.GONE);
        binding.loadingDotsView.setVisibility(View.VISIBLE);
        binding.loadingDotsView.setAlpha(1f);
    }

    /**
     * Shows the gathered bitmaps as pager pages. The adapter wraps the list passed in, not a copy.
     * promptIdbefore and prefKey are set here for the report and the save that may follow.
     */
    public void displayMultipleAIResults(List<Bitmap> generatedImages, String prompt, String prefKey) {
        this.promptIdbefore = prompt;
        this.prefKey = prefKey;

        ImagePagerAdapter pagerAdapter = new ImagePagerAdapter(generatedImages);
        binding.resultViewPager.setAdapter(pagerAdapter);

        // Setup and show the dots
        setupDotIndicators(generatedImages.size());
        binding.btnMoreOptions.setVisibility(View.VISIBLE);

        // Fade the results in and the loading dots out
        binding.resultViewPager.setVisibility(View.VISIBLE);
        binding.dotsIndicatorContainer.setVisibility(View.VISIBLE);

        binding.resultViewPager.setAlpha(0f);
        // Fades the results in over 600 ms while the loading dots fade out, then hides the dots at
        // the end.
        binding.resultViewPager.animate().alpha(1f).setDuration(600).start();
        binding.loadingDotsView.animate()
                .alpha(0f)
                .setDuration(600)
                .withEndAction(() -> binding.loadingDotsView.setVisibility(View.GONE))
                .start();

        // Only one page callback is kept, so repeated displays do not stack dot updates.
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

    // Dot indicator helpers
    private void setupDotIndicators(int count) {
        binding.dotsIndicatorContainer.removeAllViews(); // Clear old dots
        dots = new ImageView[count];

        // Create the dots as an array of ImageViews
        for (int i = 0; i < count; i++) {
            dots[i] = new ImageView(requireActivity());
            dots[i].setImageDrawable(ContextCompat.getDrawable(requireActivity(), R.drawable.bg_dot_inactive));

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(8, 0, 8, 0);
            binding.dotsIndicatorContainer.addView(dots[i], params);
        }
        // Set the first dot as active
        if (dots.length > 0) {
            dots[0].setImageDrawable(ContextCompat.getDrawable(requireActivity(), R.drawable.bg_dot_active));
        }
    }


    /**
     * Marks the dot at currentPosition active and all others inactive; a position past the array
     * marks none.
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

    /**
     * Only hides the overlay; tempGeneratedBitmaps is left as it is, and the callers clear it
     * themselves.
     */
    public void dismissAIOverlay() {
        binding.aiOverlayContainer.setVisibility(View.GONE);
    }

    // Saves all results from the temp list and closes the overlay
    private void saveImagesAndCloseOverlay() {
        dismissAIOverlay(); // Immediate UI feedback
        // The bitmaps and prompt are copied here so a run started meanwhile does not change what
        // this save encodes.
        final List<Bitmap> bitmapsToSave = new ArrayList<>(tempGeneratedBitmaps);
        final String promptText = userentertext.getText().toString();

        // The single-thread executor runs saves one after another, in the order they were started.
        executorService.execute(() -> {
            List<String> encodedImages = new ArrayList<>();
            for (int index = 0; index < bitmapsToSave.size(); index++) {
                Bitmap bitmap = bitmapsToSave.get(index);
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                // PNG at 100 is lossless. Base64.DEFAULT breaks lines every 76 characters, and the
                // row adapter decodes with the same flag.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
                encodedImages.add(Base64.encodeToString(stream.toByteArray(), Base64.DEFAULT));
            }

            // The lists, stored data and UI are updated back on the main thread. Views are touched
            // only while the fragment is still attached. The saved bitmaps are removed from the
            // temporary list there, after encoding is done.
            mainThreadHandler.post(() -> {
                for (int index = 0; index < encodedImages.size(); index++) {
                    String base64String = encodedImages.get(index);

                    // Add the result to the appropriate final list
                    if (isClickBg.isEmpty() || !isClickBg.equalsIgnoreCase("AI Character")) {
                        ImageBGList.add(index, new ImageShowinginListforAI(index, base64String, "base64", promptText, ""));
                    } else {
                        ImageCharacterList.add(index, new ImageShowinginListforAI(index, base64String, "base64", promptText, ""));
                    }
                }
                // prefKey was set by the display that showed these bitmaps, so the save goes to
                // that mode's key.
                sharedpreference.SaveAiListData(null, prefKey);

                // Persist all results under the current key
                if (isClickBg.isEmpty() || !isClickBg.equalsIgnoreCase("AI Character")) {
                    sharedpreference.SaveAiListData(ImageBGList, prefKey);
                } else {
                    sharedpreference.SaveAiListData(ImageCharacterList, prefKey);
                }

                // The lists and storage are updated even if the sheet has closed; the views and
                // the temp list are touched only while it is attached.
                if (isAdded() && getActivity() != null) {
                    generate_txt.setTextColor(getContext().getColor(R.color.black));
                    premium_layout.setBackground(getContext().getDrawable(R.drawable.generatebuttonimage));
                    if (isClickBg.isEmpty() || !isClickBg.equalsIgnoreCase("AI Character")) {
                        generatedImageAdapter = new BackgroundGeneratedImageAdapter(ImageBGList, requireActivity());
                    } else {
                        generatedImageAdapter = new BackgroundGeneratedImageAdapter(ImageCharacterList, requireActivity());
                    }

                    promptrecyclerview.setAdapter(generatedImageAdapter);
                    generatedImageAdapter.notifyDataSetChanged();
                    promptrecyclerview.setVisibility(View.VISIBLE);
                    fordemolayout.setVisibility(View.GONE);
                    // Bitmap keeps object identity for equality, so only these exact objects are
                    // removed; bitmaps from a run started later stay.
                    tempGeneratedBitmaps.removeAll(bitmapsToSave);
                }
            });
        });
    }

    /**
     * Shows the saved results as a row. A tap passes the chosen image to the host activity and
     * closes the sheet. Rows of type base64 are decoded on each bind; other rows are loaded by
     * Glide from their URL.
     */
    private class BackgroundGeneratedImageAdapter extends RecyclerView.Adapter<BackgroundGeneratedImageAdapter.ViewHolder> {

        List<ImageShowinginListforAI> ImageList;
        Context context;

        public BackgroundGeneratedImageAdapter(List<ImageShowinginListforAI> imageList, Context context) {
            this.ImageList = imageList;
            this.context = context;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Inflated with the fragment's activity as context, not the parent's.
            View v = LayoutInflater.from(requireActivity()).inflate(R.layout.generated_ai_background_itemlayout, parent, false);
            return new ViewHolder(v);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            if (ImageList.get(position).getType().equals("base64")) {
                // The Base64 text is decoded to a bitmap on the main thread every time the row is
                // bound.
                byte[] decodedBytes = Base64.decode(ImageList.get(position).getMainImage(), 0);
                Bitmap bitmap = BitmapFactory.decodeByteArray(decodedBytes, 0, decodedBytes.length);
                holder.imageView.setImageBitmap(bitmap);
            } else {
                // Character URL rows show the thumb; background URL rows show the main image.
                if (isClickBg.equalsIgnoreCase("AI Character")) {
                    Glide.with(context).load(ImageList.get(position).getThumbList()).into(holder.imageView);
                } else {
                    Glide.with(context).load(ImageList.get(position).getMainImage()).into(holder.imageView);
                }
            }

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FragmentActivity activity = getActivity();
                    // In character mode only CreateCustomCreativeComicsLatestUI receives the
                    // image, but the sheet closes for any host.
                    if (isClickBg.equalsIgnoreCase("AI Character")) {
                        if (activity instanceof CreateCustomCreativeComicsLatestUI) {
                            ((CreateCustomCreativeComicsLatestUI) getActivity()).setCharacterImageOfAiGenerated(ImageList.get(position).getMainImage(), ImageList.get(position).getType(), position);
                        }
                        dismiss();
                    } else {

                        // Background picks need frameID greater than -1. A -1 shows a toast and
                        // keeps the sheet open, and any other value goes to whichever listed host
                        // class the activity is.
                        if (frameID > -1) {
                            if (activity instanceof CreateCustomCreativeComicsLatestUI) {
                                ((CreateCustomCreativeComicsLatestUI) getActivity()).setBackgroundImageOfAigenerated(ImageList.get(position).getMainImage(), ImageList.get(position).getType());
                            }
                            if (activity instanceof PersonalComicLatestUIActivity) {
                                ((PersonalComicLatestUIActivity) getActivity()).setBackgroundImageOfAigenerated(ImageList.get(position).getMainImage(), ImageList.get(position).getType());
                            }
                            if (activity instanceof PersonalComicWithTextToolActivity) {
                                ((PersonalComicWithTextToolActivity) getActivity()).loadImageSource(ImageList.get(position).getMainImage(), ImageList.get(position).getType());
                            }
                            if (activity instanceof PersonalComicNewWithNewStickerActivity) {
                                ((PersonalComicNewWithNewStickerActivity) getActivity()).loadImageFromSource(ImageList.get(position).getMainImage(), ImageList.get(position).getType());
                            }
                            if (activity instanceof SingleComicLatestUi) {
                                ((SingleComicLatestUi) getActivity()).setBackgroundImageOfAigenerated(ImageList.get(position).getMainImage(), ImageList.get(position).getType());
                            }
                            if (activity instanceof SingleComicActivityNew) {
                                ((SingleComicActivityNew) getActivity()).loadImageFromSource(ImageList.get(position).getMainImage(), ImageList.get(position).getType());
                            }
                            if (activity instanceof SingleComicWithTextToolActivity) {
                                ((SingleComicWithTextToolActivity) getActivity()).loadImageFromSource(ImageList.get(position).getMainImage(), ImageList.get(position).getType());
                            }
                            dismiss();
                        } else {
                            Toast.makeText(requireActivity(), "Please select frame for add background!!", Toast.LENGTH_SHORT).show();
                        }

                    }

                    // Puts the picked image's prompt back in the box; this runs after dismiss was
                    // called, and the watcher fires as usual.
                    userentertext.setText(ImageList.get(position).getEdittextvalue());
                }
            });


        }

        @Override
        public int getItemCount() {
            // The count follows the list the adapter was built with, which is also the list the
            // generate and save paths change.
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
     * One full-size, centre-cropped page per generated bitmap in the result overlay.
     */
    public class ImagePagerAdapter extends RecyclerView.Adapter<ImagePagerAdapter.ImageViewHolder> {

        private final List<Bitmap> imageList;

        public ImagePagerAdapter(List<Bitmap> imageList) {
            this.imageList = imageList;
        }

        @NonNull
        @Override
        public ImageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Each page is a bare ImageView that fills the pager, with no layout file.
            ImageView imageView = new ImageView(parent.getContext());
            imageView.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
            ));
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            return new ImageViewHolder(imageView);
        }

        @Override
        public void onBindViewHolder(@NonNull ImageViewHolder holder, int position) {
            // Shows the bitmap at this position; the list is the one passed to
            // displayMultipleAIResults.
            holder.imageView.setImageBitmap(imageList.get(position));
        }

        @Override
        public int getItemCount() {
            // The page count is the size of that list at the moment of asking.
            return imageList.size();
        }

        class ImageViewHolder extends RecyclerView.ViewHolder {
            ImageView imageView;

            ImageViewHolder(@NonNull View itemView) {
                super(itemView);
                // The holder's view is the ImageView itself.
                imageView = (ImageView) itemView;
            }
        }
    }

    /**
     * Builds a report for one result. It gathers the key, resolution, prompt and image type as
     * JSON, writes the demo input and the result to cache files on a new thread, and then opens
     * ReportFlowActivity on the main thread. With no stored endpoint, it only shows a retry toast.
     */
    public void callReportActivity(Bitmap effectBitmap) {
        Bitmap originalBitmap = userBitmap; // AI input image
        Map<String, String> params = new HashMap<>();
        String secretkey = secretKey;
        String resolution;

        String apiurl = null;
        String imageType = "";

        if (originalBitmap != null && !originalBitmap.isRecycled()) {
            // The resolution is that of the uploaded demo input, written as width x height; a 600
            // by 400 bitmap gives 600x400.
            resolution = originalBitmap.getWidth() + "x" + originalBitmap.getHeight();
        } else {
            resolution = "Unknown";
        }

        // The mode picks the same endpoint key and image type that generation used, cartoon for
        // characters and vector for backgrounds.
        if (!isClickBg.isEmpty() && isClickBg.equalsIgnoreCase("AI Character")) {
            apiurl = sharedpreference.getApiLinkForStableDifussion("text_to_cartoon_character_generator_model");
            imageType = "cartoon";
        } else {
            apiurl = sharedpreference.getApiLinkForStableDifussion("locked_string_textToImage_ApiLink");
            imageType = "vector";
        }

        if (apiurl != null && !apiurl.isEmpty()) {
            params.put("secretKey", secretkey);
            params.put("resolution", resolution);
            // promptIdbefore holds the prompt of the last displayed run, set by
            // displayMultipleAIResults.
            params.put("userPrompt", promptIdbefore);
            params.put("imageType", imageType);

            String apiMetaDataJson = new Gson().toJson(params);
            final String finalApiurl = apiurl;
            // The PNG writes happen on a new thread, away from the main thread.
            new Thread(() -> {
                String uriOri = null;
                if (originalBitmap != null && !originalBitmap.isRecycled()) {
                    Uri uriOri1 = bitmapToUri(requireActivity(), originalBitmap);
                    if (uriOri1 != null) {
                        uriOri = uriOri1.toString();
                    }
                }

                String finalUriResult = null;
                if (effectBitmap != null && !effectBitmap.isRecycled()) {
                    // Either Uri stays null if its bitmap is missing, recycled or cannot be
                    // written.
                    Uri uriResult = bitmapToUri(requireActivity(), effectBitmap);
                    if (uriResult != null) {
                        finalUriResult = uriResult.toString();
                    }
                }

                String finalUriOri = uriOri;
                String finalUriResultCopy = finalUriResult;


                // The report screen is started from the main thread.
                requireActivity().runOnUiThread(() -> {
                    // The payload carries the endpoint, feature name, metadata JSON, a fixed
                    // label, and the two file Uris as strings, either of which may be null.
                    ReportPayload payload = new ReportPayload(
                            GetAndPostModel.url(finalApiurl, "image/"),
                            featureName,
                            apiMetaDataJson,
                            "DemoStudio",
                            finalUriOri,
                            finalUriResultCopy
                    );

                    Intent intent = new Intent(requireActivity(), ReportFlowActivity.class);
                    intent.putExtra("extra_report_payload", payload);
                    startActivity(intent);
                });

            }).start();
        } else {
            Toast.makeText(getContext(), "Please try after some time.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Writes the bitmap as a PNG to cache/images under a millisecond timestamp name. It returns a
     * FileProvider Uri with the authority package name plus .provider, which must match a provider
     * declared under that authority, or null on a write error.
     */
    public Uri bitmapToUri(Context context, Bitmap bitmap) {
        try {
            File cachePath = new File(context.getCacheDir(), "images");
            if (!cachePath.exists()) {
                cachePath.mkdirs(); // Create folder if not exists
            }

            File file = new File(cachePath, "image_" + System.currentTimeMillis() + ".png");
            try (FileOutputStream stream = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
                stream.flush();
            }

            // Use FileProvider to generate a shareable Uri
            return FileProvider.getUriForFile(context, context.getPackageName() + ".provider", file);
        } catch (IOException e) {
            Log.e("bitmapToUri", "Failed: " + e.getMessage());
            return null;
        }
    }

    @Override
    public void onDestroy() {
        // Cancels a running replay timer and closes the progress dialog. shutdown lets a save that
        // is already queued finish; its posted update then touches the views only if the sheet is
        // still attached.
        super.onDestroy();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
        if (executorService != null) {
            executorService.shutdown(); // Clean up the thread
        }
    }

}
