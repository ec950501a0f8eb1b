package at.solmebex.bigtimer

/**
 * Empty placeholder class.
 */
class Todo {
	companion object
}
