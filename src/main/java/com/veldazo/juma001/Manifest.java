/*
 * Holds one constant: a custom permission name for the GeTui push service.
 */
package com.veldazo.juma001;

public final class Manifest {
    /** 个推服务所需权限 **/
    public static final class permission {
        public static final String juma001 = "getui.permission.GetuiService.com.veldazo.juma001";
    }
}
