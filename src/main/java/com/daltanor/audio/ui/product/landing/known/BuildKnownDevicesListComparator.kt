package com.daltanor.audio.ui.product.landing.known

import com.daltanor.common.domain.model.RazerDevice

// Orders devices so the most recently connected one comes first.
class BuildKnownDevicesListComparator : Comparator<RazerDevice> {
    override fun compare(o1: RazerDevice, o2: RazerDevice): Int {
        // Arguments are swapped so larger timestamps sort first; compareValues treats null as
        // smallest, so devices with no timestamp sort last.
        return compareValues(o2.lastConnectedTimeStamp, o1.lastConnectedTimeStamp)
    }
}
