/*
 * Binds the act_main layout to its two required children, a FrameLayout container and a
 * MainBottomTabView, beneath a RelativeLayout root. Both inflate overloads funnel into bind. bind
 * checks container first, then main_tab, and throws with the missing view's resource name before
 * any instance is made.
 */
package online.dalrilor.member.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import online.dalrilor.member.R;
import online.dalrilor.member.weight.MainBottomTabView;

public final class ActMainBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final MainBottomTabView mainTab;

  private ActMainBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout container,
      @NonNull MainBottomTabView mainTab) {
    this.rootView = rootView;
    this.container = container;
    this.mainTab = mainTab;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the explicit addView below; when attachToParent is true, parent must
    // not be null.
    View root = inflater.inflate(R.layout.act_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActMainBinding bind(@NonNull View rootView) {
    int id;
    // If container is absent, the block exits with id still set to R.id.container, so main_tab is
    // never looked up and the message names container.
    missingId: {
      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.main_tab;
      MainBottomTabView mainTab = ViewBindings.findChildViewById(rootView, id);
      if (mainTab == null) {
        break missingId;
      }

      return new ActMainBinding((RelativeLayout) rootView, container, mainTab);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
