/*
 * Provides the fit test behaviour for Amelia earbuds by delegating every FitTestProvider member to
 * a FitTestProviderImpl. That instance is built from the same four dependencies and keeps its
 * default read-write handler. The class adds no behaviour of its own.
 */
package com.daltanor.device.manager.fittest

import com.daltanor.bluetooth.data.datasource.common.BleProvider
import com.daltanor.common.di.CoroutineScopes
import com.daltanor.common.utils.SharedPreferencesUtils
import com.daltanor.common.utils.TextUtils

internal class AmeliaFitTestProviderImpl(
    private val bleProvider: BleProvider,
    private val coroutineScopes: CoroutineScopes,
    private val textUtils: TextUtils,
    private val sharedPreferencesUtils: SharedPreferencesUtils
) : FitTestProvider by FitTestProviderImpl(
    bleProvider = bleProvider,
    coroutineScopes = coroutineScopes,
    textUtils = textUtils,
    sharedPreferencesUtils = sharedPreferencesUtils
) {
}
