/*
 * Supplies WizardQuestionViewFactoryImpl instances from six providers, one for each constructor
 * argument: listeners for suggestion, time-range and timetable-question clicks, a map view
 * callback, global wizard info and slide customization. create() or the constructor only stores
 * the providers. Each get() call asks every provider once and builds a new factory object from the
 * results. newInstance() does the same from values the caller already holds.
 */
package ru.quarevio.android.wizard.factories;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.quarevio.android.wizard.listeners.OnSuggestClickListener;
import ru.quarevio.android.wizard.listeners.OnTimeTableQuestionClickListener;
import ru.quarevio.android.wizard.objects.SlideCustomization;
import ru.quarevio.android.wizard.objects.WizardGlobalInfo;
import ru.quarevio.android.wizard.views.WizardTimeRangeView;
import ru.quarevio.android.wizard.views.map.MapViewCallback;

public final class WizardQuestionViewFactoryImpl_Factory implements Factory<WizardQuestionViewFactoryImpl> {
  private final Provider<OnSuggestClickListener> suggestClickListenerProvider;

  private final Provider<MapViewCallback> mapViewCallbackProvider;

  private final Provider<WizardGlobalInfo> wizardGlobalInfoProvider;

  /**
   * Typed with the listener interface nested in WizardTimeRangeView, so the graph must provide a
   * binding for that nested type.
   */
  private final Provider<WizardTimeRangeView.OnTimeRangeClickListener> timeRangeClickListenerProvider;

  private final Provider<OnTimeTableQuestionClickListener> timeTableQuestionClickListenerProvider;

  private final Provider<SlideCustomization> slideCustomizationProvider;

  /**
   * Keeps the providers without calling any of them, so resolution of dependencies waits until
   * get().
   */
  public WizardQuestionViewFactoryImpl_Factory(
      Provider<OnSuggestClickListener> suggestClickListenerProvider,
      Provider<MapViewCallback> mapViewCallbackProvider,
      Provider<WizardGlobalInfo> wizardGlobalInfoProvider,
      Provider<WizardTimeRangeView.OnTimeRangeClickListener> timeRangeClickListenerProvider,
      Provider<OnTimeTableQuestionClickListener> timeTableQuestionClickListenerProvider,
      Provider<SlideCustomization> slideCustomizationProvider) {
    this.suggestClickListenerProvider = suggestClickListenerProvider;
    this.mapViewCallbackProvider = mapViewCallbackProvider;
    this.wizardGlobalInfoProvider = wizardGlobalInfoProvider;
    this.timeRangeClickListenerProvider = timeRangeClickListenerProvider;
    this.timeTableQuestionClickListenerProvider = timeTableQuestionClickListenerProvider;
    this.slideCustomizationProvider = slideCustomizationProvider;
  }

  @Override
  public WizardQuestionViewFactoryImpl get() {
    // The provider calls run left to right in argument order before the constructor runs. The
    // results go positionally into the WizardQuestionViewFactoryImpl constructor, so this argument
    // order must match its parameter list.
    return new WizardQuestionViewFactoryImpl(suggestClickListenerProvider.get(), mapViewCallbackProvider.get(), wizardGlobalInfoProvider.get(), timeRangeClickListenerProvider.get(), timeTableQuestionClickListenerProvider.get(), slideCustomizationProvider.get());
  }

  /**
   * Static entry point equivalent to the constructor, taking the providers in the same order.
   */
  public static WizardQuestionViewFactoryImpl_Factory create(
      Provider<OnSuggestClickListener> suggestClickListenerProvider,
      Provider<MapViewCallback> mapViewCallbackProvider,
      Provider<WizardGlobalInfo> wizardGlobalInfoProvider,
      Provider<WizardTimeRangeView.OnTimeRangeClickListener> timeRangeClickListenerProvider,
      Provider<OnTimeTableQuestionClickListener> timeTableQuestionClickListenerProvider,
      Provider<SlideCustomization> slideCustomizationProvider) {
    return new WizardQuestionViewFactoryImpl_Factory(suggestClickListenerProvider, mapViewCallbackProvider, wizardGlobalInfoProvider, timeRangeClickListenerProvider, timeTableQuestionClickListenerProvider, slideCustomizationProvider);
  }

  /**
   * Skips the providers entirely; the caller resolves all six values and passes them in
   * constructor order.
   */
  public static WizardQuestionViewFactoryImpl newInstance(
      OnSuggestClickListener suggestClickListener, MapViewCallback mapViewCallback,
      WizardGlobalInfo wizardGlobalInfo,
      WizardTimeRangeView.OnTimeRangeClickListener timeRangeClickListener,
      OnTimeTableQuestionClickListener timeTableQuestionClickListener,
      SlideCustomization slideCustomization) {
    return new WizardQuestionViewFactoryImpl(suggestClickListener, mapViewCallback, wizardGlobalInfo, timeRangeClickListener, timeTableQuestionClickListener, slideCustomization);
  }
}
