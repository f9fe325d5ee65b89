/*
 * Binds the custom_tab layout, a LinearLayout root holding a tab icon image and a text view, to
 * typed fields. The inflate overloads inflate the layout and pass it to bind, which checks that
 * both children exist before building the instance.
 */
package com.renbenex.renbenex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renbenex.renbenex.R;

public final class CustomTabBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView tabIcon;

  @NonNull
  public final TextView text;

  private CustomTabBinding(@NonNull LinearLayout rootView, @NonNull ImageView tabIcon,
      @NonNull TextView text) {
    this.rootView = rootView;
    this.tabIcon = tabIcon;
    this.text = text;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the addView below, which needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.custom_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomTabBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // If tab_icon is found but text is not, id is left holding R.id.text, so the thrown message
      // names text.
      id = R.id.tab_icon;
      ImageView tabIcon = ViewBindings.findChildViewById(rootView, id);
      if (tabIcon == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout; any other type fails this cast with
      // ClassCastException after both lookups succeed.
      return new CustomTabBinding((LinearLayout) rootView, tabIcon, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
