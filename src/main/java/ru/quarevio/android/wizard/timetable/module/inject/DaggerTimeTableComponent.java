/*
 * Wires the time table screen for Dagger by turning a TimeTableModule and a parent WizardComponent
 * into providers, then injecting a TimeTableFragment with its presenter and adapter. The Builder
 * collects both inputs, and build() creates the component. initialize chains the providers in
 * dependency order: the view input, router, context and resource provider feed the time slots
 * generator and the presenter, the presenter feeds the holders factory, and that factory feeds the
 * adapter. Every provider except the resource one is wrapped in DoubleCheck, so each of those
 * values is made once per component and then shared.
 */
package ru.quarevio.android.wizard.timetable.module.inject;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.quarevio.android.utils.resources.ResourceProvider;
import ru.quarevio.android.viper.base.BaseViperFragment_MembersInjector;
import ru.quarevio.android.wizard.inject.WizardComponent;
import ru.quarevio.android.wizard.timetable.module.data.TimeTableContext;
import ru.quarevio.android.wizard.timetable.module.presentation.TimeTablePresenter;
import ru.quarevio.android.wizard.timetable.module.presentation.TimeTablePresenter_Factory;
import ru.quarevio.android.wizard.timetable.module.presentation.TimeTableRouter;
import ru.quarevio.android.wizard.timetable.module.presentation.TimeTableViewInput;
import ru.quarevio.android.wizard.timetable.module.presentation.view.TimeTableAdapter;
import ru.quarevio.android.wizard.timetable.module.presentation.view.TimeTableFragment;
import ru.quarevio.android.wizard.timetable.module.presentation.view.TimeTableFragment_MembersInjector;
import ru.quarevio.android.wizard.timetable.module.presentation.view.TimeTableHolderFactory;
import ru.quarevio.android.wizard.util.TimeSlotsGenerator;

public final class DaggerTimeTableComponent implements TimeTableComponent {
  private Provider<TimeTableViewInput> provideViewInputProvider;

  private Provider<TimeTableRouter> provideRouterProvider;

  private Provider<TimeTableContext> provideTimeTableContextProvider;

  private Provider<ResourceProvider> provideResourceProvider;

  private Provider<TimeSlotsGenerator> provideTimeSlotsGeneratorProvider;

  private Provider<TimeTableHolderFactory> provideHoldersFactoryProvider;

  private Provider<TimeTablePresenter> timeTablePresenterProvider;

  private Provider<TimeTableAdapter> provideTimeTableAdapterProvider;

  private DaggerTimeTableComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    // DoubleCheck keeps the first value a provider returns. For example, the view input given to
    // the presenter is the same object on every later request made through this component.
    this.provideViewInputProvider = DoubleCheck.provider(TimeTableModule_ProvideViewInputFactory.create(builder.timeTableModule));
    this.provideRouterProvider = DoubleCheck.provider(TimeTableModule_ProvideRouterFactory.create(builder.timeTableModule));
    this.provideTimeTableContextProvider = DoubleCheck.provider(TimeTableModule_ProvideTimeTableContextFactory.create(builder.timeTableModule));
    // This provider is not wrapped in DoubleCheck, so each get asks the WizardComponent again. Any
    // sharing of the resource provider depends on that component.
    this.provideResourceProvider = new WizardComponentResourceProvider(builder.wizardComponent);
    this.provideTimeSlotsGeneratorProvider = DoubleCheck.provider(TimeTableModule_ProvideTimeSlotsGeneratorFactory.create(builder.timeTableModule, provideResourceProvider));
    // The presenter serves as the holders' listener, so it must exist before the holders factory
    this.timeTablePresenterProvider = DoubleCheck.provider(TimeTablePresenter_Factory.create(provideViewInputProvider, provideRouterProvider, provideTimeTableContextProvider, provideResourceProvider, provideTimeSlotsGeneratorProvider));
    // The cached presenter provider is passed where a TimeTableAdapterListener provider is
    // expected. As a result, the holders' listener is the same presenter object that
    // injectTimeTableFragment sets as the fragment's view output.
    this.provideHoldersFactoryProvider = DoubleCheck.provider(TimeTableModule_ProvideHoldersFactoryFactory.create(builder.timeTableModule, (Provider) timeTablePresenterProvider));
    this.provideTimeTableAdapterProvider = DoubleCheck.provider(TimeTableModule_ProvideTimeTableAdapterFactory.create(builder.timeTableModule, provideHoldersFactoryProvider));
  }

  @Override
  public void inject(TimeTableFragment timeTableFragment) {
    injectTimeTableFragment(timeTableFragment);
  }

  /**
   * Sets the view output before the adapter. Getting the adapter goes through the holders factory
   * to the presenter provider, which by then returns the cached presenter instead of making a
   * second one.
   */
  private TimeTableFragment injectTimeTableFragment(TimeTableFragment instance) {
    BaseViperFragment_MembersInjector.injectMViewOutput(instance, timeTablePresenterProvider.get());
    TimeTableFragment_MembersInjector.injectTimeTableAdapter(instance, provideTimeTableAdapterProvider.get());
    return instance;
  }

  public static final class Builder {
    private TimeTableModule timeTableModule;

    private WizardComponent wizardComponent;

    private Builder() {
    }

    public Builder timeTableModule(TimeTableModule timeTableModule) {
      this.timeTableModule = Preconditions.checkNotNull(timeTableModule);
      return this;
    }

    public Builder wizardComponent(WizardComponent wizardComponent) {
      this.wizardComponent = Preconditions.checkNotNull(wizardComponent);
      return this;
    }

    /**
     * Both inputs are required: a missing one makes build throw IllegalStateException, and the
     * setters already reject null with NullPointerException.
     */
    public TimeTableComponent build() {
      Preconditions.checkBuilderRequirement(timeTableModule, TimeTableModule.class);
      Preconditions.checkBuilderRequirement(wizardComponent, WizardComponent.class);
      return new DaggerTimeTableComponent(this);
    }
  }

  private static class WizardComponentResourceProvider implements Provider<ResourceProvider> {
    private final WizardComponent wizardComponent;

    WizardComponentResourceProvider(WizardComponent wizardComponent) {
      this.wizardComponent = wizardComponent;
    }

    @Override
    public ResourceProvider get() {
      return Preconditions.checkNotNull(wizardComponent.provideResourceProvider(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
