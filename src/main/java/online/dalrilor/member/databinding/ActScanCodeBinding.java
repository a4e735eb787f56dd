/*
 * Gives typed access to four required children of the scan-code layout: a title, a toolbar, a top
 * background view and the ZXingView. inflate creates the tree and hands it to bind, which either
 * returns a fully populated binding or throws for the first child it cannot find.
 */
package online.dalrilor.member.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.bingoogolapple.qrcode.zxing.ZXingView;

import online.dalrilor.member.R;

public final class ActScanCodeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public final Toolbar toolBar;

  /**
   * Declared as a plain View, so the lookup accepts a view of any class under this ID.
   */
  @NonNull
  public final View topBg;

  @NonNull
  public final ZXingView zxingview;

  private ActScanCodeBinding(@NonNull RelativeLayout rootView, @NonNull TextView title,
      @NonNull Toolbar toolBar, @NonNull View topBg, @NonNull ZXingView zxingview) {
    this.rootView = rootView;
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
  public static ActScanCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the view detached with no parent, so the caller decides where getRoot() is placed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActScanCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching keeps the parent's layout parameters; when
    // attachToParent is true the view is added on the next line, so parent must not be null then.
    View root = inflater.inflate(R.layout.act_scan_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActScanCodeBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go title, tool_bar, top_bg, zxingview; a break leaves id at the failing one, so with
    // tool_bar and zxingview both absent the message names tool_bar.
    missingId: {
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

      // Casting the root to RelativeLayout happens only after all four children were found.
      return new ActScanCodeBinding((RelativeLayout) rootView, title, toolBar, topBg, zxingview);
    }
    // getResourceName turns the numeric ID into its package-qualified name so the exception
    // message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
