/*
 * Hosts a menu of AI tool tiles and hands each tap to a method on the hosting HomePageNewUI
 * activity, which does the actual navigation or picking. onCreateView inflates the binding first
 * and only then wires the listeners, because every listener is attached to a view reached through
 * that binding. The first three handlers cast the host directly, so the fragment expects to live
 * inside HomePageNewUI; the last two check the host type first.
 */
package com.dormemex.cartooncomic.stripmaker.activity.newuiforallactivity.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.dormemex.cartooncomic.stripmaker.activity.newuiforallactivity.activity.HomePageNewUI;
import com.dormemex.cartooncomic.stripmaker.databinding.FragmentAIComicCreatesBinding;
import com.dormemex.cartooncomic.stripmaker.utils.Sharedpreference;

public class AIComicCreatesFragment extends Fragment {
    FragmentAIComicCreatesBinding binding;
    Sharedpreference sharedpreference;
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentAIComicCreatesBinding.inflate(inflater,container,false);
        sharedpreference = new Sharedpreference(requireContext());
        // Must follow the inflate above; while binding is still null, every setOnClickListener
        // call below would fail.
        setClickListner();
        return binding.getRoot();
    }

    public void setClickListner(){
        binding.llImageToComic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((HomePageNewUI)getActivity()).openComicPage();
            }
        });

        binding.personalizedlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((HomePageNewUI) getActivity()).CallGallery();
            }
        });

        binding.aiTextToComic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((HomePageNewUI) getActivity()).CallAITextToComic();
            }
        });

        binding.aiTextToCover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // instanceof is false both for another host type and for a null activity after
                // detaching, so the tap is ignored in those cases.
                if (getActivity() instanceof HomePageNewUI) {
                    ((HomePageNewUI) getActivity()).CallActivity();
                }
            }
        });

        binding.aiImageToCover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getActivity() instanceof HomePageNewUI) {
                    ((HomePageNewUI) getActivity()).CallGalleryForComicCover();
                }
            }
        });


    }
}
