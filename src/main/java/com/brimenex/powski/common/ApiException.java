/*
 * Carries an API failure's numeric code along with its message. Because it extends Error, it is
 * unchecked.
 */
package com.brimenex.powski.common;

/**
 * @file ApiException.java
 */
public class ApiException extends Error {
    public int code;
    public ApiException(int code, String message) {
        super(message);
        this.code = code;
    }
    public int getCode() {
        return this.code;
    }
}
