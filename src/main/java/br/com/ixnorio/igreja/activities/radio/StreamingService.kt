/*
 * Owns one ExoPlayer for the service's lifetime: start commands drive playback, and bound clients
 * reach the same player through the binder. The player is built on first use and released in
 * onDestroy.
 */
package br.com.ixnorio.igreja.activities.radio

import android.app.Service
import android.content.Intent
import android.os.Binder
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.SimpleExoPlayer

/**
 * Bound for the player instance and started with the "Action" extra: 0 plays "VideoUrl", 1 pauses,
 * 3 stops playing and ends the service.
 */
class StreamingService : Service() {

    private val exoPlayer: SimpleExoPlayer by lazy { SimpleExoPlayer.Builder(this).build() }
    private val binder = VideoServiceBinder()

    inner class VideoServiceBinder : Binder() {
        val exoPlayerInstance: SimpleExoPlayer get() = exoPlayer
        var typeStreaming: String? = null
    }

    override fun onBind(intent: Intent) = binder

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // A null intent or a missing Action gives null or -1, which no branch matches, so nothing
        // happens.
        when (intent?.getIntExtra("Action", -1)) {
            0 -> exoPlayer.run {
                // A missing VideoUrl becomes an empty URI.
                setMediaItem(MediaItem.fromUri(intent.getStringExtra("VideoUrl").orEmpty()))
                prepare()
                play()
            }
            1 -> exoPlayer.pause()
            3 -> {
                exoPlayer.stop()
                stopSelf()
            }
        }
        // If the process is killed, the service is not recreated until it is started again.
        return START_NOT_STICKY
    }

    override fun onDestroy() {
        exoPlayer.release()
        super.onDestroy()
    }
}
