/*
 * Bundles four Dagger Lazy handles for locale, text, system and shared-preference helpers into one
 * value.
 */
package com.daltanor.audio.ui.common.viewmodel

import com.daltanor.common.utils.LocaleUtils
import com.daltanor.common.utils.SharedPreferencesUtils
import com.daltanor.common.utils.SystemUtils
import com.daltanor.common.utils.TextUtils
import dagger.Lazy

/**
 * The field named utils holds the SystemUtils handle.
 */
data class CommonUtilsParams(
  val localeUtils: Lazy<LocaleUtils>,
  val textUtils: Lazy<TextUtils>,
  val utils: Lazy<SystemUtils>,
  val sharedPreferencesUtils: Lazy<SharedPreferencesUtils>,
)
