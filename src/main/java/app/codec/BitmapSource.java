/*
 * Pairs a bitmap getter with a path getter, for implementers to supply.
 */
package app.codec;

import android.graphics.Bitmap;

public interface BitmapSource {
    Bitmap getBitmap();
    String getPath();
}
