/*
 * Provides four long-lived coroutine scopes, one for each AppDispatcher dispatcher. Each scope has
 * a SupervisorJob, so one failing child does not cancel its siblings or the scope.
 */
package com.daltanor.common.di

import com.daltanor.common.domain.repository.AppDispatcher
import com.daltanor.common.domain.repository.AppDispatcherImpl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob

class CoroutineScopes(appDispatcher: AppDispatcher = AppDispatcherImpl()) {
    val singleThread =  CoroutineScope(appDispatcher.bluetooth+ SupervisorJob())
    val io = CoroutineScope(appDispatcher.io+ SupervisorJob())
    val default = CoroutineScope(appDispatcher.default+ SupervisorJob())
    val ui = CoroutineScope(appDispatcher.main+ SupervisorJob())
}
