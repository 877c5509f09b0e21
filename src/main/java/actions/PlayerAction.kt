package actions

/** An action of the player screen. */
sealed interface PlayerAction
