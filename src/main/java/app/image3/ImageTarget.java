package app.image3;

import app.imageload.ImageLoadOptions;

/**
 * Pairs load options with a label; neither field is set or checked here, so either may be null.
 */
public final class ImageTarget {

    public ImageLoadOptions target;
    public String label;
}
