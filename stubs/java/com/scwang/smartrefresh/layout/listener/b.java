package com.scwang.smartrefresh.layout.listener;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.i;

/** Stand-in for SmartRefreshLayout 1.x's refresh and load-more listener: a loads more, b refreshes. */
public interface b {
    void a(@NonNull i refreshLayout);

    void b(@NonNull i refreshLayout);
}
