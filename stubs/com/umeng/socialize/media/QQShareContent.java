// Stand-in for the social share SDK's (Umeng) QQ share content.
package com.umeng.socialize.media;

public class QQShareContent extends BaseShareContent {
}
