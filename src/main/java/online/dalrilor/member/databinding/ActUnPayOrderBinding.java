/*
 * Binds the act_un_pay_order layout, where two children are included layouts represented by nested
 * bindings: details as a LayoutOrderDetailsBinding and titleBar as a LayoutTitleBarBinding.
 * inflate builds the tree and passes its root to bind, which looks up address_name, details,
 * ic_location, person_name and title_bar in that order. Each nested binding is made right after
 * its view is found, so both exist by the time the constructor runs. An absent id instead ends in
 * a NullPointerException naming it.
 */
package online.dalrilor.member.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import online.dalrilor.member.R;

public final class ActUnPayOrderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView addressName;

  /**
   * A nested binding for the details view; the views inside that included layout are reached
   * through this object, not as fields of this class.
   */
  @NonNull
  public final LayoutOrderDetailsBinding details;

  @NonNull
  public final ImageView icLocation;

  @NonNull
  public final TextView personName;

  @NonNull
  public final LayoutTitleBarBinding titleBar;

  private ActUnPayOrderBinding(@NonNull RelativeLayout rootView, @NonNull TextView addressName,
      @NonNull LayoutOrderDetailsBinding details, @NonNull ImageView icLocation,
      @NonNull TextView personName, @NonNull LayoutTitleBarBinding titleBar) {
    this.rootView = rootView;
    this.addressName = addressName;
    this.details = details;
    this.icLocation = icLocation;
    this.personName = personName;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActUnPayOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActUnPayOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params while attaching is left to addView below, so a true
    // attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.act_un_pay_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActUnPayOrderBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the error below.
    int id;
    missingId: {
      id = R.id.address_name;
      TextView addressName = ViewBindings.findChildViewById(rootView, id);
      if (addressName == null) {
        break missingId;
      }

      // details is found as a plain View and only then bound; if it is missing while person_name
      // is too, the error names details because it is searched first.
      id = R.id.details;
      View details = ViewBindings.findChildViewById(rootView, id);
      if (details == null) {
        break missingId;
      }
      LayoutOrderDetailsBinding binding_details = LayoutOrderDetailsBinding.bind(details);

      id = R.id.ic_location;
      ImageView icLocation = ViewBindings.findChildViewById(rootView, id);
      if (icLocation == null) {
        break missingId;
      }

      id = R.id.person_name;
      TextView personName = ViewBindings.findChildViewById(rootView, id);
      if (personName == null) {
        break missingId;
      }

      id = R.id.title_bar;
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      LayoutTitleBarBinding binding_titleBar = LayoutTitleBarBinding.bind(titleBar);

      // Requires the root to be a RelativeLayout; otherwise the cast throws ClassCastException
      // after all lookups have succeeded.
      return new ActUnPayOrderBinding((RelativeLayout) rootView, addressName, binding_details,
          icLocation, personName, binding_titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
