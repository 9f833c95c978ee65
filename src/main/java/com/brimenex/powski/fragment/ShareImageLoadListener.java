package com.brimenex.powski.fragment;

class ShareImageLoadListener implements com.nostra13.universalimageloader.core.listener.ImageLoadingListener {
    final WebViewFragment.ShareConfigHandler shareHolder;
    final com.umeng.socialize.weixin.b.c weixinHandler;
    final com.umeng.socialize.weixin.b.a_2 weixinCircleHandler;
    final com.umeng.socialize.media.g qqHandler;
    final com.umeng.socialize.media.n sinaHandler;

    ShareImageLoadListener(WebViewFragment.ShareConfigHandler shareConfigHandler,
                           com.umeng.socialize.weixin.b.c weixin,
                           com.umeng.socialize.weixin.b.a_2 weixinCircle,
                           com.umeng.socialize.media.g qq,
                           com.umeng.socialize.media.n sina) {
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
        com.umeng.socialize.media.x localImage = new com.umeng.socialize.media.x(
                shareHolder.fragment.getMyActivity(),
                loadedImage);

        weixinHandler.a(localImage);
        weixinCircleHandler.a(localImage);
        qqHandler.a(localImage);
        sinaHandler.a(localImage);
    }

    @Override
    public void onLoadingCancelled(String imageUri, android.view.View view) {
    }
}
