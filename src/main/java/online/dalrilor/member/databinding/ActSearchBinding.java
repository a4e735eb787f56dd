/*
 * Holds typed references to eleven required children of the search layout. These are an ImageView,
 * a FrameLayout, two TextViews, an EditText, three RecyclerViews, a LinearLayout, a RelativeLayout
 * and a plain View. inflate creates the tree and forwards it to bind, which checks each ID in
 * turn. bind builds the binding only when every child was found, and otherwise throws with the
 * first missing ID.
 */
package online.dalrilor.member.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import online.dalrilor.member.R;

public final class ActSearchBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; the child views are public final fields fixed at construction.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final FrameLayout caiTitle;

  @NonNull
  public final TextView clearHistory;

  @NonNull
  public final EditText etSearch;

  /**
   * Each of the three RecyclerView fields comes from its own ID, so they are separate views even
   * though they share a type.
   */
  @NonNull
  public final RecyclerView historyRecycle;

  @NonNull
  public final LinearLayout historyTitle;

  @NonNull
  public final RecyclerView hotRecycle;

  @NonNull
  public final RecyclerView recycleView;

  @NonNull
  public final RelativeLayout searchBar;

  /**
   * Typed as plain View, so any view class with this ID satisfies the lookup.
   */
  @NonNull
  public final View topBar;

  @NonNull
  public final TextView tvSearch;

  /**
   * Private; bind passes the found views in the same order as its lookups.
   */
  private ActSearchBinding(@NonNull RelativeLayout rootView, @NonNull ImageView back,
      @NonNull FrameLayout caiTitle, @NonNull TextView clearHistory, @NonNull EditText etSearch,
      @NonNull RecyclerView historyRecycle, @NonNull LinearLayout historyTitle,
      @NonNull RecyclerView hotRecycle, @NonNull RecyclerView recycleView,
      @NonNull RelativeLayout searchBar, @NonNull View topBar, @NonNull TextView tvSearch) {
    this.rootView = rootView;
    this.back = back;
    this.caiTitle = caiTitle;
    this.clearHistory = clearHistory;
    this.etSearch = etSearch;
    this.historyRecycle = historyRecycle;
    this.historyTitle = historyTitle;
    this.hotRecycle = hotRecycle;
    this.recycleView = recycleView;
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
  public static ActSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters during inflation but is not attached to here; if
    // attachToParent is true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.act_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActSearchBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block with id still set to that child's ID, which the
    // code after the block reports.
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, R.id.back);
      if (back == null) {
        break missingId;
      }

      id = R.id.cai_title;
      FrameLayout caiTitle = ViewBindings.findChildViewById(rootView, R.id.cai_title);
      if (caiTitle == null) {
        break missingId;
      }

      id = R.id.clear_history;
      TextView clearHistory = ViewBindings.findChildViewById(rootView, R.id.clear_history);
      if (clearHistory == null) {
        break missingId;
      }

      id = R.id.et_search;
      EditText etSearch = ViewBindings.findChildViewById(rootView, R.id.et_search);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.history_recycle;
      // Lookups run in alphabetical order of the ID names; if both history_recycle and hot_recycle
      // are absent, the message names history_recycle because it is checked first.
      RecyclerView historyRecycle = ViewBindings.findChildViewById(rootView, R.id.history_recycle);
      if (historyRecycle == null) {
        break missingId;
      }

      id = R.id.history_title;
      LinearLayout historyTitle = ViewBindings.findChildViewById(rootView, R.id.history_title);
      if (historyTitle == null) {
        break missingId;
      }

      id = R.id.hot_recycle;
      RecyclerView hotRecycle = ViewBindings.findChildViewById(rootView, R.id.hot_recycle);
      if (hotRecycle == null) {
        break missingId;
      }

      id = R.id.recycle_view;
      RecyclerView recycleView = ViewBindings.findChildViewById(rootView, R.id.recycle_view);
      if (recycleView == null) {
        break missingId;
      }

      id = R.id.search_bar;
      RelativeLayout searchBar = ViewBindings.findChildViewById(rootView, R.id.search_bar);
      if (searchBar == null) {
        break missingId;
      }

      id = R.id.top_bar;
      // A search for top_bar that returns null ends binding, like every other child; no child here
      // is optional.
      View topBar = ViewBindings.findChildViewById(rootView, R.id.top_bar);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.tv_search;
      TextView tvSearch = ViewBindings.findChildViewById(rootView, R.id.tv_search);
      if (tvSearch == null) {
        break missingId;
      }

      // Runs only after all eleven lookups succeed; the cast then requires the top element to be a
      // RelativeLayout.
      return new ActSearchBinding((RelativeLayout) rootView, back, caiTitle, clearHistory, etSearch,
          historyRecycle, historyTitle, hotRecycle, recycleView, searchBar, topBar, tvSearch);
    }
    // The numeric id is turned into its full resource name, so the NullPointerException message
    // names the missing view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
