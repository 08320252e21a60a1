package com.scwang.smartrefresh.layout.api;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

/** Stand-in for SmartRefreshLayout 1.x's RefreshLayout (not served): the 2.1.0 one. */
public interface i extends RefreshLayout {
}
