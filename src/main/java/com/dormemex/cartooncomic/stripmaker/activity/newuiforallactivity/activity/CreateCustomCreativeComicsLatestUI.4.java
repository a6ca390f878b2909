package com.dormemex.cartooncomic.stripmaker.activity.newuiforallactivity.activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Toast;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.dormemex.cartooncomic.stripmaker.ChangeTextColorNew;
import com.dormemex.cartooncomic.stripmaker.R;
import com.dormemex.cartooncomic.stripmaker.StickerView_trial3.sticker.StickerHolderView;
import com.dormemex.cartooncomic.stripmaker.activity.InAppPurchaseNew;
import com.dormemex.cartooncomic.stripmaker.activity.Splash_Activity;
import com.dormemex.cartooncomic.stripmaker.activity.dynamicadscontrol.MainAdsController;
import com.dormemex.cartooncomic.stripmaker.activity.newuiforallactivity.adapter.BgSubItemnewAdapter;
import com.dormemex.cartooncomic.stripmaker.activity.newuiforallactivity.adapter.BubbleNewAdapter;
import com.dormemex.cartooncomic.stripmaker.activity.newuiforallactivity.adapter.CategoryNewAdapter;
import com.dormemex.cartooncomic.stripmaker.activity.newuiforallactivity.fragment.BottomsheetDialogLatestUIForAI;
import com.dormemex.cartooncomic.stripmaker.adapter.AdapterItemClick;
import com.dormemex.cartooncomic.stripmaker.adapter.BgCategoryAdapter;
import com.dormemex.cartooncomic.stripmaker.adapter.New_Color_Adapter;
import com.dormemex.cartooncomic.stripmaker.customecollage.CustomPathImageView;
import com.dormemex.cartooncomic.stripmaker.data.TransferBitmap;
import com.dormemex.cartooncomic.stripmaker.databinding.ActivityCreateCustomeCreativeComicsLatestuiBinding;
import com.dormemex.cartooncomic.stripmaker.room.STORY;
import com.dormemex.cartooncomic.stripmaker.utils.TransferUtil;
import com.dormemex.cartooncomic.stripmaker.utils.Utils;
import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.OnColorSelectedListener;
import com.flask.colorpicker.builder.ColorPickerClickListener;
import com.flask.colorpicker.builder.ColorPickerDialogBuilder;

public class CreateCustomCreativeComicsLatestUI extends AppCompatActivity implements CustomPathImageView.ClickOnSelectListener, AdapterItemClick
        , CategoryNewAdapter.catgoryClick, BgCategoryAdapter.BgCatgoryClick, BubbleNewAdapter.BubbleClick, ChangeTextColorNew,
        BgSubItemnewAdapter.ClickListener, StickerHolderView.OnStickerSelectionCallback, MainAdsController.ConfigurationCallback {


    ActivityCreateCustomeCreativeComicsLatestuiBinding binding;

    /**
     * This is static, so it is shared by every instance and keeps its value between launches of
     * this screen. The default empty string routes placement names to the Creative_ variants.
     */
    public static String CheckFeatureNameCustomOrCreative = "";

    ConstraintLayout btn_bg, btn_cartoon, btn_bubble;
    ConstraintLayout textlayout;
    LinearLayout imagePalette;
    LinearLayout savebuttonlayout, premium_layout;

    StickerHolderView stickerHolderView;


    New_Color_Adapter adapter;

    SeekBar bubblebackgroundchangeseekbar;

    RelativeLayout AIlayout;
    /**
     * SetFunctionalityName and CheckTextORBubble together decide whether opacity changes go to the
     * text or to the callout.
     */
    int SetFunctionalityName = 0;
    String CheckTextORBubble = "";

    int FrameId = 0;
    /**
     * This is the item position passed to changeColorEffect together with the picked colour.
     */
    int position = 0;

    int strokewidth = 1;
    int strokeColor = Color.BLACK;
    int shadowColor = Color.BLACK;
    float blurradius = 4;

    /**
     * Both offsets start at 1 and are reused by every shadow update until their bars move.
     */
    private int lastProgressX = 1;
    private int lastProgressY = 1;


    LinearLayout back_iv;
    String ButtonName = "";
    String isClickBg = "AI BG";
    /**
     * Read by every gated button: true skips checkAndShowAd and opens the tool or action directly.
     */
    boolean checkInAppPurchase;

    // Wires the editor's tool buttons, colour pickers and seek bars.
    private void buttonClick() {

        AIlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // A FrameId of -1 or less means no frame is selected. The field starts at 0, so
                // this passes until something sets it negative.
                if (FrameId > -1) {
                    Bundle bundle1 = new Bundle();
                    bundle1.putString("message", "AI BG");
                    bundle1.putString("className", "CreateCustomFrame");
                    bundle1.putInt("frame_ID", FrameId);
                    // The default "AI BG" is passed on unless isClickBg has been changed.
                    bundle1.putString("isClick_Bg", isClickBg);

                    if (getSupportFragmentManager() != null) {
                        BottomsheetDialogLatestUIForAI bottomSheetDialog = BottomsheetDialogLatestUIForAI.newInstance();
                        bottomSheetDialog.setArguments(bundle1);
                        bottomSheetDialog.show(getSupportFragmentManager(), "ActionBottomDialog");
                    }
                } else {
                    Toast.makeText(CreateCustomCreativeComicsLatestUI.this, "Please select frame for add background!!", Toast.LENGTH_SHORT).show();
                }


            }
        });

        premium_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                startActivity(new Intent(CreateCustomCreativeComicsLatestUI.this, InAppPurchaseNew.class));
            }
        });
        btn_bg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Buyers go straight to the feature. Everyone else goes through checkAndShowAd
                // with a placement name built from the entry screen, and only
                // "Homepage_Custom_Comics_Thumb" picks the Custom_ name. Any other value,
                // including the default empty string, picks Creative_.
                if (checkInAppPurchase) {
                    bgFeature();
                } else {
                    if (CheckFeatureNameCustomOrCreative.equals("Homepage_Custom_Comics_Thumb")) {
                        ButtonName = "Custom_Comic_Edit_Background_Icon";
                    } else {
                        ButtonName = "Creative_Comic_Edit_Background_Icon";
                    }

                    // See the btn_bg rule above: buyers open the background tool, others go
                    // through checkAndShowAd.
                    checkAndShowAd(ButtonName);
                }


            }
        });

        btn_cartoon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (checkInAppPurchase) {
                    characterFeature();
                } else {
                    if (CheckFeatureNameCustomOrCreative.equals("Homepage_Custom_Comics_Thumb")) {
                        ButtonName = "Custom_Comic_Edit_Character_Icon";
                    } else {
                        ButtonName = "Creative_Comic_Edit_Character_Icon";
                    }

                    // Same gating as btn_bg, with the character placement names.
                    checkAndShowAd(ButtonName);
                }
            }
        });
        btn_bubble.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (checkInAppPurchase) {
                    calloutFeature();
                } else {

                    if (CheckFeatureNameCustomOrCreative.equals("Homepage_Custom_Comics_Thumb")) {
                        ButtonName = "Custom_Comic_Edit_Callout_Icon";
                    } else {
                        ButtonName = "Creative_Comic_Edit_Callout_Icon";
                    }
                    // Same gating as btn_bg, with the callout placement names.
                    checkAndShowAd(ButtonName);
                }
            }
        });

        textlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                // The text tool needs at least one sticker on the page. While
                // Utils.checkafterremoveitemclickornot is set, it refuses and asks for a callout
                // first, before the purchase check.
                if (stickerHolderView.stickerViews.size() > 0) {
                    if (Utils.checkafterremoveitemclickornot) {
                        Toast.makeText(CreateCustomCreativeComicsLatestUI.this, "Please select Callout First!", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (checkInAppPurchase) {
                        textFeature();
                    } else {
                        if (CheckFeatureNameCustomOrCreative.equals("Homepage_Custom_Comics_Thumb")) {
                            ButtonName = "Custom_Comic_Edit_Text_Icon";
                        } else {
                            ButtonName = "Creative_Comic_Edit_Text_Icon";
                        }
                        // Same gating as btn_bg, reached only after the sticker checks above.
                        checkAndShowAd(ButtonName);
                    }
                } else {
                    Toast.makeText(CreateCustomCreativeComicsLatestUI.this, "Please add  callout  First", Toast.LENGTH_SHORT).show();
                }
            }
        });


        savebuttonlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (checkInAppPurchase) {
                    DataSave();
                } else {

                    if (CheckFeatureNameCustomOrCreative.equals("Homepage_Custom_Comics_Thumb")) {
                        ButtonName = "Custom_Comic_Edit_SaveButton";
                    } else {
                        ButtonName = "Creative_Comic_Edit_SaveButton";
                    }

                    // Same gating as btn_bg. Buyers save through DataSave directly.
                    checkAndShowAd(ButtonName);
                }
            }
        });

        binding.ivQuickSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // While the premium layout is visible, quick save opens the purchase screen
                // instead of saving.
                if (premium_layout != null && premium_layout.getVisibility() == View.VISIBLE) {

                    startActivity(new Intent(CreateCustomCreativeComicsLatestUI.this, InAppPurchaseNew.class));
                } else {
                    // Both calls run before getBitmap, so whatever they change on screen is
                    // already applied in the captured image.
                    if (stickerHolderView != null && stickerHolderView.currentStickerView != null) {
                        stickerHolderView.refreshStickerView(false);

                    }
                    hideBorder();
                    Bitmap bitmap = getBitmap();

                    // A null capture returns before the story name, transfer state or counter are
                    // touched, so a failed capture leaves no partial state.
                    if (bitmap == null) {
                        return;
                    }

                    // An unnamed story gets a millisecond timestamp name, so each quick save
                    // without a name starts a separate story. The index scan below then finds no
                    // row and starts at 0.
                    if (TransferUtil.storyname == null || TransferUtil.storyname.isEmpty()) {
                        TransferUtil.storyname = "Comic_" + System.currentTimeMillis();
                    }
                    // The toast appears before the write starts, so it does not confirm that the
                    // file was written.
                    Toast.makeText(CreateCustomCreativeComicsLatestUI.this, getString(R.string.image_saved), Toast.LENGTH_SHORT).show();

                    TransferUtil.setfinalImageBmp(bitmap);

                    // This resets the shared transfer state so that the list handed to the save
                    // loop contains exactly the bitmap just captured.
                    TransferBitmap.zoomAdjstrArray.clear();
                    TransferBitmap.arrayListId = 0;
                    TransferUtil._feedfargmentBmp.clear();
                    TransferUtil._feedfargmentBmp.add(TransferUtil.getfinalImageBmp());

                    // The shared counter goes up once per quick save, before the background work
                    // runs.
                    TransferUtil.count++;

                    // The progress dialog is passed into every save task and is also closed by the
                    // timer below. A tap outside it does not close it.
                    final ProgressDialog dialog = ProgressDialog.show(CreateCustomCreativeComicsLatestUI.this, getString(R.string.saving_title), getString(R.string.saving_to_sd), false);
                    dialog.setCanceledOnTouchOutside(false);
                    Runnable runnable = new Runnable() {
                        @Override
                        public void run() {
                            // Next free image index: one past the highest index already stored for this story
                            int nextImageIndex = 0;
                            // The story lookup runs on the worker thread started below, not on the
                            // UI thread. A null database leaves the next index at 0.
                            if (Splash_Activity.storyDatabase != null) {
                                STORY story = Splash_Activity.storyDatabase.daoAccess().fetchOneStorybyStoryName(TransferUtil.storyname);
                                if (story != null && story.getStoryImages() != null && !story.getStoryImages().isEmpty()) {
                                    String[] imageArray = story.getStoryImages().split(",");
                                    for (String image : imageArray) {
                                        try {
                                            // Each stored entry is expected to be the story name,
                                            // then a number, then an extension, so cutting at the
                                            // last dot and dropping the name prefix leaves the
                                            // number. For example, story "Trip" and entry
                                            // "Trip4.png" give "Trip4" and then "4". An entry
                                            // without a dot, with another prefix or with a
                                            // non-numeric middle throws and is skipped by the
                                            // empty catch.
                                            int imageIndex = Integer.parseInt(image.substring(0, image.lastIndexOf(".")).substring(TransferUtil.storyname.length()));
                                            // This keeps one past the highest index seen, not the
                                            // first gap. Stored indices 0 and 2 give 3, and a
                                            // story with no images or no stored row gives 0. New
                                            // files therefore never reuse a number already in the
                                            // list.
                                            if (imageIndex >= nextImageIndex) nextImageIndex = imageIndex + 1;
                                        } catch (Exception ignored) {
                                        }
                                    }
                                }
                            }
                            // This is an effectively final copy, so the inner Runnable can capture
                            // the computed index.
                            int finalNextIndex = nextImageIndex;
                            // The saves and the dialog timer are started back on the UI thread,
                            // because this code runs on the background thread.
                            runOnUiThread(new Runnable() {
                                             @Override
                                             public void run() {
                                                 boolean checksaveornot = false;
                                                 for (int i = 0; i < TransferUtil._feedfargmentBmp.size(); i++) {
                                                     // After the reset above, the list holds just the new
                                                     // bitmap, so it is written under finalNextIndex. Any
                                                     // further bitmaps would take the following indices
                                                     // in list order.
                                                     SaveImage saveimg = new SaveImage(TransferUtil._feedfargmentBmp.get(i), finalNextIndex + i, dialog);
                                                     saveimg.execute();
                                                     checksaveornot = true;
                                                 }
                                                 boolean finalChecksaveornot = checksaveornot;
                                                 // The dialog is closed on a fixed 1000 ms timer and
                                                 // does not wait for any save to report back. If no
                                                 // save was started, this timer leaves the dialog
                                                 // open.
                                                 new Handler().postDelayed(new Runnable() {
                                                     public void run() {
                                                         if (finalChecksaveornot) {
                                                             if (dialog != null && dialog.isShowing()) {
                                                                 dialog.dismiss();
                                                             }
                                                         }
                                                     }
                                                 }, 1000);
                                             }
                                         }
                            );
                        }
                    };
                    new Thread(runnable).start();
                }


            }
        });

        back_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (checkInAppPurchase) {
                    onBackPressed();
                } else {
                    if (CheckFeatureNameCustomOrCreative.equals("Homepage_Custom_Comics_Thumb")) {
                        ButtonName = "Custom_Comic_Edit_BackButton";
                    } else {
                        ButtonName = "Creative_Comic_Edit_BackButton";
                    }

                    // Same gating as btn_bg. Buyers go back at once.
                    checkAndShowAd(ButtonName);
                }

            }
        });
        imagePalette.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                ColorPickerDialogBuilder
                        .with(CreateCustomCreativeComicsLatestUI.this)
                        .setTitle("Choose color")
                        .initialColor(0xffff0000)
                        .wheelType(ColorPickerView.WHEEL_TYPE.FLOWER)
                        .density(12)
                        .setOnColorSelectedListener(new OnColorSelectedListener() {
                            @Override
                            public void onColorSelected(int selectedColor) {
                            }
                        })
                        .setPositiveButton("ok", new ColorPickerClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors) {

                                if (CheckTextORBubble.equals("text") || SetFunctionalityName == 1) {
                                    changeColorEffect(selectedColor, position);
                                } else {
                                    changeColorEffect(selectedColor, position);
                                }

                                dialog.dismiss();
                            }
                        })
                        .setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .build()
                        .show();

            }
        });

        bubblebackgroundchangeseekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean b)
            {
                // While the same flag that blocks the text tool is set, bubble opacity changes are
                // dropped.
                if(Utils.checkafterremoveitemclickornot)
                {
                    return;
                }
                    // Only progress within the bar's own range is passed on as an alpha value.
                    if (progress >= 0 && progress <= seekBar.getMax())
                    {
                        if (stickerHolderView.currentStickerView != null)
                        {
                            stickerHolderView.setAlphaColrForCallout(progress);
                        }
                    }
            }
            @Override
            public void onStartTrackingTouch(SeekBar seekBar)
            {

            }
            @Override
            public void onStopTrackingTouch(SeekBar seekBar)
            {

            }
        });

        binding.texttoolimagePalette.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                ColorPickerDialogBuilder
                        .with(CreateCustomCreativeComicsLatestUI.this)
                        .setTitle("Choose color")
                        .initialColor(0xffff0000)
                        .wheelType(ColorPickerView.WHEEL_TYPE.FLOWER)
                        .density(12)
                        .setOnColorSelectedListener(new OnColorSelectedListener() {
                            @Override
                            public void onColorSelected(int selectedColor) {
                            }
                        })
                        .setPositiveButton("ok", new ColorPickerClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors) {

                                try {
                                    if (CheckTextORBubble.equals("text") || SetFunctionalityName == 1) {
                                        changeColorEffect(selectedColor, position);
                                    } else {
                                        changeColorEffect(selectedColor, position);
                                    }
                                } catch (Exception e) {

                                }

                                dialog.dismiss();
                            }
                        })
                        .setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .build()
                        .show();
            }
        });

        binding.color.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setSelectionForFillTextTool();
                binding.color.setBackground(getDrawable(R.drawable.backfortxtbg));
                binding.color.setBackgroundTintList(ColorStateList.valueOf(getColor(R.color.selectorcolor)));
                binding.texttoolimagePalette.setVisibility(View.VISIBLE);

                binding.textToolColorRecycler.setLayoutManager(new LinearLayoutManager(CreateCustomCreativeComicsLatestUI.this, LinearLayoutManager.HORIZONTAL, false));
                // This adapter is local, so the adapter field keeps whatever gradient or texture
                // adapter was set last.
                New_Color_Adapter adapter = new New_Color_Adapter(CreateCustomCreativeComicsLatestUI.this, colorList, null, null);
                adapter.setClickListener(CreateCustomCreativeComicsLatestUI.this);
                binding.textToolColorRecycler.setAdapter(adapter);
            }
        });
        binding.gradient.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setSelectionForFillTextTool();
                binding.texttoolimagePalette.setVisibility(View.GONE);
                binding.gradient.setBackground(getDrawable(R.drawable.backfortxtbg));
                binding.gradient.setBackgroundTintList(ColorStateList.valueOf(getColor(R.color.selectorcolor)));


                binding.textToolColorRecycler.setLayoutManager(new LinearLayoutManager(CreateCustomCreativeComicsLatestUI.this, LinearLayoutManager.HORIZONTAL, false));
                // New_Color_Adapter takes three lists, and the one non-null list chooses its mode:
                // colours, gradients or textures.
                adapter = new New_Color_Adapter(CreateCustomCreativeComicsLatestUI.this, null, getGradientColorList(), null);
                adapter.setClickListener(CreateCustomCreativeComicsLatestUI.this);
                binding.textToolColorRecycler.setAdapter(adapter);
            }
        });
        binding.texture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setSelectionForFillTextTool();
                binding.texttoolimagePalette.setVisibility(View.GONE);
                binding.texture.setBackground(getDrawable(R.drawable.backfortxtbg));
                binding.texture.setBackgroundTintList(ColorStateList.valueOf(getColor(R.color.selectorcolor)));

                binding.textToolColorRecycler.setLayoutManager(new LinearLayoutManager(CreateCustomCreativeComicsLatestUI.this, LinearLayoutManager.HORIZONTAL, false));
                adapter = new New_Color_Adapter(CreateCustomCreativeComicsLatestUI.this, null, null, getImageTextureList());
                adapter.setClickListener(CreateCustomCreativeComicsLatestUI.this);
                binding.textToolColorRecycler.setAdapter(adapter);

            }
        });
        binding.shadowColor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hidetexttool();
                setSelectionForFillTextTool();
                binding.shadowColor.setBackground(getDrawable(R.drawable.backfortxtbg));
                binding.shadowColor.setBackgroundTintList(ColorStateList.valueOf(getColor(R.color.selectorcolor)));
                binding.shadowColorlayout.setVisibility(View.VISIBLE);
                binding.fillitemslayout.setVisibility(View.VISIBLE);
                binding.shadowItemtoolsLayout.setVisibility(View.VISIBLE);

            }
        });

        binding.position.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hidetexttool();
                setSelectionForFillTextTool();
                binding.position.setBackground(getDrawable(R.drawable.backfortxtbg));
                binding.position.setBackgroundTintList(ColorStateList.valueOf(getColor(R.color.selectorcolor)));
                binding.positionseekbarlayout.setVisibility(View.VISIBLE);
                binding.fillitemslayout.setVisibility(View.VISIBLE);
                binding.shadowItemtoolsLayout.setVisibility(View.VISIBLE);
            }
        });

        binding.adjust.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hidetexttool();
                setSelectionForFillTextTool();
                binding.adjust.setBackground(getDrawable(R.drawable.backfortxtbg));
                binding.adjust.setBackgroundTintList(ColorStateList.valueOf(getColor(R.color.selectorcolor)));
                binding.adjustseekbarlayout.setVisibility(View.VISIBLE);
                binding.fillitemslayout.setVisibility(View.VISIBLE);
                binding.shadowItemtoolsLayout.setVisibility(View.VISIBLE);
            }
        });
        binding.leftlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setSelectionForFillTextTool();
                if (stickerHolderView != null) {

                    binding.lefticon.setImageResource(R.drawable.selectedlefticon);
                    stickerHolderView.currentStickerView.setFontAlign(Paint.Align.LEFT);
                }
            }
        });

        binding.rightlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setSelectionForFillTextTool();
                if (stickerHolderView != null) {

                    binding.righticon.setImageResource(R.drawable.selectedrighticon);
                    stickerHolderView.currentStickerView.setFontAlign(Paint.Align.RIGHT);
                }
            }
        });
        binding.centerlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setSelectionForFillTextTool();
                if (stickerHolderView != null) {

                    binding.centericon.setImageResource(R.drawable.selectedcentericon);
                    stickerHolderView.currentStickerView.setFontAlign(Paint.Align.CENTER);
                }
            }
        });

        binding.seekbarspacing.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Progress is scaled by 1/100, so a progress of 25 sets a letter spacing of 0.25.
                float newValue = progress / 100.0f;
                if (stickerHolderView != null) {
                    stickerHolderView.currentStickerView.setLetterSpacing(newValue);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // The bar starts at 255, so the first position shown is full opacity.
        binding.seekbaropacity.setProgress(255);
        binding.seekbaropacity.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
               if (progress >= 0 && progress <= seekBar.getMax())
                {
                    if (stickerHolderView.currentStickerView != null)
                    {
                        // Text alpha is used only when both conditions hold: text mode and
                        // functionality 1. Every other combination changes the callout alpha
                        // instead.
                        if(CheckTextORBubble.equals("text") && SetFunctionalityName==1)
                        {
                            stickerHolderView.setTextAlpha(progress);
                        }
                        else
                        {
                            stickerHolderView.setAlphaColrForCallout(progress);
                        }
                    }
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // The bar shows 0, but strokewidth starts at 1. Until the bar is moved, the thickness
        // colour picker applies width 1.
        binding.thicknessseekbar.setProgress(0);
        binding.thicknessseekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                if (stickerHolderView.currentStickerView != null) {
                    // The width is remembered so that a later stroke colour choice reapplies it.
                    strokewidth = progress;
                    stickerHolderView.currentStickerView.setStrokeColorAndWidth(strokeColor, progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        binding.thicknessimagePalette.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ColorPickerDialogBuilder
                        .with(CreateCustomCreativeComicsLatestUI.this)
                        .setTitle("Choose color")
                        .initialColor(0xffff0000)
                        .wheelType(ColorPickerView.WHEEL_TYPE.FLOWER)
                        .density(12)
                        .setOnColorSelectedListener(new OnColorSelectedListener() {
                            @Override
                            public void onColorSelected(int selectedColor) {

                            }
                        })
                        .setPositiveButton("ok", new ColorPickerClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors) {
                                try {
                                    if (stickerHolderView.currentStickerView != null) {
                                        // The colour is remembered so that later thickness changes
                                        // keep it.
                                        strokeColor = selectedColor;
                                        stickerHolderView.currentStickerView.setStrokeColorAndWidth(selectedColor, strokewidth);
                                    }
                                } catch (Exception e) {

                                }
                                dialog.dismiss();
                            }
                        })
                        .setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .build()
                        .show();
            }
        });
        binding.shadowimagePalette.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ColorPickerDialogBuilder
                        .with(CreateCustomCreativeComicsLatestUI.this)
                        .setTitle("Choose color")
                        .initialColor(0xffff0000)
                        .wheelType(ColorPickerView.WHEEL_TYPE.FLOWER)
                        .density(12)
                        .setOnColorSelectedListener(new OnColorSelectedListener() {
                            @Override
                            public void onColorSelected(int selectedColor) {

                            }
                        })
                        .setPositiveButton("ok", new ColorPickerClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors) {
                                try {
                                    if (stickerHolderView.currentStickerView != null) {
                                        shadowColor = selectedColor;
                                        // Every shadow control passes all four current values
                                        // (blur, X, Y, colour). Each control updates only its own
                                        // field and reuses the other three.
                                        stickerHolderView.currentStickerView.setShadowOfText(blurradius, lastProgressX, lastProgressY, shadowColor);
                                    }
                                } catch (Exception e) {

                                }
                                dialog.dismiss();
                            }
                        })
                        .setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .build()
                        .show();
            }
        });

        // On API 26 and later the offset runs from -20 to 20. On older versions setMin is not
        // available, so the range is 0 to 20 and the shadow can only move right or down.
        binding.shadowSeekX.setMax(20);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            binding.shadowSeekX.setMin(-20);
        }

        binding.shadowSeekX.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (stickerHolderView.currentStickerView != null) {
                    // Shadow changes apply only when the selected sticker has text, and the label
                    // is updated only then too.
                    if (stickerHolderView.currentStickerView.getTextFromSticker().length() > 0) {
                        lastProgressX = progress;
                        stickerHolderView.currentStickerView.setShadowOfText(blurradius, lastProgressX, lastProgressY, shadowColor);
                        binding.progressX.setText(progress + "");
                    }
                }

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // Same range rule as the X offset: -20 to 20 on API 26 and later, otherwise 0 to 20.
        binding.shadowSeekY.setMax(20);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            binding.shadowSeekY.setMin(-20);
        }
        binding.shadowSeekY.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (stickerHolderView.currentStickerView != null) {
                    if (stickerHolderView.currentStickerView.getTextFromSticker().length() > 0) {
                        lastProgressY = progress;
                        stickerHolderView.currentStickerView.setShadowOfText(blurradius, lastProgressX, lastProgressY, shadowColor);
                        binding.progressY.setText(progress + "");
                    }
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        // The range is 0 to 100 and starts at 50, the midpoint.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            binding.seekbarangle.setMin(0);
        }
        binding.seekbarangle.setMax(100);
        binding.seekbarangle.setProgress(50);
        binding.seekbarangle.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                if (stickerHolderView.currentStickerView != null) {
                    if (stickerHolderView.currentStickerView.getTextFromSticker().length() > 0) {
                        stickerHolderView.currentStickerView.setangle(progress);
                    }
                }

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        // Blur runs from 0 to 20 and the bar starts at 1, but blurradius starts at 4. Until the
        // bar is moved, shadows use a blur of 4.
        binding.seekbarblur.setMax(20);

        binding.seekbarblur.setProgress(1);
        binding.seekbarblur.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (stickerHolderView.currentStickerView != null) {
                    if (stickerHolderView.currentStickerView.getTextFromSticker().length() > 0) {
                        // The blur is stored so that the colour and offset controls reuse it.
                        blurradius = progress;
                        stickerHolderView.currentStickerView.setShadowOfText(blurradius, lastProgressX, lastProgressY, shadowColor);
                    }
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        // The full 0 to 255 alpha range is used, starting fully opaque.
        binding.adjustseekbaropacity.setMax(255);
        binding.adjustseekbaropacity.setProgress(255);
        binding.adjustseekbaropacity.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {


                if (stickerHolderView.currentStickerView != null) {
                    if (stickerHolderView.currentStickerView.getTextFromSticker().length() > 0) {
                        stickerHolderView.currentStickerView.setShadowAlpha(progress);
                    }
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        binding.fontfcrossicon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hidetexttool();
                setSelectionForFillTextTool();
                binding.textItemRecyclerview.setVisibility(View.VISIBLE);
                binding.fontRecyclerview.setVisibility(View.GONE);
                binding.fontfcrossicon.setVisibility(View.GONE);
            }
        });
        binding.strokecrossicon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setSelectionForFillTextTool();
                hidetexttool();
                binding.textItemRecyclerview.setVisibility(View.VISIBLE);
                binding.fillitemslayout.setVisibility(View.GONE);
                binding.strokeItemtoolsLayout.setVisibility(View.GONE);
            }
        });
        binding.shadowcrossicon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setSelectionForFillTextTool();
                hidetexttool();
                binding.fillitemslayout.setVisibility(View.GONE);
                binding.shadowItemtoolsLayout.setVisibility(View.GONE);
                binding.shadowColor.setBackground(getDrawable(R.drawable.backfortxtbg));
                binding.shadowColorlayout.setVisibility(View.GONE);
                binding.fillitemslayout.setVisibility(View.GONE);
                binding.shadowItemtoolsLayout.setVisibility(View.GONE);
                binding.textItemRecyclerview.setVisibility(View.VISIBLE);

            }
        });
        binding.stylecrossicon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setSelectionForFillTextTool();
                hidetexttool();
                binding.fillitemslayout.setVisibility(View.GONE);
                binding.styleLayout.setVisibility(View.GONE);
                binding.textItemRecyclerview.setVisibility(View.VISIBLE);

            }
        });
    }

}
