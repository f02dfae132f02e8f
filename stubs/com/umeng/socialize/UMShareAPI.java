// Stand-in for Umeng's share SDK: the share API, one for the app.
package com.umeng.socialize;

import android.content.Context;

public class UMShareAPI {
  private static UMShareAPI api;

  public static synchronized UMShareAPI get(Context context) {
    if (api == null) {
      api = new UMShareAPI();
    }
    return api;
  }
}
