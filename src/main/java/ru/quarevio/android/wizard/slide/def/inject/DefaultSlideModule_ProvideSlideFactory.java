/*
 * Supplies the Slide shown by the default slide screen, delegating each get to
 * DefaultSlideModule.provideSlide.
 */
package ru.quarevio.android.wizard.slide.def.inject;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.quarevio.android.wizard.objects.Slide;

public final class DefaultSlideModule_ProvideSlideFactory implements Factory<Slide> {
  private final DefaultSlideModule module;

  public DefaultSlideModule_ProvideSlideFactory(DefaultSlideModule module) {
    this.module = module;
  }

  @Override
  public Slide get() {
    return provideSlide(module);
  }

  public static DefaultSlideModule_ProvideSlideFactory create(DefaultSlideModule module) {
    return new DefaultSlideModule_ProvideSlideFactory(module);
  }

  /**
   * Null from the module throws a NullPointerException, so the presenter can rely on a slide being
   * present.
   */
  public static Slide provideSlide(DefaultSlideModule instance) {
    return Preconditions.checkNotNull(
        instance.provideSlide(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
