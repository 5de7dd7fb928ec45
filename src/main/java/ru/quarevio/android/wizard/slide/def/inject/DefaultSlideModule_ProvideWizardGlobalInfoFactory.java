/*
 * Supplies the WizardGlobalInfo that both the presenter and the question view factory receive.
 * Within a component both share one value through DoubleCheck.
 */
package ru.quarevio.android.wizard.slide.def.inject;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.quarevio.android.wizard.objects.WizardGlobalInfo;

public final class DefaultSlideModule_ProvideWizardGlobalInfoFactory
    implements Factory<WizardGlobalInfo> {
  private final DefaultSlideModule module;

  public DefaultSlideModule_ProvideWizardGlobalInfoFactory(DefaultSlideModule module) {
    this.module = module;
  }

  @Override
  public WizardGlobalInfo get() {
    return provideWizardGlobalInfo(module);
  }

  public static DefaultSlideModule_ProvideWizardGlobalInfoFactory create(DefaultSlideModule module) {
    return new DefaultSlideModule_ProvideWizardGlobalInfoFactory(module);
  }

  /**
   * Rejects a null from the module with a NullPointerException, so neither consumer has to check
   * for null.
   */
  public static WizardGlobalInfo provideWizardGlobalInfo(DefaultSlideModule instance) {
    return Preconditions.checkNotNull(
        instance.provideWizardGlobalInfo(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
