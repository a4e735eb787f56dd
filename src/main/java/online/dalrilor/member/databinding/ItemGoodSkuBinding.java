/*
 * Binds the item_good_sku layout, exposing its tag flow layout and title text view as non-null
 * fields. inflate builds the tree and delegates to bind, which looks up both children by id and
 * throws naming the first that is missing; otherwise it casts the root to LinearLayout and calls
 * the private constructor.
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

import com.zhy.view.flowlayout.TagFlowLayout;

import online.dalrilor.member.R;

public final class ItemGoodSkuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TagFlowLayout flowLayout;

  @NonNull
  public final TextView skuTitle;

  private ItemGoodSkuBinding(@NonNull LinearLayout rootView, @NonNull TagFlowLayout flowLayout,
      @NonNull TextView skuTitle) {
    this.rootView = rootView;
    this.flowLayout = flowLayout;
    this.skuTitle = skuTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGoodSkuBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the returned root is unattached and has no parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGoodSkuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded; the root is added by hand below, which requires a non-null
    // parent when it is true.
    View root = inflater.inflate(R.layout.item_good_sku, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGoodSkuBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the error can name the missing one.
    int id;
    missingId: {
      id = R.id.flow_layout;
      TagFlowLayout flowLayout = ViewBindings.findChildViewById(rootView, R.id.flow_layout);
      if (flowLayout == null) {
        break missingId;
      }

      id = R.id.sku_title;
      TextView skuTitle = ViewBindings.findChildViewById(rootView, R.id.sku_title);
      if (skuTitle == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails here with ClassCastException.
      return new ItemGoodSkuBinding((LinearLayout) rootView, flowLayout, skuTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
