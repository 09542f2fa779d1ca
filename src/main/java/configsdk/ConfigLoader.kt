package configsdk

import android.content.Context
import configmodel.ConfigStore
import java.io.File
import org.json.JSONObject

/**
 * The app's feature configuration: `config.json` (the copy in the files folder, else the bundled one) is
 * read at start and handed to the [store] once [start] runs.
 */
object ConfigLoader {
    var appContext: Context? = null
    var configFile: File? = null
    var apiKey: String? = null
    var session: Any? = null
    var store: ConfigStore? = null
    private var config = JSONObject()

    fun loadConfig(json: String) {
        config = JSONObject(json)
    }

    fun start() {
        store?.load(config)
    }
}
