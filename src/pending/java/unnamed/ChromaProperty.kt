/*
 * Serializable set of chroma setting keys whose serialized form keeps a fixed name even if this
 * package changes.
 */
package unnamed

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.dorlaren.model.properties.ChromaProperty")
enum class ChromaProperty {
    COLOR_LIBRARY,
    BRIGHTNESS,
    DIRECTION_LEFT,
    DIRECTION_ALL,
    DIRECTION_IN_OUT,
    SPEED,
    SPEED_5,
    PULSESPEED
}
