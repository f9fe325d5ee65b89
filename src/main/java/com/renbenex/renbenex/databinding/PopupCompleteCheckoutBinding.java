/*
 * Holds the popup_complete_checkout views: a LinearLayoutCompat root and two LinearLayouts used as
 * proceed and cancel controls. bind resolves the cancel layout before the proceed layout and stops
 * at the first one missing, so the thrown message always names that one. inflate just builds the
 * tree and calls bind.
 */
package com.renbenex.renbenex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renbenex.renbenex.R;

public final class PopupCompleteCheckoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * The cancel control is typed as LinearLayout, not Button; the layout element must be a
   * LinearLayout or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final LinearLayout btnCancelProceedToCheckout;

  @NonNull
  public final LinearLayout btnProceedToCheckout;

  private PopupCompleteCheckoutBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayout btnCancelProceedToCheckout,
      @NonNull LinearLayout btnProceedToCheckout) {
    this.rootView = rootView;
    this.btnCancelProceedToCheckout = btnCancelProceedToCheckout;
    this.btnProceedToCheckout = btnProceedToCheckout;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupCompleteCheckoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupCompleteCheckoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attachToParent true requires a non-null parent for
    // addView.
    View root = inflater.inflate(R.layout.popup_complete_checkout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupCompleteCheckoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btn_cancel_proceed_to_checkout;
      LinearLayout btnCancelProceedToCheckout = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelProceedToCheckout == null) {
        break missingId;
      }

      id = R.id.btn_proceed_to_checkout;
      LinearLayout btnProceedToCheckout = ViewBindings.findChildViewById(rootView, id);
      if (btnProceedToCheckout == null) {
        break missingId;
      }

      // Reached only when both lookups succeeded, so neither control field is null.
      return new PopupCompleteCheckoutBinding((LinearLayoutCompat) rootView,
          btnCancelProceedToCheckout, btnProceedToCheckout);
    }
    // Resolves the id to its full resource name, e.g. the btn_proceed_to_checkout entry when only
    // that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
