/*
 * Base activity that places every screen inside a shared layout with a toolbar, a content area, an
 * error panel and a progress overlay. Both setContentView overloads rebuild that layout through
 * setBaseView and then insert the caller's content, so the progress, error and title helpers work
 * only after one of them has run. handleException maps a failure to the error panel, and several
 * lifecycle callbacks keep an active flag that subclasses can read.
 */
package ru.quarevio.android.common;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;

import androidx.annotation.LayoutRes;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import java.io.IOException;

import ru.quarevio.android.view.CustomTextView;
import ru.quarevio.android.viper.R;
import ru.quarevio.android.viper.ViperModule;

public abstract class BaseToolbarActivity extends AppCompatActivity {

    private FrameLayout mRootView;
    private View mContentView;
    private View mProgressView;
    private View mNoConnectionView;
    private CustomTextView mErrorTitle;
    private CustomTextView mErrorDescription;

    /**
     * Holder inside the toolbar that receives the layout from getToolbarResId; setTitle looks up
     * the title view there.
     */
    private FrameLayout mToolbarContentContainer;
    private Toolbar mToolBar;

    @Override
    public void setTitle(CharSequence title) {
        // The text goes into the tv_title view of the inflated toolbar content instead of the
        // platform title. A tv_title that is not a CustomTextView raises ClassCastException, which
        // is logged rather than thrown. Requires setContentView to have run, because the container
        // is set only in setBaseView.
        try {
            CustomTextView mTvTitle = mToolbarContentContainer.findViewById(R.id.tv_title);
            if (mTvTitle != null) {
                mTvTitle.setText(title);
            }
        } catch (ClassCastException e) {
            ViperModule.log(e);
        }
    }

    @SuppressLint("InflateParams")
    private void setBaseView() {
        // super replaces the whole window content with the base layout; calling this class's own
        // setContentView here would recurse back into this method.
        super.setContentView(R.layout.activity_base_toolbar);

        mRootView = findViewById(R.id.container_base_root);
        mNoConnectionView = getLayoutInflater().inflate(R.layout.view_no_connection, mRootView, false);
        mProgressView = getLayoutInflater().inflate(R.layout.view_progress, mRootView, false);

        mNoConnectionView.setVisibility(View.GONE);
        mProgressView.setVisibility(View.GONE);

        mErrorTitle = mNoConnectionView.findViewById(R.id.txt_title);
        mErrorDescription = mNoConnectionView.findViewById(R.id.txt_description);
        mNoConnectionView.findViewById(R.id.btn_update).setOnClickListener(view -> onUpdateFromNoInternet());

        // The error panel is added before the progress overlay, so the overlay draws above it.
        mRootView.addView(mNoConnectionView);
        mRootView.addView(mProgressView);

        mToolBar = findViewById(R.id.toolbar);
        mToolbarContentContainer = findViewById(R.id.container_toolbar);
        inflateToolbar(getToolbarResId());
        // The toolbar becomes the support action bar with home-as-up on by default;
        // onOptionsItemSelected turns a click on it into a back press.
        setSupportActionBar(mToolBar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    /**
     * Only swaps the error panel back for the content; it neither checks connectivity nor reloads,
     * so a subclass that must refetch overrides it.
     */
    protected void onUpdateFromNoInternet() {
        mNoConnectionView.setVisibility(View.GONE);
        mContentView.setVisibility(View.VISIBLE);
    }

    /**
     * The Boolean is unboxed here, so passing null throws NullPointerException.
     */
    protected void showProgress(Boolean show) {
        if (show) {
            mProgressView.setVisibility(View.VISIBLE);
            mRootView.setEnabled(false);
        } else {
            mProgressView.setVisibility(View.GONE);
            mRootView.setEnabled(true);
        }
    }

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

    /**
     * True from onStart or onNewIntent until onSaveInstanceState or onStop; setActive lets a
     * subclass set it directly.
     */
    private boolean mIsActive;

    protected void setActive(boolean isActive) {
        mIsActive = isActive;
    }

    public void hideActionBar() {
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
    }

    protected void handleException(Throwable t) {
        showProgress(false);

        ViperModule.log(t);
        ViperModule.onError(t);

        // IOException and its subclasses show the connection text; any other throwable shows the
        // server text.
        if (t instanceof IOException) {
            showConnectionError();
        } else {
            showServerError();
        }
    }

    public void hideKeyboard() {
        View view = getCurrentFocus();
        if (view != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (inputMethodManager != null) {
                inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
    }

    @Override
    public void setContentView(int resId) {
        setBaseView();
        mContentView = getLayoutInflater().inflate(resId, mRootView, false);
        // Index 1 places the content after the root's first child; when the root holds just the
        // two overlays from setBaseView, that puts it above the error panel and under the progress
        // overlay.
        mRootView.addView(mContentView, 1);
    }

    @Override
    public void setContentView(View view) {
        setBaseView();
        mContentView = view;
        // The given view must have no parent yet, because addView rejects a view that is already
        // attached.
        mRootView.addView(mContentView, 1);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up button arrives as android.R.id.home and is handled as a back press;
        // returning true stops further handling.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public Toolbar getToolbar() {
        return mToolBar;
    }

    @Override
    protected void onStart() {
        super.onStart();
        mIsActive = true;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mIsActive = false;
    }

    @Override
    protected void onStop() {
        super.onStop();
        mIsActive = false;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        mIsActive = true;
    }

    protected final boolean isActive() {
        return mIsActive;
    }

    protected FrameLayout getRootLayout() {
        return mRootView;
    }

    @LayoutRes
    protected int getToolbarResId() {
        return R.layout.toolbar_common;
    }

    @SuppressLint("InflateParams")
    private void inflateToolbar(@LayoutRes int toolbarResId) {
        mContentView = getLayoutInflater().inflate(toolbarResId, mToolbarContentContainer, false);
        mToolbarContentContainer.addView(mContentView);
    }
}
