/*
 * Binds the dialog_fh_tjm layout, a ConstraintLayout root with close, message, title and tvTjm
 * children, to final fields. inflate creates the tree and passes its root to bind. bind finds the
 * four children in order and either returns the binding or throws for the first missing one.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import online.dalrilor.member.R;

public final class DialogFhTjmBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The lookup casts to ImageView, so a view of another type under R.id.close throws
   * ClassCastException rather than the missing-view error.
   */
  @NonNull
  public final ImageView close;

  @NonNull
  public final TextView message;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvTjm;

  private DialogFhTjmBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView close,
      @NonNull TextView message, @NonNull TextView title, @NonNull TextView tvTjm) {
    this.rootView = rootView;
    this.close = close;
    this.message = message;
    this.title = title;
    this.tvTjm = tvTjm;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFhTjmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFhTjmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept separate from inflation so that bind always receives the layout's own
    // root. With a true flag, parent must be non-null.
    View root = inflater.inflate(R.layout.dialog_fh_tjm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFhTjmBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error can name the first missing view.
    int id;
    // A null lookup breaks out with id naming that view. For example, if both message and tvTjm
    // are absent, message is reported because it is checked first.
    missingId: {
      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, R.id.close);
      if (close == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, R.id.message);
      if (message == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, R.id.title);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_tjm;
      TextView tvTjm = ViewBindings.findChildViewById(rootView, R.id.tv_tjm);
      if (tvTjm == null) {
        break missingId;
      }

      // Runs only after all four children were found; the cast requires the root to be a
      // ConstraintLayout.
      return new DialogFhTjmBinding((ConstraintLayout) rootView, close, message, title, tvTjm);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
