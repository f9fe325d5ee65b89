/*
 * Binds a popup with a ConstraintLayout root and a single Button, scheduleCheckOut. inflate
 * creates the views, and bind confirms the button exists before wrapping it. A binding therefore
 * always holds a non-null button, and callers need no null check.
 */
package com.renbenex.renbenex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renbenex.renbenex.R;

public final class PopupStorePickUpBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button scheduleCheckOut;

  private PopupStorePickUpBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button scheduleCheckOut) {
    this.rootView = rootView;
    this.scheduleCheckOut = scheduleCheckOut;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupStorePickUpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupStorePickUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.popup_store_pick_up, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional addView. An attached root is still checked, so a missing button
    // throws after the root is already inside parent.
    return bind(root);
  }

  @NonNull
  public static PopupStorePickUpBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.schedule_check_out;
      Button scheduleCheckOut = ViewBindings.findChildViewById(rootView, id);
      if (scheduleCheckOut == null) {
        break missingId;
      }

      // With only one lookup, the labeled block has a single exit by break. A root of a type other
      // than ConstraintLayout fails at this cast.
      return new PopupStorePickUpBinding((ConstraintLayout) rootView, scheduleCheckOut);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
