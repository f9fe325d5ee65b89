/*
 * Declares the data-binding holder for the popup_change_store layout: six typed child views and a
 * bindable LocationViewModel variable. A concrete subclass supplies setLocationViewModel and the
 * expression logic. Every inflate and bind overload here routes through ViewDataBinding, which
 * creates the concrete binding for this layout id. Callers obtain a binding, then set the view
 * model so its state can drive the views.
 */
package com.renbenex.renbenex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;
import com.renbenex.renbenex.R;
import com.renbenex.renbenex.ui.viewmodels.LocationViewModel;

public abstract class PopupChangeStoreBinding extends ViewDataBinding {
  @NonNull
  public final EditText etZipCode;

  @NonNull
  public final ImageView ivStoreSearch;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rvStores;

  @NonNull
  public final TextInputLayout til;

  @NonNull
  public final TextView tvSearchStoresError;

  /**
   * Last value given to setLocationViewModel; null until one is set. Read back by
   * getLocationViewModel and by the subclass during its binding pass.
   */
  @Bindable
  protected LocationViewModel mLocationViewModel;

  /**
   * _localFieldCount tells the base class how many observable fields the subclass tracks; the
   * shown subclass passes 2.
   */
  protected PopupChangeStoreBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etZipCode, ImageView ivStoreSearch, ProgressBar progressBar, RecyclerView rvStores,
      TextInputLayout til, TextView tvSearchStoresError) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etZipCode = etZipCode;
    this.ivStoreSearch = ivStoreSearch;
    this.progressBar = progressBar;
    this.rvStores = rvStores;
    this.til = til;
    this.tvSearchStoresError = tvSearchStoresError;
  }

  public abstract void setLocationViewModel(@Nullable LocationViewModel locationViewModel);

  @Nullable
  public LocationViewModel getLocationViewModel() {
    return mLocationViewModel;
  }

  @NonNull
  public static PopupChangeStoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in DataBindingUtil's default component so callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopupChangeStoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal both inflates the layout and binds it, attaching to root only when
    // attachToRoot is true.
    return ViewDataBinding.<PopupChangeStoreBinding>inflateInternal(inflater, R.layout.popup_change_store, root, attachToRoot, component);
  }

  @NonNull
  public static PopupChangeStoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopupChangeStoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<PopupChangeStoreBinding>inflateInternal(inflater, R.layout.popup_change_store, null, false, component);
  }

  public static PopupChangeStoreBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PopupChangeStoreBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind finds the concrete binding for this layout id and returns it as a
    // ViewDataBinding, hence the cast.
    return (PopupChangeStoreBinding)bind(component, view, R.layout.popup_change_store);
  }
}
