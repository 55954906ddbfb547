/*
 * Declares one constant, the app-specific C2D_MESSAGE permission name.
 */
package com.dorvaza.numbersmob;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE="com.dorvaza.numbersmob.permission.C2D_MESSAGE";
    }
}
