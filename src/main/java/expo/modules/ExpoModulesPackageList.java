package expo.modules;

import expo.modules.kotlin.modules.Module;

import java.util.Arrays;
import java.util.List;

import ru.quarevio.bo.rn.applicationconfigurator.RNBoApplicationConfiguratorModule;
import ru.quarevio.performance.rn.RNProfiFpsMonitorModule;

/**
 * The module list that Expo's autolinking generates from the app's expo-module.config.json
 * files: the two Expo modules of this app.
 */
public class ExpoModulesPackageList {
  public List<Class<? extends Module>> getModulesList() {
    return Arrays.<Class<? extends Module>>asList(
      RNBoApplicationConfiguratorModule.class,
      RNProfiFpsMonitorModule.class
    );
  }
}
