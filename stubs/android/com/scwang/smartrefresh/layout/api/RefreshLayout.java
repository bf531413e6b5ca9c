// Stand-in for SmartRefreshLayout 1.0.5 (not served by any registry): the refresh layout's interface.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {

    RefreshLayout finishRefresh(int delayed);

    RefreshLayout finishLoadmore(int delayed);
}
