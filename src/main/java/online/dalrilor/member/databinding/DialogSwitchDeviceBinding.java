/*
 * Binds the dialog_switch_device layout, a LinearLayout root with five LinearLayout children, to
 * final fields. inflate builds the tree and passes its root to bind. bind finds anmoShoe, mianmo,
 * shoe, tiepian and xm in that order and either returns the binding or throws for the first
 * missing id. Callers attach handlers to the containers through the fields after binding.
 */
package online.dalrilor.member.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import online.dalrilor.member.R;

public final class DialogSwitchDeviceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each of the five child fields is typed LinearLayout, so the layout must use LinearLayout, or a
   * subclass, under every one of these ids, or the cast inside bind throws ClassCastException.
   */
  @NonNull
  public final LinearLayout anmoShoe;

  @NonNull
  public final LinearLayout mianmo;

  @NonNull
  public final LinearLayout shoe;

  @NonNull
  public final LinearLayout tiepian;

  @NonNull
  public final LinearLayout xm;

  private DialogSwitchDeviceBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout anmoShoe, @NonNull LinearLayout mianmo, @NonNull LinearLayout shoe,
      @NonNull LinearLayout tiepian, @NonNull LinearLayout xm) {
    this.rootView = rootView;
    this.anmoShoe = anmoShoe;
    this.mianmo = mianmo;
    this.shoe = shoe;
    this.tiepian = tiepian;
    this.xm = xm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSwitchDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSwitchDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so the value passed to bind is always this layout's root and not
    // the parent.
    View root = inflater.inflate(R.layout.dialog_switch_device, parent, false);
    // Requires a non-null parent when attachToParent is true, since addView is called on it
    // without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSwitchDeviceBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error can name the first missing view.
    int id;
    // Checks run in field order, and the first null stops the search. If shoe and xm are both
    // absent, the error names shoe.
    missingId: {
      id = R.id.anmo_shoe;
      LinearLayout anmoShoe = ViewBindings.findChildViewById(rootView, R.id.anmo_shoe);
      if (anmoShoe == null) {
        break missingId;
      }

      id = R.id.mianmo;
      LinearLayout mianmo = ViewBindings.findChildViewById(rootView, R.id.mianmo);
      if (mianmo == null) {
        break missingId;
      }

      id = R.id.shoe;
      LinearLayout shoe = ViewBindings.findChildViewById(rootView, R.id.shoe);
      if (shoe == null) {
        break missingId;
      }

      id = R.id.tiepian;
      LinearLayout tiepian = ViewBindings.findChildViewById(rootView, R.id.tiepian);
      if (tiepian == null) {
        break missingId;
      }

      id = R.id.xm;
      LinearLayout xm = ViewBindings.findChildViewById(rootView, R.id.xm);
      if (xm == null) {
        break missingId;
      }

      // Reached only when all five containers were found; the root itself must be a LinearLayout.
      return new DialogSwitchDeviceBinding((LinearLayout) rootView, anmoShoe, mianmo, shoe,
          tiepian, xm);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
