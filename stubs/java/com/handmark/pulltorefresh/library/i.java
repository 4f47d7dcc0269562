// Replacement for the PullToRefresh library's refresh mode enum, kept under its obfuscated name
// com.handmark.pulltorefresh.library.i.
package com.handmark.pulltorefresh.library;

/** Which pull refreshes. */
public enum i {
    /** Pull down at the top of the list to refresh (the only mode the app sets, and the default). */
    f
}
