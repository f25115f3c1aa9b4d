/*
 * Holds one public static int that any code may read or overwrite.
 */
package com.netflix.mediaclient.util;

/**
 * A shared counter the client-logging cache reads while it walks its entries.
 */
public final class FieldAdapterY {
    public static int value;

    private FieldAdapterY() {
    }
}
