/*
 * Gives typed access to the fra_home layout: a RelativeLayout root holding a RecyclerView, a
 * SmartRefreshLayout and an included search bar. Both inflate overloads end in bind. bind looks up
 * recycle_view, refresh_layout and search_bar in that order, and wraps the last one in its own
 * LayoutTitleSearchBarBinding.
 */
package online.dalrilor.member.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import online.dalrilor.member.R;

public final class FraHomeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView recycleView;

  /**
   * This refresh layout is a child found by ID, not the root, so it is a different view from the
   * one held in rootView.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final LayoutTitleSearchBarBinding searchBar;

  private FraHomeBinding(@NonNull RelativeLayout rootView, @NonNull RecyclerView recycleView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull LayoutTitleSearchBarBinding searchBar) {
    this.rootView = rootView;
    this.recycleView = recycleView;
    this.refreshLayout = refreshLayout;
    this.searchBar = searchBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FraHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FraHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fra_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FraHomeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.recycle_view;
      RecyclerView recycleView = ViewBindings.findChildViewById(rootView, id);
      if (recycleView == null) {
        break missingId;
      }

      // recycle_view is checked before this one, so if both are missing the error names
      // recycle_view.
      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.search_bar;
      View searchBar = ViewBindings.findChildViewById(rootView, id);
      if (searchBar == null) {
        break missingId;
      }
      // The included search bar is converted into its nested binding only after both earlier
      // lookups have succeeded.
      LayoutTitleSearchBarBinding binding_searchBar = LayoutTitleSearchBarBinding.bind(searchBar);

      // The root cast requires a RelativeLayout; the three children were already confirmed
      // non-null above.
      return new FraHomeBinding((RelativeLayout) rootView, recycleView, refreshLayout,
          binding_searchBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
