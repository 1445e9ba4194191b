/*
 * Declares the custom permission name required to send broadcasts to MainActivity's receiver.
 */
package com.galrovik.chaodai;

public final class Manifest {
    public static final class permission {
        public static final String JPUSH_MESSAGE="com.galrovik.chaodai.permission.JPUSH_MESSAGE";
    }
}
