package app.dispatch

import kotlin.math.abs

/** The smallest scroll delta worth acting on. */
object ScrollThreshold {
    /** True for a delta below half a pixel. */
    fun isNegligible(delta: Float): Boolean = abs(delta) < 0.5f
}
