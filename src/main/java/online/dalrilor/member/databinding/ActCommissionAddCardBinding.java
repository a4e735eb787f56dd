/*
 * Binds the act_commission_add_card layout into an object with six typed, non-null child views
 * plus a nested title bar binding. The inflate methods create the tree and pass it to bind. bind
 * checks each id in alphabetical order of its name. It then either builds the object through the
 * private constructor or throws a NullPointerException naming the first id it cannot find.
 */
package online.dalrilor.member.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import online.dalrilor.member.R;

public final class ActCommissionAddCardBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText brankName;

  @NonNull
  public final EditText brankNum;

  @NonNull
  public final TextView commit;

  @NonNull
  public final LayoutTitleBarBinding titleBar;

  @NonNull
  public final EditText userName;

  @NonNull
  public final EditText userPhone;

  @NonNull
  public final TextView zhuyi;

  /**
   * Only bind calls this private constructor, so each field is non-null whenever an instance
   * exists.
   */
  private ActCommissionAddCardBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText brankName, @NonNull EditText brankNum, @NonNull TextView commit,
      @NonNull LayoutTitleBarBinding titleBar, @NonNull EditText userName,
      @NonNull EditText userPhone, @NonNull TextView zhuyi) {
    this.rootView = rootView;
    this.brankName = brankName;
    this.brankNum = brankNum;
    this.commit = commit;
    this.titleBar = titleBar;
    this.userName = userName;
    this.userPhone = userPhone;
    this.zhuyi = zhuyi;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActCommissionAddCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActCommissionAddCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent only to give the root fitting layout params. The root is attached
    // below, when asked, so the returned binding always wraps the new root.
    View root = inflater.inflate(R.layout.act_commission_add_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActCommissionAddCardBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first view that is missing.
    int id;
    // title_bar falls between commit and user_name alphabetically, so its nested binding is built
    // before user_name, user_phone and zhuyi are checked.
    missingId: {
      id = R.id.brank_name;
      // The generic lookup casts to the variable's type, so an id that exists under another view
      // class throws ClassCastException rather than breaking out.
      EditText brankName = ViewBindings.findChildViewById(rootView, id);
      if (brankName == null) {
        break missingId;
      }

      id = R.id.brank_num;
      EditText brankNum = ViewBindings.findChildViewById(rootView, id);
      if (brankNum == null) {
        break missingId;
      }

      id = R.id.commit;
      TextView commit = ViewBindings.findChildViewById(rootView, id);
      if (commit == null) {
        break missingId;
      }

      id = R.id.title_bar;
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      LayoutTitleBarBinding binding_titleBar = LayoutTitleBarBinding.bind(titleBar);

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

      id = R.id.zhuyi;
      TextView zhuyi = ViewBindings.findChildViewById(rootView, id);
      if (zhuyi == null) {
        break missingId;
      }

      // Every lookup passed at this point; only a root that is not a RelativeLayout can still
      // fail, with ClassCastException.
      return new ActCommissionAddCardBinding((RelativeLayout) rootView, brankName, brankNum, commit,
          binding_titleBar, userName, userPhone, zhuyi);
    }
    // Reached only after a break. For example, a missing zhuyi leaves id at R.id.zhuyi, and the
    // message ends in :id/zhuyi.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
