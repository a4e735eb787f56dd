/*
 * Holds typed references to the seven views of the fra_xuewei_top layout, whose root is a
 * ConstraintLayout: three ImageViews and four TextViews, with no nested binding. inflate builds
 * the layout and hands its root to bind; bind checks each id in order and returns an instance only
 * when every view exists, otherwise it throws naming the first missing id. Fields are final and
 * set once, so they keep pointing at the views found at bind time.
 */
package online.dalrilor.member.databinding;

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

import online.dalrilor.member.R;

public final class FraXueweiTopBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView mianmoBg;

  @NonNull
  public final TextView xueweiHint;

  @NonNull
  public final TextView xueweiMsg;

  @NonNull
  public final TextView xueweiName;

  @NonNull
  public final ImageView xueweiNext;

  @NonNull
  public final ImageView xueweiPre;

  @NonNull
  public final TextView xueweiShow;

  private FraXueweiTopBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView mianmoBg,
      @NonNull TextView xueweiHint, @NonNull TextView xueweiMsg, @NonNull TextView xueweiName,
      @NonNull ImageView xueweiNext, @NonNull ImageView xueweiPre, @NonNull TextView xueweiShow) {
    this.rootView = rootView;
    this.mianmoBg = mianmoBg;
    this.xueweiHint = xueweiHint;
    this.xueweiMsg = xueweiMsg;
    this.xueweiName = xueweiName;
    this.xueweiNext = xueweiNext;
    this.xueweiPre = xueweiPre;
    this.xueweiShow = xueweiShow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FraXueweiTopBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root's layout_ attributes have no container to produce LayoutParams, so
    // the caller sizes and attaches the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FraXueweiTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed here; when attachToParent is true the addView call below attaches
    // instead, and it needs parent to be non-null.
    View root = inflater.inflate(R.layout.fra_xuewei_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FraXueweiTopBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id, which is reported below.
    int id;
    // id is declared outside the block so its last assigned value survives the break; with
    // xuewei_next absent it ends as R.id.xuewei_next and xuewei_pre and xuewei_show go unchecked.
    missingId: {
      id = R.id.mianmo_bg;
      ImageView mianmoBg = ViewBindings.findChildViewById(rootView, id);
      if (mianmoBg == null) {
        break missingId;
      }

      id = R.id.xuewei_hint;
      TextView xueweiHint = ViewBindings.findChildViewById(rootView, id);
      if (xueweiHint == null) {
        break missingId;
      }

      id = R.id.xuewei_msg;
      TextView xueweiMsg = ViewBindings.findChildViewById(rootView, id);
      if (xueweiMsg == null) {
        break missingId;
      }

      id = R.id.xuewei_name;
      TextView xueweiName = ViewBindings.findChildViewById(rootView, id);
      if (xueweiName == null) {
        break missingId;
      }

      id = R.id.xuewei_next;
      ImageView xueweiNext = ViewBindings.findChildViewById(rootView, id);
      if (xueweiNext == null) {
        break missingId;
      }

      id = R.id.xuewei_pre;
      ImageView xueweiPre = ViewBindings.findChildViewById(rootView, id);
      if (xueweiPre == null) {
        break missingId;
      }

      id = R.id.xuewei_show;
      TextView xueweiShow = ViewBindings.findChildViewById(rootView, id);
      if (xueweiShow == null) {
        break missingId;
      }

      // Casting requires the root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new FraXueweiTopBinding((ConstraintLayout) rootView, mianmoBg, xueweiHint, xueweiMsg,
          xueweiName, xueweiNext, xueweiPre, xueweiShow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
