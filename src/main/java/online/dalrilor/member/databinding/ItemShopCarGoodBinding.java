/*
 * Binds a cart-item layout whose LinearLayout root holds nine required children: a
 * GoodNumOptionLayout, an ImageView, five TextViews, a RoundedImageView and a CheckBox. A caller
 * either inflates a fresh tree with an inflate overload or passes an existing tree to bind. Both
 * paths end in bind, which resolves the children in a fixed order and builds the instance only
 * when all nine are found. The fields are final and public, so one binding can serve a row for its
 * lifetime without repeated lookups.
 */
package online.dalrilor.member.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;

import online.dalrilor.member.R;
import online.dalrilor.member.weight.GoodNumOptionLayout;

/**
 * 商城
 * cart
 */
public final class ItemShopCarGoodBinding  implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final GoodNumOptionLayout caozuoLayout;

  @NonNull
  public final ImageView goodDelete;

  @NonNull
  public final TextView goodGuige;

  @NonNull
  public final RoundedImageView goodImg;

  @NonNull
  public final TextView goodName;

  @NonNull
  public final TextView goodNumAll;

  @NonNull
  public final TextView price;

  @NonNull
  public final TextView priceUnit;

  @NonNull
  public final CheckBox select;

  private ItemShopCarGoodBinding(@NonNull LinearLayout rootView,
      @NonNull GoodNumOptionLayout caozuoLayout, @NonNull ImageView goodDelete,
      @NonNull TextView goodGuige, @NonNull RoundedImageView goodImg, @NonNull TextView goodName,
      @NonNull TextView goodNumAll, @NonNull TextView price, @NonNull TextView priceUnit,
      @NonNull CheckBox select) {
    this.rootView = rootView;
    this.caozuoLayout = caozuoLayout;
    this.goodDelete = goodDelete;
    this.goodGuige = goodGuige;
    this.goodImg = goodImg;
    this.goodName = goodName;
    this.goodNumAll = goodNumAll;
    this.price = price;
    this.priceUnit = priceUnit;
    this.select = select;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShopCarGoodBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no parent-derived layout params and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShopCarGoodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent here only supplies layout params; attaching is left to the flag below.
    View root = inflater.inflate(R.layout.item_shop_car_good, parent, false);
    // If attachToParent is true and parent is null, addView throws a NullPointerException, so
    // callers that want attaching must pass a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShopCarGoodBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run top to bottom and stop at the first missing child. id is reassigned before each
    // lookup, so after a break it holds exactly the failing id. For example, if caozuo_layout and
    // good_delete are found but good_guige is not, id is R.id.good_guige when control reaches the
    // throw.
    missingId: {
      id = R.id.caozuo_layout;
      GoodNumOptionLayout caozuoLayout = ViewBindings.findChildViewById(rootView, id);
      if (caozuoLayout == null) {
        break missingId;
      }

      id = R.id.good_delete;
      ImageView goodDelete = ViewBindings.findChildViewById(rootView, id);
      if (goodDelete == null) {
        break missingId;
      }

      id = R.id.good_guige;
      TextView goodGuige = ViewBindings.findChildViewById(rootView, id);
      if (goodGuige == null) {
        break missingId;
      }

      id = R.id.good_img;
      RoundedImageView goodImg = ViewBindings.findChildViewById(rootView, id);
      if (goodImg == null) {
        break missingId;
      }

      id = R.id.good_name;
      TextView goodName = ViewBindings.findChildViewById(rootView, id);
      if (goodName == null) {
        break missingId;
      }

      id = R.id.good_num_all;
      TextView goodNumAll = ViewBindings.findChildViewById(rootView, id);
      if (goodNumAll == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.price_unit;
      TextView priceUnit = ViewBindings.findChildViewById(rootView, id);
      if (priceUnit == null) {
        break missingId;
      }

      id = R.id.select;
      CheckBox select = ViewBindings.findChildViewById(rootView, id);
      if (select == null) {
        break missingId;
      }

      // The cast assumes a LinearLayout root; any other root type throws ClassCastException
      // instead of the missing-view error.
      return new ItemShopCarGoodBinding((LinearLayout) rootView, caozuoLayout, goodDelete,
          goodGuige, goodImg, goodName, goodNumAll, price, priceUnit, select);
    }
    // getResourceName turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
