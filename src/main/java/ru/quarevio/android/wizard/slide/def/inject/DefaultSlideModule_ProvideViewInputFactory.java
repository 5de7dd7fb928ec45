/*
 * Supplies the view input the default slide presenter talks to, taken from DefaultSlideModule;
 * each get asks the module again.
 */
package ru.quarevio.android.wizard.slide.def.inject;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.quarevio.android.wizard.slide.def.presentation.DefaultSlideViewInput;

public final class DefaultSlideModule_ProvideViewInputFactory
    implements Factory<DefaultSlideViewInput> {
  private final DefaultSlideModule module;

  public DefaultSlideModule_ProvideViewInputFactory(DefaultSlideModule module) {
    this.module = module;
  }

  @Override
  public DefaultSlideViewInput get() {
    return provideViewInput(module);
  }

  public static DefaultSlideModule_ProvideViewInputFactory create(DefaultSlideModule module) {
    return new DefaultSlideModule_ProvideViewInputFactory(module);
  }

  /**
   * The module must return a non-null view input, or this throws a NullPointerException before the
   * presenter is built.
   */
  public static DefaultSlideViewInput provideViewInput(DefaultSlideModule instance) {
    return Preconditions.checkNotNull(
        instance.provideViewInput(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
