/*
 * On page close, stores the time elapsed since startTime into the shared AnalyticsDimens. It then
 * launches two independent IO coroutines: one writes a cache entry for the page URL with the
 * in-room flag, and the other preloads from the dimens object. Nothing happens while dimens is
 * null, and startTime must be set beforehand for the duration to be meaningful.
 */
package app.web.share;

import coroutines.CoroutineLauncher;
import kotlinx.coroutines.Dispatchers;
import coroutines.AppCoroutineScope;

import kotlinx.coroutines.CoroutineDispatcher;
import scheduler.IoDispatcher;

import com.telvilia.widget.widget.web.VgoWebViewAnalyticsCallback;

/**
 * Reports how long a web page stayed open.
 */
public final class WebViewAnalyticsReporter implements VgoWebViewAnalyticsCallback {

    public AnalyticsDimens dimens;
    public boolean inRoom;
    public long startTime;

    public final void reportPageClosed() {
        // Fields are copied into locals so the lambdas capture these values even if the fields
        // change after launch.
        AnalyticsDimens d = this.dimens;
        if (d == null) return;
        d.timeClosed = System.currentTimeMillis() - this.startTime;
        String url = d.url;
        boolean flag = this.inRoom;
        // Read kept for its class-initialisation side effect.
        CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
        CoroutineLauncher.launch(
            AppCoroutineScope.INSTANCE,
            IoDispatcher.INSTANCE,
            null,
            (kotlin.jvm.functions.Function2<Object, Object, Object>) (scope, cont) -> { new WebCacheWriteJob(url, flag).write(); return kotlin.Unit.INSTANCE; },
            2
        );
        // This job receives the same dimens object whose timeClosed was just written, and its
        // order relative to the write job is not fixed.
        CoroutineLauncher.launch(
            AppCoroutineScope.INSTANCE,
            IoDispatcher.INSTANCE,
            null,
            (kotlin.jvm.functions.Function2<Object, Object, Object>) (scope, cont) -> new WebCachePreloadJob(d).preload((kotlin.coroutines.Continuation) cont),
            2
        );
    }
}
