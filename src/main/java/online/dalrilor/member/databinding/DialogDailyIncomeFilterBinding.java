/*
 * Binds the views of the dialog_daily_income_filter layout to typed, final fields. inflate builds
 * the view tree and passes its root to bind. bind looks up fourteen children by id in a fixed
 * order and either builds the binding or throws, naming the first view it could not find. Callers
 * place getRoot() in a dialog or container and then reach the children, such as the radio buttons,
 * the time text views and the reset and commit views, through the public fields. These fields
 * never change after construction.
 */
package online.dalrilor.member.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import online.dalrilor.member.R;

public final class DialogDailyIncomeFilterBinding implements ViewBinding {
  /**
   * Root of the tree. bind casts the view it receives to RelativeLayout, so a layout whose top
   * element is another type fails with ClassCastException before any binding exists.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RadioButton allClass;

  @NonNull
  public final ImageView close;

  @NonNull
  public final TextView commit;

  @NonNull
  public final TextView dateTitle;

  @NonNull
  public final TextView endTime;

  @NonNull
  public final RadioButton fenhongClass;

  @NonNull
  public final TextView leixing;

  /**
   * Found by its own id, separately from the four radio buttons; bind does not check that those
   * buttons sit inside this group.
   */
  @NonNull
  public final RadioGroup radio;

  @NonNull
  public final TextView reset;

  @NonNull
  public final RadioButton shapeClass;

  @NonNull
  public final TextView startTime;

  @NonNull
  public final LinearLayout timeLayout;

  @NonNull
  public final TextView title;

  @NonNull
  public final RadioButton tuijianClass;

  /**
   * Private, so instances come only from bind, after every view has been found non-null.
   */
  private DialogDailyIncomeFilterBinding(@NonNull RelativeLayout rootView,
      @NonNull RadioButton allClass, @NonNull ImageView close, @NonNull TextView commit,
      @NonNull TextView dateTitle, @NonNull TextView endTime, @NonNull RadioButton fenhongClass,
      @NonNull TextView leixing, @NonNull RadioGroup radio, @NonNull TextView reset,
      @NonNull RadioButton shapeClass, @NonNull TextView startTime, @NonNull LinearLayout timeLayout,
      @NonNull TextView title, @NonNull RadioButton tuijianClass) {
    this.rootView = rootView;
    this.allClass = allClass;
    this.close = close;
    this.commit = commit;
    this.dateTitle = dateTitle;
    this.endTime = endTime;
    this.fenhongClass = fenhongClass;
    this.leixing = leixing;
    this.radio = radio;
    this.reset = reset;
    this.shapeClass = shapeClass;
    this.startTime = startTime;
    this.timeLayout = timeLayout;
    this.title = title;
    this.tuijianClass = tuijianClass;
  }

  /**
   * Returns the same object that bind was given, typed as RelativeLayout rather than View so
   * callers need no cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout_ attributes are not turned into layout params; whoever later
   * adds the root to a container supplies them.
   */
  @NonNull
  public static DialogDailyIncomeFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDailyIncomeFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is still passed so that the root gets layout params from it, but attaching
    // happens separately so that the value handed to bind is always the layout's own root and not
    // the parent.
    View root = inflater.inflate(R.layout.dialog_daily_income_filter, parent, false);
    // A true flag needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDailyIncomeFilterBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error can name the first missing view.
    int id;
    // Each successful lookup falls through to the next. A null result breaks out with id still
    // holding that view's id, which skips the return. Example: if both close and commit are
    // absent, the break happens at close, so only close is reported.
    missingId: {
      id = R.id.all_class;
      // The assignment casts the found view to RadioButton, so a view with this id but an
      // unrelated type throws ClassCastException instead of breaking out.
      RadioButton allClass = ViewBindings.findChildViewById(rootView, R.id.all_class);
      if (allClass == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, R.id.close);
      if (close == null) {
        break missingId;
      }

      id = R.id.commit;
      TextView commit = ViewBindings.findChildViewById(rootView, R.id.commit);
      if (commit == null) {
        break missingId;
      }

      id = R.id.date_title;
      TextView dateTitle = ViewBindings.findChildViewById(rootView, R.id.date_title);
      if (dateTitle == null) {
        break missingId;
      }

      id = R.id.end_time;
      TextView endTime = ViewBindings.findChildViewById(rootView, R.id.end_time);
      if (endTime == null) {
        break missingId;
      }

      id = R.id.fenhong_class;
      RadioButton fenhongClass = ViewBindings.findChildViewById(rootView, R.id.fenhong_class);
      if (fenhongClass == null) {
        break missingId;
      }

      id = R.id.leixing;
      TextView leixing = ViewBindings.findChildViewById(rootView, R.id.leixing);
      if (leixing == null) {
        break missingId;
      }

      id = R.id.radio;
      RadioGroup radio = ViewBindings.findChildViewById(rootView, R.id.radio);
      if (radio == null) {
        break missingId;
      }

      id = R.id.reset;
      TextView reset = ViewBindings.findChildViewById(rootView, R.id.reset);
      if (reset == null) {
        break missingId;
      }

      id = R.id.shape_class;
      RadioButton shapeClass = ViewBindings.findChildViewById(rootView, R.id.shape_class);
      if (shapeClass == null) {
        break missingId;
      }

      id = R.id.start_time;
      TextView startTime = ViewBindings.findChildViewById(rootView, R.id.start_time);
      if (startTime == null) {
        break missingId;
      }

      id = R.id.time_layout;
      LinearLayout timeLayout = ViewBindings.findChildViewById(rootView, R.id.time_layout);
      if (timeLayout == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, R.id.title);
      if (title == null) {
        break missingId;
      }

      id = R.id.tuijian_class;
      RadioButton tuijianClass = ViewBindings.findChildViewById(rootView, R.id.tuijian_class);
      if (tuijianClass == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups returned non-null.
      return new DialogDailyIncomeFilterBinding((RelativeLayout) rootView, allClass, close, commit,
          dateTitle, endTime, fenhongClass, leixing, radio, reset, shapeClass, startTime,
          timeLayout, title, tuijianClass);
    }
    // getResourceName turns the stored integer id into its package:type/entry name, so the message
    // shows a readable name rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
