/*
 * Binds the dialog_xuewei_big layout, a CardView root with close, showBigImg, xueweiImg and
 * xueweiMsg children, to final fields. inflate builds the tree and passes its root to bind, which
 * finds the four children in order or throws naming the first absent one.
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

public final class DialogXueweiBigBinding implements ViewBinding {
  /**
   * The root is cast to CardView in bind, so the layout's top element must be a CardView, or a
   * subclass, or binding throws ClassCastException.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView close;

  /**
   * A TextView despite its name, and the lookup casts to TextView, so an image view placed under
   * this id would fail in bind.
   */
  @NonNull
  public final TextView showBigImg;

  @NonNull
  public final ImageView xueweiImg;

  @NonNull
  public final TextView xueweiMsg;

  private DialogXueweiBigBinding(@NonNull CardView rootView, @NonNull ImageView close,
      @NonNull TextView showBigImg, @NonNull ImageView xueweiImg, @NonNull TextView xueweiMsg) {
    this.rootView = rootView;
    this.close = close;
    this.showBigImg = showBigImg;
    this.xueweiImg = xueweiImg;
    this.xueweiMsg = xueweiMsg;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogXueweiBigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogXueweiBigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_xuewei_big, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogXueweiBigBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error can name the first missing view.
    int id;
    // The break leaves id on the first view that was not found. For example, if xuewei_img and
    // xuewei_msg are both absent, xuewei_img is reported.
    missingId: {
      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, R.id.close);
      if (close == null) {
        break missingId;
      }

      id = R.id.show_big_img;
      TextView showBigImg = ViewBindings.findChildViewById(rootView, R.id.show_big_img);
      if (showBigImg == null) {
        break missingId;
      }

      id = R.id.xuewei_img;
      ImageView xueweiImg = ViewBindings.findChildViewById(rootView, R.id.xuewei_img);
      if (xueweiImg == null) {
        break missingId;
      }

      id = R.id.xuewei_msg;
      TextView xueweiMsg = ViewBindings.findChildViewById(rootView, R.id.xuewei_msg);
      if (xueweiMsg == null) {
        break missingId;
      }

      // Reached only after all four lookups returned non-null views.
      return new DialogXueweiBigBinding((CardView) rootView, close, showBigImg, xueweiImg,
          xueweiMsg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
