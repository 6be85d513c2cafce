package media.video.player.core

import xyz.doikki.videoplayer.player.VideoViewManager

/**
 * Finds players by the tag they were registered under in the VideoViewManager, as PipManager
 * registers its player under "pip".
 */
class PlayerManager private constructor() {

    fun getPlayer(tag: String): VideoPlayer? = VideoViewManager.instance().get(tag) as VideoPlayer?

    companion object {
        private val manager by lazy { PlayerManager() }

        @JvmStatic
        fun getInstance() = manager
    }
}
