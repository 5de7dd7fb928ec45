/*
 * Builds DefaultSlideInteractor instances whose output dependency is handed over lazily instead of
 * being resolved at construction.
 */
package ru.quarevio.android.wizard.slide.def.domain;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class DefaultSlideInteractor_Factory
    implements Factory<DefaultSlideInteractor> {
  private final Provider<DefaultSlideInteractorOutput> outputProvider;

  public DefaultSlideInteractor_Factory(Provider<DefaultSlideInteractorOutput> outputProvider) {
    this.outputProvider = outputProvider;
  }

  @Override
  public DefaultSlideInteractor get() {
    // DoubleCheck.lazy fetches the output on first use and then caches it for that interactor. The
    // component relies on this, because the output it passes is the presenter, which itself
    // depends on the interactor.
    return new DefaultSlideInteractor(DoubleCheck.lazy(outputProvider));
  }

  public static DefaultSlideInteractor_Factory create(
      Provider<DefaultSlideInteractorOutput> outputProvider) {
    return new DefaultSlideInteractor_Factory(outputProvider);
  }

  public static DefaultSlideInteractor newInstance(Lazy<DefaultSlideInteractorOutput> output) {
    return new DefaultSlideInteractor(output);
  }
}
