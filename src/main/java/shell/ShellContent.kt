package shell

import navigation.RouteController
import snapshot.MutableValue

/** The body of the shell screen. */
class ShellContent(val id: Int, val controller: RouteController, val tab: MutableValue)
