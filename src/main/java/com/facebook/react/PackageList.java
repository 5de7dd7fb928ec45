package com.facebook.react;

import android.app.Application;

import com.dalroza.DalroZaPackage;
import com.facebook.react.shell.MainPackageConfig;
import com.facebook.react.shell.MainReactPackage;
import com.garnevel.reactnative.MainApplication;
import com.garnevel.reactnative.wizardbridge.WizardBridgePackage;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The autolinked package list that React Native's Gradle plugin generates: the core package, the
 * linked library's package, and the app's wizard bridge, which takes the UserHelper of the app
 * component.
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
      new WizardBridgePackage(MainApplication.Companion.getComponent().getUserHelper())
    ));
  }
}
