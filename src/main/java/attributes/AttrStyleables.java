/*
 * Groups fixed int arrays of attribute ids as public static constants shared by every caller; the
 * class is abstract and has no methods.
 */
package attributes;

public abstract class AttrStyleables{

    /**
     * final fixes only the array references, so a caller that writes an element changes it for
     * every other user; order is kept as written, so code reading by index depends on it.
     */
    public static final int attrsT[] = {
        2130969417, 2130969423
    };
    public static final int attrsO[] = {
        16843436, 16843437
    };
    public static final int attrsL[] = {
        16843016, 2130968788, 2130968789, 2130968790
    };
    public static final int attrsH[] = {
        16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667
    };
    public static final int attrsP[] = {
        16842766, 16842960, 16843156, 16843230, 16843231, 16843232
    };
    /**
     * Each empty array is its own instance, so comparing two of them by reference gives false.
     */
    public static final int emptyAttrsI[] = new int[0];
    public static final int emptyAttrsQ[] = new int[0];
    public static final int attrsD[] = {
        2130968676, 2130968684, 2130968849, 2130969118, 2130970129, 2130970250
    };
    /**
     * Also zero-length, though its name lacks the empty prefix.
     */
    public static final int attrsA[] = new int[0];
    public static final int emptyAttrsW[] = new int[0];
    public static final int attrsY[] = {
        16842964, 2130968686, 2130968687
    };
    public static final int emptyAttrsJ[] = new int[0];
    public static final int emptyAttrsR[] = new int[0];
    public static final int attrsM[] = {
        16843015, 2130968755, 2130968762, 2130968763
    };
    public static final int emptyAttrsV[] = new int[0];
    public static final int emptyAttrsN[] = new int[0];
    /**
     * 16843126 appears in both attrsU and attrsS, as 16842960 does in attrsP and attrsZ, so an id
     * is not unique to one array.
     */
    public static final int attrsU[] = {
        16842930, 16843126, 16843131, 16843362, 2130969458
    };
    public static final int attrsS[] = {
        16843126, 16843465, 2130969413
    };
    public static final int attrsF[] = {
        16843033, 2130970036, 2130970238, 2130970239
    };
    public static final int emptyAttrsE[] = new int[0];
    public static final int attrsZ[] = {
        16842960, 16842994, 16842995
    };
    public static final int attrsX[] = {
        16842752, 16842970, 2130969419, 2130969422, 2130970220
    };
    public static final int attrsB[] = {
        16842931
    };
    public static final int attrsK[] = {
        2130968647
    };
    public static final int attrsG[] = {
        16843074, 2130970232, 2130970233, 2130970234
    };
    public static final int attrsC[] = {
        16843071
    };

}
