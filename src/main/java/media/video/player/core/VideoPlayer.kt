package media.video.player.core

import android.content.Context
import android.util.AttributeSet
import xyz.doikki.videoplayer.player.VideoView

/**
 * The video view with the title of what it plays and a single play-state listener.
 */
class VideoPlayer @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    VideoView(context, attrs) {

    var title: String? = null

    private var stateListener: OnStateChangeListener? = null

    interface PlayStateListener {
        fun onPlayStateChanged(playState: Int)
    }

    /**
     * Replaces the listener set before. Play states are the VideoView's STATE_* values.
     */
    fun setPlayStateListener(listener: PlayStateListener) {
        stateListener?.let { removeOnStateChangeListener(it) }
        stateListener = object : SimpleOnStateChangeListener() {
            override fun onPlayStateChanged(playState: Int) {
                listener.onPlayStateChanged(playState)
            }
        }.also { addOnStateChangeListener(it) }
    }
}
