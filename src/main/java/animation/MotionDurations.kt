package animation

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

/** The duration scale of animations, carried by a coroutine context. */
class MotionDurations(val scale: Float) : AbstractCoroutineContextElement(MotionDurations) {
    /**
     * Because the companion is also the key, callers can write context[MotionDurations]. A context
     * without the element means unscaled, 1f.
     */
    companion object Key : CoroutineContext.Key<MotionDurations> {
        /** The scale that [context] carries, or 1f when it carries none. */
        @JvmStatic
        fun scaleOf(context: CoroutineContext): Float = context[Key]?.scale ?: 1f
    }
}
