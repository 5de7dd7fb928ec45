/*
 * Adapts WizardSmsModule.provideQueryHash() to a Factory of String and calls the module on every
 * get() without caching. A null result throws NullPointerException with the message shown.
 */
package ru.quarevio.android.wizard.views.sms.inject;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class WizardSmsModule_ProvideQueryHashFactory implements Factory<String> {
  private final WizardSmsModule module;

  public WizardSmsModule_ProvideQueryHashFactory(WizardSmsModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return provideQueryHash(module);
  }

  public static WizardSmsModule_ProvideQueryHashFactory create(WizardSmsModule module) {
    return new WizardSmsModule_ProvideQueryHashFactory(module);
  }

  /**
   * Static form for callers that hold the module instance directly. It applies the same null
   * rejection as get().
   */
  public static String provideQueryHash(WizardSmsModule instance) {
    return Preconditions.checkNotNull(instance.provideQueryHash(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
