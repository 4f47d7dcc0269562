// Stand-in for the Umeng community SDK user com.umeng.comm.core.beans.CommUser.
package com.umeng.comm.core.beans;

/** A community user as a Loginable reports it. */
public class CommUser {

    public enum Gender {
        MALE, FEMALE
    }

    public String id;
    public String name;
    public Source source;
    public Gender gender;

    public CommUser(String id) {
        this.id = id;
    }
}
