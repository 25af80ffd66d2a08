package app.image3;

/**
 * Where an animation source's content is loaded from: the network, the device, or not known yet.
 */
public enum ImageLoader {
    UNKNOWN,
    NET,
    LOCAL,
}
