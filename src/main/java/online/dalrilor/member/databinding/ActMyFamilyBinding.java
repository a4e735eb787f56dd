/*
 * Builds or wraps the act_my_family layout and keeps typed references to thirteen of its child
 * views plus a nested binding for the title bar. The RelativeLayout root is held privately and
 * exposed through getRoot. Both inflate overloads end in bind, the only caller of the private
 * constructor. bind looks up each child by id in a fixed order and throws on the first one
 * missing, naming that child's resource. Because every field is final and set once, a binding
 * always reflects the one view tree it was bound to.
 */
package online.dalrilor.member.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

public final class ActMyFamilyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView down1;

  @NonNull
  public final ImageView down2;

  @NonNull
  public final LinearLayout downLayout;

  @NonNull
  public final LinearLayout lsLayout;

  @NonNull
  public final TextView lsNum;

  @NonNull
  public final LinearLayout pfLayout;

  @NonNull
  public final TextView pfNum;

  @NonNull
  public final RecyclerView recycleView;

  @NonNull
  public final TextView roleName;

  @NonNull
  public final CardView rootBg;

  @NonNull
  public final TextView syPfNum;

  /**
   * A nested binding rather than a raw view, built from the child with id title_bar so that the
   * included layout's own children can be reached.
   */
  @NonNull
  public final LayoutTitleBarBinding titleBar;

  @NonNull
  public final RoundedImageView userImg;

  @NonNull
  public final TextView userName;

  private ActMyFamilyBinding(@NonNull RelativeLayout rootView, @NonNull ImageView down1,
      @NonNull ImageView down2, @NonNull LinearLayout downLayout,
      @NonNull LinearLayout lsLayout, @NonNull TextView lsNum, @NonNull LinearLayout pfLayout,
      @NonNull TextView pfNum, @NonNull RecyclerView recycleView, @NonNull TextView roleName,
      @NonNull CardView rootBg, @NonNull TextView syPfNum,
      @NonNull LayoutTitleBarBinding titleBar, @NonNull RoundedImageView userImg,
      @NonNull TextView userName) {
    this.rootView = rootView;
    this.down1 = down1;
    this.down2 = down2;
    this.downLayout = downLayout;
    this.lsLayout = lsLayout;
    this.lsNum = lsNum;
    this.pfLayout = pfLayout;
    this.pfNum = pfNum;
    this.recycleView = recycleView;
    this.roleName = roleName;
    this.rootBg = rootBg;
    this.syPfNum = syPfNum;
    this.titleBar = titleBar;
    this.userImg = userImg;
    this.userName = userName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActMyFamilyBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout_* attributes on the layout's root get no layout params, and the
    // view stays detached until the caller adds getRoot() somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActMyFamilyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here because inflating with attach set to true returns the parent
    // rather than the new view, and bind needs the inflated root itself.
    View root = inflater.inflate(R.layout.act_my_family, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActMyFamilyBinding bind(@NonNull View rootView) {
    // Any missing child breaks out so its id can be reported.
    int id;
    // Children are checked in field order and the first miss stops the block: if down_1 is found
    // but down_2 is not, id still holds R.id.down_2 at the break and no later child is looked up.
    missingId: {
      id = R.id.down_1;
      // The lookup is generic, so a view with this id but a different type fails with
      // ClassCastException at this assignment rather than returning null.
      ImageView down1 = ViewBindings.findChildViewById(rootView, id);
      if (down1 == null) {
        break missingId;
      }

      id = R.id.down_2;
      ImageView down2 = ViewBindings.findChildViewById(rootView, id);
      if (down2 == null) {
        break missingId;
      }

      id = R.id.down_layout;
      LinearLayout downLayout = ViewBindings.findChildViewById(rootView, id);
      if (downLayout == null) {
        break missingId;
      }

      id = R.id.ls_layout;
      LinearLayout lsLayout = ViewBindings.findChildViewById(rootView, id);
      if (lsLayout == null) {
        break missingId;
      }

      id = R.id.ls_num;
      TextView lsNum = ViewBindings.findChildViewById(rootView, id);
      if (lsNum == null) {
        break missingId;
      }

      id = R.id.pf_layout;
      LinearLayout pfLayout = ViewBindings.findChildViewById(rootView, id);
      if (pfLayout == null) {
        break missingId;
      }

      id = R.id.pf_num;
      TextView pfNum = ViewBindings.findChildViewById(rootView, id);
      if (pfNum == null) {
        break missingId;
      }

      id = R.id.recycle_view;
      RecyclerView recycleView = ViewBindings.findChildViewById(rootView, id);
      if (recycleView == null) {
        break missingId;
      }

      id = R.id.role_name;
      TextView roleName = ViewBindings.findChildViewById(rootView, id);
      if (roleName == null) {
        break missingId;
      }

      id = R.id.root_bg;
      CardView rootBg = ViewBindings.findChildViewById(rootView, id);
      if (rootBg == null) {
        break missingId;
      }

      id = R.id.sy_pf_num;
      TextView syPfNum = ViewBindings.findChildViewById(rootView, id);
      if (syPfNum == null) {
        break missingId;
      }

      id = R.id.title_bar;
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      // Runs only after the null check above, so the nested bind always receives a real view.
      LayoutTitleBarBinding binding_titleBar = LayoutTitleBarBinding.bind(titleBar);

      id = R.id.user_img;
      RoundedImageView userImg = ViewBindings.findChildViewById(rootView, id);
      if (userImg == null) {
        break missingId;
      }

      id = R.id.user_name;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a RelativeLayout, even when every child was
      // found.
      return new ActMyFamilyBinding((RelativeLayout) rootView, down1, down2, downLayout, lsLayout,
          lsNum, pfLayout, pfNum, recycleView, roleName, rootBg, syPfNum, binding_titleBar, userImg,
          userName);
    }
    // Reached only through a break. getResourceName turns the stored id into a name such as
    // online.dalrilor.member:id/down_2 for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
