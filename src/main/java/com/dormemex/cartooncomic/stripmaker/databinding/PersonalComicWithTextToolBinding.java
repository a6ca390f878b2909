/*
 * Wraps the personal_comic_with_text_tool layout in a binding object: inflate builds the view tree
 * and passes its root to bind. Bind finds two included sub-layouts by id, wraps each in its own
 * binding class, and stores them beside the RelativeLayout root. If a sub-layout is missing, bind
 * throws a NullPointerException that names the id, so no partly filled binding is returned.
 */
package com.dormemex.cartooncomic.stripmaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dormemex.cartooncomic.stripmaker.R;

/**
 * Binding for personal_comic_with_text_tool: its two includes. The other views are looked up by id.
 */
public final class PersonalComicWithTextToolBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextToolLayoutBinding textToolLayout;

  @NonNull
  public final ToolLayoutBinding toolLayout;

  private PersonalComicWithTextToolBinding(@NonNull RelativeLayout rootView, @NonNull TextToolLayoutBinding textToolLayout, @NonNull ToolLayoutBinding toolLayout) {
    this.rootView = rootView;
    this.textToolLayout = textToolLayout;
    this.toolLayout = toolLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonalComicWithTextToolBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonalComicWithTextToolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the inflated root rather than parent, while parent
    // still supplies its layout params; adding the root afterwards keeps the view that bind needs.
    View root = inflater.inflate(R.layout.personal_comic_with_text_tool, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonalComicWithTextToolBinding bind(@NonNull View rootView) {
    // The first view not found leaves its id for the error message.
    int id;
    missingId: {
      id = R.id.textToolLayout;
      View textToolLayout = ViewBindings.findChildViewById(rootView, id);
      if (textToolLayout == null) {
        break missingId;
      }
      TextToolLayoutBinding binding_textToolLayout = TextToolLayoutBinding.bind(textToolLayout);

      id = R.id.toolLayout;
      View toolLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolLayout == null) {
        break missingId;
      }
      ToolLayoutBinding binding_toolLayout = ToolLayoutBinding.bind(toolLayout);

      // The cast needs the layout's top element to be a RelativeLayout; if it is not, a
      // ClassCastException is thrown instead of the missing-view message.
      return new PersonalComicWithTextToolBinding((RelativeLayout) rootView, binding_textToolLayout, binding_toolLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
