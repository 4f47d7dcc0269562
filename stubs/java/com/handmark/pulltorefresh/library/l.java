// Replacement for the PullToRefresh library's refresh listener, kept under its obfuscated name
// com.handmark.pulltorefresh.library.l.
package com.handmark.pulltorefresh.library;

import android.view.View;

/** Told when the user pulls the list to refresh it: a() is onRefresh. */
public interface l<V extends View> {

    void a();
}
