/*
 * Gives typed access to the thirteen children of layout_order_details, whose root is a CardView:
 * six TextViews, four LinearLayouts, two RecyclerViews and one plain View. Inflating creates the
 * card detached and adds it to the parent only when asked, before bind runs. bind resolves every
 * child by id in a fixed order, casts the root to CardView and, if any child is absent, throws a
 * NullPointerException naming the first missing id.
 */
package online.dalrilor.member.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import online.dalrilor.member.R;

public final class LayoutOrderDetailsBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView allPrice;

  @NonNull
  public final LinearLayout buttonLayout;

  @NonNull
  public final TextView cancelOrder;

  @NonNull
  public final TextView goPay;

  /**
   * Typed only as View, so any widget carrying the line id satisfies the lookup.
   */
  @NonNull
  public final View line;

  @NonNull
  public final TextView orderPrice;

  @NonNull
  public final TextView orderStatus;

  @NonNull
  public final LinearLayout priceLayout1;

  @NonNull
  public final LinearLayout priceLayout2;

  @NonNull
  public final LinearLayout priceLayout3;

  /**
   * Two separate RecyclerViews are held here; each needs its own adapter and layout manager before
   * it can show items.
   */
  @NonNull
  public final RecyclerView recycleView;

  @NonNull
  public final TextView yunfei;

  @NonNull
  public final RecyclerView zhifuList;

  private LayoutOrderDetailsBinding(@NonNull CardView rootView, @NonNull TextView allPrice,
      @NonNull LinearLayout buttonLayout, @NonNull TextView cancelOrder, @NonNull TextView goPay,
      @NonNull View line, @NonNull TextView orderPrice, @NonNull TextView orderStatus,
      @NonNull LinearLayout priceLayout1, @NonNull LinearLayout priceLayout2,
      @NonNull LinearLayout priceLayout3, @NonNull RecyclerView recycleView,
      @NonNull TextView yunfei, @NonNull RecyclerView zhifuList) {
    this.rootView = rootView;
    this.allPrice = allPrice;
    this.buttonLayout = buttonLayout;
    this.cancelOrder = cancelOrder;
    this.goPay = goPay;
    this.line = line;
    this.orderPrice = orderPrice;
    this.orderStatus = orderStatus;
    this.priceLayout1 = priceLayout1;
    this.priceLayout2 = priceLayout2;
    this.priceLayout3 = priceLayout3;
    this.recycleView = recycleView;
    this.yunfei = yunfei;
    this.zhifuList = zhifuList;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    // Typed as CardView so callers can use card methods on the root without a cast.
    return rootView;
  }

  @NonNull
  public static LayoutOrderDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the card's XML layout params are not resolved against a container and the
    // card stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutOrderDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot true would return parent instead of the new card, so attaching
    // is left to addView and bind always receives the card itself.
    View root = inflater.inflate(R.layout.layout_order_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutOrderDetailsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.all_price;
      TextView allPrice = ViewBindings.findChildViewById(rootView, id);
      if (allPrice == null) {
        break missingId;
      }

      id = R.id.button_layout;
      LinearLayout buttonLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonLayout == null) {
        break missingId;
      }

      id = R.id.cancel_order;
      TextView cancelOrder = ViewBindings.findChildViewById(rootView, id);
      if (cancelOrder == null) {
        break missingId;
      }

      id = R.id.go_pay;
      TextView goPay = ViewBindings.findChildViewById(rootView, id);
      if (goPay == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.order_price;
      TextView orderPrice = ViewBindings.findChildViewById(rootView, id);
      if (orderPrice == null) {
        break missingId;
      }

      id = R.id.order_status;
      TextView orderStatus = ViewBindings.findChildViewById(rootView, id);
      if (orderStatus == null) {
        break missingId;
      }

      id = R.id.price_layout1;
      LinearLayout priceLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (priceLayout1 == null) {
        break missingId;
      }

      id = R.id.price_layout2;
      LinearLayout priceLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (priceLayout2 == null) {
        break missingId;
      }

      id = R.id.price_layout3;
      LinearLayout priceLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (priceLayout3 == null) {
        break missingId;
      }

      id = R.id.recycle_view;
      RecyclerView recycleView = ViewBindings.findChildViewById(rootView, id);
      if (recycleView == null) {
        break missingId;
      }

      id = R.id.yunfei;
      TextView yunfei = ViewBindings.findChildViewById(rootView, id);
      if (yunfei == null) {
        break missingId;
      }

      id = R.id.zhifu_list;
      RecyclerView zhifuList = ViewBindings.findChildViewById(rootView, id);
      if (zhifuList == null) {
        break missingId;
      }

      // The CardView cast runs only after all thirteen lookups succeed, so a missing child reports
      // its id before a wrong root type could throw ClassCastException.
      return new LayoutOrderDetailsBinding((CardView) rootView, allPrice, buttonLayout, cancelOrder,
          goPay, line, orderPrice, orderStatus, priceLayout1, priceLayout2, priceLayout3,
          recycleView, yunfei, zhifuList);
    }
    // For example, if all_price through price_layout3 are present but recycle_view is not, the
    // exception message names the recycle_view resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
