/*
 * Drives MainActivity under Robolectric, with the stub FlutterView standing in for Dart: listen
 * and cancel attach and detach an event sink, and invokeMethod calls the platform method channel.
 * MainActivity.onNavigateEvents and MyApplication.pushServiceDeviceId are static, so they are not
 * tied to any one activity instance, and each test clears them first to start as a new process
 * would. The helpers build route bundles, launch the activity, gather events into a list and
 * gather method answers into a list. The Umeng stubs record what they are given in the log, in
 * PlatformConfig.keys, in started intents and in dialogs, and the assertions read those records.
 */
package com.syrotix.dotamind;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.os.Looper;

import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;

import io.flutter.plugin.common.MethodChannel;
import io.flutter.view.FlutterView;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/** The jobs of MainActivity and MyApplication, with FlutterView's calls standing for the Dart side. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
  private static final String NAVIGATE = "com.syrotix.dotamind/OnNavigate";
  private static final String DEVICE_ID = "com.syrotix.dotamind/PushServiceDeviceId";

  @Before
  public void newProcess() {
    MainActivity.onNavigateEvents = null;
    MyApplication.pushServiceDeviceId = null;
  }

  /**
   * Builds the bundle shape the activity reads, a "route" string, which the tests put under the
   * key "extraMap" in either the launch intent or the saved state.
   */
  private static Bundle extraMap(String route) {
    Bundle extraMap = new Bundle();
    extraMap.putString("route", route);
    return extraMap;
  }

  private static MainActivity launch(Intent intent) {
    // setup runs create, start, postCreate, resume and visible in that order, so the activity is
    // fully started when the test gets it.
    return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
  }

  /**
   * The list itself is the sink, so an event sent while listen is attaching is already in the
   * returned list, as the route test relies on.
   */
  private static List<Object> listen(FlutterView dart, String channel) {
    List<Object> events = new ArrayList<>();
    dart.listen(channel, events::add);
    return events;
  }

  /** Invokes a method as Dart does, with the arguments as key, value pairs; returns its answers. */
  private static List<Object> call(FlutterView dart, String method, String... arguments) {
    Map<String, String> map = new HashMap<>();
    // Reads the arguments in pairs, so ("alias", "player", "type", "steam") becomes {alias=player,
    // type=steam}.
    for (int i = 0; i < arguments.length; i += 2) {
      map.put(arguments[i], arguments[i + 1]);
    }
    List<Object> answers = new ArrayList<>();
    // notImplemented is recorded as the string "notImplemented", so every answer can be compared
    // as a single list.
    dart.invokeMethod("com.syrotix.dotamind/platform", method, map, new MethodChannel.Result() {
      @Override
      public void success(Object result) {
        answers.add(result);
      }

      @Override
      public void notImplemented() {
        answers.add("notImplemented");
      }
    });
    return answers;
  }

  @Test
  public void launchAsksPermissionsInitialisesUmengAndSetsDefaultKeys() {
    // The activity with a null intent has already asked for permissions during setup, and the
    // shadow keeps the last such request.
    ShadowActivity.PermissionsRequest request = shadowOf(launch(null)).getLastRequestedPermission();
    assertEquals(123, request.requestCode);
    assertArrayEquals(new String[] {"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.ACCESS_FINE_LOCATION",
        "android.permission.READ_PHONE_STATE", "android.permission.READ_EXTERNAL_STORAGE"}, request.requestedPermissions);
    assertEquals("init YOUR_UMENG_APP_KEY device type 1", ShadowLog.getLogsForTag("UMConfigure").get(0).msg);
    // Each setter replaces the list for its platform, and a List prints in bracket form, so the
    // keys compare as text.
    assertEquals("[YOUR_WEIXIN_APP_ID, YOUR_WEIXIN_APP_SECRET]", PlatformConfig.keys.get("Weixin").toString());
    assertEquals("[YOUR_QQ_APP_ID, YOUR_QQ_APP_KEY]", PlatformConfig.keys.get("QQZone").toString());
  }

  @Test
  public void routeWaitsForTheListenerAndIsDeliveredOnce() {
    FlutterView dart = launch(new Intent().putExtra("extraMap", extraMap("/hero"))).getFlutterView();
    // The route came with the launch intent before anyone listened, and it reaches the sink as
    // soon as it attaches.
    assertEquals(Arrays.asList("/hero"), listen(dart, NAVIGATE));
    dart.cancel(NAVIGATE);
    // After a cancel, a new listener gets nothing, so the launch route is delivered only once.
    assertEquals(Arrays.asList(), listen(dart, NAVIGATE));
  }

  @Test
  public void routeRules() {
    Bundle restored = new Bundle();
    restored.putBundle("extraMap", extraMap("/restored"));
    // setup(Bundle) passes the bundle to onCreate as saved state, so a route saved there is
    // delivered the same way as one from an intent.
    FlutterView dart = Robolectric.buildActivity(MainActivity.class).setup(restored).get().getFlutterView();
    List<Object> routes = listen(dart, NAVIGATE);
    MainActivity.processExtraMap(extraMap("/now"));
    // While a listener is attached, an empty route and a bundle with no route send nothing; only
    // "/restored" and "/now" reach it.
    MainActivity.processExtraMap(extraMap(""));
    MainActivity.processExtraMap(new Bundle());
    dart.cancel(NAVIGATE);
    // With no listener, routes are held: "/second" replaces "/first", and the later empty route
    // does not clear it, so the next listener gets only "/second".
    MainActivity.processExtraMap(extraMap("/first"));
    MainActivity.processExtraMap(extraMap("/second"));
    MainActivity.processExtraMap(extraMap(""));
    assertEquals(Arrays.asList("/restored", "/now"), routes);
    assertEquals(Arrays.asList("/second"), listen(dart, NAVIGATE));
  }

  @Test
  public void deviceIdReachesTheAttachedListenerAndIsReplayedToALaterOne() {
    // Only create runs, and the stub PushAgent posts its answer to the main looper, so the
    // listener sees nothing until the looper is idled.
    FlutterView dart = Robolectric.buildActivity(MainActivity.class).create().get().getFlutterView();
    List<Object> attached = listen(dart, DEVICE_ID);
    assertEquals(Arrays.asList(), attached);
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(Arrays.asList(MyApplication.pushServiceDeviceId), attached);
    dart.cancel(DEVICE_ID);
    // After cancel no sink is left, yet the id kept in MyApplication is still replayed to the next
    // listener.
    assertNull(MainActivity.pushServiceDeviceIdEvents);
    assertEquals(attached, listen(dart, DEVICE_ID));
  }

  @Test
  public void sharePlatformConfigReplacesTheKeysOfKnownPlatforms() {
    FlutterView dart = launch(null).getFlutterView();
    String config = "setSharePlatformConfig";
    // Each call answers true, Facebook included, yet Facebook adds no entry to the keys; key3 is
    // passed only for SinaWeibo, as its redirect url.
    assertEquals(Arrays.asList(true), call(dart, config, "platform", "Weixin", "key", "wx", "key2", "wx2"));
    call(dart, config, "platform", "QQZone", "key", "qq", "key2", "qq2");
    call(dart, config, "platform", "SinaWeibo", "key", "sina", "key2", "sina2", "key3", "https://example.com/back");
    call(dart, config, "platform", "Twitter", "key", "tw", "key2", "tw2");
    assertEquals(Arrays.asList(true), call(dart, config, "platform", "Facebook", "key", "fb", "key2", "fb2"));
    // A TreeMap sorts by platform name, so the string does not depend on HashMap order.
    assertEquals("{QQZone=[qq, qq2], SinaWeibo=[sina, sina2, https://example.com/back], Twitter=[tw, tw2], Weixin=[wx, wx2]}",
        new TreeMap<>(PlatformConfig.keys).toString());
  }

  @Test
  public void sharePicksReachDartWithTheRequestUuid() throws Exception {
    MainActivity activity = launch(null);
    List<Object> results = listen(activity.getFlutterView(), "com.syrotix.dotamind/OnShareResult");
    call(activity.getFlutterView(), "share", "title", "Roshan", "details", "Pit", "image", "i.png",
        "url", "https://example.com/r", "text", "gg", "path", "pages/r", "mImage", "m.png", "uuid", "42");
    // The board items follow the display list order, so index 1 is qq, 5 is sms, 2 is weixin and 0
    // is sina.
    ShadowAlertDialog board = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
    assertArrayEquals(new String[] {"sina", "qq", "weixin", "weixin_circle", "email", "sms", "more"}, board.getItems());
    // No app is registered yet for a text/plain ACTION_SEND, so this qq pick produces the error
    // event carrying the stub's message.
    board.clickOnItem(1);
    ResolveInfo app = new ResolveInfo();
    app.activityInfo = new ActivityInfo();
    app.activityInfo.packageName = "com.example.share";
    app.activityInfo.name = "com.example.share.Share";
    // From here the picks resolve to this app, start an activity and report success.
    shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_SEND).setType("text/plain"), app);
    board.clickOnItem(5);
    Intent sms = shadowOf(activity).getNextStartedActivity();
    board.clickOnItem(2);
    Intent weixin = shadowOf(activity).getNextStartedActivity();
    board.clickOnItem(0);
    Intent sina = shadowOf(activity).getNextStartedActivity();
    // A cancel is sent straight to a listener built with uuid "42", which gives the email cancel
    // event.
    activity.new MyShareListener("42").onCancel(SHARE_MEDIA.EMAIL);

    assertEquals("gg null", sms.getStringExtra(Intent.EXTRA_TEXT) + " " + sms.getStringExtra(Intent.EXTRA_SUBJECT));
    assertEquals("pages/r", weixin.getStringExtra("path"));
    // Sina carries description, newline and url but no path, while weixin carries "pages/r", so
    // only the weixin share had a path.
    assertEquals("Pit\nhttps://example.com/r null", sina.getStringExtra(Intent.EXTRA_TEXT) + " " + sina.getStringExtra("path"));
    List<String> seen = new ArrayList<>();
    for (Object result : results) {
      JSONObject json = new JSONObject((String) result);
      // optString returns an empty string when no message is present, which leaves the trailing
      // space in the expected entries.
      seen.add(json.getString("uuid") + " " + json.getString("platform") + " " + json.getString("state") + " " + json.optString("message"));
    }
    assertEquals(Arrays.asList("42 qq success ", "42 qq error no app takes a qq share", "42 sms success ",
        "42 weixin success ", "42 sina success ", "42 email cancel "), seen);
  }

  @Test
  public void sendIntIsNotImplemented() {
    assertEquals(Arrays.asList("notImplemented"), call(launch(null).getFlutterView(), "sendInt"));
  }

  @Test
  public void initPushLogsAliasAndType() {
    // initPush answers a single null, and the last PUSH log line holds the alias and type joined
    // by a comma.
    assertEquals(Arrays.asList((Object) null), call(launch(null).getFlutterView(), "initPush", "alias", "player", "type", "steam"));
    List<ShadowLog.LogItem> push = ShadowLog.getLogsForTag("PUSH");
    assertEquals("setAlias player,steam", push.get(push.size() - 1).msg);
  }

  @Test
  public void resumeAndPauseStartAndEndAnAnalyticsSession() {
    // A setup then a pause runs resume and pause once each, so the stub logs exactly one start and
    // then one end.
    Robolectric.buildActivity(MainActivity.class).setup().pause();
    List<ShadowLog.LogItem> sessions = ShadowLog.getLogsForTag("MobclickAgent");
    assertEquals("session start MainActivity", sessions.get(0).msg);
    assertEquals("session end MainActivity", sessions.get(1).msg);
  }
}
