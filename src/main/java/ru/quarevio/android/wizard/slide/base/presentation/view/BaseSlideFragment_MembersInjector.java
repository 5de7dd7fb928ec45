/*
 * Fills three injectable fields of a slide fragment from providers: the view output, the question
 * view factory and the module input. Each injectMembers call asks every provider for a value, so
 * whether a value is reused depends on the providers passed in. The two static inject methods only
 * assign fields, so other injectors and components can call them without holding an instance of
 * this class.
 */
package ru.quarevio.android.wizard.slide.base.presentation.view;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.quarevio.android.viper.base.BaseViperFragment_MembersInjector;
import ru.quarevio.android.wizard.factories.WizardQuestionViewFactory;
import ru.quarevio.android.wizard.slide.base.SlideModuleInput;
import ru.quarevio.android.wizard.slide.base.presentation.SlideViewOutput;

/**
 * ViewOutput ties the injected view output to the fragment's own output type, so one injector
 * serves fragments of a single parameterization.
 */
public final class BaseSlideFragment_MembersInjector<ViewOutput extends SlideViewOutput>
    implements MembersInjector<BaseSlideFragment<ViewOutput>> {
  private final Provider<ViewOutput> mViewOutputProvider;

  private final Provider<WizardQuestionViewFactory> wizardQuestionViewFactoryProvider;

  private final Provider<SlideModuleInput> injectedModuleInputProvider;

  public BaseSlideFragment_MembersInjector(
      Provider<ViewOutput> mViewOutputProvider,
      Provider<WizardQuestionViewFactory> wizardQuestionViewFactoryProvider,
      Provider<SlideModuleInput> injectedModuleInputProvider) {
    this.mViewOutputProvider = mViewOutputProvider;
    this.wizardQuestionViewFactoryProvider = wizardQuestionViewFactoryProvider;
    this.injectedModuleInputProvider = injectedModuleInputProvider;
  }

  public static <ViewOutput extends SlideViewOutput>
      MembersInjector<BaseSlideFragment<ViewOutput>> create(
          Provider<ViewOutput> mViewOutputProvider,
          Provider<WizardQuestionViewFactory> wizardQuestionViewFactoryProvider,
          Provider<SlideModuleInput> injectedModuleInputProvider) {
    return new BaseSlideFragment_MembersInjector<ViewOutput>(
        mViewOutputProvider, wizardQuestionViewFactoryProvider, injectedModuleInputProvider);
  }

  @Override
  public void injectMembers(BaseSlideFragment<ViewOutput> instance) {
    // The view output field is written through BaseViperFragment_MembersInjector, so that field's
    // assignment is kept in one place for all fragments built on it.
    BaseViperFragment_MembersInjector.injectMViewOutput(instance, mViewOutputProvider.get());
    injectWizardQuestionViewFactory(instance, wizardQuestionViewFactoryProvider.get());
    injectInjectedModuleInput(instance, injectedModuleInputProvider.get());
  }

  /**
   * Assigns the field directly, so BaseSlideFragment must keep wizardQuestionViewFactory visible
   * to this package; a null argument is stored as it is.
   */
  public static <ViewOutput extends SlideViewOutput> void injectWizardQuestionViewFactory(
      BaseSlideFragment<ViewOutput> instance,
      WizardQuestionViewFactory wizardQuestionViewFactory) {
    instance.wizardQuestionViewFactory = wizardQuestionViewFactory;
  }

  /**
   * Same direct assignment for the module input, with the same visibility requirement and no null
   * check.
   */
  public static <ViewOutput extends SlideViewOutput> void injectInjectedModuleInput(
      BaseSlideFragment<ViewOutput> instance, SlideModuleInput injectedModuleInput) {
    instance.injectedModuleInput = injectedModuleInput;
  }
}
