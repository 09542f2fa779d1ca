/*
 * Groups a UI flag, a scroll position and two nested holders, each with defaults.
 */
package com.daltanor.data.entity

data class AppUiState(
    var animateDashboardComponent: Boolean = false,
    var featureListScrollPosition: Int = 0,
    val csFeedback: AppCsFeedbackUi = AppCsFeedbackUi(),
    val productList: AppProductListUi = AppProductListUi()
)
