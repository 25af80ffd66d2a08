// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout), which is not served here:
// the kernel through which headers, footers and the app's handlers drive the layout.
package com.scwang.smartrefresh.layout.api;

import android.animation.ValueAnimator;

import com.scwang.smartrefresh.layout.constant.RefreshState;

public interface RefreshKernel {
    RefreshKernel moveSpinner(int spinner, boolean isDragging);

    void setState(RefreshState state);

    ValueAnimator animSpinner(int endSpinner);
}
