/*
 * Holds five static int arrays of attribute ids grouped under shape, gradient, text, border and
 * padding names. The class is abstract and has no methods.
 */
package app.attrs;

/**
 * Styleable attribute id arrays.
 */
public abstract class StyleableIds {

    public static final int[] SHAPE_ATTRS = {16843173, 16843551, 16844359, 2130968648, 2130969206};

    public static final int[] GRADIENT_ATTRS = {2130969097, 2130969098, 2130969099, 2130969100, 2130969101,
            2130969102, 2130969103};

    public static final int[] TEXT_ATTRS = {16844082, 16844083, 16844095, 16844143, 16844144, 2130969095,
            2130969104, 2130969105, 2130969106, 2130970284};

    public static final int[] BORDER_ATTRS = {16843165, 16843166, 16843169, 16843170, 16843171, 16843172,
            16843265, 16843275, 16844048, 16844049, 16844050, 16844051};

    /**
     * Its first value is the same id as the first entry of SHAPE_ATTRS.
     */
    public static final int[] PADDING_ATTRS = {16843173, 16844052};
}
