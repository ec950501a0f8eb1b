/*
 * Holds four SoundPlayers, one each for ticks, cycle starts, break starts and workout end, in a
 * ViewModel so they outlive single screens. The setters map an integer id to an entry of allSounds
 * and hand it to the matching player, optionally playing it right away. The play methods just
 * forward to the player, and setSoundVolume applies one volume to all four.
 */
package at.solmebex.bigtimer.general.manager

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import at.solmebex.bigtimer.R

/**
 * Keeps references to SoundPlayers to play sounds from anywhere in the app.
 */
class SoundManager(application: Application) : AndroidViewModel(application) {

    /**
     * All four players share one volume. There is no per-sound level.
     */
    fun setSoundVolume(volume: Float) {
        tickPlayer.volume = volume
        cycleStartPlayer.volume = volume
        breakStartPlayer.volume = volume
        workoutFinishedPlayer.volume = volume
    }

    /**
     * The context is a lambda, so each call fetches the application context. It is declared before
     * allSounds because that list's initializer calls it.
     */
    private val context = { getApplication<Application>().applicationContext }

    /**
     * Each player owns its own MediaPlayer, so these sounds can overlap rather than cut each other
     * off.
     */
    private var tickPlayer = SoundPlayer()
    private var cycleStartPlayer = SoundPlayer()
    private var breakStartPlayer = SoundPlayer()
    private var workoutFinishedPlayer = SoundPlayer()

    /**
     * A sound's id is its index in this list. Reordering or inserting entries changes which sound
     * a stored id selects. Index 0 has a null resource, so choosing it leaves the player silent.
     */
    val allSounds = listOf(
        Sound(context().getString(R.string.none), null),
        Sound("Whistle", R.raw.whistle),
        Sound("Tick", R.raw.tick),
        Sound("Pluck", R.raw.set_finished),
        Sound("Pluck Roll", R.raw.round_finished),
        Sound("Bell", R.raw.done_bell),
        Sound("Toy Bell", R.raw.toy_bell),
        Sound("Break", R.raw.break_finished),
        Sound("Fender", R.raw.fender),

        Sound("Guitar", R.raw.guitar),
        Sound("Hard Synth", R.raw.hard_synthshot),
        Sound("Ah!", R.raw.link_ah),
        Sound("Scream", R.raw.link_scream),
        Sound("Coin", R.raw.mario_coin),
        Sound("Lets Go Mario", R.raw.mario_letsgo),
        Sound("Oh No", R.raw.mario_ohno),

        Sound("Soft Bell", R.raw.soft_bell),
        Sound("Soft Bing", R.raw.soft_bing),
        Sound("Synth Shot", R.raw.synthshot),
        Sound("Synth Shot 2", R.raw.synthshot2),
        Sound("Whistle 2", R.raw.whistle_2),

        Sound("Keys", R.raw.keys_oneshot),
        Sound("Lofi Keys", R.raw.lofi_keys),
        Sound("Lets go", R.raw.letsgo_rocker),
        Sound("Magic Success", R.raw.magic_success),
        Sound("Happy Success", R.raw.happy_success),
        Sound("Clock Tick", R.raw.clock_tick),
        Sound("Percussion", R.raw.percussion_stick),
        Sound("Percussion Low", R.raw.percussion_stick_deep),
        Sound("Skrr Skrr", R.raw.skrrskrr),
    )

    fun playTick() {
        tickPlayer.playSound()
    }

    fun playCycleStartedSound() {
        cycleStartPlayer.playSound()
    }

    fun playBreakStartedSound() {
        breakStartPlayer.playSound()
    }

    fun playWorkoutFinishedSound() {
        workoutFinishedPlayer.playSound()
    }

    /**
     * With playSound true the chosen sound plays once it is loaded, which gives a preview when
     * picking a sound.
     */
    fun setCycleStartedSound(toId: Int, playSound: Boolean = false) {
        cycleStartPlayer.set(sound(toId), context(), playSound)
    }

    fun setTickSound(toId: Int, playSound: Boolean = false) {
        tickPlayer.set(sound(toId), context(), playSound)
    }

    fun setBreakSound(toId: Int, playSound: Boolean = false) {
        breakStartPlayer.set(sound(toId), context(), playSound)
    }

    fun setFinishSound(toId: Int, playSound: Boolean = false) {
        workoutFinishedPlayer.set(sound(toId), context(), playSound)
    }

    /**
     * An id at or past the end yields null, which the player treats like "none": it unloads and
     * plays nothing.
     */
    private fun sound(forId: Int): Sound? {
        if (forId >= allSounds.size) return null
        return allSounds[forId]
    }
}
