/*
 * Fills the injectable fields of a PhotoValidationSlideFragment that already exists, rather than
 * constructing one. The constructor and create store five providers. injectMembers resolves each
 * provider and hands the value to a setter: first the setters of BaseViperFragment and
 * BaseSlideFragment, then this class's own injectPicasso and injectExceptionLogger. The static
 * inject methods can also be called alone to set a single field.
 */
package ru.quarevio.android.wizard.slide.photovalidation.presentation.view;

import com.squareup.picasso.Picasso;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.quarevio.android.viper.base.BaseViperFragment_MembersInjector;
import ru.quarevio.android.wizard.factories.WizardQuestionViewFactory;
import ru.quarevio.android.wizard.listeners.WizardExceptionLogger;
import ru.quarevio.android.wizard.slide.base.SlideModuleInput;
import ru.quarevio.android.wizard.slide.base.presentation.view.BaseSlideFragment_MembersInjector;
import ru.quarevio.android.wizard.slide.photovalidation.presentation.PhotoValidationSlideViewOutput;

/**
 * Holds no fragment reference, so the same injector can fill any number of fragments, calling
 * every provider again for each one.
 */
public final class PhotoValidationSlideFragment_MembersInjector implements MembersInjector<PhotoValidationSlideFragment> {
    private final Provider<PhotoValidationSlideViewOutput> mViewOutputProvider;
    private final Provider<WizardQuestionViewFactory> wizardQuestionViewFactoryProvider;
    private final Provider<SlideModuleInput> injectedModuleInputProvider;
    private final Provider<Picasso> picassoProvider;
    private final Provider<WizardExceptionLogger> exceptionLoggerProvider;

    public PhotoValidationSlideFragment_MembersInjector(Provider<PhotoValidationSlideViewOutput> mViewOutputProvider, Provider<WizardQuestionViewFactory> wizardQuestionViewFactoryProvider, Provider<SlideModuleInput> injectedModuleInputProvider, Provider<Picasso> picassoProvider, Provider<WizardExceptionLogger> exceptionLoggerProvider) {
        this.mViewOutputProvider = mViewOutputProvider;
        this.wizardQuestionViewFactoryProvider = wizardQuestionViewFactoryProvider;
        this.injectedModuleInputProvider = injectedModuleInputProvider;
        this.picassoProvider = picassoProvider;
        this.exceptionLoggerProvider = exceptionLoggerProvider;
    }

    public static MembersInjector<PhotoValidationSlideFragment> create(Provider<PhotoValidationSlideViewOutput> mViewOutputProvider, Provider<WizardQuestionViewFactory> wizardQuestionViewFactoryProvider, Provider<SlideModuleInput> injectedModuleInputProvider, Provider<Picasso> picassoProvider, Provider<WizardExceptionLogger> exceptionLoggerProvider) {
        return new PhotoValidationSlideFragment_MembersInjector(mViewOutputProvider, wizardQuestionViewFactoryProvider, injectedModuleInputProvider, picassoProvider, exceptionLoggerProvider);
    }

    /**
     * Order runs from the most general base class down to this fragment, so fields owned by base
     * classes are set before the fragment's own. Each provider's get is called once per injection.
     */
    @Override
    public void injectMembers(PhotoValidationSlideFragment instance) {
        BaseViperFragment_MembersInjector.injectMViewOutput(instance, mViewOutputProvider.get());
        BaseSlideFragment_MembersInjector.injectWizardQuestionViewFactory(instance, wizardQuestionViewFactoryProvider.get());
        BaseSlideFragment_MembersInjector.injectInjectedModuleInput(instance, injectedModuleInputProvider.get());
        injectPicasso(instance, picassoProvider.get());
        injectExceptionLogger(instance, exceptionLoggerProvider.get());
    }

    /**
     * Assigns the field directly, so the field must be reachable from this package. It overwrites
     * any earlier value, including with null if null is passed.
     */
    public static void injectPicasso(PhotoValidationSlideFragment instance, Picasso picasso) {
        instance.picasso = picasso;
    }

    /**
     * Same direct assignment as injectPicasso, for the logger field.
     */
    public static void injectExceptionLogger(PhotoValidationSlideFragment instance, WizardExceptionLogger exceptionLogger) {
        instance.exceptionLogger = exceptionLogger;
    }
}
