/*
 * Wraps the single_select_item layout, a LinearLayout holding one CheckBox, so callers get the
 * CheckBox as a typed field. inflate builds the tree and passes it to bind. bind finds the
 * CheckBox by id and throws with that id's resource name if it is absent.
 */
package com.renbenex.renbenex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renbenex.renbenex.R;

/**
 * databinding for single select item
 */

public final class SingleSelectItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The only child bind looks up, so a binding exists only when this CheckBox was found.
   */
  @NonNull
  public final CheckBox checkboxSelectionItem;

  private SingleSelectItemBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox checkboxSelectionItem) {
    this.rootView = rootView;
    this.checkboxSelectionItem = checkboxSelectionItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SingleSelectItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SingleSelectItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching. With attachToParent true, a null parent makes the addView call
    // below throw.
    View root = inflater.inflate(R.layout.single_select_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SingleSelectItemBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.checkbox_selection_item;
      CheckBox checkboxSelectionItem = ViewBindings.findChildViewById(rootView, id);
      if (checkboxSelectionItem == null) {
        break missingId;
      }

      // The root cast is a second requirement on the tree: a root of another type throws
      // ClassCastException, not the missing-view error.
      return new SingleSelectItemBinding((LinearLayout) rootView, checkboxSelectionItem);
    }
    // There is only one lookup, so id can only be R.id.checkbox_selection_item when control
    // reaches this point.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
