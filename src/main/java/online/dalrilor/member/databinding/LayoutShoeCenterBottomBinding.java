/*
 * Gives typed access to three numbered entries of layout_shoe_center_bottom, each a LinearLayout
 * with an ImageView and a TextView. inflate adds the layout's children directly into a required
 * parent, and bind then resolves all nine children from that parent, which becomes the binding's
 * root. Lookups run entry by entry in a fixed order, and the first missing id ends the lookup with
 * a NullPointerException carrying its resource name.
 */
package online.dalrilor.member.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import online.dalrilor.member.R;

public final class LayoutShoeCenterBottomBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * Fields repeat per entry as shoeMainN, shoeMainNImg and shoeMainNTitle for N from 1 to 3; a
   * fourth entry would need three more fields, constructor parameters and lookups.
   */
  @NonNull
  public final LinearLayout shoeMain1;

  @NonNull
  public final ImageView shoeMain1Img;

  @NonNull
  public final TextView shoeMain1Title;

  @NonNull
  public final LinearLayout shoeMain2;

  @NonNull
  public final ImageView shoeMain2Img;

  @NonNull
  public final TextView shoeMain2Title;

  @NonNull
  public final LinearLayout shoeMain3;

  @NonNull
  public final ImageView shoeMain3Img;

  @NonNull
  public final TextView shoeMain3Title;

  private LayoutShoeCenterBottomBinding(@NonNull View rootView, @NonNull LinearLayout shoeMain1,
      @NonNull ImageView shoeMain1Img, @NonNull TextView shoeMain1Title,
      @NonNull LinearLayout shoeMain2, @NonNull ImageView shoeMain2Img,
      @NonNull TextView shoeMain2Title, @NonNull LinearLayout shoeMain3,
      @NonNull ImageView shoeMain3Img, @NonNull TextView shoeMain3Title) {
    this.rootView = rootView;
    this.shoeMain1 = shoeMain1;
    this.shoeMain1Img = shoeMain1Img;
    this.shoeMain1Title = shoeMain1Title;
    this.shoeMain2 = shoeMain2;
    this.shoeMain2Img = shoeMain2Img;
    this.shoeMain2Title = shoeMain2Title;
    this.shoeMain3 = shoeMain3;
    this.shoeMain3Img = shoeMain3Img;
    this.shoeMain3Title = shoeMain3Title;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutShoeCenterBottomBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails here with a message naming parent, before the inflater is called, since
    // the layout's views have nowhere else to attach.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate with a non-null parent attaches the children and returns parent, so
    // bind is given parent directly.
    inflater.inflate(R.layout.layout_shoe_center_bottom, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutShoeCenterBottomBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.shoe_main1;
      LinearLayout shoeMain1 = ViewBindings.findChildViewById(rootView, id);
      if (shoeMain1 == null) {
        break missingId;
      }

      id = R.id.shoe_main1_img;
      ImageView shoeMain1Img = ViewBindings.findChildViewById(rootView, id);
      if (shoeMain1Img == null) {
        break missingId;
      }

      id = R.id.shoe_main1_title;
      TextView shoeMain1Title = ViewBindings.findChildViewById(rootView, id);
      if (shoeMain1Title == null) {
        break missingId;
      }

      id = R.id.shoe_main2;
      LinearLayout shoeMain2 = ViewBindings.findChildViewById(rootView, id);
      if (shoeMain2 == null) {
        break missingId;
      }

      id = R.id.shoe_main2_img;
      ImageView shoeMain2Img = ViewBindings.findChildViewById(rootView, id);
      if (shoeMain2Img == null) {
        break missingId;
      }

      id = R.id.shoe_main2_title;
      TextView shoeMain2Title = ViewBindings.findChildViewById(rootView, id);
      if (shoeMain2Title == null) {
        break missingId;
      }

      id = R.id.shoe_main3;
      LinearLayout shoeMain3 = ViewBindings.findChildViewById(rootView, id);
      if (shoeMain3 == null) {
        break missingId;
      }

      id = R.id.shoe_main3_img;
      ImageView shoeMain3Img = ViewBindings.findChildViewById(rootView, id);
      if (shoeMain3Img == null) {
        break missingId;
      }

      id = R.id.shoe_main3_title;
      TextView shoeMain3Title = ViewBindings.findChildViewById(rootView, id);
      if (shoeMain3Title == null) {
        break missingId;
      }

      // rootView is passed uncast because it is the caller's parent and can be any View type.
      return new LayoutShoeCenterBottomBinding(rootView, shoeMain1, shoeMain1Img, shoeMain1Title,
          shoeMain2, shoeMain2Img, shoeMain2Title, shoeMain3, shoeMain3Img, shoeMain3Title);
    }
    // For example, if shoe_main2_img is missing, the first four lookups succeed and the message
    // names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
