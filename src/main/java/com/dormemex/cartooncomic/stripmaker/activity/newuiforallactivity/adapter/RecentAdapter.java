/*
 * Lists saved story pages as thumbnails from local files and, on tap, offers share, delete or
 * cancel in a bottom sheet. Deleting runs on a background thread: it loads the story's STORY row
 * by name, removes the page from its comma-separated image string, deletes the file and its
 * MediaStore entry, and writes the string back. It then mirrors the new string into
 * StoryNewActivity.allstory and removes the row from the adapter on the main thread. Each
 * StoryModel keeps the index its page had when the list was built, so deletedPositions and two
 * synchronized helpers map that index to the current one after earlier deletes in the same story.
 */
package com.dormemex.cartooncomic.stripmaker.activity.newuiforallactivity.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dormemex.cartooncomic.stripmaker.R;
import com.dormemex.cartooncomic.stripmaker.activity.Splash_Activity;
import com.dormemex.cartooncomic.stripmaker.activity.StoryNewActivity;
import com.dormemex.cartooncomic.stripmaker.model.StoryModel;
import com.dormemex.cartooncomic.stripmaker.room.STORY;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RecentAdapter extends RecyclerView.Adapter<RecentAdapter.ViewHolder> {
    /**
     * The caller's list is held by reference; deletes remove rows from it directly.
     */
    private List<StoryModel> storyModelList;
    private Context context;
    // Original indices already removed from each story's image string since this list was loaded.
    private final Map<String, List<Integer>> deletedPositions = new HashMap<>();

    public RecentAdapter(Context context, List<StoryModel> storyModelList) {
        this.context = context;
        this.storyModelList = storyModelList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.singleadapter_recycler_new, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        String imagePath = storyModelList.get(position).getStoryImagePath();
        String folderName = storyModelList.get(position).getStoryName();
        // Index of this page inside the story's comma-separated image string as it stood when the
        // list was built; adjustedItemPos maps it to the current index.
        int folderItemPos = storyModelList.get(position).getPosition();

        // Load image
        Glide.with(context).load(new File(imagePath)).placeholder(R.drawable.player).into(holder.iv_thumbnail);

        // Show bottom sheet options when clicking the item
        holder.itemView.setOnClickListener(v -> showOptionsDialog(position, imagePath, folderName, folderItemPos));
    }

    /**
     * Bottom Sheet for Share, Delete & Cancel options
     */
    private void showOptionsDialog(int position, String imagePath, String folderName, int folderItemPos) {
        // The sheet's view is inflated with a null parent because the dialog supplies the
        // container through setContentView.
        BottomSheetDialog dialog = new BottomSheetDialog(context, R.style.SheetDialog);
        @SuppressLint("InflateParams") View view = LayoutInflater.from(context).inflate(R.layout.bottomsheet_recent_options, null);
        dialog.setContentView(view);

        // Initialize options
        LinearLayout llShare = view.findViewById(R.id.ll_share);
        LinearLayout llDelete = view.findViewById(R.id.ll_delete);
        LinearLayout llCancel = view.findViewById(R.id.ll_cancel);

        // Share functionality
        llShare.setOnClickListener(v -> {
            shareImage(imagePath);
            dialog.dismiss();
        });

        // Delete functionality
        llDelete.setOnClickListener(v -> new Thread(() -> {
            // Without a database only the row is removed from the list below; files and stored
            // data stay untouched.
            if (Splash_Activity.storyDatabase != null) {
                // Queried on the worker thread started by the delete click, keeping database work
                // off the UI thread.
                STORY getSTORYbyFolder = Splash_Activity.storyDatabase.daoAccess().fetchOneStorybyStoryName(folderName);
                if (getSTORYbyFolder != null && getSTORYbyFolder.getStoryImages() != null) {
                    // Convert story images string into a list
                    ArrayList<String> storyImageList = new ArrayList<>(Arrays.asList(getSTORYbyFolder.getStoryImages().split(",")));

                    // Validate index before deletion
                    int itemPos = adjustedItemPos(folderName, folderItemPos);
                    // An out-of-range index skips the file, database and allstory changes, but the
                    // row is still removed from the list below.
                    if (itemPos >= 0 && itemPos < storyImageList.size()) {
                        String currentImagePath = storyImageList.get(itemPos);
                        DeleteFromFile(currentImagePath); // Delete file from external storage
                        storyImageList.remove(itemPos); // Remove from list
                        // Recorded after the removal so later deletes from the same story shift
                        // their indices past this one.
                        recordDeleted(folderName, folderItemPos);

                        // Update database
                        String commaSeparatedData = TextUtils.join(",", storyImageList);
                        // Writes the shortened string back, e.g. "a,b,c" with index 1 removed
                        // becomes "a,c".
                        getSTORYbyFolder.setStoryImages(commaSeparatedData);
                        Splash_Activity.storyDatabase.daoAccess().updateSTORY(getSTORYbyFolder);

                        // Update allstory list if it contains this folder
                        if (StoryNewActivity.allstory != null) {
                            for (STORY story : StoryNewActivity.allstory) {
                                // Only the first story with the same name is updated.
                                if (story.getStoryName().equals(folderName)) {
                                    story.setStoryImages(commaSeparatedData);
                                    break;
                                }
                            }
                        }
                    }
                }
            }

            // Update RecyclerView on the main thread
            new Handler(Looper.getMainLooper()).post(() -> {
                // position was captured at bind time, so it is checked against the current size
                // before removing.
                if (position < storyModelList.size()) {
                    storyModelList.remove(position);
                    notifyItemRemoved(position);
                    // Rebinding the following rows refreshes their click lambdas with their new
                    // positions after the shift.
                    notifyItemRangeChanged(position, storyModelList.size());
                }
                dialog.dismiss();
            });
        }).start());

        // Cancel button functionality
        llCancel.setOnClickListener(v -> dialog.dismiss());

        // Show BottomSheetDialog
        dialog.show();
    }

    /**
     * Subtracts one for each earlier-deleted original index that lies before this one: pages 0..4
     * with 1 and 3 already deleted map original index 4 to 2.
     */
    private synchronized int adjustedItemPos(String folderName, int folderItemPos) {
        int adjusted = folderItemPos;
        List<Integer> deleted = deletedPositions.get(folderName);
        if (deleted != null) {
            for (int p : deleted) {
                if (p < folderItemPos) adjusted--;
            }
        }
        return adjusted;
    }

    /**
     * Stores the original, unadjusted index, which is what adjustedItemPos compares against.
     */
    private synchronized void recordDeleted(String folderName, int folderItemPos) {
        List<Integer> deleted = deletedPositions.get(folderName);
        if (deleted == null) {
            deleted = new ArrayList<>();
            deletedPositions.put(folderName, deleted);
        }
        deleted.add(folderItemPos);
    }

    /**
     * Delete image file from external storage
     */
    private void DeleteFromFile(String imagePath) {
        // Resolves the public Pictures directory plus a folder named after the app.
        File sdcard = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        File completePath = new File(sdcard, context.getString(R.string.app_name));
        try {
            // imagePath is resolved relative to Pictures/<app_name>, where the pages are saved.
            File file = new File(completePath, imagePath);
            if (file.exists()) {
                // The MediaStore row is matched by its DATA path and deleted before the file so
                // the gallery stops listing it; any exception is only printed.
                String where = MediaStore.Images.Media.DATA + "=?";
                String[] selectionArgs = new String[]{file.getAbsolutePath()};
                context.getContentResolver().delete(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, where, selectionArgs);
                file.delete();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Share image using FileProvider
     */
    private void shareImage(String imagePath) {
        // SEND_MULTIPLE with a one-item stream list; FileProvider throws IllegalArgumentException
        // if the file lies outside the provider's configured paths.
        Intent shareIntent = new Intent(Intent.ACTION_SEND_MULTIPLE);
        shareIntent.setType("image/jpg");
        ArrayList<Uri> files = new ArrayList<>();
        File imagefile = new File(imagePath);
        Uri fileUri = FileProvider.getUriForFile(context, context.getApplicationContext().getString(R.string.file_provider_authority), imagefile);

        files.add(fileUri);
        shareIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, files);
        context.startActivity(Intent.createChooser(shareIntent, "Share images through"));
    }

    @Override
    public int getItemCount() {
        // Row count follows the shared list, which shrinks as pages are deleted.
        return storyModelList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_thumbnail;

        public ViewHolder(View itemView) {
            super(itemView);
            iv_thumbnail = itemView.findViewById(R.id.iv_thumbnail);
        }
    }
}
