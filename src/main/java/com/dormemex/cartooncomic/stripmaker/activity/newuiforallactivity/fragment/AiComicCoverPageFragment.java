/*
 * Shows the fragment_ai_comic_cover_page layout as it is, with no binding, listeners or state of
 * its own.
 */
package com.dormemex.cartooncomic.stripmaker.activity.newuiforallactivity.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.dormemex.cartooncomic.stripmaker.R;

public class AiComicCoverPageFragment extends Fragment {
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_ai_comic_cover_page, container, false);
    }
}
