/*
 * Hosts the Flutter UI and links it to native analytics, social sharing and navigation. In
 * onCreate it starts the SDKs, opens three event channels whose sinks are kept in static fields,
 * and registers one method channel for calls from Dart. A route passed in an "extraMap" bundle
 * goes to Dart through the navigate channel, or waits in navigateRoute until Dart listens. A
 * "share" call opens a share board, and the chosen platform's outcome returns later as an
 * OnShareResult event tagged with the caller's uuid through MyShareListener. Each sink is null
 * while Dart is not listening, and sends made outside the listen callbacks check for that.
 */
package com.syrotix.dotamind;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import androidx.core.app.ActivityCompat;

import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMMin;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.ShareBoardConfig;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

import io.flutter.app.FlutterActivity;
import io.flutter.plugin.common.EventChannel;
import io.flutter.plugin.common.JSONMethodCodec;
import io.flutter.plugin.common.JSONUtil;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugins.GeneratedPluginRegistrant;

import java.util.HashMap;
import java.util.Map;

public class MainActivity extends FlutterActivity {
  /**
   * Set while Dart listens on the OnNavigate channel and null otherwise; it is static so that
   * processExtraMap, itself static, can reach it without an instance.
   */
  public static EventChannel.EventSink onNavigateEvents;
  /**
   * Holds at most one route that arrived before Dart listened; a newer route overwrites an older
   * one, and it is cleared once delivered.
   */
  private static String navigateRoute;
  /**
   * Sink for share outcomes, shared by all MyShareListener instances, which drop their events
   * while it is null.
   */
  public static EventChannel.EventSink onShareResultEvents;
  /**
   * Set only while Dart listens for the push device id.
   */
  public static EventChannel.EventSink pushServiceDeviceIdEvents;
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    GeneratedPluginRegistrant.registerWith(this);

    UMConfigure.init(this, "YOUR_UMENG_APP_KEY", null, UMConfigure.DEVICE_TYPE_PHONE, "YOUR_UMENG_PUSH_SECRET");


    UMShareAPI.get(this);

    // Uses the default codec, so the device id is sent as a plain string.
    new EventChannel(getFlutterView(), "com.syrotix.dotamind/PushServiceDeviceId")
            .setStreamHandler(
                    new EventChannel.StreamHandler() {
                      @Override
                      public void onListen(Object args, final EventChannel.EventSink events) {
                        Log.d("EventChannel", "adding listener");
                        pushServiceDeviceIdEvents = events;
                        // Replays the id MyApplication already holds, so a listener that
                        // subscribes after the id is known still receives it once.
                        if(MyApplication.pushServiceDeviceId != null){
                          Log.d("EventChannel", "pushServiceDeviceId "+" "+MyApplication.pushServiceDeviceId);
                          pushServiceDeviceIdEvents.success(MyApplication.pushServiceDeviceId);
                        }

                      }
                      @Override
                      public void onCancel(Object args) {
                        Log.d("EventChannel", "cancelling listener");
                        pushServiceDeviceIdEvents = null;
                      }
                    }
            );

    // The JSON codec matters here: MyShareListener sends maps wrapped by JSONUtil, which this
    // channel encodes as JSON objects.
    new EventChannel(getFlutterView(), "com.syrotix.dotamind/OnShareResult",JSONMethodCodec.INSTANCE)
            .setStreamHandler(
                    new EventChannel.StreamHandler() {
                      @Override
                      public void onListen(Object args, final EventChannel.EventSink events) {
                        Log.d("OnShareResult", "adding listener");
                        onShareResultEvents = events;
                      }

                      @Override
                      public void onCancel(Object args) {
                        Log.d("OnShareResult", "cancelling listener");
                        onShareResultEvents = null;
                      }
                    }
            );
    new EventChannel(getFlutterView(), "com.syrotix.dotamind/OnNavigate")
            .setStreamHandler(
                    new EventChannel.StreamHandler() {
                      @Override
                      public void onListen(Object args, final EventChannel.EventSink events) {
                        Log.d("Navigate", "adding listener");
                        onNavigateEvents = events;

                        // Delivers a route buffered by processExtraMap and then clears it, so each
                        // buffered route reaches Dart once; for example, a route "x" from the
                        // launch intent is sent as soon as Dart subscribes.
                        if(navigateRoute != null){

                          MainActivity.onNavigateEvents.success(MainActivity.navigateRoute);
                          navigateRoute = null;
                        }

                      }

                      @Override
                      public void onCancel(Object args) {
                        Log.d("Navigate", "cancelling listener");
                        onNavigateEvents = null;
                      }
                    }
            );
    // Runtime permission requests exist only from API 23 (M); on older versions the permissions
    // are granted at install.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
     ActivityCompat.requestPermissions(this, new String[] {
        "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.ACCESS_FINE_LOCATION","android.permission.READ_PHONE_STATE", "android.permission.READ_EXTERNAL_STORAGE"
      }, 123);

    }

    // These defaults can be replaced later from Dart through setSharePlatformConfig.
    PlatformConfig.setWeixin("YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET");
    //微信 appid appsecret
      PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
    // QQ和Qzone appid appkey

    new MethodChannel(getFlutterView(), "com.syrotix.dotamind/platform").setMethodCallHandler(
            new MethodChannel.MethodCallHandler() {
              @Override
              public void onMethodCall(MethodCall call, MethodChannel.Result result) {
                // Dart passes a platform name plus up to three keys, and key3 is used only for
                // SinaWeibo. An unknown platform name matches no case yet still returns true, and
                // a null platform makes the switch throw NullPointerException.
                if (call.method.equals("setSharePlatformConfig")) {
                  String platform = call.argument("platform");
                  String key = call.argument("key");
                  String key2 = call.argument("key2");
                  String key3 = call.argument("key3");
                  switch (platform){
                    case "Weixin":
                      PlatformConfig.setWeixin(key, key2);
                      break;
                    case "QQZone":
                      PlatformConfig.setQQZone(key, key2);
                      break;
                    case "SinaWeibo":
                      PlatformConfig.setSinaWeibo(key, key2,key3);
                      break;
                    case "Twitter":
                      PlatformConfig.setTwitter(key, key2);
                      break;
                  }

                  result.success(true);

                }
                else if (call.method.equals("share")) {
                  // All arguments are read up front and made final so the board's click listener
                  // can still use them after this call has returned.
                  final String title = call.argument("title");
                  final String details = call.argument("details");
                  final String image = call.argument("image");
                  final String url = call.argument("url");
                  final String text = call.argument("text");
                  final String path = call.argument("path");
                  final String mImage = call.argument("mImage");
                  final String uuid =  call.argument("uuid");
                  // Only the board's look is set here; which platforms appear comes from
                  // setDisplayList below.
                  ShareBoardConfig config = new ShareBoardConfig();
                  config.setMenuItemBackgroundShape(ShareBoardConfig.BG_SHAPE_CIRCULAR);
                  config.setCancelButtonBackground(Color.argb(255,45,45,53));
                  config.setCancelButtonTextColor(Color.argb(255,175,181,203));
                  config.setTitleTextColor(Color.argb(255,175,181,203));
                  config.setMenuItemBackgroundColor(Color.argb(255,59,61,73));
                  config.setMenuItemTextColor(Color.argb(255,123,128,148));
                  config.setShareboardBackgroundColor(Color.argb(255, 35,35,41));
                  config.setIndicatorColor(Color.argb(100,59,61,73),Color.argb(255,59,61,73));
                  config.setIndicatorVisibility(false);
                  // Runs when the user taps a platform on the board and builds content for it: SMS
                  // gets text only, WEIXIN gets a mini program card when both path and mImage are
                  // non-empty, and every other case, WEIXIN without them included, gets a web link
                  // card.
                  ShareBoardlistener listener = new ShareBoardlistener(){
                    @Override
                    public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {

                      if(share_media == SHARE_MEDIA.SMS){
                        // Each branch attaches a MyShareListener with the request's uuid, so Dart
                        // can match the outcome event to this share call.
                        new ShareAction(MainActivity.this)
                                .withText(text)
                                .setPlatform(share_media)
                                .setCallback(new MyShareListener(uuid))
                                .share();
                      }  else if(share_media == SHARE_MEDIA.WEIXIN && path != null && mImage != null && !path.isEmpty() && !mImage.isEmpty()) {
                        //配置小程序
                        UMMin umMin = new UMMin(url);
                        // 兼容低版本的网页链接
                        umMin.setThumb(new UMImage(MainActivity.this, mImage));// 小程序消息封面图片
                        umMin.setTitle(title);// 小程序消息title
                        umMin.setDescription(details);// 小程序消息描述
                        umMin.setPath(path);//小程序页面路径
                        umMin.setUserName("YOUR_MINI_PROGRAM_ID");// 小程序原始id,在微信平台查询
                        new ShareAction(MainActivity.this).setPlatform(share_media).withMedia(umMin)
                                .setCallback(new MyShareListener(uuid)).share();
                      } else {
                        // url, title, details and image describe the link card; text is used only
                        // by the SMS branch.
                        UMWeb web = new UMWeb(url);
                        web.setTitle(title);//标题
                        web.setDescription(details);//描述
                        web.setThumb(new UMImage(MainActivity.this, image));
                        new ShareAction(MainActivity.this).withMedia(web).setPlatform(share_media)
                                .setCallback(new MyShareListener(uuid)).share();
                      }

                    }
                  };
                  // Offers seven entries, MORE included. This callback only logs; Dart sees
                  // results through the MyShareListener attached to the ShareAction that listener
                  // starts.
                  new ShareAction(MainActivity.this).setDisplayList(
                          SHARE_MEDIA.SINA, SHARE_MEDIA.QQ, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.EMAIL, SHARE_MEDIA.SMS,SHARE_MEDIA.MORE)
                          .setCallback(new UMShareListener() {
                            @Override
                            public void onStart(SHARE_MEDIA share_media) {
                              Log.i("ShareAction","onStart");
                            }

                            @Override
                            public void onResult(SHARE_MEDIA share_media) {
                              Log.i("ShareAction","onResult");


                            }

                            @Override
                            public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                              Log.i("ShareAction","onError");


                            }

                            @Override
                            public void onCancel(SHARE_MEDIA share_media) {
                              Log.i("ShareAction","onCancel");

                            }
                          }).setShareboardclickCallback(listener).open(config);
                  // The board is open; the picked platform's result reaches Dart as an
                  // OnShareResult event.
                  result.success(null);




                }

                else if (call.method.equals("sendInt")) {
                   result.notImplemented();
                }


                else if(call.method.equals("initPush")){
                  String alias = call.argument("alias");
                  String type = call.argument("type");
                  Log.i("PUSH", "setAlias "+alias+","+type);
                  result.success(null);
                } else {
                  result.notImplemented();
                }
              }
            });

    // The saved state is read first and the launch intent second, so if Dart is not listening yet
    // and both carry a route, the intent's route is the one left in navigateRoute.
    if (savedInstanceState != null) {
      processExtraMap(savedInstanceState.getBundle("extraMap"));
    }

    Intent myIntent = getIntent();
    if (myIntent != null) {
      processExtraMap(myIntent.getBundleExtra("extraMap"));
    }
  }
  /**
   * Takes a bundle with a "route" string and sends it to Dart at once if the OnNavigate channel
   * has a listener, or buffers it for onListen otherwise. A null bundle and a null or empty route
   * are ignored.
   */
  public static void processExtraMap(Bundle extraMap){
    if (extraMap == null)
      return;

    String route = extraMap.getString("route");
    Log.i("processExtraMap","route:"+route);

    if (route != null && !route.isEmpty()) {
      if (MainActivity.onNavigateEvents != null) {
        MainActivity.onNavigateEvents.success(route);
      } else {
        navigateRoute = route;
      }


    }
  }

  @Override
  public void onResume() {
    super.onResume();
    // Reports the page as visible to the analytics SDK; onPause below reports the matching exit.
    MobclickAgent.onResume(this);
  }
  @Override
  public void onPause() {
    super.onPause();
    MobclickAgent.onPause(this);
  }
  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
  }
  /**
   * Carries the uuid of one share request and turns the SDK's callbacks into maps with uuid,
   * platform and state keys, sent on the OnShareResult channel only while Dart is listening. As an
   * inner class, each instance holds a reference to its MainActivity.
   */
  class  MyShareListener implements UMShareListener {
    public String uuid;
    MyShareListener(String uuid) {
      this.uuid = uuid;
    }

    /**
     * @descrption 分享开始的回调
     * @param platform 平台类型
     */
    @Override
    public void onStart(SHARE_MEDIA platform) {
      Log.i("Share", "分享开始");
      // Unlike the other callbacks, this one sends an event only when the platform is QQ.
      if(MainActivity.onShareResultEvents != null){
        if(platform == SHARE_MEDIA.QQ) {
          Log.i("Share", "onShareResultEvents: true");
          Map<String, String> map = new HashMap<>();
          map.put("uuid", uuid);
          map.put("platform", platform.getName());
          map.put("state", "success");
          MainActivity.onShareResultEvents.success(JSONUtil.wrap(map));
        }
      }
    }

    /**
     * @descrption 分享成功的回调
     * @param platform 平台类型
     */
    @Override
    public void onResult(SHARE_MEDIA platform) {
      Log.i("Share", "分享成功");
      if(MainActivity.onShareResultEvents != null){
        Log.i("Share", "onShareResultEvents: true");
        Map<String, String> map = new HashMap<>();
        map.put("uuid", uuid);
        map.put("platform", platform.getName());
        map.put("state", "success");
        // state is "success" here; Dart tells the outcomes apart by state, with "error" and
        // "cancel" used in the callbacks below.
        MainActivity.onShareResultEvents.success(JSONUtil.wrap(map));
      }
    }

    /**
     * @descrption 分享失败的回调
     * @param platform 平台类型
     * @param t 错误原因
     */
    @Override
    public void onError(SHARE_MEDIA platform, Throwable t) {
      Log.i("Share", "分享失败");
      // Error events add a message key taken from the throwable, which is null when the throwable
      // carries no message.
      if(MainActivity.onShareResultEvents != null){
        Log.i("Share", "onShareResultEvents: false");
        Map<String, String> map  = new HashMap<>();
        map.put("uuid", uuid);
        map.put("state", "error");
        map.put("platform", platform.getName());
        map.put("message", t.getMessage());
        MainActivity.onShareResultEvents.success(JSONUtil.wrap(map));
      }
    }

    /**
     * @descrption 分享取消的回调
     * @param platform 平台类型
     */
    @Override
    public void onCancel(SHARE_MEDIA platform) {
      Log.i("Share", "分享取消");
      if(MainActivity.onShareResultEvents != null){
        Log.i("Share", "onShareResultEvents: cancel");
        Map<String, String> map = new HashMap<>();
        map.put("uuid", uuid);
        map.put("platform", platform.getName());
        map.put("state", "cancel");
        MainActivity.onShareResultEvents.success(JSONUtil.wrap(map));
      }
    }
  }
}
