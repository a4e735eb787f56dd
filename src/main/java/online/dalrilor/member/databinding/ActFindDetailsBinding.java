/*
 * Binds the act_find_details layout: three TextViews, a WebView and a nested title-bar binding
 * stored as toolBar. Callers either inflate a fresh tree or pass an existing one to bind. Both
 * paths end in bind, which checks the five ids in declaration order and builds the binding only
 * when all are present.
 */
package online.dalrilor.member.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import online.dalrilor.member.R;

public final class ActFindDetailsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView findTitle;

  @NonNull
  public final TextView liulan;

  @NonNull
  public final TextView time;

  /**
   * Named toolBar but bound with LayoutTitleBarBinding from the view whose id is tool_bar.
   */
  @NonNull
  public final LayoutTitleBarBinding toolBar;

  @NonNull
  public final WebView webView;

  private ActFindDetailsBinding(@NonNull RelativeLayout rootView, @NonNull TextView findTitle,
      @NonNull TextView liulan, @NonNull TextView time, @NonNull LayoutTitleBarBinding toolBar,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.findTitle = findTitle;
    this.liulan = liulan;
    this.time = time;
    this.toolBar = toolBar;
    this.webView = webView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActFindDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActFindDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.act_find_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * bind inflates nothing; it only searches below rootView, so rootView itself is never matched
   * against these ids.
   */
  @NonNull
  public static ActFindDetailsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.find_title;
      TextView findTitle = ViewBindings.findChildViewById(rootView, id);
      if (findTitle == null) {
        break missingId;
      }

      id = R.id.liulan;
      TextView liulan = ViewBindings.findChildViewById(rootView, id);
      if (liulan == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      View toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }
      LayoutTitleBarBinding binding_toolBar = LayoutTitleBarBinding.bind(toolBar);

      // This id is webView with a capital V, unlike the snake_case ids above, so a rename in the
      // layout has to keep this spelling in step.
      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the view given to bind is not a RelativeLayout,
      // and only after every child lookup has already succeeded.
      return new ActFindDetailsBinding((RelativeLayout) rootView, findTitle, liulan, time,
          binding_toolBar, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
