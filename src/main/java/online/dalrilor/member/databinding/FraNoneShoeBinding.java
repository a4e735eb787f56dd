/*
 * Binds the fra_none_shoe layout, whose ConstraintLayout root must contain a LinearLayout with id
 * center_layout, to a typed field. The inflate overloads build the tree and pass its root to bind.
 * bind either returns a binding that holds the root and that view, or throws a
 * NullPointerException naming the id.
 */
package online.dalrilor.member.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import online.dalrilor.member.R;

public final class FraNoneShoeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout centerLayout;

  private FraNoneShoeBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout centerLayout) {
    this.rootView = rootView;
    this.centerLayout = centerLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FraNoneShoeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FraNoneShoeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so that the inflater returns the layout's own root, which bind needs. Here
    // parent only supplies layout parameters.
    View root = inflater.inflate(R.layout.fra_none_shoe, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FraNoneShoeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the required view if it is missing.
    int id;
    missingId: {
      id = R.id.center_layout;
      LinearLayout centerLayout = ViewBindings.findChildViewById(rootView, id);
      if (centerLayout == null) {
        break missingId;
      }

      // With a single lookup, id can only be R.id.center_layout when the block is left. The cast
      // then requires the passed root to be a ConstraintLayout.
      return new FraNoneShoeBinding((ConstraintLayout) rootView, centerLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
