/*
 * Binds the dialog_good_sku layout to final fields: close and goPay views, an image, name, price,
 * price unit and kucunNum texts, a GoodNumOptionLayout and a RecyclerView. inflate creates the
 * tree and passes its root to bind. bind finds the ten children in a fixed order, casting each to
 * its declared type, and either builds the binding or throws for the first missing id. Nothing
 * here sets up the list or the option view; callers fill them through the fields after binding.
 */
package online.dalrilor.member.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;

import online.dalrilor.member.R;
import online.dalrilor.member.weight.GoodNumOptionLayout;

public final class DialogGoodSkuBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final TextView goPay;

  /**
   * RoundedImageView comes from the roundedimageview library. The lookup casts to it, so a plain
   * ImageView under R.id.good_img would fail with ClassCastException.
   */
  @NonNull
  public final RoundedImageView goodImg;

  @NonNull
  public final TextView goodName;

  /**
   * Typed as the app's own GoodNumOptionLayout. The layout must declare that exact class, or a
   * subclass, under R.id.good_option for the cast in bind to succeed.
   */
  @NonNull
  public final GoodNumOptionLayout goodOption;

  @NonNull
  public final TextView kucunNum;

  @NonNull
  public final TextView numTitle;

  @NonNull
  public final TextView price;

  @NonNull
  public final TextView priceUnit;

  /**
   * No adapter or layout manager is set here, so the caller must attach both before the list can
   * show items.
   */
  @NonNull
  public final RecyclerView recycleView;

  private DialogGoodSkuBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView close,
      @NonNull TextView goPay, @NonNull RoundedImageView goodImg, @NonNull TextView goodName,
      @NonNull GoodNumOptionLayout goodOption, @NonNull TextView kucunNum,
      @NonNull TextView numTitle, @NonNull TextView price, @NonNull TextView priceUnit,
      @NonNull RecyclerView recycleView) {
    this.rootView = rootView;
    this.close = close;
    this.goPay = goPay;
    this.goodImg = goodImg;
    this.goodName = goodName;
    this.goodOption = goodOption;
    this.kucunNum = kucunNum;
    this.numTitle = numTitle;
    this.price = price;
    this.priceUnit = priceUnit;
    this.recycleView = recycleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGoodSkuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGoodSkuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that bind always receives the layout's own root, never the
    // parent.
    View root = inflater.inflate(R.layout.dialog_good_sku, parent, false);
    // A true flag with a null parent fails at addView, so attaching requires a real container.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGoodSkuBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error can name the first missing view.
    int id;
    // Every lookup updates id first, so when a lookup returns null and breaks out, id names
    // exactly that view. If both good_name and price are absent, good_name is reported because it
    // comes first in the order.
    missingId: {
      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, R.id.close);
      if (close == null) {
        break missingId;
      }

      id = R.id.go_pay;
      TextView goPay = ViewBindings.findChildViewById(rootView, R.id.go_pay);
      if (goPay == null) {
        break missingId;
      }

      id = R.id.good_img;
      RoundedImageView goodImg = ViewBindings.findChildViewById(rootView, R.id.good_img);
      if (goodImg == null) {
        break missingId;
      }

      id = R.id.good_name;
      TextView goodName = ViewBindings.findChildViewById(rootView, R.id.good_name);
      if (goodName == null) {
        break missingId;
      }

      id = R.id.good_option;
      GoodNumOptionLayout goodOption = ViewBindings.findChildViewById(rootView, R.id.good_option);
      if (goodOption == null) {
        break missingId;
      }

      id = R.id.kucun_num;
      TextView kucunNum = ViewBindings.findChildViewById(rootView, R.id.kucun_num);
      if (kucunNum == null) {
        break missingId;
      }

      id = R.id.num_title;
      TextView numTitle = ViewBindings.findChildViewById(rootView, R.id.num_title);
      if (numTitle == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, R.id.price);
      if (price == null) {
        break missingId;
      }

      id = R.id.price_unit;
      TextView priceUnit = ViewBindings.findChildViewById(rootView, R.id.price_unit);
      if (priceUnit == null) {
        break missingId;
      }

      id = R.id.recycle_view;
      RecyclerView recycleView = ViewBindings.findChildViewById(rootView, R.id.recycle_view);
      if (recycleView == null) {
        break missingId;
      }

      // Reached only when all ten children were found; the root must be a ConstraintLayout for
      // this cast to succeed.
      return new DialogGoodSkuBinding((ConstraintLayout) rootView, close, goPay, goodImg, goodName,
          goodOption, kucunNum, numTitle, price, priceUnit, recycleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
