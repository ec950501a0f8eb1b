package at.solmebex.bigtimer.general.manager

/**
 * A sound that can be played.
 */
data class Sound(val name: String, val resource: Int?)
