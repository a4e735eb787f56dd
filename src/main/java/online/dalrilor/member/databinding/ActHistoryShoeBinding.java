/*
 * Binds the act_history_shoe layout: a MapView from the com.amap.api.maps package, a RecyclerView
 * and a nested title-bar binding, under a RelativeLayout root. inflate creates the tree and calls
 * bind. bind resolves map, recycle_view and title_bar in that order and throws for the first one
 * absent.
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

import com.amap.api.maps.MapView;

import online.dalrilor.member.R;

public final class ActHistoryShoeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * This MapView is the com.amap.api.maps class, not the maps2d one used by the edit binding. The
   * map view in act_history_shoe must be of this class, or the typed lookup throws
   * ClassCastException.
   */
  @NonNull
  public final MapView map;

  @NonNull
  public final RecyclerView recycleView;

  @NonNull
  public final LayoutTitleBarBinding titleBar;

  private ActHistoryShoeBinding(@NonNull RelativeLayout rootView, @NonNull MapView map,
      @NonNull RecyclerView recycleView, @NonNull LayoutTitleBarBinding titleBar) {
    this.rootView = rootView;
    this.map = map;
    this.recycleView = recycleView;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActHistoryShoeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActHistoryShoeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.act_history_shoe, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActHistoryShoeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.map;
      MapView map = ViewBindings.findChildViewById(rootView, id);
      if (map == null) {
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
      // Wrapping happens only after the raw title_bar view is found, so a missing title bar never
      // reaches LayoutTitleBarBinding.bind.
      LayoutTitleBarBinding binding_titleBar = LayoutTitleBarBinding.bind(titleBar);

      return new ActHistoryShoeBinding((RelativeLayout) rootView, map, recycleView,
          binding_titleBar);
    }
    // With map and recycle_view present but title_bar absent, id is R.id.title_bar and the
    // exception names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
