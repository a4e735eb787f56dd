/*
 * Binds the dialog_shop_class layout, a LinearLayout root with a closeClass text and a
 * RecyclerView, to final fields. inflate creates the tree and passes its root to bind, which finds
 * both children or throws naming the first absent id.
 */
package online.dalrilor.member.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import online.dalrilor.member.R;

public final class DialogShopClassBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView closeClass;

  /**
   * Only found and stored here; the caller must attach a layout manager and adapter before it
   * shows anything.
   */
  @NonNull
  public final RecyclerView recycleView;

  private DialogShopClassBinding(@NonNull LinearLayout rootView, @NonNull TextView closeClass,
      @NonNull RecyclerView recycleView) {
    this.rootView = rootView;
    this.closeClass = closeClass;
    this.recycleView = recycleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogShopClassBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShopClassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_shop_class, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShopClassBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error can name the first missing view.
    int id;
    // The order matters for the error: if both views are absent, close_class is reported because
    // it is checked first and the break leaves id on it.
    missingId: {
      id = R.id.close_class;
      TextView closeClass = ViewBindings.findChildViewById(rootView, R.id.close_class);
      if (closeClass == null) {
        break missingId;
      }

      id = R.id.recycle_view;
      RecyclerView recycleView = ViewBindings.findChildViewById(rootView, R.id.recycle_view);
      if (recycleView == null) {
        break missingId;
      }

      // Runs only after both lookups succeeded; a root that is not a LinearLayout throws
      // ClassCastException here.
      return new DialogShopClassBinding((LinearLayout) rootView, closeClass, recycleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
