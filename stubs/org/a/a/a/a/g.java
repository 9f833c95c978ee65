package org.a.a.a.a;

/**
 * Stand-in for an HTTP library's multipart builder; the app only creates one (an unused field of
 * FileUploadRequest).
 */
public class g {
}
