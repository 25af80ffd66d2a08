// Stand-in for SVGAPlayer-Android (com.opensource.svgaplayer), which is not served here:
// a parsed animation: its movie description and the folder its resources came from.
package com.opensource.svgaplayer;

import com.opensource.svgaplayer.proto.MovieEntity;

import java.io.File;

public class SVGAVideoEntity {
    public final MovieEntity movieItem;
    public final File cacheDir;

    /** How many of the animation's sounds are loaded; the stand-in plays no sound. */
    public int k;

    public SVGAVideoEntity(MovieEntity movieItem, File cacheDir) {
        this.movieItem = movieItem;
        this.cacheDir = cacheDir;
    }

    /** Prepares the animation's resources, then runs the callback (prepare); the stand-in has none to load. */
    public void e(kotlin.jvm.functions.Function0<kotlin.Unit> callback) {
        callback.invoke();
    }
}
