/*
 * Pushes the six call-button functions held in the reference to the view, with the final flag set
 * to true.
 */
package com.daltanor.audiocompanion.presenters

import com.daltanor.audiocompanion.model.TouchFunction
import kotlin.jvm.internal.Ref

fun RemapPresenter.resetCallMappingLeft(callFunctionsLeft: Ref.ObjectRef<Array<TouchFunction.CallFunction>>) {
    // Reads indices 0 to 5, so an array shorter than six throws; a null view skips the call.
    view()?.onCallButtonMapping(
        callFunctionsLeft.element[0],
        callFunctionsLeft.element[1],
        callFunctionsLeft.element[2],
        callFunctionsLeft.element[3],
        callFunctionsLeft.element[4],
        callFunctionsLeft.element[5], true
    )
}
