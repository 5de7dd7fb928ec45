/*
 * Deprecated fragment base that, once its activity is created, injects from its arguments. It then
 * gives the presenter the host activity as router and itself as view. Injection runs first, so a
 * presenter set by inject is in place before getPresenter is called.
 */
package ru.quarevio.android.viper.base;

import android.os.Bundle;

import androidx.annotation.CallSuper;

import ru.quarevio.android.common.BaseFragment;

@Deprecated
public abstract class BaseViperInjectFragment extends BaseFragment {

    @CallSuper
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        inject(getArguments());

        getPresenter().setRouter(getLifecycleActivity());
        getPresenter().setView(this);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    abstract protected BaseViperDeprecatedPresenter getPresenter();

    protected abstract void inject(Bundle arguments);

}
