/*
 * Fluent helper that fills child views of one root view by id. Each setter looks up the view,
 * writes only when it has the expected type, and returns this so calls can chain. Missing ids and
 * views of the wrong type are skipped silently.
 */
package com.brimenex.powski.common;

import android.view.View;
import android.widget.TextView;

import com.brimenex.powski.view.AvatarView;
import com.brimenex.powski.view.WebImageView;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * @file ViewBinder.java
 */
public class ViewBinder {
    private View view;
    public ViewBinder(View view) {
        this.view = view;
    }
    public ViewBinder setText(int id, String value) {
        View target = view.findViewById(id);
        if (target instanceof TextView) {
            ((TextView)target).setText(value);
        }
        return this;
    }
    public ViewBinder setImage(int id, String value) {
        View target = view.findViewById(id);
        if (target instanceof WebImageView) {
            ((WebImageView)target).setURL(value);
        }
        return this;
    }
    public ViewBinder setAvatar(int id, String value) {
        View target = view.findViewById(id);
        if (target instanceof WebImageView) {
            ((AvatarView)target).setUserID(value);
        }
        return this;
    }
    public ViewBinder setDate(int id, long timestamp) {
        setDate(id, "yyyy-MM-dd HH:mm:ss", timestamp);
        return this;
    }
    public ViewBinder setDate(int id, String format, long timestamp) {
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        // Timestamps are in seconds and are multiplied by 1000 for Date's milliseconds. For
        // example, 86400 formats as one day after the epoch, in the device's default time zone.
        String s = sdf.format(new Date(timestamp * 1000));

        View target = view.findViewById(id);
        if (target instanceof TextView) {
            ((TextView)target).setText(s);
        }
        return this;
    }
}
