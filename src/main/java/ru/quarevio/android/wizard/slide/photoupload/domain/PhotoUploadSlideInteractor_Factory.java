/*
 * Creates PhotoUploadSlideInteractor instances: get wraps the output provider in a Lazy, fetches
 * the content resolver right away, and passes both to the constructor.
 */
package ru.quarevio.android.wizard.slide.photoupload.domain;

import android.content.ContentResolver;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class PhotoUploadSlideInteractor_Factory implements Factory<PhotoUploadSlideInteractor> {
  private final Provider<PhotoUploadSlideInteractorOutput> outputProvider;

  private final Provider<ContentResolver> contentResolverProvider;

  public PhotoUploadSlideInteractor_Factory(
      Provider<PhotoUploadSlideInteractorOutput> outputProvider,
      Provider<ContentResolver> contentResolverProvider) {
    this.outputProvider = outputProvider;
    this.contentResolverProvider = contentResolverProvider;
  }

  @Override
  public PhotoUploadSlideInteractor get() {
    // DoubleCheck.lazy defers the first output lookup until the interactor calls get on the Lazy,
    // then keeps that result, which lets the output depend on this interactor without a
    // construction loop.
    return new PhotoUploadSlideInteractor(DoubleCheck.lazy(outputProvider), contentResolverProvider.get());
  }

  public static PhotoUploadSlideInteractor_Factory create(
      Provider<PhotoUploadSlideInteractorOutput> outputProvider,
      Provider<ContentResolver> contentResolverProvider) {
    return new PhotoUploadSlideInteractor_Factory(outputProvider, contentResolverProvider);
  }

  public static PhotoUploadSlideInteractor newInstance(Lazy<PhotoUploadSlideInteractorOutput> output,
      ContentResolver contentResolver) {
    return new PhotoUploadSlideInteractor(output, contentResolver);
  }
}
