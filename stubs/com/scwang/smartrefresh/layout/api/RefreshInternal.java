// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout), which is not served here:
// a header or footer as the layout drives it.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

public interface RefreshInternal {
    View getView();

    SpinnerStyle getSpinnerStyle();

    /** Whether it follows horizontal drags (isSupportHorizontalDrag). */
    boolean e();

    /** Follows the spinner (onMoving). */
    void i(boolean isDragging, float percent, int offset, int height, int maxDragHeight);

    /** Follows a horizontal drag (onHorizontalDrag). */
    void h(int offsetX, float percentX, int offsetMax);
}
