/*
 * Hosts fragment screens in one container and acts as their router. Each setFragment call replaces
 * the container's content, pushes a back stack entry named with the fragment's tag, and records
 * that tag as current. The tag is kept in instance state so current-fragment lookups survive
 * recreation. Back presses reach the current fragment first, then proceedBackPressed.
 */
package ru.quarevio.android.viper.base;

import android.os.Bundle;

import androidx.annotation.IdRes;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import ru.quarevio.android.common.BaseFragment;
import ru.quarevio.android.common.BaseToolbarActivity;
import ru.quarevio.android.viper.R;

public abstract class BaseViperActivity extends BaseToolbarActivity implements ViperRouter {

    private static final String EX_TAG = "ex_tag";

    private String mCurrentFragmentTag;

    protected void setFragment(BaseFragment fragment) {
        // The tag must be stored before getTransaction runs, because that method reads the field
        // for both the back stack name and the fragment tag.
        mCurrentFragmentTag = fragment.getFragmentTag();
        getTransaction(fragment).commit();
        getFragmentManager().executePendingTransactions();
    }

    protected FragmentTransaction getTransaction(BaseFragment fragment) {
        FragmentTransaction transaction = getAnimTransaction(getSupportFragmentManager().beginTransaction());
        transaction.addToBackStack(mCurrentFragmentTag);
        transaction.replace(getFragmentContainerId(), fragment, mCurrentFragmentTag);
        return transaction;
    }

    protected BaseFragment getCurrentFragment() {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(mCurrentFragmentTag);
        // Returns null when no tag is set or no fragment has it; a fragment with that tag that is
        // not a BaseFragment makes the cast throw.
        return fragment == null ? null : ((BaseFragment) fragment);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // Restores the tag saved by onSaveInstanceState, so getCurrentFragment finds the
            // restored fragment.
            mCurrentFragmentTag = savedInstanceState.getString(EX_TAG);
        }
    }

    /**
     * Use this method from fragments to navigate back
     */
    @Override
    public void proceedBackPressed() {
        int fragments = getSupportFragmentManager().getBackStackEntryCount();
        if (fragments > 1) {
            getSupportFragmentManager().popBackStack();
            // Back stack names equal fragment tags, and the popped entry is still counted here, so
            // index fragments - 2 is the new top: with three entries (0, 1, 2), entry 1 becomes
            // current.
            mCurrentFragmentTag =
                    getSupportFragmentManager().getBackStackEntryAt(fragments - 2).getName();
        } else {
            // With one entry or none, there is nothing to return to, so the activity closes.
            finish();
        }
    }

    @Override
    protected int getToolbarResId() {
        return R.layout.toolbar_main;
    }

    @Override
    public void onBackPressed() {
        BaseFragment fragment = getCurrentFragment();
        if (fragment != null) {
            fragment.onBackPressed();
        } else {
            proceedBackPressed();
        }
    }

    protected String getCurrentFragmentTag() {
        return mCurrentFragmentTag;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(EX_TAG, mCurrentFragmentTag);
    }

    protected FragmentTransaction getAnimTransaction(FragmentTransaction beginTransaction) {
        // Hook that returns the transaction unchanged; overrides run before addToBackStack and
        // replace.
        return beginTransaction;
    }

    /**
     * ViewGroup that will contain fragment.
     *
     * @return ViewGroup ID
     */
    @IdRes
    protected abstract int getFragmentContainerId();

}
