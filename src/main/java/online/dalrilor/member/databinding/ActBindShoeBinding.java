/*
 * Gives typed, non-null access to the eight child views of the act_bind_shoe layout. These include
 * a Banner from com.youth.banner, a RecyclerView and a nested title bar binding. Every inflate
 * path ends in bind. bind finds each id under the root in alphabetical order, then either builds
 * the object or throws an exception naming the first id that is missing.
 */
package online.dalrilor.member.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;
import com.youth.banner.Banner;

import online.dalrilor.member.R;

public final class ActBindShoeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView bangdingTitle;

  /**
   * Resolved by exact class, so the layout must use this Banner type under the banner id or bind
   * throws ClassCastException.
   */
  @NonNull
  public final Banner banner;

  @NonNull
  public final RoundedImageView bindUserImg;

  @NonNull
  public final EditText etName;

  @NonNull
  public final TextView imeiText;

  /**
   * Only the view is bound; bind sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView permissionRecycle;

  /**
   * Only the FrameLayout itself is bound here, none of its children.
   */
  @NonNull
  public final FrameLayout selectImei;

  @NonNull
  public final LayoutTitleBarBinding titleBar;

  /**
   * Called only from bind, after every argument has been checked for null.
   */
  private ActBindShoeBinding(@NonNull RelativeLayout rootView, @NonNull TextView bangdingTitle,
      @NonNull Banner banner, @NonNull RoundedImageView bindUserImg, @NonNull EditText etName,
      @NonNull TextView imeiText, @NonNull RecyclerView permissionRecycle,
      @NonNull FrameLayout selectImei, @NonNull LayoutTitleBarBinding titleBar) {
    this.rootView = rootView;
    this.bangdingTitle = bangdingTitle;
    this.banner = banner;
    this.bindUserImg = bindUserImg;
    this.etName = etName;
    this.imeiText = imeiText;
    this.permissionRecycle = permissionRecycle;
    this.selectImei = selectImei;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActBindShoeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActBindShoeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false gives the root matching layout params and still returns the
    // root. A true attachToParent requires a non-null parent, because addView is called on it.
    View root = inflater.inflate(R.layout.act_bind_shoe, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActBindShoeBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first view that is missing.
    int id;
    // Order decides the report: if both bangding_title and select_imei are missing, the message
    // names bangding_title, the first checked.
    missingId: {
      id = R.id.bangding_title;
      TextView bangdingTitle = ViewBindings.findChildViewById(rootView, id);
      if (bangdingTitle == null) {
        break missingId;
      }

      id = R.id.banner;
      Banner banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.bind_user_img;
      RoundedImageView bindUserImg = ViewBindings.findChildViewById(rootView, id);
      if (bindUserImg == null) {
        break missingId;
      }

      id = R.id.et_name;
      EditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.imei_text;
      TextView imeiText = ViewBindings.findChildViewById(rootView, id);
      if (imeiText == null) {
        break missingId;
      }

      id = R.id.permission_recycle;
      RecyclerView permissionRecycle = ViewBindings.findChildViewById(rootView, id);
      if (permissionRecycle == null) {
        break missingId;
      }

      id = R.id.select_imei;
      FrameLayout selectImei = ViewBindings.findChildViewById(rootView, id);
      if (selectImei == null) {
        break missingId;
      }

      id = R.id.title_bar;
      // Fetched as a plain View because title_bar marks an included layout, whose own binding is
      // built next.
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      LayoutTitleBarBinding binding_titleBar = LayoutTitleBarBinding.bind(titleBar);

      // The cast fails with ClassCastException if the layout's root is not a RelativeLayout, even
      // though every lookup passed.
      return new ActBindShoeBinding((RelativeLayout) rootView, bangdingTitle, banner, bindUserImg,
          etName, imeiText, permissionRecycle, selectImei, binding_titleBar);
    }
    // id holds the lookup that broke out; getResourceName formats it as package:type/entry, for
    // example ending in :id/banner.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
