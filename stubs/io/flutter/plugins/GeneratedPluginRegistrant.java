// Stand-in for the Flutter tool's output: the Dart side lists no plugins, so none is registered.
package io.flutter.plugins;

import io.flutter.app.FlutterActivity;

public final class GeneratedPluginRegistrant {
  public static void registerWith(FlutterActivity registry) {}
}
