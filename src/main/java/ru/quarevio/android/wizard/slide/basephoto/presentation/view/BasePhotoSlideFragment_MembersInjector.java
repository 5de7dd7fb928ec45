/*
 * Injects a photo slide fragment the same way as the base slide injector, but with the view output
 * typed to PhotoSlideViewOutput. It holds its own three providers. In injectMembers it pulls one
 * value from each and writes it through the static helpers of BaseViperFragment_MembersInjector
 * and BaseSlideFragment_MembersInjector, so the field assignments are not duplicated here.
 */
package ru.quarevio.android.wizard.slide.basephoto.presentation.view;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.quarevio.android.viper.base.BaseViperFragment_MembersInjector;
import ru.quarevio.android.wizard.factories.WizardQuestionViewFactory;
import ru.quarevio.android.wizard.slide.base.SlideModuleInput;
import ru.quarevio.android.wizard.slide.base.presentation.view.BaseSlideFragment_MembersInjector;
import ru.quarevio.android.wizard.slide.basephoto.presentation.PhotoSlideViewOutput;

public final class BasePhotoSlideFragment_MembersInjector<Output extends PhotoSlideViewOutput>
    implements MembersInjector<BasePhotoSlideFragment<Output>> {
  /**
   * The Output bound keeps the injected view output a PhotoSlideViewOutput rather than any
   * SlideViewOutput.
   */
  private final Provider<Output> mViewOutputProvider;

  private final Provider<WizardQuestionViewFactory> wizardQuestionViewFactoryProvider;

  private final Provider<SlideModuleInput> injectedModuleInputProvider;

  public BasePhotoSlideFragment_MembersInjector(
      Provider<Output> mViewOutputProvider,
      Provider<WizardQuestionViewFactory> wizardQuestionViewFactoryProvider,
      Provider<SlideModuleInput> injectedModuleInputProvider) {
    this.mViewOutputProvider = mViewOutputProvider;
    this.wizardQuestionViewFactoryProvider = wizardQuestionViewFactoryProvider;
    this.injectedModuleInputProvider = injectedModuleInputProvider;
  }

  public static <Output extends PhotoSlideViewOutput>
      MembersInjector<BasePhotoSlideFragment<Output>> create(
          Provider<Output> mViewOutputProvider,
          Provider<WizardQuestionViewFactory> wizardQuestionViewFactoryProvider,
          Provider<SlideModuleInput> injectedModuleInputProvider) {
    return new BasePhotoSlideFragment_MembersInjector<Output>(
        mViewOutputProvider, wizardQuestionViewFactoryProvider, injectedModuleInputProvider);
  }

  @Override
  public void injectMembers(BasePhotoSlideFragment<Output> instance) {
    // No photo-specific fields are set; only the view output, question view factory and module
    // input of the base slide fragment are filled, each from its own provider get.
    BaseViperFragment_MembersInjector.injectMViewOutput(instance, mViewOutputProvider.get());
    BaseSlideFragment_MembersInjector.injectWizardQuestionViewFactory(
        instance, wizardQuestionViewFactoryProvider.get());
    BaseSlideFragment_MembersInjector.injectInjectedModuleInput(
        instance, injectedModuleInputProvider.get());
  }
}
