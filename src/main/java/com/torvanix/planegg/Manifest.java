/*
 * Holds one permission name string as a compile-time constant.
 */
package com.torvanix.planegg;

public final class Manifest {
    public static final class permission {
        /**
         * Callers inline this literal, so changing it requires recompiling them.
         */
        public static final String planegg="getui.permission.GetuiService.com.torvanix.planegg";
    }
}
