/*
 * Shows the pages of one story as a selectable list of image files and lets the user share the
 * selected pages as images, share them as one PDF, or delete them. onCreate turns the file names
 * in the "data" extra into absolute paths, and SelectionAdapter shows them with a selection flag
 * per item. The share, PDF and delete handlers index that flag list in step with imagePaths. The
 * PDF path runs showCongratsDialog, showPdfNameDialog, PdfNameConfirmListener, RetrySaveRunnable
 * and then savePdfAndShare. Deleting saves the remaining pages again through SaveBitmapTask, which
 * uses the shared StoryState and the story database reached through StoryActivity.
 */
package com.dormemex.comics.collage.activity;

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
import androidx.appcompat.app.c_2;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.dormemex.cartooncomic.stripmaker.R;
import com.itextpdf.text.BaseColor;
import com.itextpdf.text.Document;
import com.itextpdf.text.Image;
import com.itextpdf.text.Rectangle;
import com.itextpdf.text.pdf.PdfWriter;

import utils.StoryState;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;

import storyadapter.SelectionAdapter;

public class SelectionActivity extends AppCompatActivity {
    public SelectionAdapter adapter;
    /**
     * Offset that deleteMeee uses to map an original selection position to the current position in
     * imagePaths; it drops by one for each removal and is reset to 0 at the start of each delete.
     */
    int removedCount = 0;
    /**
     * Absolute page paths in display order; the adapter's selections list is indexed against this
     * list, so both must come from the same list in the same order.
     */
    private ArrayList<String> imagePaths = new ArrayList<>();
    private String[] imageNames;
    private RecyclerView recyclerView;
    private String currentImagePath;
    private TextView storyTextView;
    private ImageView shareButton,instaButton,addButton,deleteButton;
    private Dialog congratsDialog;
    private Typeface typeface;
    /**
     * Comma-separated page file names that are written to the story row once the last edited page
     * has been saved.
     */
    private String joinedNames;
    /**
     * Set by the add button just before it leaves for the home page; onBackPressed reads it to
     * choose between closing at once and asking first.
     */
    private boolean returningHome;

    /**
     * Encodes the bitmap as PNG bytes for iText's Image.getInstance and then recycles it, so the
     * caller must not use the bitmap afterwards; savePdfAndShare relies on this order by reading
     * the next bitmap's height before that bitmap is encoded.
     */
    private byte[] bitmapToBytes(Bitmap bitmap) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        byte[] bytes = stream.toByteArray();
        bitmap.recycle();
        return bytes;
    }

    private boolean storyFlag = true;
    /**
     * Writes the bitmap as a PNG named from the story name and the page number under
     * Pictures/albumName; for example, story "Trip" and finalCount 2 give "Trip2.png". It returns
     * a MediaStore content Uri on Android 10 and later and a file Uri on earlier versions; a write
     * failure closes the stream and is rethrown to the caller.
     */
    private Uri saveBitmapToGallery(Context context, Bitmap bitmap, String albumName, int finalCount) throws IOException {
        String displayName = null;
        try {
             displayName = StoryState.storyName + finalCount + ".png";
        } catch (Exception e) {

        }
        Uri uri;
        String savedImagePath = null;
        File finalFile = null;
        OutputStream outputStream = null;
        try {
            // From Android 10 the image is created through MediaStore with RELATIVE_PATH; earlier
            // versions write straight into the public Pictures folder.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                final ContentResolver resolver = context.getContentResolver();
                // An earlier entry with the same name would make the system rename the new one.
                resolver.delete(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        MediaStore.MediaColumns.DISPLAY_NAME + "=? AND " + MediaStore.MediaColumns.RELATIVE_PATH + "=?",
                        new String[]{displayName, Environment.DIRECTORY_PICTURES + File.separator + albumName + File.separator});
                // The delete above matches RELATIVE_PATH with a trailing separator because
                // MediaStore stores relative paths in that form, while the insert below gives it
                // without one.
                final ContentValues contentValues = new ContentValues();
                contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, displayName);
                contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/png");
                contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + File.separator + albumName);
                uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                // At this point outputStream is still null, so the catch below closes nothing and
                // the exception reaches SaveBitmapTask, which marks the page as failed.
                if (uri == null) {
                    throw new IOException("Failed to create new MediaStore record.");
                }
                outputStream = resolver.openOutputStream(uri);
            } else {
                final String imagesDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString() + File.separator + albumName;
                final File dir = new File(imagesDir);
                // mkdir makes only the album folder, so it relies on the public Pictures folder
                // existing; a folder that could not be made shows up as the FileNotFoundException
                // from FileOutputStream below.
                if (!dir.exists()) {
                    dir.mkdir();
                }
                finalFile = new File(dir, displayName);
                uri = null;
                savedImagePath = finalFile.toString();
                outputStream = new FileOutputStream(finalFile);
            }
            // compress reports an encoding failure by returning false rather than throwing, so the
            // false is turned into an IOException that goes through the same cleanup.
            if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream)) {
                throw new IOException("Failed to save bitmap.");
            }
            outputStream.flush();
        } catch (Throwable e) {
            if (outputStream != null) {
                outputStream.close();
            }
            throw e;
        }

        outputStream.close();

        // finalFile is set only on the branch for versions before Android 10, so only a direct
        // file write is announced to the media scanner and turned into a file Uri.
        if (finalFile != null) {
            Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, androidx.core.content.FileProvider.getUriForFile(SelectionActivity.this, getString(R.string.file_provider_authority), new File(savedImagePath)));
            SelectionActivity.this.sendBroadcast(mediaScanIntent);

            MediaScannerConnection.scanFile(context, new String[]{finalFile.toString()}, null, null);
            uri = Uri.fromFile(finalFile);
        }
        return uri;
    }

    /**
     * Saves one page in the background under a given page number while a progress dialog is shown.
     * It must be created and executed on the main thread because the constructor shows the dialog.
     * Tasks started with execute run one after another, so the task for the last page finishes
     * after the others.
     */
    public class SaveBitmapTask extends AsyncTask<Void, Void, Void> {
        private Bitmap bitmap;
        private int index;
        private ProgressDialog progressDialog;
        String tag=null;
        /**
         * Set in the background step and read in onPostExecute, which runs after it on the main
         * thread.
         */
        private boolean saveFailed;
        public SaveBitmapTask(Bitmap bitmap, int index) {
            progressDialog = ProgressDialog.show(SelectionActivity.this, getString(R.string.saving_title), getString(R.string.saving_to_sd), true);
             // The background work uses its own mutable ARGB_8888 copy rather than the bitmap the
             // caller passed in.
             this.bitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
            this.index = index;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            try {
                // The page size is stored in the shared StoryState before prepareBitmap is called
                // on the copy.
                StoryState.imageWidth = bitmap.getWidth();
                StoryState.imageHeight = bitmap.getHeight();
                Bitmap exportBitmap = StoryState.prepareBitmap(bitmap);
                 saveBitmapToGallery(SelectionActivity.this, exportBitmap, getResources().getString(R.string.app_name), index);
                // The name is recorded only after a successful save, so a failed page is left out
                // of the list written to the database.
                StoryState.savedNames.add(StoryState.storyName + index + ".png");
            } catch (Exception e) {
                Log.e("SaveBitmapTask", "Failed to save page " + index, e);
                saveFailed = true;
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            progressDialog.dismiss();
            if (saveFailed) {
                // index is zero-based, so the page at index 0 is reported to the user as page 1.
                Toast.makeText(SelectionActivity.this, "Could not save page " + (index + 1), Toast.LENGTH_LONG).show();
            }
            // The collected names are written only while editing and only by the task whose page
            // is last in the adapter's list; with three pages, the task for index 2 does the
            // update.
            if (StoryActivity.isEditing && index == adapter.getPaths().size()-1) {
                joinedNames = TextUtils.join(",", StoryState.savedNames);
                Log.e("chkpointEdit",""+joinedNames);
                Log.e("chkpointEdit1",index+"=="+StoryState.pendingPaths.size());

                  // The database update runs off the main thread, and the shared StoryState lists
                  // are cleared there only after the update; the page counter then moves on by
                  // one.
                  new Thread(new Runnable() {
                      public void run() {
                          StoryActivity.database.storyDao().updateImages( StoryState.storyName,joinedNames);
                          StoryState.savedNames.clear();
                          StoryState.pendingPaths.clear();
                          StoryState.pageCounter++;
                          index=0;
                      }
                  }).start();
                }
        }
    }
    /**
     * Checks the same Documents/<app name>/<name>.pdf location that getPdfFilePath builds, so
     * PdfNameConfirmListener can refuse a name whose file already exists and would be overwritten.
     */
    boolean pdfExists(String name) {
        String dir = Environment.getExternalStorageDirectory() + File.separator +
                Environment.DIRECTORY_DOCUMENTS
                + File.separator +
                getResources().getString(R.string.app_name)+"/"+name+".pdf";
        File file = new File(dir);
        if (file.exists()) {
            return true;
        }
        return false;
    }

    /**
     * Path of the PDF last written by savePdfAndShare; it is read after the writer closes, to
     * build the share Uri.
     */
    String pdfPath;
    /**
     * Writes each bitmap as one page of the given document, which showPdfNameDialog sized to the
     * first bitmap's width and the screen height, and then offers the file through a share
     * chooser. On any failure it logs, shows a toast and returns before sharing; the finally block
     * closes the output stream whether or not the write succeeded.
     */
    final void savePdfAndShare(Document document, String pdfName, ArrayList<Bitmap> bitmaps) {
        FileOutputStream pdfStream = null;
        try {
            pdfStream = new FileOutputStream(getPdfFilePath(pdfName));
            PdfWriter.getInstance(document, pdfStream);
            document.open();

            pdfPath = getPdfFilePath(pdfName);
            for (int index = 0; index < bitmaps.size(); index++) {
                if (index + 1 < bitmaps.size()) {
                    // iText applies new margins from the next page on, so the top margin for page
                    // index+1 is set before this page is added and newPage is called. The margin
                    // centres the next image vertically: on a 1920-pixel screen, a 1000-pixel
                    // image gets 960 - 500 = 460 at the top.
                    document.setMargins(0, 0, getResources().getDisplayMetrics().heightPixels / 2 - bitmaps.get(index + 1).getHeight() / 2, 0);

                }
                // bitmapToBytes recycles the current bitmap here, after the height of the next
                // bitmap was read above; once the loop completes, every bitmap in the list has
                // been recycled.
                Image image = Image.getInstance(bitmapToBytes(bitmaps.get(index)));
                document.add(image);
                document.newPage();
            }
            // Closing the document finishes the PDF, and the finally block closes the file stream
            // afterwards.
            document.close();
        } catch (Exception error) {
            Log.e("savePdfAndShare", "Failed to write PDF", error);
            Toast.makeText(SelectionActivity.this, "Could not create the PDF", Toast.LENGTH_LONG).show();
            return;
        } finally {
            if (pdfStream != null) {
                try {
                    pdfStream.close();
                } catch (IOException ignored) {
                }
            }
        }

        File file = new File(pdfPath);
        Uri uri = androidx.core.content.FileProvider.getUriForFile(SelectionActivity.this, getApplicationContext().getString(R.string.file_provider_authority), file);

        Intent shareIntent = new Intent(Intent.ACTION_SEND);

        // The chooser opens only if the file is on disk; the Uri comes from the app's FileProvider
        // so the receiving app can read the file.
        if (file.exists()) {
            shareIntent.setType("application/pdf");
            shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Sharing File...");
            shareIntent.putExtra(Intent.EXTRA_TEXT, "Sharing File...");

            startActivity(Intent.createChooser(shareIntent, "Share File"));
        }
    }


    /**
     * Builds <external storage>/Documents/<app name>/<storyName>.pdf. The two folders are created
     * one level at a time because mkdir makes only the last level of a path.
     */
    private String getPdfFilePath(String storyName) {
        File pdfDir = Environment.getExternalStoragePublicDirectory("Documents");
        if (!pdfDir.exists()) {
            pdfDir.mkdir();
        }
        File dir = new File(Environment.getExternalStorageDirectory() + File.separator +
                Environment.DIRECTORY_DOCUMENTS
                + File.separator +
                getResources().getString(R.string.app_name)+"/");
        if (!dir.exists()) {
            dir.mkdir();
        }
        String pdfFilePath = Environment.getExternalStorageDirectory() + File.separator +
                Environment.DIRECTORY_DOCUMENTS
                + File.separator +
                getResources().getString(R.string.app_name)+"/"+storyName+".pdf";
        return pdfFilePath;
    }

    /**
     * Prepares a black-background iText document with pages as wide as the first bitmap and as
     * tall as the screen, centres the first page through its top margin, and asks for a file name.
     * The list must not be empty because bitmaps.get(0) is read; the PDF click handler calls this
     * only with at least one bitmap.
     */
    private void showPdfNameDialog(ArrayList<Bitmap> bitmaps) {

        Rectangle pageSize = new Rectangle(0.0f, 0.0f, bitmaps.get(0).getWidth(),
                getResources().getDisplayMetrics().heightPixels);
        pageSize.setBackgroundColor(BaseColor.BLACK);
        Document document = new Document(pageSize);
        document.setMargins(0, 0, getResources().getDisplayMetrics().heightPixels / 2 - bitmaps.get(0).getHeight() / 2, 0);


        c_2.a_2 builder = new c_2.a_2(SelectionActivity.this);
        builder.d(false);
        builder.q("PDF Name:");

        // The field accepts several lines, but the name is trimmed before it is checked and used.
        final EditText name = new EditText(SelectionActivity.this);
        name.setImeOptions(EditorInfo.IME_FLAG_NO_ENTER_ACTION);
        name.setSingleLine(false);
        name.setVerticalScrollBarEnabled(true);
        builder.r(name);
        builder.n("OK", null);
        builder.j("Cancel", null);
        final c_2 alertPDF = builder.a();
        alertPDF.show();
        Button posButton = alertPDF.l(DialogInterface.BUTTON_POSITIVE);
        // PdfNameConfirmListener then handles OK: it closes the dialog only after the name passes
        // its blank and duplicate checks, and it passes this document and list on to
        // savePdfAndShare.
        posButton.setOnClickListener(new PdfNameConfirmListener(this, alertPDF, name, document, bitmaps));
    }


    /**
     * Shows a custom dialog that offers the selected pages either as image files or as one PDF.
     */
    private void showCongratsDialog() {
        congratsDialog = new Dialog(SelectionActivity.this);
        congratsDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        congratsDialog.setContentView(R.layout.congratulationdialog);
        congratsDialog.show();

        Button dialogButtonS=congratsDialog.findViewById(R.id.dialogButtonS);
        Button dialogButtonD=congratsDialog.findViewById(R.id.dialogButtonD);
        TextView exText=congratsDialog.findViewById(R.id.textBelow);
        TextView congText=congratsDialog.findViewById(R.id.textTop);
        dialogButtonS.setText("Share As Image");
        dialogButtonD.setText("Share As PDF");
        exText.setTypeface(typeface);
        congText.setTypeface(typeface);
        dialogButtonS.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                congratsDialog.dismiss();
                Intent shareIntent = new Intent(Intent.ACTION_SEND_MULTIPLE);
                shareIntent.setType("image/jpg");
                ArrayList<Uri> files = new ArrayList<>();
                // Position i in the adapter's selections matches position i in imagePaths, since
                // the adapter was built from that list.
                for (int i = 0; i < adapter.selections.size(); i++) {
                    if (adapter.selections.get(i)) {
                        File file = new File(imagePaths.get(i));
                        Uri uri = FileProvider.getUriForFile(SelectionActivity.this, getApplicationContext().getString(R.string.file_provider_authority), file);
                        files.add(uri);
                    }
                }
                shareIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, files);
                startActivity(Intent.createChooser(shareIntent, "Share images through"));
            }
        });
        dialogButtonD.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The shared list is emptied first so that pages from an earlier PDF are not added
                // again; files that fail to decode are skipped.
                StoryState.selectedBitmaps.clear();
                congratsDialog.dismiss();
                for (int i = 0; i < adapter.selections.size(); i++) {
                    if(adapter.selections.get(i)){
                        Bitmap page = BitmapFactory.decodeFile(imagePaths.get(i));
                        if (page != null) {
                            StoryState.selectedBitmaps.add(page);
                        }
                    }
                }
                // When no selected page could be decoded, no name dialog opens.
                if (!StoryState.selectedBitmaps.isEmpty()) {
                    showPdfNameDialog(StoryState.selectedBitmaps);
                }
            }
        });
    }

    /**
     * Finishes the activity only after the user confirms with "Yes".
     */
    protected void showExitConfirm() {
        new AlertDialog.Builder(SelectionActivity.this)
                .setMessage("Do you want to exit ?")
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                })
                .setNegativeButton("No", null)
                .show();
    }

    /**
     * Hides the three buttons that act on a selection; called on start and after a delete rebuilds
     * the list.
     */
    public void hideShareButtons() {
        shareButton.setVisibility(View.INVISIBLE);
        instaButton.setVisibility(View.INVISIBLE);
        deleteButton.setVisibility(View.INVISIBLE);
    }

    public void showShareButtons() {
        shareButton.setVisibility(View.VISIBLE);
        instaButton.setVisibility(View.VISIBLE);
        deleteButton.setVisibility(View.VISIBLE);
    }

    public void backClick(View view) {
        onBackPressed();
    }

    /**
     * Removes every selected page from imagePaths, rebuilds the list with a new adapter and, after
     * 100 ms, saves the remaining pages again numbered from 0. Example: selections false, true,
     * true on three paths remove index 1 (removedCount 0) and then index 2 - 1 = 1, leaving only
     * the first path.
     */
    public void deleteMeee(View view) {
        removedCount = 0;
        // every removal shifts the later paths one place down
        for (int i = 0; i < adapter.selections.size(); i++) {
            if(adapter.selections.get(i)){
                imagePaths.remove(removedCount + i);
                removedCount--;
            }
        }

        StaggeredGridLayoutManager gridLayoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        gridLayoutManager.G2(0);
        recyclerView.setLayoutManager(gridLayoutManager);
        adapter = new SelectionAdapter(SelectionActivity.this, imagePaths);
        recyclerView.setAdapter(adapter);
        hideShareButtons();
        new Handler().postDelayed(new Runnable() {
                          public void run() {

        // Each remaining page is decoded and saved again under its new position, so the numbering
        // stays contiguous; with no pages left, the story row is deleted from the database and the
        // activity finishes.
        if (adapter.getPaths().size() > 0) {
            for (int i = 0; i < adapter.getPaths().size(); i++) {
                Bitmap bitmap = BitmapFactory.decodeFile(adapter.getPaths().get(i));
                Log.e("jdoe",""+bitmap);
                new SaveBitmapTask(bitmap, i).execute();
            }
        } else {

            new Thread(new Runnable() {
                public void run() {
                    Log.e("tag","Deleted Story Name is:"+StoryState.storyName);
                  StoryActivity.database.storyDao().deleteByName(StoryState.storyName);
                 finish();
                }
            }).start();
        }
            }
    }, 100);
    }

    @Override
    public void onBackPressed() {

        // While editing, back closes at once, unless the add button is on its way home, in which
        // case the exit confirmation is shown instead.
        if (StoryActivity.isEditing && !returningHome) {
            finish();
        } else {
            showExitConfirm();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // The title feature is requested before setContentView, which Android requires.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_selection);

        // The "data" extra must hold the page file names; each one becomes <external
        // storage>/Pictures/<app name>/<name>, the same folder that saveBitmapToGallery writes to
        // before Android 10.
        imageNames = getIntent().getExtras().getStringArray("data");

        for (int i = 0; i < imageNames.length; i++) {
            currentImagePath = Environment.getExternalStorageDirectory() + File.separator +
                    Environment.DIRECTORY_PICTURES
                    + File.separator +
                    getResources().getString(R.string.app_name) +
                    File.separator + imageNames[i];
            imagePaths.add(currentImagePath);
        }

        shareButton = findViewById(R.id.iv_share);
        instaButton = findViewById(R.id.iv_insta);
        addButton = findViewById(R.id.fab_add);
        deleteButton = findViewById(R.id.iv_delete);
        typeface = Typeface.createFromAsset(getAssets(), "fonts/SF Slapstick Comic Bold Oblique.ttf");
        storyTextView = findViewById(R.id.tv_story);
        storyTextView.setText(StoryState.storyName + " ");
        storyTextView.setTypeface(typeface);
        hideShareButtons();
        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sets the editing flag, which SaveBitmapTask and onBackPressed read, and sets
                // returningHome before finishing; the current page count goes in the "size" extra.
                StoryActivity.isEditing = true;
                Log.e("testCase", imagePaths.size() + "");
                returningHome = true;
                startActivity(new Intent(getApplicationContext(), HomePageActivity.class).putExtra("size", imagePaths.size()));
                finish();
            }
        });
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCongratsDialog();
            }
        });
        instaButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent shareIntent = new Intent(Intent.ACTION_SEND_MULTIPLE);
                shareIntent.setType("image/jpg");

                ArrayList<Uri> files = new ArrayList<>();

                for (int i = 0; i < adapter.selections.size(); i++) {
                    if(adapter.selections.get(i)){
                        File file = new File(imagePaths.get(i));
                        Uri uri = FileProvider.getUriForFile(SelectionActivity.this, getApplicationContext().getString(R.string.file_provider_authority), file);
                        files.add(uri);
                    }
                }
                shareIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, files);
                // setPackage limits the chooser to that single app package.
                shareIntent.setPackage("com.instagram.android");
                startActivity(Intent.createChooser(shareIntent, "Share images through"));
            }
        });
        recyclerView = findViewById(R.id.recyclerview);

        // One vertical column of pages; deleteMeee rebuilds the same layout with a new adapter.
        StaggeredGridLayoutManager gridLayoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        gridLayoutManager.G2(0);
        recyclerView.setLayoutManager(gridLayoutManager);
        adapter = new SelectionAdapter(SelectionActivity.this, imagePaths);
        recyclerView.setAdapter(adapter);
    }
}
