package com.scwang.smartrefresh.layout.footer;

import android.content.Context;

import com.scwang.smart.refresh.footer.ClassicsFooter;

/** Stand-in for SmartRefreshLayout 1.x's classic footer (not served): the 2.1.0 one. */
public class b extends ClassicsFooter {

    public b(Context context) {
        super(context);
    }
}
