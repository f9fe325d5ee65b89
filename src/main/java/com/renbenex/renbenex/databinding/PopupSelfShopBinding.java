/*
 * Gives typed access to a ConstraintLayout-rooted popup and its three Buttons. The static inflate
 * methods create the views and delegate to bind. bind requires each button in field order and
 * builds the binding only once all three are found.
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

public final class PopupSelfShopBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button postSamsungHealth;

  @NonNull
  public final Button scanGo;

  @NonNull
  public final Button storeMap;

  /**
   * Private, so instances come only from bind, which passes non-null views after checking each
   * lookup.
   */
  private PopupSelfShopBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button postSamsungHealth, @NonNull Button scanGo, @NonNull Button storeMap) {
    this.rootView = rootView;
    this.postSamsungHealth = postSamsungHealth;
    this.scanGo = scanGo;
    this.storeMap = storeMap;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupSelfShopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupSelfShopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and adding the view afterwards means the root is the
    // returned view in both cases. Inflating with attach set to true would return the parent
    // instead.
    View root = inflater.inflate(R.layout.popup_self_shop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupSelfShopBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.post_samsung_health;
      Button postSamsungHealth = ViewBindings.findChildViewById(rootView, id);
      if (postSamsungHealth == null) {
        break missingId;
      }

      id = R.id.scan_go;
      Button scanGo = ViewBindings.findChildViewById(rootView, id);
      if (scanGo == null) {
        break missingId;
      }

      id = R.id.store_map;
      Button storeMap = ViewBindings.findChildViewById(rootView, id);
      if (storeMap == null) {
        break missingId;
      }

      return new PopupSelfShopBinding((ConstraintLayout) rootView, postSamsungHealth, scanGo,
          storeMap);
    }
    // Reached only through break, with id set to the button that was not found. For example, it
    // holds R.id.store_map when the first two buttons exist.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
