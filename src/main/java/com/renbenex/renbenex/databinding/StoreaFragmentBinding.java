/*
 * Binds the storea_fragment layout: a ConstraintLayout root with a refresh button, a progress bar,
 * a RecyclerView, two TextViews and an error popup. bind looks up each child by id in a fixed
 * order. The popup's root is found as a plain View and passed to PopupErrorBinding.bind, so the
 * result holds a nested binding instead of a raw view. The first absent view ends the lookups with
 * a NullPointerException naming its id, and only a fully resolved tree yields a binding.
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

public final class StoreaFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnRefresh;

  /**
   * Holds the result of PopupErrorBinding.bind on the view with id layout_popup_error, not that
   * view itself.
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

  private StoreaFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnRefresh,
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
  public static StoreaFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StoreaFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind receives the layout's own root. attachToParent true needs a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.storea_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoreaFragmentBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.btn_refresh;
      Button btnRefresh = ViewBindings.findChildViewById(rootView, id);
      if (btnRefresh == null) {
        break missingId;
      }

      id = R.id.layout_popup_error;
      // Typed as View because only its presence is checked here. Typed access comes from the
      // nested binding built next.
      View layoutPopupError = ViewBindings.findChildViewById(rootView, id);
      if (layoutPopupError == null) {
        break missingId;
      }
      // Built before the remaining lookups, so if progressBar or any later view is missing, this
      // nested binding is created and then dropped when the exception is thrown.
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

      // Arguments follow the private constructor's order: the nested popup binding goes between
      // btnRefresh and progressBar.
      return new StoreaFragmentBinding((ConstraintLayout) rootView, btnRefresh,
          binding_layoutPopupError, progressBar, recyclerView, textView, tvErrorMessage);
    }
    // Example: if the popup view is absent, id is R.id.layout_popup_error here and
    // PopupErrorBinding.bind is never called.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
