/*
 * Wraps an inflated retailer layout so its children can be reached as typed fields instead of
 * repeated ID lookups. The inflate overloads build the view tree and pass it to bind, and bind can
 * also be called directly on a tree that already exists. bind finds every required child before
 * calling the constructor, so a binding exists only when all of them were found. If any is absent,
 * bind throws instead.
 */
package online.dalrilor.member.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;

import online.dalrilor.member.R;

public final class ActRetailerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView price;

  @NonNull
  public final RecyclerView recycleView;

  @NonNull
  public final LinearLayout rootBg;

  @NonNull
  public final LayoutTitleBarBinding titleBar;

  @NonNull
  public final RoundedImageView userImg;

  @NonNull
  public final TextView userName;

  /**
   * Private, so bind is the only way to create a binding, and it calls this only after every
   * lookup has succeeded.
   */
  private ActRetailerBinding(@NonNull RelativeLayout rootView, @NonNull TextView price,
      @NonNull RecyclerView recycleView, @NonNull LinearLayout rootBg,
      @NonNull LayoutTitleBarBinding titleBar, @NonNull RoundedImageView userImg,
      @NonNull TextView userName) {
    this.rootView = rootView;
    this.price = price;
    this.recycleView = recycleView;
    this.rootBg = rootBg;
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
  public static ActRetailerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach, so the caller must add getRoot() to a hierarchy
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActRetailerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so its layout parameters apply, but attachToRoot is false and attaching
    // happens separately below; attachToParent true therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.act_retailer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActRetailerBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id first, so a break out of this block leaves id naming the
    // child that was not found.
    missingId: {
      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, R.id.price);
      if (price == null) {
        break missingId;
      }

      id = R.id.recycle_view;
      RecyclerView recycleView = ViewBindings.findChildViewById(rootView, R.id.recycle_view);
      if (recycleView == null) {
        break missingId;
      }

      id = R.id.root_bg;
      LinearLayout rootBg = ViewBindings.findChildViewById(rootView, R.id.root_bg);
      if (rootBg == null) {
        break missingId;
      }

      id = R.id.title_bar;
      View titleBar = ViewBindings.findChildViewById(rootView, R.id.title_bar);
      if (titleBar == null) {
        break missingId;
      }
      // Only the nested binding built from the title bar's view is kept, and it is built before
      // the remaining lookups run.
      LayoutTitleBarBinding binding_titleBar = LayoutTitleBarBinding.bind(titleBar);

      id = R.id.user_img;
      RoundedImageView userImg = ViewBindings.findChildViewById(rootView, R.id.user_img);
      if (userImg == null) {
        break missingId;
      }

      id = R.id.user_name;
      TextView userName = ViewBindings.findChildViewById(rootView, R.id.user_name);
      if (userName == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a RelativeLayout, and it runs only after
      // all six lookups succeed.
      return new ActRetailerBinding((RelativeLayout) rootView, price, recycleView, rootBg,
          binding_titleBar, userImg, userName);
    }
    // Lookups run in the order price, recycle_view, root_bg, title_bar, user_img, user_name; if
    // both root_bg and user_name are absent, the message names root_bg.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
