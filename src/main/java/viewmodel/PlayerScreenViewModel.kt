package viewmodel

import androidx.lifecycle.ViewModel
import content.Channel
import content.ChannelRepository
import events.Analytics
import snapshot.MutableValue

/** The state of the player screen: the guide in [uiState] and the current channel. */
class PlayerScreenViewModel(val channelRepository: ChannelRepository, val analytics: Analytics) : ViewModel() {
    /** Holds a [ChannelGuideState] once the guide is loaded. */
    val uiState = MutableValue()
    /**
     * Null until a channel is selected.
     */
    var currentChannelId: String? = null

    /**
     * Only records the id. The guide in uiState is left untouched.
     */
    fun selectChannel(channel: Channel) {
        currentChannelId = channel.id
    }
}
