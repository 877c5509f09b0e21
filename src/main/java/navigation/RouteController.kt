package navigation

import navcontroller.NavigationController

/** The app's navigation controller. */
class RouteController : NavigationController()
