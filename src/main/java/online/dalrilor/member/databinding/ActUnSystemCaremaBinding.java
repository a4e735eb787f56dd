/*
 * Binds a layout whose root is also its only referenced view, a FrameLayout exposed as
 * parentLayout.
 */
package online.dalrilor.member.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import online.dalrilor.member.R;

public final class ActUnSystemCaremaBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout parentLayout;

  private ActUnSystemCaremaBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout parentLayout) {
    this.rootView = rootView;
    this.parentLayout = parentLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActUnSystemCaremaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActUnSystemCaremaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.act_un_system_carema, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActUnSystemCaremaBinding bind(@NonNull View rootView) {
    // No child lookups happen here, so bind can fail only on a null root or on a root that is not
    // a FrameLayout.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // parentLayout and rootView end up as the same object, so children added through one show up
    // through the other.
    FrameLayout parentLayout = (FrameLayout) rootView;

    return new ActUnSystemCaremaBinding((FrameLayout) rootView, parentLayout);
  }
}
