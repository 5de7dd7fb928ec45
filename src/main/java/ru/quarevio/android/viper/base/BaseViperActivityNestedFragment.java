package ru.quarevio.android.viper.base;

import android.os.Bundle;

import ru.quarevio.android.common.BaseFragment;

/**
 * Fragment that uses VIPER pattern, but representing view components.
 * Subscribes on presenter and sends user actions to it.
 * Updates the view with data that it receives from presenter.
 * <p>
 * For navigation through app uses Router link to VIPER Activity.
 * <p>
 * Router defined in {@link BaseViperActivity}
 * Presenter - {@link BaseViperDeprecatedPresenter}
 */
@Deprecated
public abstract class BaseViperActivityNestedFragment extends BaseFragment {

    protected abstract void initToolbar();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Arguments are injected before super.onCreate, so the presenter exists by the time
        // base-class creation runs.
        inject(getArguments());
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The host activity acts as router. The wiring runs again each time the activity is
        // recreated.
        getPresenter().setRouter(getLifecycleActivity());
        getPresenter().setView(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The toolbar is set up again on every start.
        initToolbar();
    }

    protected abstract BaseViperDeprecatedPresenter getPresenter();

    protected void inject(Bundle args) {
        // do nothing
    }

}
