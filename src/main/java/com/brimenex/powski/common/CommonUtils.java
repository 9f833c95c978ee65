/*
 * Static helpers: an MD5 hex digest used when signing requests, and formatters for durations and
 * two-decimal numbers.
 */
package com.brimenex.powski.common;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DecimalFormat;

public class CommonUtils {

    /**
     * Hashes the string's bytes in the default charset and returns 32 lower-case hex characters.
     * It returns an empty string if MD5 is unavailable.
     */
    public static String md5 (String plainText) {
        String md5 = "";

        try
        {
            MessageDigest md = MessageDigest.getInstance("MD5");

            md.update(plainText.getBytes());

            byte b[] = md.digest();
            int i;
            StringBuffer buf = new StringBuffer();
            for(int offset=0; offset<b.length; offset++) {
                i = b[offset];
                // Bytes are signed, so negatives get 256 added. Values below 16 get a leading
                // zero, so 0x0a becomes "0a".
                if(i<0) i+= 256;
                if(i<16) buf.append("0");
                buf.append(Integer.toHexString(i));
            }
            md5 = buf.toString();
        }
        catch(NoSuchAlgorithmException e)
        {
            e.printStackTrace();
        }

        return md5;
    }

    /**
     * Takes seconds: 3725 gives h=1, m=2, s=5, or "01:02:05". Hours are not wrapped, so more than
     * 99 prints more digits.
     */
    public static String formatDuration(long duration) {
        long s = duration % 60;
        long m = duration / 60 % 60;
        long h = duration / 3600;
        return String.format("%02d:%02d:%02d", h, m, s);
    }

    public static String formatKilometers(double meters) {
        // For example, 1234.5 meters becomes "1.23".
        double kilometers = meters / 1000;
        DecimalFormat df = new DecimalFormat("0.00");
        return df.format(kilometers);
    }

    public static String formatTwoDecimals(double value) {
        DecimalFormat df = new DecimalFormat("0.00");
        return df.format(value);
    }

    public static String formatCurrency(double value) {
        DecimalFormat df = new DecimalFormat("0.00");
        return df.format(value);
    }
}
