/*
 * Lookup tables that turn SVGA shape enums into small case numbers. Each array is indexed by an
 * enum constant's ordinal and holds 1, 2 or 3 (up to 4 for shape types), with 0 for constants not
 * listed. All three tables are filled once in the static initializer.
 */
package app.svga;

import com.opensource.svgaplayer.proto.ShapeEntity;

public abstract class ShapeEnumMaps {
    public static final int[] $SwitchMap$com$opensource$svgaplayer$proto$ShapeEntity$ShapeType;
    public static final int[] $SwitchMap$com$opensource$svgaplayer$proto$ShapeEntity$ShapeStyle$LineCap;
    public static final int[] $SwitchMap$com$opensource$svgaplayer$proto$ShapeEntity$ShapeStyle$LineJoin;

    static {
        // Sized by values().length so every runtime constant has a slot, even constants not named
        // here, which keep 0.
        int[] shapeTypes = new int[ShapeEntity.ShapeType.values().length];
        try {
            // NoSuchFieldError is caught per entry, so a constant absent from the runtime enum
            // leaves its slot at 0 instead of failing class initialization.
            shapeTypes[ShapeEntity.ShapeType.SHAPE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            shapeTypes[ShapeEntity.ShapeType.RECT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            shapeTypes[ShapeEntity.ShapeType.ELLIPSE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            shapeTypes[ShapeEntity.ShapeType.KEEP.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$opensource$svgaplayer$proto$ShapeEntity$ShapeType = shapeTypes;
        int[] lineCaps = new int[ShapeEntity.ShapeStyle.LineCap.values().length];
        try {
            // Example: LineCap_ROUND maps to 2 whatever its ordinal is.
            lineCaps[ShapeEntity.ShapeStyle.LineCap.LineCap_BUTT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            lineCaps[ShapeEntity.ShapeStyle.LineCap.LineCap_ROUND.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            lineCaps[ShapeEntity.ShapeStyle.LineCap.LineCap_SQUARE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$opensource$svgaplayer$proto$ShapeEntity$ShapeStyle$LineCap = lineCaps;
        int[] lineJoins = new int[ShapeEntity.ShapeStyle.LineJoin.values().length];
        try {
            lineJoins[ShapeEntity.ShapeStyle.LineJoin.LineJoin_BEVEL.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            lineJoins[ShapeEntity.ShapeStyle.LineJoin.LineJoin_MITER.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            lineJoins[ShapeEntity.ShapeStyle.LineJoin.LineJoin_ROUND.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$opensource$svgaplayer$proto$ShapeEntity$ShapeStyle$LineJoin = lineJoins;
    }
}
