/*
 * Binds the fra_find_child layout, whose root is itself a SmartRefreshLayout wrapping a
 * RecyclerView. bind looks up only recycle_view, and it takes the refresh layout from the root
 * instead of searching for it.
 */
package online.dalrilor.member.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import online.dalrilor.member.R;

public final class FraFindChildBinding implements ViewBinding {
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final RecyclerView recycleView;

  /**
   * This refers to the same object as the private rootView, so getRoot() and refreshLayout are
   * interchangeable.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  private FraFindChildBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull RecyclerView recycleView, @NonNull SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.recycleView = recycleView;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FraFindChildBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FraFindChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fra_find_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FraFindChildBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.recycle_view;
      RecyclerView recycleView = ViewBindings.findChildViewById(rootView, id);
      if (recycleView == null) {
        break missingId;
      }

      // The refresh layout is assigned from the root by cast rather than found by ID. This binding
      // therefore needs the root to be a SmartRefreshLayout, and otherwise throws
      // ClassCastException before the constructor runs.
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView;

      // The root parameter and refreshLayout receive the same instance, and the failure branch
      // below can only report recycle_view.
      return new FraFindChildBinding((SmartRefreshLayout) rootView, recycleView, refreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
