package com.brimenex.powski.fragment;

class ShareImageLoadListener implements com.nostra13.universalimageloader.core.listener.ImageLoadingListener {
    final WebViewFragment.ShareConfigHandler shareHolder;
    final com.umeng.socialize.weixin.media.WeiXinShareContent weixinHandler;
    final com.umeng.socialize.weixin.media.CircleShareContent weixinCircleHandler;
    final com.umeng.socialize.media.QQShareContent qqHandler;
    final com.umeng.socialize.media.SinaShareContent sinaHandler;

    ShareImageLoadListener(WebViewFragment.ShareConfigHandler shareConfigHandler,
                           com.umeng.socialize.weixin.media.WeiXinShareContent weixin,
                           com.umeng.socialize.weixin.media.CircleShareContent weixinCircle,
                           com.umeng.socialize.media.QQShareContent qq,
                           com.umeng.socialize.media.SinaShareContent sina) {
        shareHolder = shareConfigHandler;
        weixinHandler = weixin;
        weixinCircleHandler = weixinCircle;
        qqHandler = qq;
        sinaHandler = sina;
    }

    @Override
    public void onLoadingStarted(String imageUri, android.view.View view) {

    }

    @Override
    public void onLoadingFailed(String imageUri, android.view.View view,
                  com.nostra13.universalimageloader.core.assist.FailReason failReason) {
    }

    /**
     * Once the share image loads, the same image is set on all four share handlers.
     */
    @Override
    public void onLoadingComplete(String imageUri,
                  android.view.View view, android.graphics.Bitmap loadedImage) {
        com.umeng.socialize.media.UMImage shareImage = new com.umeng.socialize.media.UMImage(
                shareHolder.fragment.getMyActivity(),
                loadedImage);

        weixinHandler.setShareImage(shareImage);
        weixinCircleHandler.setShareImage(shareImage);
        qqHandler.setShareImage(shareImage);
        sinaHandler.setShareImage(shareImage);
    }

    @Override
    public void onLoadingCancelled(String imageUri, android.view.View view) {
    }
}
