package app.image3;

import app.effect.frame.Frame;

/**
 * Pairs a frame rectangle with a label; neither field is set or checked here, so either may be null.
 */
public final class ImageTarget {

    public Frame target;
    public String label;
}
