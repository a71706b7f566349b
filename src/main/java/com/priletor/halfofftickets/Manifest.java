/*
 * Holds this package's custom permission names, for C2D and JPush messages, as string constants.
 */
package com.priletor.halfofftickets;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.priletor.halfofftickets.permission.C2D_MESSAGE";
        public static final String JPUSH_MESSAGE = "com.priletor.halfofftickets.permission.JPUSH_MESSAGE";
    }
}
