/*
 * Holds the fully qualified name of the app's C2D_MESSAGE permission.
 */
package com.dallatro.vksKBazar.app;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE="com.dallatro.vksKBazar.app.permission.C2D_MESSAGE";
    }
}
