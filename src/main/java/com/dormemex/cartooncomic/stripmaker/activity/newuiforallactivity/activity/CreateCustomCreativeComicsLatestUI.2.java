package com.dormemex.cartooncomic.stripmaker.activity.newuiforallactivity.activity;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dormemex.cartooncomic.stripmaker.ChangeTextColorNew;
import com.dormemex.cartooncomic.stripmaker.StickerView_trial3.sticker.StickerHolderView;
import com.dormemex.cartooncomic.stripmaker.UserIdentifier;
import com.dormemex.cartooncomic.stripmaker.activity.CustomCollageActivity;
import com.dormemex.cartooncomic.stripmaker.activity.Splash_Activity;
import com.dormemex.cartooncomic.stripmaker.activity.dynamicadscontrol.MainAdsController;
import com.dormemex.cartooncomic.stripmaker.activity.newuiforallactivity.adapter.BgSubItemnewAdapter;
import com.dormemex.cartooncomic.stripmaker.activity.newuiforallactivity.adapter.BubbleNewAdapter;
import com.dormemex.cartooncomic.stripmaker.activity.newuiforallactivity.adapter.CategoryNewAdapter;
import com.dormemex.cartooncomic.stripmaker.adapter.AdapterItemClick;
import com.dormemex.cartooncomic.stripmaker.adapter.BgCategoryAdapter;
import com.dormemex.cartooncomic.stripmaker.adapter.NewFontAdapter;
import com.dormemex.cartooncomic.stripmaker.adapter.New_Color_Adapter;
import com.dormemex.cartooncomic.stripmaker.customecollage.CustomPathImageView;
import com.dormemex.cartooncomic.stripmaker.databinding.ActivityCreateCustomeCreativeComicsLatestuiBinding;
import com.dormemex.cartooncomic.stripmaker.model.AIBackgroundDataModel;
import com.dormemex.cartooncomic.stripmaker.model.PositionModel;
import com.dormemex.cartooncomic.stripmaker.model.SubCateCharacter;
import com.dormemex.cartooncomic.stripmaker.utils.Utils;
import java.util.ArrayList;
import java.util.List;

/**
 * Comic panel editor screen. It receives clicks from the background, bubble, category, color and
 * font adapters, sticker selection changes and ad configuration through the interfaces it
 * implements, so each adapter is handed this activity as its listener.
 */
public class CreateCustomCreativeComicsLatestUI extends AppCompatActivity implements CustomPathImageView.ClickOnSelectListener, AdapterItemClick, CategoryNewAdapter.catgoryClick, BgCategoryAdapter.BgCatgoryClick, BubbleNewAdapter.BubbleClick, ChangeTextColorNew, BgSubItemnewAdapter.ClickListener, StickerHolderView.OnStickerSelectionCallback, MainAdsController.ConfigurationCallback {
    /**
     * Static selection indexes shared by every instance; initStickerview overwrites them from the
     * saved PositionModel.
     */
    public static int currBgPos = 0;
    public static int currBubblrPos = 0;
    public static int currCartoonPos = 0;
    /**
     * Static, so these survive across instances of the screen; initStickerview only appends to
     * them, and entries from earlier runs stay in place.
     */
    public static List<String> AllPromptForAiBackground = new ArrayList<>();
    public static List<String> AllBgImage = new ArrayList<>();
    RelativeLayout AIlayout;
    New_Color_Adapter adapter;
    public RelativeLayout baseLayout;
    private BgCategoryAdapter bgCategoryAdapter;
    public ImageView bg_iv;
    public ImageView bgicon;
    LinearLayout bgiconselection;
    private TextView bgtxt;
    ActivityCreateCustomeCreativeComicsLatestuiBinding binding;
    ConstraintLayout btn_bg;
    ConstraintLayout btn_bubble;
    ConstraintLayout btn_cartoon;
    SeekBar bubblebackgroundchangeseekbar;
    public ImageView bubbleicon;
    LinearLayout bubbleiconselection;
    private TextView callouttxt;
    List<SubCateCharacter> categoryCharacterArrayList;
    public RecyclerView categoryView;
    public ImageView charicon;
    LinearLayout chariconselection;
    LinearLayout charlayout;
    private TextView chartxt;
    RecyclerView colorRecycler;
    LinearLayout colorlayout;
    RelativeLayout content;
    public EditText ed_Edittext;
    NewFontAdapter fontAdapter;
    public RecyclerView font_recyclerview;
    public ImageView fonticon;
    LinearLayout fonticonselcetion;
    FrameLayout fram_sticker;
    TextView gradientText;
    private int height;
    LinearLayout imagePalette;
    ImageView image_view_ai;
    private FrameLayout mTextLayout;
    LinearLayout premium_layout;
    public RecyclerView rv_allView;
    public RecyclerView rv_bubble;
    StickerHolderView stickerHolderView;
    private TextView text;
    ConstraintLayout textlayout;
    private int width;
    public boolean isCartoon = true;
    private int selectPosition = 0;
    private int mCurentHlvPos = 0;
    private PositionModel alltextposition = new PositionModel();

    /**
     * Looks up every view, restores the saved positions and opens the editor on the background
     * tab. It reads this.binding, so the binding must be set before this runs.
     */
    public void initStickerview() {
        Utils.hideKeyboard(this);
        this.baseLayout = (RelativeLayout) findViewById(com.dormemex.cartooncomic.stripmaker.R.id.baseView);
        this.bg_iv = (ImageView) findViewById(com.dormemex.cartooncomic.stripmaker.R.id.iv_backgd);
        this.AIlayout = (RelativeLayout) findViewById(com.dormemex.cartooncomic.stripmaker.R.id.AIlayout);
        this.fram_sticker = (FrameLayout) findViewById(com.dormemex.cartooncomic.stripmaker.R.id.fram_sticker);
        this.charlayout = (LinearLayout) findViewById(com.dormemex.cartooncomic.stripmaker.R.id.charlayout);
        this.image_view_ai = (ImageView) findViewById(com.dormemex.cartooncomic.stripmaker.R.id.image_view_ai);
        this.bubblebackgroundchangeseekbar = (SeekBar) findViewById(com.dormemex.cartooncomic.stripmaker.R.id.textbgcolorchange);
        // INVISIBLE rather than GONE, so the seek bar keeps its space in the layout while hidden.
        this.bubblebackgroundchangeseekbar.setVisibility(View.INVISIBLE);
        this.bgtxt = (TextView) findViewById(com.dormemex.cartooncomic.stripmaker.R.id.bgtxt);
        this.chartxt = (TextView) findViewById(com.dormemex.cartooncomic.stripmaker.R.id.chartxt);
        this.callouttxt = (TextView) findViewById(com.dormemex.cartooncomic.stripmaker.R.id.callouttxt);
        this.text = (TextView) findViewById(com.dormemex.cartooncomic.stripmaker.R.id.text);
        this.imagePalette = (LinearLayout) findViewById(com.dormemex.cartooncomic.stripmaker.R.id.imagePalette);
        this.fonticonselcetion = (LinearLayout) findViewById(com.dormemex.cartooncomic.stripmaker.R.id.fonticonselcetion);
        this.bgiconselection = (LinearLayout) findViewById(com.dormemex.cartooncomic.stripmaker.R.id.bgiconselection);
        this.chariconselection = (LinearLayout) findViewById(com.dormemex.cartooncomic.stripmaker.R.id.chariconselection);
        this.bubbleiconselection = (LinearLayout) findViewById(com.dormemex.cartooncomic.stripmaker.R.id.bubbleiconselection);
        this.colorlayout = (LinearLayout) findViewById(com.dormemex.cartooncomic.stripmaker.R.id.colorlayout);
        this.gradientText = (TextView) findViewById(com.dormemex.cartooncomic.stripmaker.R.id.gradientText);
        // Paint the label with a horizontal gradient once its text width is known
        this.gradientText.post(() -> {
            // Runs in post() because the text and paint are only reliable after layout. The
            // gradient runs from (0,0) to (text width, text size), so a 200px-wide, 40px-tall
            // label gets a slight diagonal; with null positions the three colors are spaced
            // evenly, and CLAMP repeats the edge colors beyond the ends.
            float measureText = this.gradientText.getPaint().measureText(this.gradientText.getText().toString());
            LinearGradient gradient = new LinearGradient(0.0F, 0.0F, measureText, this.gradientText.getTextSize(),
                    new int[]{Color.parseColor("#FFB3B3"), Color.parseColor("#F6FFC0"), Color.parseColor("#B3FFFF")},
                    null, Shader.TileMode.CLAMP);
            this.gradientText.getPaint().setShader(gradient);
            this.gradientText.invalidate();
        });
        this.colorlayout.setVisibility(View.INVISIBLE);
        Splash_Activity.from = false;
        // GONE removes the AI panel from the layout entirely when the check returns true.
        if (new UserIdentifier().performActionBasedOnUserInfo()) {
            this.AIlayout.setVisibility(View.GONE);
        } else {
            this.AIlayout.setVisibility(View.VISIBLE);
        }
        this.rv_bubble = (RecyclerView) findViewById(com.dormemex.cartooncomic.stripmaker.R.id.rv_bubble);
        this.ed_Edittext = (EditText) findViewById(com.dormemex.cartooncomic.stripmaker.R.id.editText);
        this.content = (RelativeLayout) findViewById(com.dormemex.cartooncomic.stripmaker.R.id.content);
        this.bgicon = (ImageView) findViewById(com.dormemex.cartooncomic.stripmaker.R.id.bgicon);
        this.charicon = (ImageView) findViewById(com.dormemex.cartooncomic.stripmaker.R.id.charicon);
        this.bubbleicon = (ImageView) findViewById(com.dormemex.cartooncomic.stripmaker.R.id.bubbleicon);
        this.fonticon = (ImageView) findViewById(com.dormemex.cartooncomic.stripmaker.R.id.fonticon);
        this.stickerHolderView = (StickerHolderView) findViewById(com.dormemex.cartooncomic.stripmaker.R.id.stickerHolderView);
        this.stickerHolderView.setTextStickerSelectionCallback(this);
        // Guards both a null and an empty list, so nothing is appended in either case.
        if (Splash_Activity.GetAiBackgroundList != null && !Splash_Activity.GetAiBackgroundList.isEmpty()) {
            for (AIBackgroundDataModel.DataItem item : Splash_Activity.GetAiBackgroundList) {
                AllPromptForAiBackground.add(item.getPrompt());
                // Kept index-aligned with AllPromptForAiBackground: entry i holds both URLs of
                // item i joined by a comma, e.g. "u1,u2", so readers must split on the comma.
                AllBgImage.add(item.getMainurl1() + "," + item.getMainurl2());
            }
        }
        this.btn_cartoon = (ConstraintLayout) findViewById(com.dormemex.cartooncomic.stripmaker.R.id.cartoonView);
        this.btn_bubble = (ConstraintLayout) findViewById(com.dormemex.cartooncomic.stripmaker.R.id.bubbleView);
        this.btn_bg = (ConstraintLayout) findViewById(com.dormemex.cartooncomic.stripmaker.R.id.bgView);
        this.textlayout = (ConstraintLayout) findViewById(com.dormemex.cartooncomic.stripmaker.R.id.textlayout);
        this.premium_layout = (LinearLayout) findViewById(com.dormemex.cartooncomic.stripmaker.R.id.premium_layout);
        this.font_recyclerview = (RecyclerView) findViewById(com.dormemex.cartooncomic.stripmaker.R.id.font_recyclerview);
        // Square canvas sized to the screen width: on a 1080px-wide screen the base layout is
        // 1080x1080.
        this.baseLayout.getLayoutParams().width = getResources().getDisplayMetrics().widthPixels;
        this.baseLayout.getLayoutParams().height = getResources().getDisplayMetrics().widthPixels;
        if (CustomCollageActivity.alldetaill != null && CustomCollageActivity.alldetaill.size() > 0) {
            if (this.selectPosition < CustomCollageActivity.alldetaill.size()) {
                if (CustomCollageActivity.alldetaill.get(this.selectPosition) == null) {
                    // Defaults for a fresh panel: background and bubble start at 1, character and
                    // list position at 0.
                    this.alltextposition.setCurrBgPos(1);
                    this.alltextposition.setCurrBubblePos(1);
                    this.alltextposition.setCurrCharPos(0);
                    this.alltextposition.setCurrHlvPos(0);
                    // add() appends to the end of the list; it does not replace the null entry at
                    // selectPosition.
                    CustomCollageActivity.alldetaill.add(this.alltextposition);
                } else {
                    this.alltextposition = CustomCollageActivity.alldetaill.get(this.selectPosition);
                }
            } else {
                // finish() does not return from this method, so the rest of the setup still runs
                // on a finishing activity.
                finish();
            }
        }
        // Local alias of the field. Both refer to the same model, so reads through either give the
        // same values.
        PositionModel alltextposition = this.alltextposition;
        if (alltextposition == null) {
            alltextposition.setCurrBgPos(1);
            this.alltextposition.setCurrBubblePos(1);
            this.alltextposition.setCurrCharPos(0);
            this.alltextposition.setCurrHlvPos(0);
        } else {
            // Pushes the saved positions into the shared statics and mCurentHlvPos so the adapters
            // can start at the stored selection.
            currBgPos = alltextposition.getCurrBgPos();
            currBubblrPos = this.alltextposition.getCurrBubblePos();
            currCartoonPos = this.alltextposition.getCurrCharPos();
            this.mCurentHlvPos = this.alltextposition.getCurrHlvPos();
        }
        this.rv_allView = (RecyclerView) findViewById(com.dormemex.cartooncomic.stripmaker.R.id.rlview);
        this.categoryView = (RecyclerView) findViewById(com.dormemex.cartooncomic.stripmaker.R.id.categoryView);
        this.colorRecycler = (RecyclerView) findViewById(com.dormemex.cartooncomic.stripmaker.R.id.text_colorRecycler);
        this.colorRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        this.adapter = new New_Color_Adapter(this, this.colorList, null, null);
        this.adapter.setClickListener(this);
        this.colorRecycler.setAdapter(this.adapter);
        // Any exception here, including a null category list, skips only the category setup. The
        // message is read and then discarded.
        try {
            if (!Splash_Activity.categoryCharacterArrayList.isEmpty()) {
                this.categoryView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
                this.categoryView.invalidate();
                this.charlayout.setVisibility(View.VISIBLE);
                this.rv_bubble.setVisibility(View.INVISIBLE);
                this.bubblebackgroundchangeseekbar.setVisibility(View.INVISIBLE);
                this.font_recyclerview.setVisibility(View.INVISIBLE);
                this.colorlayout.setVisibility(View.INVISIBLE);
                this.rv_allView.setVisibility(View.INVISIBLE);
                this.charicon.setVisibility(View.VISIBLE);
                this.chariconselection.setVisibility(View.INVISIBLE);
                this.bgicon.setVisibility(View.VISIBLE);
                this.fonticon.setVisibility(View.VISIBLE);
                this.bubbleicon.setVisibility(View.VISIBLE);
                this.bgiconselection.setVisibility(View.INVISIBLE);
                this.bubbleiconselection.setVisibility(View.INVISIBLE);
                this.fonticonselcetion.setVisibility(View.INVISIBLE);
                // These flags and isCartoon = false mark the background tab as active for the
                // adapter callbacks.
                Utils.isBg = true;
                Utils.isBubble = true;
                this.isCartoon = false;
                this.categoryView.setHasFixedSize(true);
                this.categoryView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
                this.bgCategoryAdapter = new BgCategoryAdapter(this, false);
                this.categoryView.setAdapter(this.bgCategoryAdapter);
                this.categoryView.invalidate();
                this.bgCategoryAdapter.notifyDataSetChanged();
                this.charlayout.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.getMessage();
        }
        // Runs whether or not the category block above succeeded, so the background tab is always
        // shown as selected on entry.
        this.binding.tvsname.setText("Backgrounds");
        this.bgiconselection.setVisibility(View.VISIBLE);
        this.bgicon.setVisibility(View.INVISIBLE);
        this.bgtxt.setTextColor(Color.parseColor("#ffffff"));
        this.mTextLayout = (FrameLayout) findViewById(com.dormemex.cartooncomic.stripmaker.R.id.textFrameView);
        // The text frame covers the full screen, unlike the square base layout.
        this.mTextLayout.getLayoutParams().width = getResources().getDisplayMetrics().widthPixels;
        this.mTextLayout.getLayoutParams().height = getResources().getDisplayMetrics().heightPixels;
        // Touching the canvas drops edit-text focus, hides the sticker border and the keyboard.
        // Returning false leaves the touch unconsumed, so the view's own handling still runs.
        this.baseLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                CreateCustomCreativeComicsLatestUI.this.ed_Edittext.setFocusable(false);
                CreateCustomCreativeComicsLatestUI.this.ed_Edittext.setFocusableInTouchMode(false);
                CreateCustomCreativeComicsLatestUI.this.ed_Edittext.requestLayout();
                CreateCustomCreativeComicsLatestUI.this.hideBorder();
                CreateCustomCreativeComicsLatestUI.this.hideKeyboard();
                return false;
            }
        });
        // Same focus and keyboard reset for touches on the sticker frame.
        this.fram_sticker.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                CreateCustomCreativeComicsLatestUI.this.ed_Edittext.setFocusable(false);
                CreateCustomCreativeComicsLatestUI.this.ed_Edittext.setFocusableInTouchMode(false);
                CreateCustomCreativeComicsLatestUI.this.ed_Edittext.requestLayout();
                CreateCustomCreativeComicsLatestUI.this.hideBorder();
                CreateCustomCreativeComicsLatestUI.this.hideKeyboard();
                return false;
            }
        });
        buttonClick();
        intializeTypeface(this);
    }

    /**
     * Builds the font grid and the four color pickers. All of them share colorList, each gets its
     * own adapter, and all report clicks to this activity.
     */
    public void setDataInRecyclerview() {
        // Span count 2 with HORIZONTAL orientation gives two rows that scroll sideways.
        this.binding.fontRecyclerview.setLayoutManager(new GridLayoutManager(this, 2, LinearLayoutManager.HORIZONTAL, false));
        this.fontAdapter = new NewFontAdapter(this);
        this.binding.fontRecyclerview.setAdapter(this.fontAdapter);
        this.binding.fontRecyclerview.setHasFixedSize(true);
        this.binding.fontRecyclerview.invalidate();
        this.fontAdapter.setClickListener(this);
        // binding.textColorRecycler is the same view that initStickerview stores as colorRecycler,
        // so whichever method runs later decides which adapter that view shows.
        this.binding.textColorRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        New_Color_Adapter adapter2 = new New_Color_Adapter(this, this.colorList, null, null);
        adapter2.setClickListener(this);
        this.binding.textColorRecycler.setAdapter(adapter2);
        this.binding.textToolColorRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        New_Color_Adapter textToolColorRecycler = new New_Color_Adapter(this, this.colorList, null, null);
        textToolColorRecycler.setClickListener(this);
        this.binding.textToolColorRecycler.setAdapter(textToolColorRecycler);
        this.binding.thicknessColorRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        New_Color_Adapter thicknessColorRecycler = new New_Color_Adapter(this, this.colorList, null, null);
        thicknessColorRecycler.setClickListener(this);
        this.binding.thicknessColorRecycler.setAdapter(thicknessColorRecycler);
        this.binding.shadowToolColorRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        New_Color_Adapter shadowToolColorRecycler = new New_Color_Adapter(this, this.colorList, null, null);
        shadowToolColorRecycler.setClickListener(this);
        this.binding.shadowToolColorRecycler.setAdapter(shadowToolColorRecycler);
    }
}
