/*
 * Configures a WebView with JavaScript, DOM storage and media autoplay, and attaches one
 * WebViewClientImpl and one BaseWebChromeClient for the view's lifetime. The setters store
 * handlers either on this view or in the client objects' fields, so screens change behaviour
 * without replacing the clients. release() clears those handlers, detaches the view from its
 * parent and destroys it, so it has to be the last call on the view.
 */
package com.telvilia.widget.widget.web;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebSettings;
import android.webkit.WebView;

import app.room.seat2.ViewActionHandler;
import app.webcache.DelegatingCallback;
import app.webcache.WebViewClientImpl;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;

/**
 * The app's WebView: JavaScript and DOM storage on, page links handled by {@link WebViewClientImpl}
 * and titles/progress by {@link BaseWebChromeClient}. Screens plug their handlers in through the
 * setters.
 */
public class BaseWebView extends WebView {

    /** Chrome client; its url follows the page being loaded. */
    public final BaseWebChromeClient client = new BaseWebChromeClient();
    /**
     * The same client instance stays attached, so the setters below can change its callback fields
     * after setWebViewClient.
     */
    private final WebViewClientImpl webClient = new WebViewClientImpl();
    private VgoWebViewCallback vgoWebViewCallback;
    private Function2<WebView, String, Boolean> urlOverrideHandler;
    /** Turns the page background white once loaded, for pages shown on a transparent view. */
    private boolean restoreBackground;
    /** While set, the page keeps vertical drags instead of letting the parent scroll. */
    private boolean verticalTouchSupport;

    public BaseWebView(Context context) {
        this(context, null);
    }

    public BaseWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Settings are skipped in the layout editor preview, but the clients are still attached.
        if (!isInEditMode()) {
            WebSettings settings = getSettings();
            settings.setJavaScriptEnabled(true);
            settings.setDomStorageEnabled(true);
            // Pages can start audio or video without a user tap.
            settings.setMediaPlaybackRequiresUserGesture(false);
        }
        webClient.webViewHolder = new DelegatingCallback(this);
        webClient.pageCallback = new ViewActionHandler(7, this);
        setWebViewClient(webClient);
        setWebChromeClient(client);
    }

    public VgoWebViewCallback getVgoWebViewCallback() {
        return vgoWebViewCallback;
    }

    public void setVgoWebViewCallback(VgoWebViewCallback vgoWebViewCallback) {
        this.vgoWebViewCallback = vgoWebViewCallback;
    }

    public void setWebChromeListener(BaseWebChromeListener listener) {
        client.listener = listener;
    }

    /**
     * This handler is stored on the web client rather than on this view, and release() clears it
     * there.
     */
    public void setPlaySvgaHandler(Function4<String, String, Integer, WebView, Unit> handler) {
        webClient.svgaCallback = handler;
    }

    public void setSaveImageHandler(Function3<WebView, String, String, Unit> handler) {
        webClient.imageSaveCallback = handler;
    }

    public void setOnPassParam(Function2<Uri, WebView, Unit> handler) {
        webClient.passParamCallback = handler;
    }

    public Function2<WebView, String, Boolean> getUrlOverrideHandler() {
        return urlOverrideHandler;
    }

    public void setUrlOverrideHandler(Function2<WebView, String, Boolean> urlOverrideHandler) {
        this.urlOverrideHandler = urlOverrideHandler;
    }

    public boolean getRestoreBackground() {
        return restoreBackground;
    }

    public void setRestoreBackground(boolean restoreBackground) {
        this.restoreBackground = restoreBackground;
    }

    public boolean getVerticalTouchSupport() {
        return verticalTouchSupport;
    }

    public void setVerticalTouchSupport(boolean verticalTouchSupport) {
        this.verticalTouchSupport = verticalTouchSupport;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With the flag off, the parent may still take the page's drags.
        if (verticalTouchSupport) {
            int action = event.getActionMasked();
            ViewParent parent = getParent();
            if (parent != null) {
                // Ancestors are told not to intercept on every event of the gesture, and are
                // released on up or cancel, so the next gesture starts with the parent free to
                // scroll again.
                parent.requestDisallowInterceptTouchEvent(
                        action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_CANCEL);
            }
        }
        return super.onTouchEvent(event);
    }

    /** Stops the page, drops every handler and destroys the view; it is unusable afterwards. */
    public void release() {
        // The current load is stopped before any handler is dropped.
        stopLoading();
        client.listener = null;
        vgoWebViewCallback = null;
        urlOverrideHandler = null;
        webClient.svgaCallback = null;
        webClient.imageSaveCallback = null;
        webClient.passParamCallback = null;
        webClient.pageCallback = null;
        webClient.webViewHolder = null;
        setWebChromeClient(null);
        // Loading a blank page and then clearing history leaves no page content and nothing to go
        // back to.
        loadUrl("about:blank");
        clearHistory();
        removeAllViews();
        ViewParent parent = getParent();
        // The view is detached from a ViewGroup parent before destroy().
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(this);
        }
        // This comes last because the view can't be used after destroy.
        destroy();
    }
}
