// Stand-in for Umeng's share SDK: keeps the last keys set for each platform, by platform name.
package com.umeng.socialize;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PlatformConfig {
  public static final Map<String, List<String>> keys = new HashMap<>();

  public static void setWeixin(String appId, String appSecret) {
    keys.put("Weixin", Arrays.asList(appId, appSecret));
  }

  public static void setQQZone(String appId, String appKey) {
    keys.put("QQZone", Arrays.asList(appId, appKey));
  }

  public static void setSinaWeibo(String appKey, String appSecret, String redirectUrl) {
    keys.put("SinaWeibo", Arrays.asList(appKey, appSecret, redirectUrl));
  }

  public static void setTwitter(String consumerKey, String consumerSecret) {
    keys.put("Twitter", Arrays.asList(consumerKey, consumerSecret));
  }
}
