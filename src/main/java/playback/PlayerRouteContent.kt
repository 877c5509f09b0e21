package playback

import main.ScreenState
import navigation.RouteController
import snapshot.MutableValue

/** The body of the player route. */
class PlayerRouteContent(val controller: RouteController, val state: ScreenState, val seek: MutableValue)
