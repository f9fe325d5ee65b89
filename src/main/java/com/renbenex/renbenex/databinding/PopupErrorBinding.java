/*
 * Binds the error popup layout: a root LinearLayout with a retry container, a retry label, a close
 * label and an error-message TextView. inflate builds the view tree and hands it to bind. bind
 * resolves the four children in a fixed order, stops at the first one that is absent, and puts
 * that view's id name in the exception message.
 */
package com.renbenex.renbenex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renbenex.renbenex.R;

public final class PopupErrorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout btnRetry;

  @NonNull
  public final TextView tvCloseWindow;

  @NonNull
  public final TextView tvErrorMessage;

  @NonNull
  public final TextView tvRetry;

  private PopupErrorBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout btnRetry,
      @NonNull TextView tvCloseWindow, @NonNull TextView tvErrorMessage, @NonNull TextView tvRetry) {
    this.rootView = rootView;
    this.btnRetry = btnRetry;
    this.tvCloseWindow = tvCloseWindow;
    this.tvErrorMessage = tvErrorMessage;
    this.tvRetry = tvRetry;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attach is false lets the inflater size the root from parent's layout
    // parameters without adding it yet.
    View root = inflater.inflate(R.layout.popup_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupErrorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run btn_retry, tv_close_window, tv_error_message, tv_retry. If btn_retry and
      // tv_close_window exist but tv_error_message does not, id stays at R.id.tv_error_message,
      // tv_retry is never searched, and the message names tv_error_message.
      id = R.id.btn_retry;
      LinearLayout btnRetry = ViewBindings.findChildViewById(rootView, id);
      if (btnRetry == null) {
        break missingId;
      }

      id = R.id.tv_close_window;
      TextView tvCloseWindow = ViewBindings.findChildViewById(rootView, id);
      if (tvCloseWindow == null) {
        break missingId;
      }

      id = R.id.tv_error_message;
      TextView tvErrorMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorMessage == null) {
        break missingId;
      }

      id = R.id.tv_retry;
      TextView tvRetry = ViewBindings.findChildViewById(rootView, id);
      if (tvRetry == null) {
        break missingId;
      }

      // The cast to LinearLayout comes only after every lookup has succeeded. A root of another
      // type throws ClassCastException here rather than the missing-view error.
      return new PopupErrorBinding((LinearLayout) rootView, btnRetry, tvCloseWindow,
          tvErrorMessage, tvRetry);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
