package ru.quarevio.android.viper.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.LayoutRes;

import javax.inject.Inject;

import ru.quarevio.android.common.BaseFragment;

/**
 * Fragment that uses VIPER architecture:
 * - subscribes on presenter to update its state from it;
 * - sends user actions to presenter.
 * <p>
 * For navigation through app uses Router link to VIPER Activity
 * <p>
 * Router defined in {@link BaseViperActivity}
 * Presenter - {@link ViperViewOutput}
 */
public abstract class BaseViperFragment<ViewOutput extends ViperViewOutput> extends BaseFragment {

    /**
     * Must be filled by inject(); onCreate calls it right after.
     */
    @Inject
    protected ViewOutput mViewOutput;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // inject must set mViewOutput, otherwise the next line throws a NullPointerException.
        inject(getArguments());
        // The presenter sees the saved state before the base class does.
        mViewOutput.onCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
    }

    @CallSuper
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A null bundle means first creation; otherwise the presenter restores its state before
        // onViewCreated.
        if (savedInstanceState == null) {
            mViewOutput.onViewCreatedFirstTime();
        } else {
            mViewOutput.onRestoreInstanceState(savedInstanceState);
        }
        mViewOutput.onViewCreated();
    }

    @Override
    public void onStart() {
        super.onStart();
        mViewOutput.onStart();
    }

    /**
     * Inflates the layout returned by {@link #getLayoutId()}
     */
    @Override
    protected View getContentView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the view itself.
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    protected void update() {
        mViewOutput.onUpdate();
    }

    @Override
    public void onStop() {
        super.onStop();
        mViewOutput.onStop();
    }

    @CallSuper
    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The presenter writes its state into the same bundle before the base class.
        mViewOutput.onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onBackPressed() {
        // Back handling is left entirely to the presenter; super is not called.
        mViewOutput.onBackPressed();
    }

    protected abstract void inject(Bundle args);

    @LayoutRes
    protected abstract int getLayoutId();

}
