/*
 * Holds typed references to the children of the layout_device_seekbar_left layout, whose root is a
 * ConstraintLayout, so callers can reach its two TextViews, its ImageView and its VerticalSeekBar
 * without repeated lookups. Both inflate overloads create the root detached, add it to the parent
 * only when asked, and then hand it to bind. bind resolves every child by id and builds the
 * holder, or throws a NullPointerException naming the first id it cannot find.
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
import online.dalrilor.member.weight.VerticalSeekBar;

public final class LayoutDeviceSeekbarLeftBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView bootomText;

  @NonNull
  public final ImageView kedu;

  @NonNull
  public final TextView num;

  @NonNull
  public final VerticalSeekBar seekBar;

  private LayoutDeviceSeekbarLeftBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView bootomText, @NonNull ImageView kedu, @NonNull TextView num,
      @NonNull VerticalSeekBar seekBar) {
    this.rootView = rootView;
    this.bootomText = bootomText;
    this.kedu = kedu;
    this.num = num;
    this.seekBar = seekBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDeviceSeekbarLeftBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDeviceSeekbarLeftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the new root rather than parent; attaching is left
    // to addView below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_device_seekbar_left, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDeviceSeekbarLeftBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.bootom_text;
      TextView bootomText = ViewBindings.findChildViewById(rootView, id);
      if (bootomText == null) {
        break missingId;
      }

      id = R.id.kedu;
      ImageView kedu = ViewBindings.findChildViewById(rootView, id);
      if (kedu == null) {
        break missingId;
      }

      id = R.id.num;
      TextView num = ViewBindings.findChildViewById(rootView, id);
      if (num == null) {
        break missingId;
      }

      id = R.id.seek_bar;
      VerticalSeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all four children are found, so a missing
      // child reports its id before a wrong root type could throw ClassCastException.
      return new LayoutDeviceSeekbarLeftBinding((ConstraintLayout) rootView, bootomText, kedu, num,
          seekBar);
    }
    // Reached only through a break, with id holding the child that was absent; getResourceName
    // gives its full package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
