/*
 * Holds one static otto Bus, created when the class loads, and returns that same instance to every
 * caller.
 */
package com.veldazo.juma001.ui.otto;

import com.squareup.otto.Bus;

/**
 * 全局唯一的 otto 事件总线。
 */
public final class BusProvider {

    private static final Bus BUS = new Bus();

    private BusProvider() {
    }

    public static Bus getInstance() {
        return BUS;
    }
}
