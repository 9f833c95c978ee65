/*
 * Passes an empty string's bytes through BytesConverter and returns the converted array.
 */
package com.umeng.message.codec;

import org.android.agoo.proc.BytesConverter;

public class ByteEncoder {

    public static byte[] encodeEmpty() {
        return BytesConverter.convert(""
                .getBytes());
    }
}
