/*
 * Binds the storeb_fragment layout to a refresh button, an error popup binding, a progress bar, a
 * RecyclerView and two TextViews under a ConstraintLayout root. It resolves the same six ids, in
 * the same order, as the storea_fragment binding. inflate builds the tree and bind walks those
 * ids, wrapping the popup view in a PopupErrorBinding. The first missing id stops bind with a
 * NullPointerException carrying its resource name.
 */
package com.renbenex.renbenex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renbenex.renbenex.R;

public final class StorebFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnRefresh;

  /**
   * A nested binding made by PopupErrorBinding.bind from the view with id layout_popup_error.
   */
  @NonNull
  public final PopupErrorBinding layoutPopupError;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView tvErrorMessage;

  private StorebFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnRefresh,
      @NonNull PopupErrorBinding layoutPopupError, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView recyclerView, @NonNull TextView textView,
      @NonNull TextView tvErrorMessage) {
    this.rootView = rootView;
    this.btnRefresh = btnRefresh;
    this.layoutPopupError = layoutPopupError;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.textView = textView;
    this.tvErrorMessage = tvErrorMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StorebFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root is returned without a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StorebFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only feeds layout params to the inflater. Attaching is done below, and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.storeb_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StorebFragmentBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.btn_refresh;
      Button btnRefresh = ViewBindings.findChildViewById(rootView, id);
      if (btnRefresh == null) {
        break missingId;
      }

      id = R.id.layout_popup_error;
      // Only checked for presence here. Its typed views come from the PopupErrorBinding built on
      // the next line.
      View layoutPopupError = ViewBindings.findChildViewById(rootView, id);
      if (layoutPopupError == null) {
        break missingId;
      }
      // Created before progressBar, recycler_view, textView and tv_error_message are checked. If
      // one of those is missing, this binding is discarded along with the exception.
      PopupErrorBinding binding_layoutPopupError = PopupErrorBinding.bind(layoutPopupError);

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.tv_error_message;
      TextView tvErrorMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorMessage == null) {
        break missingId;
      }

      // All six lookups passed. The root cast throws ClassCastException if storeb_fragment's top
      // view is not a ConstraintLayout.
      return new StorebFragmentBinding((ConstraintLayout) rootView, btnRefresh,
          binding_layoutPopupError, progressBar, recyclerView, textView, tvErrorMessage);
    }
    // Example: with every view present except tv_error_message, id is R.id.tv_error_message here
    // and the message ends with that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
