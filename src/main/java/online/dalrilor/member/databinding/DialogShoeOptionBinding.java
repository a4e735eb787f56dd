/*
 * Binds the dialog_shoe_option layout, a LinearLayout root holding the addShoe and addShoePerson
 * containers and a line view, to final fields. inflate builds the tree and passes its root to
 * bind. bind finds the three children in order and either returns the binding or throws an error
 * naming the first absent id.
 */
package online.dalrilor.member.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import online.dalrilor.member.R;

public final class DialogShoeOptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as LinearLayout, so click handling or child changes go through this container, and the
   * lookup fails with ClassCastException if the id is on another widget type.
   */
  @NonNull
  public final LinearLayout addShoe;

  @NonNull
  public final LinearLayout addShoePerson;

  /**
   * Declared as plain View, so any widget type under R.id.line passes the lookup; only its absence
   * makes bind fail.
   */
  @NonNull
  public final View line;

  private DialogShoeOptionBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout addShoe,
      @NonNull LinearLayout addShoePerson, @NonNull View line) {
    this.rootView = rootView;
    this.addShoe = addShoe;
    this.addShoePerson = addShoePerson;
    this.line = line;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogShoeOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShoeOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_shoe_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShoeOptionBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error can name the first missing view.
    int id;
    // A null lookup breaks out of the block with id set to that view's id. For example, if
    // add_shoe_person is absent but add_shoe is present, add_shoe_person is named.
    missingId: {
      id = R.id.add_shoe;
      LinearLayout addShoe = ViewBindings.findChildViewById(rootView, R.id.add_shoe);
      if (addShoe == null) {
        break missingId;
      }

      id = R.id.add_shoe_person;
      LinearLayout addShoePerson = ViewBindings.findChildViewById(rootView, R.id.add_shoe_person);
      if (addShoePerson == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, R.id.line);
      if (line == null) {
        break missingId;
      }

      // All three children exist at this point, and the cast requires the root to be a
      // LinearLayout.
      return new DialogShoeOptionBinding((LinearLayout) rootView, addShoe, addShoePerson, line);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
