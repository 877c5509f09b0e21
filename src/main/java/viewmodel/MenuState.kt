package viewmodel

/** Whether the menu is open. */
enum class MenuState { OPEN, CLOSED }
