/*
 * Exposes the timer preferences to Compose as observable state, each field seeded from
 * PreferenceManager when the view model is built. Setters are private, so the UI changes a value
 * only through its update method. Each update method writes the state, then persists through
 * PreferenceManager, and the three sound updates also pass the new id to SoundManager. The init
 * block asks the manager to reload and then copies all six values back into the state.
 */
package at.solmebex.bigtimer.ui.root.prefs

import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel

import at.solmebex.bigtimer.general.manager.PreferenceManager
import at.solmebex.bigtimer.general.manager.Sound
import at.solmebex.bigtimer.general.manager.SoundManager

import javax.inject.Inject

class PreferencesViewmodel @Inject constructor(
    private val soundManager: SoundManager,
    private val preferenceManager: PreferenceManager
) : ViewModel() {

    val allSounds: List<Sound> = soundManager.allSounds

    /**
     * Seeded from the manager's current value at construction; the reload callback in init may
     * replace it afterwards.
     */
    var tickSoundId by mutableStateOf(preferenceManager.tickSoundId)
        private set

    /**
     * State is set first, then persisted, then sent to SoundManager with the flag true; the break
     * and finished sound updates follow the same order with their own setters.
     */
    fun updateTickSoundId(to: Int) {
        tickSoundId = to
        preferenceManager.tickSoundId = to
        soundManager.setTickSound(to, true)
    }

    var breakStartSoundId by mutableStateOf(preferenceManager.breakStartSoundId)
        private set

    fun updateBreakSoundId(to: Int) {
        breakStartSoundId = to
        preferenceManager.breakStartSoundId = to
        soundManager.setBreakSound(to, true)
    }

    var finishedSoundId by mutableStateOf(preferenceManager.finishedSoundId)
        private set

    fun updateFinishedSoundId(to: Int) {
        finishedSoundId = to
        preferenceManager.finishedSoundId = to
        soundManager.setFinishSound(to, true)
    }

    var countdownDuration by mutableStateOf(preferenceManager.countdownDuration)
        private set

    /**
     * Unlike the sound ids, the duration and both toggles are only stored and persisted, with no
     * SoundManager call.
     */
    fun updateCountdownDuration(to: Int) {
        countdownDuration = to
        preferenceManager.countdownDuration = to
    }

    var vibrationsEnabled by mutableStateOf(preferenceManager.vibrationsEnabled)
        private set

    fun updateVibrationsEnabled(to: Boolean) {
        vibrationsEnabled = to
        preferenceManager.vibrationsEnabled = to
    }

    var backgroundModeEnabled by mutableStateOf(preferenceManager.backgroundModeEnabled)
        private set

    fun updateBackgroundModeEnabled(to: Boolean) {
        backgroundModeEnabled = to
        preferenceManager.backgroundModeEnabled = to
    }

    /**
     * When reloadPreferences runs the callback, every state field is overwritten with the
     * manager's value, including any value set through an update method before then.
     */
    init {
        preferenceManager.reloadPreferences {
            tickSoundId = preferenceManager.tickSoundId
            breakStartSoundId = preferenceManager.breakStartSoundId
            finishedSoundId = preferenceManager.finishedSoundId
            countdownDuration = preferenceManager.countdownDuration
            vibrationsEnabled = preferenceManager.vibrationsEnabled
            backgroundModeEnabled = preferenceManager.backgroundModeEnabled
        }
    }

}
