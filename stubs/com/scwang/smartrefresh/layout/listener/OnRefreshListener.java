// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout), which is not served here:
// the listener of a pull to refresh.
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnRefreshListener {
    void onRefresh(RefreshLayout refreshLayout);
}
