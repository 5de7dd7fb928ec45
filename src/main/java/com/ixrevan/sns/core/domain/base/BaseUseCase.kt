package com.ixrevan.sns.core.domain.base

import com.ixrevan.sns.core.data.model.SNSException
import com.ixrevan.sns.core.data.source.common.CommonRepository
import com.ixrevan.sns.core.domain.model.Either
import java.io.IOException

/**
 * Base of the SDK's use cases: [run] returns its value or its failure as an [Either].
 */
abstract class BaseUseCase<Result, Params>(protected val commonRepository: CommonRepository) {

    abstract suspend fun run(params: Params): Either<Exception, Result>

    /**
     * A failure to reach the server becomes [SNSException.Network], which screens offer to retry.
     */
    protected fun onWrapException(e: Exception): Exception = if (e is IOException) SNSException.Network(e) else e
}
