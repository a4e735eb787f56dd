/*
 * A WebView subclass with no added behavior, whose constructors chain to one another so that every
 * path reaches the platform WebView constructor.
 */
package online.dalrilor.member.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class MyWebView extends WebView {
    public MyWebView(Context context) {
        this(context, null);
    }

    public MyWebView(Context context, AttributeSet attrs) {
        // Passing android.R.attr.webViewStyle rather than 0 keeps the platform's default WebView
        // styling when no style is given.
        this(context, attrs, android.R.attr.webViewStyle);
    }

    public MyWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
