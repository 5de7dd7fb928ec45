/*
 * Fills the package-visible viewOutput field of an existing WizardMapView, so the view receives
 * its presenter-side output by field assignment rather than through its constructor.
 */
package ru.quarevio.android.wizard.views.map.presentation.view;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.quarevio.android.wizard.views.map.presentation.WizardMapViewOutput;

public final class WizardMapView_MembersInjector implements MembersInjector<WizardMapView> {
  private final Provider<WizardMapViewOutput> viewOutputProvider;

  public WizardMapView_MembersInjector(Provider<WizardMapViewOutput> viewOutputProvider) {
    this.viewOutputProvider = viewOutputProvider;
  }

  public static MembersInjector<WizardMapView> create(
      Provider<WizardMapViewOutput> viewOutputProvider) {
    return new WizardMapView_MembersInjector(viewOutputProvider);
  }

  @Override
  public void injectMembers(WizardMapView instance) {
    // The provider is read at injection time, so the view holds whatever instance the provider
    // returns at that moment.
    injectViewOutput(instance, viewOutputProvider.get());
  }

  /**
   * Static so that a component can assign an output it already holds without creating an injector.
   */
  public static void injectViewOutput(
      WizardMapView instance, WizardMapViewOutput viewOutput) {
    instance.viewOutput = viewOutput;
  }
}
