/*
 * Shows the pages of one story in a swipeable pager and lets the user delete pages, share the
 * visible page, go add more pages, or save every page back to the gallery. Page file names arrive
 * as the "data" extra, and onCreate turns them into absolute paths under Pictures/<app name>.
 * Saving decodes each page path and runs one SaveImageTask per page. Each task writes a PNG
 * through saveBitmapToGallery and records its name in StoryState.savedImageNames. When the last
 * page's task finishes in editing mode, the collected names are written to the story database, the
 * shared StoryState is reset and the screen closes.
 */
package com.dormemex.comics.collage.activity;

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
import com.dormemex.comics.collage.helper.CirclePageIndicator;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import util.StoryState;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;

import adapter.StoryPagerAdapter;

public class StoryEditActivity extends AppCompatActivity {


    /**
     * File names from the launching intent; only read in onCreate to build imagePaths.
     */
    private String[] imageNames;
    /**
     * Absolute page paths in the order received; the pager adapter is built from this list, and
     * both share actions index it by the pager's current position.
     */
    private ArrayList<String> imagePaths = new ArrayList<>();
    private String joinedPaths;
    private FloatingActionButton addButton;
    private ImageView shareButton;
    private ImageView instaButton;
    private ViewPager viewPager;
    private StoryPagerAdapter storyAdapter;
    private String lastImagePath;
    /**
     * Set once the user deletes a page or goes to add pages; while set, back asks for confirmation
     * instead of closing at once.
     */
    private boolean deleted = false;
    /**
     * Shared by all SaveImageTasks of one save: any task that fails sets it, saveMee resets it,
     * and only the task for the last index reads it.
     */
    private boolean saveFailed = false;

    private ImageView deleteView;
    private TextView storyText;

    /**
     * Writes the bitmap as a PNG named after the story and page index into Pictures/<appName> and
     * returns its Uri; for story "Trip" and index 2 the name is "Trip2.png". From Android 10 (API
     * 29) it goes through MediaStore and returns the inserted content Uri. Below that it writes
     * the file directly and returns a file Uri. It throws IOException when the MediaStore row
     * can't be created or compression fails.
     */
    private Uri saveBitmapToGallery(Context context, Bitmap bitmap, String appName, int index) throws IOException {
        String displayName = null;

        try {
            displayName = StoryState.storyName + index + ".png";
        }catch (Exception e){

        }



        String savedImagePath = null;
        Uri imageUri = null;
        OutputStream fos = null;
        File image = null;

        try {



            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                ContentResolver resolver = context.getContentResolver();
                // An earlier entry with the same name would make the system rename the new one.
                resolver.delete(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        MediaStore.MediaColumns.DISPLAY_NAME + "=? AND " + MediaStore.MediaColumns.RELATIVE_PATH + "=?",
                        new String[]{displayName, Environment.DIRECTORY_PICTURES + File.separator + appName + File.separator});
                ContentValues contentValues = new ContentValues();
                contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, displayName);
                contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/png");
                contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + File.separator + appName);

                // insert returns null when the provider refuses the row; that is turned into an
                // IOException so the calling task marks the save as failed.
                imageUri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                if (imageUri == null) {
                    throw new IOException("Failed to create new MediaStore record.");
                }
                fos = resolver.openOutputStream(imageUri);


            } else {
                String imagesDir = Environment.getExternalStoragePublicDirectory(
                        Environment.DIRECTORY_PICTURES).toString() + File.separator + appName;

                File appDir = new File(imagesDir);

                if (!appDir.exists()) {
                    appDir.mkdir();
                }

                image = new File(appDir, displayName);
                savedImagePath = image.toString();


                fos = new FileOutputStream(image);

            }

            // PNG is lossless, so the quality value has no effect; a false return means no usable
            // image was written.
            if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos)) {
                throw new IOException("Failed to save bitmap.");
            }

            fos.flush();

        } finally {
            // Closing in finally releases the stream on both branches even when compression
            // throws; a failing close itself propagates as IOException.
            if (fos != null) {
                fos.close();
            }
        }

        // image is only set on the pre-Android 10 branch, so the scan requests run only for files
        // written directly, while MediaStore rows are already indexed when inserted.
        if (image != null) {
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                    FileProvider.getUriForFile(this,
                            getString(R.string.file_provider_authority),
                            new File(savedImagePath))));

            // Media Scanner
            MediaScannerConnection.scanFile(context, new String[]{image.toString()},
                    null, null);

            // Fills the Uri that the pre-Android 10 branch left null, so a successful call always
            // returns a non-null Uri.
            imageUri = Uri.fromFile(image);

        }

        return imageUri;
    }

    public void backClick(View view) {
        onBackPressed();

    }

    /**
     * Removes the page shown in the pager. The deleted flag and the visible deleteView are set
     * before the single-page check, so even a refused delete makes back ask for confirmation.
     */
    public void deleteMeee(View view) {

        deleteView.setVisibility(View.VISIBLE);

        deleted = true;
        // On the last page left the delete icon is hidden, the user is warned that at least one
        // image must remain, and the page stays.
        if (storyAdapter.getCount() == 1) {
            findViewById(R.id.iv_delete).setVisibility(View.INVISIBLE);
            Toast.makeText(getApplicationContext(), "You have to save atleast one story image in your folder!!", Toast.LENGTH_LONG).show();
            return;
        }

        // getCurrentItem is the adapter position of the visible page; notifyDataSetChanged lets
        // the pager rebuild its pages after the removal.
        storyAdapter.removeItem(viewPager.getCurrentItem());

        storyAdapter.notifyDataSetChanged();

    }


    @Override
    public void onBackPressed() {

        // Leaves without asking only when the story is being edited and no page was deleted or
        // added here; otherwise the user confirms through showExitDialog.
        if (StoryActivity.isEditing && !deleted) {

            finish();

        } else {
            showExitDialog();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_ALLOW_LOCK_WHILE_SCREEN_ON);
        setContentView(R.layout.activity_story_edit);

        // getExtras() must be non-null and hold a "data" string array; each entry is a bare file
        // name.
        imageNames = getIntent().getExtras().getStringArray("data");

        for (int i = 0; i < imageNames.length; i++) {
            // Example: with app name "Comics" and entry "Trip0.png" the path is <external
            // storage>/Pictures/Comics/Trip0.png. lastImagePath ends up holding the path of the
            // final entry.
            lastImagePath = String.valueOf(Environment.getExternalStorageDirectory()) + File.separator +
                    Environment.DIRECTORY_PICTURES + File.separator + getResources().getString(R.string.app_name) + File.separator + imageNames[i];
            imagePaths.add(lastImagePath);
        }

        Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/SF Slapstick Comic Bold Oblique.ttf");
        storyText = findViewById(R.id.tv_story);
        storyText.setText(StoryState.storyName + " ");
        storyText.setTypeface(typeface);

        deleteView = findViewById(R.id.imageView2);

        shareButton = findViewById(R.id.iv_share);
        instaButton = findViewById(R.id.iv_insta);

        addButton = findViewById(R.id.fab_add);

        // Marks the story as being edited, passes the current page count to the home screen as
        // "size", then closes this screen so pages are added there.
        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                findViewById(R.id.iv_delete).setVisibility(View.VISIBLE);

                StoryActivity.isEditing = true;

                Log.e("testCase", imagePaths.size() + "");

                deleted = true;
                startActivity(new Intent(getApplicationContext(), HomePageActivity.class).putExtra("size", imagePaths.size()));
                finish();
            }
        });

        viewPager = findViewById(R.id.viewpager);
        storyAdapter = new StoryPagerAdapter(this, imagePaths);
        viewPager.setAdapter(storyAdapter);

        CirclePageIndicator titleIndicator = findViewById(R.id.indicator);
        titleIndicator.setViewPager(viewPager);


        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                shareCurrentImage();
            }
        });
        instaButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Same steps as shareCurrentImage except for the file location and a fixed target
                // package, which limits the chooser to that one app.
                Bitmap icon = BitmapFactory.decodeFile(imagePaths.get(viewPager.getCurrentItem()));


                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("image/jpeg");
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                icon.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
                File f = new File(Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_PICTURES + "temporary_file.jpg");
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
                share.setPackage("com.instagram.android");//Instagram package name
                startActivity(Intent.createChooser(share, "Share Image"));


            }
        });
    }


    /**
     * Starts one SaveImageTask per page path held by the adapter, passing the page's position as
     * its index. AsyncTask.execute runs tasks one at a time on the shared serial executor, so the
     * task for the last index finishes after all earlier ones, and onPostExecute relies on this.
     */
    public void saveMee(View view) {

        Log.e("chkpt", storyAdapter.getImagePaths().size() + "");
        saveFailed = false;
        for (int i = 0; i < storyAdapter.getImagePaths().size(); i++) {

            Bitmap icon = BitmapFactory.decodeFile(storyAdapter.getImagePaths().get(i));

            SaveImageTask saveImageTask = new SaveImageTask(icon, i);
            saveImageTask.execute();

        }


    }

    /**
     * Saves one decoded page on a background thread. The field initializer shows a progress dialog
     * as soon as the task is constructed on the main thread, so there is one dialog per page, and
     * each is dismissed in its own onPostExecute.
     */
    public class SaveImageTask extends AsyncTask<Void, Void, Void> {

        String tag = null;
        private ProgressDialog progressDialog =
                ProgressDialog.show(StoryEditActivity.this,
                        getString(R.string.saving_title),
                        getString(R.string.saving_to_sd), true);
        private Bitmap bitmap;
        private int index;

        public SaveImageTask(Bitmap bitmap, int index) {

            // Works on a mutable ARGB_8888 copy, so prepareBitmap can change it without touching
            // the decoded original.
            this.bitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
            this.index = index;

        }

        @Override
        protected Void doInBackground(Void... params) {

            try {


                // Recorded before prepareBitmap is called, so the values describe the page as
                // decoded.
                StoryState.bitmapWidth = bitmap.getWidth();
                StoryState.bitmapHeight = bitmap.getHeight();

                bitmap = StoryState.prepareBitmap(bitmap);
                saveBitmapToGallery(StoryEditActivity.this, bitmap, getResources().getString(R.string.app_name), index);
                // A name is added only after a successful write, so after a failure
                // savedImageNames holds fewer entries than there are pages.
                StoryState.savedImageNames.add(StoryState.storyName + index + ".png");

            } catch (Exception e) {
                Log.e("SaveImageTask", "Saving page " + index + " failed", e);
                saveFailed = true;
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            progressDialog.dismiss();

            // Only the last-index task reports failures, so one toast covers the whole save; in
            // editing mode the partial name list is dropped and the database is left unchanged.
            if (saveFailed && index == storyAdapter.getImagePaths().size() - 1) {
                Toast.makeText(getApplicationContext(), "Could not save all story images", Toast.LENGTH_LONG).show();
                if (StoryActivity.isEditing) {
                    StoryState.savedImageNames.clear();
                    return;
                }
            }

            // After the last image is saved, store the story's image list and close
            if (StoryActivity.isEditing && index == storyAdapter.getImagePaths().size() - 1) {

                // Example: the saved names Trip0.png and Trip1.png become "Trip0.png,Trip1.png".
                joinedPaths = TextUtils.join(",", StoryState.savedImageNames);
                Log.e("chkpointEdit", joinedPaths + "");

                Log.e("chkpointEdit1", index + "==" + StoryState.storyItems.size());
                // The database update runs on its own thread, off the main thread; the shared
                // story state is cleared and the counter advanced only after the update returns.
                new Thread(new Runnable() {
                    public void run() {


                        StoryActivity.database.storyDao().updateStory(StoryState.storyName, joinedPaths);
                        StoryState.savedImageNames.clear();

                        StoryState.storyItems.clear();
                        StoryState.storyCount++;
                        finish();
                        index = 0;
                    }
                }).start();


            }


        }
    }


    /**
     * Confirms leaving: only "Yes" finishes the activity, while "No" just closes the dialog.
     */
    protected void showExitDialog() {

        new AlertDialog.Builder(this)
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
     * Decodes the visible page, re-encodes it in memory as JPEG at quality 100, writes it to
     * temporary_file.jpg at the external storage root and sends it through a chooser with a
     * FileProvider content Uri. createNewFile leaves an existing file in place and
     * FileOutputStream truncates it, so each share overwrites the previous copy.
     */
    public void shareCurrentImage() {

        Bitmap icon = BitmapFactory.decodeFile(imagePaths.get(viewPager.getCurrentItem()));

        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("image/jpeg");
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        icon.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
        File f = new File(Environment.getExternalStorageDirectory() + File.separator + "temporary_file.jpg");
        try {
            f.createNewFile();
            FileOutputStream fo = new FileOutputStream(f);
            try {
                fo.write(bytes.toByteArray());
            } finally {
                fo.close();
            }
        } catch (IOException e) {
            // On a write failure the user is told, and no share intent is sent.
            e.printStackTrace();
            Toast.makeText(getApplicationContext(), "Could not prepare image for sharing", Toast.LENGTH_LONG).show();
            return;
        }
        share.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(StoryEditActivity.this,
                getString(R.string.file_provider_authority), f));
        startActivity(Intent.createChooser(share, "Share Image"));
    }
}
