package ru.quarevio.android.viper.base;

/**
 * Interacts with interactor, reacts on view triggers. Defines interaction of View and Router.
 *
 * @param <View>  View that reacts to presenter triggers
 * @param <Router> Router that performs navigation
 */
@Deprecated
public abstract class BaseViperDeprecatedPresenter<View, Router> {

    /**
     * Both stay null until the hosting fragment sets them; nothing here clears them.
     */
    private View mView;
    private Router mRouter;

    /**
     * Called from the view's onStart method
     */
    public abstract void onStart();

    /**
     * Called from the view's onStop method
     */
    public abstract void onStop();

    /**
     * Called when the view requests an update
     */
    public abstract void update();

    public View getView() {
        return mView;
    }

    public void setView(View view) {
        mView = view;
    }

    public Router getRouter() {
        return mRouter;
    }

    public void setRouter(Router router) {
        mRouter = router;
    }

}
