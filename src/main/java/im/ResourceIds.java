/*
 * Groups two static arrays of resource ids: six attribute ids and four color ids.
 */
package im;

public abstract class ResourceIds {
    public static final int[] attrIds = {
            2130968995,
            2130969141,
            2130969142,
            2130969145,
            2130969146,
            2130969147,
    };

    public static final int[] colorIds = {
            2130970141,
            2130970142,
            2130970143,
            2130970144,
    };
}
