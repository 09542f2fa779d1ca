/*
 * Stand-in for the AI assistant's command API (`BuildConfig.AUDIO_COMMAND_URL`, `POST
 * audio/command`, a JSON body with the spoken `prompt`): it reads the prompt and answers a reply
 * and the headset commands it asks for, in the app's AudioCommand form (a function name and its
 * parameters). A few plain rules read the prompt, clause by clause ("… and …"): noise cancelling
 * on, off or ambient and its level, gaming mode, low latency, mic sidetone and the equalizer preset.
 * A prompt that names none of them gets a reply and no commands.
 */
package standin.cloud

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.add
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonArray

class AssistantRoute : CloudRoute {

    private class Command(val function: String, val param: String, val reply: String)

    override fun answer(request: CloudRequest): CloudAnswer? {
        if (request.method != "POST" || request.path != "audio/command") return null
        val body = runCatching { Json.parseToJsonElement(String(request.body)) as JsonObject }.getOrNull()
        val prompt = (body?.get("prompt") as? JsonPrimitive)?.content
        if (prompt.isNullOrBlank()) return CloudAnswer.json("{\"error\":\"A command needs a prompt\"}", 400)

        var state: String? = null
        val commands = prompt.lowercase().split(Regex(",|\\band\\b|\\bthen\\b")).mapNotNull { clause ->
            state = switchOf(clause) ?: state
            command(clause, state)
        }
        val answer = if (commands.isEmpty()) "Sorry, I can't change that on your headset."
        else commands.joinToString(" ") { it.reply }
        return CloudAnswer.json(buildJsonObject {
            put("answer", answer)
            putJsonArray("commands") {
                for (command in commands) add(buildJsonObject {
                    put("function", command.function)
                    putJsonArray("params") { add(command.param) }
                })
            }
        }.toString())
    }

    private fun command(clause: String, state: String?): Command? {
        val number = numberIn(clause)
        return when {
            "noise cancel" in clause || Regex("\\banc\\b").containsMatchIn(clause) -> when {
                "level" in clause && number != null -> Command("setANCLevel", number, "Noise cancelling level set to $number.")
                "ambient" in clause || "transparen" in clause -> Command("setANCMode", "ambient", "Ambient sound is on.")
                state != null -> Command("setANCMode", state, "Noise cancelling is $state.")
                else -> null
            }
            "ambient" in clause || "transparen" in clause -> Command("setANCMode", "ambient", "Ambient sound is on.")
            ("gaming mode" in clause || "game mode" in clause) && state != null ->
                Command("setGamingMode", state, "Gaming mode is $state.")
            "low latency" in clause && state != null -> Command("setUltraLowLatencyMode", state, "Low latency mode is $state.")
            "sidetone" in clause && (number ?: state) != null -> Command("setMicSidetone", number ?: state!!, "Mic sidetone set to ${number ?: state}.")
            ("equali" in clause || Regex("\\beq\\b").containsMatchIn(clause)) && " to " in clause -> {
                val preset = clause.substringAfterLast(" to ").trim().removeSuffix("preset").trim()
                if (preset.isEmpty()) null
                else if ("mic" in clause) Command("setMicEQPreset", preset, "Mic equalizer set to $preset.")
                else Command("setAudioEQPreset", preset, "Equalizer set to $preset.")
            }
            else -> null
        }
    }

    /** "on" or "off" when the clause says which. */
    private fun switchOf(clause: String): String? = when {
        Regex("\\b(off|disable|stop)\\b").containsMatchIn(clause) -> "off"
        Regex("\\b(on|enable|start)\\b").containsMatchIn(clause) -> "on"
        else -> null
    }

    /** The first number in the clause, in digits or as a word (a recognizer may give either). */
    private fun numberIn(clause: String): String? =
        Regex("\\b(\\d+|${NUMBERS.joinToString("|")})\\b").find(clause)?.value
            ?.let { word -> NUMBERS.indexOf(word).takeIf { it >= 0 }?.toString() ?: word }

    private companion object {
        val NUMBERS = listOf("zero", "one", "two", "three", "four", "five", "six", "seven", "eight", "nine", "ten")
    }
}
