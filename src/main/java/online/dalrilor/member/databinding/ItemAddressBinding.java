/*
 * Holds typed references to the ten views of item_address, whose root is a CardView: six
 * TextViews, an ImageView, a RelativeLayout, a plain View and a CheckBox. inflate builds the
 * layout and hands its root to bind, which resolves every id in a fixed order and constructs the
 * object only when all ten exist, so each public field of an instance is non-null. The root is
 * cast to CardView, so this binding only fits roots of that type.
 */
package online.dalrilor.member.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import online.dalrilor.member.R;

public final class ItemAddressBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView address;

  @NonNull
  public final TextView defaultAddress;

  @NonNull
  public final TextView deleteAddress;

  @NonNull
  public final ImageView edit;

  @NonNull
  public final RelativeLayout managerLayout;

  /**
   * Typed only as View, so any widget class with this id satisfies bind.
   */
  @NonNull
  public final View managerLine;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView phone;

  /**
   * A CheckBox, so if a view of another class carries set_default, bind fails with
   * ClassCastException rather than the missing-view message.
   */
  @NonNull
  public final CheckBox setDefault;

  @NonNull
  public final TextView type;

  private ItemAddressBinding(@NonNull CardView rootView, @NonNull TextView address,
      @NonNull TextView defaultAddress, @NonNull TextView deleteAddress, @NonNull ImageView edit,
      @NonNull RelativeLayout managerLayout, @NonNull View managerLine, @NonNull TextView name,
      @NonNull TextView phone, @NonNull CheckBox setDefault, @NonNull TextView type) {
    this.rootView = rootView;
    this.address = address;
    this.defaultAddress = defaultAddress;
    this.deleteAddress = deleteAddress;
    this.edit = edit;
    this.managerLayout = managerLayout;
    this.managerLine = managerLine;
    this.name = name;
    this.phone = phone;
    this.setDefault = setDefault;
    this.type = type;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAddressBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the XML root's layout_ attributes produce no LayoutParams; the caller
    // attaches and sizes the card.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent for layout params but never attaches; addView below does, so
    // attachToParent with a null parent fails on that call.
    View root = inflater.inflate(R.layout.item_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAddressBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id, which is reported below.
    int id;
    // Example: with name and phone both absent, the lookups stop at name, id keeps R.id.name, and
    // phone, set_default and type are not examined.
    missingId: {
      id = R.id.address;
      TextView address = ViewBindings.findChildViewById(rootView, id);
      if (address == null) {
        break missingId;
      }

      id = R.id.default_address;
      TextView defaultAddress = ViewBindings.findChildViewById(rootView, id);
      if (defaultAddress == null) {
        break missingId;
      }

      id = R.id.delete_address;
      TextView deleteAddress = ViewBindings.findChildViewById(rootView, id);
      if (deleteAddress == null) {
        break missingId;
      }

      id = R.id.edit;
      ImageView edit = ViewBindings.findChildViewById(rootView, id);
      if (edit == null) {
        break missingId;
      }

      id = R.id.manager_layout;
      RelativeLayout managerLayout = ViewBindings.findChildViewById(rootView, id);
      if (managerLayout == null) {
        break missingId;
      }

      id = R.id.manager_line;
      View managerLine = ViewBindings.findChildViewById(rootView, id);
      if (managerLine == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.phone;
      TextView phone = ViewBindings.findChildViewById(rootView, id);
      if (phone == null) {
        break missingId;
      }

      id = R.id.set_default;
      CheckBox setDefault = ViewBindings.findChildViewById(rootView, id);
      if (setDefault == null) {
        break missingId;
      }

      id = R.id.type;
      TextView type = ViewBindings.findChildViewById(rootView, id);
      if (type == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order, which matches the alphabetical field
      // order; swapping two same-typed TextViews here would compile but bind the wrong views.
      return new ItemAddressBinding((CardView) rootView, address, defaultAddress, deleteAddress,
          edit, managerLayout, managerLine, name, phone, setDefault, type);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
