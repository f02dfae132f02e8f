// Stand-in for Flutter's engine: turns maps and lists into org.json values.
package io.flutter.plugin.common;

import org.json.JSONObject;

public final class JSONUtil {
  public static Object wrap(Object o) {
    return JSONObject.wrap(o);
  }
}
