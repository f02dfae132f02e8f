// Stand-in for Umeng's share SDK: the platforms that the app offers.
package com.umeng.socialize.bean;

import java.util.Locale;

public enum SHARE_MEDIA {
  SINA, QQ, WEIXIN, WEIXIN_CIRCLE, EMAIL, SMS, MORE;

  public String getName() {
    return name().toLowerCase(Locale.ROOT);
  }
}
