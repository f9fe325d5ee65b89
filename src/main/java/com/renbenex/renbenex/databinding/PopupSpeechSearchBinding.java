/*
 * Binds the speech search popup: a ConstraintLayout root with an ImageView ivMic and a TextView
 * tvSearch. bind looks up the image first and the text second. It either returns a binding holding
 * both views or throws a NullPointerException whose message carries the resource name of the
 * lookup that came back null.
 */
package com.renbenex.renbenex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renbenex.renbenex.R;

public final class PopupSpeechSearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivMic;

  @NonNull
  public final TextView tvSearch;

  private PopupSpeechSearchBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivMic,
      @NonNull TextView tvSearch) {
    this.rootView = rootView;
    this.ivMic = ivMic;
    this.tvSearch = tvSearch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupSpeechSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupSpeechSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated against parent only to get its layout parameters. attachToParent
    // decides separately whether addView runs.
    View root = inflater.inflate(R.layout.popup_speech_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupSpeechSearchBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If iv_mic is absent, the block is left immediately and tv_search is never searched. Only
      // the first missing view is ever reported.
      id = R.id.iv_mic;
      ImageView ivMic = ViewBindings.findChildViewById(rootView, id);
      if (ivMic == null) {
        break missingId;
      }

      id = R.id.tv_search;
      TextView tvSearch = ViewBindings.findChildViewById(rootView, id);
      if (tvSearch == null) {
        break missingId;
      }

      return new PopupSpeechSearchBinding((ConstraintLayout) rootView, ivMic, tvSearch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
