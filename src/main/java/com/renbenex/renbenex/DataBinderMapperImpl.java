/*
 * Maps the app's single data-binding layout to its binding class for the data-binding runtime.
 * getDataBinder first matches the layout id, then requires the root view's tag to equal the same
 * tag string that getLayoutId maps back to that id. Any other layout gets null, so the other
 * merged mappers can answer instead. collectDependencies adds the adapters library's mapper to the
 * chain.
 */
package com.renbenex.renbenex;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.renbenex.renbenex.databinding.PopupChangeStoreBindingImpl;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's data-binding mapper. popup_change_store is the only data-binding layout.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    if (layoutId == R.layout.popup_change_store) {
      Object tag = view.getTag();
      // A root with no tag can't be matched to a layout variant, so this fails instead of
      // returning null.
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      if ("layout/popup_change_store_0".equals(tag)) {
        return new PopupChangeStoreBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for popup_change_store is invalid. Received: " + tag);
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Only a layout with a <merge> root binds several views, and popup_change_store has none.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if ("layout/popup_change_store_0".equals(tag)) {
      return R.layout.popup_change_store;
    }
    return 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Maps BR ids back to their names: 1 gives "locationViewModel", and any id other than 0 or 1
    // gives null.
    switch (localId) {
      case BR._all:
        return "_all";
      case BR.locationViewModel:
        return "locationViewModel";
      default:
        return null;
    }
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The mapper of databinding-adapters, which the compiler always lists.
    List<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }
}
