package com.syrotix.dotamind;

import android.util.Log;

import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;

import io.flutter.app.FlutterApplication;

/**
 * Registers with Umeng push and keeps the device id, which MainActivity replays to a Dart listener
 * that attaches later.
 */
public class MyApplication extends FlutterApplication {
  public static String pushServiceDeviceId;

  @Override
  public void onCreate() {
    super.onCreate();
    PushAgent.getInstance(this).register(new IUmengRegisterCallback() {
      @Override
      public void onSuccess(String deviceToken) {
        Log.i("PUSH", "deviceToken " + deviceToken);
        pushServiceDeviceId = deviceToken;
        if (MainActivity.pushServiceDeviceIdEvents != null) {
          MainActivity.pushServiceDeviceIdEvents.success(deviceToken);
        }
      }

      @Override
      public void onFailure(String code, String message) {
        Log.e("PUSH", "register failed " + code + " " + message);
      }
    });
  }
}
