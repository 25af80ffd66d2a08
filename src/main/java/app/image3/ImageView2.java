package app.image3;

/**
 * What an animation source supplies: an image, a text, or not known yet.
 */
public enum ImageView2 {
    UNKNOWN,
    IMG,
    TXT,
}
