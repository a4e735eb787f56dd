/*
 * Binds a list row with a CardView root holding an ImageView and two TextViews. inflate creates
 * the tree and delegates to bind. bind can also be called directly on a view tree that is already
 * inflated. All three children are required, and any one that is absent is reported as a
 * NullPointerException naming its id.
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

public final class ItemSwitchUserBinding  implements ViewBinding {

  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final TextView roleName;

  @NonNull
  public final TextView userName;

  private ItemSwitchUserBinding(@NonNull CardView rootView, @NonNull ImageView ivCheck,
      @NonNull TextView roleName, @NonNull TextView userName) {
    this.rootView = rootView;
    this.ivCheck = ivCheck;
    this.roleName = roleName;
    this.userName = userName;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSwitchUserBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSwitchUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; attaching is controlled by attachToParent, which
    // needs a non-null parent when true.
    View root = inflater.inflate(R.layout.item_switch_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSwitchUserBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before each lookup. If iv_check and role_name resolve but user_name does
    // not, id is R.id.user_name when the break lands, so the message reports user_name.
    missingId: {
      id = R.id.iv_check;
      ImageView ivCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivCheck == null) {
        break missingId;
      }

      id = R.id.role_name;
      TextView roleName = ViewBindings.findChildViewById(rootView, id);
      if (roleName == null) {
        break missingId;
      }

      id = R.id.user_name;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      // The cast assumes a CardView root and throws ClassCastException for any other type.
      return new ItemSwitchUserBinding((CardView) rootView, ivCheck, roleName, userName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // concat appends the resource name to the fixed prefix to build the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
