/*
 * Wraps the act_login layout in an object that holds typed references to eleven child views under
 * a RelativeLayout root. Callers either inflate the layout through one of the two inflate
 * overloads or pass an existing view tree to bind. Both routes end in bind, which looks up every
 * required id and only then calls the private constructor. Every field is final and assigned once,
 * so an instance never changes which views it points to. No instance exists unless all eleven
 * views were found.
 */
package online.dalrilor.member.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;

import online.dalrilor.member.R;

public final class ActLoginBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot, which narrows the return type to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final TextView goSign;

  @NonNull
  public final View line;

  @NonNull
  public final TextView login;

  @NonNull
  public final LinearLayout logoLayout;

  @NonNull
  public final FrameLayout passwordLayout;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView tvYzm;

  @NonNull
  public final CheckBox yinsiCheck;

  @NonNull
  public final TextView yinsiText;

  /**
   * Private, so bind is the only caller and each argument has already passed its null check.
   */
  private ActLoginBinding(@NonNull RelativeLayout rootView, @NonNull EditText etPassword,
      @NonNull EditText etPhone, @NonNull TextView goSign, @NonNull View line,
      @NonNull TextView login, @NonNull LinearLayout logoLayout,
      @NonNull FrameLayout passwordLayout, @NonNull TabLayout tabLayout, @NonNull TextView tvYzm,
      @NonNull CheckBox yinsiCheck, @NonNull TextView yinsiText) {
    this.rootView = rootView;
    this.etPassword = etPassword;
    this.etPhone = etPhone;
    this.goSign = goSign;
    this.line = line;
    this.login = login;
    this.logoLayout = logoLayout;
    this.passwordLayout = passwordLayout;
    this.tabLayout = tabLayout;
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
  public static ActLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater compute layout params from it, while false stops it from
    // attaching, so root is always the layout's own top view and not parent.
    View root = inflater.inflate(R.layout.act_login, parent, false);
    // When attachToParent is true, parent must be non-null, otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActLoginBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the id whose lookup
    // failed.
    int id;
    missingId: {
      // Lookups run in a fixed order and stop at the first missing view. For example, if
      // et_password is found but et_phone is not, the break leaves id equal to R.id.et_phone and
      // the message names et_phone.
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

      id = R.id.go_sign;
      TextView goSign = ViewBindings.findChildViewById(rootView, id);
      if (goSign == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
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

      id = R.id.password_layout;
      FrameLayout passwordLayout = ViewBindings.findChildViewById(rootView, id);
      if (passwordLayout == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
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

      // The cast requires the layout's root to be a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new ActLoginBinding((RelativeLayout) rootView, etPassword, etPhone, goSign, line,
          login, logoLayout, passwordLayout, tabLayout, tvYzm, yinsiCheck, yinsiText);
    }
    // getResourceName returns a name of the form package:id/entry, so the message identifies the
    // missing view by name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
