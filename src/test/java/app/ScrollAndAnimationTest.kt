/*
 * Builds LambdaDispatcher instances with different argument sets, invokes them with an animation
 * frame, a measured flow line or a frame time in nanoseconds, and checks what they write into
 * shared refs and holders. Scroll and fling tests share the running flag and cancel counter that
 * frame() puts into every AnimationFrame. Looping tests share one LoopingTransition with two
 * tracks. JUnit makes a new instance per test, so no state carries over.
 */
package app

import animation.AnimationFrame
import animation.LoopingAnimation
import animation.LoopingTransition
import animation.MotionDurations
import app.dispatch.FlingOwner
import app.dispatch.LambdaDispatcher
import app.dispatch.LayoutOrientation
import app.dispatch.ScrollCoordinator
import app.dispatch.ScrollDeltaConsumer
import app.dispatch.ScrollReceiver
import app.dispatch.ScrollStopCheck
import flowrow.MeasuredLine
import kotlinx.coroutines.CoroutineScope
import layoutinfo.FlowLineMeasure
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import snapshot.MutableValue
import kotlin.jvm.internal.Ref

class ScrollAndAnimationTest {
    private val running = MutableValue(true)
    private var cancels = 0
    /**
     * Velocity is 3f, the converter doubles its input, and cancelling bumps cancels.
     */
    private fun frame(value: Float) =
        AnimationFrame(MutableValue(value), 3f, AnimationFrame.Converter { (it as Float) * 2 }, running) { cancels++ }

    /**
     * A mutable box the dispatcher writes into, so the test can read the result back.
     */
    private fun floatRef(value: Float) = Ref.FloatRef().apply { element = value }

    @Test
    fun flingScrollsByTheDeltaAndStopsWhenTooMuchIsLeft() {
        val deltas = ArrayList<Float>()
        var unconsumed = 0f
        val position = floatRef(4f)
        val velocity = floatRef(0f)
        // Position starts at 4f, so a frame at 10f hands the consumer 6f.
        val fling = LambdaDispatcher(position, ScrollDeltaConsumer { deltas.add(it); it - unconsumed }, velocity, object : FlingOwner {})
        fling(frame(10f))
        assertEquals(listOf(6f), deltas)
        // All 6f was consumed, so position takes the frame's 10f and the animation keeps running.
        assertEquals(listOf(10f, 6f, true), listOf(position.element, velocity.element, running.value))
        unconsumed = 0.6f
        fling(frame(12f))
        assertEquals(listOf(6f, 2f), deltas)
        // The 2f delta leaves 0.6f unconsumed: position still moves to 12f, but the animation
        // stops and is cancelled once.
        assertEquals(listOf(12f, false, 1), listOf(position.element, running.value, cancels))
    }

    /**
     * The coordinators compare by identity, so only this receiver gets the delta back.
     */
    private val receiver = object : ScrollReceiver {}

    @Test
    fun scrollAdvancesThroughTheCoordinatorAndStopsOnTheCheck() {
        val position = floatRef(1f)
        val checked = ArrayList<Float>()
        val scroll = LambdaDispatcher(position, ScrollCoordinator { r, d -> if (r === receiver) d else 0f }, receiver,
            ScrollStopCheck { checked.add(it); it >= 5f }, 1)
        // The 2f delta is fully consumed and the check sees 3f, below 5f, so the animation keeps
        // running.
        scroll(frame(3f))
        assertEquals(listOf(3f, true), listOf(position.element, running.value))
        scroll(frame(5f))
        // Reaching 5f meets the check, so the animation stops and is cancelled once.
        assertEquals(listOf(listOf(3f, 5f), 5f, false, 1), listOf(checked, position.element, running.value, cancels))
    }

    @Test
    fun partialConsumptionCancelsWithoutTheStopCheck() {
        val position = floatRef(0f)
        val scroll = LambdaDispatcher(position, ScrollCoordinator { _, d -> d / 2 }, receiver,
            ScrollStopCheck { throw AssertionError("stop check ran") }, 1)
        scroll(frame(4f))
        // Of the 4f delta only 2f is taken, so position stays 0f and the animation is cancelled
        // before any stop check.
        assertEquals(listOf(0f, false, 1), listOf(position.element, running.value, cancels))
    }

    @Test
    fun flowLinesAddTheHalfOfTheirOrientation() {
        val widths = ArrayList<Int>()
        val counter = Ref.IntRef()
        // Each long packs two 32-bit halves: 10 and 20, then 1 and 2.
        val line = MeasuredLine(MeasuredLine.Sizes(longArrayOf(0x0000000A_00000014L, 0x00000001_00000002L)))
        LambdaDispatcher(widths, counter, listOf(1, 2), 0, FlowLineMeasure(LayoutOrientation.Vertical))(line)
        LambdaDispatcher(widths, counter, listOf(1, 2), 0, FlowLineMeasure(LayoutOrientation.Horizontal))(line)
        LambdaDispatcher(widths, counter, listOf(1, 2), 0, FlowLineMeasure(LayoutOrientation.Horizontal))(MeasuredLine(null))
        // Vertical adds the low halves (20 + 2 = 22), horizontal the high halves (10 + 1 = 11),
        // and a line without sizes adds 0.
        assertEquals(listOf(22, 11, 0), widths)
        // Only the two lines with sizes advance the counter.
        assertEquals(2, counter.element)
    }

    /** A track whose value is its play time, finished from [end] on. */
    private fun track(transition: LoopingTransition, end: Long) = LoopingAnimation(transition, object : LoopingAnimation.Animation {
        override val targetValue = end
        override fun valueAt(playTimeNanos: Long) = playTimeNanos
        override fun isFinishedAt(playTimeNanos: Long) = playTimeNanos >= end
    }, MutableValue()).also { transition.animations.content.add(it) }

    /**
     * track() adds each track to this transition's animations.
     */
    private val transition = LoopingTransition(MutableValue(true), MutableValue())
    private val short = track(transition, 500)
    private val long = track(transition, 2_000)
    private fun values() = listOf(short.valueState.value, long.valueState.value, transition.runningState.value)

    @Test
    fun tracksFollowTheirAnimationsAtTheScaledPlayTime() {
        val clock = LambdaDispatcher(MutableValue(), transition, floatRef(1f), CoroutineScope(MotionDurations(2f)))
        // The first tick only sets the start time, so both tracks read 0.
        clock(1_000L)
        assertEquals(listOf(0L, 0L, true), values())
        clock(3_000L)
        // A duration scale of 2 turns 2_000 ns elapsed into a play time of 1_000, which is past
        // the short track's 500 end.
        assertEquals(listOf(1_000L, 1_000L, true), values())
        clock(5_000L)
        // Play time 2_000: the finished short track keeps 1_000, the long track reaches its end,
        // and the transition stops.
        assertEquals(listOf(1_000L, 2_000L, false), values())
        assertEquals(false, transition.refreshState.value)
    }

    @Test
    fun zeroScaleJumpsToTargetsAndAChangedScaleRestartsTheClock() {
        val scale = floatRef(1f)
        // A scale of 0 puts each track at its targetValue and marks it for reset.
        LambdaDispatcher(MutableValue(), transition, scale, CoroutineScope(MotionDurations(0f)))(1_000L)
        assertEquals(listOf(500L, 2_000L), values().take(2))
        assertTrue(short.pendingReset && long.pendingReset)
        val clock = LambdaDispatcher(MutableValue(), transition, scale, CoroutineScope(MotionDurations(1f)))
        clock(4_000L)
        // The 1f clock takes 4_000 as its new start, so both reset tracks read 0 and the
        // transition runs again.
        assertEquals(listOf(4_000L, 0L, 0L, true), listOf(transition.startTimeNanos) + values())
    }
}
