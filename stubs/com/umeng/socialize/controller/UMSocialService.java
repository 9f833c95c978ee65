// Stand-in for the social share SDK's (Umeng) share service, which can't be had: it keeps the
// share content set for each platform and share() opens the sharing. With no SDK panel the
// system share sheet (an ACTION_SEND chooser) is shown with the configured title, text and link
// (of the first platform set); the share image stays on the content, as a text share carries none.
package com.umeng.socialize.controller;

import android.app.Activity;
import android.content.Intent;

import com.umeng.socialize.media.BaseShareContent;

import java.util.LinkedHashMap;

public class UMSocialService {
    final LinkedHashMap<Class<?>, BaseShareContent> shareMedia = new LinkedHashMap<Class<?>, BaseShareContent>();

    /**
     * One content per platform: a later content of the same platform replaces the earlier one.
     */
    public void setShareMedia(BaseShareContent content) {
        shareMedia.put(content.getClass(), content);
    }

    /**
     * The second argument is the SDK panel's own option; the system chooser has none. Nothing is
     * shown while no content has been set.
     */
    public void share(Activity activity, boolean direct) {
        if (shareMedia.isEmpty()) {
            return;
        }
        BaseShareContent content = shareMedia.values().iterator().next();
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_SUBJECT, content.getTitle());
        send.putExtra(Intent.EXTRA_TEXT, content.getShareContent() + " " + content.getTargetUrl());
        activity.startActivity(Intent.createChooser(send, content.getTitle()));
    }
}
