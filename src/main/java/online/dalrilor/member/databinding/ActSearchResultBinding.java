/*
 * Binds the search-results layout: a back ImageView, an EditText, a RecyclerView, a
 * SmartRefreshLayout, a search-bar RelativeLayout, a plain top View and a TextView. The static
 * inflate methods create the tree and call bind. bind looks up all seven children by ID and
 * constructs the binding only if none is missing. Otherwise it throws, naming the first absent ID.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import online.dalrilor.member.R;

public final class ActSearchResultBinding implements ViewBinding {
  /**
   * Returned by getRoot; the cast in bind fixes its type as RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final RecyclerView recycleView;

  /**
   * Checked like every other child, so the layout must contain a view with refresh_layout as its
   * ID.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RelativeLayout searchBar;

  @NonNull
  public final View topBar;

  @NonNull
  public final TextView tvSearch;

  /**
   * Private, so instances come only from bind, where every argument has already been found.
   */
  private ActSearchResultBinding(@NonNull RelativeLayout rootView, @NonNull ImageView back,
      @NonNull EditText etSearch, @NonNull RecyclerView recycleView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RelativeLayout searchBar,
      @NonNull View topBar, @NonNull TextView tvSearch) {
    this.rootView = rootView;
    this.back = back;
    this.etSearch = etSearch;
    this.recycleView = recycleView;
    this.refreshLayout = refreshLayout;
    this.searchBar = searchBar;
    this.topBar = topBar;
    this.tvSearch = tvSearch;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActSearchResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching; placing getRoot() in a hierarchy is left to
    // the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActSearchResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while attachToRoot is false lets its layout parameters apply without
    // adding the view; the addView below then attaches it when asked, which requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.act_search_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActSearchResultBinding bind(@NonNull View rootView) {
    int id;
    // Setting id before each lookup means a break leaves the failing child's ID for the error path
    // after this block.
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, R.id.back);
      if (back == null) {
        break missingId;
      }

      id = R.id.et_search;
      EditText etSearch = ViewBindings.findChildViewById(rootView, R.id.et_search);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.recycle_view;
      RecyclerView recycleView = ViewBindings.findChildViewById(rootView, R.id.recycle_view);
      if (recycleView == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      // Because findChildViewById is generic, a refresh_layout child of some other class throws
      // ClassCastException here instead of the missing-view error.
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, R.id.refresh_layout);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.search_bar;
      RelativeLayout searchBar = ViewBindings.findChildViewById(rootView, R.id.search_bar);
      if (searchBar == null) {
        break missingId;
      }

      id = R.id.top_bar;
      View topBar = ViewBindings.findChildViewById(rootView, R.id.top_bar);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.tv_search;
      TextView tvSearch = ViewBindings.findChildViewById(rootView, R.id.tv_search);
      if (tvSearch == null) {
        break missingId;
      }

      // The root cast happens last, after all seven children were found.
      return new ActSearchResultBinding((RelativeLayout) rootView, back, etSearch, recycleView,
          refreshLayout, searchBar, topBar, tvSearch);
    }
    // Lookups go back, et_search, recycle_view, refresh_layout, search_bar, top_bar, tv_search;
    // with et_search and tv_search both absent, this names et_search.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
