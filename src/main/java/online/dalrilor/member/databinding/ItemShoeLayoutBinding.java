/*
 * Binds the item_shoe_layout layout, a LinearLayout root containing a TextView, a FrameLayout and
 * an ImageView. inflate builds the root, and bind looks up the three children by id, throwing on
 * the first missing one. The root is exposed twice, through getRoot and as the public shoeRoot
 * field, and both are the same object.
 */
package online.dalrilor.member.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import online.dalrilor.member.R;

public final class ItemShoeLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView imeiText;

  @NonNull
  public final FrameLayout selectImei;

  @NonNull
  public final ImageView shoeImg;

  /**
   * Not a child lookup: bind assigns the root view itself here, so shoeRoot == getRoot() for every
   * instance.
   */
  @NonNull
  public final LinearLayout shoeRoot;

  private ItemShoeLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView imeiText,
      @NonNull FrameLayout selectImei, @NonNull ImageView shoeImg, @NonNull LinearLayout shoeRoot) {
    this.rootView = rootView;
    this.imeiText = imeiText;
    this.selectImei = selectImei;
    this.shoeImg = shoeImg;
    this.shoeRoot = shoeRoot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShoeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShoeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflated root must be returned rather than parent, because bind casts it to
    // LinearLayout.
    View root = inflater.inflate(R.layout.item_shoe_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShoeLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.imei_text;
      TextView imeiText = ViewBindings.findChildViewById(rootView, id);
      if (imeiText == null) {
        break missingId;
      }

      id = R.id.select_imei;
      FrameLayout selectImei = ViewBindings.findChildViewById(rootView, id);
      if (selectImei == null) {
        break missingId;
      }

      id = R.id.shoe_img;
      ImageView shoeImg = ViewBindings.findChildViewById(rootView, id);
      if (shoeImg == null) {
        break missingId;
      }

      // shoeRoot is taken from rootView directly, with no id lookup, so it cannot trigger the
      // missing-view error.
      LinearLayout shoeRoot = (LinearLayout) rootView;

      return new ItemShoeLayoutBinding((LinearLayout) rootView, imeiText, selectImei, shoeImg,
          shoeRoot);
    }
    // Only imei_text, select_imei or shoe_img can appear in this message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
