/*
 * Single shared holder of a default OpeningAdComponent, built from three nulls and 7, and a
 * mutable static cachedOptions that starts null.
 */
package app.coroutine2;

import app.opening.ads.OpeningAdComponent;

import org.jetbrains.annotations.NotNull;

public final class EmptyOptionsHolder {

    @NotNull
    public static final EmptyOptionsHolder instance = new EmptyOptionsHolder();

    public static final OpeningAdComponent defaultOptions = new OpeningAdComponent(null, null, null, 7);

    public static OpeningAdComponent cachedOptions;
}
