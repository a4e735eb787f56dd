/*
 * Binds the item_order_pay_msg layout, a LinearLayout root with a name TextView and a value
 * TextView. inflate hands the inflated root to bind, which requires both children and throws if
 * either is absent. As a result the two fields are set once and are never null.
 */
package online.dalrilor.member.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import online.dalrilor.member.R;

public final class ItemOrderPayMsgBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView payMsgName;

  @NonNull
  public final TextView payMsgValue;

  private ItemOrderPayMsgBinding(@NonNull LinearLayout rootView, @NonNull TextView payMsgName,
      @NonNull TextView payMsgValue) {
    this.rootView = rootView;
    this.payMsgName = payMsgName;
    this.payMsgValue = payMsgValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOrderPayMsgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOrderPayMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_order_pay_msg, parent, false);
    // attachToParent true with a null parent throws NullPointerException from addView; the
    // single-argument overload passes false, which avoids that.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOrderPayMsgBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // pay_msg_name is checked first, so if both children are missing the error names
      // pay_msg_name.
      id = R.id.pay_msg_name;
      TextView payMsgName = ViewBindings.findChildViewById(rootView, id);
      if (payMsgName == null) {
        break missingId;
      }

      id = R.id.pay_msg_value;
      TextView payMsgValue = ViewBindings.findChildViewById(rootView, id);
      if (payMsgValue == null) {
        break missingId;
      }

      // The cast assumes the root is a LinearLayout; any other root class throws
      // ClassCastException after both lookups have passed.
      return new ItemOrderPayMsgBinding((LinearLayout) rootView, payMsgName, payMsgValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
