package com.umeng.message.a;

/**
 * Stand-in for the push service SDK's push message; the app only passes it on.
 */
public class a_2 {
}
