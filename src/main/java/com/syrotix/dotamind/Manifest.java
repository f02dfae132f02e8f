/*
 * Holds permission name strings under the app's package as constants, for code that needs a
 * permission name.
 */
package com.syrotix.dotamind;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.syrotix.dotamind.permission.C2D_MESSAGE";
        public static final String MESSAGE = "com.syrotix.dotamind.push.permission.MESSAGE";
        public static final String MIPUSH_RECEIVE = "com.syrotix.dotamind.permission.MIPUSH_RECEIVE";
    }
}
