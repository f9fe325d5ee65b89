/*
 * Binds the activity_favorite layout, a ConstraintLayout root holding a RecyclerView and a
 * TextView, to two public fields. The inflate overloads pass the inflated root to bind, which
 * returns a binding only when both children exist and otherwise throws a NullPointerException
 * naming the missing id.
 */
package com.renbenex.renbenex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renbenex.renbenex.R;

public final class ActivityFavoriteBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvFavorites;

  @NonNull
  public final TextView tvNoCurrentFavorite;

  private ActivityFavoriteBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvFavorites, @NonNull TextView tvNoCurrentFavorite) {
    this.rootView = rootView;
    this.rvFavorites = rvFavorites;
    this.tvNoCurrentFavorite = tvNoCurrentFavorite;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFavoriteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFavoriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is deferred to addView so bind receives the inflated root rather than the parent;
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_favorite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFavoriteBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // If rv_favorites is absent, the break happens before tv_no_current_favorite is searched, so
    // the message names rv_favorites even when both are missing.
    missingId: {
      id = R.id.rv_favorites;
      RecyclerView rvFavorites = ViewBindings.findChildViewById(rootView, id);
      if (rvFavorites == null) {
        break missingId;
      }

      id = R.id.tv_no_current_favorite;
      TextView tvNoCurrentFavorite = ViewBindings.findChildViewById(rootView, id);
      if (tvNoCurrentFavorite == null) {
        break missingId;
      }

      // The cast to ConstraintLayout runs after both lookups, so a root of another type throws
      // ClassCastException only once both children were found.
      return new ActivityFavoriteBinding((ConstraintLayout) rootView, rvFavorites,
          tvNoCurrentFavorite);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
