/*
 * Binds the shoe-code scanning layout: the ZXingView together with a radio group, two radio
 * buttons, an EditText, two TextViews, a toolbar and a top background view. The inflate overloads
 * produce the tree and bind resolves all nine children by ID. As a result, a binding that exists
 * never holds a null field. The first lookup that fails aborts construction with an exception
 * naming that ID.
 */
package online.dalrilor.member.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.bingoogolapple.qrcode.zxing.ZXingView;

import online.dalrilor.member.R;

public final class ActScanShoeCodeBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot, unlike the public child fields.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView addTitle;

  @NonNull
  public final RadioButton btImei;

  @NonNull
  public final EditText etImei;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final RadioButton scanQrCode;

  @NonNull
  public final TextView title;

  @NonNull
  public final Toolbar toolBar;

  @NonNull
  public final View topBg;

  @NonNull
  public final ZXingView zxingview;

  /**
   * Arguments follow the same order in which bind looks the children up.
   */
  private ActScanShoeCodeBinding(@NonNull RelativeLayout rootView, @NonNull TextView addTitle,
      @NonNull RadioButton btImei, @NonNull EditText etImei, @NonNull RadioGroup radioGroup,
      @NonNull RadioButton scanQrCode, @NonNull TextView title, @NonNull Toolbar toolBar,
      @NonNull View topBg, @NonNull ZXingView zxingview) {
    this.rootView = rootView;
    this.addTitle = addTitle;
    this.btImei = btImei;
    this.etImei = etImei;
    this.radioGroup = radioGroup;
    this.scanQrCode = scanQrCode;
    this.title = title;
    this.toolBar = toolBar;
    this.topBg = topBg;
    this.zxingview = zxingview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActScanShoeCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, layout attributes on the layout's top element are not turned into layout
    // parameters until the root is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActScanShoeCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; attaching is done by addView below, which needs parent to
    // be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.act_scan_shoe_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActScanShoeCodeBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup assigns id before searching, so jumping out of this block leaves id at the
    // first missing child in the order add_title, bt_imei, et_imei, radio_group, scan_qr_code,
    // title, tool_bar, top_bg, zxingview.
    missingId: {
      id = R.id.add_title;
      TextView addTitle = ViewBindings.findChildViewById(rootView, R.id.add_title);
      if (addTitle == null) {
        break missingId;
      }

      id = R.id.bt_imei;
      RadioButton btImei = ViewBindings.findChildViewById(rootView, R.id.bt_imei);
      if (btImei == null) {
        break missingId;
      }

      id = R.id.et_imei;
      // findChildViewById is generic, so a child with this ID that is not an EditText fails with
      // ClassCastException at this assignment, not with the missing-view message.
      EditText etImei = ViewBindings.findChildViewById(rootView, R.id.et_imei);
      if (etImei == null) {
        break missingId;
      }

      id = R.id.radio_group;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, R.id.radio_group);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.scan_qr_code;
      RadioButton scanQrCode = ViewBindings.findChildViewById(rootView, R.id.scan_qr_code);
      if (scanQrCode == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, R.id.title);
      if (title == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      Toolbar toolBar = ViewBindings.findChildViewById(rootView, R.id.tool_bar);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.top_bg;
      View topBg = ViewBindings.findChildViewById(rootView, R.id.top_bg);
      if (topBg == null) {
        break missingId;
      }

      id = R.id.zxingview;
      ZXingView zxingview = ViewBindings.findChildViewById(rootView, R.id.zxingview);
      if (zxingview == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned views; the cast then requires the top element
      // to be a RelativeLayout.
      return new ActScanShoeCodeBinding((RelativeLayout) rootView, addTitle, btImei, etImei,
          radioGroup, scanQrCode, title, toolBar, topBg, zxingview);
    }
    // A missing et_imei, for example, ends here with id = R.id.et_imei, and the message shows its
    // full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
