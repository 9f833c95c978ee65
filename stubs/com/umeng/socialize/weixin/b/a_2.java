// Stand-in for the social share SDK's (Umeng) WeChat moments share content.
package com.umeng.socialize.weixin.b;

import com.umeng.socialize.media.BaseShareContent;

public class a_2 extends BaseShareContent {
}
