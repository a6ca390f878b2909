package com.dormemex.cartooncomic.stripmaker.activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.dormemex.cartooncomic.stripmaker.R;
import com.dormemex.cartooncomic.stripmaker.StickerView_trial3.sticker.StickerHolderView;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import listeners.FilterListener;
import filter.FilterProcessor;
import adapters.BackgroundAdapter;
import adapters.BgItemAdapter;
import adapters.BubbleAdapter;
import adapters.CartoonAdapter;
import adapters.FaceEffectAdapter;
import adapters.TextureAdapter;
import adapters.ThumbnailAdapter;
import adapters.ToolMenuAdapter;

import databinding.ActivityToolBinding;

import model.CategoryItem;
import model.PageItem;
import model.ToolItem;

import entity.CloudSaveRequest;
import common.CalloutState;
import common.ExportSession;

public class PersonalComicWithTextToolActivity extends AppCompatActivity implements CartoonAdapter.CartoonItemListener, BackgroundAdapter.BackgroundItemListener, BubbleAdapter.BubbleItemListener, FilterListener, ThumbnailAdapter.ThumbnailSelectListener, BgItemAdapter.CharacterItemListener, View.OnTouchListener, FaceEffectAdapter.FaceEffectItemListener, StickerHolderView.TextStickerCallback {

    /**
     * Static, so it is shared across instances. It indexes Splash_Activity.categoryGroups when the
     * tier of a loaded item is checked.
     */
    public static int currentPageIndex;
    public ImageView backgroundImage;
    TextureAdapter comicRenderer;

    boolean billingLocked;
    ActivityToolBinding binding;
    private int currentIndex;
    public Typeface fontDefault, fontBold2, fontItalic, fontMono, fontScript2;
    public RecyclerView backgroundCategoryRecycler, backgroundRecycler, stickerRecycler;
    private ProgressDialog faceProgressDialog;
    private Bitmap sourceBitmap;
    private ImageView colorButton2;
    private BackgroundAdapter frameAdapter;
    RelativeLayout mainLayout;
    ImageView selectedImage;
    ConstraintLayout contentLayout;
    int lastSelected;
    Context appContext;
    ToolMenuAdapter pageController;
    int selectedPage;
    int activeToolId = -1;
    String activeToolName = "";
    /**
     * -16777216 is 0xFF000000, opaque black as an ARGB int. The stroke and shadow defaults use the
     * same value.
     */
    int textColor = -16777216;
    boolean filterApplied = false;
    private boolean hasUnsavedChanges = false;
    List<PageItem> pageItems = new ArrayList<>();

    boolean hasPaidContent = false;
    int toolMode = 1;
    int strokeColor = -16777216;
    int shadowColor = -16777216;
    private int styleMode = 1;

    private String exportFileName;
    private ImageView backgroundImage2;
    LinearLayout billingLockPanel;

    public void setupToolMenu() {
        List<ToolItem> tools = new ArrayList<>();
        tools.add(new ToolItem(R.drawable.editicon, R.drawable.selectedediticon, "Edit"));
        tools.add(new ToolItem(R.drawable.newfonticon, R.drawable.selectedfonticon, "Fonts"));
        tools.add(new ToolItem(R.drawable.fillicon, R.drawable.selectedfillicon, "Fill"));
        tools.add(new ToolItem(R.drawable.backgroundicon, R.drawable.selectedbgicon, "Bg"));
        tools.add(new ToolItem(R.drawable.strokeicon, R.drawable.selectedstrokeicon, "Stroke"));
        tools.add(new ToolItem(R.drawable.shadowicon, R.drawable.selectedshadowicon, "Shadow"));
        tools.add(new ToolItem(R.drawable.styleicon, R.drawable.selcetedstyleicon, "Style"));

        // A horizontal, non-reversed layout shows the tools left to right in the order added.
        binding.textToolLayout.toolRecycler.setLayoutManager(new LinearLayoutManager(PersonalComicWithTextToolActivity.this, LinearLayoutManager.HORIZONTAL, false));

        pageController = new ToolMenuAdapter(PersonalComicWithTextToolActivity.this, tools, new ToolMenuAdapter.ToolSelectListener() {
            @Override
            public void onToolSelected(int position, String toolName) {
                // The cases match the labels given to ToolItem above. Renaming a label without
                // renaming its case makes that tool do nothing.
                switch (toolName) {
                    // Edit and Fonts leave activeToolName and activeToolId as they were.
                    case "Edit":
                        hideTextControls();
                        focusEditor(binding.editorLayout.textInput);
                        break;
                    case "Fonts":
                        hideTextControls();
                        binding.textToolLayout.fontLayout.setVisibility(View.VISIBLE);
                        break;


                    case "Shadow":
                        activeToolName = "shadow";
                        // activeToolId is 0 for callout, 1 for text, 2 for stroke and 3 for
                        // shadow. It is -1 until one of these tools is picked.
                        activeToolId = 3;
                        hideTextControls();
                        hideStyleOptions();


                        binding.textToolLayout.shadowColorTab.setBackground(getDrawable(R.drawable.refine_background));
                        binding.textToolLayout.shadowColorTab.setBackgroundTintList(ColorStateList.valueOf(getColor(R.color.selectorcolor)));


                        binding.textToolLayout.shadowLayout.setVisibility(View.VISIBLE);
                        binding.textToolLayout.optionsLayout.setVisibility(View.VISIBLE);
                        binding.textToolLayout.shadowSettings.setVisibility(View.VISIBLE);


                        // Each selection builds a new color adapter and attaches it to this tool's
                        // recycler.
                        comicRenderer = new TextureAdapter(PersonalComicWithTextToolActivity.this, colorPalette2, null, null);
                        comicRenderer.setItemListener(PersonalComicWithTextToolActivity.this);
                        binding.textToolLayout.shadowColorRecycler.setAdapter(comicRenderer);
                        break;

                    case "Bg":
                        // Bg and Fill show the same color panel and colorRecycler. Only
                        // activeToolName and activeToolId tell them apart.
                        activeToolName = "callout";
                        activeToolId = 0;
                        hideTextControls();
                        hideAiPanel();
                        binding.textToolLayout.colorLayout.setVisibility(View.VISIBLE);
                        binding.textToolLayout.colorTab.setBackground(getDrawable(R.drawable.refine_background));
                        binding.textToolLayout.colorTab.setBackgroundTintList(ColorStateList.valueOf(getColor(R.color.selectorcolor)));

                        binding.textToolLayout.colorSettings.setVisibility(View.VISIBLE);
                        binding.textToolLayout.optionsLayout.setVisibility(View.VISIBLE);
                        binding.textToolLayout.toolRecycler.setVisibility(View.VISIBLE);
                        comicRenderer = new TextureAdapter(PersonalComicWithTextToolActivity.this, colorPalette2, null, null);

                        comicRenderer.setItemListener(PersonalComicWithTextToolActivity.this);
                        binding.textToolLayout.colorRecycler.setAdapter(comicRenderer);
                        break;

                    case "Fill":
                        activeToolName = "text";
                        activeToolId = 1;

                        hideTextControls();
                        hideAiPanel();


                        binding.textToolLayout.colorLayout.setVisibility(View.VISIBLE);
                        binding.textToolLayout.colorTab.setBackground(getDrawable(R.drawable.refine_background));
                        binding.textToolLayout.colorTab.setBackgroundTintList(ColorStateList.valueOf(getColor(R.color.selectorcolor)));
                        binding.textToolLayout.colorSettings.setVisibility(View.VISIBLE);
                        binding.textToolLayout.optionsLayout.setVisibility(View.VISIBLE);
                        binding.textToolLayout.toolRecycler.setVisibility(View.VISIBLE);

                        comicRenderer = new TextureAdapter(PersonalComicWithTextToolActivity.this, colorPalette2, null, null);


                        comicRenderer.setItemListener(PersonalComicWithTextToolActivity.this);
                        binding.textToolLayout.colorRecycler.setAdapter(comicRenderer);
                        break;

                    case "Stroke":

                        activeToolName = "stroke";
                        activeToolId = 2;
                        hideTextControls();

                        binding.textToolLayout.optionsLayout.setVisibility(View.VISIBLE);
                        binding.textToolLayout.strokeLayout.setVisibility(View.VISIBLE);
                        break;


                    case "Style":
                        hideStyleOptions();
                        hideTextControls();

                        binding.textToolLayout.optionsLayout.setVisibility(View.VISIBLE);
                        binding.textToolLayout.styleLayout.setVisibility(View.VISIBLE);
                        break;

                }
            }


        });


        binding.textToolLayout.toolRecycler.setAdapter(pageController);
        binding.textToolLayout.toolRecycler.invalidate();
    }


    private class FilterTask extends AsyncTask<String, Void, Bitmap> {

        Bitmap result = null;

        @Override
        protected Bitmap doInBackground(String... voids) {

            FilterProcessor filterProcessor = new FilterProcessor(PersonalComicWithTextToolActivity.this);
            result = filterProcessor.apply(sourceBitmap);
            return result;
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            faceProgressDialog.dismiss();
            if (!filterApplied) {
                filterApplied = true;
                Toast.makeText(appContext, "Filter already applied", Toast.LENGTH_SHORT).show();
            }
            try {
                applyFirstBitmap(bitmap);
            } catch (Exception e) {

                e.getMessage();
            }

        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The dialog is created here on the UI thread and dismissed in onPostExecute. Touching
            // outside it does not close it while the filter runs.
            faceProgressDialog = new ProgressDialog(PersonalComicWithTextToolActivity.this);
            faceProgressDialog.setMessage("Processing...");
            faceProgressDialog.setCanceledOnTouchOutside(false);
            faceProgressDialog.show();
        }
    }

    public class BitmapLoadTask extends AsyncTask<String, Void, Bitmap> {


        boolean isFree;
        Bitmap bitmap;
        ProgressDialog progressDialog;

        public BitmapLoadTask(Bitmap bitmap, boolean paidContent) {
            this.bitmap = bitmap;
            this.isFree = paidContent;

            // The dialog is shown from the constructor, so the task must be created on the UI
            // thread.
            progressDialog = new ProgressDialog(PersonalComicWithTextToolActivity.this);
            progressDialog.setMessage("Loading...");
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        @Override
        protected Bitmap doInBackground(String... urls) {
            String url = urls[0];
            Bitmap bitmap = null;
            try {
                // BitmapFactory.decodeStream returns null for data it cannot decode, and an
                // IOException also leaves null, so callers get null on any failure.
                URL bitmapUrl = new URL(url);
                InputStream inputStream = bitmapUrl.openStream();
                bitmap = BitmapFactory.decodeStream(inputStream);
            } catch (IOException e) {
                e.printStackTrace();
            }
            return bitmap;
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            super.onPostExecute(bitmap);
            progressDialog.dismiss();
            // If the download or decode gives null, the bitmap passed to the constructor is kept
            // and shown instead.
            if (bitmap != null) {
                this.bitmap = bitmap;

            }

            if (CalloutState.enabled && this.bitmap != null) {
                showBitmap(backgroundImage, this.bitmap);
            }
            // These steps run whether or not a bitmap was shown. The category adapter is rebuilt
            // on every completion.
            clearText("free");

            frameAdapter = new BackgroundAdapter(PersonalComicWithTextToolActivity.this, true);
            backgroundCategoryRecycler.setAdapter(frameAdapter);
            backgroundCategoryRecycler.invalidate();

        }
    }

    public class SaveTask extends AsyncTask<Void, Void, Void> {

        private Bitmap sourceBitmap;
        private int index;
        String savedPath = null;

        public SaveTask(Bitmap bitmap, int index) {
            if (bitmap != null) {
                // The export works on a mutable ARGB_8888 copy, so the caller's bitmap is not
                // touched. A null bitmap leaves sourceBitmap null and index 0.
                this.sourceBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
                this.index = index;
            }
        }

        @Override
        protected Void doInBackground(Void... voids) {
            try {
                // With a null sourceBitmap, this call throws and the catch below ends the task
                // without adding a path.
                ExportSession.exportWidth = sourceBitmap.getWidth();
                ExportSession.exportHeight = sourceBitmap.getHeight();


                Bitmap exportBitmap = ExportSession.renderBitmap(sourceBitmap);

                saveBitmap(PersonalComicWithTextToolActivity.this, exportBitmap, getResources().getString((R.string.app_name)), index);


                // The stored name is the session id followed by the page index, e.g. "abc" and 2
                // give "abc2.png". It is recorded only after saveBitmap returns without throwing.
                String filePath = ExportSession.sessionId + index + ".png";

                ExportSession.savedPaths.add(filePath);

            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);

            if (StoryNewActivity.isStoryNew) {
                exportFileName = TextUtils.join(",", ExportSession.savedPaths);
                Log.e("chkpointEdit", "" + exportFileName);
                Log.e("chkpointEdit1", index + "==" + ExportSession.pages.size());
                // The database calls run on a new thread so they stay off the UI thread. index = 0
                // sets the SaveTask field, not a local.
                Thread thread = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        if (Splash_Activity.database != null) {
                            // This runs on every save in story mode: the joined paths are appended
                            // after a comma to the project's stored pages, the per-page lists are
                            // cleared and pageCount grows by one. If the database is null, nothing
                            // is stored or cleared.
                            Splash_Activity.database.projectDao().updatePages(ExportSession.sessionId, Splash_Activity.database.projectDao().findProject(ExportSession.sessionId).getPages() + "," + exportFileName);
                            ExportSession.savedPaths.clear();
                            ExportSession.pages.clear();
                            ExportSession.pageCount++;
                            index = 0;
                        }
                    }
                });
                thread.start();
            } else if (index == ExportSession.pages.size() - 1) {
                // For example, savedPaths ["s0.png", "s1.png"] becomes "s0.png,s1.png".
                exportFileName = TextUtils.join(",", ExportSession.savedPaths);
                Log.e("chkpoint4", "" + exportFileName);
                Thread thread = new Thread(new Runnable() {
                    @Override
                    public void run() {

                        // The first write for a session inserts a new request and clears
                        // isNewSession, so later writes update the stored pages instead of
                        // inserting again.
                        if (ExportSession.isNewSession) {
                            CloudSaveRequest request = new CloudSaveRequest();
                            request.setSessionId(ExportSession.sessionId);
                            request.setSavedPaths(exportFileName);
                            if (Splash_Activity.database != null) {
                                Splash_Activity.database.projectDao().insertRequest(request);
                            }
                            ExportSession.isNewSession = false;
                        } else {
                            if (Splash_Activity.database != null) {
                                Splash_Activity.database.projectDao().updatePages(ExportSession.sessionId, exportFileName);
                            }
                        }

                        ExportSession.savedPaths.clear();
                        index = 0;
                        ExportSession.pageCount = ExportSession.pages.size();
                    }
                });
                thread.start();
            }
        }
    }

    public class ImageLoadTask extends AsyncTask<String, Void, Bitmap> {

        Bitmap bitmap;

        int position;
        ProgressDialog progressDialog;

        public ImageLoadTask(int position) {
            this.position = position;
            progressDialog = new ProgressDialog(PersonalComicWithTextToolActivity.this);
            progressDialog.setMessage("Loading...");
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        @Override
        protected Bitmap doInBackground(String... urls) {
            String url = urls[0];
            bitmap = null;
            try {
                URL bitmapUrl = new URL(url);
                InputStream inputStream = bitmapUrl.openStream();
                bitmap = BitmapFactory.decodeStream(inputStream);
            } catch (IOException e) {
                e.printStackTrace();
            }
            return bitmap;
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            super.onPostExecute(bitmap);
            progressDialog.dismiss();

            if (CalloutState.enabled && bitmap != null) {
                // Loading a new background resets hasUnsavedChanges. The position is recorded only
                // when a bitmap arrived and CalloutState.enabled is set.
                hasUnsavedChanges = false;
                showBitmap(backgroundImage, bitmap);

                ExportSession.selectedPosition = position;

                // When billingLocked is true, the content is always shown. Otherwise paid content,
                // or an item whose tier is not "free", shows the lock panel instead.
                if (!billingLocked) {
                    if (hasPaidContent) {
                        contentLayout.setVisibility(View.GONE);
                        billingLockPanel.setVisibility(View.VISIBLE);
                    } else if (Splash_Activity.categoryGroups != null && Splash_Activity.categoryGroups.size() > 0 && Splash_Activity.categoryGroups.size() > currentPageIndex && Splash_Activity.categoryGroups.get(currentPageIndex).getItems().size() > position) {
                        if (!((CategoryItem) Splash_Activity.categoryGroups.get(currentPageIndex).getItems().get(position)).getTier().equals("free"))
                        {
                            contentLayout.setVisibility(View.GONE);
                            billingLockPanel.setVisibility(View.VISIBLE);
                        }else{
                            contentLayout.setVisibility(View.VISIBLE);
                            billingLockPanel.setVisibility(View.GONE);
                        }
                    }
                }else{
                    contentLayout.setVisibility(View.VISIBLE);
                    billingLockPanel.setVisibility(View.GONE);
                }
            }
        }
    }

}
