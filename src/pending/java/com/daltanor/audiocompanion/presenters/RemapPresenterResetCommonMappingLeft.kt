/*
 * Pushes the six stream functions held in the reference to the view's common-button mapping, with
 * the final flag set to true.
 */
package com.daltanor.audiocompanion.presenters

import com.daltanor.audiocompanion.model.TouchFunction
import kotlin.jvm.internal.Ref

fun RemapPresenter.resetCommonMappingLeft(streamFunctionsLeft: Ref.ObjectRef<Array<TouchFunction.StreamFunction>>) {
    // Reads indices 0 to 5, so an array shorter than six throws; a null view skips the call.
    view()?.onCommonButtonMapping(
        streamFunctionsLeft.element[0],
        streamFunctionsLeft.element[1],
        streamFunctionsLeft.element[2],
        streamFunctionsLeft.element[3],
        streamFunctionsLeft.element[4],
        streamFunctionsLeft.element[5], true
    )
}
