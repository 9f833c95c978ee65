// Stand-in for the social share SDK's (Umeng) base of the per-platform share contents: the
// title, text, target link and image one platform shares.
package com.umeng.socialize.media;

public class BaseShareContent {
    String title;
    String shareContent;
    String targetUrl;
    UMImage image;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setShareContent(String shareContent) {
        this.shareContent = shareContent;
    }

    public void setTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
    }

    public void setShareImage(UMImage image) {
        this.image = image;
    }

    public String getTitle() {
        return title;
    }

    public String getShareContent() {
        return shareContent;
    }

    public String getTargetUrl() {
        return targetUrl;
    }
}
