/*
 * Holds the three child views of the fra_face_top layout, the buzhouRecycle list, the mianmoBg
 * image and the mianmoTitle text, under a ConstraintLayout root. Either inflate overload produces
 * the root view and hands it to bind. bind resolves the children by ID and builds the binding only
 * if all three are present.
 */
package online.dalrilor.member.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import online.dalrilor.member.R;

public final class FraFaceTopBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView buzhouRecycle;

  @NonNull
  public final ImageView mianmoBg;

  @NonNull
  public final TextView mianmoTitle;

  private FraFaceTopBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView buzhouRecycle, @NonNull ImageView mianmoBg,
      @NonNull TextView mianmoTitle) {
    this.rootView = rootView;
    this.buzhouRecycle = buzhouRecycle;
    this.mianmoBg = mianmoBg;
    this.mianmoTitle = mianmoTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FraFaceTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FraFaceTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fra_face_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in the order buzhou_recycle, mianmo_bg, mianmo_title. If both the image and the
   * title are absent, only mianmo_bg is reported, because the first failure ends the block.
   */
  @NonNull
  public static FraFaceTopBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.buzhou_recycle;
      RecyclerView buzhouRecycle = ViewBindings.findChildViewById(rootView, id);
      if (buzhouRecycle == null) {
        break missingId;
      }

      id = R.id.mianmo_bg;
      ImageView mianmoBg = ViewBindings.findChildViewById(rootView, id);
      if (mianmoBg == null) {
        break missingId;
      }

      id = R.id.mianmo_title;
      TextView mianmoTitle = ViewBindings.findChildViewById(rootView, id);
      if (mianmoTitle == null) {
        break missingId;
      }

      // The fields are final, so if views are later swapped in the tree, this binding keeps
      // pointing at the originals.
      return new FraFaceTopBinding((ConstraintLayout) rootView, buzhouRecycle, mianmoBg,
          mianmoTitle);
    }
    // getResourceName turns the numeric ID back into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
