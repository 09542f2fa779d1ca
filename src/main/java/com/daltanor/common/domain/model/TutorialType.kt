/*
 * Closed set of three tutorial variants, so when-expressions can be exhaustive.
 */
package com.daltanor.common.domain.model

sealed class TutorialType {
    data object TWSStatic : TutorialType()
    data object TWSTouchBased : TutorialType()
    data object Generic : TutorialType()
}
