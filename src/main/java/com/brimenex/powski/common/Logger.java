/*
 * Thin wrappers over android.util.Log that check LogConfig first and tag each entry with the given
 * class's simple name. Plain messages need only enabled. Overloads that take a throwable need both
 * enabled and throwableEnabled, and when throwables are off they drop the whole entry, message
 * included.
 */
package com.brimenex.powski.common;

public class Logger {
    public static String defaultTag = null;
    /**
     * Each level maps to Log.i, w, e, d or v. clazz must be non-null because its name is read; for
     * example, passing MapActivity.class tags the entry "MapActivity".
     */
    public static final void info(Class clazz, String message) {
        if (LogConfig.enabled) {
            android.util.Log.i(clazz.getSimpleName(), message);
        }
    }
    public static final void info(Class clazz, String message, Throwable e) {
        if (LogConfig.enabled && LogConfig.throwableEnabled) {
            android.util.Log.i(clazz.getSimpleName(), message, e);
        }
    }
    public static final void warn(Class clazz, String message) {
        if (LogConfig.enabled) {
            android.util.Log.w(clazz.getSimpleName(), message);
        }
    }
    public static final void warn(Class clazz, String message, Throwable e) {
        if (LogConfig.enabled && LogConfig.throwableEnabled) {
            android.util.Log.w(clazz.getSimpleName(), message, e);
        }
    }
    public static final void error(Class clazz, String message) {
        if (LogConfig.enabled) {
            android.util.Log.e(clazz.getSimpleName(), message);
        }
    }
    public static final void error(Class clazz, String message, Throwable e) {
        if (LogConfig.enabled && LogConfig.throwableEnabled) {
            android.util.Log.e(clazz.getSimpleName(), message, e);
        }
    }
    public static final void debug(Class clazz, String message) {
        if (LogConfig.enabled) {
            android.util.Log.d(clazz.getSimpleName(), message);
        }
    }
    public static final void debug(Class clazz, String message, Throwable e) {
        if (LogConfig.enabled && LogConfig.throwableEnabled) {
            android.util.Log.d(clazz.getSimpleName(), message, e);
        }
    }
    public static final void verbose(Class clazz, String message) {
        if (LogConfig.enabled) {
            android.util.Log.v(clazz.getSimpleName(), message);
        }
    }
    public static final void verbose(Class clazz, String message, Throwable e) {
        if (LogConfig.enabled && LogConfig.throwableEnabled) {
            android.util.Log.v(clazz.getSimpleName(), message, e);
        }
    }
}
