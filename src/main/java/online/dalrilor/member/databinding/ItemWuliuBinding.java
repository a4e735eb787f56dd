/*
 * Binds a row with a ConstraintLayout root holding three TextViews, an ImageView and a plain View
 * named dottedView. A tree made by an inflate overload, or one already inflated, goes through
 * bind. bind resolves the five children in a fixed order and throws on the first missing one. The
 * public final fields let callers fill the row without further lookups.
 */
package online.dalrilor.member.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import online.dalrilor.member.R;

/**
 * 商城 物流
 */
public final class ItemWuliuBinding  implements ViewBinding {

  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView details;

  /**
   * dottedView is typed as View, so bind accepts any view class under that id, and callers get
   * only View methods without a cast.
   */
  @NonNull
  public final View dottedView;

  @NonNull
  public final ImageView statusImg1;

  @NonNull
  public final TextView statusTitle1;

  @NonNull
  public final TextView time;

  private ItemWuliuBinding(@NonNull ConstraintLayout rootView, @NonNull TextView details,
      @NonNull View dottedView, @NonNull ImageView statusImg1, @NonNull TextView statusTitle1,
      @NonNull TextView time) {
    this.rootView = rootView;
    this.details = details;
    this.dottedView = dottedView;
    this.statusImg1 = statusImg1;
    this.statusTitle1 = statusTitle1;
    this.time = time;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWuliuBinding inflate(@NonNull LayoutInflater inflater) {
    // This form inflates unattached with no parent, leaving placement to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWuliuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params here; attachToParent decides whether the root is added
    // to it.
    View root = inflater.inflate(R.layout.item_wuliu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWuliuBinding bind(@NonNull View rootView) {
    int id;
    // The lookups follow field order: details, dotted_view, status_img1, status_title1, time. If
    // only status_img1 is missing, the first two succeed and id is R.id.status_img1 at the break.
    missingId: {
      id = R.id.details;
      TextView details = ViewBindings.findChildViewById(rootView, id);
      if (details == null) {
        break missingId;
      }

      id = R.id.dotted_view;
      View dottedView = ViewBindings.findChildViewById(rootView, id);
      if (dottedView == null) {
        break missingId;
      }

      id = R.id.status_img1;
      ImageView statusImg1 = ViewBindings.findChildViewById(rootView, id);
      if (statusImg1 == null) {
        break missingId;
      }

      id = R.id.status_title1;
      TextView statusTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (statusTitle1 == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root, otherwise it throws ClassCastException.
      return new ItemWuliuBinding((ConstraintLayout) rootView, details, dottedView, statusImg1,
          statusTitle1, time);
    }
    // The message is built from the id left by the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
