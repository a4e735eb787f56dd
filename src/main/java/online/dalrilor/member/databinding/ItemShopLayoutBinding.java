/*
 * Binds a card layout with a CardView root and five required children: four TextViews and a
 * RoundedImageView. Both inflate overloads end in bind. bind checks each child in turn and throws
 * for the first one it cannot find, so a returned binding always has every field set. The fields
 * are final, so to bind another view tree, call bind again.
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

/**
 * 商城
 * 商品
 */
public final class ItemShopLayoutBinding  implements ViewBinding {

  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView brandPrice;

  @NonNull
  public final RoundedImageView goodImg;

  @NonNull
  public final TextView goodName;

  @NonNull
  public final TextView goodPrice;

  @NonNull
  public final TextView goodSale;

  private ItemShopLayoutBinding(@NonNull CardView rootView, @NonNull TextView brandPrice,
      @NonNull RoundedImageView goodImg, @NonNull TextView goodName, @NonNull TextView goodPrice,
      @NonNull TextView goodSale) {
    this.rootView = rootView;
    this.brandPrice = brandPrice;
    this.goodImg = goodImg;
    this.goodName = goodName;
    this.goodPrice = goodPrice;
    this.goodSale = goodSale;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShopLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the caller decides where the root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShopLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens below, and only when the flag
    // asks for it.
    View root = inflater.inflate(R.layout.item_shop_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShopLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The first failed lookup wins. If both brand_price and good_sale are missing, the message
    // names brand_price, because the break happens before good_sale is reached.
    missingId: {
      id = R.id.brand_price;
      TextView brandPrice = ViewBindings.findChildViewById(rootView, id);
      if (brandPrice == null) {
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

      id = R.id.good_price;
      TextView goodPrice = ViewBindings.findChildViewById(rootView, id);
      if (goodPrice == null) {
        break missingId;
      }

      id = R.id.good_sale;
      TextView goodSale = ViewBindings.findChildViewById(rootView, id);
      if (goodSale == null) {
        break missingId;
      }

      // The cast requires a CardView root; otherwise this throws ClassCastException.
      return new ItemShopLayoutBinding((CardView) rootView, brandPrice, goodImg, goodName,
          goodPrice, goodSale);
    }
    // id still holds the lookup that failed, so the message names that view's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
