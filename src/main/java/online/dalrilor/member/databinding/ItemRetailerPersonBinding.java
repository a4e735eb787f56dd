/*
 * Gives typed handles to the item_retailer_person layout: a LinearLayout root with four TextViews
 * for date, name, price and time. inflate creates the root view and passes it to bind. bind checks
 * the children in that order and constructs the binding only when all four are found. A missing
 * child aborts bind with a NullPointerException carrying its resource name.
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

public final class ItemRetailerPersonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView price;

  @NonNull
  public final TextView time;

  private ItemRetailerPersonBinding(@NonNull LinearLayout rootView, @NonNull TextView date,
      @NonNull TextView name, @NonNull TextView price, @NonNull TextView time) {
    this.rootView = rootView;
    this.date = date;
    this.name = name;
    this.price = price;
    this.time = time;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRetailerPersonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRetailerPersonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation ignores attachToParent so that root is the inflated layout itself; attaching, if
    // requested, happens next.
    View root = inflater.inflate(R.layout.item_retailer_person, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRetailerPersonBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // These ids are short, generic names, but findChildViewById searches only beneath this root,
      // so a view with the same id elsewhere in the screen is not picked up.
      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      // The LinearLayout cast runs last, so a wrong root class surfaces only after all four
      // lookups succeed.
      return new ItemRetailerPersonBinding((LinearLayout) rootView, date, name, price, time);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
