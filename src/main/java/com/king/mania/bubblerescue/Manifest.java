package com.king.mania.bubblerescue;

/**
 * Holds the permission name for Google Cloud Messaging messages, built from this app's package
 * name.
 */
public final class Manifest {
    public static final class permission {
        /**
         * Permission required to receive Google Cloud Messaging messages.
         */
        public static final String C2D_MESSAGE = "com.king.mania.bubblerescue.permission.C2D_MESSAGE";
    }
}
