package com.facebook.react;

import android.app.Application;

import com.dalroza.DalroZaPackage;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.shell.MainPackageConfig;
import com.facebook.react.shell.MainReactPackage;
import com.facebook.react.uimanager.ViewManager;
import com.garnevel.reactnative.MainApplication;
import com.garnevel.reactnative.ad.CustomAdViewManager;
import com.garnevel.reactnative.wizardbridge.WizardBridgePackage;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The autolinked package list that React Native's Gradle plugin generates: the core package, the
 * linked library's package, the app's wizard bridge, which takes the UserHelper of the app
 * component, and the app's native ad view.
 */
public class PackageList {
  private Application application;
  private MainPackageConfig mConfig;

  public PackageList(Application application) {
    this(application, null);
  }

  public PackageList(Application application, MainPackageConfig config) {
    this.application = application;
    mConfig = config;
  }

  public ArrayList<ReactPackage> getPackages() {
    return new ArrayList<>(Arrays.<ReactPackage>asList(
      new MainReactPackage(mConfig),
      new DalroZaPackage(),
      new WizardBridgePackage(MainApplication.Companion.getComponent().getUserHelper()),
      // The app's native ad view, which no package of the app creates.
      new ReactPackage() {
        @Override
        public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
          return Collections.<ViewManager>singletonList(new CustomAdViewManager());
        }
      }
    ));
  }
}
