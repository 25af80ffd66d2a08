// Stand-in for SVGAPlayer-Android (com.opensource.svgaplayer), which is not served here:
// the parser, of which the app uses the completion callback type.
package com.opensource.svgaplayer;

public class SVGAParser {
    public interface ParseCompletion {
        /** Called with the parsed animation (onComplete). */
        void k(SVGAVideoEntity videoItem);

        void onError(Throwable error);
    }
}
