/*
 * Wraps the activity_add_to_planner layout in one object whose fields hold a ScrollView root,
 * three buttons, a calendar, a spinner and two text views. Both inflate methods end in bind, which
 * looks up every child by id and either returns a filled binding or throws, naming the first id it
 * could not find, so no caller receives a partly bound object.
 */
package com.renbenex.renbenex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CalendarView;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renbenex.renbenex.R;

public final class ActivityAddToPlannerBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btnAddBreakfast;

  @NonNull
  public final Button btnAddDinner;

  @NonNull
  public final Button btnAddLunch;

  @NonNull
  public final CalendarView cvAddToPlanner;

  @NonNull
  public final Spinner spinnerAddToPlanner;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView5;

  /**
   * Private so bind is the only way in; bind passes only references that have passed their null
   * checks, so every field is set.
   */
  private ActivityAddToPlannerBinding(@NonNull ScrollView rootView, @NonNull Button btnAddBreakfast,
      @NonNull Button btnAddDinner, @NonNull Button btnAddLunch,
      @NonNull CalendarView cvAddToPlanner, @NonNull Spinner spinnerAddToPlanner,
      @NonNull TextView textView3, @NonNull TextView textView5) {
    this.rootView = rootView;
    this.btnAddBreakfast = btnAddBreakfast;
    this.btnAddDinner = btnAddDinner;
    this.btnAddLunch = btnAddLunch;
    this.cvAddToPlanner = cvAddToPlanner;
    this.spinnerAddToPlanner = spinnerAddToPlanner;
    this.textView3 = textView3;
    this.textView5 = textView5;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddToPlannerBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the returned root is detached and inflated
    // without a parent's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddToPlannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false, even when attaching: LayoutInflater would otherwise
    // return the parent, and bind needs the layout's own root. A caller asking to attach must give
    // a non-null parent, since addView is called on it.
    View root = inflater.inflate(R.layout.activity_add_to_planner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddToPlannerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Checks run in field order; if spinner_add_to_planner is absent, the three buttons and the
    // calendar have passed, id holds R.id.spinner_add_to_planner, and the two text views are never
    // looked up.
    missingId: {
      id = R.id.btn_add_breakfast;
      Button btnAddBreakfast = ViewBindings.findChildViewById(rootView, id);
      if (btnAddBreakfast == null) {
        break missingId;
      }

      id = R.id.btn_add_dinner;
      Button btnAddDinner = ViewBindings.findChildViewById(rootView, id);
      if (btnAddDinner == null) {
        break missingId;
      }

      id = R.id.btn_add_lunch;
      Button btnAddLunch = ViewBindings.findChildViewById(rootView, id);
      if (btnAddLunch == null) {
        break missingId;
      }

      id = R.id.cv_add_to_planner;
      CalendarView cvAddToPlanner = ViewBindings.findChildViewById(rootView, id);
      if (cvAddToPlanner == null) {
        break missingId;
      }

      id = R.id.spinner_add_to_planner;
      Spinner spinnerAddToPlanner = ViewBindings.findChildViewById(rootView, id);
      if (spinnerAddToPlanner == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.textView5;
      TextView textView5 = ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }

      // The root is cast only after every child is found, so a root that is not a ScrollView fails
      // here with ClassCastException rather than the missing-view error.
      return new ActivityAddToPlannerBinding((ScrollView) rootView, btnAddBreakfast, btnAddDinner,
          btnAddLunch, cvAddToPlanner, spinnerAddToPlanner, textView3, textView5);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
