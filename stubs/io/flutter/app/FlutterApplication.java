// Stand-in for Flutter's engine (v1 embedding): the application that starts the engine; plain here.
package io.flutter.app;

import android.app.Application;

public class FlutterApplication extends Application {}
