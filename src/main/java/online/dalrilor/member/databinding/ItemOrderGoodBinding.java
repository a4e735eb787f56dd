/*
 * Gives typed access to the item_order_good layout: a ConstraintLayout root with one
 * RoundedImageView and four TextViews. The inflate overloads create the root view, and bind
 * resolves the five children by id before the private constructor stores them. An instance can
 * therefore only come from a root whose children all exist. A missing child ends bind with a
 * NullPointerException naming that id.
 */
package online.dalrilor.member.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;

import online.dalrilor.member.R;

public final class ItemOrderGoodBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView goodDesc;

  @NonNull
  public final RoundedImageView goodImg;

  @NonNull
  public final TextView goodName;

  @NonNull
  public final TextView goodNum;

  @NonNull
  public final TextView goodPrice;

  private ItemOrderGoodBinding(@NonNull ConstraintLayout rootView, @NonNull TextView goodDesc,
      @NonNull RoundedImageView goodImg, @NonNull TextView goodName, @NonNull TextView goodNum,
      @NonNull TextView goodPrice) {
    this.rootView = rootView;
    this.goodDesc = goodDesc;
    this.goodImg = goodImg;
    this.goodName = goodName;
    this.goodNum = goodNum;
    this.goodPrice = goodPrice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOrderGoodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOrderGoodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument stays false so that bind receives the inflated root, not parent.
    View root = inflater.inflate(R.layout.item_order_good, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOrderGoodBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // Lookups run in alphabetical order of id, so the error reports the first missing view in
      // that order: good_name when both good_name and good_price are absent.
      id = R.id.good_desc;
      TextView goodDesc = ViewBindings.findChildViewById(rootView, id);
      if (goodDesc == null) {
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

      id = R.id.good_num;
      TextView goodNum = ViewBindings.findChildViewById(rootView, id);
      if (goodNum == null) {
        break missingId;
      }

      id = R.id.good_price;
      TextView goodPrice = ViewBindings.findChildViewById(rootView, id);
      if (goodPrice == null) {
        break missingId;
      }

      return new ItemOrderGoodBinding((ConstraintLayout) rootView, goodDesc, goodImg, goodName,
          goodNum, goodPrice);
    }
    // Reached only through a break, so id always holds the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
