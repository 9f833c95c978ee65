/*
 * Receives the result of loading a share image. On success it wraps the bitmap in a UMImage and
 * attaches it to the four share-content objects it was built with. Failed, cancelled and started
 * loads do nothing, so those contents keep whatever image they already had. The contents are
 * changed in place, so any code holding references to them sees the image once loading completes.
 */
package com.brimenex.powski.fragment;

class ShareImageLoadListener implements com.nostra13.universalimageloader.core.listener.ImageLoadingListener {
    /**
     * Used only to reach the fragment's activity, which serves as the UMImage context.
     */
    final WebViewFragment.ShareConfigHandler shareConfigHandler;
    final com.umeng.socialize.weixin.media.WeiXinShareContent weixinContent;
    final com.umeng.socialize.weixin.media.CircleShareContent weixinCircleContent;
    final com.umeng.socialize.media.QQShareContent qqContent;
    final com.umeng.socialize.media.SinaShareContent sinaContent;

    ShareImageLoadListener(WebViewFragment.ShareConfigHandler shareConfigHandler,
                           com.umeng.socialize.weixin.media.WeiXinShareContent weixin,
                           com.umeng.socialize.weixin.media.CircleShareContent weixinCircle,
                           com.umeng.socialize.media.QQShareContent qq,
                           com.umeng.socialize.media.SinaShareContent sina) {
        this.shareConfigHandler = shareConfigHandler;
        weixinContent = weixin;
        weixinCircleContent = weixinCircle;
        qqContent = qq;
        sinaContent = sina;
    }

    @Override
    public void onLoadingStarted(String imageUri, android.view.View view) {

    }

    /**
     * Nothing is set on failure, so the contents stay without this image.
     */
    @Override
    public void onLoadingFailed(String imageUri, android.view.View view,
                  com.nostra13.universalimageloader.core.assist.FailReason failReason) {
    }

    /**
     * Once the share image loads, the same image is set on all four share contents.
     */
    @Override
    public void onLoadingComplete(String imageUri,
                  android.view.View view, android.graphics.Bitmap loadedImage) {
        // One UMImage instance, built with the activity as context, is passed to all four contents
        // below.
        com.umeng.socialize.media.UMImage shareImage = new com.umeng.socialize.media.UMImage(
                shareConfigHandler.fragment.getMyActivity(),
                loadedImage);

        weixinContent.setShareImage(shareImage);
        weixinCircleContent.setShareImage(shareImage);
        qqContent.setShareImage(shareImage);
        sinaContent.setShareImage(shareImage);
    }

    @Override
    public void onLoadingCancelled(String imageUri, android.view.View view) {
    }
}
