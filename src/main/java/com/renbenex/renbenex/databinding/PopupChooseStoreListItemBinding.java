/*
 * Binds the popup_choose_store_list_item layout, a ConstraintLayout root with one required button.
 * Both inflate overloads inflate the tree and pass it to bind. bind finds the button by id and
 * throws a NullPointerException naming that id if it is absent.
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

public final class PopupChooseStoreListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnChooseStore;

  private PopupChooseStoreListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnChooseStore) {
    this.rootView = rootView;
    this.btnChooseStore = btnChooseStore;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupChooseStoreListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no container-derived layout params and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupChooseStoreListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.popup_choose_store_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupChooseStoreListItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btn_choose_store;
      // The search covers the root's descendants; if the button is missing, id still holds
      // btn_choose_store for the error below.
      Button btnChooseStore = ViewBindings.findChildViewById(rootView, id);
      if (btnChooseStore == null) {
        break missingId;
      }

      // Requires a ConstraintLayout root, otherwise the cast throws ClassCastException.
      return new PopupChooseStoreListItemBinding((ConstraintLayout) rootView, btnChooseStore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
