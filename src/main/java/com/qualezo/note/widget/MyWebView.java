package com.qualezo.note.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * A WebView that shows an HTML fragment, such as a topic's stem with its formulas.
 */
public class MyWebView extends WebView {

    public MyWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadData(String html) {
        // Unlike loadData, the HTML goes in unescaped, so '#' and '%' in formulas survive.
        loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
    }
}
