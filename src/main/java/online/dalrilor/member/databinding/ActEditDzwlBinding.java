/*
 * Binds the act_edit_dzwl layout to typed fields: an address EditText, a maps2d MapView, a
 * TextView, a SeekBar and a nested title-bar binding. Both inflate overloads build the view tree
 * and pass it to bind. bind looks up every required child by id, then either builds the binding or
 * throws, naming the first id it could not find. All references are final, so they are set once in
 * the private constructor.
 */
package online.dalrilor.member.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.amap.api.maps2d.MapView;

import online.dalrilor.member.R;

public final class ActEditDzwlBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText etAddress;

  @NonNull
  public final MapView map;

  @NonNull
  public final TextView num;

  @NonNull
  public final SeekBar seekBar;

  /**
   * Held as a nested binding rather than a View, so the title bar's own children are reached
   * through this field.
   */
  @NonNull
  public final LayoutTitleBarBinding titleBar;

  private ActEditDzwlBinding(@NonNull RelativeLayout rootView, @NonNull EditText etAddress,
      @NonNull MapView map, @NonNull TextView num, @NonNull SeekBar seekBar,
      @NonNull LayoutTitleBarBinding titleBar) {
    this.rootView = rootView;
    this.etAddress = etAddress;
    this.map = map;
    this.num = num;
    this.seekBar = seekBar;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActEditDzwlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActEditDzwlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false still lets parent supply layout params, and attaching is
    // done by hand below; a true flag with a null parent therefore fails at addView.
    View root = inflater.inflate(R.layout.act_edit_dzwl, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActEditDzwlBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before searching, so when a break leaves the block, id still names the
    // missing view. For example, if num is absent, id is R.id.num and seek_bar and title_bar are
    // never checked.
    missingId: {
      id = R.id.et_address;
      EditText etAddress = ViewBindings.findChildViewById(rootView, id);
      if (etAddress == null) {
        break missingId;
      }

      id = R.id.map;
      MapView map = ViewBindings.findChildViewById(rootView, id);
      if (map == null) {
        break missingId;
      }

      id = R.id.num;
      TextView num = ViewBindings.findChildViewById(rootView, id);
      if (num == null) {
        break missingId;
      }

      id = R.id.seek_bar;
      SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.title_bar;
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      LayoutTitleBarBinding binding_titleBar = LayoutTitleBarBinding.bind(titleBar);

      return new ActEditDzwlBinding((RelativeLayout) rootView, etAddress, map, num, seekBar,
          binding_titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
