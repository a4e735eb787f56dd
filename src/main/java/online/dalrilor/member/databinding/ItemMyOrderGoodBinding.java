/*
 * Binds the item_my_order_good layout, a ConstraintLayout root holding three LinearLayouts, a
 * RoundedImageView and six TextViews. inflate produces the root view and passes it to bind. bind
 * fetches the ten children by id in field order and stops at the first one that is absent. The
 * private constructor is called only when every lookup succeeds, so a constructed binding never
 * holds a null field.
 */
package online.dalrilor.member.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;

import online.dalrilor.member.R;

public final class ItemMyOrderGoodBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout because bind casts the passed view to it; getRoot returns this same
   * object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout guigeLayout;

  @NonNull
  public final LinearLayout nameLayout;

  @NonNull
  public final LinearLayout priceLayout;

  @NonNull
  public final RoundedImageView shopImg;

  @NonNull
  public final TextView shopName;

  @NonNull
  public final TextView shopNum;

  @NonNull
  public final TextView shopPrice;

  @NonNull
  public final TextView shopSinglePrice;

  @NonNull
  public final TextView shopSku;

  @NonNull
  public final TextView shopStatus;

  private ItemMyOrderGoodBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout guigeLayout, @NonNull LinearLayout nameLayout,
      @NonNull LinearLayout priceLayout, @NonNull RoundedImageView shopImg,
      @NonNull TextView shopName, @NonNull TextView shopNum, @NonNull TextView shopPrice,
      @NonNull TextView shopSinglePrice, @NonNull TextView shopSku, @NonNull TextView shopStatus) {
    this.rootView = rootView;
    this.guigeLayout = guigeLayout;
    this.nameLayout = nameLayout;
    this.priceLayout = priceLayout;
    this.shopImg = shopImg;
    this.shopName = shopName;
    this.shopNum = shopNum;
    this.shopPrice = shopPrice;
    this.shopSinglePrice = shopSinglePrice;
    this.shopSku = shopSku;
    this.shopStatus = shopStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyOrderGoodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyOrderGoodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false rather than attachToParent makes inflate return the layout's own root instead
    // of parent, while parent, when given, still shapes its layout params.
    View root = inflater.inflate(R.layout.item_my_order_good, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true; a null parent here throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyOrderGoodBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The labeled block lets any failed lookup jump past the constructor to the error path below,
    // with id still set to the view that was missing.
    missingId: {
      id = R.id.guige_layout;
      LinearLayout guigeLayout = ViewBindings.findChildViewById(rootView, id);
      if (guigeLayout == null) {
        break missingId;
      }

      id = R.id.name_layout;
      LinearLayout nameLayout = ViewBindings.findChildViewById(rootView, id);
      if (nameLayout == null) {
        break missingId;
      }

      id = R.id.price_layout;
      LinearLayout priceLayout = ViewBindings.findChildViewById(rootView, id);
      if (priceLayout == null) {
        break missingId;
      }

      id = R.id.shop_img;
      // The lookup is generic, so the declared type sets the expected class; a view with this id
      // but of another class fails with ClassCastException rather than counting as missing.
      RoundedImageView shopImg = ViewBindings.findChildViewById(rootView, id);
      if (shopImg == null) {
        break missingId;
      }

      id = R.id.shop_name;
      TextView shopName = ViewBindings.findChildViewById(rootView, id);
      if (shopName == null) {
        break missingId;
      }

      id = R.id.shop_num;
      TextView shopNum = ViewBindings.findChildViewById(rootView, id);
      if (shopNum == null) {
        break missingId;
      }

      id = R.id.shop_price;
      TextView shopPrice = ViewBindings.findChildViewById(rootView, id);
      if (shopPrice == null) {
        break missingId;
      }

      id = R.id.shop_single_price;
      TextView shopSinglePrice = ViewBindings.findChildViewById(rootView, id);
      if (shopSinglePrice == null) {
        break missingId;
      }

      id = R.id.shop_sku;
      TextView shopSku = ViewBindings.findChildViewById(rootView, id);
      if (shopSku == null) {
        break missingId;
      }

      id = R.id.shop_status;
      TextView shopStatus = ViewBindings.findChildViewById(rootView, id);
      if (shopStatus == null) {
        break missingId;
      }

      // The root cast happens only here, so a root that is not a ConstraintLayout is detected only
      // after all ten children were found.
      return new ItemMyOrderGoodBinding((ConstraintLayout) rootView, guigeLayout, nameLayout,
          priceLayout, shopImg, shopName, shopNum, shopPrice, shopSinglePrice, shopSku,
          shopStatus);
    }
    // getResourceName gives the full package:type/entry form, so a missing shop_sku yields a
    // message ending in id/shop_sku behind its package prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
