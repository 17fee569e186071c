/*
 * Repeats the root package's permission constant with an identical string value.
 */
package com.torvanix.planegg.resources;

public final class Manifest {
    public static final class permission {
        /**
         * Must match the root Manifest's string if both are kept.
         */
        public static final String planegg="getui.permission.GetuiService.com.torvanix.planegg";
    }
}
