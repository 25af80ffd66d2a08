// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout), which is not served here:
// how a header or footer moves with the spinner.
package com.scwang.smartrefresh.layout.constant;

public class SpinnerStyle {
    public static final SpinnerStyle Translate = new SpinnerStyle(0, true, false);
    public static final SpinnerStyle FixedBehind = new SpinnerStyle(1, true, false);
    public static final SpinnerStyle FixedFront = new SpinnerStyle(2, true, true);
    public static final SpinnerStyle MatchLayout = new SpinnerStyle(3, true, true);
    public static final SpinnerStyle Scale = new SpinnerStyle(4, false, true);

    public final int ordinal;
    public final boolean front;
    public final boolean scale;

    protected SpinnerStyle(int ordinal, boolean front, boolean scale) {
        this.ordinal = ordinal;
        this.front = front;
        this.scale = scale;
    }
}
