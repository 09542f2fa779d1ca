/*
 * Tells the remap view, each time the screen resumes, that touch mapping is available when the
 * primary device lists that feature, with the view call made on the main dispatcher.
 */
package com.daltanor.audiocompanion.presenters

import com.daltanor.audiocompanion.manager.RazerDeviceManager
import com.daltanor.audiocompanion.model.Features
import com.daltanor.audiocompanion.ui.remap.RemapSupportView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class RemapSupportPresenter(view: RemapSupportView) : AudioBasePresenter<RemapSupportView>(view) {

    /**
     * Yields false when there is no primary device or its feature set is null, so a missing device
     * never reports support.
     */
    fun isTouchMappingSupported(): Boolean =
        RazerDeviceManager.getInstance().getPrimary()?.features?.contains(
            Features.TOUCH_MAPPING) ?: false

    override fun onResume() {
        super.onResume()
        scope.launch {
            if(isTouchMappingSupported()){
                withContext(Dispatchers.Main){
                    view()?.onTouchMappingSupported()
                }
            }
        }
    }

}
