/*
 * Builds or wraps the act_pay_success layout and holds typed references to seven of its child
 * views plus a nested title-bar binding under a RelativeLayout root. Both inflate overloads lead
 * to bind, which checks each required child in a fixed order before calling the private
 * constructor. A failed lookup stops at the first missing id and throws NullPointerException
 * naming that resource. Because the fields are final, each binding stays tied to the tree it was
 * created from.
 */
package online.dalrilor.member.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public final class ActPaySuccessBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView goOrder;

  @NonNull
  public final ImageView paySuccessImg;

  @NonNull
  public final TextView paySuccessTitle;

  @NonNull
  public final TextView payType;

  @NonNull
  public final TextView price;

  @NonNull
  public final LinearLayout priceLayout;

  @NonNull
  public final RecyclerView recycleView;

  /**
   * Wraps the child with id title_bar in its own binding, so that the included layout's views are
   * reached through this object.
   */
  @NonNull
  public final LayoutTitleBarBinding titleBar;

  private ActPaySuccessBinding(@NonNull RelativeLayout rootView, @NonNull TextView goOrder,
      @NonNull ImageView paySuccessImg, @NonNull TextView paySuccessTitle,
      @NonNull TextView payType, @NonNull TextView price, @NonNull LinearLayout priceLayout,
      @NonNull RecyclerView recycleView, @NonNull LayoutTitleBarBinding titleBar) {
    this.rootView = rootView;
    this.goOrder = goOrder;
    this.paySuccessImg = paySuccessImg;
    this.paySuccessTitle = paySuccessTitle;
    this.payType = payType;
    this.price = price;
    this.priceLayout = priceLayout;
    this.recycleView = recycleView;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActPaySuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // Has no parent for layout params, so the root's layout_* attributes are not applied and the
    // caller must attach getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActPaySuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is kept false so the inflater returns the new root and not the parent; attaching,
    // when asked for, happens below.
    View root = inflater.inflate(R.layout.act_pay_success, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it
    // without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActPaySuccessBinding bind(@NonNull View rootView) {
    // Any missing child breaks out so its id can be reported.
    int id;
    missingId: {
      id = R.id.go_order;
      // The first lookup in the chain: if go_order is absent, id already holds R.id.go_order and
      // the message names it.
      TextView goOrder = ViewBindings.findChildViewById(rootView, id);
      if (goOrder == null) {
        break missingId;
      }

      id = R.id.pay_success_img;
      ImageView paySuccessImg = ViewBindings.findChildViewById(rootView, id);
      if (paySuccessImg == null) {
        break missingId;
      }

      id = R.id.pay_success_title;
      TextView paySuccessTitle = ViewBindings.findChildViewById(rootView, id);
      if (paySuccessTitle == null) {
        break missingId;
      }

      id = R.id.pay_type;
      TextView payType = ViewBindings.findChildViewById(rootView, id);
      if (payType == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.price_layout;
      LinearLayout priceLayout = ViewBindings.findChildViewById(rootView, id);
      if (priceLayout == null) {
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
      // Built only once title_bar is known to exist.
      LayoutTitleBarBinding binding_titleBar = LayoutTitleBarBinding.bind(titleBar);

      // The cast fails with ClassCastException if the bound root is not a RelativeLayout.
      return new ActPaySuccessBinding((RelativeLayout) rootView, goOrder, paySuccessImg,
          paySuccessTitle, payType, price, priceLayout, recycleView, binding_titleBar);
    }
    // id is the first child that was not found, turned into a readable name such as
    // online.dalrilor.member:id/price.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
