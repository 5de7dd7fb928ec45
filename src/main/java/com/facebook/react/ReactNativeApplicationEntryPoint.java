package com.facebook.react;

import android.content.Context;

import com.facebook.react.soloader.OpenSourceMergedSoMapping;
import com.facebook.soloader.SoLoader;

import java.io.IOException;

/**
 * What React Native's Gradle plugin generates for this app: SoLoader with React Native's merged
 * library mapping. The app runs the old architecture, so DefaultNewArchitectureEntryPoint.load()
 * is not called.
 */
public class ReactNativeApplicationEntryPoint {
  public static void loadReactNative(Context context) {
    try {
      SoLoader.init(context, OpenSourceMergedSoMapping.INSTANCE);
    } catch (IOException error) {
      throw new RuntimeException(error);
    }
  }
}
