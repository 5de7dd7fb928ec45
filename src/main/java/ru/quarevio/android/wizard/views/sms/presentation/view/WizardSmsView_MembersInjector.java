/*
 * Injects a WizardSmsViewOutput into a WizardSmsView by writing its viewOutput field directly, so
 * that field must not be private. injectMembers fetches a value from the provider on each call and
 * delegates to the static injectViewOutput, which callers can also use with an already-resolved
 * output.
 */
package ru.quarevio.android.wizard.views.sms.presentation.view;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.quarevio.android.wizard.views.sms.presentation.WizardSmsViewOutput;

public final class WizardSmsView_MembersInjector implements MembersInjector<WizardSmsView> {
  private final Provider<WizardSmsViewOutput> viewOutputProvider;

  public WizardSmsView_MembersInjector(Provider<WizardSmsViewOutput> viewOutputProvider) {
    this.viewOutputProvider = viewOutputProvider;
  }

  public static MembersInjector<WizardSmsView> create(
      Provider<WizardSmsViewOutput> viewOutputProvider) {
    return new WizardSmsView_MembersInjector(viewOutputProvider);
  }

  @Override
  public void injectMembers(WizardSmsView instance) {
    injectViewOutput(instance, viewOutputProvider.get());
  }

  public static void injectViewOutput(WizardSmsView instance, WizardSmsViewOutput viewOutput) {
    instance.viewOutput = viewOutput;
  }
}
