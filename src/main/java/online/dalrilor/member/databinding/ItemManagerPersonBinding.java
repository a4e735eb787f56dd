/*
 * Binds the item_manager_person layout, whose root is a CardView holding an image view and three
 * text views, one of them stored under userImg. inflate hands the built tree to bind, which looks
 * the four children up in order and throws with the name of the first absent one. Otherwise it
 * casts the root to CardView and fills the private constructor's fields.
 */
package online.dalrilor.member.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import online.dalrilor.member.R;

public final class ItemManagerPersonBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView deleteUser;

  @NonNull
  public final TextView nikeName;

  @NonNull
  public final TextView phone;

  @NonNull
  public final TextView userImg;

  private ItemManagerPersonBinding(@NonNull CardView rootView, @NonNull ImageView deleteUser,
      @NonNull TextView nikeName, @NonNull TextView phone, @NonNull TextView userImg) {
    this.rootView = rootView;
    this.deleteUser = deleteUser;
    this.nikeName = nikeName;
    this.phone = phone;
    this.userImg = userImg;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemManagerPersonBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching: the root comes back standalone.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemManagerPersonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout params only; a true attachToParent makes addView run below, which
    // throws if parent is null.
    View root = inflater.inflate(R.layout.item_manager_person, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemManagerPersonBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the error can name the missing one.
    int id;
    // Because id is updated before each search, the exception names the exact child that was not
    // found, the earliest in this sequence if several are absent.
    missingId: {
      id = R.id.delete_user;
      ImageView deleteUser = ViewBindings.findChildViewById(rootView, R.id.delete_user);
      if (deleteUser == null) {
        break missingId;
      }

      id = R.id.nike_name;
      TextView nikeName = ViewBindings.findChildViewById(rootView, R.id.nike_name);
      if (nikeName == null) {
        break missingId;
      }

      id = R.id.phone;
      TextView phone = ViewBindings.findChildViewById(rootView, R.id.phone);
      if (phone == null) {
        break missingId;
      }

      id = R.id.user_img;
      TextView userImg = ViewBindings.findChildViewById(rootView, R.id.user_img);
      if (userImg == null) {
        break missingId;
      }

      return new ItemManagerPersonBinding((CardView) rootView, deleteUser, nikeName, phone,
          userImg);
    }
    // The numeric id is turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
