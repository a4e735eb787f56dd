/*
 * Wraps the views of the act_shoe_setting layout so callers reach them as typed fields instead of
 * repeated id lookups. Either inflate overload creates the layout and hands its root to bind,
 * which looks up each required child once and fills the final fields through the private
 * constructor. bind can also be called directly on a root inflated elsewhere. The root must be a
 * RelativeLayout, and titleBar holds a nested LayoutTitleBarBinding rather than a raw view.
 */
package online.dalrilor.member.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;

import online.dalrilor.member.R;

public final class ActShoeSettingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LayoutTitleBarBinding titleBar;

  @NonNull
  public final RoundedImageView userImg;

  @NonNull
  public final EditText userName;

  @NonNull
  public final EditText userPhone;

  /**
   * Private, so bind is the only way to build an instance, and bind passes each view in only after
   * checking it is non-null.
   */
  private ActShoeSettingBinding(@NonNull RelativeLayout rootView,
      @NonNull LayoutTitleBarBinding titleBar, @NonNull RoundedImageView userImg,
      @NonNull EditText userName, @NonNull EditText userPhone) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.userImg = userImg;
    this.userName = userName;
    this.userPhone = userPhone;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActShoeSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActShoeSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent here gives the root its layout params, while attaching is left to addView
    // below; a true attachToParent therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.act_shoe_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActShoeSettingBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the error below.
    int id;
    // Lookups run in field order, so the first absent id is the one reported: if user_img and
    // user_name are both missing, the error names user_img.
    missingId: {
      id = R.id.title_bar;
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      LayoutTitleBarBinding binding_titleBar = LayoutTitleBarBinding.bind(titleBar);

      id = R.id.user_img;
      RoundedImageView userImg = ViewBindings.findChildViewById(rootView, id);
      if (userImg == null) {
        break missingId;
      }

      id = R.id.user_name;
      EditText userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      id = R.id.user_phone;
      EditText userPhone = ViewBindings.findChildViewById(rootView, id);
      if (userPhone == null) {
        break missingId;
      }

      return new ActShoeSettingBinding((RelativeLayout) rootView, binding_titleBar, userImg,
          userName, userPhone);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
