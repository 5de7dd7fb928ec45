/*
 * Fills the injectable fields of a DefaultSlideFragment that already exists. injectMembers reads
 * one value from each of three providers and hands them to the base-class injectors. Those
 * injectors set the view output declared in the VIPER base fragment, and the question view factory
 * and module input declared in the base slide fragment.
 */
package ru.quarevio.android.wizard.slide.def.presentation.view;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.quarevio.android.viper.base.BaseViperFragment_MembersInjector;
import ru.quarevio.android.wizard.factories.WizardQuestionViewFactory;
import ru.quarevio.android.wizard.slide.base.SlideModuleInput;
import ru.quarevio.android.wizard.slide.base.presentation.view.BaseSlideFragment_MembersInjector;
import ru.quarevio.android.wizard.slide.def.presentation.DefaultSlideViewOutput;

public final class DefaultSlideFragment_MembersInjector implements MembersInjector<DefaultSlideFragment> {
  private final Provider<DefaultSlideViewOutput> mViewOutputProvider;

  private final Provider<WizardQuestionViewFactory> wizardQuestionViewFactoryProvider;

  private final Provider<SlideModuleInput> injectedModuleInputProvider;

  public DefaultSlideFragment_MembersInjector(
      Provider<DefaultSlideViewOutput> mViewOutputProvider,
      Provider<WizardQuestionViewFactory> wizardQuestionViewFactoryProvider,
      Provider<SlideModuleInput> injectedModuleInputProvider) {
    this.mViewOutputProvider = mViewOutputProvider;
    this.wizardQuestionViewFactoryProvider = wizardQuestionViewFactoryProvider;
    this.injectedModuleInputProvider = injectedModuleInputProvider;
  }

  public static MembersInjector<DefaultSlideFragment> create(
      Provider<DefaultSlideViewOutput> mViewOutputProvider,
      Provider<WizardQuestionViewFactory> wizardQuestionViewFactoryProvider,
      Provider<SlideModuleInput> injectedModuleInputProvider) {
    return new DefaultSlideFragment_MembersInjector(mViewOutputProvider, wizardQuestionViewFactoryProvider, injectedModuleInputProvider);
  }

  @Override
  public void injectMembers(DefaultSlideFragment instance) {
    // Each call asks the providers again, so injecting the same fragment twice gives the same
    // objects only if the providers are scoped; the view output and the module input come from
    // separate providers and are one object only if both providers return it.
    BaseViperFragment_MembersInjector.injectMViewOutput(instance, mViewOutputProvider.get());
    BaseSlideFragment_MembersInjector.injectWizardQuestionViewFactory(instance, wizardQuestionViewFactoryProvider.get());
    BaseSlideFragment_MembersInjector.injectInjectedModuleInput(instance, injectedModuleInputProvider.get());
  }
}
