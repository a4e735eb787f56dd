/*
 * Gives typed access to the views of the act_device_person_manager layout, including a CardView
 * and a RoundedImageView. bind gathers eight required children from the inflated root, nesting a
 * LayoutTitleBarBinding for the title bar, and builds the binding only after all are found.
 * Otherwise it throws with the resource name of the first missing id.
 */
package online.dalrilor.member.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;

import online.dalrilor.member.R;

public final class ActDevicePersonManagerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Held as a CardView, so the add_person id must sit on a CardView or a subclass for bind to
   * succeed.
   */
  @NonNull
  public final CardView addPerson;

  @NonNull
  public final TextView isManager;

  @NonNull
  public final TextView isMe;

  @NonNull
  public final TextView nikeName;

  @NonNull
  public final TextView phone;

  @NonNull
  public final RecyclerView recycleView;

  @NonNull
  public final LayoutTitleBarBinding titleBar;

  @NonNull
  public final RoundedImageView userImg;

  private ActDevicePersonManagerBinding(@NonNull RelativeLayout rootView,
      @NonNull CardView addPerson, @NonNull TextView isManager, @NonNull TextView isMe,
      @NonNull TextView nikeName, @NonNull TextView phone, @NonNull RecyclerView recycleView,
      @NonNull LayoutTitleBarBinding titleBar, @NonNull RoundedImageView userImg) {
    this.rootView = rootView;
    this.addPerson = addPerson;
    this.isManager = isManager;
    this.isMe = isMe;
    this.nikeName = nikeName;
    this.phone = phone;
    this.recycleView = recycleView;
    this.titleBar = titleBar;
    this.userImg = userImg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActDevicePersonManagerBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach: the root comes back detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActDevicePersonManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate is told not to attach so that it returns the layout root; attaching is done by
    // addView below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.act_device_person_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActDevicePersonManagerBinding bind(@NonNull View rootView) {
    int id;
    // A break from any check skips the constructor call and lands on the error path, with id still
    // set to the view that was not found.
    missingId: {
      id = R.id.add_person;
      CardView addPerson = ViewBindings.findChildViewById(rootView, id);
      if (addPerson == null) {
        break missingId;
      }

      id = R.id.is_manager;
      TextView isManager = ViewBindings.findChildViewById(rootView, id);
      if (isManager == null) {
        break missingId;
      }

      id = R.id.is_me;
      TextView isMe = ViewBindings.findChildViewById(rootView, id);
      if (isMe == null) {
        break missingId;
      }

      id = R.id.nike_name;
      TextView nikeName = ViewBindings.findChildViewById(rootView, id);
      if (nikeName == null) {
        break missingId;
      }

      id = R.id.phone;
      TextView phone = ViewBindings.findChildViewById(rootView, id);
      if (phone == null) {
        break missingId;
      }

      id = R.id.recycle_view;
      RecyclerView recycleView = ViewBindings.findChildViewById(rootView, id);
      if (recycleView == null) {
        break missingId;
      }

      id = R.id.title_bar;
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      // The title bar's own bind can throw for its own missing child before user_img is checked.
      LayoutTitleBarBinding binding_titleBar = LayoutTitleBarBinding.bind(titleBar);

      id = R.id.user_img;
      RoundedImageView userImg = ViewBindings.findChildViewById(rootView, id);
      if (userImg == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout; the other views are already
      // typed by their lookups.
      return new ActDevicePersonManagerBinding((RelativeLayout) rootView, addPerson, isManager,
          isMe, nikeName, phone, recycleView, binding_titleBar, userImg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means bind never returns a binding with a missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
