/*
 * Empty abstract class with no members; it cannot be instantiated directly.
 */
package app.image;

public abstract class BitmapTrimSwitchMap {
}
