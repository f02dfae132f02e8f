// Stand-in for Flutter's engine: the messenger that channels are built on, drawing nothing. It keeps
// each channel's handler by name; listen, cancel and invokeMethod are the Dart side's calls.
package io.flutter.view;

import io.flutter.plugin.common.EventChannel;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.util.HashMap;
import java.util.Map;

public class FlutterView {
  private final Map<String, EventChannel.StreamHandler> streamHandlers = new HashMap<>();
  private final Map<String, MethodChannel.MethodCallHandler> methodHandlers = new HashMap<>();

  public void setStreamHandler(String channel, EventChannel.StreamHandler handler) {
    streamHandlers.put(channel, handler);
  }

  public void setMethodCallHandler(String channel, MethodChannel.MethodCallHandler handler) {
    methodHandlers.put(channel, handler);
  }

  /** Dart listens to an event channel with a sink of its own. */
  public void listen(String channel, EventChannel.EventSink events) {
    streamHandlers.get(channel).onListen(null, events);
  }

  /** Dart cancels its listening on an event channel. */
  public void cancel(String channel) {
    streamHandlers.get(channel).onCancel(null);
  }

  /** Dart invokes a method on a method channel. */
  public void invokeMethod(String channel, String method, Map<String, ?> arguments, MethodChannel.Result result) {
    methodHandlers.get(channel).onMethodCall(new MethodCall(method, arguments), result);
  }
}
