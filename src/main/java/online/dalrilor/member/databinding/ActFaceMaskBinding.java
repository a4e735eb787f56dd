/*
 * Binds the act_face_mask layout: two FrameLayouts, a plain View and a nested devices title-bar
 * binding, under a RelativeLayout root. inflate builds the tree and passes it to bind. bind
 * resolves each id in a fixed order and either returns a fully populated binding or throws for the
 * first absent id.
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

public final class ActFaceMaskBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout controllerFragment;

  /**
   * Typed as a plain View, so any widget class carrying the pop_bg id satisfies the lookup.
   */
  @NonNull
  public final View popBg;

  @NonNull
  public final LayoutTitleBarDevicesBinding titleBar;

  @NonNull
  public final FrameLayout topFragment;

  private ActFaceMaskBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout controllerFragment, @NonNull View popBg,
      @NonNull LayoutTitleBarDevicesBinding titleBar, @NonNull FrameLayout topFragment) {
    this.rootView = rootView;
    this.controllerFragment = controllerFragment;
    this.popBg = popBg;
    this.titleBar = titleBar;
    this.topFragment = topFragment;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActFaceMaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActFaceMaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.act_face_mask, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActFaceMaskBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.controller_fragment;
      FrameLayout controllerFragment = ViewBindings.findChildViewById(rootView, id);
      if (controllerFragment == null) {
        break missingId;
      }

      id = R.id.pop_bg;
      View popBg = ViewBindings.findChildViewById(rootView, id);
      if (popBg == null) {
        break missingId;
      }

      id = R.id.title_bar;
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      // The title bar is wrapped as soon as it is found, before top_fragment is checked, so
      // LayoutTitleBarDevicesBinding.bind runs even when the later lookup then throws.
      LayoutTitleBarDevicesBinding binding_titleBar = LayoutTitleBarDevicesBinding.bind(titleBar);

      id = R.id.top_fragment;
      FrameLayout topFragment = ViewBindings.findChildViewById(rootView, id);
      if (topFragment == null) {
        break missingId;
      }

      return new ActFaceMaskBinding((RelativeLayout) rootView, controllerFragment, popBg,
          binding_titleBar, topFragment);
    }
    // getResourceName turns the stored int id into a readable package:type/entry name for the
    // message; an exception is thrown instead of returning a binding with null fields.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
