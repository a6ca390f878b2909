/*
 * Shows one ImageView per path in a ViewPager, each filled by Glide from the list the caller
 * passed in, and removeItem edits that same list. Because getItemPosition answers POSITION_NONE
 * for every page, each notifyDataSetChanged makes the pager drop and rebuild all its pages, which
 * is how a removed path disappears from view.
 */
package com.dormemex.cartooncomic.stripmaker.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

/**
 * The pages of a story on StoryEditActivity, one picture file per page. A removed page leaves the
 * pager at the next notifyDataSetChanged.
 */
public class StoryPagerAdapter extends PagerAdapter {

    private final Context context;
    /**
     * The caller's list itself is kept, so changes made by the caller or through getImagePaths
     * show up directly in getCount and instantiateItem.
     */
    private final ArrayList<String> imagePaths;

    public StoryPagerAdapter(Context context, ArrayList<String> imagePaths) {
        this.context = context;
        this.imagePaths = imagePaths;
    }

    public ArrayList<String> getImagePaths() {
        return imagePaths;
    }

    /**
     * Later paths shift down by one: removing position 1 from [a, b, c] leaves [a, c], and the
     * pager sees it only at the caller's notifyDataSetChanged.
     */
    public void removeItem(int position) {
        imagePaths.remove(position);
    }

    @Override
    public int getCount() {
        return imagePaths.size();
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // Marking every page as gone forces a full rebuild on each data change, so no page keeps
        // showing a path that has moved or been removed.
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // The page object returned by instantiateItem is the ImageView itself, so identity is the
        // whole test.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        ImageView imageView = new ImageView(context);
        Glide.with(context).load(imagePaths.get(position)).into(imageView);
        // The adapter must add the page to the container itself and hand back the same view, which
        // destroyItem later removes.
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
