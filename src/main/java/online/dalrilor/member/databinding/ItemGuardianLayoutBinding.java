/*
 * Binds the item_guardian_layout layout, holding four text views, a CheckBox and a rounded image
 * view as non-null fields. Construction runs through inflate into bind, which searches for the six
 * children in a fixed order, stops at the first absent one and throws with its resource name, and
 * otherwise wraps the root as a LinearLayout. The private constructor only stores references, so
 * each field is the same view object found in the tree.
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

public final class ItemGuardianLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView isManager;

  @NonNull
  public final TextView isMe;

  @NonNull
  public final TextView nikeName;

  @NonNull
  public final TextView phone;

  @NonNull
  public final CheckBox tongzhiSwitch;

  @NonNull
  public final RoundedImageView userImg;

  private ItemGuardianLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView isManager,
      @NonNull TextView isMe, @NonNull TextView nikeName, @NonNull TextView phone,
      @NonNull CheckBox tongzhiSwitch, @NonNull RoundedImageView userImg) {
    this.rootView = rootView;
    this.isManager = isManager;
    this.isMe = isMe;
    this.nikeName = nikeName;
    this.phone = phone;
    this.tongzhiSwitch = tongzhiSwitch;
    this.userImg = userImg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGuardianLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form: no parent, nothing attached, no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGuardianLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater apply the parent's layout params without adding
    // the view; addView below does the attaching when asked, and would throw on a null parent.
    View root = inflater.inflate(R.layout.item_guardian_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGuardianLayoutBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the error can name the missing one.
    int id;
    // Every step writes id before calling findChildViewById, so after a break it holds the id of
    // the missing child; the order here decides which id is reported when more than one is
    // missing.
    missingId: {
      id = R.id.is_manager;
      TextView isManager = ViewBindings.findChildViewById(rootView, R.id.is_manager);
      if (isManager == null) {
        break missingId;
      }

      id = R.id.is_me;
      TextView isMe = ViewBindings.findChildViewById(rootView, R.id.is_me);
      if (isMe == null) {
        break missingId;
      }

      id = R.id.nike_name;
      TextView nikeName = ViewBindings.findChildViewById(rootView, R.id.nike_name);
      if (nikeName == null) {
        break missingId;
      }

      id = R.id.phone;
      TextView phone = ViewBindings.findChildViewById(rootView, R.id.phone);
      if (phone == null) {
        break missingId;
      }

      id = R.id.tongzhi_switch;
      CheckBox tongzhiSwitch = ViewBindings.findChildViewById(rootView, R.id.tongzhi_switch);
      if (tongzhiSwitch == null) {
        break missingId;
      }

      id = R.id.user_img;
      RoundedImageView userImg = ViewBindings.findChildViewById(rootView, R.id.user_img);
      if (userImg == null) {
        break missingId;
      }

      return new ItemGuardianLayoutBinding((LinearLayout) rootView, isManager, isMe, nikeName,
          phone, tongzhiSwitch, userImg);
    }
    // getResourceName converts the integer id into its full resource name so the exception message
    // is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
