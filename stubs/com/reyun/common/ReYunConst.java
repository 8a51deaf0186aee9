/*
 * Replacement for ReYun's SDK constants (com.reyun.common): the SDK is not served by any registry.
 */
package com.reyun.common;

public class ReYunConst {
    /** The SDK's debug switch: while on, each report is written to the log. */
    public static boolean DebugMode = false;
}
