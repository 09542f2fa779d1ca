/*
 * Fluent builder that collects event fields through chained setters, each of which returns this
 * same builder. build then creates a RazerEvent and takes the category as its only argument. Unset
 * strings stay empty, and the id and timestamp come from RazerEvent's defaults.
 */
package com.daltanor.android.analytics.model

import org.json.JSONObject

class RazerEventBuilder {
    private var sessionId: String = ""
    private var productName: String = ""
    private var editionName: String = ""
    private var eventAction: String = ""
    /**
     * build writes -99 as eventValue whenever eventValue was never called.
     */
    private var eventValue: Int = -99

    private var eventLabel: String = ""

    /**
     * This object goes into each built event by reference, so repeated builds from one builder
     * share it unless eventDimensions is called again.
     */
    private var eventDimensions: JSONObject = JSONObject()

    fun sessionId(id: String): RazerEventBuilder {
        this.sessionId = id
        return this
    }

    fun productName(pName: String): RazerEventBuilder {
        this.productName = pName
        return this
    }

    fun editionName(eName: String): RazerEventBuilder {
        this.editionName = eName
        return this
    }

    fun eventAction(action: String): RazerEventBuilder {
        this.eventAction = action
        return this
    }

    fun eventLabel(label: String): RazerEventBuilder {
        this.eventLabel = label
        return this
    }

    fun eventValue(value: Int): RazerEventBuilder {
        this.eventValue = value
        return this
    }

    fun eventDimensions(dimensions: JSONObject): RazerEventBuilder {
        this.eventDimensions = dimensions
        return this
    }

    fun build(eventCategory: String): RazerEvent {
        return RazerEvent(
            sessionId = sessionId,
            productName = productName,
            editionName = editionName,
            eventCategory = eventCategory,
            eventAction = eventAction,
            eventLabel = eventLabel,
            eventValue = eventValue,
            eventDimensions = eventDimensions,
        )
    }
}
