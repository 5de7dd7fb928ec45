/*
 * Adapts WizardSmsModule.provideQueryParams() to a Factory of JSONObject. The module is called
 * again on every get(), so a new object may be returned each time. A null result throws
 * NullPointerException.
 */
package ru.quarevio.android.wizard.views.sms.inject;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import org.json.JSONObject;

public final class WizardSmsModule_ProvideQueryParamsFactory implements Factory<JSONObject> {
  private final WizardSmsModule module;

  public WizardSmsModule_ProvideQueryParamsFactory(WizardSmsModule module) {
    this.module = module;
  }

  @Override
  public JSONObject get() {
    return provideQueryParams(module);
  }

  public static WizardSmsModule_ProvideQueryParamsFactory create(WizardSmsModule module) {
    return new WizardSmsModule_ProvideQueryParamsFactory(module);
  }

  /**
   * Shared by get() and direct callers, so both paths apply the same null check.
   */
  public static JSONObject provideQueryParams(WizardSmsModule instance) {
    return Preconditions.checkNotNull(instance.provideQueryParams(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
