package com.ixrevan.sns.core.presentation.base

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

/**
 * LiveData of one-shot actions: each value set reaches the observer once and is not replayed when a screen observes
 * again.
 */
class ActionLiveData<T> : MutableLiveData<T>() {

    private var pending = false

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        super.observe(owner) {
            if (pending) {
                pending = false
                observer.onChanged(it)
            }
        }
    }

    override fun setValue(value: T?) {
        pending = true
        super.setValue(value)
    }
}
