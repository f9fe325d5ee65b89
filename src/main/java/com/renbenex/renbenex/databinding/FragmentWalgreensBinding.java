/*
 * Binds a fragment layout whose ConstraintLayout root holds a refresh button, a progress bar, a
 * RecyclerView, two text views and an included section wrapped in its own PopupErrorBinding.
 * inflate loads the layout and hands the root to bind. bind resolves each child in order and stops
 * with a NullPointerException at the first missing id. The constructor runs only after every
 * lookup has passed.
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

public final class FragmentWalgreensBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnRefresh;

  /**
   * This is a nested binding rather than a view. bind builds it from the child found under the
   * layout_popup_error id.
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

  private FragmentWalgreensBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnRefresh, @NonNull PopupErrorBinding layoutPopupError,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView recyclerView,
      @NonNull TextView textView, @NonNull TextView tvErrorMessage) {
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
  public static FragmentWalgreensBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root's layout attributes are not
    // resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWalgreensBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so the parent only supplies layout parameters. The addView
    // below attaches, and it needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_walgreens, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWalgreensBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.btn_refresh;
      Button btnRefresh = ViewBindings.findChildViewById(rootView, id);
      if (btnRefresh == null) {
        break missingId;
      }

      id = R.id.layout_popup_error;
      // The child is held as a plain View and wrapped only after the null check, so
      // PopupErrorBinding.bind never receives null.
      View layoutPopupError = ViewBindings.findChildViewById(rootView, id);
      if (layoutPopupError == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups, so it happens even if a later view such
      // as recycler_view turns out to be missing.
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

      return new FragmentWalgreensBinding((ConstraintLayout) rootView, btnRefresh,
          binding_layoutPopupError, progressBar, recyclerView, textView, tvErrorMessage);
    }
    // Converts the int id from the failed lookup into its package:id/name form, such as one ending
    // in id/btn_refresh, for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
