package configmodel

import org.json.JSONObject

/** The values of the loaded configuration, by key. */
class ConfigStore {
    val values = mutableMapOf<String, Any>()

    fun load(config: JSONObject) {
        config.keys().forEach { values[it] = config.get(it) }
    }
}
