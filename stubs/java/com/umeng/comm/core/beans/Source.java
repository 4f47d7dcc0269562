// Stand-in for the Umeng community SDK account source com.umeng.comm.core.beans.Source.
package com.umeng.comm.core.beans;

/** Where a community user's account comes from. */
public enum Source {
    SELF_ACCOUNT
}
