/*
 * Sets the fields of a PhotoUploadSlideFragment from four Dagger providers. The constructor and
 * create only store the providers. injectMembers then takes one value from each provider. It
 * passes the first three to the static injectors of the base fragment classes, so each inherited
 * field is set by the class that declares it, and it sets the adapter itself last through
 * injectAdapter.
 */
package ru.quarevio.android.wizard.slide.photoupload.presentation.view;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.quarevio.android.viper.base.BaseViperFragment_MembersInjector;
import ru.quarevio.android.wizard.adapters.AddPhotoRecyclerAdapter;
import ru.quarevio.android.wizard.factories.WizardQuestionViewFactory;
import ru.quarevio.android.wizard.slide.base.SlideModuleInput;
import ru.quarevio.android.wizard.slide.base.presentation.view.BaseSlideFragment_MembersInjector;
import ru.quarevio.android.wizard.slide.photoupload.presentation.PhotoUploadSlideViewOutput;

/**
 * Holds providers rather than values, so each call to injectMembers asks them again, and separate
 * fragments can get separate instances.
 */
public final class PhotoUploadSlideFragment_MembersInjector implements MembersInjector<PhotoUploadSlideFragment> {
  private final Provider<PhotoUploadSlideViewOutput> mViewOutputProvider;

  private final Provider<WizardQuestionViewFactory> wizardQuestionViewFactoryProvider;

  private final Provider<SlideModuleInput> injectedModuleInputProvider;

  private final Provider<AddPhotoRecyclerAdapter> adapterProvider;

  public PhotoUploadSlideFragment_MembersInjector(
      Provider<PhotoUploadSlideViewOutput> mViewOutputProvider,
      Provider<WizardQuestionViewFactory> wizardQuestionViewFactoryProvider,
      Provider<SlideModuleInput> injectedModuleInputProvider,
      Provider<AddPhotoRecyclerAdapter> adapterProvider) {
    this.mViewOutputProvider = mViewOutputProvider;
    this.wizardQuestionViewFactoryProvider = wizardQuestionViewFactoryProvider;
    this.injectedModuleInputProvider = injectedModuleInputProvider;
    this.adapterProvider = adapterProvider;
  }

  public static MembersInjector<PhotoUploadSlideFragment> create(
      Provider<PhotoUploadSlideViewOutput> mViewOutputProvider,
      Provider<WizardQuestionViewFactory> wizardQuestionViewFactoryProvider,
      Provider<SlideModuleInput> injectedModuleInputProvider,
      Provider<AddPhotoRecyclerAdapter> adapterProvider) {
    return new PhotoUploadSlideFragment_MembersInjector(mViewOutputProvider, wizardQuestionViewFactoryProvider, injectedModuleInputProvider, adapterProvider);
  }

  @Override
  public void injectMembers(PhotoUploadSlideFragment instance) {
    BaseViperFragment_MembersInjector.injectMViewOutput(instance, mViewOutputProvider.get());
    BaseSlideFragment_MembersInjector.injectWizardQuestionViewFactory(instance, wizardQuestionViewFactoryProvider.get());
    BaseSlideFragment_MembersInjector.injectInjectedModuleInput(instance, injectedModuleInputProvider.get());
    injectAdapter(instance, adapterProvider.get());
  }

  /**
   * Static so a component can set the adapter without building this injector. Because it assigns
   * instance.adapter directly, that field must be visible from this package.
   */
  public static void injectAdapter(PhotoUploadSlideFragment instance, AddPhotoRecyclerAdapter adapter) {
    instance.adapter = adapter;
  }
}
