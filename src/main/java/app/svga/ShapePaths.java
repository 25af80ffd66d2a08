/*
 * One shared empty Path; mutating it affects every user.
 */
package app.svga;

import android.graphics.Path;

public abstract class ShapePaths {
    public static final Path emptyPath = new Path();
}
