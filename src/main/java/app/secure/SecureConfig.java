/*
 * Creates one StringDecoder at class load, with both flags false, and shares it as INSTANCE.
 */
package app.secure;

public abstract class SecureConfig {
    public static final StringDecoder INSTANCE;

    static {
        StringDecoder decoder = new StringDecoder();
        decoder.primaryFlag = false;
        decoder.secondaryFlag = false;
        INSTANCE = decoder;
    }
}
