package shell

/** The screens that the menu offers. */
enum class MenuScreen { HOME, MILB }
