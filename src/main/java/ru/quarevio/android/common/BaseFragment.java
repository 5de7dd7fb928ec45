/*
 * Base fragment that wraps each subclass layout in a FrameLayout holding an error panel and a
 * progress overlay, and implements the shared view callbacks for toasts, snackbars, the keyboard
 * and errors. onCreateView gets the content from getContentView, binds it with ButterKnife and
 * returns the wrapper, and onDestroyView unbinds it and drops every view reference.
 * handleException turns a failure into the error panel, whose update button rechecks connectivity
 * before calling the subclass's update. The toolbar helpers cast the host activity to
 * BaseToolbarActivity, so they need that host.
 */
package ru.quarevio.android.common;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.material.snackbar.Snackbar;

import java.io.IOException;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ru.quarevio.android.listeners.OnBackPressedListener;
import ru.quarevio.android.view.CustomTextView;
import ru.quarevio.android.viper.R;
import ru.quarevio.android.viper.ViperModule;
import ru.quarevio.android.viper.base.ViperViewInput;

public abstract class BaseFragment extends Fragment implements ViperViewInput, OnBackPressedListener {

    /**
     * Wrapper returned from onCreateView; it is null before that and after onDestroyView, which is
     * how handleException detects a destroyed view.
     */
    private FrameLayout mRootView;
    private View mContentView;
    private View mNoConnectionView;
    private View mProgressView;
    private CustomTextView mErrorTitle;
    private CustomTextView mErrorDescription;
    private Unbinder mUnbinder;
    /**
     * True only between onStart and onStop; onCreateView also resets it to false for each new
     * view.
     */
    private boolean mStarted;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        mStarted = false;
        mRootView = new FrameLayout(getContext());
        mRootView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        // The container is passed only so layout params can be built; false keeps both overlays
        // unattached, because they are added to the wrapper below.
        mNoConnectionView = inflater.inflate(R.layout.view_no_connection, container, false);
        mProgressView = inflater.inflate(R.layout.view_progress, container, false);

        mNoConnectionView.setVisibility(View.GONE);
        mProgressView.setVisibility(View.GONE);

        mErrorTitle = mNoConnectionView.findViewById(R.id.txt_title);
        mErrorDescription = mNoConnectionView.findViewById(R.id.txt_description);
        // The button goes through tryToUpdate rather than straight to update, so a retry starts
        // only when a network is available.
        mNoConnectionView.findViewById(R.id.btn_update).setOnClickListener(view -> tryToUpdate());

        // The wrapper is passed as the container, but the subclass must return its view
        // unattached, because it is added to the wrapper right after and addView rejects a view
        // that already has a parent.
        mContentView = getContentView(inflater, mRootView, savedInstanceState);

        // Children draw in the order added: error panel first, then content, then progress on top,
        // so the progress overlay covers the content while it is visible.
        mRootView.addView(mNoConnectionView);
        mRootView.addView(mContentView);
        mRootView.addView(mProgressView);

        // Binding is scoped to the content view, so annotated fields resolve only against the
        // subclass layout and not the overlays.
        mUnbinder = ButterKnife.bind(this, mContentView);
        return mRootView;
    }

    @Override
    public void onDestroyView() {
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }

        // Dropping the references lets the old views be collected while the fragment instance
        // lives on; after this the view helpers need a new onCreateView, and handleException
        // returns early.
        mRootView = null;
        mContentView = null;
        mErrorDescription = null;
        mErrorTitle = null;
        mNoConnectionView = null;
        mProgressView = null;

        super.onDestroyView();
    }

    @Override
    public void onStart() {
        super.onStart();
        mStarted = true;
    }

    @Override
    public void onStop() {
        super.onStop();
        mStarted = false;
    }

    /**
     * Empty by default; subclasses override it to react when the host forwards a back press.
     */
    @Override
    public void onBackPressed() {
    }

    /**
     * Called from the error panel's update button once connectivity is confirmed and the content
     * is visible again; subclasses reload their data here.
     */
    protected abstract void update();

    @Override
    public void showProgress(boolean show) {
        if (show) {
            mProgressView.setVisibility(View.VISIBLE);
            // The root's enabled flag is set to false while the overlay shows and back to true
            // when it hides.
            mRootView.setEnabled(false);
        } else {
            mProgressView.setVisibility(View.GONE);
            mRootView.setEnabled(true);
        }
    }

    /**
     * Both error helpers swap the content for the panel and differ only in their strings; neither
     * touches the progress overlay, which is why handleException hides it first.
     */
    protected void showConnectionError() {
        mErrorTitle.setText(R.string.error_title_no_connection);
        mErrorDescription.setText(R.string.error_description_no_connection);
        mNoConnectionView.setVisibility(View.VISIBLE);
        mContentView.setVisibility(View.GONE);
    }

    protected void showServerError() {
        mErrorTitle.setText(R.string.error_title_server_problem);
        mErrorDescription.setText(R.string.error_description_server_problem);
        mNoConnectionView.setVisibility(View.VISIBLE);
        mContentView.setVisibility(View.GONE);
    }

    @CallSuper
    @Override
    public void handleException(Throwable t) {
        // Results can arrive after the fragment is detached or its view is destroyed. Stop here
        // before touching context- or view-dependent calls.
        if (!isAdded() || mRootView == null) {
            return;
        }

        showProgress(false);
        hideKeyboard();

        ViperModule.log(t);
        ViperModule.onError(t);

        // Any IOException subclass counts as a connection problem: a SocketTimeoutException shows
        // the no-connection text, while an IllegalStateException shows the server text.
        if (t instanceof IOException) {
            showConnectionError();
        } else {
            showServerError();
        }
    }

    /**
     * Without a network it only shows a short toast and leaves the error panel in place; otherwise
     * it restores the content and calls update.
     */
    private void tryToUpdate() {
        if (!isConnectedToInternet()) {
            Toast.makeText(getContext(), "Сеть недоступна!", Toast.LENGTH_SHORT).show();
        } else {
            mNoConnectionView.setVisibility(View.GONE);
            mContentView.setVisibility(View.VISIBLE);
            update();
        }
    }

    protected boolean isConnectedToInternet() {
        // Needs an attached fragment, since getContext() is used directly. A null active network
        // gives false, and a network that is still connecting already counts as connected.
        final ConnectivityManager connectivityManager = ((ConnectivityManager) getContext().getSystemService(Context.CONNECTIVITY_SERVICE));
        final NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }

    protected void showHomeButton() {
        // The cast requires the host to be a BaseToolbarActivity; any other activity type throws
        // ClassCastException here and in the toolbar helpers below.
        ActionBar actionBar = ((BaseToolbarActivity) getLifecycleActivity()).getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
        }
    }

    protected void hideHomeButton() {
        ActionBar actionBar = ((BaseToolbarActivity) getLifecycleActivity()).getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(false);
            actionBar.setDisplayShowHomeEnabled(false);
        }
    }

    /**
     * Returns the host's toolbar with the home button turned off, or null when the host has none;
     * the callers below then choose which parts of the toolbar are visible.
     */
    protected Toolbar initCommonToolbar() {
        final BaseToolbarActivity activity = (BaseToolbarActivity) getLifecycleActivity();
        if (activity.getToolbar() == null) {
            return null;
        }

        Toolbar toolbar = activity.getToolbar();
        hideHomeButton();
        return toolbar;
    }

    protected Toolbar initMainToolbar() {
        // A detached fragment has no host, so this returns null before the cast in
        // initCommonToolbar can fail on it.
        if (!isAdded()) {
            return null;
        }

        Toolbar toolbar = initCommonToolbar();
        if (toolbar == null) {
            return null;
        }

        // The plain toolbar is shown with both the filter container and the title hidden; the
        // title and filter variants start from this state and turn parts back on.
        toolbar.setVisibility(View.VISIBLE);
        toolbar.findViewById(R.id.container_filter).setVisibility(View.GONE);
        toolbar.findViewById(R.id.tv_title).setVisibility(View.GONE);

        return toolbar;
    }

    protected Toolbar initTitleToolbar(@NonNull String title) {
        Toolbar toolbar = initMainToolbar();
        if (toolbar == null) {
            return null;
        }

        toolbar.setVisibility(View.VISIBLE);
        toolbar.findViewById(R.id.container_filter).setVisibility(View.GONE);

        CustomTextView tvTitle = toolbar.findViewById(R.id.tv_title);
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText(title);

        return toolbar;
    }

    protected Toolbar initFilterToolbar(View.OnClickListener filterListener) {
        Toolbar toolbar = initMainToolbar();
        if (toolbar == null) {
            return null;
        }

        toolbar.setVisibility(View.VISIBLE);

        // The title view is made visible but its text is left as it was; the filter container gets
        // the caller's click listener.
        CustomTextView tvTitle = toolbar.findViewById(R.id.tv_title);
        tvTitle.setVisibility(View.VISIBLE);

        LinearLayout filterView = toolbar.findViewById(R.id.container_filter);
        filterView.setVisibility(View.VISIBLE);
        filterView.setOnClickListener(filterListener);

        return toolbar;
    }

    protected boolean isStarted() {
        return mStarted;
    }

    /**
     * The host activity (getActivity()) under the name this class and its subclasses use; null
     * while detached.
     */
    @Nullable
    public final FragmentActivity getLifecycleActivity() {
        return getActivity();
    }

    @Override
    public void displayToast(@NonNull String message) {
        Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void displayToast(@StringRes int messageId) {
        displayToast(getString(messageId));
    }

    @Override
    public void hideKeyboard() {
        if (isAdded() && getLifecycleActivity() != null) {
            View view = getLifecycleActivity().getCurrentFocus();
            if (view != null) {
                final InputMethodManager inputMethodManager = (InputMethodManager) getLifecycleActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (inputMethodManager != null) {
                    inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
            }
        }
    }

    @Override
    public void displaySnackbar(@StringRes int messageResId) {
        // Snackbars attach to the view from getSnackbarContainer, the content view by default, so
        // they need the fragment view to exist.
        Snackbar.make(getSnackbarContainer(), messageResId, Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void displaySnackbar(@NonNull String message) {
        Snackbar.make(getSnackbarContainer(), message, Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void displaySnackbarWithAction(@StringRes int messageId, @StringRes int actionTextId, @NonNull Function0<Unit> actionCallback) {
        Snackbar snackbar = Snackbar.make(getSnackbarContainer(), messageId, Snackbar.LENGTH_LONG);
        // The Kotlin callback is adapted to a click listener, and its Unit result is ignored.
        snackbar.setAction(actionTextId, view -> actionCallback.invoke());
        snackbar.setActionTextColor(ContextCompat.getColor(getContext(), android.R.color.white));
        snackbar.show();
    }

    @Override
    public void displaySnackbarWithRetryAction(@StringRes int messageId, @NonNull Function0<Unit> retryAction) {
        // The action snackbar with the shared retry label as its action text.
        displaySnackbarWithAction(messageId, R.string.retry, retryAction);
    }

    /**
     * Subclasses may override this to anchor snackbars to another view in their layout.
     */
    protected View getSnackbarContainer() {
        return mContentView;
    }

    protected abstract View getContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    @Nullable
    public String getFragmentTag() {
        return null;
    }
}
