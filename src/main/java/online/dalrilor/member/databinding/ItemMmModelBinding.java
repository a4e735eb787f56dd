/*
 * Wraps the item_mm_model layout, whose root is a single TextView, so callers get that view typed
 * without any lookup. Both inflate overloads end in bind, which only casts the root. A root of any
 * other class fails there with ClassCastException.
 */
package online.dalrilor.member.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import online.dalrilor.member.R;

public final class ItemMmModelBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private ItemMmModelBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMmModelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMmModelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value the layout's own root, which bind needs, while a
    // non-null parent still supplies layout params.
    View root = inflater.inflate(R.layout.item_mm_model, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMmModelBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemMmModelBinding((TextView) rootView);
  }
}
