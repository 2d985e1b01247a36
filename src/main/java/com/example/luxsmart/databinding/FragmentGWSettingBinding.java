/*
 * Binds a settings-fragment layout that exposes no child views, only its FrameLayout root through
 * getRoot. inflate builds the tree and passes it to bind, which rejects a null root and wraps it.
 */
package com.example.luxsmart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.example.luxsmart.R;

public final class FragmentGWSettingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private FragmentGWSettingBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGWSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGWSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_g_w__setting_, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGWSettingBinding bind(@NonNull View rootView) {
    // Casting null would succeed without error, so without this check a null root would only fail
    // later, at first use of the binding.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new FragmentGWSettingBinding((FrameLayout) rootView);
  }
}
