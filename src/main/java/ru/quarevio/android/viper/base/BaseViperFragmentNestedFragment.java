/*
 * Deprecated base for a fragment nested in another fragment. When its view is created, it gives
 * the presenter the parent fragment as router and itself as view. It rebuilds the toolbar on every
 * start and forwards update requests to the presenter.
 */
package ru.quarevio.android.viper.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;

import ru.quarevio.android.common.BaseFragment;

@Deprecated
public abstract class BaseViperFragmentNestedFragment extends BaseFragment {

    abstract protected BaseViperDeprecatedPresenter getPresenter();

    abstract protected Toolbar initToolbar();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        getPresenter().setRouter(getParentFragment());
        getPresenter().setView(this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        initToolbar();
    }

    @Override
    protected void update() {
        getPresenter().update();
    }

}
