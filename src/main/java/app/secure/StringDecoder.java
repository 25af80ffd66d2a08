/*
 * Holds a static volatile key, two volatile instance flags, and a decode routine that rewrites the
 * given chars in place.
 */
package app.secure;

public final class StringDecoder {
    public static volatile String key;
    public volatile boolean primaryFlag;
    public volatile boolean secondaryFlag;

    // Decodes the given characters in place, mixing each one with the seed text.
    public static String decode(String seed, char[] chars) {
        int length = seed.length();
        for (int i = 0; i < chars.length; i++) {
            char c = chars[i];
            if (c > 255) {
                chars[i] = (char) ((c ^ (255 & seed.charAt(i % length))) & 65535);
            } else {
                // The same steps as EncodedStrings.decode, differing only in the offsets 15 and
                // 241, which replace 170 and 86 there.
                int mixed = ((((((((c << 7) | (c >> 1)) & 255) + i) & 255) ^ i) & 255) + 15) & 255;
                int shifted = (((((mixed << 7) & 255) ^ ((mixed >> 1) & 255)) & 255) - 241) & 255;
                chars[i] = (char) (((((shifted << 5) | (shifted >> 3)) & 255) ^ seed.charAt(i % length)) & 255);
            }
        }
        return new String(chars);
    }
}
