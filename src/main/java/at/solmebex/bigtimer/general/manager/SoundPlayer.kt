/*
 * Wraps one MediaPlayer to play a single Sound from a raw resource. set loads the resource
 * asynchronously and tracks Idle, Preparing and Prepared. A play request made while preparing is
 * remembered and run by the prepared listener. Playing while already playing restarts from the
 * beginning.
 */
package at.solmebex.bigtimer.general.manager

import android.content.Context
import android.media.MediaPlayer

/**
 * Can play a [Sound].
 */
class SoundPlayer {

    private val mediaPlayer = MediaPlayer()

    private var sound: Sound? = null

    /**
     * Set while preparing and consumed in the prepared listener, so a play request is not lost.
     */
    private var shouldPlayOnPrepared = false

    var volume: Float = 1F
        set(value) {
            field = value
            mediaPlayer.setVolume(value, value)
        }

    enum class MediaPlayerState {
        Idle, // MediaPlayer is empty (e.g. on it's first loading)
        Preparing, // Prepare has been called, but Prepared Callback not yet called
        Prepared // Everything OK, can play
    }

    private var state = MediaPlayerState.Idle

    init {

        mediaPlayer.setOnPreparedListener {
            state = MediaPlayerState.Prepared
            if (shouldPlayOnPrepared) {
                playSound()
                shouldPlayOnPrepared = false
            }
        }
    }

    fun set(sound: Sound?, withContext: Context, playSound: Boolean) {
       // Sound is a data class, so an equal sound skips reloading. A repeat pick only replays it.
       if (sound == this.sound) {
            if (playSound) {
                playSound()
            }
            return
        }

        this.sound = sound

        // The MediaPlayer must be reset to idle before a new data source can be set.
        if (state != MediaPlayerState.Idle) {
            reset()
        }

        sound?.resource?.let { resource ->
            try {
                val afd = withContext.resources.openRawResourceFd(resource)

                afd.use { mediaPlayer.setDataSource(it) }

                state = MediaPlayerState.Preparing

                // This is set before prepareAsync so the listener sees it when preparation
                // completes.
                shouldPlayOnPrepared = playSound


                mediaPlayer.prepareAsync()
            } catch (e: Exception) {
                Logger.logSetSoundResourceFailed(e.message)
                // After a failure the player returns to Idle, so later playSound calls do nothing.
                reset()
            }
        }
    }

    fun playSound() {

        if (state == MediaPlayerState.Prepared) {

            // If the sound is still playing, it is rewound so the new start plays from the
            // beginning.
            if (mediaPlayer.duration > 0 && mediaPlayer.isPlaying) {
                mediaPlayer.pause()
                mediaPlayer.seekTo(0)
            }

            mediaPlayer.start()

        } else if (state == MediaPlayerState.Preparing) {
            shouldPlayOnPrepared = true
        }
    }

    /**
     * This also clears any pending play request, so a reset cannot trigger a stale play.
     */
    private fun reset() {
        shouldPlayOnPrepared = false
        mediaPlayer.reset()
        state = MediaPlayerState.Idle
    }

}
