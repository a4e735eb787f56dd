/*
 * Holds typed references to the fra_shoe_mine layout's views so callers skip their own id lookups.
 * inflate builds the layout and hands its root to bind, which looks up nine ids in a fixed order
 * and constructs the object only when all are found, so no public field of an instance is null.
 * The title bar is stored as a nested binding rather than a view, and every field is set once in
 * the private constructor.
 */
package online.dalrilor.member.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;

import online.dalrilor.member.R;

public final class FraShoeMineBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView shoeManager;

  @NonNull
  public final CardView shoePersonManager;

  @NonNull
  public final CardView shoeQuestionBack;

  @NonNull
  public final CardView shoeSetting;

  /**
   * A nested binding built from the title_bar child; its inner views are reached through its own
   * fields.
   */
  @NonNull
  public final LayoutTitleBarBinding titleBar;

  @NonNull
  public final RoundedImageView userImg;

  @NonNull
  public final TextView userName;

  @NonNull
  public final TextView userPhone;

  @NonNull
  public final TextView userRole;

  private FraShoeMineBinding(@NonNull RelativeLayout rootView, @NonNull CardView shoeManager,
      @NonNull CardView shoePersonManager, @NonNull CardView shoeQuestionBack,
      @NonNull CardView shoeSetting, @NonNull LayoutTitleBarBinding titleBar,
      @NonNull RoundedImageView userImg, @NonNull TextView userName, @NonNull TextView userPhone,
      @NonNull TextView userRole) {
    this.rootView = rootView;
    this.shoeManager = shoeManager;
    this.shoePersonManager = shoePersonManager;
    this.shoeQuestionBack = shoeQuestionBack;
    this.shoeSetting = shoeSetting;
    this.titleBar = titleBar;
    this.userImg = userImg;
    this.userName = userName;
    this.userPhone = userPhone;
    this.userRole = userRole;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FraShoeMineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FraShoeMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given only for layout params and attach is false; addView below does the
    // attaching, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fra_shoe_mine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FraShoeMineBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id, which is reported below.
    int id;
    // The first miss wins: with user_img absent, id is left at R.id.user_img, the block is
    // abandoned and the last three ids are never checked.
    missingId: {
      id = R.id.shoe_manager;
      CardView shoeManager = ViewBindings.findChildViewById(rootView, id);
      if (shoeManager == null) {
        break missingId;
      }

      id = R.id.shoe_person_manager;
      CardView shoePersonManager = ViewBindings.findChildViewById(rootView, id);
      if (shoePersonManager == null) {
        break missingId;
      }

      id = R.id.shoe_question_back;
      CardView shoeQuestionBack = ViewBindings.findChildViewById(rootView, id);
      if (shoeQuestionBack == null) {
        break missingId;
      }

      id = R.id.shoe_setting;
      CardView shoeSetting = ViewBindings.findChildViewById(rootView, id);
      if (shoeSetting == null) {
        break missingId;
      }

      id = R.id.title_bar;
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      // Runs before the user_img lookup, so whatever this nested bind does with an incomplete
      // title bar happens before later ids are checked.
      LayoutTitleBarBinding binding_titleBar = LayoutTitleBarBinding.bind(titleBar);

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

      id = R.id.user_phone;
      TextView userPhone = ViewBindings.findChildViewById(rootView, id);
      if (userPhone == null) {
        break missingId;
      }

      id = R.id.user_role;
      TextView userRole = ViewBindings.findChildViewById(rootView, id);
      if (userRole == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a RelativeLayout, a different
      // failure from the missing-view exception.
      return new FraShoeMineBinding((RelativeLayout) rootView, shoeManager, shoePersonManager,
          shoeQuestionBack, shoeSetting, binding_titleBar, userImg, userName, userPhone, userRole);
    }
    // getResourceName turns the saved int id into package:type/entry form, so in the example above
    // the message ends in id/user_img.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
