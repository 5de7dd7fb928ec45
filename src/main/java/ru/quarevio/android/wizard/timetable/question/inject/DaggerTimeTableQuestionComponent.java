/*
 * Wires the timetable question screen. The builder takes a module and a parent WizardComponent,
 * and initialize turns them into a provider graph that injects a WizardTimeTableQuestionView.
 * Every binding except the resource provider is wrapped in DoubleCheck, so each is created at most
 * once per component. The resource provider comes from the parent component and is re-fetched on
 * every get. The presenter is built from view input, question, click listener, slot generator and
 * slot customization. The adapter then receives that same presenter as its click listener, so the
 * view and the adapter share one presenter.
 */
package ru.quarevio.android.wizard.timetable.question.inject;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.quarevio.android.utils.resources.ResourceProvider;
import ru.quarevio.android.wizard.inject.WizardComponent;
import ru.quarevio.android.wizard.listeners.OnTimeTableQuestionClickListener;
import ru.quarevio.android.wizard.objects.Question;
import ru.quarevio.android.wizard.timetable.question.data.TimeSlotCustomization;
import ru.quarevio.android.wizard.timetable.question.presentation.TimeTableQuestionPresenter;
import ru.quarevio.android.wizard.timetable.question.presentation.TimeTableQuestionPresenter_Factory;
import ru.quarevio.android.wizard.timetable.question.presentation.TimeTableQuestionViewInput;
import ru.quarevio.android.wizard.timetable.question.presentation.view.TimeTableRecyclerAdapter;
import ru.quarevio.android.wizard.timetable.question.presentation.view.WizardTimeTableQuestionView;
import ru.quarevio.android.wizard.timetable.question.presentation.view.WizardTimeTableQuestionView_MembersInjector;
import ru.quarevio.android.wizard.util.TimeSlotsGenerator;

public final class DaggerTimeTableQuestionComponent implements TimeTableQuestionComponent {
  private Provider<ResourceProvider> provideResourceProvider;

  private Provider<TimeTableQuestionViewInput> provideViewInputProvider;

  private Provider<Question> provideQuestionProvider;

  private Provider<OnTimeTableQuestionClickListener> provideOnTimeTableQuestionClickListenerProvider;

  private Provider<TimeSlotsGenerator> provideTimeSlotsGeneratorProvider;

  private Provider<TimeSlotCustomization> provideTimeSlotCustomizationProvider;

  private Provider<TimeTableQuestionPresenter> timeTableQuestionPresenterProvider;

  private Provider<TimeTableRecyclerAdapter> provideTimeTableAdapterProvider;

  /**
   * Reached only through Builder.build, which has already rejected a missing module or parent
   * component.
   */
  private DaggerTimeTableQuestionComponent(TimeTableQuestionModule timeTableQuestionModuleParam,
      WizardComponent wizardComponentParam) {
    initialize(timeTableQuestionModuleParam, wizardComponentParam);

  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final TimeTableQuestionModule timeTableQuestionModuleParam,
      final WizardComponent wizardComponentParam) {
    // Order matters: each factory captures the provider fields passed to it at create time, so
    // every field must be assigned before a later line uses it. For example,
    // provideResourceProvider is set before the slot-generator factory reads it, and the five
    // presenter inputs are set before the presenter factory.
    this.provideViewInputProvider = DoubleCheck.provider(TimeTableQuestionModule_ProvideViewInputFactory.create(timeTableQuestionModuleParam));
    this.provideQuestionProvider = DoubleCheck.provider(TimeTableQuestionModule_ProvideQuestionFactory.create(timeTableQuestionModuleParam));
    this.provideOnTimeTableQuestionClickListenerProvider = DoubleCheck.provider(TimeTableQuestionModule_ProvideOnTimeTableQuestionClickListenerFactory.create(timeTableQuestionModuleParam));
    // Left unwrapped, so each get calls the parent component again and any caching is up to the
    // parent.
    this.provideResourceProvider = new ru_quarevio_android_wizard_inject_WizardComponent_provideResourceProvider(wizardComponentParam);
    this.provideTimeSlotsGeneratorProvider = DoubleCheck.provider(TimeTableQuestionModule_ProvideTimeSlotsGeneratorFactory.create(timeTableQuestionModuleParam, provideResourceProvider));
    this.provideTimeSlotCustomizationProvider = DoubleCheck.provider(TimeTableQuestionModule_ProvideTimeSlotCustomizationFactory.create(timeTableQuestionModuleParam));
    // DoubleCheck makes the view's output and the adapter's listener the same presenter instance.
    this.timeTableQuestionPresenterProvider = DoubleCheck.provider(TimeTableQuestionPresenter_Factory.create(provideViewInputProvider, provideQuestionProvider, provideOnTimeTableQuestionClickListenerProvider, provideTimeSlotsGeneratorProvider, provideTimeSlotCustomizationProvider));
    // The raw cast lets the presenter provider be passed where a provider of
    // TimeTableRecyclerAdapter.OnTimeTableClickListener is expected; the presenter it yields is
    // handed to the module as that listener.
    this.provideTimeTableAdapterProvider = DoubleCheck.provider(TimeTableQuestionModule_ProvideTimeTableAdapterFactory.create(timeTableQuestionModuleParam, (Provider) timeTableQuestionPresenterProvider));
  }

  @Override
  public void inject(WizardTimeTableQuestionView feature) {
    injectWizardTimeTableQuestionView(feature);
  }

  private WizardTimeTableQuestionView injectWizardTimeTableQuestionView(
      WizardTimeTableQuestionView instance) {
    // The view output is injected first. Resolving the adapter next also asks for the presenter,
    // which by then is already cached.
    WizardTimeTableQuestionView_MembersInjector.injectViewOutput(instance, timeTableQuestionPresenterProvider.get());
    WizardTimeTableQuestionView_MembersInjector.injectTimesAdapter(instance, provideTimeTableAdapterProvider.get());
    return instance;
  }

  /**
   * Both setters reject null at once, and build rejects any part never set, so no component exists
   * with either part missing.
   */
  public static final class Builder {
    private TimeTableQuestionModule timeTableQuestionModule;

    private WizardComponent wizardComponent;

    private Builder() {
    }

    public Builder timeTableQuestionModule(TimeTableQuestionModule timeTableQuestionModule) {
      this.timeTableQuestionModule = Preconditions.checkNotNull(timeTableQuestionModule);
      return this;
    }

    public Builder wizardComponent(WizardComponent wizardComponent) {
      this.wizardComponent = Preconditions.checkNotNull(wizardComponent);
      return this;
    }

    /**
     * Each build makes a new component with its own DoubleCheck caches, so presenters and adapters
     * are not shared between builds.
     */
    public TimeTableQuestionComponent build() {
      Preconditions.checkBuilderRequirement(timeTableQuestionModule, TimeTableQuestionModule.class);
      Preconditions.checkBuilderRequirement(wizardComponent, WizardComponent.class);
      return new DaggerTimeTableQuestionComponent(timeTableQuestionModule, wizardComponent);
    }
  }

  /**
   * Adapts the parent component's provideResourceProvider method to the Provider interface used by
   * the module factories.
   */
  private static class ru_quarevio_android_wizard_inject_WizardComponent_provideResourceProvider implements Provider<ResourceProvider> {
    private final WizardComponent wizardComponent;

    ru_quarevio_android_wizard_inject_WizardComponent_provideResourceProvider(
        WizardComponent wizardComponent) {
      this.wizardComponent = wizardComponent;
    }

    @Override
    public ResourceProvider get() {
      // A null from the parent turns into a NullPointerException carrying this message, not a null
      // dependency.
      return Preconditions.checkNotNull(wizardComponent.provideResourceProvider(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
