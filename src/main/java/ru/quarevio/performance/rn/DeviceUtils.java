/*
 * Tracks device conditions that affect rendering: display refresh rate and whether several rates
 * are supported, power save mode, and thermal throttling status. The constructor reads the default
 * display once. start registers a display listener and a power-save broadcast receiver that keep
 * the cached fields current, and stop unregisters them. Callers read the cached values through the
 * getters and call reset to clear the refresh-rate-change flag between reads.
 */
package ru.quarevio.performance.rn;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.display.DisplayManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.PowerManager;
import android.view.Display;
import android.view.WindowManager;

import androidx.annotation.Nullable;

final class DeviceUtils {

  private final Context appContext;
  @Nullable private final PowerManager powerManager;
  @Nullable private final DisplayManager displayManager;
  @Nullable private DisplayManager.DisplayListener displayListener;
  @Nullable private BroadcastReceiver powerSaveModeReceiver;

  /**
   * Guards start and stop so repeated calls neither register the callbacks twice nor unregister
   * callbacks that were never registered.
   */
  private boolean isStarted = false;

  // power save mode
  private boolean isPowerSaveMode = false;

  // thermal state (Android 10/Q and higher)
  private int throttlingStatus = -1;

  // refresh rate
  private int refreshRate = 0;
  private boolean hasDynamicRefreshRate = false;
  /**
   * Set by the display listener when the integer rate differs from the stored one; it stays true
   * until reset is called.
   */
  private boolean isRefreshRateChanged = false;

  DeviceUtils(Context context) {
    appContext = context.getApplicationContext();
    WindowManager windowManager = (WindowManager) appContext.getSystemService(Context.WINDOW_SERVICE);
    powerManager = (PowerManager) appContext.getSystemService(Context.POWER_SERVICE);
    displayManager = (DisplayManager) appContext.getSystemService(Context.DISPLAY_SERVICE);
    Display display = null;

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
      display = displayManager.getDisplay(Display.DEFAULT_DISPLAY);
    } else {
      display = windowManager.getDefaultDisplay();
    }
    if (display != null) {
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
        // From Android S a mode with any alternative rate counts as dynamic; earlier releases need
        // more than one supported rate, so rates {60, 90} give true and {60} gives false.
        hasDynamicRefreshRate = display.getMode().getAlternativeRefreshRates().length > 0;
      } else {
        hasDynamicRefreshRate = display.getSupportedRefreshRates().length > 1;
      }
      // Fractional rates are truncated, so 59.94 is stored as 59; if no display was found the rate
      // stays 0.
      refreshRate = (int) display.getRefreshRate();
    }

  }

  public void reset() {
    isRefreshRateChanged = false;
  }

  /**
   * Returns -1 when there is no PowerManager or before Android Q; on Q and later it queries the
   * current thermal status, and if that query throws it returns the last cached value, which
   * starts at -1.
   */
  public int getThrottlingStatus() {
    if (powerManager == null) {
      return -1;
    }
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
      try {
        throttlingStatus = powerManager.getCurrentThermalStatus();
      } catch (Exception e) {
        // Do nothing.
      }
    } else {
      throttlingStatus = -1;
    }
    return throttlingStatus;
  }

  void start() {
    if (isStarted) {
      return;
    }
    isStarted = true;
    if (displayManager != null) {
      if (displayListener == null) {
        displayListener = new DisplayManager.DisplayListener() {
          @Override
          public void onDisplayAdded(int i) { }
          @Override
          public void onDisplayRemoved(int i) { }
          @Override
          public void onDisplayChanged(int i) {
            if (i != Display.DEFAULT_DISPLAY) {
              return;
            }
            try {
              // Reads the display whose id the callback reported, which is always the default
              // display here.
              Display display = displayManager.getDisplay(i);
              if (display != null) {
                int rate = (int) display.getRefreshRate();
                // Only a change in the truncated integer rate counts, so going from 60.0 to 60.4
                // leaves the flag unchanged.
                if (rate != refreshRate) {
                  refreshRate = rate;
                  isRefreshRateChanged = true;
                }
              }
            } catch (Exception e) {
              // do nothing
            }
          }
        };
      }
      try {
        // The handler on the main looper makes display callbacks arrive on the main thread.
        displayManager.registerDisplayListener(displayListener, new Handler(Looper.getMainLooper()));
      } catch (IllegalArgumentException argumentException) {
        // do nothing
      }
    }

    if (powerManager != null) {
      if (powerSaveModeReceiver == null) {
        powerSaveModeReceiver = new BroadcastReceiver() {
          @Override
          public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (PowerManager.ACTION_POWER_SAVE_MODE_CHANGED.equals(action)) {
              isPowerSaveMode = powerManager.isPowerSaveMode();
            }
          }
        };
      }

      IntentFilter psmFilter = new IntentFilter(PowerManager.ACTION_POWER_SAVE_MODE_CHANGED);
      appContext.registerReceiver(powerSaveModeReceiver, psmFilter);
      // Reads the current mode right away, because the receiver only reports later changes.
      isPowerSaveMode = powerManager.isPowerSaveMode();

      // Primes the cached thermal status and clears any change flag left over from an earlier
      // start.
      getThrottlingStatus();
      reset();
    }

  }

  /**
   * Unregisters both callbacks and nulls the references afterwards, so the next start builds fresh
   * ones.
   */
  void stop() {
    if (!isStarted) {
      return;
    }
    isStarted = false;
    if (displayManager != null) {
      if (displayListener != null) {
        try {
          displayManager.unregisterDisplayListener(displayListener);
          displayListener = null;
        } catch (IllegalArgumentException e) {
          // do nothing
        }
      }
    }
    if (powerManager != null) {
      if (powerSaveModeReceiver != null) {
        appContext.unregisterReceiver(powerSaveModeReceiver);
        powerSaveModeReceiver = null;
      }
    }
  }

  public boolean isPowerSaveMode() {
    return isPowerSaveMode;
  }

  public int getRefreshRate() {
    return refreshRate;
  }

  public boolean getHasDynamicRefreshRate() {
    return hasDynamicRefreshRate;
  }

  /**
   * Stays true after the first change until reset is called, even if the rate later returns to its
   * earlier value.
   */
  public boolean isRefreshRateChanged() {
    return isRefreshRateChanged;
  }
}
