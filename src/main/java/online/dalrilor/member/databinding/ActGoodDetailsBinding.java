/*
 * Binds the act_good_details layout, a RelativeLayout holding twenty-two required views:
 * TextViews, ImageViews, a Banner, a RoundedImageView, a ConstraintLayout, a WebView and a plain
 * View. inflate creates the tree and hands it to bind. bind looks the ids up one by one in
 * alphabetical order and returns a binding only when all are found. No child here is a nested
 * binding, so every field is a direct widget reference, and the constructor takes the root plus
 * twenty-two views.
 */
package online.dalrilor.member.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;
import com.youth.banner.Banner;

import online.dalrilor.member.R;

public final class ActGoodDetailsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView addCar;

  @NonNull
  public final ImageView back;

  @NonNull
  public final Banner banner;

  @NonNull
  public final TextView brandPrice;

  @NonNull
  public final ConstraintLayout buttomLayout;

  @NonNull
  public final TextView cailiao;

  @NonNull
  public final TextView goPay;

  /**
   * A RoundedImageView rather than a plain ImageView; code that needs only ImageView methods can
   * still treat it as one.
   */
  @NonNull
  public final RoundedImageView goodImg;

  @NonNull
  public final TextView goodName;

  @NonNull
  public final TextView pinpaiDesc;

  @NonNull
  public final TextView pinpaiName;

  @NonNull
  public final TextView price;

  @NonNull
  public final TextView priceUnit;

  @NonNull
  public final TextView salesPerson;

  @NonNull
  public final ImageView shareImg;

  @NonNull
  public final ImageView shopCar;

  @NonNull
  public final TextView shopCarNum;

  @NonNull
  public final ImageView shopImg;

  /**
   * Held as a bare View, so only View-level calls such as sizing or visibility are available
   * without a cast.
   */
  @NonNull
  public final View statusBar;

  @NonNull
  public final WebView webview;

  @NonNull
  public final TextView zhijian;

  @NonNull
  public final TextView zhiliang;

  /**
   * The root and all twenty-two views are passed by position in field order. Adding a view means
   * editing the parameter list, the assignments and the call in bind together.
   */
  private ActGoodDetailsBinding(@NonNull RelativeLayout rootView, @NonNull TextView addCar,
      @NonNull ImageView back, @NonNull Banner banner, @NonNull TextView brandPrice,
      @NonNull ConstraintLayout buttomLayout, @NonNull TextView cailiao, @NonNull TextView goPay,
      @NonNull RoundedImageView goodImg, @NonNull TextView goodName, @NonNull TextView pinpaiDesc,
      @NonNull TextView pinpaiName, @NonNull TextView price, @NonNull TextView priceUnit,
      @NonNull TextView salesPerson, @NonNull ImageView shareImg, @NonNull ImageView shopCar,
      @NonNull TextView shopCarNum, @NonNull ImageView shopImg, @NonNull View statusBar,
      @NonNull WebView webview, @NonNull TextView zhijian, @NonNull TextView zhiliang) {
    this.rootView = rootView;
    this.addCar = addCar;
    this.back = back;
    this.banner = banner;
    this.brandPrice = brandPrice;
    this.buttomLayout = buttomLayout;
    this.cailiao = cailiao;
    this.goPay = goPay;
    this.goodImg = goodImg;
    this.goodName = goodName;
    this.pinpaiDesc = pinpaiDesc;
    this.pinpaiName = pinpaiName;
    this.price = price;
    this.priceUnit = priceUnit;
    this.salesPerson = salesPerson;
    this.shareImg = shareImg;
    this.shopCar = shopCar;
    this.shopCarNum = shopCarNum;
    this.shopImg = shopImg;
    this.statusBar = statusBar;
    this.webview = webview;
    this.zhijian = zhijian;
    this.zhiliang = zhiliang;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActGoodDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActGoodDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // act_good_details is inflated unattached; parent, if given, only supplies layout params until
    // addView attaches the root.
    View root = inflater.inflate(R.layout.act_good_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActGoodDetailsBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets any failed lookup jump straight to the error path with id still set
    // to that lookup's id. Only the first missing view is reported, even if several are absent.
    missingId: {
      id = R.id.add_car;
      TextView addCar = ViewBindings.findChildViewById(rootView, id);
      if (addCar == null) {
        break missingId;
      }

      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.banner;
      // findChildViewById is generic, so the assignment casts the found view to Banner; a view
      // with this id but another class throws ClassCastException instead of reaching the null
      // check.
      Banner banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.brand_price;
      TextView brandPrice = ViewBindings.findChildViewById(rootView, id);
      if (brandPrice == null) {
        break missingId;
      }

      id = R.id.buttom_layout;
      ConstraintLayout buttomLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttomLayout == null) {
        break missingId;
      }

      id = R.id.cailiao;
      TextView cailiao = ViewBindings.findChildViewById(rootView, id);
      if (cailiao == null) {
        break missingId;
      }

      id = R.id.go_pay;
      TextView goPay = ViewBindings.findChildViewById(rootView, id);
      if (goPay == null) {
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

      id = R.id.pinpai_desc;
      TextView pinpaiDesc = ViewBindings.findChildViewById(rootView, id);
      if (pinpaiDesc == null) {
        break missingId;
      }

      id = R.id.pinpai_name;
      TextView pinpaiName = ViewBindings.findChildViewById(rootView, id);
      if (pinpaiName == null) {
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

      id = R.id.sales_person;
      TextView salesPerson = ViewBindings.findChildViewById(rootView, id);
      if (salesPerson == null) {
        break missingId;
      }

      id = R.id.share_img;
      ImageView shareImg = ViewBindings.findChildViewById(rootView, id);
      if (shareImg == null) {
        break missingId;
      }

      id = R.id.shop_car;
      ImageView shopCar = ViewBindings.findChildViewById(rootView, id);
      if (shopCar == null) {
        break missingId;
      }

      id = R.id.shop_car_num;
      TextView shopCarNum = ViewBindings.findChildViewById(rootView, id);
      if (shopCarNum == null) {
        break missingId;
      }

      id = R.id.shop_img;
      ImageView shopImg = ViewBindings.findChildViewById(rootView, id);
      if (shopImg == null) {
        break missingId;
      }

      id = R.id.status_bar;
      View statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.webview;
      // The field and id are lowercase webview here, unlike the webView id in the find-details
      // binding, so the two spellings are not interchangeable.
      WebView webview = ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      id = R.id.zhijian;
      TextView zhijian = ViewBindings.findChildViewById(rootView, id);
      if (zhijian == null) {
        break missingId;
      }

      id = R.id.zhiliang;
      TextView zhiliang = ViewBindings.findChildViewById(rootView, id);
      if (zhiliang == null) {
        break missingId;
      }

      // Reached only when all twenty-two lookups returned non-null. The root is cast to
      // RelativeLayout, which throws ClassCastException if bind was given another root type.
      return new ActGoodDetailsBinding((RelativeLayout) rootView, addCar, back, banner, brandPrice,
          buttomLayout, cailiao, goPay, goodImg, goodName, pinpaiDesc, pinpaiName, price, priceUnit,
          salesPerson, shareImg, shopCar, shopCarNum, shopImg, statusBar, webview, zhijian,
          zhiliang);
    }
    // Example: if add_car through price are found but price_unit is absent, id is R.id.price_unit
    // here and the message ends with that id's full resource name. The thirteenth check stops the
    // run, so later ids are never looked at.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
