/*
 * Binds a layout that is inflated straight into a caller-supplied parent, so it has no root of its
 * own. The parent becomes the root, and add, cut and title are found among its descendants. There
 * is only one inflate form, and it always attaches.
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

/**
 * Control
 */
public final class LayoutControllerBarBinding  implements ViewBinding {

  /**
   * rootView is whatever view bind received. Through inflate it is the parent ViewGroup, not a
   * view created by this layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView add;

  @NonNull
  public final ImageView cut;

  @NonNull
  public final TextView title;

  private LayoutControllerBarBinding(@NonNull View rootView, @NonNull ImageView add,
      @NonNull ImageView cut, @NonNull TextView title) {
    this.rootView = rootView;
    this.add = add;
    this.cut = cut;
    this.title = title;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutControllerBarBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The check fails fast with a message naming the parameter, because this form cannot inflate
    // without a parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent and no attach flag, the inflater adds the inflated views to parent.
    // That is why bind is then run on parent.
    inflater.inflate(R.layout.layout_controller_bar, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutControllerBarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.add;
      ImageView add = ViewBindings.findChildViewById(rootView, id);
      if (add == null) {
        break missingId;
      }

      id = R.id.cut;
      ImageView cut = ViewBindings.findChildViewById(rootView, id);
      if (cut == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // There is no cast here, so any View can serve as root as long as the three ids are found
      // under it.
      return new LayoutControllerBarBinding(rootView, add, cut, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
