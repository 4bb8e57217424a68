/*
 * Stand-in for the YouTube Android Player API (com.google.android.youtube.player, YouTubeAndroidPlayerApi.jar,
 * served by no registry), only the members this app calls. The fragment plays nothing: initialize() at once
 * hands its listener a player that remembers the video it was asked to load and whether it was told to play.
 */
package com.google.android.youtube.player

import android.app.Fragment
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

interface YouTubePlayer {
    fun play()
    fun loadVideo(videoId: String?)
    fun setFullscreen(fullscreen: Boolean)
    fun setFullscreenControlFlags(flags: Int)
    fun setShowFullscreenButton(show: Boolean)

    interface Provider {
        fun initialize(developerKey: String, listener: OnInitializedListener)
    }

    interface OnInitializedListener {
        fun onInitializationSuccess(provider: Provider, player: YouTubePlayer, wasRestored: Boolean)
        fun onInitializationFailure(provider: Provider, result: YouTubeInitializationResult)
    }
}

class YouTubeInitializationResult

class StandInYouTubePlayer : YouTubePlayer {
    var videoId: String? = null
    var playing = false

    override fun play() { playing = true }
    override fun loadVideo(videoId: String?) { this.videoId = videoId; playing = true }
    override fun setFullscreen(fullscreen: Boolean) {}
    override fun setFullscreenControlFlags(flags: Int) {}
    override fun setShowFullscreenButton(show: Boolean) {}
}

class YouTubePlayerFragment : Fragment(), YouTubePlayer.Provider {
    val player = StandInYouTubePlayer()

    companion object {
        fun newInstance() = YouTubePlayerFragment()
    }

    override fun initialize(developerKey: String, listener: YouTubePlayer.OnInitializedListener) {
        listener.onInitializationSuccess(this, player, false)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        TextView(activity).apply { text = "YouTube: ${player.videoId}"; setTextColor(Color.WHITE) }
}
