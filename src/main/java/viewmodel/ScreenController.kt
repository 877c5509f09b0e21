package viewmodel

/** The controller of a screen. */
interface ScreenController
