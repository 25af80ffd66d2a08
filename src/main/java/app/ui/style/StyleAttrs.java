/*
 * Holds constant arrays of attribute resource ids, each sorted in ascending order, which
 * obtainStyledAttributes requires when an array is used as a styleable set. An id's position in
 * its array is the index a TypedArray lookup uses, so reordering entries or inserting new ones
 * shifts every later index.
 */
package app.ui.style;

public abstract class StyleAttrs {

    public static final int[] customAttrs = new int[]{2130969561, 2130969562, 2130969564, 2130969566};

    public static final int[] textCustomAttrs = new int[]{16842901, 16842903, 16842904, 16842927, 16842964, 16843071, 2130969560, 2130969565, 2130969587, 2130969589};

    public static final int[] paddingCustomAttrs = new int[]{16842967, 16842969, 2130969576, 2130969577, 2130969578, 2130969582};

    public static final int[] customPairAttrs = new int[]{2130969581, 2130969583};

    /**
     * Every id here also appears in textCustomAttrs and in textViewAttrs.
     */
    public static final int[] textAttrs = new int[]{16842901, 16842904, 16842927};

    public static final int[] singleCustomAttrs = new int[]{2130969651};

    public static final int[] otherSingleCustomAttrs = new int[]{2130969650};

    public static final int[] sizeCustomAttrs = new int[]{16843039, 16843040, 16843071, 16843072, 2130969485, 2130969486, 2130969489, 2130969490, 2130969491, 2130969492, 2130969614, 2130969624, 2130969625, 2130969626, 2130969627, 2130969644, 2130969645, 2130969646, 2130969647, 2130969648, 2130969649, 2130969675, 2130969683, 2130969684, 2130969685, 2130969686, 2130969696, 2130969697, 2130969698, 2130969845, 2130969846, 2130969847, 2130969848, 2130969866};

    public static final int[] colorCustomAttrs = new int[]{16843173, 2130969634};

    /**
     * Shares 2130969485, 2130969486 and 2130969675 with sizeCustomAttrs.
     */
    public static final int[] moreCustomAttrs = new int[]{2130969483, 2130969485, 2130969486, 2130969615, 2130969675, 2130969676, 2130969677, 2130969678, 2130969679};

    public static final int[] textViewAttrs = new int[]{16842901, 16842903, 16842904, 16842906, 16842923, 16842927, 16842964, 16842966, 16842967, 16842968, 16842969, 16843091, 16843101, 16843121, 16843287};
}
