// Stand-in for SVGAPlayer-Android (com.opensource.svgaplayer), which is not served here:
// a parsed animation: its movie description and the folder its resources came from.
package com.opensource.svgaplayer;

import com.opensource.svgaplayer.proto.MovieEntity;

import java.io.File;

public class SVGAVideoEntity {
    public final MovieEntity movieItem;
    public final File cacheDir;

    public SVGAVideoEntity(MovieEntity movieItem, File cacheDir) {
        this.movieItem = movieItem;
        this.cacheDir = cacheDir;
    }
}
