/*
 * Binds the item_message_system layout, a CardView holding five text views that become non-null
 * fields. The inflate overloads create the view tree and delegate to bind, which looks up details,
 * huifu, message, time and title in that order and throws naming the first one it cannot find.
 * Otherwise it casts the root and builds the binding through the private constructor.
 */
package online.dalrilor.member.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import online.dalrilor.member.R;

public final class ItemMessageSystemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView details;

  @NonNull
  public final TextView huifu;

  @NonNull
  public final TextView message;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView title;

  private ItemMessageSystemBinding(@NonNull CardView rootView, @NonNull TextView details,
      @NonNull TextView huifu, @NonNull TextView message, @NonNull TextView time,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.details = details;
    this.huifu = huifu;
    this.message = message;
    this.time = time;
    this.title = title;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMessageSystemBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand with no parent: the root is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMessageSystemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent contributes layout params while attaching stays with addView below; that call
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_message_system, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMessageSystemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the error can name the missing one.
    int id;
    // Each lookup sets id first, so after a break it identifies the absent child and the message
    // can name it.
    missingId: {
      id = R.id.details;
      TextView details = ViewBindings.findChildViewById(rootView, R.id.details);
      if (details == null) {
        break missingId;
      }

      id = R.id.huifu;
      TextView huifu = ViewBindings.findChildViewById(rootView, R.id.huifu);
      if (huifu == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, R.id.message);
      if (message == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, R.id.time);
      if (time == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, R.id.title);
      if (title == null) {
        break missingId;
      }

      // A root other than CardView makes this cast throw ClassCastException.
      return new ItemMessageSystemBinding((CardView) rootView, details, huifu, message, time,
          title);
    }
    // Reached only by a break; getResourceName turns id into the readable name used in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
