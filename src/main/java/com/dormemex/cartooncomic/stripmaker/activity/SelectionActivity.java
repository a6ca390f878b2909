/*
 * Shows a story's saved page images in a one-column list, lets the user pick pages, and shares,
 * exports or deletes them. onCreate builds the paths from the "data" name array and keeps them in
 * imagePaths, which the ImageSelectionAdapter reads; its selectedItems flags share the same
 * indices. Sharing as images sends FileProvider URIs. Sharing as PDF decodes the picked files and
 * asks for a name through a dialog whose OK handler checks pdfExists and, after a short delay,
 * calls exportPdfAndShare. Deleting removes the picked paths and re-saves the remaining pages
 * under new numbers through SaveImageTask; in edit mode the last save writes the new name list to
 * the story database, and the story is deleted when no pages remain.
 */
package com.dormemex.cartooncomic.stripmaker.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.dormemex.cartooncomic.stripmaker.R;
import com.itextpdf.text.BaseColor;
import com.itextpdf.text.Document;
import com.itextpdf.text.Image;
import com.itextpdf.text.Rectangle;
import com.itextpdf.text.pdf.PdfWriter;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;

import com.dormemex.cartooncomic.stripmaker.adapter.ImageSelectionAdapter;
import com.dormemex.cartooncomic.stripmaker.utils.Sharedpreference;
import com.dormemex.cartooncomic.stripmaker.utils.TransferUtil;

public class SelectionActivity extends AppCompatActivity {

    private Typeface customTypeface;
    private TextView storyTitleView;
    private ImageView shareButton;
    private ImageView instagramButton;
    private ImageView deleteButton;
    private ImageView addButton;
    private Dialog congratsDialog;
    private String pdfPath;
    private String[] storyNames;

    /**
     * Full paths of the story's page images in list order; the adapter's selectedItems flags and
     * every index used for sharing and deleting refer to positions in this list.
     */
    private ArrayList<String> imagePaths = new ArrayList<>();

    Sharedpreference prefs;
    private boolean newUi;
    private boolean addClicked;
    private String checkpointIds;
    private boolean showTips=true;
    private String lastImagePath;
    private RecyclerView recyclerView;
    public ImageSelectionAdapter adapter;

    /**
     * Running offset used by deleteMeee to turn an original index into an index of the shrinking
     * list; it is reset at the start of each delete.
     */
    int removedCount=0;

    /**
     * Encodes the bitmap as lossless PNG for the PDF writer and then recycles it, so a bitmap
     * passed here can't be drawn or encoded again.
     */
    private byte[] toPngBytes(Bitmap image) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.PNG, 100, stream);

        byte[] pngByteArray = stream.toByteArray();
        image.recycle();
        return pngByteArray;
    }

    /**
     * Checks for Documents/<app name>/<s>.pdf under external storage, the same path buildPdfPath
     * builds, but creates no folder; the name is used as given, so the caller trims it first.
     */
    final boolean pdfExists(String s){
        boolean isExists = false;
        final  File path = new File(Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_DOCUMENTS + File.separator + getResources().getString(R.string.app_name) + "/" + s +".pdf");
        if (path.exists()) {
            isExists = true;
        }
        return isExists;
    }

    /**
     * Writes one PDF page per bitmap into the given document, saves it at the named path, then
     * offers the file through a share chooser. Each page's top margin is set before the previous
     * page ends so that the next image sits vertically centered on a screen-high page: with a
     * 1920-pixel screen and a next image 1000 pixels high, the margin is 960 - 500 = 460. The
     * first page's margin comes from showPdfNameDialog.
     */
    final void exportPdfAndShare(Document documentS, String nameS, ArrayList<Bitmap> imagesS) {
        FileOutputStream pdfOut = null;
        try {
            pdfOut = new FileOutputStream(buildPdfPath(nameS));
            PdfWriter.getInstance(documentS, pdfOut);
            documentS.open();
            pdfPath = buildPdfPath(nameS);
            for (int i = 0; i < imagesS.size(); i++) {
                // A new margin takes effect on the next page, so this looks one image ahead; the
                // last image needs no new margin.
                if (i + 1 < imagesS.size()) {
                    documentS.setMargins(0, 0, getResources().getDisplayMetrics().heightPixels / 2 - imagesS.get(i + 1).getHeight() / 2, 0);
                }
                // Because toPngBytes recycles each bitmap, the list holds only recycled bitmaps
                // once the loop ends.
                documentS.add(Image.getInstance(toPngBytes(imagesS.get(i))));
                documentS.newPage();
            }
            documentS.close();
        }catch (Exception e){
            Log.e("exportPdf", "" + e);
            try {
                if (documentS.isOpen()) {
                    documentS.close();
                }
            } catch (Exception ignored) {
            }
            try {
                if (pdfOut != null) {
                    pdfOut.close();
                }
            } catch (IOException ignored) {
            }
            new File(buildPdfPath(nameS)).delete();
            return;
        }
        // pdfPath was set only after the writer opened, so it names the file just written.
        File file = new File(pdfPath);

        // The file is handed out through the app's FileProvider authority, read from resources, so
        // the receiving app gets a content URI rather than a raw path; the chooser opens only if
        // the file exists.
        Uri pdf_uri = FileProvider.getUriForFile(this,
                getApplicationContext().getString(R.string.file_provider_authority),
                file);
        Intent shareIntent = new Intent("android.intent.action.SEND");
        if (file.exists()) {
            shareIntent.setType("application/pdf");
            shareIntent.putExtra(Intent.EXTRA_STREAM, pdf_uri);
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Sharing File...");
            shareIntent.putExtra(Intent.EXTRA_TEXT, "Sharing File...");
            startActivity(Intent.createChooser(shareIntent, "Share File"));
        }
    }

    /**
     * Saves the bitmap as <story name><r_size>.png in a folder under the public Pictures directory
     * and returns its URI. On Android Q and later it goes through MediaStore and returns the
     * content URI of the new entry. On older versions it writes the file directly, asks the media
     * scanner to index it, and returns a file URI. It throws IOException when the entry can't be
     * created or the bitmap can't be compressed, and the stream is closed in every case.
     */
    private Uri saveImage(Context context, Bitmap bitmap, String folder, int r_size) throws IOException {
        Uri pdf_uri = null;
        OutputStream fos = null;
        File file = null;
        String filename = null;

        try {
            filename = TransferUtil.storyname + r_size + ".png";
        }catch (Exception e){

        }

        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // If we are on Android Q or later, use MediaStore to save the image.
                ContentResolver resolver = context.getContentResolver();
                // An earlier entry with the same name would make the system rename the new one.
                resolver.delete(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        MediaStore.MediaColumns.DISPLAY_NAME + "=? AND " + MediaStore.MediaColumns.RELATIVE_PATH + "=?",
                        new String[]{filename, Environment.DIRECTORY_PICTURES + File.separator + folder + File.separator});
                ContentValues contentValues = new ContentValues();
                contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, filename);
                contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/png");
                contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + File.separator + folder);

                // insert returns null when the provider refuses the row, and that is turned into
                // an IOException here.
                pdf_uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                if (pdf_uri == null) {
                    throw new IOException("Failed to create new MediaStore record.");
                }

                fos = resolver.openOutputStream(pdf_uri);
            } else {
                // Below Android Q, write the file directly into the public Pictures folder.
                String imagesDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString() + File.separator + folder;
                File dir = new File(imagesDir);
                // mkdir makes only the final folder, so this depends on the Pictures directory
                // already existing.
                if (!dir.exists()) {
                    dir.mkdir();
                }
                file = new File(dir, filename);
                // filename now holds the full path, which the scan broadcast below turns back into
                // a File.
                filename = file.toString();
                fos = new FileOutputStream(file);
            }

            // compress reports failure by returning false rather than by throwing, so its result
            // is checked.
            if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos)) {
                throw new IOException("Failed to save bitmap.");
            }
            fos.flush();
        } finally {
            if (fos != null) {
                fos.close();
            }
        }

        // file is set only on the pre-Q branch, so the scan requests and the file URI apply only
        // there; on Q and later the MediaStore URI from insert is returned.
        if (file != null) {
            this.sendBroadcast(new Intent(
                    Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                    FileProvider.getUriForFile(this,
                            getString(R.string.file_provider_authority),
                            new File(filename))));
            MediaScannerConnection.scanFile(context, new String[]{file.toString()}, null, null);
            pdf_uri = Uri.fromFile(file);
        }
        return pdf_uri;
    }

    /**
     * Builds the PDF document, sized to the first image's width and the screen's height, with a
     * black page background and a top margin that centers the first image. It then asks for a file
     * name. The list must hold at least one bitmap.
     */
    private void showPdfNameDialog(ArrayList<Bitmap> images) {
        final Document documentS = new Document(new Rectangle(0, 0, images.get(0).getWidth(), getResources().getDisplayMetrics().heightPixels));
        documentS.getPageSize().setBackgroundColor(BaseColor.BLACK);
        documentS.setMargins(0, 0, getResources().getDisplayMetrics().heightPixels / 2 - images.get(0).getHeight() / 2, 0);

        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
        builder.setCancelable(false);
        builder.setTitle("PDF Name:");
        final EditText input = new EditText(this);
        input.setImeOptions(EditorInfo.IME_FLAG_NO_ENTER_ACTION);
        input.setSingleLine(false);
        input.setVerticalScrollBarEnabled(true);
        builder.setView(input);
        // OK gets no listener here because a builder button closes the dialog on any click; the
        // real handler is attached after show().
        builder.setPositiveButton("OK", null);
        builder.setNegativeButton("Cancel", null);
        final androidx.appcompat.app.AlertDialog dialog = builder.create();
        dialog.show();

        // getButton returns the button only once the dialog is shown, so this must come after
        // show(). PdfNameClickListener then dismisses the dialog only for a new, non-blank name.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new PdfNameClickListener(this, dialog, input, documentS, images));
    }

    /**
     * Returns Documents/<app name>/<str>.pdf under external storage, creating the public Documents
     * folder and the app folder if they are missing; every call repeats these checks.
     */
    private String buildPdfPath(String str) {
        File file = Environment.getExternalStoragePublicDirectory("Documents");
        if (!file.exists()) {
            file.mkdir();
        }
        String path = Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_DOCUMENTS + File.separator + getResources().getString(R.string.app_name) + "/";
        File docsFolder = new File(path);
        if (!docsFolder.exists()) {
            docsFolder.mkdir();
        }
        path += str + ".pdf";
        return path;
    }

    /**
     * Opens the share dialog with two choices for the pages picked in the adapter: send them as
     * image files, or combine them into a PDF.
     */
    private void showCongratsDialog() {
        congratsDialog = new Dialog(this);
        congratsDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        congratsDialog.setContentView(R.layout.congratulationdialog);
        congratsDialog.show();
        Button shareAsImage = congratsDialog.findViewById(R.id.dialogButtonS);
        Button shareAsPdf = congratsDialog.findViewById(R.id.dialogButtonD);
        TextView textTop=congratsDialog.findViewById(R.id.textTop);
        TextView textBelow=congratsDialog.findViewById(R.id.textBelow);

        shareAsImage.setText("Share As Image");
        shareAsPdf.setText("Share As PDF");
        textBelow.setTypeface(customTypeface);
        textTop.setTypeface(customTypeface);
        shareAsImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                congratsDialog.dismiss();
                Intent shareIntent = new Intent(Intent.ACTION_SEND_MULTIPLE);
                shareIntent.setType("image/jpg");
                ArrayList<Uri> uris = new ArrayList<>();

                // selectedItems shares indices with imagePaths, so position i maps straight to its
                // file.
                for (int i = 0; i < adapter.selectedItems.size(); i++) {
                    if (adapter.selectedItems.get(i)) {
                        Uri photoUri;
                        photoUri=FileProvider.getUriForFile(
                                SelectionActivity.this,
                                getApplicationContext().getString(R.string.file_provider_authority),
                                new File(imagePaths.get(i)));
                        uris.add(photoUri);
                    }
                }
                shareIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
                startActivity(Intent.createChooser(shareIntent, "Share images through"));

            }
        });
        shareAsPdf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // allpdfBitmap is a shared static list, so it is emptied first to keep pages from
                // an earlier export out of this one.
                TransferUtil.allpdfBitmap.clear();
                congratsDialog.dismiss();
                for (int i = 0; i < adapter.selectedItems.size(); i++) {
                    if (adapter.selectedItems.get(i)) {
                        Bitmap pageBitmap = BitmapFactory.decodeFile(imagePaths.get(i));
                        // Files that can't be decoded are skipped, and if none decode, no name
                        // dialog opens.
                        if (pageBitmap != null) {
                            TransferUtil.allpdfBitmap.add(pageBitmap);
                        }
                    }
                }
                if (!TransferUtil.allpdfBitmap.isEmpty()) {
                    showPdfNameDialog(TransferUtil.allpdfBitmap);
                }
            }
        });
    }

    /**
     * Saves one page bitmap to Pictures as <story name><index>.png off the main thread while a
     * progress dialog is shown, then appends that name to TransferUtil.setInput. In edit mode the
     * task for the last index also stores the joined name list for the story.
     */
    public class SaveImageTask extends AsyncTask<Void, Void, Void> {

        private ProgressDialog progressDialog;
        private Bitmap bitmap;
        private int index;
        String statusMessage = null;

        public SaveImageTask(Bitmap bitmap, int index) {
            progressDialog = ProgressDialog.show(SelectionActivity.this, getString(R.string.saving_title),
                    getString(R.string.saving_to_sd), true);
            // The constructor runs on the calling thread, so the dialog appears and the bitmap is
            // copied as mutable ARGB_8888 before any background work starts.
            this.bitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
            this.index = index;
        }

        @Override
        protected Void doInBackground(Void... params) {
            try {
                // The source size goes into shared static fields before ReturnBitmapOriginal is
                // called with the copy.
                TransferUtil.original_width = bitmap.getWidth();
                TransferUtil.original_height = bitmap.getHeight();
                Bitmap newBitmap = TransferUtil.ReturnBitmapOriginal(bitmap);
                saveImage(SelectionActivity.this, newBitmap,getResources().getString(R.string.app_name),index);
                TransferUtil.setInput.add(TransferUtil.storyname+index+".png");

            } catch (Exception e) {
                // Any failure is kept as text so that onPostExecute, on the main thread, can
                // report it.
                statusMessage = e.toString();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            progressDialog.dismiss();
            if (statusMessage != null) {
                // Pages are shown to the user counting from 1, so index 0 is reported as page 1.
                Toast.makeText(SelectionActivity.this, "Could not save page " + (index + 1), Toast.LENGTH_LONG).show();
            }
            if(StoryNewActivity.isEdit){
                // Only the task for the last page writes the list. execute() runs tasks one at a
                // time in the order they were submitted, so by then setInput holds the name of
                // every page whose save succeeded, in order. For a three-page story this gives
                // "<story>0.png,<story>1.png,<story>2.png".
                if(index==(adapter.getImagePaths().size()-1)) {
                    checkpointIds = TextUtils.join(",", TransferUtil.setInput);
                    Log.e("chkpointEdit", "" + checkpointIds);
                    Log.e("chkpointEdit1", index + "==" + TransferUtil._feedfargmentBmp.size());
                    // The database update runs on its own thread, and the shared lists are cleared
                    // there after the update.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            Splash_Activity.storyDatabase.daoAccess().updateSTORYImagesByStoryName(TransferUtil.storyname, checkpointIds);
                            TransferUtil.setInput.clear();
                            TransferUtil._feedfargmentBmp.clear();
                            TransferUtil.currentCount++;
                            index=0;
                        }
                    }).start();
                }
            }
        }
    }

    /**
     * Asks for confirmation before closing the screen; No just dismisses the dialog.
     */
    protected void showExitDialog() {
        new AlertDialog.Builder(this)
                .setMessage("Do you want to exit ?")
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                }).setNegativeButton("No", null).show();

    }

    public void backClick(View view) {
        onBackPressed();
    }

    public void hideShareButtons(){
        shareButton.setVisibility(View.INVISIBLE);
        instagramButton.setVisibility(View.INVISIBLE);
        deleteButton.setVisibility(View.INVISIBLE);
    }

    /**
     * Removes every picked page path and rebuilds the list. After 100 ms it either re-saves all
     * remaining pages under fresh numbers or, when none remain, deletes the story record and
     * closes.
     */
    public void deleteMeee(View view) {
        removedCount=0;
        for(int i = 0; i < adapter.selectedItems.size(); i++) {
            if (adapter.selectedItems.get(i)) {
                // Each removal shifts later entries down by one, so removedCount subtracts the
                // number already removed: with [a, b, c] and a and c picked, index 0 removes a,
                // then index 2 - 1 = 1 removes c, leaving [b].
                imagePaths.remove(removedCount + i);
                removedCount=removedCount-1;
            }
        }
        StaggeredGridLayoutManager gridLayoutManager = new StaggeredGridLayoutManager(1,1);
        gridLayoutManager.setGapStrategy(StaggeredGridLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(gridLayoutManager); // set LayoutManager to RecyclerView
        // The adapter is recreated over the shortened list, and the share buttons are hidden along
        // with it.
        adapter = new ImageSelectionAdapter(this,imagePaths);
        recyclerView.setAdapter(adapter);
        hideShareButtons();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if(adapter.getImagePaths().size()>0) {
                    for (int i = 0; i < adapter.getImagePaths().size(); i++) {
                        // Each remaining page is read back from disk and saved again under its new
                        // position, so the files are renumbered from 0 without gaps.
                        Bitmap bitmapImage = BitmapFactory.decodeFile(adapter.getImagePaths().get(i));
                        Log.e("kestrel",""+bitmapImage);
                        new SaveImageTask(bitmapImage, i).execute();
                    }

                }else{
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            Log.e("tag","Deleted Story Name is:"+TransferUtil.storyname);
                            // With no pages left, the story row is removed by name on a background
                            // thread before the screen closes.
                            Splash_Activity.storyDatabase.daoAccess().deleteStoryByStoryName(TransferUtil.storyname);
                            finish();
                        }
                    }).start();
                }
            }
        }, 100);
    }

    public void showShareButtons(){
        shareButton.setVisibility(View.VISIBLE);
        instagramButton.setVisibility(View.VISIBLE);
        deleteButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void onBackPressed() {
        // Returning from edit mode without having pressed add closes the screen at once; otherwise
        // the exit is confirmed.
        if (StoryNewActivity.isEdit&&!addClicked) {
            finish();
        } else {
            showExitDialog();

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // requestWindowFeature has to be called before setContentView, which is why it comes first
        // here.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_selection);
        prefs = new Sharedpreference(this);
        // This stored flag chooses which home screen the add button opens.
        newUi = prefs.getAbTesting("OldVsNewUI");
        Bundle bundle = getIntent().getExtras();
        // data names the image files; each becomes a full path under the public Pictures/<app
        // name> folder, and lastImagePath ends up as the last one.
        storyNames = bundle.getStringArray("data"); //get list of image names
        for (int i = 0; i < storyNames.length; i++) {
            lastImagePath=Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_PICTURES + File.separator + getResources().getString(R.string.app_name)+ File.separator +storyNames[i];
            imagePaths.add(Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_PICTURES + File.separator + getResources().getString(R.string.app_name)+ File.separator +storyNames[i]);
        }
        shareButton = findViewById(R.id.iv_share);
        instagramButton = findViewById(R.id.iv_insta);
        addButton = findViewById(R.id.fab_add);
        deleteButton = findViewById(R.id.iv_delete);
        customTypeface = Typeface.createFromAsset(getAssets(), "fonts/SF Slapstick Comic Bold Oblique.ttf");
        storyTitleView = findViewById(R.id.tv_story);
        storyTitleView.setText(TransferUtil.storyname+" ");
        storyTitleView.setTypeface(customTypeface);
        hideShareButtons();
        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StoryNewActivity.isEdit = true;
                Log.e("testCase",""+imagePaths.size());
                addClicked=true;
                if(newUi) {
                    // The current page count goes along as the "size" extra, and this screen
                    // finishes right after starting the home screen.
                    startActivity(new Intent(getApplicationContext(), HomePageNewActivity.class).putExtra("size", imagePaths.size()));
                }else{
                    startActivity(new Intent(getApplicationContext(), HomePageActivity.class).putExtra("size", imagePaths.size()));
                }
                finish();

            }
        });

        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCongratsDialog();
            }
        });

        instagramButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent shareIntent = new Intent(Intent.ACTION_SEND_MULTIPLE);
                shareIntent.setType("image/jpg");
                ArrayList<Uri> uris = new ArrayList<>();

                for (int i = 0; i < adapter.selectedItems.size(); i++) {
                    if (adapter.selectedItems.get(i)) {
                        Uri photoUri;
                        photoUri = FileProvider.getUriForFile(
                                SelectionActivity.this,
                                getApplicationContext().getString(R.string.file_provider_authority),
                                new File(imagePaths.get(i)));
                        uris.add(photoUri);
                    }
                }
                shareIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
                // setPackage limits the share to the Instagram app, so only it can receive the
                // images.
                shareIntent.setPackage("com.instagram.android");
                startActivity(Intent.createChooser(shareIntent, "Share images through"));

            }
        });

        recyclerView = (RecyclerView) findViewById(R.id.recyclerview);

        // One span in the vertical orientation gives a single-column list of pages.
        StaggeredGridLayoutManager gridLayoutManager = new StaggeredGridLayoutManager(1,1);
        gridLayoutManager.setGapStrategy(StaggeredGridLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(gridLayoutManager); // set LayoutManager to RecyclerView

        // the adapter gets the activity and the image paths
        adapter = new ImageSelectionAdapter(SelectionActivity.this, imagePaths);
        recyclerView.setAdapter(adapter);

    }
}
