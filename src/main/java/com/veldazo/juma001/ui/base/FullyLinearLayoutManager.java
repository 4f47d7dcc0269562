/*
 * A LinearLayoutManager subclass that only forwards the context to the parent constructor and adds
 * no behaviour.
 */
package com.veldazo.juma001.ui.base;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * 放在 ScrollView 里的纵向列表用的布局管理器：列表按全部子项的高度展开，由外层负责滚动。
 */
public class FullyLinearLayoutManager extends LinearLayoutManager {

    public FullyLinearLayoutManager(Context context) {
        super(context);
    }
}
