/*
 * Holds typed references to the eleven views of item_after_sales_good under a LinearLayout root,
 * including a GoodNumOptionLayout, a RoundedImageView, a CheckBox, a nested LinearLayout and seven
 * TextViews. inflate builds the layout and gives its root to bind, which resolves each id in a
 * fixed order and constructs the object only when all are found; the first missing id is reported
 * instead. Every field is final and assigned once in the private constructor, so an instance
 * always carries non-null views.
 */
package online.dalrilor.member.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;

import online.dalrilor.member.R;
import online.dalrilor.member.weight.GoodNumOptionLayout;

public final class ItemAfterSalesGoodBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as GoodNumOptionLayout, so bind requires a view of that class under caozuo_layout.
   */
  @NonNull
  public final GoodNumOptionLayout caozuoLayout;

  @NonNull
  public final TextView goodGuige;

  @NonNull
  public final RoundedImageView goodImg;

  @NonNull
  public final TextView goodName;

  /**
   * A LinearLayout found by id inside the root LinearLayout; it is distinct from rootView, which
   * is kept private.
   */
  @NonNull
  public final LinearLayout goodNameLayout;

  @NonNull
  public final TextView goodNumAll;

  @NonNull
  public final TextView price;

  @NonNull
  public final TextView priceUnit;

  @NonNull
  public final TextView returnPrice;

  @NonNull
  public final CheckBox select;

  @NonNull
  public final TextView unSelectStatus;

  /**
   * Private; bind is its only caller, passing views in the same order as the fields.
   */
  private ItemAfterSalesGoodBinding(@NonNull LinearLayout rootView,
      @NonNull GoodNumOptionLayout caozuoLayout, @NonNull TextView goodGuige,
      @NonNull RoundedImageView goodImg, @NonNull TextView goodName,
      @NonNull LinearLayout goodNameLayout, @NonNull TextView goodNumAll, @NonNull TextView price,
      @NonNull TextView priceUnit, @NonNull TextView returnPrice, @NonNull CheckBox select,
      @NonNull TextView unSelectStatus) {
    this.rootView = rootView;
    this.caozuoLayout = caozuoLayout;
    this.goodGuige = goodGuige;
    this.goodImg = goodImg;
    this.goodName = goodName;
    this.goodNameLayout = goodNameLayout;
    this.goodNumAll = goodNumAll;
    this.price = price;
    this.priceUnit = priceUnit;
    this.returnPrice = returnPrice;
    this.select = select;
    this.unSelectStatus = unSelectStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAfterSalesGoodBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so layout_ attributes on the XML root produce no LayoutParams
    // until the caller attaches the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAfterSalesGoodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent lends layout params only; the addView below does the attaching and needs parent
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_after_sales_good, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAfterSalesGoodBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id, which is reported below.
    int id;
    // The order of checks decides the report: if good_img and select are both absent, only
    // good_img is named, since the block is left at the first miss.
    missingId: {
      id = R.id.caozuo_layout;
      GoodNumOptionLayout caozuoLayout = ViewBindings.findChildViewById(rootView, id);
      if (caozuoLayout == null) {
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

      id = R.id.good_name_layout;
      LinearLayout goodNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (goodNameLayout == null) {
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

      id = R.id.return_price;
      TextView returnPrice = ViewBindings.findChildViewById(rootView, id);
      if (returnPrice == null) {
        break missingId;
      }

      id = R.id.select;
      CheckBox select = ViewBindings.findChildViewById(rootView, id);
      if (select == null) {
        break missingId;
      }

      id = R.id.un_select_status;
      TextView unSelectStatus = ViewBindings.findChildViewById(rootView, id);
      if (unSelectStatus == null) {
        break missingId;
      }

      // Several arguments are TextViews in a row, so their order must match the constructor's
      // parameters; a swap would compile and silently bind the wrong views.
      return new ItemAfterSalesGoodBinding((LinearLayout) rootView, caozuoLayout, goodGuige,
          goodImg, goodName, goodNameLayout, goodNumAll, price, priceUnit, returnPrice, select,
          unSelectStatus);
    }
    // id holds the last value assigned before the break, so it always names the view whose lookup
    // failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
