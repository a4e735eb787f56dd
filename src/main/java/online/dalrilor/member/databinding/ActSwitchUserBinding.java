/*
 * Holds the act_switch_user layout's three required children next to its RelativeLayout root: a
 * TextView, a RecyclerView, and the title bar wrapped in a nested LayoutTitleBarBinding. inflate
 * creates the tree and defers to bind. bind looks up the ids in the order commit, recycle_view,
 * title_bar and stops at the first absent one with a NullPointerException naming it.
 */
package online.dalrilor.member.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import online.dalrilor.member.R;

public final class ActSwitchUserBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView commit;

  @NonNull
  public final RecyclerView recycleView;

  @NonNull
  public final LayoutTitleBarBinding titleBar;

  private ActSwitchUserBinding(@NonNull RelativeLayout rootView, @NonNull TextView commit,
      @NonNull RecyclerView recycleView, @NonNull LayoutTitleBarBinding titleBar) {
    this.rootView = rootView;
    this.commit = commit;
    this.recycleView = recycleView;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActSwitchUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActSwitchUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent gives the root matching layout params without attaching it; attaching happens
    // only through addView, which fails if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.act_switch_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActSwitchUserBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the error below.
    int id;
    missingId: {
      id = R.id.commit;
      TextView commit = ViewBindings.findChildViewById(rootView, id);
      if (commit == null) {
        break missingId;
      }

      id = R.id.recycle_view;
      RecyclerView recycleView = ViewBindings.findChildViewById(rootView, id);
      if (recycleView == null) {
        break missingId;
      }

      id = R.id.title_bar;
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      // The title bar is found and null-checked as a plain View first, because the nested class's
      // bind takes that view; its result, not the view, goes into the titleBar field.
      LayoutTitleBarBinding binding_titleBar = LayoutTitleBarBinding.bind(titleBar);

      return new ActSwitchUserBinding((RelativeLayout) rootView, commit, recycleView,
          binding_titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
