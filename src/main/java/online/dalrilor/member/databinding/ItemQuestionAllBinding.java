/*
 * Wraps the item_question_all layout, a RelativeLayout root with one TextView. inflate produces
 * the root, and bind finds the single child by id. If the child is absent, bind throws instead of
 * returning a binding with a null field.
 */
package online.dalrilor.member.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import online.dalrilor.member.R;

public final class ItemQuestionAllBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView questionName;

  private ItemQuestionAllBinding(@NonNull RelativeLayout rootView, @NonNull TextView questionName) {
    this.rootView = rootView;
    this.questionName = questionName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemQuestionAllBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemQuestionAllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value the layout root; with attachToParent true, parent must
    // be non-null for the addView below.
    View root = inflater.inflate(R.layout.item_question_all, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemQuestionAllBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // With only one lookup, the labeled block still routes a miss to the shared error path, so id
    // is always question_name when this method throws.
    missingId: {
      id = R.id.question_name;
      TextView questionName = ViewBindings.findChildViewById(rootView, id);
      if (questionName == null) {
        break missingId;
      }

      return new ItemQuestionAllBinding((RelativeLayout) rootView, questionName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
