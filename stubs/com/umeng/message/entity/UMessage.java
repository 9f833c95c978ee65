package com.umeng.message.entity;

/**
 * Stand-in for the push service SDK's push message; the app only passes it on.
 */
public class UMessage {
}
