/*
 * Five singleton animation types, sealed so a when over them must cover every case.
 */
package com.daltanor.device.model

sealed class ProductAnimatedType {
    data object None : ProductAnimatedType()
    data object ForwardJump : ProductAnimatedType()
    data object BarForwardJump : ProductAnimatedType()
    data object Bar2ForwardJump : ProductAnimatedType()
    data object PairSideJump : ProductAnimatedType()
}
