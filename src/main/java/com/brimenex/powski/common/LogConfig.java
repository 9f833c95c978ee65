/*
 * Global switches read by Logger: one for all logging and one for logging throwables.
 */
package com.brimenex.powski.common;

class LogConfig {
  static boolean enabled = true;
  static boolean throwableEnabled = true;
}
