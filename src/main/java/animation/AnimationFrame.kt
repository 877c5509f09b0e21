package animation

import snapshot.MutableValue
import snapshot.ReadableValue

/** One frame of a running animation: its value, its velocity and the means to stop it. */
class AnimationFrame(
    val valueState: ReadableValue,
    val velocityVector: Any?,
    val converter: Converter,
    val runningState: MutableValue,
    val onCancel: () -> Unit,
) {
    /** Turns the animation's velocity vector back into the velocity. */
    class Converter(val fromVector: (Any?) -> Any?)
}
