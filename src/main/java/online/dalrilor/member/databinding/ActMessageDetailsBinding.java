/*
 * Binds act_message_details to six plain views plus a nested LayoutTitleBarBinding under a
 * RelativeLayout root. The two inflate overloads create the view tree and hand it to bind, which
 * resolves huifu, huifu_message, question, question_message, question_title, time and title_bar in
 * that order. Only after all seven are found does bind call the private constructor. A missing
 * view instead ends in a NullPointerException that carries its resource name.
 */
package online.dalrilor.member.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import online.dalrilor.member.R;

public final class ActMessageDetailsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView huifu;

  @NonNull
  public final TextView huifuMessage;

  @NonNull
  public final TextView question;

  @NonNull
  public final TextView questionMessage;

  @NonNull
  public final LinearLayout questionTitle;

  @NonNull
  public final TextView time;

  /**
   * title_bar is the last lookup in bind, so its nested binding is built only after all six plain
   * views have been found.
   */
  @NonNull
  public final LayoutTitleBarBinding titleBar;

  /**
   * Private; bind is the sole caller, so every argument reaching here has already passed its null
   * check.
   */
  private ActMessageDetailsBinding(@NonNull RelativeLayout rootView, @NonNull TextView huifu,
      @NonNull TextView huifuMessage, @NonNull TextView question,
      @NonNull TextView questionMessage, @NonNull LinearLayout questionTitle,
      @NonNull TextView time, @NonNull LayoutTitleBarBinding titleBar) {
    this.rootView = rootView;
    this.huifu = huifu;
    this.huifuMessage = huifuMessage;
    this.question = question;
    this.questionMessage = questionMessage;
    this.questionTitle = questionTitle;
    this.time = time;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActMessageDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActMessageDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating never attaches by itself; addView below does it when asked, and needs a non-null
    // parent then.
    View root = inflater.inflate(R.layout.act_message_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActMessageDetailsBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up, so the throw below can name it after a break.
    int id;
    missingId: {
      id = R.id.huifu;
      TextView huifu = ViewBindings.findChildViewById(rootView, id);
      if (huifu == null) {
        break missingId;
      }

      id = R.id.huifu_message;
      TextView huifuMessage = ViewBindings.findChildViewById(rootView, id);
      if (huifuMessage == null) {
        break missingId;
      }

      id = R.id.question;
      TextView question = ViewBindings.findChildViewById(rootView, id);
      if (question == null) {
        break missingId;
      }

      id = R.id.question_message;
      TextView questionMessage = ViewBindings.findChildViewById(rootView, id);
      if (questionMessage == null) {
        break missingId;
      }

      id = R.id.question_title;
      // question_title must be a LinearLayout; a view of another class under that id fails this
      // assignment with ClassCastException.
      LinearLayout questionTitle = ViewBindings.findChildViewById(rootView, id);
      if (questionTitle == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.title_bar;
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      LayoutTitleBarBinding binding_titleBar = LayoutTitleBarBinding.bind(titleBar);

      // The root cast requires act_message_details to have a RelativeLayout as its top-level view.
      return new ActMessageDetailsBinding((RelativeLayout) rootView, huifu, huifuMessage, question,
          questionMessage, questionTitle, time, binding_titleBar);
    }
    // For example, if every view except time is present, id is R.id.time here and the message ends
    // with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
