// Replacement for the PullToRefresh library's loading indicator handle (obfuscated in the app's
// build; the app only calls its a(Drawable)).
package com.handmark.pulltorefresh.library;

import android.graphics.drawable.Drawable;

/** The indicator shown while the list is pulled; a(Drawable) sets its picture. */
public interface LoadingLayout {

    void a(Drawable drawable);
}
