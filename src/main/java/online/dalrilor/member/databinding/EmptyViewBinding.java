/*
 * Binds the empty_view layout, a LinearLayout root with one image and one text, to final fields.
 * inflate creates the tree and passes its root to bind, which finds ivEmptyData and then
 * tvEmptyData or throws naming the first id that is absent.
 */
package online.dalrilor.member.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import online.dalrilor.member.R;

public final class EmptyViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivEmptyData;

  @NonNull
  public final TextView tvEmptyData;

  private EmptyViewBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivEmptyData,
      @NonNull TextView tvEmptyData) {
    this.rootView = rootView;
    this.ivEmptyData = ivEmptyData;
    this.tvEmptyData = tvEmptyData;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout_ attributes are not applied, so the caller supplies layout
   * params when it places the root.
   */
  @NonNull
  public static EmptyViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmptyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.empty_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmptyViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error can name the first missing view.
    int id;
    // If both ids are absent, iv_empty_data is reported, because it is checked first and the break
    // leaves id on it.
    missingId: {
      id = R.id.iv_empty_data;
      ImageView ivEmptyData = ViewBindings.findChildViewById(rootView, R.id.iv_empty_data);
      if (ivEmptyData == null) {
        break missingId;
      }

      id = R.id.tv_empty_data;
      TextView tvEmptyData = ViewBindings.findChildViewById(rootView, R.id.tv_empty_data);
      if (tvEmptyData == null) {
        break missingId;
      }

      // Reached only when both children exist; a root that is not a LinearLayout throws
      // ClassCastException here.
      return new EmptyViewBinding((LinearLayout) rootView, ivEmptyData, tvEmptyData);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
