/*
 * Shows saved stories in a RecyclerView, with one row layout used in two ways. A story whose
 * images field is exactly "----" becomes a video row: a looping raw-resource clip plays in a
 * TextureView through an ExoPlayer kept on the holder. Any other story shows its name, a thumbnail
 * decoded from its first image file, a decorative frame picked by position, and a picture count
 * worked out on a background thread. The host Activity must implement itemonLongListner, because
 * the constructor casts it. Players are released when a holder is rebound to a normal story and
 * when it is recycled.
 */
package com.dormemex.cartooncomic.stripmaker.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.SurfaceTexture;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.dormemex.cartooncomic.stripmaker.R;
import com.dormemex.cartooncomic.stripmaker.activity.StoryNewActivity;
import com.dormemex.cartooncomic.stripmaker.addAnimationViewpager.SelectionwithAnimation_Activity;
import com.dormemex.cartooncomic.stripmaker.room.STORY;
import com.dormemex.cartooncomic.stripmaker.utils.TransferUtil;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.RawResourceDataSource;
import com.google.android.exoplayer2.util.Util;

import java.io.File;
import java.util.List;

public class StoryAdapterNew extends RecyclerView.Adapter<StoryAdapterNew.ViewHolder> {

    private List<STORY> stories;
    private Activity context;
    private itemonLongListner itemonLongListner;
    /**
     * Six frame drawables; getFramePosition maps any row position onto them in a repeating cycle.
     */
    private Integer[] framelist = {R.drawable.comic1, R.drawable.comic2, R.drawable.comic3, R.drawable.comic4, R.drawable.comic5, R.drawable.comic6};

    public StoryAdapterNew(List<STORY> stories, Activity activity) {
        this.stories = stories;
        this.context = activity;
        // Throws ClassCastException at construction if the activity does not implement
        // itemonLongListner.
        this.itemonLongListner = (itemonLongListner) activity;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.story_itemm_new, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int position) {
        // The gifview is hidden in both branches below, so any player left on it is released and
        // detached before the row is reused.
        if (viewHolder.gifview != null) {
            if (viewHolder.gifview.getPlayer() != null) {
                viewHolder.gifview.getPlayer().release();
                viewHolder.gifview.setPlayer(null);
            }
        }
        // The exact marker "----" picks the video branch; getStoryImages() must not return null
        // here.
        if (stories.get(position).getStoryImages().equals("----")) {
            viewHolder.mainitemlayout.setVisibility(View.GONE);
            viewHolder.gifview.setVisibility(View.GONE);
            viewHolder.textureview.setVisibility(View.VISIBLE);

            // The holder's player is built once and reused on rebind. It gets its surface only once
            // the TextureView reports the SurfaceTexture is available.
            if (viewHolder.player == null) {
                viewHolder.player = new SimpleExoPlayer.Builder(context).build();
            }
            final SimpleExoPlayer player = viewHolder.player;
            viewHolder.textureview.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
                @Override
                public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
                    Surface surface = new Surface(surfaceTexture);
                    player.setVideoSurface(surface);
                    // The clip is read from the app's raw resources and repeats forever because of
                    // REPEAT_MODE_ONE.
                    Uri uri = RawResourceDataSource.buildRawResourceUri(R.raw.animationthumb);
                    DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(context, Util.getUserAgent(context, "YourApp"));
                    MediaSource videoSource = new ProgressiveMediaSource.Factory(dataSourceFactory)
                            .createMediaSource(MediaItem.fromUri(uri));
                    player.setRepeatMode(Player.REPEAT_MODE_ONE);
                    player.setPlayWhenReady(true);
                    // Passing false twice keeps the player's current position and state, so a
                    // reused holder player is not reset by this call.
                    player.prepare(videoSource, false, false);
                    // A one-shot layout listener that removes itself on its first call, then
                    // copies the TextureView's measured size into static fields on
                    // StoryNewActivity.
                    viewHolder.textureview.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            viewHolder.textureview.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            // Width of the TextureView
                            StoryNewActivity.videowidth = viewHolder.textureview.getWidth();
                            // Height of the TextureView
                            StoryNewActivity.videoheight = viewHolder.textureview.getHeight();
                        }
                    });

                }

                @Override
                public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {

                }

                @Override
                public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
                    // Detaches the player from the surface that is going away; returning true lets
                    // the TextureView release the SurfaceTexture itself.
                    player.setVideoSurface(null);
                    return true;
                }

                @Override
                public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {

                }
            });
            // Taps on a video row are forwarded only when the host is StoryNewActivity; under any
            // other host they do nothing.
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (context instanceof StoryNewActivity) {
                        ((StoryNewActivity) context).onClick(v);
                    }
                }
            });
        } else {
            // A holder that last showed a video row keeps its player, so it is released here
            // before the row shows a story.
            if (viewHolder.player != null) {
                viewHolder.player.release();
                viewHolder.player = null;
            }
            viewHolder.mainitemlayout.setVisibility(View.VISIBLE);
            viewHolder.gifview.setVisibility(View.GONE);
            viewHolder.textureview.setVisibility(View.GONE);
            viewHolder.tv_storyname.setText(stories.get(position).getStoryName());
            // The thumbnail is the story's first page, in the folder named after the app.
            final String imagepath = Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_PICTURES + File.separator + context.getString(R.string.app_name)
                    + File.separator + stories.get(position).getStoryImages().split(",")[0];
            Log.e("imagepath", imagepath + "");
            // Cycles through the six frames by position, for example position 8 becomes 2 and
            // shows comic3.
            viewHolder.story_frame.setImageResource(framelist[getFramePosition(position)]);
            // Each bind stores a fresh token on the count view; a thread started by an earlier
            // bind of the same holder sees a different token and drops its result, so only the
            // latest story's count is shown.
            final Object countToken = new Object();
            viewHolder.tv_totalpic.setTag(countToken);
            final String storyImages = stories.get(position).getStoryImages();
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // The count is the number of comma-separated entries, shown as for example
                    // "3Pics"; an empty string still splits into one entry.
                    final String data[] = storyImages.split(",");
                    context.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (viewHolder.tv_totalpic.getTag() != countToken) {
                                return;
                            }
                            viewHolder.tv_totalpic.setText(data.length + "Pics");
                        }
                    });
                }
            }).start();

            // Decoded on the UI thread at full size; if the file is missing or unreadable
            // decodeFile returns null and the thumbnail is cleared.
            final Bitmap bitmap = BitmapFactory.decodeFile(imagepath);
            viewHolder.iv_thumb.setImageBitmap(bitmap);
            viewHolder.iv_thumb.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (stories != null && !stories.isEmpty()) {
                        // position is the value captured at bind time, so the click reads the
                        // story that was at that index when the row was bound.
                        TransferUtil.storyname = stories.get(position).getStoryName();
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                // The static edit flags are set on the worker thread before the
                                // next screen starts; FLAG_ACTIVITY_NEW_TASK is added to the
                                // Intent.
                                StoryNewActivity.isEdit = true;
                                StoryNewActivity.isNew = false;
                                String[] data = stories.get(position).getStoryImages().split(",");
                                // split drops trailing empty strings, so a value made only of
                                // commas gives an empty array and nothing starts.
                                if (data.length > 0) {
                                    context.startActivity(new Intent(context, SelectionwithAnimation_Activity.class)
                                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).putExtra("data", data));
                                }
                            }
                        }).start();
                    }
                }
            });
            viewHolder.iv_thumb.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // Reports the bound position to the host and returns true so the long press is
                    // consumed.
                    itemonLongListner.itemOnLongclickLitner(position);
                    return true;
                }
            });
        }
    }

    /***  methods ***/

    public void updateList(List<STORY> stories) {
        // Swaps in the new list by reference and redraws every row.
        this.stories = stories;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return stories.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so an item's id changes when the list is reordered.
        return (long) position;
    }

    @Override
    public void onViewRecycled(@NonNull ViewHolder holder) {
        super.onViewRecycled(holder);
        if (holder.gifview != null) {
            if (holder.gifview.getPlayer() != null) {
                holder.gifview.getPlayer().release();
                holder.gifview.setPlayer(null);
            }
        }
        // Releasing here means a row scrolled off screen keeps no player alive; onBindViewHolder
        // builds a new one if the row becomes a video row again.
        if (holder.player != null) {
            holder.player.release();
            holder.player = null;
        }
    }

    /**
     * Subtracts the list length until the index is in range, the same as position % 6 for
     * non-negative input: 13 becomes 7, then 1.
     */
    int getFramePosition(int frmaepos) {
        if (frmaepos > framelist.length - 1) {
            int newpos = frmaepos - framelist.length;
            return getFramePosition(newpos);
        }
        return frmaepos;
    }

    /***  ViewHolder ***/
    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_thumb;
        TextView tv_storyname;
        TextView tv_totalpic;
        PlayerView gifview;
        ImageView story_frame;
        ConstraintLayout other_layout;
        CardView thubmnailLayout, mainitemlayout;
        TextureView textureview;
        /**
         * Owned by this holder: created lazily for video rows and set back to null once released.
         */
        SimpleExoPlayer player;

        public ViewHolder(View itemView) {
            super(itemView);

            iv_thumb = itemView.findViewById(R.id.story_thumbnail);
            tv_storyname = itemView.findViewById(R.id.story_title);
            tv_totalpic = itemView.findViewById(R.id.story_totalpic);
            story_frame = itemView.findViewById(R.id.story_frame);
            mainitemlayout = itemView.findViewById(R.id.mainitemlayout);
            other_layout = itemView.findViewById(R.id.other_item);
            thubmnailLayout = itemView.findViewById(R.id.thumbnaillayout);
            gifview = itemView.findViewById(R.id.gifview);
            textureview = itemView.findViewById(R.id.textureview);
        }
    }

    /**
     * Implemented by the host Activity to receive long presses on story thumbnails.
     */
    public interface itemonLongListner {
        void itemOnLongclickLitner(int position);
    }

}
