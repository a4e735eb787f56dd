/*
 * Binds the act_sign layout to seventeen typed fields, so callers reach the five EditTexts, the
 * RadioGroup with its two RadioButtons, the CheckBox and the other views directly. inflate creates
 * the view tree and passes the root to bind. bind searches for each id in turn and wraps title_bar
 * in a LayoutTitleBarBinding; only when every id is present does it call the private constructor.
 * A missing id ends the search at once with a NullPointerException naming that id, so a partly
 * filled binding is never returned.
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

import online.dalrilor.member.R;

public final class ActSignBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout ageLayout;

  @NonNull
  public final LinearLayout buttomLayout;

  @NonNull
  public final EditText etCofrimPassword;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final EditText etTjm;

  @NonNull
  public final EditText etYzm;

  @NonNull
  public final TextView login;

  @NonNull
  public final LinearLayout logoLayout;

  /**
   * sexGroup, sexNan and sexNv are each looked up from rootView rather than through the group, so
   * each needs its own id somewhere under the root; bind does not check that the buttons sit
   * inside the group.
   */
  @NonNull
  public final RadioGroup sexGroup;

  @NonNull
  public final RadioButton sexNan;

  @NonNull
  public final RadioButton sexNv;

  /**
   * A nested binding rather than a view, built in bind from the view with id title_bar.
   */
  @NonNull
  public final LayoutTitleBarBinding titleBar;

  @NonNull
  public final TextView tvAge;

  @NonNull
  public final TextView tvYzm;

  @NonNull
  public final CheckBox yinsiCheck;

  @NonNull
  public final TextView yinsiText;

  /**
   * Private and called only from bind after every argument has been checked, so all seventeen
   * public fields are non-null for the binding's whole life.
   */
  private ActSignBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout ageLayout,
      @NonNull LinearLayout buttomLayout, @NonNull EditText etCofrimPassword,
      @NonNull EditText etPassword, @NonNull EditText etPhone, @NonNull EditText etTjm,
      @NonNull EditText etYzm, @NonNull TextView login, @NonNull LinearLayout logoLayout,
      @NonNull RadioGroup sexGroup, @NonNull RadioButton sexNan, @NonNull RadioButton sexNv,
      @NonNull LayoutTitleBarBinding titleBar, @NonNull TextView tvAge, @NonNull TextView tvYzm,
      @NonNull CheckBox yinsiCheck, @NonNull TextView yinsiText) {
    this.rootView = rootView;
    this.ageLayout = ageLayout;
    this.buttomLayout = buttomLayout;
    this.etCofrimPassword = etCofrimPassword;
    this.etPassword = etPassword;
    this.etPhone = etPhone;
    this.etTjm = etTjm;
    this.etYzm = etYzm;
    this.login = login;
    this.logoLayout = logoLayout;
    this.sexGroup = sexGroup;
    this.sexNan = sexNan;
    this.sexNv = sexNv;
    this.titleBar = titleBar;
    this.tvAge = tvAge;
    this.tvYzm = tvYzm;
    this.yinsiCheck = yinsiCheck;
    this.yinsiText = yinsiText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActSignBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActSignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params while attaching is left to addView, so a true
    // attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.act_sign, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActSignBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the error below.
    int id;
    missingId: {
      // Search order matches field order, so when several ids are missing the earliest is
      // reported; with both et_phone and yinsi_text absent, for example, the message names
      // et_phone.
      id = R.id.age_layout;
      LinearLayout ageLayout = ViewBindings.findChildViewById(rootView, id);
      if (ageLayout == null) {
        break missingId;
      }

      id = R.id.buttom_layout;
      LinearLayout buttomLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttomLayout == null) {
        break missingId;
      }

      id = R.id.et_cofrim_password;
      EditText etCofrimPassword = ViewBindings.findChildViewById(rootView, id);
      if (etCofrimPassword == null) {
        break missingId;
      }

      id = R.id.et_password;
      EditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.et_phone;
      EditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.et_tjm;
      EditText etTjm = ViewBindings.findChildViewById(rootView, id);
      if (etTjm == null) {
        break missingId;
      }

      id = R.id.et_yzm;
      EditText etYzm = ViewBindings.findChildViewById(rootView, id);
      if (etYzm == null) {
        break missingId;
      }

      id = R.id.login;
      TextView login = ViewBindings.findChildViewById(rootView, id);
      if (login == null) {
        break missingId;
      }

      id = R.id.logo_layout;
      LinearLayout logoLayout = ViewBindings.findChildViewById(rootView, id);
      if (logoLayout == null) {
        break missingId;
      }

      id = R.id.sex_group;
      RadioGroup sexGroup = ViewBindings.findChildViewById(rootView, id);
      if (sexGroup == null) {
        break missingId;
      }

      id = R.id.sex_nan;
      RadioButton sexNan = ViewBindings.findChildViewById(rootView, id);
      if (sexNan == null) {
        break missingId;
      }

      id = R.id.sex_nv;
      RadioButton sexNv = ViewBindings.findChildViewById(rootView, id);
      if (sexNv == null) {
        break missingId;
      }

      // title_bar is checked between sex_nv and tv_age, so if it and tv_age are both missing the
      // error names title_bar; LayoutTitleBarBinding.bind runs on the found view before tv_age is
      // searched.
      id = R.id.title_bar;
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      LayoutTitleBarBinding binding_titleBar = LayoutTitleBarBinding.bind(titleBar);

      id = R.id.tv_age;
      TextView tvAge = ViewBindings.findChildViewById(rootView, id);
      if (tvAge == null) {
        break missingId;
      }

      id = R.id.tv_yzm;
      TextView tvYzm = ViewBindings.findChildViewById(rootView, id);
      if (tvYzm == null) {
        break missingId;
      }

      id = R.id.yinsi_check;
      CheckBox yinsiCheck = ViewBindings.findChildViewById(rootView, id);
      if (yinsiCheck == null) {
        break missingId;
      }

      id = R.id.yinsi_text;
      TextView yinsiText = ViewBindings.findChildViewById(rootView, id);
      if (yinsiText == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; any other root type fails here with ClassCastException
      // even when every child was found.
      return new ActSignBinding((RelativeLayout) rootView, ageLayout, buttomLayout,
          etCofrimPassword, etPassword, etPhone, etTjm, etYzm, login, logoLayout, sexGroup, sexNan,
          sexNv, binding_titleBar, tvAge, tvYzm, yinsiCheck, yinsiText);
    }
    // id still holds the value from the lookup that failed, and getResourceName turns that number
    // into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
