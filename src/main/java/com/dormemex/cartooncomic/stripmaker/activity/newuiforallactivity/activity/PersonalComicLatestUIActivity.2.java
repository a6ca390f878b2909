package com.dormemex.cartooncomic.stripmaker.activity.newuiforallactivity.activity;
import android.content.res.ColorStateList;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.Animation;
import android.widget.Toast;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import com.dormemex.cartooncomic.stripmaker.ChangeTextColorNew;
import com.dormemex.cartooncomic.stripmaker.R;
import com.dormemex.cartooncomic.stripmaker.StickerView_trial3.sticker.StickerHolderView;
import com.dormemex.cartooncomic.stripmaker.activity.dynamicadscontrol.MainAdsController;
import com.dormemex.cartooncomic.stripmaker.activity.newuiforallactivity.adapter.BgSubItemnewAdapter;
import com.dormemex.cartooncomic.stripmaker.activity.newuiforallactivity.adapter.BubbleNewAdapter;
import com.dormemex.cartooncomic.stripmaker.adapter.AllFaceAdapter;
import com.dormemex.cartooncomic.stripmaker.adapter.BgCategoryAdapter;
import com.dormemex.cartooncomic.stripmaker.adapter.New_Color_Adapter;
import com.dormemex.cartooncomic.stripmaker.adapter.TextItemLayoutAdapter;
import com.dormemex.cartooncomic.stripmaker.databinding.ActivityPersonalComicLatestUiBinding;
import com.dormemex.cartooncomic.stripmaker.model.TextItemModel;
import java.util.ArrayList;
import java.util.List;

public class PersonalComicLatestUIActivity extends AppCompatActivity implements BgCategoryAdapter.BgCatgoryClick, BubbleNewAdapter.BubbleClick, ChangeTextColorNew, AllFaceAdapter.RecentClickListener, BgSubItemnewAdapter.ClickListener, View.OnTouchListener, StickerHolderView.OnStickerSelectionCallback, MainAdsController.ConfigurationCallback {
    ActivityPersonalComicLatestUiBinding binding;
    /**
     * Holds -1 until a tool is picked; then 0 for Bg, 1 for Fill, 2 for Stroke and 3 for Shadow.
     */
    int SetFunctionalityName = -1;
    /**
     * Empty until a tool is picked; then one of "text", "callout", "stroke" or "shadow", matching
     * SetFunctionalityName.
     */
    String CheckTextORBubble = "";
    StickerHolderView stickerHolderView;
    New_Color_Adapter adapter;
    private Animation show;
    TextItemLayoutAdapter textItemLayoutAdapter;
    /**
     * This is the ARGB int for opaque black (0xFF000000).
     */
    int shadowColor = -16777216;
    int position = 0;

    /**
     * Builds the seven text tools. Each label is also the key matched in clickTextitem, so
     * renaming one here without updating its case makes that tool do nothing.
     */
    public void setTextItemLayout() {
        List<TextItemModel> textItmList = new ArrayList<>();
        textItmList.add(new TextItemModel(R.drawable.editicon, R.drawable.selectedediticon, "Edit"));
        textItmList.add(new TextItemModel(R.drawable.newfonticon, R.drawable.selectedfonticon, "Fonts"));
        textItmList.add(new TextItemModel(R.drawable.fillicon, R.drawable.selectedfillicon, "Fill"));
        textItmList.add(new TextItemModel(R.drawable.backgroundicon, R.drawable.selectedbgicon, "Bg"));
        textItmList.add(new TextItemModel(R.drawable.strokeicon, R.drawable.selectedstrokeicon, "Stroke"));
        textItmList.add(new TextItemModel(R.drawable.shadowicon, R.drawable.selectedshadowicon, "Shadow"));
        textItmList.add(new TextItemModel(R.drawable.styleicon, R.drawable.selcetedstyleicon, "Style"));
        binding.backL.textItemRecyclerview.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        textItemLayoutAdapter = new TextItemLayoutAdapter(PersonalComicLatestUIActivity.this, textItmList, new TextItemLayoutAdapter.ItemClickListner() {
            // This position parameter shadows the activity field of the same name.
            @Override
            public void clickTextitem(int position, String name) {
                // Every case starts from a clean state, with all sub-panels hidden and the
                // highlights cleared. A name with no case changes nothing, but the scroll check
                // below still runs.
                switch (name) {
                    case "Edit":
                        hidetexttool();
                        setSelectionForFillTextTool();
                        // Editing needs at least one sticker. Otherwise only a toast is shown and
                        // the keyboard stays closed.
                        if (binding.stickerHolderView != null && binding.stickerHolderView.stickerViews.size() > 0) {
                            binding.stickerHolderView.refreshStickerView(true);
                            binding.stickerHolderView.invalidate();
                            showKeyboard(binding.stickerHolderView.editText);
                        } else {
                            Toast.makeText(PersonalComicLatestUIActivity.this, "Please add callout for edit!", Toast.LENGTH_SHORT).show();
                        }
                        break;
                    case "Fonts":
                        hidetexttool();
                        setSelectionForFillTextTool();
                        binding.backL.textItemRecyclerview.setVisibility(View.GONE);
                        binding.backL.fontRecyclerview.setVisibility(View.VISIBLE);
                        binding.backL.fontfcrossicon.setVisibility(View.VISIBLE);
                        break;
                    case "Fill":
                        CheckTextORBubble = "text";
                        SetFunctionalityName = 1;
                        hidetexttool();
                        setText_Fill_Tool_layout();
                        binding.backL.textItemRecyclerview.setVisibility(View.GONE);
                        binding.backL.texttoolimagePalette.setVisibility(View.VISIBLE);
                        // This highlight has to come after setText_Fill_Tool_layout, because that
                        // call clears the background of color. Swapping the two lines would leave
                        // the tab unhighlighted.
                        binding.backL.color.setBackground(getDrawable(R.drawable.refine_background));
                        binding.backL.color.setBackgroundTintList(ColorStateList.valueOf(getColor(R.color.selectorcolor)));
                        binding.backL.fillBgItemtoolsLayout.setVisibility(View.VISIBLE);
                        binding.backL.fillitemslayout.setVisibility(View.VISIBLE);
                        // Each open builds a new color adapter, replacing the one from the last
                        // visit, with this activity receiving its color clicks.
                        adapter = new New_Color_Adapter(PersonalComicLatestUIActivity.this, colorList, null, null);
                        adapter.setClickListener(PersonalComicLatestUIActivity.this);
                        binding.backL.textToolColorRecycler.setAdapter(adapter);
                        break;

                    case "Bg":
                        CheckTextORBubble = "callout";
                        SetFunctionalityName = 0;
                        hidetexttool();
                        setText_Fill_Tool_layout();
                        binding.backL.textItemRecyclerview.setVisibility(View.GONE);
                        binding.backL.texttoolimagePalette.setVisibility(View.VISIBLE);
                        binding.backL.color.setBackground(getDrawable(R.drawable.refine_background));
                        binding.backL.color.setBackgroundTintList(ColorStateList.valueOf(getColor(R.color.selectorcolor)));
                        binding.backL.fillBgItemtoolsLayout.setVisibility(View.VISIBLE);
                        binding.backL.fillitemslayout.setVisibility(View.VISIBLE);
                        // Same as Fill apart from the mode values. Both share
                        // textToolColorRecycler.
                        adapter = new New_Color_Adapter(PersonalComicLatestUIActivity.this, colorList, null, null);
                        adapter.setClickListener(PersonalComicLatestUIActivity.this);
                        binding.backL.textToolColorRecycler.setAdapter(adapter);
                        break;
                    case "Stroke":
                        CheckTextORBubble = "stroke";
                        SetFunctionalityName = 2;
                        hidetexttool();
                        setSelectionForFillTextTool();
                        binding.backL.textItemRecyclerview.setVisibility(View.GONE);
                        binding.backL.fillitemslayout.setVisibility(View.VISIBLE);
                        binding.backL.strokeItemtoolsLayout.setVisibility(View.VISIBLE);
                        break;
                    case "Shadow":
                        CheckTextORBubble = "shadow";
                        SetFunctionalityName = 3;

                        hidetexttool();
                        setSelectionForFillTextTool();
                        binding.backL.textItemRecyclerview.setVisibility(View.GONE);
                        // Same ordering as Fill: the highlight must follow
                        // setSelectionForFillTextTool, which clears shadowColor's background.
                        binding.backL.shadowColor.setBackground(getDrawable(R.drawable.refine_background));
                        binding.backL.shadowColor.setBackgroundTintList(ColorStateList.valueOf(getColor(R.color.selectorcolor)));
                        binding.backL.shadowColorlayout.setVisibility(View.VISIBLE);
                        binding.backL.fillitemslayout.setVisibility(View.VISIBLE);
                        binding.backL.shadowItemtoolsLayout.setVisibility(View.VISIBLE);
                        // Shadow colors go to their own recycler, not textToolColorRecycler.
                        adapter = new New_Color_Adapter(PersonalComicLatestUIActivity.this, colorList, null, null);
                        adapter.setClickListener(PersonalComicLatestUIActivity.this);
                        binding.backL.shadowToolColorRecycler.setAdapter(adapter);
                        break;
                    case "Style":
                        setSelectionForFillTextTool();
                        hidetexttool();
                        binding.backL.textItemRecyclerview.setVisibility(View.GONE);
                        binding.backL.fillitemslayout.setVisibility(View.VISIBLE);
                        binding.backL.styleLayout.setVisibility(View.VISIBLE);
                        break;
                }
                // When the clicked tool is the last fully visible one, scroll the next one into view
                LinearLayoutManager manager = (LinearLayoutManager) binding.backL.textItemRecyclerview.getLayoutManager();
                // findLastCompletelyVisibleItemPosition returns -1 when no item is fully visible,
                // so no scroll happens then. The second check keeps the target position inside the
                // list, so the last tool never triggers a scroll.
                if (manager != null && position == manager.findLastCompletelyVisibleItemPosition() && position + 1 < textItemLayoutAdapter.getItemCount()) {
                    LinearSmoothScroller smoothScroller = getLinearSmoothScroller(position);
                    binding.backL.textItemRecyclerview.getLayoutManager().startSmoothScroll(smoothScroller);
                    textItemLayoutAdapter.notifyDataSetChanged();
                }
            }
        });
        binding.backL.textItemRecyclerview.setAdapter(textItemLayoutAdapter);
    }

    /**
     * Builds a scroller that brings the tool after position into view.
     */
    private LinearSmoothScroller getLinearSmoothScroller(int position) {
        LinearSmoothScroller smoothScroller = new LinearSmoothScroller(this) {
            @Override
            protected int getVerticalSnapPreference() {
                return LinearSmoothScroller.SNAP_TO_START;
            }

            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                return 100f / displayMetrics.densityDpi; // Adjust the denominator for your desired speed
            }

            @Override
            protected int calculateTimeForScrolling(int dx) {
                // Every scroll segment takes a fixed 200 ms whatever the distance dx, so short and
                // long scrolls last the same time.
                return 200;
            }
        };
        // The caller only passes a position whose successor exists, so this target is always a
        // valid index.
        smoothScroller.setTargetPosition(position + 1);
        return smoothScroller;
    }

    /**
     * Hides every tool sub-panel but leaves textItemRecyclerview alone. Each caller sets that one
     * itself.
     */
    public void hidetexttool() {
        binding.backL.fontRecyclerview.setVisibility(View.GONE);
        binding.backL.fontfcrossicon.setVisibility(View.GONE);
        binding.backL.fillitemslayout.setVisibility(View.GONE);
        binding.backL.fillBgItemtoolsLayout.setVisibility(View.GONE);
        binding.backL.strokeItemtoolsLayout.setVisibility(View.GONE);
        binding.backL.shadowItemtoolsLayout.setVisibility(View.GONE);
        binding.backL.positionseekbarlayout.setVisibility(View.GONE);
        binding.backL.adjustseekbarlayout.setVisibility(View.GONE);
        binding.backL.shadowColorlayout.setVisibility(View.GONE);
        binding.backL.styleLayout.setVisibility(View.GONE);
        binding.backL.texttoolimagePalette.setVisibility(View.GONE);
    }

    /**
     * Resets tab highlights and alignment icons to their unselected state. Visibility is not
     * touched.
     */
    public void setSelectionForFillTextTool() {
        binding.backL.color.setBackground(null);
        binding.backL.gradient.setBackground(null);
        binding.backL.texture.setBackground(null);

        binding.backL.shadowColor.setBackground(null);

        binding.backL.position.setBackground(null);
        binding.backL.adjust.setBackground(null);

        binding.backL.lefticon.setImageResource(R.drawable.lefticon);
        binding.backL.centericon.setImageResource(R.drawable.centericon);
        binding.backL.righticon.setImageResource(R.drawable.righticon);
    }

    /**
     * Opens the fill panel with no tab highlighted. Each call replaces the cross icon's listener,
     * so only one close handler is ever active.
     */
    public void setText_Fill_Tool_layout() {
        binding.backL.fillitemslayout.setVisibility(View.VISIBLE);
        setSelectionForFillTextTool();
        binding.backL.crossicon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.backL.fillitemslayout.setVisibility(View.GONE);
                showlayout();
            }
        });

    }

    /**
     * Returns from any open panel to the tool list.
     */
    public void showlayout() {
        binding.backL.fillitemslayout.setVisibility(View.GONE);
        binding.backL.textItemRecyclerview.setVisibility(View.VISIBLE);
    }

    public void hideBottomLayoutAccordingToUse() {
        // INVISIBLE keeps the tool list's space in the layout, unlike the GONE panels below.
        binding.backL.textItemRecyclerview.setVisibility(View.INVISIBLE);
        binding.backL.fillitemslayout.setVisibility(View.GONE);
        binding.backL.fontRecyclerview.setVisibility(View.GONE);
        binding.backL.fontfcrossicon.setVisibility(View.GONE);
        binding.backL.itemlayout.setVisibility(View.GONE);
        binding.backL.charlayout.setVisibility(View.GONE);


    }
}
