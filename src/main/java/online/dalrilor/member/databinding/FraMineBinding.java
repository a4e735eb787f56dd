/*
 * Binds the views of the fra_mine layout to typed fields so callers reach them without doing their
 * own lookups. Either inflate overload builds the layout's view tree and hands its root to bind.
 * bind looks up each required child by id, checks that it is present, and then passes all of them
 * with the root to the private constructor. Every field is final and set once there, so a binding
 * always holds the same views as the tree it was made from. If a child is missing, bind throws an
 * exception that names the id, so no binding with null fields is ever returned.
 */
package online.dalrilor.member.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;

import online.dalrilor.member.R;

/**
 * Instances exist only through bind, because the constructor is private. Both inflate overloads
 * end in bind, so all three entry points share the same presence checks.
 */
public final class FraMineBinding implements ViewBinding {
  /**
   * Root of the inflated tree, exposed through getRoot. It is a RelativeLayout because bind casts
   * the view it receives to that class.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout addHuiyuan;

  @NonNull
  public final TextView addRole;

  @NonNull
  public final TextView allOrder;

  @NonNull
  public final ConstraintLayout commission;

  @NonNull
  public final LinearLayout faceBack;

  @NonNull
  public final ConstraintLayout fxLayout;

  @NonNull
  public final TextView goApply;

  @NonNull
  public final ImageView image1;

  @NonNull
  public final ImageView image2;

  @NonNull
  public final ImageView image3;

  @NonNull
  public final ImageView image4;

  @NonNull
  public final FrameLayout jiaoyi;

  @NonNull
  public final FrameLayout jiazu;

  @NonNull
  public final LinearLayout kefuLayout;

  @NonNull
  public final LinearLayout message;

  @NonNull
  public final CardView messageLayout;

  @NonNull
  public final TextView messageNum;

  @NonNull
  public final ConstraintLayout mineOrderUnFahuo;

  @NonNull
  public final ConstraintLayout mineOrderUnPay;

  @NonNull
  public final ConstraintLayout mineOrderUnShouhou;

  @NonNull
  public final ConstraintLayout mineOrderUnShouhuo;

  @NonNull
  public final TextView more;

  @NonNull
  public final CardView myPriceLayout;

  @NonNull
  public final CardView orderLayout;

  @NonNull
  public final LinearLayout personLayout;

  @NonNull
  public final TextView price1;

  @NonNull
  public final TextView price2;

  @NonNull
  public final TextView price3;

  @NonNull
  public final TextView price4;

  @NonNull
  public final LinearLayout priceLayout;

  @NonNull
  public final TextView priceUnit;

  @NonNull
  public final TextView priceUnit1;

  @NonNull
  public final TextView priceUnit2;

  @NonNull
  public final TextView priceUnit3;

  @NonNull
  public final LinearLayout ruzhuLayout;

  @NonNull
  public final LinearLayout settingLayout;

  @NonNull
  public final TextView shouhouPaint;

  @NonNull
  public final TextView shouhuoPaint;

  @NonNull
  public final FrameLayout shouyi;

  @NonNull
  public final TextView tuiguangTitle;

  @NonNull
  public final TextView tvRole;

  @NonNull
  public final TextView unFahuoPaint;

  @NonNull
  public final TextView unOrderPaint;

  /**
   * RoundedImageView comes from the makeramen library, so the layout must use that class for
   * user_img; a plain ImageView there would fail the cast in bind.
   */
  @NonNull
  public final RoundedImageView userImg;

  @NonNull
  public final TextView userName;

  /**
   * Stores each argument as it is passed. bind is the only caller, so its argument order must
   * match this signature exactly. Many parameters share a type, for example price1 to price4 are
   * all TextView, so swapping two of them would still compile but would bind the wrong views.
   */
  private FraMineBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout addHuiyuan,
      @NonNull TextView addRole, @NonNull TextView allOrder, @NonNull ConstraintLayout commission,
      @NonNull LinearLayout faceBack, @NonNull ConstraintLayout fxLayout,
      @NonNull TextView goApply, @NonNull ImageView image1, @NonNull ImageView image2,
      @NonNull ImageView image3, @NonNull ImageView image4, @NonNull FrameLayout jiaoyi,
      @NonNull FrameLayout jiazu, @NonNull LinearLayout kefuLayout, @NonNull LinearLayout message,
      @NonNull CardView messageLayout, @NonNull TextView messageNum,
      @NonNull ConstraintLayout mineOrderUnFahuo, @NonNull ConstraintLayout mineOrderUnPay,
      @NonNull ConstraintLayout mineOrderUnShouhou, @NonNull ConstraintLayout mineOrderUnShouhuo,
      @NonNull TextView more, @NonNull CardView myPriceLayout, @NonNull CardView orderLayout,
      @NonNull LinearLayout personLayout, @NonNull TextView price1, @NonNull TextView price2,
      @NonNull TextView price3, @NonNull TextView price4, @NonNull LinearLayout priceLayout,
      @NonNull TextView priceUnit, @NonNull TextView priceUnit1, @NonNull TextView priceUnit2,
      @NonNull TextView priceUnit3, @NonNull LinearLayout ruzhuLayout,
      @NonNull LinearLayout settingLayout, @NonNull TextView shouhouPaint,
      @NonNull TextView shouhuoPaint, @NonNull FrameLayout shouyi,
      @NonNull TextView tuiguangTitle, @NonNull TextView tvRole, @NonNull TextView unFahuoPaint,
      @NonNull TextView unOrderPaint, @NonNull RoundedImageView userImg,
      @NonNull TextView userName) {
    this.rootView = rootView;
    this.addHuiyuan = addHuiyuan;
    this.addRole = addRole;
    this.allOrder = allOrder;
    this.commission = commission;
    this.faceBack = faceBack;
    this.fxLayout = fxLayout;
    this.goApply = goApply;
    this.image1 = image1;
    this.image2 = image2;
    this.image3 = image3;
    this.image4 = image4;
    this.jiaoyi = jiaoyi;
    this.jiazu = jiazu;
    this.kefuLayout = kefuLayout;
    this.message = message;
    this.messageLayout = messageLayout;
    this.messageNum = messageNum;
    this.mineOrderUnFahuo = mineOrderUnFahuo;
    this.mineOrderUnPay = mineOrderUnPay;
    this.mineOrderUnShouhou = mineOrderUnShouhou;
    this.mineOrderUnShouhuo = mineOrderUnShouhuo;
    this.more = more;
    this.myPriceLayout = myPriceLayout;
    this.orderLayout = orderLayout;
    this.personLayout = personLayout;
    this.price1 = price1;
    this.price2 = price2;
    this.price3 = price3;
    this.price4 = price4;
    this.priceLayout = priceLayout;
    this.priceUnit = priceUnit;
    this.priceUnit1 = priceUnit1;
    this.priceUnit2 = priceUnit2;
    this.priceUnit3 = priceUnit3;
    this.ruzhuLayout = ruzhuLayout;
    this.settingLayout = settingLayout;
    this.shouhouPaint = shouhouPaint;
    this.shouhuoPaint = shouhuoPaint;
    this.shouyi = shouyi;
    this.tuiguangTitle = tuiguangTitle;
    this.tvRole = tvRole;
    this.unFahuoPaint = unFahuoPaint;
    this.unOrderPaint = unOrderPaint;
    this.userImg = userImg;
    this.userName = userName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the stored root. The RelativeLayout return type lets callers use methods of that
    // class without a cast.
    return rootView;
  }

  @NonNull
  public static FraMineBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false. The root is then inflated without layout parameters from any
    // container and is left unattached, so the caller must add it to a view hierarchy itself.
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because parent.addView is called on it
   * directly.
   */
  @NonNull
  public static FraMineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Always passes false to the inflater, even when attaching is requested. With true, inflate
    // would return parent instead of the layout root, and bind would then search the wrong view.
    // Passing parent still lets the inflater build the root's layout parameters from it.
    View root = inflater.inflate(R.layout.fra_mine, parent, false);
    if (attachToParent) {
      // Attaches the root afterwards with addView, which uses the layout parameters generated from
      // parent above.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FraMineBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Each step writes id before its lookup, so after a break, id always belongs to the lookup
      // that returned null. Example: if both add_huiyuan and user_img are absent, the first check
      // fails and id stays R.id.add_huiyuan. user_img is never looked up.
      id = R.id.add_huiyuan;
      // findChildViewById searches the root's descendants and returns null when none of them has
      // the id. Its result is cast to the local's declared type, so a view of another class fails
      // here with a ClassCastException before the null check runs.
      LinearLayout addHuiyuan = ViewBindings.findChildViewById(rootView, id);
      if (addHuiyuan == null) {
        break missingId;
      }

      id = R.id.add_role;
      TextView addRole = ViewBindings.findChildViewById(rootView, id);
      if (addRole == null) {
        break missingId;
      }

      id = R.id.all_order;
      TextView allOrder = ViewBindings.findChildViewById(rootView, id);
      if (allOrder == null) {
        break missingId;
      }

      id = R.id.commission;
      ConstraintLayout commission = ViewBindings.findChildViewById(rootView, id);
      if (commission == null) {
        break missingId;
      }

      id = R.id.face_back;
      LinearLayout faceBack = ViewBindings.findChildViewById(rootView, id);
      if (faceBack == null) {
        break missingId;
      }

      id = R.id.fx_layout;
      ConstraintLayout fxLayout = ViewBindings.findChildViewById(rootView, id);
      if (fxLayout == null) {
        break missingId;
      }

      id = R.id.go_apply;
      TextView goApply = ViewBindings.findChildViewById(rootView, id);
      if (goApply == null) {
        break missingId;
      }

      id = R.id.image1;
      ImageView image1 = ViewBindings.findChildViewById(rootView, id);
      if (image1 == null) {
        break missingId;
      }

      id = R.id.image2;
      ImageView image2 = ViewBindings.findChildViewById(rootView, id);
      if (image2 == null) {
        break missingId;
      }

      id = R.id.image3;
      ImageView image3 = ViewBindings.findChildViewById(rootView, id);
      if (image3 == null) {
        break missingId;
      }

      id = R.id.image4;
      ImageView image4 = ViewBindings.findChildViewById(rootView, id);
      if (image4 == null) {
        break missingId;
      }

      id = R.id.jiaoyi;
      FrameLayout jiaoyi = ViewBindings.findChildViewById(rootView, id);
      if (jiaoyi == null) {
        break missingId;
      }

      id = R.id.jiazu;
      FrameLayout jiazu = ViewBindings.findChildViewById(rootView, id);
      if (jiazu == null) {
        break missingId;
      }

      id = R.id.kefu_layout;
      LinearLayout kefuLayout = ViewBindings.findChildViewById(rootView, id);
      if (kefuLayout == null) {
        break missingId;
      }

      id = R.id.message;
      LinearLayout message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.message_layout;
      CardView messageLayout = ViewBindings.findChildViewById(rootView, id);
      if (messageLayout == null) {
        break missingId;
      }

      id = R.id.message_num;
      TextView messageNum = ViewBindings.findChildViewById(rootView, id);
      if (messageNum == null) {
        break missingId;
      }

      id = R.id.mine_order_un_fahuo;
      ConstraintLayout mineOrderUnFahuo = ViewBindings.findChildViewById(rootView, id);
      if (mineOrderUnFahuo == null) {
        break missingId;
      }

      id = R.id.mine_order_un_pay;
      ConstraintLayout mineOrderUnPay = ViewBindings.findChildViewById(rootView, id);
      if (mineOrderUnPay == null) {
        break missingId;
      }

      id = R.id.mine_order_un_shouhou;
      ConstraintLayout mineOrderUnShouhou = ViewBindings.findChildViewById(rootView, id);
      if (mineOrderUnShouhou == null) {
        break missingId;
      }

      id = R.id.mine_order_un_shouhuo;
      ConstraintLayout mineOrderUnShouhuo = ViewBindings.findChildViewById(rootView, id);
      if (mineOrderUnShouhuo == null) {
        break missingId;
      }

      id = R.id.more;
      TextView more = ViewBindings.findChildViewById(rootView, id);
      if (more == null) {
        break missingId;
      }

      id = R.id.my_price_layout;
      CardView myPriceLayout = ViewBindings.findChildViewById(rootView, id);
      if (myPriceLayout == null) {
        break missingId;
      }

      id = R.id.order_layout;
      CardView orderLayout = ViewBindings.findChildViewById(rootView, id);
      if (orderLayout == null) {
        break missingId;
      }

      id = R.id.person_layout;
      LinearLayout personLayout = ViewBindings.findChildViewById(rootView, id);
      if (personLayout == null) {
        break missingId;
      }

      id = R.id.price1;
      TextView price1 = ViewBindings.findChildViewById(rootView, id);
      if (price1 == null) {
        break missingId;
      }

      id = R.id.price2;
      TextView price2 = ViewBindings.findChildViewById(rootView, id);
      if (price2 == null) {
        break missingId;
      }

      id = R.id.price3;
      TextView price3 = ViewBindings.findChildViewById(rootView, id);
      if (price3 == null) {
        break missingId;
      }

      id = R.id.price4;
      TextView price4 = ViewBindings.findChildViewById(rootView, id);
      if (price4 == null) {
        break missingId;
      }

      id = R.id.price_layout;
      LinearLayout priceLayout = ViewBindings.findChildViewById(rootView, id);
      if (priceLayout == null) {
        break missingId;
      }

      id = R.id.price_unit;
      TextView priceUnit = ViewBindings.findChildViewById(rootView, id);
      if (priceUnit == null) {
        break missingId;
      }

      id = R.id.price_unit1;
      TextView priceUnit1 = ViewBindings.findChildViewById(rootView, id);
      if (priceUnit1 == null) {
        break missingId;
      }

      id = R.id.price_unit2;
      TextView priceUnit2 = ViewBindings.findChildViewById(rootView, id);
      if (priceUnit2 == null) {
        break missingId;
      }

      id = R.id.price_unit3;
      TextView priceUnit3 = ViewBindings.findChildViewById(rootView, id);
      if (priceUnit3 == null) {
        break missingId;
      }

      id = R.id.ruzhu_layout;
      LinearLayout ruzhuLayout = ViewBindings.findChildViewById(rootView, id);
      if (ruzhuLayout == null) {
        break missingId;
      }

      id = R.id.setting_layout;
      LinearLayout settingLayout = ViewBindings.findChildViewById(rootView, id);
      if (settingLayout == null) {
        break missingId;
      }

      id = R.id.shouhou_paint;
      TextView shouhouPaint = ViewBindings.findChildViewById(rootView, id);
      if (shouhouPaint == null) {
        break missingId;
      }

      id = R.id.shouhuo_paint;
      TextView shouhuoPaint = ViewBindings.findChildViewById(rootView, id);
      if (shouhuoPaint == null) {
        break missingId;
      }

      id = R.id.shouyi;
      FrameLayout shouyi = ViewBindings.findChildViewById(rootView, id);
      if (shouyi == null) {
        break missingId;
      }

      id = R.id.tuiguang_title;
      TextView tuiguangTitle = ViewBindings.findChildViewById(rootView, id);
      if (tuiguangTitle == null) {
        break missingId;
      }

      id = R.id.tv_role;
      TextView tvRole = ViewBindings.findChildViewById(rootView, id);
      if (tvRole == null) {
        break missingId;
      }

      id = R.id.un_fahuo_paint;
      TextView unFahuoPaint = ViewBindings.findChildViewById(rootView, id);
      if (unFahuoPaint == null) {
        break missingId;
      }

      id = R.id.un_order_paint;
      TextView unOrderPaint = ViewBindings.findChildViewById(rootView, id);
      if (unOrderPaint == null) {
        break missingId;
      }

      id = R.id.user_img;
      RoundedImageView userImg = ViewBindings.findChildViewById(rootView, id);
      if (userImg == null) {
        break missingId;
      }

      id = R.id.user_name;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      // Reached only after all 45 lookups succeed. The cast to RelativeLayout comes last, so a
      // root of the wrong class is reported only when every child was found.
      return new FraMineBinding((RelativeLayout) rootView, addHuiyuan, addRole, allOrder,
          commission, faceBack, fxLayout, goApply, image1, image2, image3, image4, jiaoyi, jiazu,
          kefuLayout, message, messageLayout, messageNum, mineOrderUnFahuo, mineOrderUnPay,
          mineOrderUnShouhou, mineOrderUnShouhuo, more, myPriceLayout, orderLayout, personLayout,
          price1, price2, price3, price4, priceLayout, priceUnit, priceUnit1, priceUnit2, priceUnit3,
          ruzhuLayout, settingLayout, shouhouPaint, shouhuoPaint, shouyi, tuiguangTitle, tvRole,
          unFahuoPaint, unOrderPaint, userImg, userName);
    }
    // getResourceName turns the int id into its full name in package:type/entry form, for example
    // online.dalrilor.member:id/add_huiyuan. The message therefore names the layout id rather than
    // a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a binding with a view
    // missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
