/*
 * Builds a typed holder for the cart-transfer layout, a FrameLayout root holding a progress bar
 * and a WebView. inflate turns the layout into views and passes the root to bind. bind finds both
 * children by id in a fixed order and either returns a binding holding them, or throws naming the
 * first one missing.
 */
package com.renbenex.renbenex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renbenex.renbenex.R;

/**
 * Binds activity_transfer_cart: a WebView with a progress bar over it. Both are required.
 */
public final class ActivityTransferCartBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ProgressBar myProgressBar;

  @NonNull
  public final WebView webviewTransferCart;

  private ActivityTransferCartBinding(@NonNull FrameLayout rootView,
      @NonNull ProgressBar myProgressBar, @NonNull WebView webviewTransferCart) {
    this.rootView = rootView;
    this.myProgressBar = myProgressBar;
    this.webviewTransferCart = webviewTransferCart;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTransferCartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTransferCartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that bind always receives the layout's own root. The view is
    // added to parent only afterwards, and a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_transfer_cart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTransferCartBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // The progress bar is searched first. If both views are missing, the error names
    // my_progress_bar and the WebView is not looked up.
    missingId: {
      id = R.id.my_progress_bar;
      ProgressBar myProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (myProgressBar == null) {
        break missingId;
      }

      id = R.id.webview_transfer_cart;
      WebView webviewTransferCart = ViewBindings.findChildViewById(rootView, id);
      if (webviewTransferCart == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a FrameLayout, even when both children were
      // found.
      return new ActivityTransferCartBinding((FrameLayout) rootView, myProgressBar,
          webviewTransferCart);
    }
    // Converts the id into its full resource name so the exception says which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
