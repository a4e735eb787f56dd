/*
 * Holds the views of the item_order_shop layout: a CardView root containing a GoodNumOptionLayout,
 * a RoundedImageView and four TextViews. inflate builds the view tree, and bind pulls each child
 * out by id in a fixed order, failing on the first absent one. The constructor is private and only
 * bind calls it, so every instance has all six children present. Callers reach the children
 * through the public final fields and the card through getRoot.
 */
package online.dalrilor.member.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;

import online.dalrilor.member.R;
import online.dalrilor.member.weight.GoodNumOptionLayout;

public final class ItemOrderShopBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * A view class from this app's weight package; bind expects the view with id caozuo_layout to be
   * of this class.
   */
  @NonNull
  public final GoodNumOptionLayout caozuoLayout;

  @NonNull
  public final TextView goodGuige;

  @NonNull
  public final RoundedImageView goodImg;

  @NonNull
  public final TextView goodName;

  @NonNull
  public final TextView price;

  @NonNull
  public final TextView priceUnit;

  private ItemOrderShopBinding(@NonNull CardView rootView,
      @NonNull GoodNumOptionLayout caozuoLayout, @NonNull TextView goodGuige,
      @NonNull RoundedImageView goodImg, @NonNull TextView goodName, @NonNull TextView price,
      @NonNull TextView priceUnit) {
    this.rootView = rootView;
    this.caozuoLayout = caozuoLayout;
    this.goodGuige = goodGuige;
    this.goodImg = goodImg;
    this.goodName = goodName;
    this.price = price;
    this.priceUnit = priceUnit;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOrderShopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOrderShopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the CardView itself, which bind casts; attaching here
    // would return parent instead.
    View root = inflater.inflate(R.layout.item_order_shop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOrderShopBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.caozuo_layout;
      // If the view found under this id is not a GoodNumOptionLayout, the assignment throws
      // ClassCastException instead of reporting a missing view.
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

      return new ItemOrderShopBinding((CardView) rootView, caozuoLayout, goodGuige, goodImg,
          goodName, price, priceUnit);
    }
    // Resolves id, the last one tried, to its resource name, so the message says which view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
