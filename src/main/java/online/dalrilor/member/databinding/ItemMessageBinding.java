/*
 * Binds the item_message layout, a CardView root whose eight children become non-null public
 * fields: five text views, a LinearLayout, an ImageView and a rounded image view. inflate builds
 * the tree and passes it to bind, which searches for each child by id in a fixed order and throws
 * with the resource name of the first that is missing. Otherwise it casts the root to CardView and
 * calls the private constructor. Because that constructor is the only way in, a binding never
 * exists with any field unset.
 */
package online.dalrilor.member.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;

import online.dalrilor.member.R;

public final class ItemMessageBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView address;

  @NonNull
  public final LinearLayout nameLayout;

  @NonNull
  public final ImageView nextImg;

  @NonNull
  public final TextView orderStatus;

  @NonNull
  public final TextView priceLayout;

  @NonNull
  public final RoundedImageView shopImg;

  @NonNull
  public final TextView shopName;

  @NonNull
  public final TextView time;

  /**
   * Stores references only; each field is the view object found in the inflated tree, so changing
   * it changes what is on screen.
   */
  private ItemMessageBinding(@NonNull CardView rootView, @NonNull TextView address,
      @NonNull LinearLayout nameLayout, @NonNull ImageView nextImg,
      @NonNull TextView orderStatus, @NonNull TextView priceLayout,
      @NonNull RoundedImageView shopImg, @NonNull TextView shopName, @NonNull TextView time) {
    this.rootView = rootView;
    this.address = address;
    this.nameLayout = nameLayout;
    this.nextImg = nextImg;
    this.orderStatus = orderStatus;
    this.priceLayout = priceLayout;
    this.shopImg = shopImg;
    this.shopName = shopName;
    this.time = time;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // Parent-less inflation: the root is neither attached nor given parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; addView below does when attachToParent is true, and parent must
    // then be non-null.
    View root = inflater.inflate(R.layout.item_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMessageBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the error can name the missing one.
    int id;
    // id is assigned before each of the eight searches, so a break leaves it on the child that was
    // not found; address is checked first and time last.
    missingId: {
      id = R.id.address;
      TextView address = ViewBindings.findChildViewById(rootView, R.id.address);
      if (address == null) {
        break missingId;
      }

      id = R.id.name_layout;
      LinearLayout nameLayout = ViewBindings.findChildViewById(rootView, R.id.name_layout);
      if (nameLayout == null) {
        break missingId;
      }

      id = R.id.next_img;
      ImageView nextImg = ViewBindings.findChildViewById(rootView, R.id.next_img);
      if (nextImg == null) {
        break missingId;
      }

      id = R.id.order_status;
      TextView orderStatus = ViewBindings.findChildViewById(rootView, R.id.order_status);
      if (orderStatus == null) {
        break missingId;
      }

      id = R.id.price_layout;
      TextView priceLayout = ViewBindings.findChildViewById(rootView, R.id.price_layout);
      if (priceLayout == null) {
        break missingId;
      }

      id = R.id.shop_img;
      RoundedImageView shopImg = ViewBindings.findChildViewById(rootView, R.id.shop_img);
      if (shopImg == null) {
        break missingId;
      }

      id = R.id.shop_name;
      TextView shopName = ViewBindings.findChildViewById(rootView, R.id.shop_name);
      if (shopName == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, R.id.time);
      if (time == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a CardView.
      return new ItemMessageBinding((CardView) rootView, address, nameLayout, nextImg, orderStatus,
          priceLayout, shopImg, shopName, time);
    }
    // Converts the integer id into its resource name for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
