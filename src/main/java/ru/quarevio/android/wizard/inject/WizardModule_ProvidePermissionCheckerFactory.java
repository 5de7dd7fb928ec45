/*
 * Adapts the module's permission checker method to a Dagger Factory. get() and the static helper
 * call the module on every request. The factory itself stores nothing but the module reference
 * taken at construction.
 */
package ru.quarevio.android.wizard.inject;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.quarevio.permissionchecker.PermissionChecker;

public final class WizardModule_ProvidePermissionCheckerFactory implements Factory<PermissionChecker> {
  private final WizardModule module;

  public WizardModule_ProvidePermissionCheckerFactory(WizardModule module) {
    this.module = module;
  }

  @Override
  public PermissionChecker get() {
    return providePermissionChecker(module);
  }

  public static WizardModule_ProvidePermissionCheckerFactory create(WizardModule module) {
    return new WizardModule_ProvidePermissionCheckerFactory(module);
  }

  public static PermissionChecker providePermissionChecker(WizardModule instance) {
    // Throws NullPointerException with this message if the module returns null, so callers never
    // see a null checker.
    return Preconditions.checkNotNull(instance.providePermissionChecker(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
