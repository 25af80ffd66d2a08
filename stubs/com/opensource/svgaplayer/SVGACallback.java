// Stand-in for SVGAPlayer-Android (com.opensource.svgaplayer), which is not served here:
// the playback callback of an SVGAImageView.
package com.opensource.svgaplayer;

public interface SVGACallback {
    /** Called when the animation ends (onFinished). */
    void i();
}
