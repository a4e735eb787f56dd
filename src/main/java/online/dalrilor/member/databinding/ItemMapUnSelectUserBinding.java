/*
 * Binds the item_map_un_select_user layout, a FrameLayout root with one required rounded image
 * view under user_img. Both inflate overloads end in bind, which either finds that view or throws
 * naming its id, so a returned binding always holds a non-null userImg.
 */
package online.dalrilor.member.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;

import online.dalrilor.member.R;

public final class ItemMapUnSelectUserBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RoundedImageView userImg;

  private ItemMapUnSelectUserBinding(@NonNull FrameLayout rootView,
      @NonNull RoundedImageView userImg) {
    this.rootView = rootView;
    this.userImg = userImg;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMapUnSelectUserBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, leaving the root unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMapUnSelectUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used for layout params only; attaching happens through addView, which requires
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_map_un_select_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMapUnSelectUserBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the error can name the missing one.
    int id;
    missingId: {
      id = R.id.user_img;
      RoundedImageView userImg = ViewBindings.findChildViewById(rootView, R.id.user_img);
      if (userImg == null) {
        break missingId;
      }

      // ClassCastException if the root is not a FrameLayout.
      return new ItemMapUnSelectUserBinding((FrameLayout) rootView, userImg);
    }
    // Only a missing user_img reaches this point, so id names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
