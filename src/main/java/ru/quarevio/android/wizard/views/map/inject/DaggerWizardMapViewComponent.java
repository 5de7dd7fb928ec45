/*
 * Builds the map view's object graph from a WizardMapViewModule and a parent WizardComponent, then
 * injects the presenter into a WizardMapView. The presenter and interactor need each other, so
 * initialize creates an empty presenter delegate first, passes it to the interactor factory,
 * builds the real presenter factory from the finished providers, and fills the delegate last.
 * Module bindings are wrapped in DoubleCheck, so each component holds one instance of each. The
 * three adapters over WizardComponent are not cached and call the parent on every get.
 */
package ru.quarevio.android.wizard.views.map.inject;

import dagger.internal.DelegateFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.quarevio.android.wizard.inject.WizardComponent;
import ru.quarevio.android.wizard.listeners.OnSuggestClickListener;
import ru.quarevio.android.wizard.listeners.UserLocationFlowListener;
import ru.quarevio.android.wizard.listeners.WizardExceptionLogger;
import ru.quarevio.android.wizard.objects.Question;
import ru.quarevio.android.wizard.suggest.data.SuggestContext;
import ru.quarevio.android.wizard.views.map.MapSuggestCallback;
import ru.quarevio.android.wizard.views.map.domain.WizardMapViewInteractor;
import ru.quarevio.android.wizard.views.map.domain.WizardMapViewInteractorInput;
import ru.quarevio.android.wizard.views.map.domain.WizardMapViewInteractor_Factory;
import ru.quarevio.android.wizard.views.map.presentation.WizardMapViewInput;
import ru.quarevio.android.wizard.views.map.presentation.WizardMapViewPresenter;
import ru.quarevio.android.wizard.views.map.presentation.WizardMapViewPresenter_Factory;
import ru.quarevio.android.wizard.views.map.presentation.view.WizardMapView;
import ru.quarevio.android.wizard.views.map.presentation.view.WizardMapView_MembersInjector;
import ru.quarevio.permissionchecker.PermissionChecker;

public final class DaggerWizardMapViewComponent implements WizardMapViewComponent {
  private Provider<WizardMapViewInput> provideViewInputProvider;

  /**
   * Holds a DelegateFactory until the end of initialize. After that it forwards to a DoubleCheck
   * over the presenter factory, so every get returns the same presenter.
   */
  private Provider<WizardMapViewPresenter> wizardMapViewPresenterProvider;

  private MapSuggestCallbackProvider provideMapSuggestCallbackProvider;

  /**
   * The interactor is cached under its input type, and this is the provider the presenter
   * receives. The DoubleCheck here is what limits the component to one interactor.
   */
  private Provider<WizardMapViewInteractorInput> bindInteractorInputProvider;

  /**
   * This is the raw interactor factory and is not cached. Each get on it builds a new interactor.
   */
  private Provider<WizardMapViewInteractor> wizardMapViewInteractorProvider;

  private Provider<Question> provideQuestionProvider;

  private Provider<SuggestContext> provideSuggestContextProvider;

  private Provider<OnSuggestClickListener> provideSuggestClickListenerProvider;

  private ExceptionLoggerProvider provideExceptionLoggerProvider;

  private PermissionCheckerProvider providePermissionCheckerProvider;

  private Provider<UserLocationFlowListener> provideOnUserLocationFlowListenerProvider;

  /**
   * Only Builder.build calls this, and only after both arguments pass its null checks.
   */
  private DaggerWizardMapViewComponent(WizardMapViewModule wizardMapViewModuleParam,
      WizardComponent wizardComponentParam) {
    initialize(wizardMapViewModuleParam, wizardComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final WizardMapViewModule wizardMapViewModuleParam,
      final WizardComponent wizardComponentParam) {
    this.provideViewInputProvider = DoubleCheck.provider(WizardMapViewModule_ProvideViewInputFactory.create(wizardMapViewModuleParam));
    // Presenter and interactor depend on each other, so the presenter is bound through a delegate.
    this.wizardMapViewPresenterProvider = new DelegateFactory<>();
    this.provideMapSuggestCallbackProvider = new MapSuggestCallbackProvider(wizardComponentParam);
    // The raw casts let the presenter delegate and the interactor factory be passed under their
    // interface types. The delegate is still empty at this point, which works because the
    // interactor factory only wraps it lazily.
    this.bindInteractorInputProvider = DoubleCheck.provider((Provider) (wizardMapViewInteractorProvider = WizardMapViewInteractor_Factory.create((Provider) wizardMapViewPresenterProvider, provideMapSuggestCallbackProvider)));
    this.provideQuestionProvider = DoubleCheck.provider(WizardMapViewModule_ProvideQuestionFactory.create(wizardMapViewModuleParam));
    this.provideSuggestContextProvider = DoubleCheck.provider(WizardMapViewModule_ProvideSuggestContextFactory.create(wizardMapViewModuleParam));
    this.provideSuggestClickListenerProvider = DoubleCheck.provider(WizardMapViewModule_ProvideSuggestClickListenerFactory.create(wizardMapViewModuleParam));
    this.provideExceptionLoggerProvider = new ExceptionLoggerProvider(wizardComponentParam);
    this.providePermissionCheckerProvider = new PermissionCheckerProvider(wizardComponentParam);
    this.provideOnUserLocationFlowListenerProvider = DoubleCheck.provider(WizardMapViewModule_ProvideOnUserLocationFlowListenerFactory.create(wizardMapViewModuleParam));
    // This local shadows the field of the same name. It is the uncached presenter factory, and it
    // must come after every provider it receives has been assigned.
    WizardMapViewPresenter_Factory wizardMapViewPresenterProvider = WizardMapViewPresenter_Factory.create(provideViewInputProvider, bindInteractorInputProvider, provideQuestionProvider, provideSuggestContextProvider, provideSuggestClickListenerProvider, provideExceptionLoggerProvider, providePermissionCheckerProvider, provideOnUserLocationFlowListenerProvider);
    // Setting the delegate closes the cycle. A get on the presenter provider before this line
    // would throw, and a second setDelegate on the same DelegateFactory also throws.
    DelegateFactory.setDelegate(this.wizardMapViewPresenterProvider, DoubleCheck.provider(wizardMapViewPresenterProvider));
  }

  @Override
  public void inject(WizardMapView view) {
    injectWizardMapView(view);
  }

  private WizardMapView injectWizardMapView(WizardMapView instance) {
    // The presenter comes from the cached provider, so every view injected by one component gets
    // the same presenter.
    WizardMapView_MembersInjector.injectViewOutput(instance, wizardMapViewPresenterProvider.get());
    return instance;
  }

  /**
   * A setter called twice keeps the last value. A null passed to either setter throws at once, and
   * build throws IllegalStateException if either value was never set.
   */
  public static final class Builder {
    private WizardMapViewModule wizardMapViewModule;

    private WizardComponent wizardComponent;

    private Builder() {
    }

    public Builder wizardMapViewModule(WizardMapViewModule wizardMapViewModule) {
      this.wizardMapViewModule = Preconditions.checkNotNull(wizardMapViewModule);
      return this;
    }

    public Builder wizardComponent(WizardComponent wizardComponent) {
      this.wizardComponent = Preconditions.checkNotNull(wizardComponent);
      return this;
    }

    public WizardMapViewComponent build() {
      Preconditions.checkBuilderRequirement(wizardMapViewModule, WizardMapViewModule.class);
      Preconditions.checkBuilderRequirement(wizardComponent, WizardComponent.class);
      return new DaggerWizardMapViewComponent(wizardMapViewModule, wizardComponent);
    }
  }

  /**
   * Forwards to the parent on every get, with no null check, so a null logger reaches the
   * presenter unchanged.
   */
  private static class ExceptionLoggerProvider implements Provider<WizardExceptionLogger> {
    private final WizardComponent wizardComponent;

    ExceptionLoggerProvider(WizardComponent wizardComponent) {
      this.wizardComponent = wizardComponent;
    }

    @Override
    public WizardExceptionLogger get() {
      return wizardComponent.provideExceptionLogger();
    }
  }

  private static class PermissionCheckerProvider implements Provider<PermissionChecker> {
    private final WizardComponent wizardComponent;

    PermissionCheckerProvider(WizardComponent wizardComponent) {
      this.wizardComponent = wizardComponent;
    }

    @Override
    public PermissionChecker get() {
      // A null from the parent component throws a NullPointerException with this message.
      return Preconditions.checkNotNull(wizardComponent.providePermissionChecker(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class MapSuggestCallbackProvider implements Provider<MapSuggestCallback> {
    private final WizardComponent wizardComponent;

    MapSuggestCallbackProvider(WizardComponent wizardComponent) {
      this.wizardComponent = wizardComponent;
    }

    @Override
    public MapSuggestCallback get() {
      // No null check is done here, so a null callback is passed to the interactor.
      return wizardComponent.provideMapSuggestCallback();
    }
  }
}
