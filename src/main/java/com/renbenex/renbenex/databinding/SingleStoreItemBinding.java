/*
 * Binds the single_store_item layout: a ConstraintLayout root holding one Button and three
 * TextViews. inflate creates the tree and hands the root to bind. bind finds each child by id in
 * field order and stops at the first missing one with a NullPointerException naming it. The public
 * fields are final, so they keep pointing at the views of the tree this binding was made from.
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

public final class SingleStoreItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * bind checks this button first, so if it and any later view are both missing, the error names
   * the button.
   */
  @NonNull
  public final Button btnChooseStore;

  @NonNull
  public final TextView tvStoreAddress;

  @NonNull
  public final TextView tvStoreCity;

  @NonNull
  public final TextView tvStoreNumber;

  private SingleStoreItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnChooseStore, @NonNull TextView tvStoreAddress,
      @NonNull TextView tvStoreCity, @NonNull TextView tvStoreNumber) {
    this.rootView = rootView;
    this.btnChooseStore = btnChooseStore;
    this.tvStoreAddress = tvStoreAddress;
    this.tvStoreCity = tvStoreCity;
    this.tvStoreNumber = tvStoreNumber;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to inflate(inflater, null, false), so the root has no parent and no parent-derived
   * layout params.
   */
  @NonNull
  public static SingleStoreItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SingleStoreItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. attachToParent true requires a non-null parent,
    // since addView is then called on it.
    View root = inflater.inflate(R.layout.single_store_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SingleStoreItemBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.btn_choose_store;
      // findChildViewById gives null rather than throwing when the id is absent, which is what the
      // null check relies on.
      Button btnChooseStore = ViewBindings.findChildViewById(rootView, id);
      if (btnChooseStore == null) {
        break missingId;
      }

      id = R.id.tv_store_address;
      TextView tvStoreAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvStoreAddress == null) {
        break missingId;
      }

      id = R.id.tv_store_city;
      TextView tvStoreCity = ViewBindings.findChildViewById(rootView, id);
      if (tvStoreCity == null) {
        break missingId;
      }

      id = R.id.tv_store_number;
      TextView tvStoreNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvStoreNumber == null) {
        break missingId;
      }

      // The root is cast only after all four children are found. A non-ConstraintLayout root
      // throws ClassCastException here.
      return new SingleStoreItemBinding((ConstraintLayout) rootView, btnChooseStore, tvStoreAddress,
          tvStoreCity, tvStoreNumber);
    }
    // tv_store_number is checked last, so its name appears in the message only when the button,
    // address and city views were all found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
