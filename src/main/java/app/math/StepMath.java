/*
 * Computes the end of an integer progression with non-zero step, using floor-modulo arithmetic
 * built from Java's remainder operator. It also holds a shared zero-valued Variant constant.
 */
package app.math;

import app.util.Variant;

public abstract class StepMath {

    /**
     * Returns the last element reached when stepping from {@code value} towards {@code anchor}
     * with the given step, or {@code anchor} when the range is empty.
     */
    public static final int alignDown(int value, int anchor, int step) {
        if (step > 0) {
            if (value < anchor) {
                int anchorRem = anchor % step;
                // Java's % keeps the dividend's sign, so -7 % 3 is -1; adding step maps it into
                // the range 0 to step-1, giving 2.
                int anchorMod = anchorRem < 0 ? anchorRem + step : anchorRem;
                int valueRem = value % step;
                // Gives the largest number not above anchor that is congruent to value modulo
                // step. For example, value 2, anchor 10 and step 3 give anchorMod 1, valueMod 2,
                // diff -1 becoming 2, and a result of 8.
                int diff = (anchorMod - (valueRem < 0 ? valueRem + step : valueRem)) % step;
                return anchor - (diff < 0 ? diff + step : diff);
            }
        } else if (step < 0) {
            if (value > anchor) {
                int positiveStep = -step;
                int valueRem = value % positiveStep;
                int valueMod = valueRem < 0 ? valueRem + positiveStep : valueRem;
                int anchorRem = anchor % positiveStep;
                int diff = (valueMod - (anchorRem < 0 ? anchorRem + positiveStep : anchorRem)) % positiveStep;
                // Mirror case giving the smallest number not below anchor that is congruent to
                // value. For example, value 10, anchor 2 and step -3 give 4.
                return (diff < 0 ? diff + positiveStep : diff) + anchor;
            }
        } else
            throw new IllegalArgumentException("Step is zero.");
        // Reached when the range is empty or value equals anchor.
        return anchor;
    }

    public static final Variant ZERO = new Variant(0);

}
