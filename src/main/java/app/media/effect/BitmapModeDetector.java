/*
 * Classifies a bitmap into an AnimMode by sampling a 10 by 10 grid in each of its four quadrants
 * and testing whether each sample set looks grayscale. It also holds an access-ordered cache
 * capped at 128 entries and a byte-array search helper.
 */
package app.media.effect;

import android.graphics.Bitmap;
import android.graphics.Color;

public abstract class BitmapModeDetector {
    public static final BitmapModeCache cache = new BitmapModeCache(128, 0.75f, true);

    /**
     * A null bitmap gives AUTO. Otherwise the result is NORMAL when no quadrant is gray, and YYEVA
     * when a whole left, right, top or bottom half is gray but not all four quadrants are.
     * Anything else gives AUTO, e.g. all four gray, one gray quadrant or a gray diagonal pair.
     */
    public static AnimMode detectLayout(Bitmap coverBitmap) {
        if (coverBitmap == null) {
            return AnimMode.AUTO;
        }
        boolean grayOnLeftTop = isGrayscale(sampleGrid(0, 0, coverBitmap));
        boolean grayOnRightTop = isGrayscale(sampleGrid(coverBitmap.getWidth() / 2, 0, coverBitmap));
        boolean grayOnLeftBottom = isGrayscale(sampleGrid(0, coverBitmap.getHeight() / 2, coverBitmap));
        boolean grayOnRightBottom = isGrayscale(sampleGrid(coverBitmap.getWidth() / 2, coverBitmap.getHeight() / 2, coverBitmap));
        if (!grayOnLeftTop && !grayOnLeftBottom && !grayOnRightTop && !grayOnRightBottom) {
            return AnimMode.NORMAL;
        }
        if (grayOnLeftTop && grayOnLeftBottom && (!grayOnRightTop || !grayOnRightBottom)) {
            return AnimMode.YYEVA;
        }
        if (grayOnLeftTop && grayOnLeftBottom || !grayOnRightTop || !grayOnRightBottom) {
            if (grayOnLeftTop && grayOnRightTop && (!grayOnLeftBottom || !grayOnRightBottom)) {
                return AnimMode.YYEVA;
            }
            if (grayOnLeftTop && grayOnRightTop || !grayOnLeftBottom || !grayOnRightBottom) {
                return AnimMode.AUTO;
            }
            return AnimMode.YYEVA;
        }
        return AnimMode.YYEVA;
    }

    public static int[] sampleGrid(int offsetX, int offsetY, Bitmap coverBitmap) {
        int[] pixels = new int[100];
        // Each step is a 22nd of the side, so with width 220 the samples fall at offset, offset+10
        // … offset+90, inside the quadrant; sides under 22 px give step 0.
        int stepX = coverBitmap.getWidth() / 22;
        int stepY = coverBitmap.getHeight() / 22;
        for (int x = 0; x < 10; x++) {
            for (int y = 0; y < 10; y++) {
                pixels[(x * 10) + y] = coverBitmap.getPixel((y * stepX) + offsetX, (x * stepY) + offsetY);
            }
        }
        return pixels;
    }

    /**
     * Naive scan that returns the first match start at or after from (negatives clamp to 0) or -1,
     * e.g. source {1,2,3,2,3}, target {2,3}, from 2 gives 3.
     */
    public static int indexOf(byte[] source, byte[] target, int from) {
        if (target.length == 0 || source.length < target.length) {
            return -1;
        }
        int max = source.length - target.length;
        if (from < 0) {
            from = 0;
        }
        if (from > max) {
            return -1;
        }
        while (true) {
            int length = target.length;
            int j = 0;
            while (true) {
                if (j >= length) {
                    return from;
                }
                if (source[from + j] != target[j]) {
                    if (from == max) {
                        return -1;
                    }
                    from++;
                    break;
                }
                j++;
            }
        }
    }

    public static boolean isGrayscale(int[] pixels) {
        for (int pixel : pixels) {
            int r = Color.red(pixel);
            int g = Color.green(pixel);
            int b = Color.blue(pixel);
            // A pixel counts as colored only if some channel pair differs by more than 25 and all
            // channels exceed 30, so a dark pixel like (20,200,200) still counts as gray.
            if ((Math.abs(r - g) > 25 || Math.abs(g - b) > 25 || Math.abs(b - r) > 25) && r > 30 && g > 30 && b > 30) {
                return false;
            }
        }
        return true;
    }
}
