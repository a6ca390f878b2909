/*
 * Shows a story's saved page images in a ViewPager with a book-flip transformer and lets the user
 * delete, share or export the pages picked in the adapter's tagList. onCreate turns the file names
 * from the launching intent into full paths in savedImageslist, and that list, indexed in step
 * with tagList, drives every later action. Deleting removes the files, rebuilds the adapter, then
 * either deletes the story's database record or rewrites its comma-joined image list through
 * TransferUtil.setInput. Sharing goes through FileProvider content URIs, and the PDF path decodes
 * the picked files, asks for a name and writes one page per image with iText. The SaveImage task
 * and saveImageQ write a bitmap as a PNG under Pictures/<app_name>, through MediaStore on Android
 * Q and later or as a plain file before.
 */
package com.dormemex.cartooncomic.stripmaker.addAnimationViewpager;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.FileProvider;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.dormemex.cartooncomic.stripmaker.R;
import com.dormemex.cartooncomic.stripmaker.SystemUIHelper;
import com.dormemex.cartooncomic.stripmaker.activity.Splash_Activity;
import com.dormemex.cartooncomic.stripmaker.activity.StoryNewActivity;
import com.dormemex.cartooncomic.stripmaker.activity.newuiforallactivity.activity.HomePageNewUI;
import com.dormemex.cartooncomic.stripmaker.utils.Sharedpreference;
import com.dormemex.cartooncomic.stripmaker.utils.TransferUtil;
import com.dormemex.cartooncomic.stripmaker.utils.Utils;
import com.itextpdf.text.BaseColor;
import com.itextpdf.text.Document;
import com.itextpdf.text.Image;
import com.itextpdf.text.Rectangle;
import com.itextpdf.text.pdf.PdfWriter;
import com.wajahatkarim3.easyflipviewpager.BookFlipPageTransformer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;

public class SelectionwithAnimation_Activity extends AppCompatActivity implements ViewPagerAdapter.viewpagerClick {
    /**
     * The two back controls and fab1 use the LinearLayouts; the ConstraintLayouts and LinearLayout
     * below switch which header and bottom bar are visible.
     */
    LinearLayout iv_backselection, backView, fab1;
    public TextView tv_selectimg;
    TextView tv_selectimg_new;
    TextView textViewStory, tvsname;
    /**
     * Not read or written anywhere in this class.
     */
    public int viewpagerCurrentPos;
    private ImageView ivShare, ivDelete, addFab, iv_share_new, iv_delete_new;
    private ImageView iv_insta, iv_insta_new, iv_help;
    private ViewPagerAdapter viewPagerAdapter;
    private ViewPager viewPager;
    ConstraintLayout main_container, cl_bottom, constraintLayout2;
    LinearLayout cl_bottom_new;
    private Typeface custom_font1;
    private Dialog dialog;
    private String mCurrentPathPdf;
    /**
     * Set to true by the add buttons. The back handlers read it only while StoryNewActivity.isEdit
     * is set.
     */
    private boolean isChanges;
    Sharedpreference sharedpreference;
    /**
     * File names passed in the "data" extra. Each one is resolved to a full path in
     * savedImageslist.
     */
    private String[] imagestringdata;
    private String imageName;
    private String finalS;
    private String gifFilePath;
    SharedPreferences sharedPreferences;
    RelativeLayout headerLayout;
    LinearLayout info_layout;
    /**
     * Full paths of the shown pages, in pager order. Index i matches index i of the adapter's
     * tagList until the adapter is rebuilt.
     */
    private ArrayList<String> savedImageslist = new ArrayList<>();
    /**
     * Read from the "FirstTymTutorial" preference. While it is true, the help dialog opens on
     * start.
     */
    boolean firstTym = true;
    /**
     * During a delete pass this holds minus the number of items removed so far, so count + i maps
     * an original index to the shrunken list.
     */
    int count = 0;
    /**
     * Stays -1 when the intent has no "folderItemPos" extra, and then the pager keeps its first
     * page.
     */
    private int folderItemPos = -1;

    /**
     * Builds the page list from the intent, wires views, the pager and the listeners in that
     * order, then shows the black new-style layout. findView must run before clickAble, because
     * the listeners are attached to the views it looks up.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_ALLOW_LOCK_WHILE_SCREEN_ON);
        setContentView(R.layout.selectionpager_activity);
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        sharedpreference = new Sharedpreference(SelectionwithAnimation_Activity.this);
        firstTym = sharedPreferences.getBoolean("FirstTymTutorial", true);
        // getExtras() is dereferenced directly, so the launching intent is expected to carry
        // extras. A missing "data" array leaves the list empty.
        imagestringdata = getIntent().getExtras().getStringArray("data");
        folderItemPos = getIntent().getIntExtra("folderItemPos", -1);
        try {
            if (imagestringdata != null && imagestringdata.length > 0) {
                for (int i = 0; i < imagestringdata.length; i++) {
                    // Each entry becomes <external storage>/Pictures/<app_name>/<name>. This is
                    // the same form DeleteFromFile compares against and the delete handler splits
                    // on.
                    gifFilePath = Environment.getExternalStorageDirectory() + File.separator
                            + Environment.DIRECTORY_PICTURES + File.separator
                            + getResources().getString(R.string.app_name) + File.separator + imagestringdata[i];
                    savedImageslist.add(gifFilePath);
                }
            }
        } catch (Exception e) {
            e.getMessage();
        }
        findView();
        setViewpager();
        clickAble();

        if (firstTym) {
            showgifImage();
        }
        // The old header bar and bottom bar are hidden, and only the new-style bottom bar is
        // shown.
        headerLayout.setVisibility(View.VISIBLE);
        constraintLayout2.setVisibility(View.INVISIBLE);
        cl_bottom.setVisibility(View.INVISIBLE);
        cl_bottom_new.setVisibility(View.VISIBLE);
        main_container.setBackgroundColor(getColor(R.color.black));
        // The upper bound keeps setCurrentItem within the list when the requested page is past the
        // end, for example position 5 with 3 pages.
        if (folderItemPos != -1 && folderItemPos < savedImageslist.size()) {
            viewPager.setCurrentItem(folderItemPos);
        }
    }

    /**
     * Attaches every listener. The old and new layouts each have their own delete, share and send
     * buttons, and both call the same logic, so a change to one handler has to be made to its twin
     * as well.
     */
    private void clickAble() {
        iv_backselection.setOnClickListener(view -> {
            // Both branches end at the same exit dialog, because onBackPressed is overridden below
            // to show it.
            if (StoryNewActivity.isEdit) {
                if (isChanges)
                    exitByBackKey();
                else {
                    onBackPressed();
                }
            } else
                exitByBackKey();

        });
        backView.setOnClickListener(v -> {
            if (StoryNewActivity.isEdit) {
                if (isChanges)
                    exitByBackKey();
                else {
                    onBackPressed();
                }

            } else
                exitByBackKey();
        });
        // Removes the picked pages, then schedules the database sync. Example: tagList [true,
        // false, true] over paths [a, b, c]. At i=0 index 0 (a) is removed and count becomes -1.
        // At i=2 index 2-1=1 (c) is removed, leaving [b].
        ivDelete.setOnClickListener(v -> {
            count = 0;
            if (viewPagerAdapter.tagList != null && !viewPagerAdapter.tagList.isEmpty()) {
                for (int i = 0; i < viewPagerAdapter.tagList.size(); i++) {
                    try {
                        if (viewPagerAdapter.tagList.get(i)) {
                            // count holds the negative number of items already removed in this pass
                            imageName = savedImageslist.get(count + i);
                            savedImageslist.remove(count + i);
                            DeleteFromFile(imageName);
                            count--;
                        }
                    } catch (Exception e) {
                        e.getMessage();
                    }
                }
                // A fresh adapter is built so its selection state is reset and it matches the
                // shortened list. hideButton then hides the actions that need a selection.
                viewPagerAdapter = new ViewPagerAdapter(SelectionwithAnimation_Activity.this, savedImageslist);
                viewPager.setAdapter(viewPagerAdapter);
                viewPager.setClipToPadding(true);
                viewPager.setPageTransformer(true, new BookFlipPageTransformer());
                hideButton();
            }

            // Runs 100 ms later on the main thread's Handler. It runs even when nothing was
            // picked, and in that case the stored image list is simply written again.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        // When no pages are left, the story's database record is deleted on a
                        // worker thread and the screen closes.
                        if (savedImageslist == null || savedImageslist.isEmpty()) {
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    Log.e("tag", "Deleted Story Name is:" + TransferUtil.storyname);
                                    if (Splash_Activity.storyDatabase != null) {
                                        Splash_Activity.storyDatabase.daoAccess().deleteStoryByStoryName(TransferUtil.storyname);
                                    }
                                    finish();
                                }
                            }).start();
                        } else {
                            // Rebuilds the story's image list from the remaining paths by
                            // appending each bare file name to the shared TransferUtil.setInput
                            // list.
                            for (int i = 0; i < savedImageslist.size(); i++) {
                                // Each stored path lies in Pictures/<app_name>/, and the story
                                // keeps only the part after it. Example: "x/<app_name>/p1.png"
                                // gives "p1.png".
                                String[] path = savedImageslist.get(i).split(getResources().getString(R.string.app_name) + "/");
                                imageName = path[1];
                                TransferUtil.setInput.add(imageName);
                                imageName = null;

                                // On the last index of the adapter's list, the collected names are
                                // joined with commas, for example "p1.png,p3.png". That string is
                                // written to the story record on a worker thread, and then the
                                // shared lists are cleared and the cached story list is refreshed.
                                if (i == viewPagerAdapter.getSavedImageslist().size() - 1) {
                                    finalS = TextUtils.join(",", TransferUtil.setInput);
                                    Log.e("chkpointEdit", "" + finalS);
                                    Log.e("chkpointEdit1", i + "==" + TransferUtil._feedfargmentBmp.size());
                                    new Thread(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (Splash_Activity.storyDatabase != null) {
                                                Splash_Activity.storyDatabase.daoAccess().updateSTORYImagesByStoryName(TransferUtil.storyname, finalS);
                                                StoryNewActivity.allstory = Splash_Activity.storyDatabase.daoAccess().getAll();
                                                TransferUtil.setInput.clear();
                                                TransferUtil._feedfargmentBmp.clear();
                                                TransferUtil.currentCount++;
                                                count = 0;
                                            }
                                        }
                                    }).start();


                                }

                            }
                        }
                    } catch (Exception e) {
                        Log.e("SelectionAnimation", "Could not update story names", e);
                        TransferUtil.setInput.clear();
                    }
                }
            }, 100);
            // Both selection prompts are hidden after a delete, whichever layout started it.
            tv_selectimg.setVisibility(View.INVISIBLE);
            tv_selectimg_new.setVisibility(View.GONE);
        });
        // Same delete-and-sync logic as the ivDelete listener, for the new-style bottom bar.
        iv_delete_new.setOnClickListener(v -> {
            count = 0;
            if (viewPagerAdapter.tagList != null && !viewPagerAdapter.tagList.isEmpty()) {
                for (int i = 0; i < viewPagerAdapter.tagList.size(); i++) {
                    try {
                        if (viewPagerAdapter.tagList.get(i)) {
                            // count holds the negative number of items already removed in this pass
                            imageName = savedImageslist.get(count + i);
                            savedImageslist.remove(count + i);
                            DeleteFromFile(imageName);
                            count--;
                        }
                    } catch (Exception e) {
                        e.getMessage();
                    }
                }
                viewPagerAdapter = new ViewPagerAdapter(SelectionwithAnimation_Activity.this, savedImageslist);
                viewPager.setAdapter(viewPagerAdapter);
                viewPager.setClipToPadding(true);
                viewPager.setPageTransformer(true, new BookFlipPageTransformer());
                hideButton();
            }

            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (savedImageslist == null || savedImageslist.isEmpty()) {
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    Log.e("tag", "Deleted Story Name is:" + TransferUtil.storyname);
                                    if (Splash_Activity.storyDatabase != null) {
                                        Splash_Activity.storyDatabase.daoAccess().deleteStoryByStoryName(TransferUtil.storyname);
                                    }
                                    finish();
                                }
                            }).start();
                        } else {
                            // Each path is split on "<app_name>/" exactly as in the first delete
                            // handler, so setInput gets bare file names.
                            for (int i = 0; i < savedImageslist.size(); i++) {
                                String[] path = savedImageslist.get(i).split(getResources().getString(R.string.app_name) + "/");
                                imageName = path[1];
                                TransferUtil.setInput.add(imageName);
                                imageName = null;

                                if (i == viewPagerAdapter.getSavedImageslist().size() - 1) {
                                    finalS = TextUtils.join(",", TransferUtil.setInput);
                                    Log.e("chkpointEdit", "" + finalS);
                                    Log.e("chkpointEdit1", i + "==" + TransferUtil._feedfargmentBmp.size());
                                    new Thread(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (Splash_Activity.storyDatabase != null) {
                                                Splash_Activity.storyDatabase.daoAccess().updateSTORYImagesByStoryName(TransferUtil.storyname, finalS);
                                                StoryNewActivity.allstory = Splash_Activity.storyDatabase.daoAccess().getAll();
                                                TransferUtil.setInput.clear();
                                                TransferUtil._feedfargmentBmp.clear();
                                                TransferUtil.currentCount++;
                                                count = 0;
                                            }
                                        }
                                    }).start();


                                }

                            }
                        }
                    } catch (Exception e) {
                        Log.e("SelectionAnimation", "Could not update story names", e);
                        TransferUtil.setInput.clear();
                    }
                }
            }, 100);
            tv_selectimg.setVisibility(View.INVISIBLE);
            tv_selectimg_new.setVisibility(View.GONE);
        });

        // Marks the story as being edited, then opens the home screen with the current page count
        // as "size" and closes this screen.
        addFab.setOnClickListener(view -> {
            Log.e("testCase", "" + savedImageslist.size());
            isChanges = true;
            StoryNewActivity.isEdit = true;
            startActivity(new Intent(getApplicationContext(), HomePageNewUI.class).putExtra("size", savedImageslist.size()));
            finish();
        });
        // Same as the addFab listener, for the new-style layout.
        fab1.setOnClickListener(view -> {
            Log.e("testCase", "" + savedImageslist.size());
            isChanges = true;
            StoryNewActivity.isEdit = true;
            startActivity(new Intent(getApplicationContext(), HomePageNewUI.class).putExtra("size", savedImageslist.size()));
            finish();
        });
        ivShare.setOnClickListener(v -> share());
        iv_share_new.setOnClickListener(v -> share());

        // Sends the picked pages as content URIs, with the chooser limited to the one package set
        // on the intent. Nothing is sent when tagList is empty.
        iv_insta.setOnClickListener(v -> {
            Intent shareIntent = new Intent(Intent.ACTION_SEND_MULTIPLE);
            shareIntent.setType("image/jpg");

            ArrayList uris = new ArrayList();

            if (viewPagerAdapter.tagList != null && viewPagerAdapter.tagList.size() > 0) {
                for (int i = 0; i < viewPagerAdapter.tagList.size(); i++) {
                    if (viewPagerAdapter.tagList.get(i)) {
                        // Index i of tagList is used directly on savedImageslist, so both lists
                        // must still be in step.
                        uris.add(FileProvider.getUriForFile(this, getApplicationContext().getString(R.string.file_provider_authority), new File(savedImageslist.get(i))));
                    }
                }

                shareIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
                shareIntent.setPackage("com.instagram.android");
                startActivity(Intent.createChooser(shareIntent, "Share images through"));
            }
        });
        // Same as the iv_insta listener, for the new-style layout.
        iv_insta_new.setOnClickListener(v -> {
            Intent shareIntent = new Intent(Intent.ACTION_SEND_MULTIPLE);
            shareIntent.setType("image/jpg");

            ArrayList uris = new ArrayList();
            if (viewPagerAdapter.tagList != null && viewPagerAdapter.tagList.size() > 0) {
                for (int i = 0; i < viewPagerAdapter.tagList.size(); i++) {
                    if (viewPagerAdapter.tagList.get(i)) {
                        uris.add(FileProvider.getUriForFile(this, getApplicationContext().getString(R.string.file_provider_authority), new File(savedImageslist.get(i))));
                    }
                }

                shareIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
                shareIntent.setPackage("com.instagram.android");
                startActivity(Intent.createChooser(shareIntent, "Share images through"));
            }
        });
        // The help icon and the info area both reopen the tutorial dialog on request.
        iv_help.setOnClickListener(v -> showgifImage());
        info_layout.setOnClickListener(view -> {
            showgifImage();
        });
    }

    /**
     * Deletes entries in Pictures/<app_name> whose full path matches imageName, ignoring
     * case. imageName must therefore be a full path in the same form; if nothing matches, nothing
     * is deleted.
     */
    private void DeleteFromFile(String imageName) {
        String storeDirectory = Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_PICTURES + File.separator + getResources().getString(R.string.app_name);
        File file = new File(storeDirectory);
        // The directory's length() must be greater than zero before its entries are listed and
        // compared.
        if (file.length() > 0) {
            File[] dirFiles = file.listFiles();
            if (dirFiles != null) {
                for (File dirFile : dirFiles) {
                    if (dirFile.getPath().equalsIgnoreCase(imageName)) {
                        dirFile.delete();
                    }

                }
            }
        }
    }

    /**
     * Deletes the file at filePath if it exists and logs the delete result. Any exception is
     * logged and not rethrown.
     */
    private void DeleteFromFiles(String filePath) {
        try {
            File file = new File(filePath);
            if (file.exists()) {
                Log.d("DeleteFile", "File deleted: " + file.delete());
                return;
            }
            Log.d("DeleteFile", "File does not exist: " + filePath);
        } catch (Exception e) {
            Log.e("DeleteFile", "Error deleting file: " + e.getMessage());
        }
    }

    /**
     * Shows the tutorial GIF, loaded with Glide, in a borderless dialog that closes when its root
     * layout is tapped. The dialog's WebView is hidden. commit() stores the "FirstTymTutorial"
     * flag as false synchronously, so the dialog no longer opens on its own at start.
     */
    public void showgifImage() {

        // custom dialog
        final Dialog alert_ = new Dialog(this);
        alert_.requestWindowFeature(Window.FEATURE_NO_TITLE);
        alert_.setContentView(R.layout.dialog_help);
        ImageView gifImageView = alert_.findViewById(R.id.splace_image_view);
        WebView gifWebView = alert_.findViewById(R.id.help2_webView);
        gifWebView.setVisibility(View.GONE);
        gifImageView.setVisibility(View.VISIBLE);
        Glide.with(this).load(R.drawable.gif).into(gifImageView);
        alert_.findViewById(R.id.main_ralative).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alert_.dismiss();
            }
        });
        alert_.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        WindowManager.LayoutParams wmlp = new WindowManager.LayoutParams();
        Window window = alert_.getWindow();
        wmlp.copyFrom(window.getAttributes());
        window.setAttributes(wmlp);
        alert_.show();
        sharedPreferences.edit().putBoolean("FirstTymTutorial", false).commit();
        firstTym = false;
    }


    /**
     * Asks for confirmation through the shared exit dialog and finishes the activity if the user
     * confirms.
     */
    protected void exitByBackKey() {
        Utils.showExitDialog(SelectionwithAnimation_Activity.this, this::finish);
    }

    /**
     * Replaces the default back behaviour, so system back and the in-screen back controls all go
     * through the same confirmation.
     */
    @Override
    public void onBackPressed() {
        Utils.showExitDialog(SelectionwithAnimation_Activity.this, this::finish);
    }


    /**
     * Builds the first adapter from savedImageslist. The delete handlers repeat these same calls
     * whenever the list changes.
     */
    private void setViewpager() {
        viewPager = findViewById(R.id.pager);
        viewPagerAdapter = new ViewPagerAdapter(this, savedImageslist);
        viewPager.setAdapter(viewPagerAdapter);
        viewPager.setClipToPadding(true);
        viewPager.setPageTransformer(true, new BookFlipPageTransformer());
    }

    /**
     * Looks up all views, loads the comic font for the share dialog, and shows the story name in
     * both headers. It ends with hideButton because no page is picked yet.
     */
    private void findView() {
        iv_help = findViewById(R.id.iv_help);
        tv_selectimg = findViewById(R.id.tv_selectimg);
        ivShare = findViewById(R.id.iv_share);
        iv_insta = findViewById(R.id.iv_insta);
        addFab = findViewById(R.id.fab_add);
        ivDelete = findViewById(R.id.iv_delete);
        iv_backselection = findViewById(R.id.iv_backselection);
        constraintLayout2 = findViewById(R.id.constraintLayout2);
        main_container = findViewById(R.id.main_container);
        cl_bottom = findViewById(R.id.cl_bottom);
        cl_bottom_new = findViewById(R.id.cl_bottom_new);
        headerLayout = findViewById(R.id.headerLayout);
        backView = findViewById(R.id.backView);
        info_layout = findViewById(R.id.info_layout);
        fab1 = findViewById(R.id.fab1);
        tvsname = findViewById(R.id.tvsname);
        tv_selectimg_new = findViewById(R.id.tv_selectimg_new);
        iv_share_new = findViewById(R.id.iv_share_new);
        iv_insta_new = findViewById(R.id.iv_insta_new);
        iv_delete_new = findViewById(R.id.iv_delete_new);
        // Typeface.createFromAsset throws if this asset is missing, so the file name here must
        // match the asset exactly.
        custom_font1 = Typeface.createFromAsset(this.getAssets(), "fonts/SF Slapstick Comic Bold Oblique.ttf");
        textViewStory = findViewById(R.id.tv_story);
        textViewStory.setText(TransferUtil.storyname + " ");
        tvsname.setText(TransferUtil.storyname + " ");
        hideButton();
    }

    /**
     * The old-layout delete button shows only when count is exactly 1. Every other action button,
     * including the new-layout delete, becomes visible for any count.
     */
    public void showButton(int count) {
        if (count == 1) {
            ivDelete.setVisibility(View.VISIBLE);
        } else {
            ivDelete.setVisibility(View.INVISIBLE);
        }
        ivShare.setVisibility(View.VISIBLE);
        iv_insta.setVisibility(View.VISIBLE);
        iv_insta_new.setVisibility(View.VISIBLE);
        iv_share_new.setVisibility(View.VISIBLE);
        iv_delete_new.setVisibility(View.VISIBLE);

    }

    /**
     * Hides all share, send and delete buttons in both layouts. It is used at start-up and after
     * each delete, when no page is picked.
     */
    public void hideButton() {
        ivShare.setVisibility(View.INVISIBLE);
        iv_insta.setVisibility(View.INVISIBLE);
        iv_insta_new.setVisibility(View.INVISIBLE);
        ivDelete.setVisibility(View.INVISIBLE);
        iv_share_new.setVisibility(View.INVISIBLE);
        iv_delete_new.setVisibility(View.INVISIBLE);
    }

    /**
     * Asks the media scanner to index one file path, with no MIME type and no callback.
     */
    private void updateMedia(String filepath) {
        String[] FilePathStrings = new String[1];
        FilePathStrings[0] = filepath;
        MediaScannerConnection.scanFile(getApplicationContext(), FilePathStrings, null, null);
    }

    /**
     * Opens a two-button dialog that shares the picked pages either as images or as one PDF. The
     * dialog is kept in a field so the button listeners can dismiss it.
     */
    private void share() {
        dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.congratulationdialog);
        dialog.show();

        Button dialogButtonS = dialog.findViewById(R.id.dialogButtonS);
        Button dialogButtonD = dialog.findViewById(R.id.dialogButtonD);

        TextView textBelow = dialog.findViewById(R.id.textBelow);
        TextView textTop = dialog.findViewById(R.id.textTop);
        dialogButtonS.setText("Share As Image");
        dialogButtonD.setText("Share As PDF");
        textBelow.setTypeface(custom_font1);
        textTop.setTypeface(custom_font1);
        dialogButtonS.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                dialog.dismiss();
                Intent shareIntent = new Intent(Intent.ACTION_SEND_MULTIPLE);
                shareIntent.setType("image/jpg");
                ArrayList uris = new ArrayList();

                // Each picked index becomes a FileProvider URI under the app's authority, so the
                // receiving app can read the file through the content URI it is given.
                if (viewPagerAdapter.tagList != null && viewPagerAdapter.tagList.size() > 0) {
                    for (int i = 0; i < viewPagerAdapter.tagList.size(); i++) {
                        if (viewPagerAdapter.tagList.get(i)) {
                            uris.add(FileProvider.getUriForFile(SelectionwithAnimation_Activity.this, getApplicationContext().getString(R.string.file_provider_authority), new File(savedImageslist.get(i))));
                        }
                    }

                    shareIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
                    startActivity(Intent.createChooser(shareIntent, "Share images through"));
                }
            }
        });

        dialogButtonD.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {

                // The shared bitmap list is cleared first, so pages from an earlier export are not
                // added to this PDF.
                TransferUtil.allpdfBitmap.clear();
                dialog.dismiss();

                if (viewPagerAdapter.tagList != null && viewPagerAdapter.tagList.size() > 0) {
                    for (int i = 0; i < viewPagerAdapter.tagList.size(); i++) {
                        if (viewPagerAdapter.tagList.get(i)) {
                            // Each picked file is decoded into a full-size Bitmap in memory.
                            TransferUtil.allpdfBitmap.add(BitmapFactory.decodeFile(savedImageslist.get(i)));
                        }
                    }
                    saveMultiPicsInPdf(TransferUtil.allpdfBitmap);

                }
            }
        });

    }

    /**
     * Prepares an iText document sized to the first bitmap's width and the screen height, then
     * asks for a file name. It expects at least one decoded bitmap. Example: a 1080 by 1600 image
     * on a 2400 px screen gives a 1080 by 2400 page with a top margin of 1200 - 800 = 400.
     */
    private void saveMultiPicsInPdf(ArrayList<Bitmap> bitmaps) {
        Rectangle pageSize = new Rectangle(0.0f, 0.0f, (float) bitmaps.get(0).getWidth(), (float) getResources().getDisplayMetrics().heightPixels);
        pageSize.setBackgroundColor(BaseColor.BLACK);
        Document document = new Document(pageSize);

        // top margin centres the first image vertically on the page
        document.setMargins(0.0f, 0.0f, (float) ((getResources().getDisplayMetrics().heightPixels / 2) - (bitmaps.get(0).getHeight() / 2)), 0.0f);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(false);
        builder.setTitle("PDF Name:");
        final EditText input = new EditText(this);
        input.setImeOptions(EditorInfo.IME_FLAG_NO_ENTER_ACTION);
        input.setSingleLine(false);
        input.setVerticalScrollBarEnabled(true);
        builder.setView(input);
        // The positive button gets a null listener here and a real one after show(). Because the
        // listener is attached to the button itself, the dialog stays open when the name is
        // rejected.
        builder.setPositiveButton("OK", null);
        builder.setNegativeButton("Cancel", null);

        final AlertDialog alertDialog = builder.create();

        alertDialog.show();
        Button positiveButton = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
        positiveButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // The name is trimmed before both checks. A name that is only spaces counts as
                // blank, and " a " is checked as "a".
                if (input.getText().toString().trim().equals("")) {
                    input.setError("File name can't be blank!");
                } else if (isFileExists(input.getText().toString().trim())) {
                    input.setError("File name already exists!");
                } else {
                    alertDialog.dismiss();
                    // After the dialog closes, the PDF is written 500 ms later on the main thread.
                    final Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            saveAsPdf(document, input.getText().toString().trim(), bitmaps);
                        }
                    }, 500);
                }

            }
        });
    }

    /**
     * Returns whether <external storage>/Documents/<app_name>/<s>.pdf exists. This is the same
     * path setFilePath builds, so a true result means saving would overwrite that file.
     */
    private boolean isFileExists(String s) {
        String fileName = "";
        fileName = Environment.getExternalStorageDirectory()
                + File.separator + Environment.DIRECTORY_DOCUMENTS
                + File.separator + getResources().getString(R.string.app_name) + "/" + s + ".pdf";
        File fileNew = new File(fileName);
        if (fileNew.exists()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Writes one image per page, then offers the PDF through a share chooser. The caller must hand
     * in an unopened document whose first-page margins are already set. Because getImageByte
     * recycles each bitmap it encodes, the bitmaps cannot be used after this call.
     */
    private void saveAsPdf(Document document, String fileName, ArrayList<Bitmap> bitmaps) {

        FileOutputStream out = null;
        try {
            out = new FileOutputStream(setFilePath(fileName));
            PdfWriter.getInstance(document, out);
            document.open();

            mCurrentPathPdf = setFilePath(fileName);

            for (int i = 0; i < bitmaps.size(); i++) {

                //document margin
                if (i + 1 < bitmaps.size()) {
                    document.setMargins(0.0f, 0.0f, (float) ((getResources().getDisplayMetrics().heightPixels / 2) - (bitmaps.get(i + 1).getHeight() / 2)), 0.0f);
                }

                document.add(Image.getInstance(getImageByte(bitmaps.get(i))));
                document.newPage();
            }
            document.close();
        } catch (Exception e) {
            // On failure a toast is shown and nothing is offered for sharing.
            Toast.makeText(this, e.toString(), Toast.LENGTH_SHORT).show();
            try {
                document.close();
            } catch (Exception ignored) {
            }
            try {
                if (out != null) {
                    out.close();
                }
            } catch (Exception ignored) {
            }
            return;
        }

        // Reached only after a complete write. The file is shared only if it exists on disk.
        File file = new File(mCurrentPathPdf);

        Uri contentUri = FileProvider.getUriForFile(this, getApplicationContext().getString(R.string.file_provider_authority), file);

        Intent emailIntent = new Intent(Intent.ACTION_SEND);
        if (file.exists()) {
            emailIntent.setType("application/pdf");
            emailIntent.putExtra(Intent.EXTRA_STREAM, contentUri);
            emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Sharing File...");
            emailIntent.putExtra(Intent.EXTRA_TEXT, "Sharing File...");
            startActivity(Intent.createChooser(emailIntent, "Share File"));
        }
    }

    /**
     * Returns <external storage>/Documents/<app_name>/<fileName>.pdf and creates the Documents
     * folder and the app's subfolder if they are missing. mkdir creates only one level, which is
     * why the parent is made first.
     */
    private String setFilePath(String fileName) {
        File myDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS);

        if (!myDir.exists()) {
            myDir.mkdir();
        }

        String pdfDirPath = Environment.getExternalStorageDirectory()
                + File.separator + Environment.DIRECTORY_DOCUMENTS
                + File.separator + getResources().getString(R.string.app_name) + "/";


        File pdfDir = new File(pdfDirPath);
        if (!pdfDir.exists()) {
            pdfDir.mkdir();
        }

        return pdfDirPath + fileName + ".pdf";
    }

    /**
     * Encodes the bitmap as PNG bytes for iText. The quality 100 has no effect on PNG. The bitmap
     * is recycled afterwards, so the caller must not draw it again.
     */
    private byte[] getImageByte(Bitmap bitmap) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
        byte[] byteArray = byteArrayOutputStream.toByteArray();
        bitmap.recycle();
        return byteArray;
    }

    /**
     * Saves one page bitmap as storyname + count + ".png" on a background thread while a progress
     * dialog is shown. In edit mode, the task for the last page also writes the collected names to
     * the story record.
     */
    public class SaveImage extends AsyncTask<Void, Void, Void> {
        String fileName = null;
        private FileOutputStream out;
        private ProgressDialog dialog;
        private Bitmap bmp;
        private int count;

        /**
         * The constructor must run on the UI thread, because it opens the progress dialog. The
         * bitmap is copied as mutable ARGB_8888, so the task does not depend on the caller's
         * instance.
         */
        public SaveImage(Bitmap bitmap, int count) {
            dialog = ProgressDialog.show(SelectionwithAnimation_Activity.this, getString(R.string.saving_title), getString(R.string.saving_to_sd));
            this.bmp = bitmap.copy(Bitmap.Config.ARGB_8888, true);
            this.count = count;
        }

        /**
         * Stores the copy's size in the shared TransferUtil fields before converting it with
         * ReturnBitmapOriginal and saving it. The file name is added to setInput only if the save
         * does not throw.
         */
        @Override
        protected Void doInBackground(Void... arg0) {

            try {


                TransferUtil.original_width = bmp.getWidth();
                TransferUtil.original_height = bmp.getHeight();

                Bitmap bm = TransferUtil.ReturnBitmapOriginal(bmp);
                saveImageQ(SelectionwithAnimation_Activity.this, bm, getResources().getString(R.string.app_name), count);
                TransferUtil.setInput.add(TransferUtil.storyname + count + ".png");
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        /**
         * The comparison is with the adapter's last index, so only the task whose count equals
         * that index triggers the comma-joined database update. Inside the thread, count refers to
         * this task's own field.
         */
        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);

            dialog.dismiss();

            if (StoryNewActivity.isEdit) {
                if (count == viewPagerAdapter.getSavedImageslist().size() - 1) {
                    finalS = TextUtils.join(",", TransferUtil.setInput);
                    Log.e("chkpointEdit", "" + finalS);
                    Log.e("chkpointEdit1", count + "==" + TransferUtil._feedfargmentBmp.size());
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            if (Splash_Activity.storyDatabase != null) {
                                Splash_Activity.storyDatabase.daoAccess().updateSTORYImagesByStoryName(TransferUtil.storyname, finalS);
                                TransferUtil.setInput.clear();
                                TransferUtil._feedfargmentBmp.clear();
                                TransferUtil.currentCount++;
                                count = 0;
                            }
                        }
                    }).start();
                }
            }
        }
    }

    /**
     * Writes the bitmap as a PNG named storyname + count + ".png" in Pictures/<folderName> and
     * returns its URI. On Q and later this is a MediaStore content URI. On older versions it is a
     * file URI, after a media scan is requested.
     */
    private Uri saveImageQ(final Context context, Bitmap bitmap, String folderName, int count) throws IOException {
        Uri imageCollection = null;
        ContentResolver resolver = null;
        ContentValues contentValues = null;
        if (bitmap != null && bitmap.getWidth() > 0 && bitmap.getHeight() > 0) {
            // The saved image is scaled to twice its size, with filtering. Example: 540 by 960
            // becomes 1080 by 1920.
            bitmap = Bitmap.createScaledBitmap(bitmap, bitmap.getWidth() * 2, bitmap.getHeight() * 2, true);
        }
        OutputStream fos = null;

        String displayName = null;
        try {
            displayName = TransferUtil.storyname + count + ".png";
        } catch (Exception ex) {
        }
        final String mimeType = "image/png";

        File imagePath = null;
        Uri Imageuri = null;
        // From Q on, the file is created through MediaStore with RELATIVE_PATH, and IOException is
        // thrown if the insert returns no record.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            resolver = context.getContentResolver();
            contentValues = new ContentValues();
            contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, displayName);
            contentValues.put(MediaStore.Images.Media.MIME_TYPE, mimeType);
            contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + File.separator + folderName);
            final Uri insertUri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
            if (insertUri == null) {
                throw new IOException("Failed to create new MediaStore record.");
            }
            Imageuri = insertUri;
            fos = resolver.openOutputStream(Imageuri);
        } else {
            // Before Q, the file is written directly. displayName is then replaced with the full
            // path so the broadcast below can point at the same file.
            File sddir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString() + File.separator + folderName);
            if (!sddir.exists()) {
                sddir.mkdir();
            }

            imagePath = new File(sddir, displayName);
            displayName = String.valueOf(imagePath);
            fos = new FileOutputStream(imagePath);
        }

        try {
            // compress returning false becomes an IOException. The finally block closes the stream
            // whether the write succeeds or fails.
            if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos)) {
                throw new IOException("Failed to save bitmap.");
            }

            fos.flush();
        } finally {
            if (fos != null) {
                fos.close();
            }
        }
        // imagePath is set only on the pre-Q branch, so only there is the file scanned and a scan
        // broadcast sent.
        if (imagePath != null) {
            MediaScannerConnection.scanFile(context, new String[]{imagePath.toString()}, null, null);
            Imageuri = Uri.fromFile(imagePath);
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                    FileProvider.getUriForFile(SelectionwithAnimation_Activity.this,
                            getString(R.string.file_provider_authority),
                            new File(displayName))));
        }

        return Imageuri;
    }

    /**
     * Required by the adapter's click interface. A page click does nothing in this screen.
     */
    @Override
    public void viewPagerItemClick() {
    }

    /**
     * Passes focus changes to SystemUIHelper along with this window, so the helper can apply its
     * system-bar handling again whenever focus returns.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        SystemUIHelper.onWindowFocusChanged(getWindow(),hasFocus);

    }
}
