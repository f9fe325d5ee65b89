/*
 * Binds the activity_call_back layout, a ConstraintLayout root holding one button and one text
 * view, to typed fields. The inflate overloads funnel into bind, which returns a binding only when
 * both children are found and otherwise throws with the missing id's resource name.
 */
package com.renbenex.renbenex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renbenex.renbenex.R;

public final class ActivityCallBackBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button resumePreviousAction;

  @NonNull
  public final TextView tvResults;

  private ActivityCallBackBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button resumePreviousAction, @NonNull TextView tvResults) {
    this.rootView = rootView;
    this.resumePreviousAction = resumePreviousAction;
    this.tvResults = tvResults;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCallBackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCallBackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the addView call below so that bind gets the inflated root rather than
    // the parent; with attachToParent true the parent must not be null.
    View root = inflater.inflate(R.layout.activity_call_back, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCallBackBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // resume_previous_action is checked before tv_results, so when both are absent only
    // resume_previous_action is named in the exception.
    missingId: {
      id = R.id.resume_previous_action;
      Button resumePreviousAction = ViewBindings.findChildViewById(rootView, id);
      if (resumePreviousAction == null) {
        break missingId;
      }

      id = R.id.tv_results;
      TextView tvResults = ViewBindings.findChildViewById(rootView, id);
      if (tvResults == null) {
        break missingId;
      }

      return new ActivityCallBackBinding((ConstraintLayout) rootView, resumePreviousAction,
          tvResults);
    }
    // Reached only through a break, when id still holds the last id looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
