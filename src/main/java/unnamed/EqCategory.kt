package unnamed

/**
 * An equalizer preset group as the cloud lists it: its id, its name and the default band values
 * it starts from.
 */
data class EqCategory(
    val id: Int,
    val name: String,
    val defaultValues: List<Int>,
)
