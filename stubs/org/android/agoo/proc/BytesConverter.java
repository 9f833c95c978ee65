package org.android.agoo.proc;

/**
 * Stand-in for the push SDK's byte converter used by com.umeng.message.codec: hands the bytes back
 * unchanged.
 */
public class BytesConverter {

    public static byte[] convert(byte[] bytes) {
        return bytes;
    }
}
