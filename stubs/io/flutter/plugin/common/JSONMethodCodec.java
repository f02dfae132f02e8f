// Stand-in for Flutter's engine: the codec that carries values as JSON text.
package io.flutter.plugin.common;

import org.json.JSONArray;

public final class JSONMethodCodec {
  public static final JSONMethodCodec INSTANCE = new JSONMethodCodec();

  String encode(Object value) {
    String array = new JSONArray().put(value).toString();
    return array.substring(1, array.length() - 1);
  }
}
