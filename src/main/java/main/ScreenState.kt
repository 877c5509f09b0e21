package main

/** The state of the main screen. */
interface ScreenState
