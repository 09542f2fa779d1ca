package com.daltanor.audio.ui.common.viewmodel

import unnamed.Dependency

/**
 * Bundles four utility dependencies into one value; data class equality and copy() cover every
 * field.
 */
data class CommonUtilsParams(
  val localeUtils: Dependency,
  val textUtils: Dependency,
  val utils: Dependency,
  val sharedPreferencesUtils: Dependency,
)
