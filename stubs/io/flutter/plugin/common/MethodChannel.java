// Stand-in for Flutter's engine: a method channel from Dart to the platform.
package io.flutter.plugin.common;

import io.flutter.view.FlutterView;

public final class MethodChannel {
  public interface MethodCallHandler {
    void onMethodCall(MethodCall call, Result result);
  }

  /**
   * Flutter's Result also has error, which this stub lacks.
   */
  public interface Result {
    void success(Object result);

    void notImplemented();
  }

  private final FlutterView messenger;
  private final String name;

  public MethodChannel(FlutterView messenger, String name) {
    this.messenger = messenger;
    this.name = name;
  }

  public void setMethodCallHandler(MethodCallHandler handler) {
    messenger.setMethodCallHandler(name, handler);
  }
}
