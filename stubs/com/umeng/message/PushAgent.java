// Stand-in for Umeng's push SDK: registration answers later on the main looper, as a push server
// would, with a device token made once for this install and kept in its preferences.
package com.umeng.message;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import java.util.UUID;

public class PushAgent {
  private final Context context;

  private PushAgent(Context context) {
    this.context = context;
  }

  public static PushAgent getInstance(Context context) {
    return new PushAgent(context.getApplicationContext());
  }

  public void register(final IUmengRegisterCallback callback) {
    SharedPreferences preferences = context.getSharedPreferences("umeng_push", Context.MODE_PRIVATE);
    String token = preferences.getString("deviceToken", null);
    if (token == null) {
      token = UUID.randomUUID().toString();
      preferences.edit().putString("deviceToken", token).apply();
    }
    final String deviceToken = token;
    new Handler(Looper.getMainLooper()).post(() -> callback.onSuccess(deviceToken));
  }
}
