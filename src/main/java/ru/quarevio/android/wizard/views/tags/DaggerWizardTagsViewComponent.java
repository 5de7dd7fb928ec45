/*
 * Dagger component that fills a WizardTagsView's icon cache from a parent WizardComponent. The
 * Builder must receive a non-null WizardComponent before build, or build fails. The component
 * keeps that parent and, on each inject, asks it for an IconCache, rejects a null result, and
 * writes the cache through WizardTagsView_MembersInjector.
 */
package ru.quarevio.android.wizard.views.tags;

import dagger.internal.Preconditions;

import ru.quarevio.android.wizard.inject.WizardComponent;

public final class DaggerWizardTagsViewComponent implements WizardTagsViewComponent {
  private final WizardComponent wizardComponent;

  private DaggerWizardTagsViewComponent(WizardComponent wizardComponentParam) {
    this.wizardComponent = wizardComponentParam;

  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public void inject(WizardTagsView view) {
    injectWizardTagsView(view);
  }

  private WizardTagsView injectWizardTagsView(WizardTagsView instance) {
    // A null IconCache from the parent throws a NullPointerException with this message instead of
    // being injected.
    WizardTagsView_MembersInjector.injectIconCache(instance, Preconditions.checkNotNull(wizardComponent.provideIconCache(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  public static final class Builder {
    private WizardComponent wizardComponent;

    private Builder() {
    }

    public Builder wizardComponent(WizardComponent wizardComponent) {
      this.wizardComponent = Preconditions.checkNotNull(wizardComponent);
      return this;
    }

    public WizardTagsViewComponent build() {
      Preconditions.checkBuilderRequirement(wizardComponent, WizardComponent.class);
      return new DaggerWizardTagsViewComponent(wizardComponent);
    }
  }
}
