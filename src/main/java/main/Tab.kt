package main

/** The tabs of the main screen. */
enum class Tab { Home, MILB }
