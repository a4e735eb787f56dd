/*
 * Binds a layout made of a single TextView with no children. bind does no id lookups: the root
 * itself is the view exposed as tvSku.
 */
package online.dalrilor.member.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import online.dalrilor.member.R;

//sku选择
public final class ItemSkuFlowTextBinding  implements ViewBinding {

  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvSku;

  private ItemSkuFlowTextBinding(@NonNull TextView rootView, @NonNull TextView tvSku) {
    this.rootView = rootView;
    this.tvSku = tvSku;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSkuFlowTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSkuFlowTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_sku_flow_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSkuFlowTextBinding bind(@NonNull View rootView) {
    // The explicit check makes a null argument fail with a message naming the parameter, beyond
    // what the annotation states.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the root is not a TextView. After it, tvSku and
    // rootView reference the same object, so getRoot and tvSku return one view.
    TextView tvSku = (TextView) rootView;

    return new ItemSkuFlowTextBinding((TextView) rootView, tvSku);
  }
}
