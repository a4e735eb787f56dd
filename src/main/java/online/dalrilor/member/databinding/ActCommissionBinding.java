/*
 * Gives typed access to the views of the act_commission layout. Both inflate overloads build the
 * view tree and pass its root to bind. bind looks up each required child by id, wraps the title
 * bar in its own LayoutTitleBarBinding, and calls the private constructor only once every lookup
 * has succeeded. The fields are final, so a binding stays tied to the single tree it was built
 * from.
 */
package online.dalrilor.member.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import online.dalrilor.member.R;

public final class ActCommissionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button goWithDraw;

  @NonNull
  public final TextView price;

  @NonNull
  public final RecyclerView recycleView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * A nested binding rather than a view, built from the title_bar child so that the title bar's
   * own children are reachable through it.
   */
  @NonNull
  public final LayoutTitleBarBinding titleBar;

  @NonNull
  public final LinearLayout titleLayout;

  private ActCommissionBinding(@NonNull RelativeLayout rootView, @NonNull Button goWithDraw,
      @NonNull TextView price, @NonNull RecyclerView recycleView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull LayoutTitleBarBinding titleBar,
      @NonNull LinearLayout titleLayout) {
    this.rootView = rootView;
    this.goWithDraw = goWithDraw;
    this.price = price;
    this.recycleView = recycleView;
    this.refreshLayout = refreshLayout;
    this.titleBar = titleBar;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActCommissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActCommissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the layout's own root instead of the parent, while a
    // non-null parent still supplies layout params; attaching happens below only when asked.
    View root = inflater.inflate(R.layout.act_commission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActCommissionBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes its id before searching, so a break leaves id holding the first missing
    // view in this fixed order.
    missingId: {
      id = R.id.go_with_draw;
      Button goWithDraw = ViewBindings.findChildViewById(rootView, id);
      if (goWithDraw == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.recycle_view;
      RecyclerView recycleView = ViewBindings.findChildViewById(rootView, id);
      if (recycleView == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.title_bar;
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      // This inner bind runs its own lookups and can throw for a child missing inside the title
      // bar.
      LayoutTitleBarBinding binding_titleBar = LayoutTitleBarBinding.bind(titleBar);

      id = R.id.title_layout;
      LinearLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      return new ActCommissionBinding((RelativeLayout) rootView, goWithDraw, price, recycleView,
          refreshLayout, binding_titleBar, titleLayout);
    }
    // Reached only by a break; the resource name makes the message readable instead of a bare
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
