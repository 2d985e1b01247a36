/*
 * Binds the list_item_1 layout, whose root is a LinearLayout, to its single text view. inflate
 * creates the layout and forwards its root to bind, which finds space_name or throws with that
 * id's name.
 */
package com.example.luxsmart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.luxsmart.R;

/**
 * Holds the root and one text view, both final and set only through bind.
 */
public final class ListItem1Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView spaceName;

  /**
   * Called only from bind, after the text view has been found.
   */
  private ListItem1Binding(@NonNull LinearLayout rootView, @NonNull TextView spaceName) {
    this.rootView = rootView;
    this.spaceName = spaceName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItem1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItem1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is not attached here; attaching happens next only when asked, and it fails with
    // NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.list_item_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItem1Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.space_name;
      TextView spaceName = ViewBindings.findChildViewById(rootView, id);
      if (spaceName == null) {
        break missingId;
      }

      // The cast to LinearLayout throws ClassCastException if the root is some other type.
      return new ListItem1Binding((LinearLayout) rootView, spaceName);
    }
    // The only way to get here is a null space_name lookup, so the message always names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
