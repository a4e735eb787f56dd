/*
 * Gives typed, non-null access to the four child views of the item_find_child layout. Both inflate
 * overloads build the view tree and pass it to bind. bind finds each child by id and throws on the
 * first one that is absent; otherwise it casts the root to ConstraintLayout and calls the private
 * constructor, so an instance exists only when every field holds a view.
 */
package online.dalrilor.member.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;

import online.dalrilor.member.R;

public final class ItemFindChildBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView liulanNum;

  @NonNull
  public final TextView time;

  @NonNull
  public final RoundedImageView zixunImg;

  @NonNull
  public final TextView zixunTitle;

  private ItemFindChildBinding(@NonNull ConstraintLayout rootView, @NonNull TextView liulanNum,
      @NonNull TextView time, @NonNull RoundedImageView zixunImg,
      @NonNull TextView zixunTitle) {
    this.rootView = rootView;
    this.liulanNum = liulanNum;
    this.time = time;
    this.zixunImg = zixunImg;
    this.zixunTitle = zixunTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFindChildBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root gets no layout params from a container and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFindChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is done by the addView below, so
    // attachToParent true needs a non-null parent or that call throws.
    View root = inflater.inflate(R.layout.item_find_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFindChildBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the error can name the missing one.
    int id;
    // id is set before each search, so breaking out leaves it naming the absent view; if several
    // are absent, the first in this order is reported.
    missingId: {
      id = R.id.liulan_num;
      TextView liulanNum = ViewBindings.findChildViewById(rootView, R.id.liulan_num);
      if (liulanNum == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, R.id.time);
      if (time == null) {
        break missingId;
      }

      id = R.id.zixun_img;
      RoundedImageView zixunImg = ViewBindings.findChildViewById(rootView, R.id.zixun_img);
      if (zixunImg == null) {
        break missingId;
      }

      id = R.id.zixun_title;
      TextView zixunTitle = ViewBindings.findChildViewById(rootView, R.id.zixun_title);
      if (zixunTitle == null) {
        break missingId;
      }

      // Throws ClassCastException when the root is not a ConstraintLayout.
      return new ItemFindChildBinding((ConstraintLayout) rootView, liulanNum, time, zixunImg,
          zixunTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
