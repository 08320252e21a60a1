package com.scwang.smartrefresh.layout.header;

import android.content.Context;

import com.scwang.smart.refresh.header.ClassicsHeader;

/** Stand-in for SmartRefreshLayout 1.x's classic header (not served): the 2.1.0 one. */
public class b extends ClassicsHeader {

    public b(Context context) {
        super(context);
    }
}
