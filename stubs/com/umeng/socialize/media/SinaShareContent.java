// Stand-in for the social share SDK's (Umeng) Sina Weibo share content.
package com.umeng.socialize.media;

public class SinaShareContent extends BaseShareContent {
}
