/*
 * Base for a background operation: the subclass builds an RxJava Observable, and execute runs it
 * on the io scheduler, delivers results on the Android main thread and keeps the subscription in a
 * shared composite. unSubscribe drops all current subscriptions, and the same instance can still
 * run execute afterwards.
 */
package ru.quarevio.android.common;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public abstract class BaseUseCase<ResultType, ParameterType> {

    private CompositeSubscription mSubscription = new CompositeSubscription();

    public void execute(final ParameterType parameter, final Subscriber<ResultType> subscriber) {
        mSubscription.add(getObservable(parameter)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber));
    }

    public abstract Observable<ResultType> getObservable(final ParameterType parameter);

    public boolean isSubscribed() {
        return mSubscription.hasSubscriptions();
    }

    public void unSubscribe() {
        mSubscription.clear();
    }

}
