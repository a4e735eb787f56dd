/*
 * Holds typed references to the views of the item_my_order layout: a CardView root with two
 * TextViews and a RecyclerView. Either inflate overload inflates the layout and hands its root to
 * bind. bind looks up each child by id and builds the holder only when all three are found. The
 * fields are public and final, so callers read the views directly instead of searching the tree
 * again.
 */
package online.dalrilor.member.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import online.dalrilor.member.R;

public final class ItemMyOrderBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView cancelOrder;

  @NonNull
  public final TextView goPay;

  @NonNull
  public final RecyclerView recycleView;

  private ItemMyOrderBinding(@NonNull CardView rootView, @NonNull TextView cancelOrder,
      @NonNull TextView goPay, @NonNull RecyclerView recycleView) {
    this.rootView = rootView;
    this.cancelOrder = cancelOrder;
    this.goPay = goPay;
    this.recycleView = recycleView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_my_order, parent, false);
    if (attachToParent) {
      // With attachToParent true the parent must be non-null, or addView throws
      // NullPointerException; with false the caller is left to add the view itself.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyOrderBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.cancel_order;
      TextView cancelOrder = ViewBindings.findChildViewById(rootView, id);
      if (cancelOrder == null) {
        break missingId;
      }

      id = R.id.go_pay;
      TextView goPay = ViewBindings.findChildViewById(rootView, id);
      if (goPay == null) {
        break missingId;
      }

      id = R.id.recycle_view;
      RecyclerView recycleView = ViewBindings.findChildViewById(rootView, id);
      if (recycleView == null) {
        break missingId;
      }

      return new ItemMyOrderBinding((CardView) rootView, cancelOrder, goPay, recycleView);
    }
    // id holds the first lookup that returned null, and lookups after it never run. For a layout
    // lacking go_pay, the message names go_pay and not cancel_order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
