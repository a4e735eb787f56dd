/*
 * Binds the shoe-center layout. Its children are two TextViews for titles, a ShoeCenterBottomView,
 * a content FrameLayout, a history TextView, a right-side LinearLayout, a toolbar, a top
 * background View and a top RelativeLayout. inflate produces the tree and passes it to bind, which
 * looks up all nine children by ID in alphabetical order. bind returns a binding only when every
 * lookup succeeds. If one fails, it throws with that ID's resource name.
 */
package online.dalrilor.member.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import online.dalrilor.member.R;
import online.dalrilor.member.weight.ShoeCenterBottomView;

public final class ActShoeCenterBinding implements ViewBinding {
  /**
   * Not public; callers reach it through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView addTitle;

  /**
   * The only field whose type comes from the app's own package instead of the platform or a
   * library.
   */
  @NonNull
  public final ShoeCenterBottomView bottomLayout;

  @NonNull
  public final FrameLayout contentFrame;

  /**
   * Typed as a TextView, so the history_title child in this layout must be a TextView.
   */
  @NonNull
  public final TextView historyTitle;

  @NonNull
  public final LinearLayout rightLayout;

  @NonNull
  public final TextView title;

  @NonNull
  public final Toolbar toolBar;

  /**
   * A plain View, so this lookup accepts any view class with the top_bg ID.
   */
  @NonNull
  public final View topBg;

  @NonNull
  public final RelativeLayout topLayout;

  /**
   * Private; the argument order matches the order in which bind finds the children.
   */
  private ActShoeCenterBinding(@NonNull RelativeLayout rootView, @NonNull TextView addTitle,
      @NonNull ShoeCenterBottomView bottomLayout, @NonNull FrameLayout contentFrame,
      @NonNull TextView historyTitle, @NonNull LinearLayout rightLayout, @NonNull TextView title,
      @NonNull Toolbar toolBar, @NonNull View topBg, @NonNull RelativeLayout topLayout) {
    this.rootView = rootView;
    this.addTitle = addTitle;
    this.bottomLayout = bottomLayout;
    this.contentFrame = contentFrame;
    this.historyTitle = historyTitle;
    this.rightLayout = rightLayout;
    this.title = title;
    this.toolBar = toolBar;
    this.topBg = topBg;
    this.topLayout = topLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActShoeCenterBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the view is neither given a parent's layout parameters
    // nor attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActShoeCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false during inflation; attaching happens in the next step only when
    // requested, and that step needs parent to be non-null.
    View root = inflater.inflate(R.layout.act_shoe_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActShoeCenterBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks out here with id set to the missing child, so the code after the
    // block can report it.
    missingId: {
      id = R.id.add_title;
      TextView addTitle = ViewBindings.findChildViewById(rootView, R.id.add_title);
      if (addTitle == null) {
        break missingId;
      }

      id = R.id.bottom_layout;
      // findChildViewById is generic, so a bottom_layout child that is not a ShoeCenterBottomView
      // throws ClassCastException at this assignment.
      ShoeCenterBottomView bottomLayout = ViewBindings.findChildViewById(rootView, R.id.bottom_layout);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.content_frame;
      FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, R.id.content_frame);
      if (contentFrame == null) {
        break missingId;
      }

      id = R.id.history_title;
      TextView historyTitle = ViewBindings.findChildViewById(rootView, R.id.history_title);
      if (historyTitle == null) {
        break missingId;
      }

      id = R.id.right_layout;
      LinearLayout rightLayout = ViewBindings.findChildViewById(rootView, R.id.right_layout);
      if (rightLayout == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, R.id.title);
      if (title == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      Toolbar toolBar = ViewBindings.findChildViewById(rootView, R.id.tool_bar);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.top_bg;
      View topBg = ViewBindings.findChildViewById(rootView, R.id.top_bg);
      if (topBg == null) {
        break missingId;
      }

      id = R.id.top_layout;
      // Both top_layout and the root are RelativeLayouts, but they are separate views: this one is
      // found by ID under the root.
      RelativeLayout topLayout = ViewBindings.findChildViewById(rootView, R.id.top_layout);
      if (topLayout == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned views; the cast then requires the top element
      // to be a RelativeLayout.
      return new ActShoeCenterBinding((RelativeLayout) rootView, addTitle, bottomLayout,
          contentFrame, historyTitle, rightLayout, title, toolBar, topBg, topLayout);
    }
    // With add_title and top_layout both absent, add_title is reported because it is checked
    // first; getResourceName gives its package-qualified name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
