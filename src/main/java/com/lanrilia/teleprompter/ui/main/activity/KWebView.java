/*
 * When a page finishes loading, the client runs a JavaScript URL that makes the page pass its
 * whole HTML to the htmlBridge object registered in the constructor. JavaScript must stay enabled
 * for both steps to work. HtmlBridge forwards to whatever callback is set at that moment, so
 * setHtmlCallback should be called before loadUrl.
 */
package com.lanrilia.teleprompter.ui.main.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * A WebView that, once a page has loaded, hands the page's HTML to the HtmlCallback (on the
 * engine's JavaScript bridge thread).
 */
public class KWebView extends WebView {

    public interface HtmlCallback {
        void onHtml(String html);
    }

    private HtmlCallback htmlCallback;

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    public KWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
        // The name "htmlBridge" must match the window.htmlBridge used by the script in
        // onPageFinished, or the HTML never arrives.
        addJavascriptInterface(new HtmlBridge(), "htmlBridge");
        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                view.loadUrl("javascript:window.htmlBridge.html(document.documentElement.outerHTML);");
            }
        });
    }

    public void setHtmlCallback(HtmlCallback htmlCallback) {
        this.htmlCallback = htmlCallback;
    }

    public class HtmlBridge {
        @JavascriptInterface
        public void html(String html) {
            htmlCallback.onHtml(html);
        }
    }
}
