package app.layout;

/**
 * Four fit modes; declaration order fixes each constant's ordinal.
 */
public enum ImageFitMode {
    FILL,
    WRAP,
    CIRCLE,
    RECT,
}
