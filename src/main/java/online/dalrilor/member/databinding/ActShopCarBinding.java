/*
 * Gives typed access to the act_shop_car layout: eleven required child views plus the
 * RelativeLayout root. inflate builds the layout and defers to bind. bind looks up every child by
 * id, stops at the first one that is absent and throws an exception naming it, and otherwise hands
 * all of them to the private constructor in one call. The fields are final and set once, so a
 * binding always describes the single view tree it was built from; another tree needs another bind
 * call.
 */
package online.dalrilor.member.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import online.dalrilor.member.R;

public final class ActShopCarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView addressData;

  @NonNull
  public final LinearLayout addressLayout;

  @NonNull
  public final CheckBox allSelect;

  @NonNull
  public final RelativeLayout bottomLayout;

  @NonNull
  public final TextView carPrice;

  @NonNull
  public final TextView delete;

  @NonNull
  public final TextView goPay;

  @NonNull
  public final LinearLayout jiesuanLayout;

  @NonNull
  public final RecyclerView recycleView;

  @NonNull
  public final TextView selectNum;

  /**
   * A nested binding built from the title_bar view, so the title bar's own children are reached
   * through it rather than through this class.
   */
  @NonNull
  public final LayoutTitleBarBinding titleBar;

  private ActShopCarBinding(@NonNull RelativeLayout rootView, @NonNull TextView addressData,
      @NonNull LinearLayout addressLayout, @NonNull CheckBox allSelect,
      @NonNull RelativeLayout bottomLayout, @NonNull TextView carPrice, @NonNull TextView delete,
      @NonNull TextView goPay, @NonNull LinearLayout jiesuanLayout,
      @NonNull RecyclerView recycleView, @NonNull TextView selectNum,
      @NonNull LayoutTitleBarBinding titleBar) {
    this.rootView = rootView;
    this.addressData = addressData;
    this.addressLayout = addressLayout;
    this.allSelect = allSelect;
    this.bottomLayout = bottomLayout;
    this.carPrice = carPrice;
    this.delete = delete;
    this.goPay = goPay;
    this.jiesuanLayout = jiesuanLayout;
    this.recycleView = recycleView;
    this.selectNum = selectNum;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root is inflated without parent layout params and is left detached.
   */
  @NonNull
  public static ActShopCarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActShopCarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Handing parent to the inflater while asking it not to attach lets the root take layout
    // params from the parent; attaching then happens through addView, which needs parent to be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.act_shop_car, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any root whose descendants carry these ids, not only one made by inflate; the root
   * itself must be a RelativeLayout, or the cast in the constructor call throws
   * ClassCastException.
   */
  @NonNull
  public static ActShopCarBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the error below.
    int id;
    missingId: {
      id = R.id.address_data;
      TextView addressData = ViewBindings.findChildViewById(rootView, id);
      if (addressData == null) {
        break missingId;
      }

      id = R.id.address_layout;
      LinearLayout addressLayout = ViewBindings.findChildViewById(rootView, id);
      if (addressLayout == null) {
        break missingId;
      }

      id = R.id.all_select;
      CheckBox allSelect = ViewBindings.findChildViewById(rootView, id);
      if (allSelect == null) {
        break missingId;
      }

      id = R.id.bottom_layout;
      RelativeLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.car_price;
      TextView carPrice = ViewBindings.findChildViewById(rootView, id);
      if (carPrice == null) {
        break missingId;
      }

      id = R.id.delete;
      TextView delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.go_pay;
      TextView goPay = ViewBindings.findChildViewById(rootView, id);
      if (goPay == null) {
        break missingId;
      }

      id = R.id.jiesuan_layout;
      LinearLayout jiesuanLayout = ViewBindings.findChildViewById(rootView, id);
      if (jiesuanLayout == null) {
        break missingId;
      }

      id = R.id.recycle_view;
      RecyclerView recycleView = ViewBindings.findChildViewById(rootView, id);
      if (recycleView == null) {
        break missingId;
      }

      id = R.id.select_num;
      TextView selectNum = ViewBindings.findChildViewById(rootView, id);
      if (selectNum == null) {
        break missingId;
      }

      // title_bar is checked last, so its nested bind runs only after the ten other views are
      // found; if it is absent together with, say, car_price, the error names car_price.
      id = R.id.title_bar;
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      LayoutTitleBarBinding binding_titleBar = LayoutTitleBarBinding.bind(titleBar);

      return new ActShopCarBinding((RelativeLayout) rootView, addressData, addressLayout, allSelect,
          bottomLayout, carPrice, delete, goPay, jiesuanLayout, recycleView, selectNum,
          binding_titleBar);
    }
    // Reached only through a break. id still holds the failed lookup's value because each step
    // assigns it before searching, and getResourceName turns it into a readable name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
