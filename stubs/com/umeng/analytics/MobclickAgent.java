// Stand-in for Umeng's analytics SDK: logs each session's start and end, sending nothing.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

public class MobclickAgent {
  public static void onResume(Context context) {
    Log.i("MobclickAgent", "session start " + context.getClass().getSimpleName());
  }

  public static void onPause(Context context) {
    Log.i("MobclickAgent", "session end " + context.getClass().getSimpleName());
  }
}
