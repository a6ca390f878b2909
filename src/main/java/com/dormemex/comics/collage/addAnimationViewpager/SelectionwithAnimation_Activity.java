/*
 * Shows the current story's images in a ViewPager. Its EraseView adapter keeps a `selected` flag
 * per page at the same index as `imagePaths`, and the user can delete, share or export the
 * selected images. onCreate builds the paths from the "data" extra, binds views, builds the pager
 * and wires the buttons. Deleting removes paths and files, rebuilds the adapter, then posts a
 * StoryNameUpdater, which saves the remaining names through StorySaver or deletes the story
 * through StoryDeleter. PDF export runs showShareDialog, showPdfNameDialog, PdfNameValidator,
 * PdfExporter and then exportPdf, with the bitmaps held in StoryState.selectedBitmaps.
 */
package com.dormemex.comics.collage.addAnimationViewpager;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.dormemex.cartooncomic.stripmaker.R;
import com.dormemex.comics.collage.activity.HomePageActivity;
import com.dormemex.comics.collage.activity.StoryActivity;
import com.itextpdf.text.BaseColor;
import com.itextpdf.text.Document;
import com.itextpdf.text.Image;
import com.itextpdf.text.Rectangle;
import com.itextpdf.text.pdf.PdfWriter;

import state.StoryState;
import transformer.AnimationPageTransformer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

public class SelectionwithAnimation_Activity extends AppCompatActivity implements EraseView.SelectionListener {


    /**
     * Bare file names from the launching intent's "data" extra; each becomes one entry of
     * imagePaths.
     */
    private String[] fileNames;
    /**
     * Full image paths in page order; index i matches adapter.selected index i, and
     * StoryNameUpdater reads this list after deletions.
     */
    ArrayList<String> imagePaths = new ArrayList<>();
    private ViewPager pager;
    /**
     * Pager adapter whose `selected` list drives delete and share; a new instance replaces it
     * after each deletion.
     */
    EraseView adapter;
    private String savedPath;
    private TextView storyTitle;
    private ImageView  shareButton, instaButton, helpButton, addButton,deleteButton;
    public int selectedCount;
    public TextView selectHint;
    private Dialog dialog;
    private Typeface typeface;
    /**
     * Set by the home button; once true, the back control asks before leaving.
     */
    private boolean isNavigatingHome;
    LinearLayout backLayout;

    /**
     * Must run after bindViews, since every listener is set on a view it looks up.
     */
    private void setClickListeners() {
        backLayout.setOnClickListener(v -> onBackClicked(v));
        deleteButton.setOnClickListener(v -> onDeleteClicked(v));
        addButton.setOnClickListener(v -> onHomeClicked(v));
        shareButton.setOnClickListener(v -> onShareClicked(v));
        instaButton.setOnClickListener(v -> onInstaClicked(v));
        helpButton.setOnClickListener(v -> onHelpClicked(v));
    }
    /**
     * Looks up the toolbar views and shows the story name from StoryState; the share, Instagram
     * and delete buttons start hidden.
     */
    private void bindViews() {
        helpButton = findViewById(R.id.iv_help);
        selectHint = findViewById(R.id.tv_selectimg);
        shareButton = findViewById(R.id.iv_share);
        instaButton = findViewById(R.id.iv_insta);
        addButton = findViewById(R.id.fab_add);
        deleteButton = findViewById(R.id.iv_delete);
        backLayout = findViewById(R.id.iv_backselection);
        typeface = Typeface.createFromAsset(getAssets(), "fonts/SF Slapstick Comic Bold Oblique.ttf");
        storyTitle = findViewById(R.id.tv_story);
        storyTitle.setText(StoryState.storyName + " ");
        hideActionButtons();
    }
    /**
     * Encodes the bitmap as PNG bytes for iText, then recycles it, so the caller must not draw or
     * reuse that bitmap afterwards.
     */
    private byte[] toPngBytes(Bitmap bitmap) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        byte[] bytes = stream.toByteArray();
        bitmap.recycle();
        return bytes;
    }
    /**
     * Uses the same folder layout as getPdfPath but creates no folders; the two paths must stay in
     * step for the duplicate check to catch earlier exports.
     */
    final boolean pdfExists(String fileName) {
        String dest = String.valueOf(Environment.getExternalStorageDirectory()) + File.separator + Environment.DIRECTORY_DOCUMENTS + File.separator + getResources().getString(R.string.app_name) + "/" + fileName + ".pdf";
        File file = new File(dest);
        if (file.exists()) {
            return true;
        }
        return false;
    }
    /**
     * Goes straight back while editing a story the user hasn't left for the home screen; otherwise
     * asks for confirmation first.
     */
    private void onBackClicked(View v) {
        if (StoryActivity.isEditing && !isNavigatingHome) {
            onBackPressed();
        } else {
            showExitDialog();
        }
    }
    /**
     * Comma-joined file names, written by StoryNameUpdater and read by StorySaver on another
     * thread.
     */
    String joinedNames;
    String currentFile;
    /**
     * Negative count of paths removed so far in the current delete pass; StorySaver sets it back
     * to zero.
     */
    int removedOffset = 0;
    /**
     * Removes every selected image from the list and from disk, walking the selection by original
     * index. Example: paths [a, b, c] with a and c selected. At i = 0, index 0 (a) is removed and
     * the offset becomes -1. At i = 2, index 1 is removed, which is now c. A failure on one item
     * is swallowed and the loop goes on.
     */
    private void onDeleteClicked(View v) {
        removedOffset = 0;
        if (adapter.selected != null && adapter.selected.size() > 0) {
            for (int i = 0; i < adapter.selected.size(); i++) {
               try {
                   if (adapter.selected.get(i)) {
                       // Earlier removals shift the remaining paths, hence the offset
                       currentFile =imagePaths.get(i + removedOffset) ;
                       imagePaths.remove(i + removedOffset);
                       deleteImageFile(currentFile);
                       removedOffset --;
                   }
               }
               catch (Exception e){
                   e.getMessage();
               }

            }
            // A fresh adapter makes the pager show the shortened list.
            adapter = new EraseView(this, imagePaths);
            pager.setAdapter(adapter);
            pager.setClipToPadding(true);
            pager.setPageTransformer(true, new AnimationPageTransformer());
            hideActionButtons();
        }
        // Posted even when nothing was selected: 100 ms later StoryNameUpdater saves the remaining
        // names, or deletes the story if no image is left.
        new Handler().postDelayed(new StoryNameUpdater(this), 100);
        selectHint.setVisibility(View.INVISIBLE);
    }

    /**
     * Marks the story as being edited and passes the current image count to the home screen as the
     * "size" extra before closing this screen.
     */
    private void onHomeClicked(View v) {
        StoryActivity.isEditing = true;
        Log.e("testCase", imagePaths.size()+"");
        isNavigatingHome = true;
        startActivity(new Intent(getApplicationContext(), HomePageActivity.class).putExtra("size",imagePaths.size()));
        finish();
    }
    private void onShareClicked(View v) {
        showShareDialog();
    }

    /**
     * Shares the selected images with the Instagram package only, as content URIs from the app's
     * FileProvider; nothing happens when the selection list is empty.
     */
    private void onInstaClicked(View v) {
        Intent shareIntent = new Intent(Intent.ACTION_SEND_MULTIPLE);
        shareIntent.setType("image/jpg");
        ArrayList<Uri> imageUris = new ArrayList<Uri>();
        if (adapter.selected != null && adapter.selected.size() > 0) {
            for (int i = 0; i < adapter.selected.size(); i++) {
                if (adapter.selected.get(i)) {
                    imageUris.add(FileProvider.getUriForFile(this,getApplicationContext().getString(R.string.file_provider_authority),new File(imagePaths.get(i))));
                }
            }
            shareIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, imageUris);
            shareIntent.setPackage("com.instagram.android");
            startActivity(Intent.createChooser(shareIntent, "Share images through"));
        }
    }

    private void onHelpClicked(View v) {
        showHelpDialog();
    }

    /**
     * Writes one page per bitmap, then offers the file through a share chooser. Before each page
     * break the top margin is set so the next image sits vertically centred: a 1920 px screen and
     * an 800 px next image give 960 - 400 = 560. On any error a toast shows the exception, the
     * document and stream are closed and nothing is shared.
     */
    final void exportPdf(Document document, String pdfName, ArrayList<Bitmap> arrayList) {
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(getPdfPath(pdfName));
            // The writer must be attached before open so the document's content goes to the file.
            PdfWriter.getInstance(document, out);
            document.open();
            // Kept in the field so the share step after the try block can rebuild the File.
            pdfPath = getPdfPath(pdfName);
            for (int i = 0; i < arrayList.size(); i++) {
                int next = i + 1;
                // Margins take effect from the next page, so they come from the next bitmap; the
                // last image needs none, and the first page's margin was set in showPdfNameDialog.
                if (next < arrayList.size()) {
                    document.setMargins(0f, 0f,
                            getResources().getDisplayMetrics().heightPixels / 2 - (arrayList.get(next))
                                    .getHeight() / 2, 0f);
                }
                document.add(Image.getInstance(toPngBytes(arrayList.get(i))));
                document.newPage();
            }
            document.close();
        } catch (Exception e) {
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
        File pdf = new File(pdfPath);
        // The file is shared as a content URI through the app's FileProvider, whose authority
        // comes from resources.
        Uri pdfUri = FileProvider.getUriForFile(this,getApplicationContext().getString(R.string.file_provider_authority),pdf);

        Intent intentShareFile = new Intent(Intent.ACTION_SEND);
        if (pdf.exists()) {
            intentShareFile.setType("application/pdf");
            intentShareFile.putExtra(Intent.EXTRA_STREAM, pdfUri);
            intentShareFile.putExtra(Intent.EXTRA_SUBJECT, "Sharing File...");
            intentShareFile.putExtra(Intent.EXTRA_TEXT, "Sharing File...");
            startActivity(Intent.createChooser(intentShareFile, "Share File"));
        }
    }
    /**
     * Path of the last PDF written by exportPdf.
     */
    private String pdfPath;
    /**
     * Builds the iText document and asks for a file name; the export happens only once
     * PdfNameValidator accepts it. The page is as wide as the first bitmap and as tall as the
     * screen, so the list must hold at least one bitmap. The first top margin centres the first
     * image: screen 1920 and image 600 give 960 - 300 = 660.
     */
    private void showPdfNameDialog(final ArrayList<Bitmap> arrayList) {
        Rectangle rectangle = new Rectangle(0f, 0f, arrayList.get(0).getWidth(), getResources().getDisplayMetrics().heightPixels);
        rectangle.setBackgroundColor(BaseColor.BLACK);
        Document document = new Document(rectangle);
        document.setMargins(0f, 0f,
                getResources().getDisplayMetrics().heightPixels / 2 - (arrayList.get(0)).getHeight() / 2, 0f);

        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
        builder.setCancelable(false);
        builder.setTitle("PDF Name:");
        EditText input = new EditText(this);
        input.setImeOptions(1073741824);
        input.setSingleLine(false);
        input.setVerticalScrollBarEnabled(true);
        builder.setView(input);
        builder.setPositiveButton("OK", null);
        builder.setNegativeButton("Cancel", null);
        // Show the dialog.
        final androidx.appcompat.app.AlertDialog dialog = builder.create();
        // Buttons exist only once the dialog is shown, and replacing the OK listener afterwards
        // stops its automatic dismiss, so the validator decides when the dialog closes.
        dialog.show();
        // Set the Input validation on positive button.
        dialog.getButton(-1).setOnClickListener(new PdfNameValidator(this,dialog,input, document, arrayList));

    }

    /**
     * Returns <external storage>/Documents/<app name>/<name>.pdf, creating the two folders when
     * missing; the Documents folder comes first because mkdir does not create parents.
     */
    private String getPdfPath(String pdfName) {
        File file = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS);
        if (!file.exists()) {
            file.mkdir();
        }
        String dest = String.valueOf(Environment.getExternalStorageDirectory()) + File.separator + Environment.DIRECTORY_DOCUMENTS + File.separator + getResources().getString(R.string.app_name) + "/";
        File file2 = new File(dest);
        if (!file2.exists()) {
            file2.mkdir();
        }
        return dest + pdfName + ".pdf";
    }

    /**
     * Builds the first adapter over imagePaths; onDeleteClicked repeats these steps for its
     * rebuilt adapter.
     */
    private void setupPager() {
        pager = findViewById(R.id.pager);
        adapter = new EraseView(this, imagePaths);
        pager.setAdapter(adapter);
        pager.setClipToPadding(true);
        pager.setPageTransformer(true, new AnimationPageTransformer());
    }
    /**
     * Reuses the congratulation layout as a two-choice share dialog. Sharing as images sends the
     * selected files' content URIs in one multiple-item intent. Sharing as PDF clears
     * StoryState.selectedBitmaps so earlier picks don't carry over, decodes each selected file
     * into it, and passes that list to showPdfNameDialog.
     */
    private void showShareDialog() {
        dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.congratulationdialog);
        dialog.show();
        Button dialogButtonS = dialog.findViewById(R.id.dialogButtonS);
        Button dialogButtonD = dialog.findViewById(R.id.dialogButtonD);
        TextView belowText = dialog.findViewById(R.id.textBelow);
        TextView topText = dialog.findViewById(R.id.textTop);
        dialogButtonS.setText("Share As Image");
        dialogButtonD.setText("Share As PDF");

        belowText.setTypeface(typeface);
        topText.setTypeface(typeface);
        dialogButtonS.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Intent shareIntent = new Intent(Intent.ACTION_SEND_MULTIPLE);


                shareIntent.setType("image/jpg");

                ArrayList<Uri> imageUris = new ArrayList<Uri>();


                // Both buttons pair selected index i with imagePaths index i, so the two lists
                // must keep the same order.
                if (adapter.selected != null && adapter.selected.size() > 0) {
                    for (int i = 0; i < adapter.selected.size(); i++) {
                        if (adapter.selected.get(i)) {
                            imageUris.add(FileProvider.getUriForFile(SelectionwithAnimation_Activity.this,getApplicationContext().getString(R.string.file_provider_authority),new File(imagePaths.get(i))));
                        }
                    }

                    shareIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, imageUris);
                    startActivity(Intent.createChooser(shareIntent, "Share images through"));
                }

            }
        });

        dialogButtonD.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StoryState.selectedBitmaps.clear();
                dialog.dismiss();
                if (adapter.selected != null && adapter.selected.size() > 0) {
                    for (int i = 0; i < adapter.selected.size(); i++) {
                        if (adapter.selected.get(i)) {
                            StoryState.selectedBitmaps.add(BitmapFactory.decodeFile(imagePaths.get(i)));
                        }
                    }
                    showPdfNameDialog(StoryState.selectedBitmaps);
                }
            }

        });}

    /**
     * Deletes the file whose path equals the given one, ignoring case, within the Pictures/Comic
     * Strip Maker folder; paths outside that folder are left alone.
     */
    private void deleteImageFile(String filename){
       String root= (Environment.getExternalStorageDirectory() + File.separator + "Pictures/Comic Strip Maker");
            File myDir = new File(root);
        if(myDir.length() > 0)
        {
            File[] files = myDir.listFiles();
            // listFiles returns null when the folder can't be listed, hence the check.
            if (files != null) {
                for (File file : files)
                    if (file.getPath().equalsIgnoreCase(filename))
                        file.delete();
            }
        }
    }

    /**
     * Required by EraseView.SelectionListener; selection changes trigger nothing here.
     */
    @Override
    public void onSelectionChanged() {
    }

    /**
     * Whether the first-run help is still due; loaded from preferences in onCreate.
     */
    boolean showTutorial= true;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(1024, 1024);
        getWindow().addFlags(1);
        setContentView(R.layout.selectionpager_activity);
        // Preferences must be loaded before showHelpDialog, which records that the tutorial was
        // seen.
        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        showTutorial = prefs.getBoolean("FirstTymTutorial", true);
        // The launching intent must carry extras; a missing "data" array leaves the pager empty.
        fileNames = getIntent().getExtras().getStringArray("data");
        if (fileNames != null) {
            try {
                if (fileNames.length > 0) {
                    for (int i = 0; i < fileNames.length; i++) {
                        // Each name is resolved under <external storage>/Pictures/<app name>/; a
                        // failure stops adding further names.
                        savedPath = String.valueOf(Environment.getExternalStorageDirectory()) + File.separator + Environment.DIRECTORY_PICTURES + File.separator + getResources().getString(R.string.app_name) + File.separator + fileNames[i];
                        imagePaths.add(savedPath);
                    }
                }
            }
            catch (Exception e)
            {
                e.getMessage();
            }

        }
        // Views are bound before the pager and listeners that use them.
        bindViews();
        setupPager();
        setClickListeners();
        if (showTutorial) {
            showHelpDialog();
        }
    }

    SharedPreferences prefs;
    /**
     * Asks before leaving; Yes runs the normal back behaviour.
     */
    protected void showExitDialog() {
        new AlertDialog.Builder(this).setMessage("Do you want to exit ?").setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                onBackPressed();
            }
        }).setNegativeButton("No", null).show();
    }
    public void hideActionButtons() {
        shareButton.setVisibility(View.INVISIBLE);
        instaButton.setVisibility(View.INVISIBLE);
        deleteButton.setVisibility(View.INVISIBLE);
    }
    /**
     * Share and Instagram show for any selection, while delete shows only for exactly one: a count
     * of 2 shows both share buttons but hides delete.
     */
    public void showActionButtons(int selectedCount) {
        if (selectedCount == 1) {
            deleteButton.setVisibility(View.VISIBLE);
        } else {
            deleteButton.setVisibility(View.INVISIBLE);
        }
        shareButton.setVisibility(View.VISIBLE);
        instaButton.setVisibility(View.VISIBLE);
    }

    /**
     * Shows the animated help image in a borderless dialog that closes on a tap on its root
     * layout. It stores that the tutorial was seen, so onCreate won't show it again.
     */
    public void showHelpDialog() {
        final Dialog helpDialog = new Dialog(this);
        helpDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        helpDialog.setContentView(R.layout.dialog_help);
        ImageView imageView = (ImageView) helpDialog.findViewById(R.id.splace_image_view);
        WebView webView = (WebView) helpDialog.findViewById(R.id.help2_webView);
        webView.setVisibility(View.GONE);
        imageView.setVisibility(View.VISIBLE);
        Glide.with(this).load(R.drawable.gif).into(imageView);

        (helpDialog.findViewById(R.id.main_ralative)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                helpDialog.dismiss();
            }
        });

        helpDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));

        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = helpDialog.getWindow();
        lp.copyFrom(window.getAttributes());
        window.setAttributes(lp);

        helpDialog.show();
        // commit writes the flag synchronously and returns once it is stored.
        prefs.edit().putBoolean("FirstTymTutorial", false).commit();
        showTutorial = false;
    }
}
