/*
 * Classifies a status code as retriable when its value is one of nine listed negative codes. Every
 * other value, including any non-negative one, is not retriable.
 */
package com.netflix.mediaclient.util;

import com.netflix.mediaclient.StatusCode;

public abstract class StatusCodeUtils
{
    public static boolean isRetriableError(final StatusCode statusCode) {
        final int value = statusCode.value;
        return value == -3 || value == -400 || value == -1007 || value == -401 || value == -420 || value == -403 || value == -421 || value == -402 || value == -11;
    }
}
