// Stand-in for SVGAPlayer-Android (com.opensource.svgaplayer), which is not served here:
// the content the app puts into an animation's named layers (images and texts), by layer key.
package com.opensource.svgaplayer;

import android.graphics.Bitmap;
import android.text.TextPaint;

import java.util.HashMap;

public class SVGADynamicEntity {
    /** Images by layer key (dynamicImage). */
    public final HashMap<String, Bitmap> bitmaps = new HashMap<>();
    /** Texts by layer key (dynamicText). */
    public final HashMap<String, String> texts = new HashMap<>();
    /** The paint of each text, by layer key (dynamicTextPaint). */
    public final HashMap<String, TextPaint> textPaints = new HashMap<>();

    /** Draws the text with the paint into the layer named by the key (setDynamicText). */
    public void drawText(TextPaint paint, String text, String key) {
        texts.put(key, text);
        textPaints.put(key, paint);
    }
}
