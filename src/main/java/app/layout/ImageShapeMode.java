package app.layout;

/**
 * Three shape modes, sharing the first three names of ImageFitMode.
 */
public enum ImageShapeMode {
    FILL,
    WRAP,
    CIRCLE,
}
