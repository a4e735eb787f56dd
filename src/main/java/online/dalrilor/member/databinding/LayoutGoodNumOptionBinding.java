/*
 * Gives typed access to the add and reduce ImageViews and the goodNum TextView of
 * layout_good_num_option. The layout is inflated straight into a required parent, and that parent
 * becomes the binding's root, so bind receives the parent and searches its children. A missing
 * child ends in a NullPointerException naming its id.
 */
package online.dalrilor.member.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import online.dalrilor.member.R;

public final class LayoutGoodNumOptionBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView add;

  @NonNull
  public final TextView goodNum;

  @NonNull
  public final ImageView reduce;

  private LayoutGoodNumOptionBinding(@NonNull View rootView, @NonNull ImageView add,
      @NonNull TextView goodNum, @NonNull ImageView reduce) {
    this.rootView = rootView;
    this.add = add;
    this.goodNum = goodNum;
    this.reduce = reduce;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns the parent passed to inflate, or the view given to bind, not a view created by this
    // layout.
    return rootView;
  }

  @NonNull
  public static LayoutGoodNumOptionBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent is required because the inflated children are attached directly to it and there
    // is no separate root to hand back.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate with a non-null parent attaches the children to it, so bind is run
    // on parent rather than on the inflated result.
    inflater.inflate(R.layout.layout_good_num_option, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutGoodNumOptionBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.add;
      ImageView add = ViewBindings.findChildViewById(rootView, id);
      if (add == null) {
        break missingId;
      }

      id = R.id.good_num;
      TextView goodNum = ViewBindings.findChildViewById(rootView, id);
      if (goodNum == null) {
        break missingId;
      }

      id = R.id.reduce;
      ImageView reduce = ViewBindings.findChildViewById(rootView, id);
      if (reduce == null) {
        break missingId;
      }

      // No cast is needed because rootView is the caller's container and may be any View type.
      return new LayoutGoodNumOptionBinding(rootView, add, goodNum, reduce);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
