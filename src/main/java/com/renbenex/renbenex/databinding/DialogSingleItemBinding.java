/*
 * Binds the dialog_single_item layout, whose root is a CardView, to four typed child views: three
 * text views and one image view. Either inflate overload inflates the layout and passes it to
 * bind; bind can also be called on an existing view. An instance exists only once all four
 * children are found.
 */
package com.renbenex.renbenex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renbenex.renbenex.R;

public final class DialogSingleItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView ivId;

  @NonNull
  public final ImageView ivImageTitle;

  @NonNull
  public final TextView ivTitle;

  @NonNull
  public final TextView tvCategory;

  private DialogSingleItemBinding(@NonNull CardView rootView, @NonNull TextView ivId,
      @NonNull ImageView ivImageTitle, @NonNull TextView ivTitle, @NonNull TextView tvCategory) {
    this.rootView = rootView;
    this.ivId = ivId;
    this.ivImageTitle = ivImageTitle;
    this.ivTitle = ivTitle;
    this.tvCategory = tvCategory;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSingleItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the caller decides where the returned root
    // goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSingleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach; when attachToParent is true the addView below does, and parent
    // must then be non-null.
    View root = inflater.inflate(R.layout.dialog_single_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSingleItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Checks run iv_id, iv_image_title, iv_title, tv_category; the first null stops the block,
      // so only one missing id is ever reported.
      id = R.id.iv_id;
      TextView ivId = ViewBindings.findChildViewById(rootView, id);
      if (ivId == null) {
        break missingId;
      }

      id = R.id.iv_image_title;
      ImageView ivImageTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivImageTitle == null) {
        break missingId;
      }

      id = R.id.iv_title;
      TextView ivTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivTitle == null) {
        break missingId;
      }

      id = R.id.tv_category;
      TextView tvCategory = ViewBindings.findChildViewById(rootView, id);
      if (tvCategory == null) {
        break missingId;
      }

      // A root that is not a CardView throws ClassCastException here, after all four lookups have
      // passed.
      return new DialogSingleItemBinding((CardView) rootView, ivId, ivImageTitle, ivTitle,
          tvCategory);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
