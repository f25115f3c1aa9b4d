/*
 * Declares an enum with no constants, so only null can be held in it.
 */
package com.netflix.cl.model;

/**
 * Kinds of input that a validation checks.
 */
public enum InputKind {
    ;
}
