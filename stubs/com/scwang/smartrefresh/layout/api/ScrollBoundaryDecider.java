// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout), which is not served here:
// decides whether the content may be pulled.
package com.scwang.smartrefresh.layout.api;

public interface ScrollBoundaryDecider {
}
