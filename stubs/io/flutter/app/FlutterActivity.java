// Stand-in for Flutter's engine (v1 embedding): an activity that makes its FlutterView in onCreate.
package io.flutter.app;

import android.app.Activity;
import android.os.Bundle;

import io.flutter.view.FlutterView;

public class FlutterActivity extends Activity {
  private FlutterView flutterView;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    flutterView = new FlutterView();
  }

  public FlutterView getFlutterView() {
    return flutterView;
  }
}
