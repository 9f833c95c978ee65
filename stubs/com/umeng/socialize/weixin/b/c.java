// Stand-in for the social share SDK's (Umeng) WeChat share content.
package com.umeng.socialize.weixin.b;

import com.umeng.socialize.media.BaseShareContent;

public class c extends BaseShareContent {
}
