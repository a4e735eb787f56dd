/*
 * Gives typed access to the views of a settings layout: several LinearLayout rows, an EditText, a
 * RadioGroup with two RadioButtons, a CheckBox, a rounded image, text labels and a nested title
 * bar binding. inflate builds the tree and bind finds each child by id in a fixed order. The first
 * absent id aborts binding with a NullPointerException naming it. Only the title bar is wrapped in
 * a further binding; the other fields point straight at the views.
 */
package online.dalrilor.member.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;

import online.dalrilor.member.R;

/**
 * All sixteen public fields are final and are set once in the private constructor.
 */
public final class ActUserSettingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout addressLayout;

  @NonNull
  public final LinearLayout ageLayout;

  @NonNull
  public final TextView isShiming;

  @NonNull
  public final TextView logoutUser;

  /**
   * nan and nv are found by their own ids, not through sexGroup, so their references hold wherever
   * they sit under the root.
   */
  @NonNull
  public final RadioButton nan;

  @NonNull
  public final RadioButton nv;

  @NonNull
  public final LinearLayout privacy;

  @NonNull
  public final RadioGroup sexGroup;

  @NonNull
  public final LinearLayout switchUser;

  @NonNull
  public final LayoutTitleBarBinding titleBar;

  @NonNull
  public final CheckBox tongzhiSwitch;

  @NonNull
  public final TextView tvAge;

  @NonNull
  public final RoundedImageView userImg;

  @NonNull
  public final EditText userName;

  @NonNull
  public final LinearLayout verifiedUser;

  @NonNull
  public final TextView zhuxiaoUser;

  private ActUserSettingBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout addressLayout, @NonNull LinearLayout ageLayout,
      @NonNull TextView isShiming, @NonNull TextView logoutUser, @NonNull RadioButton nan,
      @NonNull RadioButton nv, @NonNull LinearLayout privacy, @NonNull RadioGroup sexGroup,
      @NonNull LinearLayout switchUser, @NonNull LayoutTitleBarBinding titleBar,
      @NonNull CheckBox tongzhiSwitch, @NonNull TextView tvAge, @NonNull RoundedImageView userImg,
      @NonNull EditText userName, @NonNull LinearLayout verifiedUser,
      @NonNull TextView zhuxiaoUser) {
    this.rootView = rootView;
    this.addressLayout = addressLayout;
    this.ageLayout = ageLayout;
    this.isShiming = isShiming;
    this.logoutUser = logoutUser;
    this.nan = nan;
    this.nv = nv;
    this.privacy = privacy;
    this.sexGroup = sexGroup;
    this.switchUser = switchUser;
    this.titleBar = titleBar;
    this.tongzhiSwitch = tongzhiSwitch;
    this.tvAge = tvAge;
    this.userImg = userImg;
    this.userName = userName;
    this.verifiedUser = verifiedUser;
    this.zhuxiaoUser = zhuxiaoUser;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActUserSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActUserSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.act_user_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActUserSettingBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Lookups run in the order written here, so when several ids are absent only the first one is
    // reported, address_layout before age_layout and so on.
    missingId: {
      id = R.id.address_layout;
      LinearLayout addressLayout = ViewBindings.findChildViewById(rootView, id);
      if (addressLayout == null) {
        break missingId;
      }

      id = R.id.age_layout;
      LinearLayout ageLayout = ViewBindings.findChildViewById(rootView, id);
      if (ageLayout == null) {
        break missingId;
      }

      id = R.id.is_shiming;
      TextView isShiming = ViewBindings.findChildViewById(rootView, id);
      if (isShiming == null) {
        break missingId;
      }

      id = R.id.logout_user;
      TextView logoutUser = ViewBindings.findChildViewById(rootView, id);
      if (logoutUser == null) {
        break missingId;
      }

      id = R.id.nan;
      RadioButton nan = ViewBindings.findChildViewById(rootView, id);
      if (nan == null) {
        break missingId;
      }

      id = R.id.nv;
      RadioButton nv = ViewBindings.findChildViewById(rootView, id);
      if (nv == null) {
        break missingId;
      }

      id = R.id.privacy;
      LinearLayout privacy = ViewBindings.findChildViewById(rootView, id);
      if (privacy == null) {
        break missingId;
      }

      id = R.id.sex_group;
      RadioGroup sexGroup = ViewBindings.findChildViewById(rootView, id);
      if (sexGroup == null) {
        break missingId;
      }

      id = R.id.switch_user;
      LinearLayout switchUser = ViewBindings.findChildViewById(rootView, id);
      if (switchUser == null) {
        break missingId;
      }

      id = R.id.title_bar;
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      // Bound right after its container is found, so it runs even when a later lookup such as
      // tongzhi_switch fails.
      LayoutTitleBarBinding bindingTitleBar = LayoutTitleBarBinding.bind(titleBar);

      id = R.id.tongzhi_switch;
      CheckBox tongzhiSwitch = ViewBindings.findChildViewById(rootView, id);
      if (tongzhiSwitch == null) {
        break missingId;
      }

      id = R.id.tv_age;
      TextView tvAge = ViewBindings.findChildViewById(rootView, id);
      if (tvAge == null) {
        break missingId;
      }

      id = R.id.user_img;
      RoundedImageView userImg = ViewBindings.findChildViewById(rootView, id);
      if (userImg == null) {
        break missingId;
      }

      id = R.id.user_name;
      // findChildViewById returns the declared type through an unchecked generic cast. A view of
      // another class at user_name would therefore throw ClassCastException here instead of
      // breaking to the error path.
      EditText userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      id = R.id.verified_user;
      LinearLayout verifiedUser = ViewBindings.findChildViewById(rootView, id);
      if (verifiedUser == null) {
        break missingId;
      }

      id = R.id.zhuxiao_user;
      TextView zhuxiaoUser = ViewBindings.findChildViewById(rootView, id);
      if (zhuxiaoUser == null) {
        break missingId;
      }

      // Reached only after all sixteen lookups succeed; the root cast needs a RelativeLayout at
      // the top of the tree.
      return new ActUserSettingBinding((RelativeLayout) rootView, addressLayout, ageLayout,
          isShiming, logoutUser, nan, nv, privacy, sexGroup, switchUser, bindingTitleBar,
          tongzhiSwitch, tvAge, userImg, userName, verifiedUser, zhuxiaoUser);
    }
    // Example: a layout lacking only zhuxiao_user passes every earlier check and leaves id set to
    // R.id.zhuxiao_user. The exception message then ends with that resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
