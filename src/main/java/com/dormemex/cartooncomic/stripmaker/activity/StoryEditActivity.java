/*
 * Shows the page images of a saved story in a swipeable pager, and lets the user delete pages,
 * share the current page, or save every page again. Page paths are built from the names in the
 * "data" intent extra, each placed under the external Pictures folder in a subfolder named after
 * the app. Saving starts one SaveBitmapTask per page. Each task writes its page through
 * saveToGallery and adds the file name to TransferUtil.setInput. In edit mode, the task for the
 * last page writes the joined names to the story database if no page failed. The tasks share the
 * saveFailed flag, StoryNewActivity.isEdit and static TransferUtil collections.
 */
package com.dormemex.cartooncomic.stripmaker.activity;

import android.app.AlertDialog;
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
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.viewpager.widget.ViewPager;

import com.dormemex.cartooncomic.stripmaker.R;
import com.dormemex.cartooncomic.stripmaker.adapter.StoryPagerAdapter;
import com.dormemex.cartooncomic.stripmaker.utils.Sharedpreference;
import com.dormemex.cartooncomic.stripmaker.utils.TransferUtil;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;

import me.relex.circleindicator.CircleIndicator;

public class StoryEditActivity extends AppCompatActivity {

    /**
     * Comes from the "OldVsNewUI" A/B preference and decides which home screen the add button
     * opens.
     */
    Boolean useNewUi;
    private String currentImagePath;
    /**
     * Holds one absolute path per name in the "data" extra, in the same order, and is handed to
     * the pager adapter.
     */
    private ArrayList<String> imagePaths = new ArrayList<>();
    /**
     * Set by deleting a page or by the add button, and makes a back press ask for confirmation
     * instead of closing at once.
     */
    private boolean imageDeleted = false;
    private FloatingActionButton addButton;
    private StoryPagerAdapter pagerAdapter;
    private ViewPager viewPager;
    private TextView storyTextView;

    private String[] storyNames;
    /**
     * The comma-joined file names written to the database when an edit save finishes.
     */
    private String savedImageList;


    Sharedpreference preferences;

    /**
     * Shared by every task of one save round: reset in saveMee, set by any task that fails, and
     * read by the last page's task.
     */
    private boolean saveFailed = false;


    private ImageView emptyStateView;
    private ImageView shareButton;
    private ImageView instagramButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_ALLOW_LOCK_WHILE_SCREEN_ON);
        setContentView(R.layout.activity_story_edit);

        preferences = new Sharedpreference(this);
        useNewUi = preferences.getAbTesting("OldVsNewUI");


        // The extras and the "data" array must be present, because a missing one throws here.
        storyNames = getIntent().getExtras().getStringArray("data");
        for (int i = 0; i < storyNames.length; i++) {
            StringBuilder sb = new StringBuilder();
            sb.append(Environment.getExternalStorageDirectory());
            String str = File.separator;
            sb.append(str);
            sb.append(Environment.DIRECTORY_PICTURES);
            sb.append(str);
            sb.append(getResources().getString(R.string.app_name));
            sb.append(str);
            sb.append(storyNames[i]);
            // For example, the name "Cat0.png" gives <external
            // storage>/Pictures/<app_name>/Cat0.png.
            currentImagePath = sb.toString();
            this.imagePaths.add(currentImagePath);
        }
        Typeface font = Typeface.createFromAsset(getAssets(), "fonts/SF Slapstick Comic Bold Oblique.ttf");
        storyTextView = (TextView) findViewById(R.id.tv_story);
        // Adds a trailing space after the shared story name.
        storyTextView.setText(TransferUtil.storyname + " ");
        storyTextView.setTypeface(font);

        emptyStateView = (ImageView) findViewById(R.id.imageView2);
        shareButton = (ImageView) findViewById(R.id.iv_share);
        instagramButton = (ImageView) findViewById(R.id.iv_insta);




        addButton = (FloatingActionButton) findViewById(R.id.fab_add);

        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Puts the app in edit mode, passes the current page count as "size" to the chosen
                // home screen, and closes this screen.
                StoryEditActivity.this.findViewById(R.id.iv_delete).setVisibility(View.VISIBLE);

                StoryNewActivity.isEdit = true;
                Log.e("testCase", "" + StoryEditActivity.this.imagePaths.size());
                StoryEditActivity.this.imageDeleted = true;
                Context applicationContext;
                Intent putExtra;
                if (StoryEditActivity.this.useNewUi) {
                    applicationContext = StoryEditActivity.this;
                    putExtra = new Intent(StoryEditActivity.this.getApplicationContext(), HomePageNewActivity.class).putExtra("size", StoryEditActivity.this.imagePaths.size());
                } else {
                    applicationContext = StoryEditActivity.this;
                    putExtra = new Intent(StoryEditActivity.this.getApplicationContext(), HomePageActivity.class).putExtra("size", StoryEditActivity.this.imagePaths.size());
                }
                applicationContext.startActivity(putExtra);
                StoryEditActivity.this.finish();
            }
        });
        viewPager = (ViewPager) findViewById(R.id.viewpager);

        pagerAdapter = new StoryPagerAdapter(this, imagePaths);

        viewPager.setAdapter(pagerAdapter);

        ((CircleIndicator) findViewById(R.id.indicator)).setViewPager(viewPager);


        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareCurrentImage();
            }
        });

        instagramButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Decodes the page the pager is showing and re-encodes it as a quality-100 JPEG.
                // It writes the JPEG to a temporary file and sends it through FileProvider to the
                // app with the package name set below.
                Bitmap currentBitmap = BitmapFactory.decodeFile(imagePaths.get(viewPager.getCurrentItem()));

                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("image/jpeg");
                ByteArrayOutputStream output = new ByteArrayOutputStream();
                currentBitmap.compress(Bitmap.CompressFormat.JPEG, 100, output);
                File file = new File(Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_PICTURES + "temporary_file.jpg");
                try {
                    file.createNewFile();
                    FileOutputStream fileOutputStream = new FileOutputStream(file);
                    fileOutputStream.write(output.toByteArray());
                    fileOutputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                    // If the temporary file cannot be written, nothing is shared.
                    return;
                }
                // The FileProvider authority must cover this file's location, otherwise
                // getUriForFile throws IllegalArgumentException.
                shareIntent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(StoryEditActivity.this,
                        getString(R.string.file_provider_authority), file));
                shareIntent.setPackage("com.instagram.android");
                startActivity(Intent.createChooser(shareIntent, "Share Image"));
            }
        });
    }

    /**
     * Starts one background save per page. It reads the adapter's list, so pages removed through
     * the adapter are neither saved nor counted when the last index is checked.
     */
    public void saveMee(View view) {
        Log.e("chkpt", "" + pagerAdapter.getImagePaths().size());
        saveFailed = false;
        for (int i = 0; i < pagerAdapter.getImagePaths().size(); i++) {
            Bitmap bitmap = BitmapFactory.decodeFile(pagerAdapter.getImagePaths().get(i));

            // execute() uses AsyncTask's serial executor, so the tasks run one after another in
            // page order, and the highest index finishes last.
            new SaveBitmapTask(bitmap, i).execute();
        }

    }


    /**
     * Saves one page as a PNG, keeps the saved name in TransferUtil.setInput, and on the last page
     * either drops the collected names after a failure or stores them in the database.
     */
    public class SaveBitmapTask extends AsyncTask<Void, Void, Void> {

        private ProgressDialog progressDialog;
        private Bitmap bitmap;
        /**
         * Non-null only when doInBackground threw, which marks this page as failed.
         */
        String errorMessage = null;
        private int index;

        public SaveBitmapTask(Bitmap bitmap, int index) {
            // Shown from the constructor, so each page opens its own indeterminate dialog on the
            // thread that created the task.
            this.progressDialog = ProgressDialog.show(StoryEditActivity.this,
                    getString(R.string.saving_title), getString(R.string.saving_to_sd), true);
            // Works on a mutable ARGB_8888 copy instead of the decoded bitmap.
            this.bitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
            this.index = index;
        }


        @Override
        protected Void doInBackground(Void... params) {
            try {
                // These dimensions are shared statics set just before ReturnBitmapOriginal runs;
                // serial execution stops another task from overwriting them in between.
                TransferUtil.original_width = bitmap.getWidth();
                TransferUtil.original_height = bitmap.getHeight();

                Bitmap preparedBitmap = TransferUtil.ReturnBitmapOriginal(bitmap);
                saveToGallery(StoryEditActivity.this, preparedBitmap, getResources().getString(R.string.app_name), index);
                // Reached only if saveToGallery returned without throwing; the name matches the
                // one saveToGallery writes, e.g. story "Cat", index 2 gives "Cat2.png".
                TransferUtil.setInput.add(TransferUtil.storyname + index + ".png");
            } catch (Exception e) {
                // Every exception is caught so that the failure is reported on the UI thread in
                // onPostExecute.
                errorMessage = e.toString();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);

            progressDialog.dismiss();
            if (errorMessage != null) {
                saveFailed = true;
                Toast.makeText(getApplicationContext(), "Failed to save image", Toast.LENGTH_LONG).show();
            }
            // After any failure in this round, the last page's task drops the collected names, so
            // the database is not given a partial list.
            if (saveFailed && index == pagerAdapter.getImagePaths().size() - 1) {
                TransferUtil.setInput.clear();
            }
            // The last page of an edited story stores the saved file list in the database
            if (StoryNewActivity.isEdit == true && !saveFailed && index == pagerAdapter.getImagePaths().size() - 1) {
                // For example, saved names "Cat0.png" and "Cat1.png" become "Cat0.png,Cat1.png".
                savedImageList = TextUtils.join(",", TransferUtil.setInput);
                Log.e("chkpointEdit", "" + savedImageList);
                Log.e("chkpointEdit1", index + "==" + TransferUtil._feedfargmentBmp.size());


                // Runs the database update, list clearing and finish on a separate thread instead
                // of the UI thread.
                new Thread(new Runnable() {
                    @Override
                    public void run() {


                        // With no database instance nothing happens here, so the lists stay filled
                        // and the screen stays open.
                        if (Splash_Activity.storyDatabase != null) {
                            Splash_Activity.storyDatabase.daoAccess().updateSTORYImagesByStoryName(TransferUtil.storyname, savedImageList);
                            TransferUtil.setInput.clear();
                            TransferUtil._feedfargmentBmp.clear();
                            TransferUtil.currentCount += 1;
                            finish();
                            index = 0;
                        }
                    }
                }).start();


            }
        }
    }

    /**
     * Writes the bitmap as a PNG named story name plus index into Pictures/<albumName>. On Android
     * Q and later it goes through a MediaStore record; on older versions it is a direct file
     * followed by a media scan. Returns the MediaStore content URI or a file URI, and throws
     * IOException if the record cannot be created or compression fails.
     */
    private Uri saveToGallery(Context context, Bitmap bitmap, String albumName, int index) throws IOException {
        String imageName = null;

        try {
            // String concatenation turns a null story name into "null", so a name is always
            // produced.
            imageName = TransferUtil.storyname + index + ".png";
        } catch (Exception e) {
        }


        // Save the new Bitmap
        Uri uri = null;
        String stringUrl = null;
        OutputStream fos = null;
        File imageFile = null;

        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                ContentResolver resolver = context.getContentResolver();
                // An earlier entry with the same name would make the system rename the new one.
                resolver.delete(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        MediaStore.MediaColumns.DISPLAY_NAME + "=? AND " + MediaStore.MediaColumns.RELATIVE_PATH + "=?",
                        new String[]{imageName, Environment.DIRECTORY_PICTURES + File.separator + albumName + File.separator});

                ContentValues contentValues = new ContentValues();
                contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, imageName);
                contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/png");
                contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES
                        + File.separator + albumName);

                // Returns null if the system cannot create the record, which is then turned into
                // an IOException.
                uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);

                if (uri == null) {
                    throw new IOException("Failed to create new MediaStore record.");
                }

                fos = resolver.openOutputStream(uri);

            } else {
                File imagesDir = new File(Environment.getExternalStoragePublicDirectory(
                        Environment.DIRECTORY_PICTURES).toString() + File.separator + albumName);

                // mkdir creates only the last folder level, so the Pictures directory itself must
                // already exist.
                if (!imagesDir.exists()) {
                    imagesDir.mkdir();
                }
                imageFile = new File(imagesDir, imageName);
                stringUrl = imageFile.toString();
                fos = new FileOutputStream(imageFile);
            }
            // compress returns false instead of throwing when encoding fails, so that result is
            // turned into an IOException.
            if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100 /* PNG ignored quality*/, fos)) {
                throw new IOException("Failed to save bitmap.");
            }

            fos.flush();

        } finally {
            // Closes the stream on success and on failure alike.
            if (fos != null) {
                fos.close();
            }
        }

        // Only the pre-Q path sets imageFile, so MediaStore saves skip the scan and keep their
        // content URI.
        if (imageFile != null) {

            // Requests a scan both by broadcast and through MediaScannerConnection, then returns a
            // plain file URI.
            Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            Uri contentUri = FileProvider.getUriForFile(StoryEditActivity.this,
                    getString(R.string.file_provider_authority), new File(stringUrl));
            mediaScanIntent.setData(contentUri);
            sendBroadcast(mediaScanIntent);
            MediaScannerConnection.scanFile(context, new String[]{imageFile.toString()}, null, null);
            uri = Uri.fromFile(imageFile);
        }

        return uri;
    }


    /**
     * "Yes" closes the screen; "No" only dismisses the dialog.
     */
    protected void showExitDialog() {
        new AlertDialog.Builder(this)
                .setMessage("Do you want to exit ?")
                .setPositiveButton(
                        "Yes",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                StoryEditActivity.this.finish();
                            }
                        })
                .setNegativeButton("No", null)
                .show();
    }


    /**
     * Same JPEG export as the other share button, but the file goes to the external storage root
     * and the chooser is not limited to one app.
     */
    public void shareCurrentImage() {
        Bitmap currentBitmap = BitmapFactory.decodeFile(imagePaths.get(viewPager.getCurrentItem()));

        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("image/jpeg");
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        currentBitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
        File f = new File(Environment.getExternalStorageDirectory() + File.separator + "temporary_file.jpg");
        try {
            f.createNewFile();
            FileOutputStream fo = new FileOutputStream(f);
            fo.write(bytes.toByteArray());
            fo.close();
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        share.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(StoryEditActivity.this,
                getString(R.string.file_provider_authority), f));
        startActivity(Intent.createChooser(share, "Share Image"));

    }

    public void backClick(View v) {
        onBackPressed();
    }

    /**
     * Keeps at least one page: with a single page left, it hides the delete button and shows a
     * message instead of removing anything. Otherwise it removes the page the pager is showing.
     */
    public void deleteMeee(View view) {
        emptyStateView.setVisibility(View.VISIBLE);
        imageDeleted = true;
        if (pagerAdapter.getCount() == 1) {
            findViewById(R.id.iv_delete).setVisibility(View.INVISIBLE);
            Toast.makeText(getApplicationContext(), "You have to save atleast one story image in your folder!!", Toast.LENGTH_LONG).show();
            return;
        }
        pagerAdapter.removeItem(viewPager.getCurrentItem());
        pagerAdapter.notifyDataSetChanged();
    }

    @Override
    public void onBackPressed() {
        // Closes without asking only in edit mode when no page was deleted or added; in every
        // other case it shows the exit dialog.
        if (StoryNewActivity.isEdit && !imageDeleted) {
            finish();
        } else {
            showExitDialog();
        }
    }
}
