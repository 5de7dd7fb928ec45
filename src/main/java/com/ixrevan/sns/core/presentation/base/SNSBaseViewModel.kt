package com.ixrevan.sns.core.presentation.base

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * Base of the SDK's view models: the progress state and the finish action, whose content the screen hands back to
 * its caller.
 */
abstract class SNSBaseViewModel : ViewModel() {

    protected val _showProgressLiveData = MutableLiveData<Boolean>()
    val showProgress: LiveData<Boolean> get() = _showProgressLiveData

    protected val _finishActionLiveData = ActionLiveData<Event<Any>>()
    val finish: LiveData<Event<Any>> get() = _finishActionLiveData
}
