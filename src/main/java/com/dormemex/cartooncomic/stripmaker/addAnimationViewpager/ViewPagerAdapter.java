/*
 * Shows a list of image paths as ViewPager pages and lets the user tick or untick each one. Each
 * page is inflated from custom_layout, gets a random background colour from colorlist, and loads
 * its image with Glide. A tap flips that page's flag in tagList, moves count by one, updates the
 * host SelectionwithAnimation_Activity's counter texts and buttons, then calls viewPagerItemClick.
 * The context passed in must both be that activity and implement viewpagerClick, since it is cast
 * to each.
 */
package com.dormemex.cartooncomic.stripmaker.addAnimationViewpager;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.dormemex.cartooncomic.stripmaker.R;
import com.dormemex.cartooncomic.stripmaker.utils.Sharedpreference;

import java.util.ArrayList;
import java.util.Random;

public class ViewPagerAdapter extends PagerAdapter {

    public viewpagerClick viewpagerClick;
    public interface viewpagerClick {
        void viewPagerItemClick();
    }

    private Context context;
    /**
     * One selection flag per image position, filled with false by the constructor for the list it
     * receives; instantiateItem reads it so a rebuilt page keeps its tick.
     */
    public ArrayList<Boolean> tagList=new ArrayList<>();
    Sharedpreference sharedpreference;

    private String[] colorlist={"#FF8A80","#FF80AB","#EA80FC","#B388FF","#82B1FF","#80D8FF","#84FFFF","#A7FFEB","#F4FF81","#F4FF81","#B9F6CA","#FFFF8D","#FFE57F","#FFD180","#EEEEEE","#D7CCC8","#FF9E80","#CFD8DC","#FFCDD2","#F8BBD0","#E1BEE7","#BBDEFB","#C5CAE9","#BBDEFB","#B2EBF2","#B3E5FC","#DCEDC8","#FFD740","#C6FF00","#00E5FF","#EEEEEE","#BCAAA4"};

    private ArrayList<String> savedImageslist;

    /**
     * Number of ticked pages, raised and lowered by the tap handler rather than recounted from
     * tagList.
     */
    private int count=0;

    public ViewPagerAdapter(Context context, ArrayList<String> list) {
        this.context=context;
        savedImageslist=list;
        // The cast throws ClassCastException unless the context implements viewpagerClick.
        viewpagerClick = (viewpagerClick) context;
        for(int i=0; i<savedImageslist.size(); i++){
            tagList.add(false);
        }

        sharedpreference=new Sharedpreference(context);
    }

    public ArrayList<String> getSavedImageslist() {
        return savedImageslist;
    }

    public void setSavedImageslist(ArrayList<String> savedImageslist) {
        this.savedImageslist = savedImageslist;
    }



    @Override
    public int getCount() {
        return savedImageslist.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view==object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, final int position) {

        LayoutInflater layoutInflater= (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent; the view is attached to the pager by addView further down.
        View v = layoutInflater.inflate(R.layout.custom_layout, null);

        ImageView imageView = v.findViewById(R.id.imageView);

        ImageView ticker = v.findViewById(R.id.ticker);

        ConstraintLayout cl_layoutview=(ConstraintLayout)v.findViewById(R.id.cl_layoutview);
        Random rnd = new Random();
        // A new colour is drawn each time a page is created, so a page may change colour when the
        // pager rebuilds it.
        int randompos=rnd.nextInt(colorlist.length);

        cl_layoutview.setBackgroundColor(Color.parseColor(colorlist[randompos]));

        Glide.with(context).load(savedImageslist.get(position)).into(imageView);

        ticker.setImageResource(R.drawable.selectiondoneicon);

        // Restores the tick from tagList, because pages are destroyed and rebuilt as the user
        // swipes.
        if(tagList.get(position)) {
            ticker.setVisibility(View.VISIBLE);
        }else {
            ticker.setVisibility(View.INVISIBLE);
        }

        imageView.setOnClickListener(view1 -> {

            ((SelectionwithAnimation_Activity)context).viewpagerCurrentPos=position;
            ((SelectionwithAnimation_Activity)context).tv_selectimg.setVisibility(View.VISIBLE);
            ((SelectionwithAnimation_Activity)context).tv_selectimg_new.setVisibility(View.GONE);

            // A ticked page is unticked and count drops by one. For example, ticking pages 0 and 2
            // gives count 2; unticking both brings it back to 0, which hides the button and
            // counter.
            if (tagList.get(position)){
                count=count-1;
                tagList.set(position,false);
                ticker.setVisibility(View.INVISIBLE);
                ((SelectionwithAnimation_Activity)context).tv_selectimg.setText(String.valueOf(count));
                ((SelectionwithAnimation_Activity)context).tv_selectimg_new.setText(String.valueOf(count));

                if(count==0){
                    ((SelectionwithAnimation_Activity)context).hideButton();
                    ((SelectionwithAnimation_Activity)context).tv_selectimg.setVisibility(View.INVISIBLE);
                    ((SelectionwithAnimation_Activity)context).tv_selectimg_new.setVisibility(View.GONE);
                }

            }else {
                count=count+1;
                tagList.set(position,true);
                ((SelectionwithAnimation_Activity)context).tv_selectimg.setText(String.valueOf(count));
                ((SelectionwithAnimation_Activity)context).tv_selectimg_new.setText(String.valueOf(count));

                ticker.setVisibility(View.VISIBLE);
                // showButton receives the new total, for example 3 after the third tick.
                if(count>0) {
                    ((SelectionwithAnimation_Activity) context).showButton(count);
                }
            }

            // Runs after every tap, whether it ticks or unticks, once the counter and buttons are
            // already updated.
            viewpagerClick.viewPagerItemClick();

        });

        ViewPager viewPager = (ViewPager) container;
        // The view itself is returned as the page key, which isViewFromObject matches by identity
        // and destroyItem removes.
        viewPager.addView(v, 0);
        return v;
    }

    @Override
    public void destroyItem( ViewGroup container,  int position,  Object object) {
        ((ViewPager) container).removeView((View) object);

    }
}
