package org.android.agoo.proc;

/**
 * Stand-in for the push SDK's payload converter used by com.umeng.message.codec: hands the bytes
 * back unchanged.
 */
public class a_2 {

    public static byte[] a(byte[] bytes) {
        return bytes;
    }
}
