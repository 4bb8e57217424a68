/*
 * Hosts a YouTubePlayerFragment in a frame built in code and initializes it with the app's API
 * key. When that succeeds, the player switches to fullscreen and loads the video.
 */
package br.com.ixnorio.igreja.activities.videos

import android.os.Bundle
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import br.com.ixnorio.igreja.R
import com.google.android.youtube.player.YouTubeInitializationResult
import com.google.android.youtube.player.YouTubePlayer
import com.google.android.youtube.player.YouTubePlayerFragment

/**
 * Plays the YouTube video whose id is the "video" extra on the whole screen.
 */
class YoutubeFullscreenActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The frame needs an id so the fragment transaction can place the player in it.
        setContentView(FrameLayout(this).apply { id = R.id.frameYoutube })
        val videoFragment = YouTubePlayerFragment.newInstance()
        videoFragment.initialize(getString(R.string.youtube_api_key), object : YouTubePlayer.OnInitializedListener {
            override fun onInitializationSuccess(provider: YouTubePlayer.Provider, youTubePlayer: YouTubePlayer, wasRestored: Boolean) {
                youTubePlayer.setFullscreen(true)
                youTubePlayer.loadVideo(intent.getStringExtra("video"))
            }

            // A failed initialization leaves the frame empty.
            override fun onInitializationFailure(provider: YouTubePlayer.Provider, youTubeInitializationResult: YouTubeInitializationResult) {}
        })
        // YouTubePlayerFragment is a platform android.app.Fragment, so it goes through
        // fragmentManager rather than supportFragmentManager.
        fragmentManager.beginTransaction().replace(R.id.frameYoutube, videoFragment).commit()
    }
}
