package app.image3;

/**
 * The text style of an animation's text source: plain (DEFAULT) or BOLD.
 */
public enum ImageCallback2 {
    DEFAULT,
    BOLD,
}
