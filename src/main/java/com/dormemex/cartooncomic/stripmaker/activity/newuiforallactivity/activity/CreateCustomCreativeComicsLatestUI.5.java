package com.dormemex.cartooncomic.stripmaker.activity.newuiforallactivity.activity;
import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dormemex.cartooncomic.stripmaker.ChangeTextColorNew;
import com.dormemex.cartooncomic.stripmaker.R;
import com.dormemex.cartooncomic.stripmaker.StickerView_trial3.sticker.ImageStickerConfig;
import com.dormemex.cartooncomic.stripmaker.StickerView_trial3.sticker.StickerHolderView;
import com.dormemex.cartooncomic.stripmaker.activity.Splash_Activity;
import com.dormemex.cartooncomic.stripmaker.activity.dynamicadscontrol.MainAdsController;
import com.dormemex.cartooncomic.stripmaker.activity.newuiforallactivity.GetAndPostModel;
import com.dormemex.cartooncomic.stripmaker.activity.newuiforallactivity.adapter.BgSubItemnewAdapter;
import com.dormemex.cartooncomic.stripmaker.activity.newuiforallactivity.adapter.BubbleNewAdapter;
import com.dormemex.cartooncomic.stripmaker.activity.newuiforallactivity.adapter.CategoryNewAdapter;
import com.dormemex.cartooncomic.stripmaker.adapter.AdapterItemClick;
import com.dormemex.cartooncomic.stripmaker.adapter.BgCategoryAdapter;
import com.dormemex.cartooncomic.stripmaker.adapter.SubItemAdapter;
import com.dormemex.cartooncomic.stripmaker.customecollage.CustomPathImageView;
import com.dormemex.cartooncomic.stripmaker.data.TextDataInfo;
import com.dormemex.cartooncomic.stripmaker.databinding.ActivityCreateCustomeCreativeComicsLatestuiBinding;
import com.dormemex.cartooncomic.stripmaker.model.SubCateCharacter;
import com.dormemex.cartooncomic.stripmaker.model.SubCateWallpaper;
import com.dormemex.cartooncomic.stripmaker.utils.Sharedpreference;
import com.dormemex.cartooncomic.stripmaker.utils.TransferUtil;
import com.dormemex.cartooncomic.stripmaker.utils.Utils;
import com.oblalia.httppostsdk.HTTPPostSDK;

import java.io.File;
import java.util.List;

/**
 * Editor screen with four modes (characters, backgrounds, callouts, text). Each mode method sets
 * the shared Utils flags, swaps the plain and selected icons of every tab, and shows only that
 * mode's bottom panels.
 */
public class CreateCustomCreativeComicsLatestUI extends AppCompatActivity
        implements CustomPathImageView.ClickOnSelectListener, AdapterItemClick, CategoryNewAdapter.catgoryClick, BgCategoryAdapter.BgCatgoryClick, BubbleNewAdapter.BubbleClick, ChangeTextColorNew, BgSubItemnewAdapter.ClickListener, StickerHolderView.OnStickerSelectionCallback, MainAdsController.ConfigurationCallback {
    public boolean isCartoon = true;

    public RelativeLayout baseLayout;

    ActivityCreateCustomeCreativeComicsLatestuiBinding binding;

    StickerHolderView stickerHolderView;
    FrameLayout fram_sticker;

    private int height;
    int fontcolor = Color.BLACK;
    private int width;
    private BgCategoryAdapter bgCategoryAdapter;
    private SubItemAdapter subItemAdapter;
    private BgSubItemnewAdapter bgSubItemAdapter;
    private BubbleNewAdapter bubbleAdapter;

    int SetFunctionalityName = 0;

    public ImageView charicon, bgicon, bubbleicon, fonticon;
    LinearLayout chariconselection, bgiconselection, bubbleiconselection, fonticonselcetion;

    public RecyclerView categoryView;
    public RecyclerView rv_allView;
    public RecyclerView rv_bubble;

    public EditText ed_Edittext;
    LinearLayout colorlayout, charlayout, savebuttonlayout;
    RecyclerView colorRecycler;
    public RecyclerView font_recyclerview;

    SeekBar bubblebackgroundchangeseekbar;

    /**
     * Holds "text" in text mode, "callout" in callout mode, and "" in character and background
     * mode.
     */
    String CheckTextORBubble = "";
    /**
     * Set to 0 by character mode and 1 by background mode.
     */
    int AIcheck = 0;
    int FrameId = 0;
    /**
     * Label of the active AI entry point: "AI Character" or "AI BG". Background mode is the
     * starting value.
     */
    String isClickBg = "AI BG";

    RelativeLayout AIlayout;
    ImageView image_view_ai;
    TextView gradientText;
    private CategoryNewAdapter categoryAdapter;
    List<SubCateCharacter> categoryCharacterArrayList;
    List<SubCateWallpaper> getBgCategoryList;
    int bgCurrentPosition;

    int selectimage;
    Bitmap stickerBtm;
    String secretKey = "";

    private ProgressDialog dialogChar;
    Sharedpreference sharedpreference;

    /**
     * Switches to text mode. Sticker editing stays in front so existing stickers can be retyped,
     * and only the text item list is shown.
     */
    private void textFeature() {
        binding.tvsname.setText("Text");
        Utils.isBubble = true;
        Utils.isBg = false;
        isCartoon = false;
        Utils.ListnerCheckCharacterImage = false;

        stickerHolderView.bringToFront();
        if (stickerHolderView.currentStickerView != null) {
            stickerHolderView.refreshStickerView(true);
        }

        CheckTextORBubble = "text";

        // Text mode is the only place that sets 1. Callout mode resets it to 0.
        SetFunctionalityName = 1;

        hideBorder();

        rv_bubble.setVisibility(View.GONE);
        rv_allView.setVisibility(View.GONE);
        charlayout.setVisibility(View.GONE);
        savebuttonlayout.setVisibility(View.VISIBLE);
        bubblebackgroundchangeseekbar.setVisibility(View.INVISIBLE);

        fonticon.setVisibility(View.INVISIBLE);
        fonticonselcetion.setVisibility(View.VISIBLE);

        bgicon.setVisibility(View.VISIBLE);
        charicon.setVisibility(View.VISIBLE);
        bubbleicon.setVisibility(View.VISIBLE);

        bgiconselection.setVisibility(View.GONE);
        bubbleiconselection.setVisibility(View.GONE);
        chariconselection.setVisibility(View.GONE);

        colorRecycler.setVisibility(View.GONE);

        binding.fonticon.setVisibility(View.INVISIBLE);
        binding.fonticonselcetion.setVisibility(View.VISIBLE);
        binding.textItemRecyclerview.setVisibility(View.VISIBLE);
        binding.colorlayout.setVisibility(View.GONE);


        setTextItemLayout();

        hideBottomLayoutAccordingToUse();

        binding.textItemRecyclerview.setVisibility(View.VISIBLE);
        // The text sticker has three states. The placeholder is wiped to empty, using the current
        // font colour, before the keyboard opens. Empty text just opens the keyboard. Existing
        // text is copied into the edit field with the cursor at its end.
        if (stickerHolderView.stickerViews.size() > 0) {
            if (stickerHolderView.currentStickerView.getTextFromSticker().equals("Double tap for text")) {
                stickerHolderView.currentStickerView.setTextToDrawOnBitmap("", fontcolor);
                stickerHolderView.editText.setText(stickerHolderView.currentStickerView.getTextFromSticker());
                stickerHolderView.editText.setSelection(stickerHolderView.currentStickerView.getTextFromSticker().length());
                showKeyboard(stickerHolderView.editText);
            } else if (stickerHolderView.currentStickerView.getTextFromSticker().equals("") || stickerHolderView.currentStickerView.getTextFromSticker().length() == 0) {
                showKeyboard(stickerHolderView.editText);
            } else {
                stickerHolderView.editText.setText(stickerHolderView.currentStickerView.getTextFromSticker());
                stickerHolderView.editText.setSelection(stickerHolderView.currentStickerView.getTextFromSticker().length());
                stickerHolderView.editText.setFocusable(true);
                stickerHolderView.editText.setFocusableInTouchMode(true);
                stickerHolderView.editText.requestLayout();
            }
        }
    }

    /**
     * Switches to callout mode. The bubble adapter is rebuilt from TextDataInfo.bubbleMainIamges
     * each time the mode is entered.
     */
    @SuppressLint("NotifyDataSetChanged")
    private void calloutFeature() {
        CheckTextORBubble = "callout";
        binding.tvsname.setText("Callouts");

        SetFunctionalityName = 0;
        Utils.ListnerCheckCharacterImage = false;
        Utils.isBg = false;
        isCartoon = false;
        Utils.isBubble = true;

        stickerHolderView.bringToFront();
        if (stickerHolderView.currentStickerView != null) {
            stickerHolderView.refreshStickerView(true);
            stickerHolderView.invalidate();
        }

        hideBorder();

        ed_Edittext.setFocusable(true);
        ed_Edittext.setFocusableInTouchMode(true);
        ed_Edittext.requestLayout();
        savebuttonlayout.setVisibility(View.VISIBLE);

        rv_bubble.setVisibility(View.VISIBLE);
        rv_allView.setVisibility(View.INVISIBLE);
        font_recyclerview.setVisibility(View.GONE);

        // Opacity and colour controls appear only when at least one sticker exists. Either way the
        // seek bar is reset to 255, so a previous callout's value never carries over.
        if (stickerHolderView.stickerViews.size() > 0) {
            bubblebackgroundchangeseekbar.setVisibility(View.VISIBLE);
            bubblebackgroundchangeseekbar.setProgress(255);
            colorlayout.setVisibility(View.VISIBLE);
            colorRecycler.setVisibility(View.VISIBLE);
        } else {
            bubblebackgroundchangeseekbar.setVisibility(View.GONE);
            bubblebackgroundchangeseekbar.setProgress(255);
            colorlayout.setVisibility(View.INVISIBLE);
        }

        bubbleicon.setVisibility(View.INVISIBLE);
        bubbleiconselection.setVisibility(View.VISIBLE);
        bgicon.setVisibility(View.VISIBLE);
        fonticon.setVisibility(View.VISIBLE);
        charicon.setVisibility(View.VISIBLE);

        bgiconselection.setVisibility(View.GONE);
        fonticonselcetion.setVisibility(View.GONE);
        chariconselection.setVisibility(View.GONE);

        charlayout.setVisibility(View.GONE);

        hideAndShow();

        rv_bubble.setLayoutManager(new LinearLayoutManager(CreateCustomCreativeComicsLatestUI.this, LinearLayoutManager.HORIZONTAL, false));
        bubbleAdapter = new BubbleNewAdapter(TextDataInfo.bubbleMainIamges, CreateCustomCreativeComicsLatestUI.this);
        rv_bubble.setAdapter(bubbleAdapter);
        rv_bubble.invalidate();
        hideBottomLayoutAccordingToUse();
    }

    /**
     * Switches to character mode. Text input is made unfocusable and the keyboard hidden, so taps
     * on the canvas do not reopen typing.
     */
    @SuppressLint("NotifyDataSetChanged")
    private void characterFeature() {
        CheckTextORBubble = "";
        binding.tvsname.setText("Characters");

        AIcheck = 0;
        ed_Edittext.setFocusable(false);
        ed_Edittext.setFocusableInTouchMode(false);
        ed_Edittext.requestLayout();
        hideKeyboard();
        Utils.ListnerCheckCharacterImage = true;
        isClickBg = "AI Character";
        if (stickerHolderView.currentStickerView != null) {
            stickerHolderView.refreshStickerView(true);
        }
        AIlayout.setVisibility(View.VISIBLE);
        image_view_ai.setImageResource(R.drawable.ic_ai_char);
        gradientText.setText("AI Model");

        // The sticker frame is raised here, whereas text and callout modes raise the sticker
        // holder instead.
        fram_sticker.bringToFront();

        savebuttonlayout.setVisibility(View.VISIBLE);
        rv_bubble.setVisibility(View.INVISIBLE);
        bubblebackgroundchangeseekbar.setVisibility(View.INVISIBLE);
        font_recyclerview.setVisibility(View.INVISIBLE);
        colorlayout.setVisibility(View.INVISIBLE);
        rv_allView.setVisibility(View.INVISIBLE);

        charicon.setVisibility(View.INVISIBLE);
        chariconselection.setVisibility(View.VISIBLE);
        bgicon.setVisibility(View.VISIBLE);
        fonticon.setVisibility(View.VISIBLE);
        bubbleicon.setVisibility(View.VISIBLE);

        bgiconselection.setVisibility(View.INVISIBLE);
        bubbleiconselection.setVisibility(View.INVISIBLE);
        fonticonselcetion.setVisibility(View.INVISIBLE);

        // A fresh category adapter is created on every entry, so list state from a previous visit
        // is not kept.
        categoryAdapter = new CategoryNewAdapter(CreateCustomCreativeComicsLatestUI.this, false);
        categoryView.setLayoutManager(new LinearLayoutManager(CreateCustomCreativeComicsLatestUI.this, LinearLayoutManager.HORIZONTAL, false));
        categoryView.setAdapter(categoryAdapter);
        categoryView.invalidate();
        categoryAdapter.notifyDataSetChanged();

        charlayout.setVisibility(View.VISIBLE);

        hideAndShow();

        Utils.isBg = false;
        Utils.isBubble = true;
        isCartoon = true;
        hideBottomLayoutAccordingToUse();
    }

    /**
     * Switches to background mode. Unlike the other modes, the current sticker is refreshed with
     * false and Utils.isBg becomes true.
     */
    @SuppressLint("NotifyDataSetChanged")
    private void bgFeature() {
        binding.tvsname.setText("Backgrounds");
        AIcheck = 1;

        CheckTextORBubble = "";
        Utils.ListnerCheckCharacterImage = true;
        isClickBg = "AI BG";

        fram_sticker.bringToFront();

        if (stickerHolderView.currentStickerView != null) {
            stickerHolderView.refreshStickerView(false);
        }

        ed_Edittext.setFocusable(false);
        ed_Edittext.setFocusableInTouchMode(false);
        ed_Edittext.requestLayout();
        hideKeyboard();
        AIlayout.setVisibility(View.VISIBLE);
        image_view_ai.setImageResource(R.drawable.ai_bg_icon_latest);
        gradientText.setText("AI BG");

        savebuttonlayout.setVisibility(View.VISIBLE);
        rv_bubble.setVisibility(View.INVISIBLE);
        rv_allView.setVisibility(View.INVISIBLE);
        font_recyclerview.setVisibility(View.INVISIBLE);
        bubblebackgroundchangeseekbar.setVisibility(View.INVISIBLE);
        colorlayout.setVisibility(View.INVISIBLE);

        bgicon.setVisibility(View.INVISIBLE);
        bgiconselection.setVisibility(View.VISIBLE);
        charicon.setVisibility(View.VISIBLE);
        fonticon.setVisibility(View.VISIBLE);
        bubbleicon.setVisibility(View.VISIBLE);

        bubbleiconselection.setVisibility(View.INVISIBLE);
        fonticonselcetion.setVisibility(View.INVISIBLE);
        chariconselection.setVisibility(View.INVISIBLE);

        charlayout.setVisibility(View.INVISIBLE);

        hideAndShow();
        // These flags are assigned after hideAndShow(), as in character mode.
        Utils.isBg = true;
        isCartoon = false;
        Utils.isBubble = false;

        categoryView.setHasFixedSize(true);
        categoryView.setLayoutManager(new LinearLayoutManager(CreateCustomCreativeComicsLatestUI.this, LinearLayoutManager.HORIZONTAL, false));
        bgCategoryAdapter = new BgCategoryAdapter(CreateCustomCreativeComicsLatestUI.this, false);
        categoryView.setAdapter(bgCategoryAdapter);
        categoryView.invalidate();
        bgCategoryAdapter.notifyDataSetChanged();

        charlayout.setVisibility(View.VISIBLE);
        hideBorder();
        hideBottomLayoutAccordingToUse();
    }

    /**
     * Hands the finished page to AdjustmentToolActivity through static fields. Nothing happens
     * when getAllBitmap() returns null or an empty list.
     */
    private void DataSave() {

        if (getAllBitmap() == null || getAllBitmap().isEmpty()) {
            return;
        }
        TransferUtil.allpdfBitmap = getAllBitmap();
        Utils.hideKeyboard(CreateCustomCreativeComicsLatestUI.this);
        savebuttonlayout.setVisibility(View.VISIBLE);

        // Sticker selection and borders are cleared before getBitmap() runs, so the capture is
        // taken with this editing state reset.
        if (stickerHolderView.currentStickerView != null) {
            stickerHolderView.refreshStickerView(false);
        }
        hideBorder();
        // Assigned before startActivity so the next screen can read it on creation.
        AdjustmentToolActivity.userBitmap = getBitmap();
        startActivity(new Intent(CreateCustomCreativeComicsLatestUI.this, AdjustmentToolActivity.class));
        // Re-applying the same params forces a new layout pass on baseLayout.
        baseLayout.setLayoutParams((RelativeLayout.LayoutParams) baseLayout.getLayoutParams());
    }

    /**
     * Loads the character items of one category. position must be a valid index into
     * Splash_Activity.categoryCharacterArrayList, or get() throws.
     */
    public void setSubCatItemDefault(int position) {
        categoryCharacterArrayList = Splash_Activity.categoryCharacterArrayList.get(position).getSubCateCharacters();
        rv_allView.setVisibility(View.VISIBLE);
        subItemAdapter = new SubItemAdapter(CreateCustomCreativeComicsLatestUI.this, "CreateCustomeFrameNew", categoryCharacterArrayList);
        rv_allView.setLayoutManager(new LinearLayoutManager(CreateCustomCreativeComicsLatestUI.this, LinearLayoutManager.HORIZONTAL, false));
        rv_allView.setAdapter(subItemAdapter);
        rv_allView.invalidate();
    }

    /**
     * Loads the wallpapers of one background category. currBgPos is stored in bgCurrentPosition
     * and must be a valid index into Splash_Activity.getBgCategoryList. FrameId is passed to the
     * adapter.
     */
    public void setDefaultBgItem(int currBgPos) {
        bgCurrentPosition = currBgPos;
        getBgCategoryList = Splash_Activity.getBgCategoryList.get(currBgPos).getSubCateWallpapers();
        rv_allView.setVisibility(View.VISIBLE);
        bgSubItemAdapter = new BgSubItemnewAdapter(CreateCustomCreativeComicsLatestUI.this, "CreateCustomeFrameNew", getBgCategoryList, FrameId);
        rv_allView.setLayoutManager(new LinearLayoutManager(CreateCustomCreativeComicsLatestUI.this, LinearLayoutManager.HORIZONTAL, false));
        rv_allView.setAdapter(bgSubItemAdapter);
        bgSubItemAdapter.notifyDataSetChanged();
    }


    @Override
    public void onImageStickerSelected(ImageStickerConfig config, boolean isNew) {
        // The config argument is ignored. The id is read back from the holder's current sticker
        // instead.
        selectimage = stickerHolderView.getCurrentStickerConfig().getStickerId();
    }


    // Uploads the current sticker bitmap for background removal and adds the cut-out as a new character sticker
    public void HitApiForBgRemove() {
        // Offline, only a toast is shown.
        if (Utils.isNetworkConnected(this)) {
            // stickerBtm is written to the gallery first, because the upload sends a file from its
            // returned location as part "image0".
            String url = CartoonAvatarActivity.saveImageToGallery(getContentResolver(), "AutoSelectionPro", stickerBtm);
            // The endpoint comes from stored preferences. A null or empty link ends the flow with
            // a toast after dismissing the progress dialog.
            String apiLink = sharedpreference.getApiLinkForStableDifussion("background_remove_dichotomous_model");
            if (apiLink != null && !apiLink.isEmpty()) {
                HTTPPostSDK.sendPostRequestAsync(
                        GetAndPostModel.url(apiLink, "image/"),
                        GetAndPostModel.CallApiDichotomous(this, secretKey),
                        GetAndPostModel.getImagePath("image0", url),
                        new HTTPPostSDK.PostCallback() {
                            @Override
                            public void onSuccess(HTTPPostSDK.PostResponse response) {
                                Log.d("Upload", "Success: " + response.getBody());
                                Log.d("Upload", "Status Code: " + response.getStatusCode());

                                // The dialog is dismissed before the result is checked, so it
                                // closes on every success response.
                                if (dialogChar != null && dialogChar.isShowing()) {
                                    dialogChar.dismiss();
                                }

                                // Get the response file
                                File responseFile = response.getResponseFile();

                                // A missing response file closes this activity, not just the
                                // request. If the file exists but cannot be decoded, nothing is
                                // added and the saved gallery image is not deleted.
                                if (responseFile != null && responseFile.exists()) {
                                    Log.d("ActionBottomDialog", "Response file available: " + responseFile.getAbsolutePath());

                                    Bitmap decodedBitmap = BitmapFactory.decodeFile(responseFile.getAbsolutePath());

                                    if (decodedBitmap != null) {
                                        Bitmap processedBitmap = makeTransparent(decodedBitmap);
                                        System.out.println("Ok Click");

                                        // Get original image dimensions
                                        int originalWidth = stickerBtm.getWidth();
                                        int originalHeight = stickerBtm.getHeight();

                                        // Scale the processed bitmap to match original dimensions
                                        Bitmap scaledMaskBitmap = Bitmap.createScaledBitmap(processedBitmap, originalWidth, originalHeight, true);
                                        Bitmap baseImage = rescaleBitmap(scaledMaskBitmap, originalWidth, originalHeight);

                                        Bitmap maskedImage = maskImage(scaledMaskBitmap, baseImage, PorterDuff.Mode.SRC_OVER);
                                        // SRC_IN keeps stickerBtm's pixels only where the mask is
                                        // opaque, giving the cut-out with the original colours.
                                        Bitmap maskedImage2 = maskImage(maskedImage, stickerBtm, PorterDuff.Mode.SRC_IN);

                                        // The edge is softened with a value of 2 before the result
                                        // becomes a new character sticker.
                                        Bitmap resource = getFeaterBitmap(maskedImage2, 2);
                                        addnewstickerCharacter(resource);
                                        // The temporary gallery copy is removed only after the
                                        // sticker is added.
                                        CartoonAvatarActivity.deleteUri();
                                    }
                                } else {
                                    Log.e("ActionBottomDialog", "Response file is null or does not exist");
                                    Toast.makeText(CreateCustomCreativeComicsLatestUI.this, "Failed to process image. Please try again.", Toast.LENGTH_SHORT).show();
                                    finish();
                                }
                            }

                            @Override
                            public void onError(Exception e) {
                                Log.e("Upload", "Failed: " + e.getMessage());
                                if (dialogChar != null && dialogChar.isShowing()) {
                                    dialogChar.dismiss();
                                }
                                CartoonAvatarActivity.deleteUri();
                                Toast.makeText(CreateCustomCreativeComicsLatestUI.this, "Failed To Get Response", Toast.LENGTH_SHORT).show();
                                finish();
                            }
                        }
                );
            } else {
                if (dialogChar != null && dialogChar.isShowing()) {
                    dialogChar.dismiss();
                }
                Toast.makeText(this, "Please try after some time.", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(this, "No Internet Connectivity!", Toast.LENGTH_SHORT).show();
        }
    }
}
