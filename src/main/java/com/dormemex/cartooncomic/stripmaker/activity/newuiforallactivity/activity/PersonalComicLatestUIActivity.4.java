package com.dormemex.cartooncomic.stripmaker.activity.newuiforallactivity.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Environment;
import android.os.StatFs;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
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
import com.dormemex.cartooncomic.stripmaker.StickerView_trial3.sticker.StickerView;
import com.dormemex.cartooncomic.stripmaker.activity.dynamicadscontrol.MainAdsController;
import com.dormemex.cartooncomic.stripmaker.activity.newuiforallactivity.adapter.BgSubItemnewAdapter;
import com.dormemex.cartooncomic.stripmaker.activity.newuiforallactivity.adapter.BubbleNewAdapter;
import com.dormemex.cartooncomic.stripmaker.adapter.AllFaceAdapter;
import com.dormemex.cartooncomic.stripmaker.adapter.BgCategoryAdapter;
import com.dormemex.cartooncomic.stripmaker.adapter.New_Color_Adapter;
import com.dormemex.cartooncomic.stripmaker.data.TextDataInfo;
import com.dormemex.cartooncomic.stripmaker.data.TransferBitmap;
import com.dormemex.cartooncomic.stripmaker.data.ZoomAdjusterModel;
import com.dormemex.cartooncomic.stripmaker.data.ZoomAdjusterPersonalNew;
import com.dormemex.cartooncomic.stripmaker.databinding.ActivityPersonalComicLatestUiBinding;
import com.dormemex.cartooncomic.stripmaker.utils.QuickSaveTooltipHelper;
import com.dormemex.cartooncomic.stripmaker.utils.Sharedpreference;
import com.dormemex.cartooncomic.stripmaker.utils.Utils;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Editor screen for a personal comic panel. The background, callout and text tabs swap which
 * toolbars and recyclers are shown.
 */
public class PersonalComicLatestUIActivity extends AppCompatActivity implements BgCategoryAdapter.BgCatgoryClick, BubbleNewAdapter.BubbleClick, ChangeTextColorNew,
        AllFaceAdapter.RecentClickListener, View.OnTouchListener, StickerHolderView.OnStickerSelectionCallback, MainAdsController.ConfigurationCallback,
        BgSubItemnewAdapter.ClickListener {

    public boolean isBubble = false;
    public static int itemSelectedPostion = 0;
    private boolean isCartoon = true;
    ActivityPersonalComicLatestUiBinding binding;
    /**
     * Static, so it survives across instances and must be reset on exit.
     */
    public static int mCurrentPos = 0;
    StickerHolderView stickerHolderView;
    ZoomAdjusterPersonalNew editCustomView;
    LinearLayout imagePalette;
    public RecyclerView rv_bgCatView;
    private BgCategoryAdapter bgCategoryAdapter;
    private BubbleNewAdapter bubbleAdapter;
    private BgSubItemnewAdapter bgSubItemAdapter;
    New_Color_Adapter adapter;
    private int calloutposition;
    int calloutbgcolor = -1;
    /**
     * This is -1 in background mode, 0 in callout mode and 1 in text mode, as set by the feature
     * methods.
     */
    int SetFunctionalityName = -1;
    String CheckTextORBubble = "";
    boolean checkStickerIsSelectorNot = false;
    private SeekBar opacitySeekbar;
    int fontcolor = Color.BLACK;
    private ArrayList<Bitmap> userBitmaps = new ArrayList<>();
    /**
     * This name differs from allCartoonlist below only in the case of one letter. This list holds
     * the views that mCurrentPos indexes.
     */
    public ArrayList<ZoomAdjusterPersonalNew> allCartoonList = new ArrayList<>();
    public ArrayList<ZoomAdjusterModel> allCartoonlist = new ArrayList<>();
    private RecyclerView allFaceRecycler;
    public RecyclerView bgItem_recycler;
    private boolean bgOnTouch = false;
    private RelativeLayout baseLayout;
    Sharedpreference sharedpreference;
    View view;
    private Animation show;
    boolean checkInAppPurchase;

    private void setBgFeature(View v) {
        try {
            showAccentColor(v);
            hideAndShow(v);
            binding.tvsname.setText("Backgrounds");
            SetFunctionalityName = -1;
            Utils.ListnerCheckForUserImage = true;
            checkStickerIsSelectorNot = false;
            if (stickerHolderView != null && stickerHolderView.currentStickerView != null) {
                stickerHolderView.refreshStickerView(false);
            }
            if (editCustomView != null) {
                editCustomView.lineVisible = true;
                editCustomView.invalidate();
                editCustomView.bringToFront();
            }
            Utils.isBg = true;
            isCartoon = false;
            isBubble = false;
            rv_bgCatView.setVisibility(View.VISIBLE);
            bgItem_recycler.setVisibility(View.VISIBLE);
            LinearLayoutManager mLayoutManager = new LinearLayoutManager(PersonalComicLatestUIActivity.this, LinearLayoutManager.HORIZONTAL, false);
            rv_bgCatView.setLayoutManager(mLayoutManager);
            bgCategoryAdapter = new BgCategoryAdapter(PersonalComicLatestUIActivity.this, true);
            rv_bgCatView.setAdapter(bgCategoryAdapter);
            rv_bgCatView.invalidate();
            // The bounds check keeps a stale static mCurrentPos from throwing after the list
            // shrinks.
            if (allCartoonList != null && !allCartoonList.isEmpty() && mCurrentPos < allCartoonList.size()) {
                allCartoonList.get(mCurrentPos).lineVisible = true;
                allCartoonList.get(mCurrentPos).invalidate();
                allCartoonList.get(mCurrentPos).bringToFront();
            }
        } catch (Exception e) {
            e.getSuppressed();
        }
    }


    /**
     * Unlike setBgFeature, this dereferences editCustomView and stickerHolderView without null
     * checks, so both must exist before the callout tab is used.
     */
    private void setCalloutFeature(View v) {
        bgOnTouch = false;
        CheckTextORBubble = "callout";
        SetFunctionalityName = 0;
        binding.tvsname.setText("Callouts");
        hideAndShow(v);
        editCustomView.lineVisible = false;
        editCustomView.invalidate();
        stickerHolderView.bringToFront();
        if (stickerHolderView.currentStickerView != null) {
            stickerHolderView.refreshStickerView(true);
        }
        // With no callouts present, the item row, palette and opacity bar are hidden. In both
        // cases the opacity is reset to 255.
        if (!stickerHolderView.stickerViews.isEmpty()) {
            checkStickerIsSelectorNot = false;
            bgItem_recycler.setVisibility(View.VISIBLE);
            imagePalette.setVisibility(View.VISIBLE);
            opacitySeekbar.setVisibility(View.VISIBLE);
            opacitySeekbar.setProgress(255);
        } else {
            checkStickerIsSelectorNot = true;
            bgItem_recycler.setVisibility(View.INVISIBLE);
            imagePalette.setVisibility(View.INVISIBLE);
            opacitySeekbar.setVisibility(View.INVISIBLE);
            opacitySeekbar.setProgress(255);
        }
        Utils.ListnerCheckForUserImage = false;
        showAccentColor(v);
        Utils.isBg = false;
        isCartoon = false;
        isBubble = true;
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(PersonalComicLatestUIActivity.this, LinearLayoutManager.HORIZONTAL, false);
        rv_bgCatView.setLayoutManager(mLayoutManager);
        bubbleAdapter = new BubbleNewAdapter(TextDataInfo.bubbleMainIamges, this);
        rv_bgCatView.setAdapter(bubbleAdapter);
        rv_bgCatView.invalidate();
        // An out-of-range mCurrentPos throws here, and the exception is caught and ignored.
        try {
            if (allCartoonList != null && allCartoonList.size() > 0) {
                allCartoonList.get(mCurrentPos).lineVisible = false;
                allCartoonList.get(mCurrentPos).invalidate();
            }
        } catch (Exception e) {
            String s = e.getMessage();
        }
        LinearLayoutManager manager = new LinearLayoutManager(PersonalComicLatestUIActivity.this, LinearLayoutManager.HORIZONTAL, false);
        bgItem_recycler.setLayoutManager(manager);
        New_Color_Adapter colorAdapter = new New_Color_Adapter(this, colorList, null, null);
        colorAdapter.setClickListener(this);
        bgItem_recycler.setAdapter(colorAdapter);
    }

    private void setTextFeature(View v) {
        if (!stickerHolderView.stickerViews.isEmpty()) {
            binding.tvsname.setText("Text");
            // While this flag is set, text mode is refused with a toast.
            if (Utils.checkafterremoveitemclickornot) {
                Toast.makeText(this, "Please select Callout First!", Toast.LENGTH_SHORT).show();
            } else {
                bgOnTouch = false;
                Utils.isBg = false;
                isBubble = true;
                stickerHolderView.bringToFront();
                editCustomView.lineVisible = false;
                editCustomView.invalidate();
                if (stickerHolderView.currentStickerView != null) {
                    stickerHolderView.refreshStickerView(true);
                }
                Utils.ListnerCheckForUserImage = false;
                CheckTextORBubble = "text";
                SetFunctionalityName = 1;
                checkStickerIsSelectorNot = true;
                showAccentColor(v);
                hideAndShow(v);
                setTextItemLayout();
                hideBottomLayoutAccordingToUse();
                binding.backL.textnewtool.setVisibility(View.VISIBLE);
                binding.backL.texttoollayout.setVisibility(View.VISIBLE);
                binding.backL.textItemRecyclerview.setVisibility(View.VISIBLE);
                if (allCartoonlist != null && !allCartoonlist.isEmpty()) {
                    allCartoonList.get(mCurrentPos).lineVisible = false;
                    allCartoonList.get(mCurrentPos).invalidate();
                }

                if (!stickerHolderView.stickerViews.isEmpty()) {
                    // The placeholder text is cleared before editing begins. This branch assumes
                    // currentStickerView is non-null whenever stickerViews is non-empty.
                    if (stickerHolderView.currentStickerView.getTextFromSticker().equals("Double tap for text")) {
                        stickerHolderView.currentStickerView.setTextToDrawOnBitmap("", fontcolor);
                        stickerHolderView.editText.setText(stickerHolderView.currentStickerView.getTextFromSticker());
                        stickerHolderView.editText.setSelection(stickerHolderView.currentStickerView.getTextFromSticker().length());
                        showKeyboard(stickerHolderView.editText);
                    } else if (stickerHolderView.currentStickerView.getTextFromSticker().equals("") || (stickerHolderView.currentStickerView.getTextFromSticker().length() == 0)) {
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
        } else {
            checkStickerIsSelectorNot = false;
            initDialog();
        }
    }


    /**
     * This clears selection outlines on every sticker, the edit view and all cartoon views, and
     * also closes the keyboard.
     */
    public void hideAllBorders() {
        bgOnTouch = false;
        hideKeyboard(this);
        if (stickerHolderView != null) {
            if (stickerHolderView.currentStickerView != null) {
                stickerHolderView.refreshStickerView(false);
                stickerHolderView.currentStickerView.invalidate();
            }
            if (stickerHolderView.stickerViews != null) {
                for (StickerView stickerView : stickerHolderView.stickerViews) {
                    if (stickerView != null) {
                        stickerView.refresh(false);
                        stickerView.invalidate();
                    }
                }
            }
            stickerHolderView.invalidate();
        }
        if (editCustomView != null) {
            editCustomView.lineVisible = false;
            editCustomView.invalidate();
        }
        if (allCartoonList != null) {
            for (ZoomAdjusterPersonalNew customView : allCartoonList) {
                if (customView != null) {
                    customView.lineVisible = false;
                    customView.invalidate();
                }
            }
        }
    }

    private void DataSave() {
        hideAllBorders();
        Bitmap bitmap = getBitmap();
        if (bitmap != null) {
            binding.backL.textnewtool.setVisibility(View.VISIBLE);
            if (Utils.isBg) {
                if (allFaceRecycler != null) {
                    allFaceRecycler.setVisibility(View.VISIBLE);
                }
            }
            // The mutable copy is handed over through a static field before startActivity, so the
            // next screen finds it when it starts.
            AdjustmentToolActivity.userBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
            Intent i = new Intent(PersonalComicLatestUIActivity.this, AdjustmentToolActivity.class);
            startActivity(i);
            // Re-applying the same layout params requests a new layout of baseLayout.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) baseLayout.getLayoutParams();
            baseLayout.setLayoutParams(layoutParams);
        }
    }


    /**
     * The first line of cpuinfo_max_freq is divided by 1000000, so 2400000 becomes 2.4. An
     * IOException yields 0.0, and a non-numeric line throws NumberFormatException out of this
     * method.
     */
    private double getCpuClockSpeed() {
        double clockSpeedGHz = 0.0;
        try {
            BufferedReader reader = new BufferedReader(new FileReader("/sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_max_freq"));
            String clockSpeedStr = reader.readLine();
            if (clockSpeedStr != null) {
                // Parse the clock speed
                double clockSpeedMHz = Double.parseDouble(clockSpeedStr);

                // Convert to GHz
                clockSpeedGHz = clockSpeedMHz / 1000000;
            }
            // Close the reader
            reader.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return clockSpeedGHz;
    }

    /**
     * Despite the name, this measures the filesystem holding the system root directory, not
     * memory. The result is total blocks times block size in GiB, so 262144 blocks of 4096 bytes
     * give 1.0.
     */
    private double getRamSize() {

        StatFs statFs = new StatFs(Environment.getRootDirectory().getPath());
        long blockSizeLong = statFs.getBlockSizeLong();
        long blockCountLong = statFs.getBlockCountLong();
        // The long product is formed before the division by 1073741824.0, so the division is the
        // only floating step.
        double totalMemory = blockCountLong * blockSizeLong / 1073741824.0;
        return totalMemory;
    }

    public void clickAddCallout(int stickerId, int itemsId) {
        calloutposition = stickerId;
        ImageStickerConfig stickerConfig = new ImageStickerConfig(R.string.app_name, R.drawable.flip_new, itemsId, null);
        // Each entry is "left:top:right:bottom", for example "10:20:110:80", which becomes
        // Rect(10, 20, 110, 80) as the text area. An entry with fewer than four parts, or a
        // non-integer part, throws.
        String[] array = TextDataInfo.bubbletxtarealist[stickerId].split(":");
        Rect rect = new Rect(Integer.parseInt(array[0]), Integer.parseInt(array[1]), Integer.parseInt(array[2]), Integer.parseInt(array[3]));
        stickerHolderView.addStickerView(stickerConfig, rect);
        stickerHolderView.invalidate();
    }

    public static void hideKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        View view = activity.getCurrentFocus();
        // When nothing has focus, a fresh View stands in, so getWindowToken is never called on
        // null.
        if (view == null) {
            view = new View(activity);
        }
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }


    /**
     * The borders are hidden first so selection outlines and handles are not drawn into the
     * snapshot. The bitmap matches the layout's current size, and Bitmap.createBitmap throws if
     * the layout has not been measured yet and width or height is 0.
     */
    private Bitmap getBitmap() {
        hideAllBorders();
        if (baseLayout != null) {
            int height = baseLayout.getHeight();
            Bitmap b = Bitmap.createBitmap(baseLayout.getWidth(), height, Bitmap.Config.ARGB_8888);
            Canvas c = new Canvas(b);
            baseLayout.draw(c);
            return b;
        }
        return null;
    }

    @Override
    public void onBackPressed() {
        Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/franklin-gothic-book.ttf");
        AlertDialog dialog = new AlertDialog.Builder(PersonalComicLatestUIActivity.this)
                .setMessage("Do you want to exit without save?")
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface arg0, int arg1) {
                        // The static values outlive this activity, so they are reset here.
                        // Otherwise the next editor session would start at the old position and in
                        // background mode.
                        allCartoonList.clear();
                        userBitmaps.clear();
                        TransferBitmap.arrayListId = 0;
                        mCurrentPos = 0;
                        Utils.isBg = false;
                        sharedpreference.SaveAiListData(null, "AIBACKGROUNDLIST");
                        PersonalComicLatestUIActivity.this.finish();
                        PersonalComicLatestUIActivity.super.onBackPressed();
                    }
                })
                .setNegativeButton("No", null)
                .show();
        // The dialog's message and button views are looked up only after show(), because
        // AlertDialog installs its content when shown.
        TextView textView = (TextView) dialog.getWindow().findViewById(android.R.id.message);
        Button dynamicb = dialog.getWindow().findViewById(android.R.id.button1);
        Button dynamicb1 = dialog.getWindow().findViewById(android.R.id.button2);
        textView.setTypeface(typeface);
        dynamicb.setTypeface(typeface);
        dynamicb1.setTypeface(typeface);
    }

    @Override
    public void onResume() {
        super.onResume();
        QuickSaveTooltipHelper.showIfNeeded(PersonalComicLatestUIActivity.this, binding.ivQuickSave);
        // Screenshots and screen recording are blocked through FLAG_SECURE unless the purchase
        // flag is set.
        checkInAppPurchase = sharedpreference.getInAppPurchage("global_billing_lock_bool");
        if (checkInAppPurchase) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
        } else {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        }
        // This rebuilds the sub-item list for the category remembered in the static
        // itemSelectedPostion when the screen comes back.
        BgCategoryClick(itemSelectedPostion);
        setPrimeButtonVisibility("");
        if (Utils.isBg) {
            if (allFaceRecycler != null) {
                allFaceRecycler.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }


    @Override
    public void BgCategoryClick(int Postion) {
        bgSubItemAdapter = new BgSubItemnewAdapter(PersonalComicLatestUIActivity.this, "PersonalComicActivity", -1);
        LinearLayoutManager manager = new LinearLayoutManager(PersonalComicLatestUIActivity.this, LinearLayoutManager.HORIZONTAL, false);
        bgItem_recycler.setLayoutManager(manager);
        // The adapter is attached only in background mode. In other modes the recycler keeps its
        // current adapter, for example the colour list set up by callout mode.
        if (Utils.isBg) {
            bgItem_recycler.setAdapter(bgSubItemAdapter);   // set background item
        }
        bgItem_recycler.invalidate();
        bgSubItemAdapter.notifyDataSetChanged();
        // The item row is hidden unless the screen is in background or callout mode.
        if (!Utils.isBg && !isBubble) {
            bgItem_recycler.setVisibility(View.GONE);
        } else {
            rv_bgCatView.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void BubbleItemClick(int Postion, int bgID) {
        // Bubble clicks do nothing outside callout mode. Each new callout starts from
        // calloutbgcolor -1 and black text.
        if (isBubble) {
            calloutbgcolor = -1;
            fontcolor = Color.BLACK;
            imagePalette.setVisibility(View.VISIBLE);
            bgItem_recycler.setVisibility(View.VISIBLE);
            opacitySeekbar.setVisibility(View.VISIBLE);
            clickAddCallout(Postion, bgID);
        }
    }

}
