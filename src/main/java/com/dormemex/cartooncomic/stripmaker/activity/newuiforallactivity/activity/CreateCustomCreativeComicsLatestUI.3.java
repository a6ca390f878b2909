package com.dormemex.cartooncomic.stripmaker.activity.newuiforallactivity.activity;

import android.app.ProgressDialog;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.dormemex.cartooncomic.stripmaker.ChangeTextColorNew;
import com.dormemex.cartooncomic.stripmaker.R;
import com.dormemex.cartooncomic.stripmaker.StickerView_trial3.sticker.StickerHolderView;
import com.dormemex.cartooncomic.stripmaker.activity.dynamicadscontrol.MainAdsController;
import com.dormemex.cartooncomic.stripmaker.activity.newuiforallactivity.adapter.BgSubItemnewAdapter;
import com.dormemex.cartooncomic.stripmaker.activity.newuiforallactivity.adapter.BubbleNewAdapter;
import com.dormemex.cartooncomic.stripmaker.activity.newuiforallactivity.adapter.CategoryNewAdapter;
import com.dormemex.cartooncomic.stripmaker.adapter.AdapterItemClick;
import com.dormemex.cartooncomic.stripmaker.adapter.BgCategoryAdapter;
import com.dormemex.cartooncomic.stripmaker.adapter.New_Color_Adapter;
import com.dormemex.cartooncomic.stripmaker.adapter.TextItemLayoutAdapter;
import com.dormemex.cartooncomic.stripmaker.customecollage.CustomPathImageView;
import com.dormemex.cartooncomic.stripmaker.data.StickerImageView;
import com.dormemex.cartooncomic.stripmaker.databinding.ActivityCreateCustomeCreativeComicsLatestuiBinding;
import com.dormemex.cartooncomic.stripmaker.model.TextItemModel;
import com.dormemex.cartooncomic.stripmaker.utils.TransferUtil;
import com.dormemex.cartooncomic.stripmaker.utils.Utils;
import java.util.ArrayList;
import java.util.List;

/**
 * Screen for building a custom comic panel. It receives callbacks from the tool adapters, the
 * sticker views and the ads controller.
 */
public class CreateCustomCreativeComicsLatestUI extends AppCompatActivity implements CustomPathImageView.ClickOnSelectListener, AdapterItemClick, CategoryNewAdapter.catgoryClick, BgCategoryAdapter.BgCatgoryClick, BubbleNewAdapter.BubbleClick, ChangeTextColorNew, BgSubItemnewAdapter.ClickListener, StickerHolderView.OnStickerSelectionCallback, MainAdsController.ConfigurationCallback {

    FrameLayout fram_sticker;
    ActivityCreateCustomeCreativeComicsLatestuiBinding binding;
    TextItemLayoutAdapter textItemLayoutAdapter;
    New_Color_Adapter adapter;
    private ProgressDialog dialogChar;
    StickerHolderView stickerHolderView;
    /**
     * Current text tool mode, set in the tool switch: 0 = Bg, 1 = Fill, 2 = Stroke, 3 = Shadow.
     * "Style" leaves the previous value in place.
     */
    int SetFunctionalityName = 0;
    /**
     * Companion of SetFunctionalityName, holding "callout", "text", "stroke" or "shadow". It stays
     * as "" until one of those tools is tapped.
     */
    String CheckTextORBubble = "";

    private StickerImageView CharacterstickerView;
    public ArrayList<View> selectedSView = new ArrayList<>();
    private final ArrayList<StickerImageView> selectedStickerImageView = new ArrayList<>();
    int position = 0;
    int shadowColor = Color.BLACK;

    /**
     * Builds the horizontal text tool strip. Each label here must match a case in the switch below
     * exactly, or tapping it only scrolls the strip.
     */
    public void setTextItemLayout() {
        List<TextItemModel> textItemModalList = new ArrayList<>();
        textItemModalList.add(new TextItemModel(R.drawable.editicon, R.drawable.selectedediticon, "Edit"));
        textItemModalList.add(new TextItemModel(R.drawable.newfonticon, R.drawable.selectedfonticon, "Fonts"));
        textItemModalList.add(new TextItemModel(R.drawable.fillicon, R.drawable.selectedfillicon, "Fill"));
        textItemModalList.add(new TextItemModel(R.drawable.backgroundicon, R.drawable.selectedbgicon, "Bg"));
        textItemModalList.add(new TextItemModel(R.drawable.strokeicon, R.drawable.selectedstrokeicon, "Stroke"));
        textItemModalList.add(new TextItemModel(R.drawable.shadowicon, R.drawable.selectedshadowicon, "Shadow"));
        textItemModalList.add(new TextItemModel(R.drawable.styleicon, R.drawable.selcetedstyleicon, "Style"));

        binding.textItemRecyclerview.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        textItemLayoutAdapter = new TextItemLayoutAdapter(this, textItemModalList, new TextItemLayoutAdapter.ItemClickListner() {
            @Override
            public void clickTextitem(int position, String text) {

                switch (text) {
                    // Every branch hides all tool panels first and then shows its own. Showing a
                    // panel before hidetexttool() would hide it again.
                    case "Fonts":
                        hidetexttool();
                        setSelectionForFillTextTool();
                        binding.textItemRecyclerview.setVisibility(View.GONE);
                        binding.fontRecyclerview.setVisibility(View.VISIBLE);
                        binding.fontfcrossicon.setVisibility(View.VISIBLE);
                        break;

                    case "Edit":
                        hidetexttool();
                        setSelectionForFillTextTool();
                        // Editing needs at least one callout in the holder. Otherwise only a toast
                        // is shown and no keyboard opens.
                        if (binding.stickerHolderView != null && binding.stickerHolderView.stickerViews.size() > 0) {
                            binding.stickerHolderView.refreshStickerView(true);
                            binding.stickerHolderView.invalidate();
                            showKeyboard(binding.stickerHolderView.editText);
                        } else {
                            Toast.makeText(CreateCustomCreativeComicsLatestUI.this, "Please add callout for edit!", Toast.LENGTH_SHORT).show();
                        }
                        break;

                    case "Fill": {
                        CheckTextORBubble = "text";
                        SetFunctionalityName = 1;
                        hidetexttool();
                        binding.fillBgItemtoolsLayout.setVisibility(View.VISIBLE);
                        binding.fillitemslayout.setVisibility(View.VISIBLE);
                        binding.textItemRecyclerview.setVisibility(View.GONE);
                        // This clears every selection highlight, so the colour highlight below
                        // must be set after it.
                        setText_Fill_Tool_layout();
                        binding.texttoolimagePalette.setVisibility(View.VISIBLE);
                        binding.color.setBackground(getDrawable(R.drawable.backfortxtbg));
                        binding.color.setBackgroundTintList(ColorStateList.valueOf(getColor(R.color.selectorcolor)));
                        binding.fillBgItemtoolsLayout.setVisibility(View.VISIBLE);
                        binding.fillitemslayout.setVisibility(View.VISIBLE);
                        // This local adapter shadows the field of the same name, so the field is
                        // not updated. A fresh adapter is built on every tap.
                        New_Color_Adapter adapter = new New_Color_Adapter(CreateCustomCreativeComicsLatestUI.this, colorList, null, null);
                        adapter.setClickListener(CreateCustomCreativeComicsLatestUI.this);
                        binding.textToolColorRecycler.setAdapter(adapter);
                        break;
                    }

                    // Same panels as Fill. Only the mode fields differ, so colour picks are told
                    // apart by CheckTextORBubble and SetFunctionalityName.
                    case "Bg": {
                        CheckTextORBubble = "callout";
                        SetFunctionalityName = 0;
                        hidetexttool();
                        binding.fillBgItemtoolsLayout.setVisibility(View.VISIBLE);
                        binding.fillitemslayout.setVisibility(View.VISIBLE);
                        binding.textItemRecyclerview.setVisibility(View.GONE);
                        setText_Fill_Tool_layout();
                        binding.texttoolimagePalette.setVisibility(View.VISIBLE);
                        binding.color.setBackground(getDrawable(R.drawable.backfortxtbg));
                        binding.color.setBackgroundTintList(ColorStateList.valueOf(getColor(R.color.selectorcolor)));
                        binding.fillBgItemtoolsLayout.setVisibility(View.VISIBLE);
                        binding.fillitemslayout.setVisibility(View.VISIBLE);
                        New_Color_Adapter adapter = new New_Color_Adapter(CreateCustomCreativeComicsLatestUI.this, colorList, null, null);
                        adapter.setClickListener(CreateCustomCreativeComicsLatestUI.this);
                        binding.textToolColorRecycler.setAdapter(adapter);
                        break;
                    }

                    case "Stroke":
                        CheckTextORBubble = "stroke";
                        SetFunctionalityName = 2;
                        setSelectionForFillTextTool();
                        hidetexttool();
                        binding.textItemRecyclerview.setVisibility(View.GONE);
                        binding.fillitemslayout.setVisibility(View.VISIBLE);
                        binding.strokeItemtoolsLayout.setVisibility(View.VISIBLE);
                        break;

                    case "Shadow": {
                        CheckTextORBubble = "shadow";
                        SetFunctionalityName = 3;
                        setSelectionForFillTextTool();
                        hidetexttool();
                        binding.fillitemslayout.setVisibility(View.VISIBLE);
                        binding.shadowItemtoolsLayout.setVisibility(View.VISIBLE);
                        // The highlight is applied after setSelectionForFillTextTool() above,
                        // which would otherwise clear it.
                        binding.shadowColor.setBackground(getDrawable(R.drawable.backfortxtbg));
                        binding.shadowColor.setBackgroundTintList(ColorStateList.valueOf(getColor(R.color.selectorcolor)));
                        binding.shadowColorlayout.setVisibility(View.VISIBLE);
                        binding.fillitemslayout.setVisibility(View.VISIBLE);
                        binding.shadowItemtoolsLayout.setVisibility(View.VISIBLE);
                        binding.textItemRecyclerview.setVisibility(View.GONE);

                        New_Color_Adapter adapter = new New_Color_Adapter(CreateCustomCreativeComicsLatestUI.this, colorList, null, null);
                        adapter.setClickListener(CreateCustomCreativeComicsLatestUI.this);
                        binding.shadowToolColorRecycler.setAdapter(adapter);
                        break;
                    }

                    case "Style":
                        setSelectionForFillTextTool();
                        hidetexttool();
                        binding.fillitemslayout.setVisibility(View.VISIBLE);
                        binding.styleLayout.setVisibility(View.VISIBLE);
                        binding.textItemRecyclerview.setVisibility(View.GONE);
                        break;
                }
                // Scroll on by one item when the last fully visible item was tapped
                LinearLayoutManager layoutManager = (LinearLayoutManager) binding.textItemRecyclerview.getLayoutManager();
                if (layoutManager != null) {
                    int lastVisibleItemPosition = layoutManager.findLastCompletelyVisibleItemPosition();
                    // Here `position` is the tapped index from the listener, not the field. With
                    // seven tools, tapping the last one (index 6) does not scroll, because index 7
                    // fails the bound check.
                    if (position == lastVisibleItemPosition) {
                        int nextPosition = position + 1;
                        if (nextPosition < textItemLayoutAdapter.getItemCount()) {
                            binding.textItemRecyclerview.smoothScrollToPosition(nextPosition);
                        }
                    }
                }
            }
        });
        binding.textItemRecyclerview.setAdapter(textItemLayoutAdapter);
    }

    /**
     * Hides every text tool sub-panel but not textItemRecyclerview itself, which each caller hides
     * or shows on its own.
     */
    public void hidetexttool() {
        binding.fontRecyclerview.setVisibility(View.GONE);
        binding.fontfcrossicon.setVisibility(View.GONE);
        binding.fillitemslayout.setVisibility(View.GONE);
        binding.fillBgItemtoolsLayout.setVisibility(View.GONE);
        binding.strokeItemtoolsLayout.setVisibility(View.GONE);
        binding.shadowItemtoolsLayout.setVisibility(View.GONE);
        binding.positionseekbarlayout.setVisibility(View.GONE);
        binding.adjustseekbarlayout.setVisibility(View.GONE);
        binding.shadowColorlayout.setVisibility(View.GONE);
        binding.styleLayout.setVisibility(View.GONE);
        binding.texttoolimagePalette.setVisibility(View.GONE);
    }

    /**
     * Clears all tool highlights and resets the three alignment icons to their unselected images.
     */
    public void setSelectionForFillTextTool() {
        binding.color.setBackground(null);
        binding.gradient.setBackground(null);
        binding.texture.setBackground(null);
        binding.shadowColor.setBackground(null);
        binding.position.setBackground(null);
        binding.adjust.setBackground(null);
        binding.lefticon.setImageResource(R.drawable.lefticon);
        binding.centericon.setImageResource(R.drawable.centericon);
        binding.righticon.setImageResource(R.drawable.righticon);
    }

    public void setText_Fill_Tool_layout() {
        binding.fillitemslayout.setVisibility(View.VISIBLE);
        setSelectionForFillTextTool();
        // A new listener is set each time and replaces the previous one. Closing returns to the
        // tool strip.
        binding.crossicon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                binding.fillitemslayout.setVisibility(View.GONE);
                showlayoutForFillAndBG();
            }
        });
    }

    public void showlayoutForFillAndBG() {
        binding.fillitemslayout.setVisibility(View.GONE);
        binding.textItemRecyclerview.setVisibility(View.VISIBLE);
    }

    public void hideBottomLayoutAccordingToUse() {
        // INVISIBLE keeps the strip's space in the layout, unlike the GONE panels.
        binding.textItemRecyclerview.setVisibility(View.INVISIBLE);
        binding.fillitemslayout.setVisibility(View.GONE);
        binding.fontRecyclerview.setVisibility(View.GONE);
        binding.fontfcrossicon.setVisibility(View.GONE);
    }

    /**
     * Hides controls for the first selectedSView.size() entries of selectedStickerImageView. Any
     * exception inside the loop is caught and discarded, which ends the loop early.
     */
    public void hideBorder() {

        try {
            for (int k = 0; k < selectedSView.size(); k++) {
                selectedStickerImageView.get(k).setControlItemsHidden(true);
            }
        } catch (Exception e) {
            e.getSuppressed();
        }
    }

    /**
     * Dismisses any pending progress dialog and sets the character flag even when the bitmap is
     * null. Only a non-null bitmap adds a sticker.
     */
    public void addnewstickerCharacter(final Bitmap sticker) {
        if (dialogChar != null && dialogChar.isShowing())
            dialogChar.dismiss();

        Utils.ListnerCheckCharacterImage = true;
        if (sticker != null) {

            int new_width = sticker.getWidth();
            int new_Height = sticker.getHeight();

            // Width is forced to 400 while the source height is kept, so an 800x600 bitmap becomes
            // 400x600.
            new_width = 400;
            Bitmap CharacterBmp = Bitmap.createScaledBitmap(sticker, new_width, new_Height, true);

            // Hides the controls of the previous character so only the new one shows them.
            if (CharacterstickerView != null)
                CharacterstickerView.setControlItemsHidden(true);
            addCharacterSticker(CharacterBmp, new_width, CharacterBmp.getHeight(), 0, 0);
        }
    }

    /**
     * The view is created with w and h, but it is placed in a fixed 400x400 box, centred, with x
     * and y applied as margins. Only selectedStickerImageView gains the view; selectedSView is not
     * touched.
     */
    public void addCharacterSticker(Bitmap stickerBitmap, float w, float h, final float x, final float y) {

        CharacterstickerView = new StickerImageView(CreateCustomCreativeComicsLatestUI.this, (int) w, (int) h, CreateCustomCreativeComicsLatestUI.this);
        CharacterstickerView.setImageBitmap(stickerBitmap);

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(400, 400);
        params.leftMargin = (int) x;
        params.topMargin = (int) y;
        params.gravity = Gravity.CENTER;
        fram_sticker.addView(CharacterstickerView, params);
        selectedStickerImageView.add(CharacterstickerView);
        CharacterstickerView.setControlItemsHidden(false);


        // The list has just grown, so the next button is activated.
        if (selectedStickerImageView.size() > 0) {
            setNextButtonActivation();
        }

    }

    /**
     * Relies on selectedSView and selectedStickerImageView sharing indexes. If v is not in
     * selectedSView, indexOf gives -1 and remove(-1) throws IndexOutOfBoundsException.
     */
    public void setDeletedView(View v) {

        int index = selectedSView.indexOf(v);
        selectedSView.remove(index);
        selectedStickerImageView.remove(index);
        // The next button is deactivated only when there are no image stickers, no holder stickers
        // and TransferUtil.framId is -1 or below. Any one of them keeps it active.
        if (selectedStickerImageView.size() <= 0 && stickerHolderView.stickerViews.size() <= 0 && TransferUtil.framId <= -1) {
            setNextButtonDeactivation();
        } else {
            setNextButtonActivation();
        }
    }

}
