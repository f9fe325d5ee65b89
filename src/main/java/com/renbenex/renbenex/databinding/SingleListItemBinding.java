/*
 * Binds the single_list_item layout to two TextViews found by id under a LinearLayoutCompat root,
 * and the root also serves as the card view. inflate creates the tree and passes its root to bind.
 * bind checks each TextView in turn and throws, naming the view, at the first one that is absent.
 */
package com.renbenex.renbenex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renbenex.renbenex.R;

public final class SingleListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * Not a separate child: bind stores the root view itself here, so storeaCard and getRoot()
   * return the same object.
   */
  @NonNull
  public final LinearLayoutCompat storeaCard;

  @NonNull
  public final TextView tvStoreName;

  @NonNull
  public final TextView tvSubtotals;

  private SingleListItemBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayoutCompat storeaCard, @NonNull TextView tvStoreName,
      @NonNull TextView tvSubtotals) {
    this.rootView = rootView;
    this.storeaCard = storeaCard;
    this.tvStoreName = tvStoreName;
    this.tvSubtotals = tvSubtotals;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static SingleListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SingleListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from the parent, but attaching is done below by hand. So attachToParent
    // true with a null parent makes addView throw.
    View root = inflater.inflate(R.layout.single_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SingleListItemBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id for the error below.
    int id;
    missingId: {
      // The root is cast rather than looked up, so this step never fails on a missing id. It
      // throws ClassCastException if the root is not a LinearLayoutCompat.
      LinearLayoutCompat storeaCard = (LinearLayoutCompat) rootView;

      id = R.id.tv_store_name;
      TextView tvStoreName = ViewBindings.findChildViewById(rootView, id);
      if (tvStoreName == null) {
        break missingId;
      }

      id = R.id.tv_subtotals;
      TextView tvSubtotals = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtotals == null) {
        break missingId;
      }

      return new SingleListItemBinding((LinearLayoutCompat) rootView, storeaCard, tvStoreName,
          tvSubtotals);
    }
    // Example: if tv_store_name is absent, the block exits with id equal to R.id.tv_store_name,
    // and tv_subtotals is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
