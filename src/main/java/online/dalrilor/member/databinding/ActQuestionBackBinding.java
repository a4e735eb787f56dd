/*
 * Builds or wraps the act_question_back layout and keeps typed references to a Spinner, an
 * EditText, a text view and a RecyclerView, plus a nested binding for the title bar under a
 * RelativeLayout root. inflate always ends in bind, which checks the five children in a fixed
 * order and throws, naming the first one missing. Only bind calls the private constructor.
 */
package online.dalrilor.member.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import online.dalrilor.member.R;

public final class ActQuestionBackBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Spinner cardSpinner;

  @NonNull
  public final TextView commit;

  @NonNull
  public final EditText etQuestion;

  @NonNull
  public final RecyclerView recycleView;

  /**
   * A nested binding built from the title_bar child, giving access to the included layout's views.
   */
  @NonNull
  public final LayoutTitleBarBinding titleBar;

  private ActQuestionBackBinding(@NonNull RelativeLayout rootView, @NonNull Spinner cardSpinner,
      @NonNull TextView commit, @NonNull EditText etQuestion, @NonNull RecyclerView recycleView,
      @NonNull LayoutTitleBarBinding titleBar) {
    this.rootView = rootView;
    this.cardSpinner = cardSpinner;
    this.commit = commit;
    this.etQuestion = etQuestion;
    this.recycleView = recycleView;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActQuestionBackBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root's layout params are not set and the view is left for the
    // caller to attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActQuestionBackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so that the inflated root, not the parent, is returned and handed to
    // bind.
    View root = inflater.inflate(R.layout.act_question_back, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActQuestionBackBinding bind(@NonNull View rootView) {
    // Any missing child breaks out so its id can be reported.
    int id;
    missingId: {
      id = R.id.card_spinner;
      // A view with id card_spinner that is not a Spinner causes ClassCastException here instead
      // of the missing-view error.
      Spinner cardSpinner = ViewBindings.findChildViewById(rootView, id);
      if (cardSpinner == null) {
        break missingId;
      }

      id = R.id.commit;
      TextView commit = ViewBindings.findChildViewById(rootView, id);
      if (commit == null) {
        break missingId;
      }

      id = R.id.et_question;
      EditText etQuestion = ViewBindings.findChildViewById(rootView, id);
      if (etQuestion == null) {
        break missingId;
      }

      id = R.id.recycle_view;
      RecyclerView recycleView = ViewBindings.findChildViewById(rootView, id);
      if (recycleView == null) {
        break missingId;
      }

      id = R.id.title_bar;
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      // Runs only after title_bar was found.
      LayoutTitleBarBinding binding_titleBar = LayoutTitleBarBinding.bind(titleBar);

      // Requires a RelativeLayout root; any other type throws ClassCastException.
      return new ActQuestionBackBinding((RelativeLayout) rootView, cardSpinner, commit, etQuestion,
          recycleView, binding_titleBar);
    }
    // id still names the child that was not found, e.g. online.dalrilor.member:id/et_question.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
