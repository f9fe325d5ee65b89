/*
 * Holds typed references to a popup's ConstraintLayout root and its three Buttons. Callers either
 * inflate the layout through one of the two inflate overloads or pass an existing view to bind.
 * Both paths end in bind's ordered id lookups, which yield a full binding or a
 * NullPointerException naming the absent id.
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

public final class PopupHomeDeliveryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button postAmazonFresh;

  @NonNull
  public final Button postInstacart;

  @NonNull
  public final Button postShipt;

  private PopupHomeDeliveryBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button postAmazonFresh, @NonNull Button postInstacart, @NonNull Button postShipt) {
    this.rootView = rootView;
    this.postAmazonFresh = postAmazonFresh;
    this.postInstacart = postInstacart;
    this.postShipt = postShipt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupHomeDeliveryBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload uses no parent and no attaching, so the root gets no layout parameters derived
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupHomeDeliveryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.popup_home_delivery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupHomeDeliveryBinding bind(@NonNull View rootView) {
    int id;
    // break missingId jumps straight past the return to the error lines and skips any later
    // lookups. The return inside the block is the only successful exit.
    missingId: {
      id = R.id.post_amazon_fresh;
      Button postAmazonFresh = ViewBindings.findChildViewById(rootView, id);
      if (postAmazonFresh == null) {
        break missingId;
      }

      id = R.id.post_instacart;
      Button postInstacart = ViewBindings.findChildViewById(rootView, id);
      if (postInstacart == null) {
        break missingId;
      }

      id = R.id.post_shipt;
      Button postShipt = ViewBindings.findChildViewById(rootView, id);
      if (postShipt == null) {
        break missingId;
      }

      return new PopupHomeDeliveryBinding((ConstraintLayout) rootView, postAmazonFresh,
          postInstacart, postShipt);
    }
    // If the first two buttons are found but the third is not, id holds the third button's id
    // here, so that name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
