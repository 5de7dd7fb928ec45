/*
 * Counts UI and JS frames with React Native's FpsDebugFrameCallback (as React Native's own FPS
 * view does; the class is Kotlin-internal, hence Java here) and, every countInterval milliseconds
 * on the main thread, reports the rates since the last report with the device conditions of
 * DeviceUtils, then starts counting afresh. timeMillis is the time since start().
 */
package ru.quarevio.performance.rn;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.facebook.react.bridge.ReactContext;
import com.facebook.react.modules.debug.FpsDebugFrameCallback;

final class FPSMonitorRunnable implements Runnable {

  interface Callback {
    void onFrameCountUpdate(double fps, double jsFps, int timeMillis, int refreshRate,
        boolean isPowerSaveMode, int throttlingStatus, boolean hasDynamicRefreshRate,
        boolean isRefreshRateChanged);
  }

  private final long countInterval;
  private final Callback callback;
  private final FpsDebugFrameCallback frameCallback;
  private final DeviceUtils deviceUtils;
  private final Handler handler = new Handler(Looper.getMainLooper());
  private boolean running = false;
  private long startTime = 0;

  FPSMonitorRunnable(ReactContext reactContext, long countInterval, Callback callback) {
    this.countInterval = countInterval;
    this.callback = callback;
    frameCallback = new FpsDebugFrameCallback(reactContext);
    deviceUtils = new DeviceUtils(reactContext);
  }

  void start() {
    if (running) return;
    running = true;
    startTime = SystemClock.uptimeMillis();
    deviceUtils.start();
    frameCallback.reset();
    frameCallback.start();
    handler.postDelayed(this, countInterval);
  }

  void stop() {
    running = false;
    handler.removeCallbacks(this);
    frameCallback.stop();
    deviceUtils.stop();
  }

  @Override
  public void run() {
    if (!running) return;
    callback.onFrameCountUpdate(frameCallback.getFps(), frameCallback.getJsFPS(),
        (int) (SystemClock.uptimeMillis() - startTime), deviceUtils.getRefreshRate(),
        deviceUtils.isPowerSaveMode(), deviceUtils.getThrottlingStatus(),
        deviceUtils.getHasDynamicRefreshRate(), deviceUtils.isRefreshRateChanged());
    deviceUtils.reset();
    frameCallback.reset();
    handler.postDelayed(this, countInterval);
  }
}
