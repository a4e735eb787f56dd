/*
 * Gives typed access to sixteen required children of the act_commit_order layout. Inflating goes
 * through bind, which looks up every child by id in a fixed sequence, converts the title bar into
 * a nested LayoutTitleBarBinding, and only then builds the object, so a half-filled binding never
 * exists. If any child is absent, bind throws instead of returning, naming the first missing id.
 */
package online.dalrilor.member.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import online.dalrilor.member.R;

public final class ActCommitOrderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ConstraintLayout addressLayout;

  @NonNull
  public final TextView addressName;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final TextView commit;

  @NonNull
  public final TextView defaultAddress;

  @NonNull
  public final TextView goodNum;

  @NonNull
  public final ImageView icLocation;

  @NonNull
  public final TextView orderPrice;

  @NonNull
  public final EditText orderRemark;

  @NonNull
  public final TextView personName;

  @NonNull
  public final RecyclerView recycleView;

  /**
   * Unlike the other fields this holds a binding, so title bar children are reached as titleBar's
   * own fields.
   */
  @NonNull
  public final LayoutTitleBarBinding titleBar;

  @NonNull
  public final ImageView weixinCheck;

  @NonNull
  public final LinearLayout weixinPay;

  @NonNull
  public final ImageView zhifubaoCheck;

  @NonNull
  public final LinearLayout zhifubaoPay;

  /**
   * Private and reached only from bind after all sixteen lookups succeed, so none of the final
   * fields is ever null.
   */
  private ActCommitOrderBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout addressLayout, @NonNull TextView addressName,
      @NonNull LinearLayout bottomLayout, @NonNull TextView commit, @NonNull TextView defaultAddress,
      @NonNull TextView goodNum, @NonNull ImageView icLocation, @NonNull TextView orderPrice,
      @NonNull EditText orderRemark, @NonNull TextView personName, @NonNull RecyclerView recycleView,
      @NonNull LayoutTitleBarBinding titleBar, @NonNull ImageView weixinCheck,
      @NonNull LinearLayout weixinPay, @NonNull ImageView zhifubaoCheck,
      @NonNull LinearLayout zhifubaoPay) {
    this.rootView = rootView;
    this.addressLayout = addressLayout;
    this.addressName = addressName;
    this.bottomLayout = bottomLayout;
    this.commit = commit;
    this.defaultAddress = defaultAddress;
    this.goodNum = goodNum;
    this.icLocation = icLocation;
    this.orderPrice = orderPrice;
    this.orderRemark = orderRemark;
    this.personName = personName;
    this.recycleView = recycleView;
    this.titleBar = titleBar;
    this.weixinCheck = weixinCheck;
    this.weixinPay = weixinPay;
    this.zhifubaoCheck = zhifubaoCheck;
    this.zhifubaoPay = zhifubaoPay;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActCommitOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root without parent layout params; the caller decides where the tree
    // goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActCommitOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attach false even when attachToParent is true, so inflate
    // returns the layout root rather than parent, and addView below does the attaching.
    View root = inflater.inflate(R.layout.act_commit_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActCommitOrderBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so that the error path after it can still read the last
    // id tried.
    int id;
    missingId: {
      // Lookups run in alphabetical order of the id names; with order_remark and address_name both
      // missing, the break happens at address_name and only that name reaches the message.
      id = R.id.address_layout;
      // findChildViewById is generic, so the result is cast to the declared type on assignment; an
      // id on a view of another type throws ClassCastException rather than breaking out.
      ConstraintLayout addressLayout = ViewBindings.findChildViewById(rootView, id);
      if (addressLayout == null) {
        break missingId;
      }

      id = R.id.address_name;
      TextView addressName = ViewBindings.findChildViewById(rootView, id);
      if (addressName == null) {
        break missingId;
      }

      id = R.id.bottom_layout;
      LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.commit;
      TextView commit = ViewBindings.findChildViewById(rootView, id);
      if (commit == null) {
        break missingId;
      }

      id = R.id.default_address;
      TextView defaultAddress = ViewBindings.findChildViewById(rootView, id);
      if (defaultAddress == null) {
        break missingId;
      }

      id = R.id.good_num;
      TextView goodNum = ViewBindings.findChildViewById(rootView, id);
      if (goodNum == null) {
        break missingId;
      }

      id = R.id.ic_location;
      ImageView icLocation = ViewBindings.findChildViewById(rootView, id);
      if (icLocation == null) {
        break missingId;
      }

      id = R.id.order_price;
      TextView orderPrice = ViewBindings.findChildViewById(rootView, id);
      if (orderPrice == null) {
        break missingId;
      }

      id = R.id.order_remark;
      EditText orderRemark = ViewBindings.findChildViewById(rootView, id);
      if (orderRemark == null) {
        break missingId;
      }

      id = R.id.person_name;
      TextView personName = ViewBindings.findChildViewById(rootView, id);
      if (personName == null) {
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
      // Runs the title bar's own bind, which can throw its own missing-view error before the later
      // ids are checked.
      LayoutTitleBarBinding binding_titleBar = LayoutTitleBarBinding.bind(titleBar);

      id = R.id.weixin_check;
      ImageView weixinCheck = ViewBindings.findChildViewById(rootView, id);
      if (weixinCheck == null) {
        break missingId;
      }

      id = R.id.weixin_pay;
      LinearLayout weixinPay = ViewBindings.findChildViewById(rootView, id);
      if (weixinPay == null) {
        break missingId;
      }

      id = R.id.zhifubao_check;
      ImageView zhifubaoCheck = ViewBindings.findChildViewById(rootView, id);
      if (zhifubaoCheck == null) {
        break missingId;
      }

      id = R.id.zhifubao_pay;
      LinearLayout zhifubaoPay = ViewBindings.findChildViewById(rootView, id);
      if (zhifubaoPay == null) {
        break missingId;
      }

      // Casting the root assumes act_commit_order has a RelativeLayout at its top; bind given any
      // other view throws here even with every child present.
      return new ActCommitOrderBinding((RelativeLayout) rootView, addressLayout, addressName,
          bottomLayout, commit, defaultAddress, goodNum, icLocation, orderPrice, orderRemark,
          personName, recycleView, binding_titleBar, weixinCheck, weixinPay, zhifubaoCheck,
          zhifubaoPay);
    }
    // getResourceName turns the numeric id into its package-qualified name, in the package:id/name
    // form, for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown rather than returning null, so callers never receive a
    // binding with missing views.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
