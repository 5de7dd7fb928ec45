/*
 * Supplies the slide's SlideCustomization from DefaultSlideModule. In the component it feeds only
 * the question view factory, and DoubleCheck there limits it to one module call per component.
 */
package ru.quarevio.android.wizard.slide.def.inject;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.quarevio.android.wizard.objects.SlideCustomization;

public final class DefaultSlideModule_ProvideSlideCustomizationFactory
    implements Factory<SlideCustomization> {
  private final DefaultSlideModule module;

  public DefaultSlideModule_ProvideSlideCustomizationFactory(DefaultSlideModule module) {
    this.module = module;
  }

  @Override
  public SlideCustomization get() {
    return provideSlideCustomization(module);
  }

  public static DefaultSlideModule_ProvideSlideCustomizationFactory create(
      DefaultSlideModule module) {
    return new DefaultSlideModule_ProvideSlideCustomizationFactory(module);
  }

  /**
   * A null customization from the module ends in a NullPointerException with this message, so the
   * question view factory never receives null for it.
   */
  public static SlideCustomization provideSlideCustomization(DefaultSlideModule instance) {
    return Preconditions.checkNotNull(
        instance.provideSlideCustomization(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
