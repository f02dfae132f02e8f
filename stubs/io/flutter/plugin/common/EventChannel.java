// Stand-in for Flutter's engine: an event channel from the platform to Dart.
package io.flutter.plugin.common;

import io.flutter.view.FlutterView;

public final class EventChannel {
  public interface StreamHandler {
    void onListen(Object arguments, EventSink events);

    void onCancel(Object arguments);
  }

  /**
   * Flutter's EventSink also has error and endOfStream.
   */
  public interface EventSink {
    void success(Object event);
  }

  private final FlutterView messenger;
  private final String name;
  private final JSONMethodCodec codec;

  public EventChannel(FlutterView messenger, String name) {
    // Here a null codec sends events unencoded, while Flutter defaults to StandardMethodCodec.
    this(messenger, name, null);
  }

  public EventChannel(FlutterView messenger, String name, JSONMethodCodec codec) {
    this.messenger = messenger;
    this.name = name;
    this.codec = codec;
  }

  public void setStreamHandler(final StreamHandler handler) {
    if (codec == null) {
      messenger.setStreamHandler(name, handler);
      return;
    }
    // With the JSON codec, Dart's sink receives each event as JSON text.
    messenger.setStreamHandler(name, new StreamHandler() {
      @Override
      public void onListen(Object arguments, final EventSink events) {
        handler.onListen(arguments, event -> events.success(codec.encode(event)));
      }

      @Override
      public void onCancel(Object arguments) {
        handler.onCancel(arguments);
      }
    });
  }
}
