/*
 * Activity with no members, inheriting all of its behaviour from BaseActivity.
 */
package com.brimenex.powski.activity;

public class VideoActivity extends BaseActivity {
}
