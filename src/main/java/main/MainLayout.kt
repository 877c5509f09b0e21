package main

/** The layout of the main screen. */
interface MainLayout
