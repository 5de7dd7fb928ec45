/*
 * Supplies the slide router by calling provideRouter on the given DefaultSlideModule each time get
 * runs. The component wraps this factory in DoubleCheck, so there the module is asked only once.
 */
package ru.quarevio.android.wizard.slide.def.inject;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.quarevio.android.wizard.slide.base.presentation.SlideRouter;

public final class DefaultSlideModule_ProvideRouterFactory implements Factory<SlideRouter> {
  private final DefaultSlideModule module;

  public DefaultSlideModule_ProvideRouterFactory(DefaultSlideModule module) {
    this.module = module;
  }

  @Override
  public SlideRouter get() {
    return provideRouter(module);
  }

  public static DefaultSlideModule_ProvideRouterFactory create(DefaultSlideModule module) {
    return new DefaultSlideModule_ProvideRouterFactory(module);
  }

  /**
   * Throws a NullPointerException if the module returns null, so callers never receive a null
   * router.
   */
  public static SlideRouter provideRouter(DefaultSlideModule instance) {
    return Preconditions.checkNotNull(
        instance.provideRouter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
