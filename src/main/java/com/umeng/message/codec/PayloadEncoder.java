/*
 * Converts an empty string to bytes and returns a helper's result for them.
 */
package com.umeng.message.codec;

public class PayloadEncoder {

    public static byte[] encodeEmpty(){
        byte[] plain = "".getBytes();
        return org.android.agoo.proc.a_2.a(plain);
    }

}
