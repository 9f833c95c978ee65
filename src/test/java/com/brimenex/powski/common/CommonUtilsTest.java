package com.brimenex.powski.common;

import static org.junit.Assert.assertEquals;

import com.brimenex.powski.AppTestCase;

import org.junit.Test;

/** The figures' formats the tracker, track lists and track detail show, and the md5 that signs requests. */
public class CommonUtilsTest extends AppTestCase {

    @Test
    public void durationIsHoursMinutesSecondsOfSeconds() {
        assertEquals("01:01:01", CommonUtils.formatDuration(3661));
    }

    @Test
    public void distancesInKilometresAndNumbersWithTwoDecimals() {
        assertEquals("1.23", CommonUtils.formatKilometers(1234));
        assertEquals("-3.14", CommonUtils.formatTwoDecimals(-3.14159));
        assertEquals("0.33", CommonUtils.formatCurrency(1.0 / 3));
    }

    @Test
    public void md5IsLowerHexWithLeadingZeros() {
        assertEquals("d41d8cd98f00b204e9800998ecf8427e", CommonUtils.md5(""));
        assertEquals("0cc175b9c0f1b6a831c399e269772661", CommonUtils.md5("a"));
    }
}
