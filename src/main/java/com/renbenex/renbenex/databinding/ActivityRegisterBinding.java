/*
 * Builds a typed holder for the registration layout's views. Either inflate overload turns the
 * layout into views and hands the root to bind. bind looks up each required child by id and
 * returns a binding that holds them all, or throws naming the first one it could not find. The
 * root itself must be a LinearLayout, and only bind creates instances, so a binding never holds a
 * null view.
 */
package com.renbenex.renbenex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renbenex.renbenex.R;

/**
 * Binds activity_register: the email, password and confirm-password fields, the register button
 * (id login) and the link back to the login screen. All five views are required.
 */
public final class ActivityRegisterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llLoginToAccount;

  @NonNull
  public final Button login;

  @NonNull
  public final EditText password;

  @NonNull
  public final EditText tvConfirmPassword;

  @NonNull
  public final EditText username;

  /**
   * Private, so every instance comes from bind after all five lookups have succeeded.
   */
  private ActivityRegisterBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llLoginToAccount, @NonNull Button login, @NonNull EditText password,
      @NonNull EditText tvConfirmPassword, @NonNull EditText username) {
    this.rootView = rootView;
    this.llLoginToAccount = llLoginToAccount;
    this.login = login;
    this.password = password;
    this.tvConfirmPassword = tvConfirmPassword;
    this.username = username;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no layout params from one, so its own layout_ attributes are
    // dropped until it is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attach set to false and added by hand below. The parent still
    // supplies layout params, and bind always receives the layout's own root rather than the
    // parent. When attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.activity_register, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRegisterBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // id keeps the last id tried. If password is missing, the block is left with id set to
    // R.id.password and username is never searched.
    missingId: {
      id = R.id.ll_login_to_account;
      LinearLayout llLoginToAccount = ViewBindings.findChildViewById(rootView, id);
      if (llLoginToAccount == null) {
        break missingId;
      }

      id = R.id.login;
      Button login = ViewBindings.findChildViewById(rootView, id);
      if (login == null) {
        break missingId;
      }

      id = R.id.password;
      EditText password = ViewBindings.findChildViewById(rootView, id);
      if (password == null) {
        break missingId;
      }

      id = R.id.tv_confirm_password;
      EditText tvConfirmPassword = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirmPassword == null) {
        break missingId;
      }

      id = R.id.username;
      EditText username = ViewBindings.findChildViewById(rootView, id);
      if (username == null) {
        break missingId;
      }

      // Throws ClassCastException if the given view is not a LinearLayout, even when all the
      // children were found.
      return new ActivityRegisterBinding((LinearLayout) rootView, llLoginToAccount, login, password,
          tvConfirmPassword, username);
    }
    // getResourceName gives the full name of the id, with package, type and entry, which is more
    // readable in the message than the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
