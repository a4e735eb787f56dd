/*
 * Binds a layout whose root view is a RecyclerView and exposes that same view as recycleView; no
 * child lookups are made.
 */
package online.dalrilor.member.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import online.dalrilor.member.R;

public final class DialogAddressLenovoBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView recycleView;

  private DialogAddressLenovoBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView recycleView) {
    this.rootView = rootView;
    this.recycleView = recycleView;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAddressLenovoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAddressLenovoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_address_lenovo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAddressLenovoBinding bind(@NonNull View rootView) {
    // With no child lookups to fail, this check and the cast below are the only ways bind can
    // throw.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // rootView and recycleView are the same object, so an adapter or layout manager set through
    // either reference applies to both.
    RecyclerView recycleView = (RecyclerView) rootView;

    return new DialogAddressLenovoBinding((RecyclerView) rootView, recycleView);
  }
}
