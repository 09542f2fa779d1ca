/*
 * Pushes the six call-button functions held in the reference to the view, with the final flag set
 * to false, unlike the otherwise matching left variant.
 */
package com.daltanor.audiocompanion.presenters

import com.daltanor.audiocompanion.model.TouchFunction
import kotlin.jvm.internal.Ref

fun RemapPresenter.resetCallMappingRight(callFunctionsRight: Ref.ObjectRef<Array<TouchFunction.CallFunction>>) {
    // Reads indices 0 to 5, so an array shorter than six throws; a null view skips the call.
    view()?.onCallButtonMapping(
        callFunctionsRight.element[0],
        callFunctionsRight.element[1],
        callFunctionsRight.element[2],
        callFunctionsRight.element[3],
        callFunctionsRight.element[4],
        callFunctionsRight.element[5], false
    )
}
