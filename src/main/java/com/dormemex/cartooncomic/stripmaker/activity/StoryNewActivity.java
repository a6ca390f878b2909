package com.dormemex.cartooncomic.stripmaker.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;

import com.dormemex.cartooncomic.stripmaker.SystemUIHelper;
import com.dormemex.cartooncomic.stripmaker.activity.newuiforallactivity.activity.HomePageNewUI;
import com.dormemex.cartooncomic.stripmaker.adapter.StoryAdapterNew;
import com.dormemex.cartooncomic.stripmaker.databinding.ActivityStoryNewBinding;
import com.dormemex.cartooncomic.stripmaker.room.STORY;
import com.dormemex.cartooncomic.stripmaker.utils.TransferUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * "My Comics": the stories saved in Room, after a first tile (images "----") that starts a new
 * comic. A tap on a story opens it for editing; a long press offers to delete it.
 */
public class StoryNewActivity extends AppCompatActivity implements StoryAdapterNew.itemonLongListner {

    /** A saved story is open for editing (its new pages are added to it). */
    public static boolean isEdit = false;
    public static boolean isNew = false;
    /** The stories in Room, as last read. */
    public static List<STORY> allstory = new ArrayList<>();
    /** Size of the new-comic tile's animation. */
    public static int videowidth, videoheight;

    ActivityStoryNewBinding binding;
    StoryAdapterNew adapter;
    private final List<STORY> shownStories = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityStoryNewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.cardRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        adapter = new StoryAdapterNew(shownStories, this);
        binding.cardRecyclerView.setAdapter(adapter);

        binding.fab.setOnClickListener(v -> openHome());
        binding.fab1.setOnClickListener(this::onClick);
        binding.imageViewmenu.setOnClickListener(v -> onBackPressed());
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadStories();
    }

    /** Room refuses the main thread, so the stories are read on a thread and shown on the UI thread. */
    private void loadStories() {
        new Thread(() -> {
            List<STORY> stories = Splash_Activity.storyDatabase.daoAccess().getAll();
            runOnUiThread(() -> {
                allstory.clear();
                allstory.addAll(stories);
                shownStories.clear();
                shownStories.add(new STORY("", "----"));
                shownStories.addAll(stories);
                adapter.updateList(shownStories);
                binding.firstText.setVisibility(stories.isEmpty() ? View.VISIBLE : View.GONE);
            });
        }).start();
    }

    /** The new-comic tile: a new story is made from home. */
    public void onClick(View v) {
        startNewStory();
        openHome();
    }

    /** No story is being edited: the next save inserts a new row, as after home's exit. */
    private static void startNewStory() {
        isEdit = false;
        isNew = true;
        TransferUtil.storyname = "";
        TransferUtil._feedfargmentBmp.clear();
        TransferUtil.count = 0;
        TransferUtil.setInput.clear();
        TransferUtil.isFirstImage = true;
    }

    private void openHome() {
        startActivity(new Intent(this, HomePageNewUI.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        finish();
    }

    @Override
    public void itemOnLongclickLitner(int position) {
        STORY story = shownStories.get(position);
        new AlertDialog.Builder(this)
                .setMessage("Do you want to delete " + story.getStoryName() + "?")
                .setPositiveButton("Yes", (dialog, which) -> new Thread(() -> {
                    Splash_Activity.storyDatabase.daoAccess().deleteStoryByStoryName(story.getStoryName());
                    if (story.getStoryName().equals(TransferUtil.storyname)) {
                        startNewStory();
                    }
                    loadStories();
                }).start())
                .setNegativeButton("No", (dialog, which) -> dialog.dismiss())
                .show();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        SystemUIHelper.onWindowFocusChanged(getWindow(), hasFocus);
    }
}
