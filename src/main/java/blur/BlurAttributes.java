/*
 * Static one-entry int array exposed as a shared constant.
 */
package blur;

public abstract class BlurAttributes {
	public static final int[] attrs = new int[]{2130968717};
}
