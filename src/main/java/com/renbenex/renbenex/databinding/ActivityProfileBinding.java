/*
 * Gives profile code typed references to its account form: the text fields, the action buttons,
 * the profile image and its progress and status views. inflate builds the tree and passes it to
 * bind. bind fills coordinatorLayout from the root by cast and looks up the other thirteen views
 * by id in alphabetical id order. Any absent view stops the lookup, and the thrown
 * NullPointerException names that view's id. So a binding that exists has every field set.
 */
package com.renbenex.renbenex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renbenex.renbenex.R;

/**
 * Binds activity_profile, which HomeFragment and ListsFragment show inside a dialog. The root and
 * the coordinatorLayout field are the same CoordinatorLayout; every other view is required.
 */
public final class ActivityProfileBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Button btnDeleteAcc;

  @NonNull
  public final Button btnUpdateAcc;

  @NonNull
  public final Button btnUpdateAddress;

  @NonNull
  public final Button btnUpdateProfileImage;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final EditText etConfirmPassword;

  @NonNull
  public final EditText etEmail;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final EditText etUpdateAddress;

  @NonNull
  public final ImageView ivProfileImage;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final ProgressBar profileImageLoading;

  @NonNull
  public final TextView tvError;

  @NonNull
  public final TextView tvProgress;

  /**
   * The constructor is private: only bind calls it, once all thirteen lookups have found their
   * views.
   */
  private ActivityProfileBinding(@NonNull CoordinatorLayout rootView, @NonNull Button btnDeleteAcc,
      @NonNull Button btnUpdateAcc, @NonNull Button btnUpdateAddress,
      @NonNull Button btnUpdateProfileImage, @NonNull CoordinatorLayout coordinatorLayout,
      @NonNull EditText etConfirmPassword, @NonNull EditText etEmail, @NonNull EditText etPassword,
      @NonNull EditText etUpdateAddress, @NonNull ImageView ivProfileImage,
      @NonNull ProgressBar loading, @NonNull ProgressBar profileImageLoading,
      @NonNull TextView tvError, @NonNull TextView tvProgress) {
    this.rootView = rootView;
    this.btnDeleteAcc = btnDeleteAcc;
    this.btnUpdateAcc = btnUpdateAcc;
    this.btnUpdateAddress = btnUpdateAddress;
    this.btnUpdateProfileImage = btnUpdateProfileImage;
    this.coordinatorLayout = coordinatorLayout;
    this.etConfirmPassword = etConfirmPassword;
    this.etEmail = etEmail;
    this.etPassword = etPassword;
    this.etUpdateAddress = etUpdateAddress;
    this.ivProfileImage = ivProfileImage;
    this.loading = loading;
    this.profileImageLoading = profileImageLoading;
    this.tvError = tvError;
    this.tvProgress = tvProgress;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's own layout_ attributes have no container to turn them into layout
    // params, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout root rather than the parent. The
    // parent still shapes the root's layout params, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.activity_profile, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent; with a null parent this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProfileBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // The cast is the first step and cannot break out. A root that is not a CoordinatorLayout
    // throws ClassCastException before any id is checked, so the missing-view message is never
    // reached.
    missingId: {
      // The root is taken by cast, not looked up, since findChildViewById searches only below it.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      // Lookups run in alphabetical id order, from btn_delete_acc to tv_progress, and stop at the
      // first absent view. For example, with both loading and tv_error absent, id ends as
      // R.id.loading.
      id = R.id.btn_delete_acc;
      Button btnDeleteAcc = ViewBindings.findChildViewById(rootView, id);
      if (btnDeleteAcc == null) {
        break missingId;
      }

      id = R.id.btn_update_acc;
      Button btnUpdateAcc = ViewBindings.findChildViewById(rootView, id);
      if (btnUpdateAcc == null) {
        break missingId;
      }

      id = R.id.btn_update_address;
      Button btnUpdateAddress = ViewBindings.findChildViewById(rootView, id);
      if (btnUpdateAddress == null) {
        break missingId;
      }

      id = R.id.btn_update_profile_image;
      Button btnUpdateProfileImage = ViewBindings.findChildViewById(rootView, id);
      if (btnUpdateProfileImage == null) {
        break missingId;
      }

      id = R.id.et_confirm_password;
      EditText etConfirmPassword = ViewBindings.findChildViewById(rootView, id);
      if (etConfirmPassword == null) {
        break missingId;
      }

      // et_email and tv_error are also ids in the login layout. Because findChildViewById searches
      // only this root's subtree, the shared ids don't clash.
      id = R.id.et_email;
      EditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.et_password;
      EditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.et_update_address;
      EditText etUpdateAddress = ViewBindings.findChildViewById(rootView, id);
      if (etUpdateAddress == null) {
        break missingId;
      }

      id = R.id.iv_profile_image;
      ImageView ivProfileImage = ViewBindings.findChildViewById(rootView, id);
      if (ivProfileImage == null) {
        break missingId;
      }

      id = R.id.loading;
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.profile_image_loading;
      ProgressBar profileImageLoading = ViewBindings.findChildViewById(rootView, id);
      if (profileImageLoading == null) {
        break missingId;
      }

      id = R.id.tv_error;
      TextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      id = R.id.tv_progress;
      TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeed. The earlier cast already checked the
      // root's type, so this cast can't fail.
      return new ActivityProfileBinding((CoordinatorLayout) rootView, btnDeleteAcc, btnUpdateAcc,
          btnUpdateAddress, btnUpdateProfileImage, coordinatorLayout, etConfirmPassword, etEmail,
          etPassword, etUpdateAddress, ivProfileImage, loading, profileImageLoading, tvError,
          tvProgress);
    }
    // getResourceName gives package:type/entry, for example com.renbenex.renbenex:id/tv_progress.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
