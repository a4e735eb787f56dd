/*
 * Binds the act_apply_role layout. The inflate methods create the view tree and hand it to bind,
 * which looks up six ids and wraps the included title bar in its own binding. It then returns an
 * object holding them all, or throws an exception naming the first id it cannot find.
 */
package online.dalrilor.member.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import online.dalrilor.member.R;

public final class ActApplyRoleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView commit;

  @NonNull
  public final EditText etTjm;

  /**
   * Typed as plain View, so any view class under this id passes the lookup.
   */
  @NonNull
  public final View line;

  @NonNull
  public final ImageView scan;

  @NonNull
  public final TextView shuomingImg;

  @NonNull
  public final LayoutTitleBarBinding titleBar;

  /**
   * Private, so every instance comes from bind and holds only non-null views.
   */
  private ActApplyRoleBinding(@NonNull RelativeLayout rootView, @NonNull TextView commit,
      @NonNull EditText etTjm, @NonNull View line, @NonNull ImageView scan,
      @NonNull TextView shuomingImg, @NonNull LayoutTitleBarBinding titleBar) {
    this.rootView = rootView;
    this.commit = commit;
    this.etTjm = etTjm;
    this.line = line;
    this.scan = scan;
    this.shuomingImg = shuomingImg;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActApplyRoleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActApplyRoleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for the root's layout params. Attaching happens below, so inflate
    // returns the new root, and a true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.act_apply_role, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActApplyRoleBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first view that is missing.
    int id;
    // Lookups run in alphabetical order of id name, commit first and title_bar last, so if both
    // are missing the message names commit.
    missingId: {
      id = R.id.commit;
      TextView commit = ViewBindings.findChildViewById(rootView, id);
      if (commit == null) {
        break missingId;
      }

      id = R.id.et_tjm;
      EditText etTjm = ViewBindings.findChildViewById(rootView, id);
      if (etTjm == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.scan;
      ImageView scan = ViewBindings.findChildViewById(rootView, id);
      if (scan == null) {
        break missingId;
      }

      id = R.id.shuoming_img;
      TextView shuomingImg = ViewBindings.findChildViewById(rootView, id);
      if (shuomingImg == null) {
        break missingId;
      }

      id = R.id.title_bar;
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      // The included title bar becomes a nested binding, reached through the titleBar field.
      LayoutTitleBarBinding binding_titleBar = LayoutTitleBarBinding.bind(titleBar);

      // A layout whose root is not a RelativeLayout throws ClassCastException here, after every
      // lookup has passed.
      return new ActApplyRoleBinding((RelativeLayout) rootView, commit, etTjm, line, scan,
          shuomingImg, binding_titleBar);
    }
    // id still holds the lookup that failed; getResourceName turns it into the package:id/name
    // text used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
