/*
 * Binds a selection popup with a LinearLayout root, a Button btnSelectionPopupDone and a
 * RecyclerView rvSelection. bind resolves the button, then the list, and builds the binding only
 * when both exist. Callers reach the views through the public fields and the root through getRoot.
 */
package com.renbenex.renbenex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renbenex.renbenex.R;

public final class SelectionPopupDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSelectionPopupDone;

  @NonNull
  public final RecyclerView rvSelection;

  private SelectionPopupDialogBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnSelectionPopupDone, @NonNull RecyclerView rvSelection) {
    this.rootView = rootView;
    this.btnSelectionPopupDone = btnSelectionPopupDone;
    this.rvSelection = rvSelection;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectionPopupDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root is neither attached nor given parent layout
    // parameters, and the caller must place it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectionPopupDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.selection_popup_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectionPopupDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_selection_popup_done;
      Button btnSelectionPopupDone = ViewBindings.findChildViewById(rootView, id);
      if (btnSelectionPopupDone == null) {
        break missingId;
      }

      // Reached only when the button was found. A missing rv_selection leaves id at
      // R.id.rv_selection, which the throw below reports.
      id = R.id.rv_selection;
      RecyclerView rvSelection = ViewBindings.findChildViewById(rootView, id);
      if (rvSelection == null) {
        break missingId;
      }

      return new SelectionPopupDialogBinding((LinearLayout) rootView, btnSelectionPopupDone,
          rvSelection);
    }
    // getResourceName needs id to be a valid resource. That holds here because every value
    // assigned to id comes from R.id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
