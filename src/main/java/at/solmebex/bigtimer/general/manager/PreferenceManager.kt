package at.solmebex.bigtimer.general.manager

import android.app.Application
import android.content.Context
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.floatPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * This object can be used to persistently save and load settings for the App.
 */
class PreferenceManager(application: Application) : AndroidViewModel(application) {
    /** Returns the current context of this AndroidViewModel.  */
    private val context = { getApplication<Application>().applicationContext }

    /** Backing store for data storage  */
    private val Context.dataStore by preferencesDataStore(
        name = prefkey
    )

    /**
     * The volume used for sfx playback
     */
    var volume: Float = 1f
        set(value) {
            field = value
            // The field is updated first so readers see the new value at once; the write to disk
            // follows in a coroutine.
            saveVolume(value)
        }

    /**
     * The sound id to be used for ticks played during the work phase
     */
    var tickSoundId: Int = 26
        set(value) {
            field = value
            saveTickSoundId(value)
        }

    /**
     * The sound id to be used for playback when starting a new break
     */
    var breakStartSoundId: Int = 4
        set(value) {
            field = value
            saveBreakStartSoundId(value)
        }

    /**
     * The sound id used to notify about the finished timer
     */
    var finishedSoundId: Int = 3
        set(value) {
            field = value
            saveFinishedSoundId(value)
        }

    /**
     * The number of seconds to count down at the end of the break
     */
    var countdownDuration = 3
        set(value) {
            field = value
            saveCountdownDuration(value)
        }

    /**
     * Controls whether the back button sends the app into the background and prevents timer pause
     */
    var backgroundModeEnabled = true
        set(value) {
            field = value
            saveBackgroundMode(value)
        }

    /**
     * Controls whether vibrations should be done for breaks
     */
    var vibrationsEnabled = true
        set(value) {
            field = value
            saveVibrationsEnabled(value)
        }

    init {
        // Values read right after construction may still be the defaults, since this reload
        // completes later.
        reloadPreferences()
    }

    /** Loads all values from preferences into the properties of this manager  */
    fun reloadPreferences(onReloaded: () -> Unit = {}) {
        // Loading is asynchronous: until this coroutine finishes, the properties still hold their
        // defaults or earlier values.
        viewModelScope.launch {
            val dataStore = context().dataStore
            // Takes one snapshot; later changes to the store are not picked up until the next
            // reload.
            val prefs = dataStore.data.first()

            // Each assignment goes through its setter, so a reload also writes every loaded value
            // back to the store, and a missing key gets the current default persisted.
            volume = prefs[prefkey_volume] ?: volume

            tickSoundId = prefs[prefkey_ticksound] ?: tickSoundId

            breakStartSoundId = prefs[prefkey_breaksound] ?: breakStartSoundId

            finishedSoundId = prefs[prefkey_finishedsound] ?: finishedSoundId

            countdownDuration = prefs[prefkey_countdown] ?: countdownDuration

            backgroundModeEnabled = prefs[prefkey_backgroundmode] ?: backgroundModeEnabled

            vibrationsEnabled = prefs[prefkey_vibrations] ?: vibrationsEnabled

            // Runs only after all seven properties have been assigned.
            onReloaded()
        }
    }

    /** Asynchronously save the volume used for sfx playback to persistent preferences  */
    private fun saveVolume(toVolume: Float) {
        // The save runs in viewModelScope, so it is cancelled if the view model is cleared before
        // it runs.
        viewModelScope.launch {
            context().dataStore.edit { it[prefkey_volume] = toVolume }
        }
    }

    /**
     * Asynchronously save the sound id to be used for ticks played during the work phase to
     * persistent preferences
     */
    private fun saveTickSoundId(soundId: Int) {
        viewModelScope.launch {
            context().dataStore.edit { it[prefkey_ticksound] = soundId }
        }
    }

    /**
     * Asynchronously save the sound id to be used for playback when starting a new break to
     * persistent preferences
     */
    private fun saveBreakStartSoundId(soundId: Int) {
        viewModelScope.launch {
            context().dataStore.edit { it[prefkey_breaksound] = soundId }
        }
    }

    /**
     * Asynchronously save the sound id used to notify about the finished timer to
     * persistent preferences
     */
    private fun saveFinishedSoundId(soundId: Int) {
        viewModelScope.launch {
            context().dataStore.edit { it[prefkey_finishedsound] = soundId }
        }
    }

    /**
     * Saves the number of seconds to count down at the end of each break
     */
    private fun saveCountdownDuration(duration: Int) {
        viewModelScope.launch {
            context().dataStore.edit { it[prefkey_countdown] = duration }
        }
    }

    /**
     * Saves whether the back button sends the app into the background
     */
    private fun saveBackgroundMode(enabled: Boolean) {
        viewModelScope.launch {
            context().dataStore.edit { it[prefkey_backgroundmode] = enabled }
        }
    }

    /**
     * Saves whether the vibrations should occur during breaks
     */
    private fun saveVibrationsEnabled(enabled: Boolean) {
        viewModelScope.launch {
            context().dataStore.edit { it[prefkey_vibrations] = enabled }
        }
    }

    /**
     * Returns the number of times the user has started the app
     */
    suspend fun getAppStarts(fromState: Preferences? = null): Int {
        // Passing an existing snapshot avoids a second read of the store.
        val state = fromState ?: context().dataStore.data.first()
        // Returns 0 when the app start count has never been stored.
        return state[prefkey_appstarts] ?: 0
    }

    /**
     * Increments the number of times the user has started the app
     */
    fun incrementAppStarts() {
        viewModelScope.launch {
            context().dataStore.edit {
                // The read and the write happen inside one edit transaction, so two increments
                // cannot both read the same old count. Example: a missing key becomes 1, and 4
                // becomes 5.
                it[prefkey_appstarts] = (it[prefkey_appstarts] ?: 0) + 1
            }
        }
    }

    /** The keys used for preferences  */
    companion object {
        /** The backing string key for preferences  */
        private const val prefkey = "at.solmebex.bigtimer.preferences"

        /** Accessor for the volume stored in preferences  */
        val prefkey_volume = floatPreferencesKey("PREF_VOLUME")

        /** Accessor for the tick sound stored in preferences  */
        val prefkey_ticksound = intPreferencesKey("PREF_TICK")

        /** Accessor for the break sound stored in preferences  */
        val prefkey_breaksound = intPreferencesKey("PREF_BREAK")

        /** Accessor for the finished sound stored in preferences  */
        val prefkey_finishedsound = intPreferencesKey("PREF_FINISHED")

        /** Accessor for the countdown duration  */
        val prefkey_countdown = intPreferencesKey("PREF_COUNTDOWN")

        /** Accessor for the background mode setting  */
        val prefkey_backgroundmode = booleanPreferencesKey("PREF_BACKGROUNDMODE")

        /** Accessor for the vibration settings  */
        val prefkey_vibrations = booleanPreferencesKey("PREF_VIBRATIONS")

        /** Accessor for the number of times the app has been started  */
        val prefkey_appstarts = intPreferencesKey("PREF_APPSTARTS")
    }

}
