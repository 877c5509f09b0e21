/*
 * Runs one of twenty-one bodies, chosen by the branch value. The bodies cover scroll and fling
 * animation frames, a navigation push, flow-row line sizing, forwarding credential responses,
 * building lazy list items for channels and track menus, handling player actions, seeking, and a
 * looping transition clock. Each body reads its inputs from the four slots plus the argument
 * passed to invoke. Shared, long-lived state is kept in the Ref holders and mutable values placed
 * in the slots, so the same holder carries values from one call to the next. The secondary
 * constructors fix the branch for three of these bodies and map their typed parameters onto the
 * slots.
 */
package app.dispatch

import android.os.Bundle
import android.os.CancellationSignal

import androidx.credentials.CredentialManagerCallback
import androidx.credentials.playservices.controllers.blockstore.createrestorecredential.CredentialProviderCreateRestoreCredentialController
import androidx.credentials.playservices.controllers.blockstore.getrestorecredential.CredentialProviderGetRestoreCredentialController
import androidx.credentials.playservices.controllers.identitycredentials.createpublickeycredential.CreatePublicKeyCredentialController
import androidx.credentials.playservices.controllers.identitycredentials.getcredential.GetCredentialController
import androidx.lifecycle.viewModelScope

import com.google.android.gms.auth.blockstore.restorecredential.CreateRestoreCredentialResponse
import com.google.android.gms.auth.blockstore.restorecredential.GetRestoreCredentialResponse
import com.google.android.gms.identitycredentials.CreateCredentialHandle
import com.google.android.gms.identitycredentials.PendingGetCredentialHandle
import com.theoplayer.android.api.player.track.mediatrack.MediaTrack
import com.theoplayer.android.api.player.track.mediatrack.quality.VideoQuality
import com.theoplayer.android.api.player.track.texttrack.TextTrack
import com.theoplayer.android.ui.Player
import com.theoplayer.android.ui.TrackItemKey
import com.theoplayer.android.ui.TrackMenuHeader
import com.theoplayer.android.ui.TrackMenuRow

import actions.ContentTypeFactory
import actions.OpenGroupAction
import actions.PlayerAction
import actions.PlayerCommand
import actions.ReloadGroupAction
import actions.SelectChannelAction
import actions.SelectStationAction
import actions.TrackLabelAction
import animation.AnimationFrame
import animation.LoopingTransition
import animation.MotionDurations
import composable.ComposableBlock
import content.Channel
import content.ContentPager
import events.ActionLabelEvent
import events.ChannelSelectedEvent
import events.ScreenViewEvent
import flowrow.MeasuredLine
import focus.FocusHandle
import focus.FocusStatus
import itemkeys.ItemKeyFactory
import jobs.BringIntoViewJob
import layoutinfo.FlowLineMeasure
import main.MainLayout
import main.MainScreenActions
import main.ScreenState
import main.Tab
import navcontroller.NavigationController
import navgraph.ScreenRoutes
import navigation.BackStackEntry
import navigation.RouteArguments
import navigation.RouteController
import navigation.RouteGraphBuilder
import navigation.RouteNode
import playback.PlayerRouteContent
import relocation.ViewportRequest
import relocation.ViewportRequester
import routes.RouteOption
import rows.ChannelRowContent
import screens.ItemListScope
import screens.LoginRouteContent
import screens.StableKey
import shell.MenuScreen
import shell.ShellContent
import snapshot.MutableIntValue
import snapshot.MutableValue
import snapshot.ReadableValue
import snapshot.StateValue
import viewmodel.ChannelGuideState
import viewmodel.LoadGroupJob
import viewmodel.MenuState
import viewmodel.PlayChannelJob
import viewmodel.PlayerScreenViewModel
import viewmodel.ReconnectJob
import viewmodel.RefreshGuideJob
import viewmodel.ReloadGroupJob
import viewmodel.ScreenController
import viewmodel.TuneStationJob

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import java.util.concurrent.Executor
import kotlin.jvm.internal.Ref
import kotlin.math.abs

/**
 * One function object for many bodies: [branch] selects which body runs,
 * and the four slots hold the values that body works on.
 *
 * Casts inside [invoke] are unchecked; the body branches must agree with
 * the constructor caller's argument order.
 */
class LambdaDispatcher(
    @JvmField val state: Any?,
    @JvmField val owner: Any?,
    @JvmField val source: Any?,
    @JvmField val target: Any?,
    @JvmField val branch: Int,
) : (Any?) -> Any? {

    /**
     * Builds the transition clock body. Branch 20 matches no numbered case, so it runs the else
     * case. state keeps the last duration scale, owner holds an optional override time source, and
     * target supplies the coroutine context that the scale is read from.
     */
    constructor(
        owner: MutableValue,
        source: LoopingTransition,
        state: Ref.FloatRef,
        target: CoroutineScope,
    ) : this(state, owner, source, target, 20)

    /**
     * Builds the flow-row body (branch 3). state collects one summed size per line, owner counts
     * lines up to the size of source, and target gives the orientation. index is not stored in any
     * slot.
     */
    constructor(
        state: ArrayList<Int>?,
        owner: Ref.IntRef,
        source: List<*>,
        index: Int,
        target: FlowLineMeasure,
    ) : this(state, owner, source, target, 3)

    /**
     * Builds the fling frame body (branch 0). state holds the last value applied to the scroll
     * consumer, and owner receives the latest velocity.
     */
    constructor(
        state: Ref.FloatRef,
        source: ScrollDeltaConsumer,
        owner: Ref.FloatRef,
        target: FlingOwner,
    ) : this(state, owner, source, target, 0)

    /**
     * Each branch casts the slots to the types its constructor caller passed, so a slot holding
     * the wrong type throws ClassCastException here. Branches 4, 5, 13 and 14 return whatever the
     * controller handler returns; every other branch returns Unit.
     */
    override fun invoke(input: Any?): Any? {
        return when (branch) {
            // Per animation frame, scrolls by the change since the last frame rather than by the
            // absolute value. state is updated to the frame value before the consumed amount is
            // checked, so the next frame measures from here even if this frame is cancelled.
            0 -> {
                val frame = input as AnimationFrame
                // Example: last value 10, frame value 25, so delta is 15.
                val delta = (frame.valueState.value as Number).toFloat() - (state as Ref.FloatRef).element
                val consumed = (source as ScrollDeltaConsumer).scrollBy(delta)
                state.element = (frame.valueState.value as Number).toFloat()
                (owner as Ref.FloatRef).element = (frame.converter.fromVector.invoke(frame.velocityVector) as Number).toFloat()
                // If the consumer took 14.2 of a delta of 15, the 0.8 left over is above 0.5. The
                // animation is then stopped, which happens when scrolling hits an edge.
                if (abs(delta - consumed) > 0.5f) {
                    frame.runningState.value = false
                    frame.onCancel.invoke()
                }
                // Fails on a missing fling owner.
                (target as FlingOwner)
                Unit
            }

            // Scroll step driven by an animation frame. It moves toward a target, and the stop
            // predicate in target decides when the run ends.
            1 -> {
                val frame = input as AnimationFrame
                val delta = (frame.valueState.value as Number).toFloat() - (state as Ref.FloatRef).element
                // A negligible delta skips scrolling entirely, but the stop check below still
                // runs.
                if (!ScrollThreshold.isNegligible(delta)) {
                    val consumed =
                        (owner as ScrollCoordinator).scrollBy(source as ScrollReceiver, delta)
                    if (ScrollThreshold.isNegligible(delta - consumed)) {
                        // state advances by the full delta, not by the amount consumed, because
                        // the leftover is known to be negligible.
                        state.element += delta
                    } else {
                        frame.runningState.value = false
                        frame.onCancel.invoke()
                        // Returns early so the stop predicate is not checked after a partial
                        // scroll has already cancelled the animation.
                        return Unit
                    }
                }
                // The predicate sees the accumulated scrolled amount, including frames where no
                // scroll took place.
                val finished = (target as ScrollStopCheck).invoke(state.element)
                if (finished) {
                    frame.runningState.value = false
                    frame.onCancel.invoke()
                }
                Unit
            }

            // Marks the Boolean flag before pushing the route node with its argument bundle and
            // the given back stack entry. Any reader of the flag therefore sees it set once this
            // push has started.
            2 -> {
                val entry = input as BackStackEntry
                (state as Ref.BooleanRef).element = true
                (owner as NavigationController).pushEntry(
                    source as RouteNode,
                    target as Bundle?,
                    entry,
                    emptyList(),
                )
                Unit
            }

            // Sums the item sizes of one measured line and appends the sum to the collected list.
            3 -> {
                val line = input as MeasuredLine
                // A line without sizes counts as 0. Each size is a Long packing two ints: the low
                // 32 bits are used for vertical orientation and the high 32 bits otherwise.
                val lineSize = line.sizes?.let { sizes ->
                    var aggregate = 0
                    // Example: items packed as (high 100, low 50) and (high 80, low 40) sum to 90
                    // when vertical and 180 otherwise.
                    for (trackIndex in 0 until sizes.count()) {
                        aggregate += if ((target as FlowLineMeasure).orientation == LayoutOrientation.Vertical) {
                            (sizes.sizeAt(trackIndex) and 0xFFFFFFFFL).toInt()
                        } else {
                            (sizes.sizeAt(trackIndex) shr 32).toInt()
                        }
                    }
                    aggregate
                } ?: 0
                (state as ArrayList<Int>?)?.add(lineSize)
                // The line counter grows by one per line but stops at the size of source. It never
                // exceeds that count, even if more lines arrive. A null result list skips the add
                // but still counts.
                if ((owner as Ref.IntRef).element != (source as List<*>).size) {
                    owner.element += 1
                }
                Unit
            }

            4 -> {
                // Forwards a restore-credential creation response to the controller's handler,
                // along with its cancellation signal, callback executor and callback. The
                // handler's return value becomes this call's result.
                val sink = target as CredentialManagerCallback<*, *>
                CredentialProviderCreateRestoreCredentialController.onCreateRestoreCredentialResponse(
                    state as CredentialProviderCreateRestoreCredentialController,
                    owner as CancellationSignal?,
                    source as Executor,
                    sink,
                    input as CreateRestoreCredentialResponse,
                )
            }

            5 -> {
                // Same forwarding as branch 4, for a restore-credential retrieval response.
                val sink = target as CredentialManagerCallback<*, *>
                CredentialProviderGetRestoreCredentialController.onGetRestoreCredentialResponse(
                    state as CredentialProviderGetRestoreCredentialController,
                    owner as CancellationSignal?,
                    source as Executor,
                    sink,
                    input as GetRestoreCredentialResponse,
                )
            }

            // Adds one lazy list item per channel. Each row gets the pager, a callback and a focus
            // handle from the slots.
            6 -> {
                val scope = input as ItemListScope
                val stableKey = StableKey(18)
                val channels = state as List<*>
                val itemCount = channels.size
                val itemKey = ItemKeyFactory(5, stableKey, channels)
                val contentType = ContentTypeFactory(channels, 2)
                val itemContent = ComposableBlock(
                    802480018,
                    ChannelRowContent(
                        channels,
                        owner as ContentPager,
                        source as (Any?) -> Any?,
                        target as FocusHandle,
                    ),
                    true,
                )
                // The item count is the channel list size, and keys and content types come from
                // the same list. Indices therefore line up with the list.
                scope.items(itemCount, itemKey, contentType, itemContent)
                Unit
            }

            // Registers three destinations on the graph, in order: the shell screen, the player
            // screen and the login screen. state is passed to the content of each of the three.
            7 -> {
                val graph = input as RouteGraphBuilder
                ScreenRoutes.addScreen(
                    graph,
                    "shell",
                    null,
                    null,
                    null,
                    RouteOption(5),
                    null,
                    ComposableBlock(-1001782106, ShellContent(2, state as RouteController, owner as MutableValue), true),
                    222,
                )
                // The player route takes a required path argument, so it matches only when a
                // program id segment is present.
                ScreenRoutes.addScreen(
                    graph,
                    "player/{programId}",
                    listOf(RouteArguments.argument("programId", RouteOption(6))),
                    RouteOption(7),
                    RouteOption(8),
                    RouteOption(9),
                    RouteOption(2),
                    ComposableBlock(
                        139867101,
                        PlayerRouteContent(state, source as ScreenState, target as MutableValue),
                        true,
                    ),
                    132,
                )
                // The login route takes its argument as a query parameter.
                ScreenRoutes.addScreen(
                    graph,
                    "login?loginSource={loginSource}",
                    listOf(RouteArguments.argument("loginSource", RouteOption(3))),
                    null,
                    null,
                    null,
                    RouteOption(4),
                    ComposableBlock(1612145694, LoginRouteContent(state, 1), true),
                    188,
                )
                Unit
            }

            8 -> {
                // PlayerCommand values are matched by identity. TrackLabelAction is matched by
                // type. Every other action falls into the guide-dependent else branch.
                when (val action = input as PlayerAction) {
                    // Closes the menu, bumps the counter and clears focus. Bumping, for example
                    // from 3 to 4, gives observers a changed value on every dismiss.
                    PlayerCommand.Dismiss -> {
                        (source as MutableValue).value = MenuState.CLOSED
                        // Read-modify-write on the snapshot int, so two bumps in the same frame
                        // both count.
                        with(target as MutableIntValue) {
                            intValue = intValue + 1
                        }
                        FocusHandle.clearFocus(state as FocusHandle)
                    }

                    // Refresh and Reconnect only launch their jobs in the view model scope. Those
                    // jobs end when the scope is cancelled.
                    PlayerCommand.Refresh -> {
                        (owner as PlayerScreenViewModel).viewModelScope.launch(
                            block = RefreshGuideJob(owner, null),
                        )
                    }

                    is TrackLabelAction -> {
                        (owner as PlayerScreenViewModel).analytics.track(
                            ActionLabelEvent(action.label)
                        )
                    }

                    PlayerCommand.Reconnect -> {
                        (owner as PlayerScreenViewModel).viewModelScope.launch(
                            block = ReconnectJob(owner, null),
                        )
                    }

                    else -> {
                        // Station, channel and group actions need the guide state. In any other UI
                        // state they are ignored and nothing changes.
                        val viewModel = owner as PlayerScreenViewModel
                        val guide = viewModel.uiState.value as? ChannelGuideState
                        if (guide != null) {
                            when (action) {
                                is SelectStationAction -> {
                                    // An unknown station id returns at once, leaving UI state
                                    // untouched and launching no job.
                                    val targetStation = guide.stations
                                        .firstOrNull { candidate -> candidate.id == action.stationId }
                                        ?: return Unit
                                    // The playback id of the currently playing channel is read
                                    // before the state changes, and is then handed to the tuning
                                    // job.
                                    val playbackId = viewModel.channelRepository.findChannel(
                                        viewModel.currentChannelId,
                                    )?.playbackId
                                    // The selection is published before the job starts. The job
                                    // receives the guide from before this copy, not the updated
                                    // one.
                                    viewModel.uiState.value = guide.copy(
                                        selectedStation = action.stationId,
                                    )
                                    // targetStation.isLive is passed first, so the job can choose
                                    // its path from the station's live flag.
                                    viewModel.viewModelScope.launch(
                                        block = TuneStationJob(
                                            targetStation.isLive,
                                            viewModel,
                                            action.stationId,
                                            guide,
                                            targetStation,
                                            playbackId,
                                            null,
                                        ),
                                    )
                                    return Unit
                                }

                                is SelectChannelAction -> {
                                    // Channels are searched across every schedule group. The first
                                    // match by id wins if the same id appears in several groups.
                                    val selectedChannel = guide.schedule.values
                                        .flatten()
                                        .firstOrNull { candidate -> candidate.id == action.channelId }
                                        ?: return Unit
                                    // As with stations, the new selection is visible before
                                    // PlayChannelJob runs.
                                    viewModel.uiState.value = guide.copy(selectedChannel = action.channelId)
                                    viewModel.viewModelScope.launch(
                                        block = PlayChannelJob(
                                            selectedChannel.isLive,
                                            viewModel,
                                            action.channelId,
                                            guide,
                                            null,
                                        ),
                                    )
                                    return Unit
                                }

                                is OpenGroupAction -> {
                                    // An unknown group key does nothing. A known group with no
                                    // videos still updates the selection and launches the load job
                                    // with an empty id list.
                                    val videos = guide.schedule[action.groupKey]
                                    if (videos != null) {
                                        val videoIds = videos
                                            .map { video -> video.id }
                                        // The selected group is set before loading, so the UI can
                                        // show the group while its contents load.
                                        viewModel.uiState.value = guide.copy(selectedGroup = action.groupKey)
                                        viewModel.viewModelScope.launch(
                                            block = LoadGroupJob(
                                                viewModel,
                                                videoIds,
                                                guide,
                                                videos,
                                                action.groupKey,
                                                null,
                                            ),
                                        )
                                    }
                                }

                                is ReloadGroupAction -> {
                                    // Reloading leaves the selection unchanged and only launches a
                                    // job.
                                    val videos = guide.schedule[action.groupKey]
                                    if (videos != null) {
                                        val videoIds = videos
                                            .map { video -> video.id }
                                        // An empty group skips the reload, unlike OpenGroupAction,
                                        // which still launches its job.
                                        if (videoIds.isNotEmpty()) {
                                            viewModel.viewModelScope.launch(
                                                block = ReloadGroupJob(
                                                    viewModel,
                                                    videoIds,
                                                    guide,
                                                    videos,
                                                    action.groupKey,
                                                    null,
                                                ),
                                            )
                                        }
                                    }
                                }

                                else -> {}
                            }
                        }
                    }
                }
                Unit
            }

            // Records a screen view, then the channel selection, before switching. Both analytics
            // events are therefore sent even if the later steps throw.
            9 -> {
                val video = input as Channel
                val viewModel = state as PlayerScreenViewModel
                viewModel.analytics.track(ScreenViewEvent("video_player"))
                viewModel.analytics.track(
                    ChannelSelectedEvent(
                        video.id,
                        video.title,
                        video.streamUrl,
                    )
                )
                // The view model switches channel first. The callback in owner is then invoked
                // with the same channel.
                viewModel.selectChannel(video)
                (owner as (Any?) -> Any?).invoke(video)
                // Bumping the counter and clearing focus follow the same pattern as the Dismiss
                // action in branch 8.
                with(target as MutableIntValue) {
                    intValue = intValue + 1
                }
                FocusHandle.clearFocus(source as FocusHandle)
                Unit
            }

            // Delegates playing a channel to the main screen actions, using the layout, the
            // controller, a two-argument callback and a mutable value from the slots.
            10 -> {
                val channel = input as Channel
                MainScreenActions.playChannel(
                    state as MainLayout,
                    owner as ScreenController,
                    source as (Any?, Any?) -> Any?,
                    target as MutableValue,
                    channel,
                    false,
                    96,
                )
                Unit
            }

            // Maps the menu entry to its tab and passes it to the callback in state.
            11 -> {
                val selectedTab = when (input as MenuScreen) {
                    MenuScreen.HOME -> Tab.Home
                    MenuScreen.MILB -> Tab.MILB
                }
                (state as (Any?) -> Any?).invoke(selectedTab)
                // Closes the menu, using the focus handle and the two state values, after the tab
                // callback has run.
                if (selectedTab == Tab.Home || selectedTab == Tab.MILB) {
                    MainScreenActions.closeMenu(
                        owner as FocusHandle,
                        source as StateValue,
                        target as StateValue,
                        true,
                        false,
                    )
                }
                Unit
            }

            12 -> {
                // The bring-into-view job is launched only when focus is gained while the flag in
                // owner is true.
                if ((input as FocusStatus).isFocused && (owner as MutableValue).value as Boolean) {
                    (state as CoroutineScope).launch(
                        block = BringIntoViewJob(source as ViewportRequester, target as ViewportRequest, null),
                    )
                }
                Unit
            }

            13 -> {
                val sink = target as CredentialManagerCallback<*, *>
                CreatePublicKeyCredentialController.onCreateCredentialHandle(
                    state as CancellationSignal?,
                    owner as CreatePublicKeyCredentialController,
                    source as Executor,
                    sink,
                    input as CreateCredentialHandle,
                )
            }

            14 -> {
                val sink = target as CredentialManagerCallback<*, *>
                GetCredentialController.onPendingGetCredentialHandle(
                    state as CancellationSignal?,
                    owner as GetCredentialController,
                    source as Executor,
                    sink,
                    input as PendingGetCredentialHandle,
                )
            }

            // Audio track list. Rows are keyed by track, and there is no header item.
            15 -> {
                val scope = input as ItemListScope
                val audioTracks = state as List<*>
                val itemCount = audioTracks.size
                // The second TrackItemKey argument picks the key kind. Here 0 is used, and the
                // matching TrackMenuRow below is built with 0 too.
                val itemKey = TrackItemKey(audioTracks, 0)
                val itemContent = TrackMenuRow(
                    audioTracks,
                    owner as Player,
                    source as () -> Any?,
                    target as MediaTrack<*>?,
                    0,
                )
                ItemListScope.keyedItems(
                    scope,
                    itemCount,
                    itemKey,
                    ComposableBlock(-1580675144, itemContent, true),
                )
                Unit
            }

            // Subtitle track list, shaped like branch 15 but with kind 1 and a numeric selected
            // value in target.
            16 -> {
                val scope = input as ItemListScope
                val subtitleTracks = state as List<*>
                val itemCount = subtitleTracks.size
                val itemKey = TrackItemKey(subtitleTracks, 1)
                val selected = target as Number?
                val player = owner as Player
                val itemContent = ComposableBlock(
                    127076394,
                    TrackMenuRow(subtitleTracks, player, source as () -> Any?, selected, 1),
                    true,
                )
                ItemListScope.keyedItems(scope, itemCount, itemKey, itemContent)
                Unit
            }

            // Video quality menu. A header is added before the quality rows, so the header is
            // always the first item.
            17 -> {
                val scope = input as ItemListScope
                val player = owner as Player
                val header = ComposableBlock(
                    120588903,
                    TrackMenuHeader(player, source as () -> Any?, target as VideoQuality?, 0),
                    true,
                )
                // The header goes in as a single item. Its TrackMenuHeader is built with kind 0,
                // while the rows use kind 2.
                ItemListScope.singleItem(
                    scope,
                    header,
                    2
                )
                val qualities = state as List<*>
                val count = qualities.size
                val key = TrackItemKey(qualities, 2)
                val rows = ComposableBlock(
                    -218742736,
                    TrackMenuRow(qualities, player, source, target, 2),
                    true,
                )
                ItemListScope.keyedItems(scope, count, key, rows)
                Unit
            }

            // Handles a seek drag. The raw delta is always stored in owner, even when no player is
            // available.
            18 -> {
                val seekDelta = input as Float
                (owner as MutableValue).value = seekDelta
                (state as Player?)?.player?.let { nativePlayer ->
                    if (!nativePlayer.isPaused) {
                        // The in-motion flag is set only when playback was running. A seek that
                        // starts while paused leaves it unchanged.
                        val inMotion = target as MutableValue
                        inMotion.value = true
                        nativePlayer.pause()
                    }
                    // The new time is the range start plus the delta. Example: start 30.0 with
                    // delta 12.5 seeks to 42.5.
                    val seekStartMs = ((source as ClosedRange<*>).start as Number).toDouble()
                    // With a null Player, or a Player with no native player, no seek happens.
                    nativePlayer.setCurrentTime(seekStartMs + seekDelta)
                }
                Unit
            }

            19 -> {
                val scope = input as ItemListScope
                val player = owner as Player
                val header = ComposableBlock(
                    1001130727,
                    TrackMenuHeader(player, source as () -> Any?, target as TextTrack?, 1),
                    true,
                )
                ItemListScope.singleItem(
                    scope,
                    header,
                    2
                )
                val textTracks = state as List<*>
                val count = textTracks.size
                val key = TrackItemKey(textTracks, 3)
                val rows = ComposableBlock(
                    329964336,
                    TrackMenuRow(textTracks, player, source, target, 3),
                    true,
                )
                ItemListScope.keyedItems(scope, count, key, rows)
                Unit
            }

            else -> {
                // Frame time for the looping transition. An override value, when set, replaces it
                // when computing elapsed time.
                val capturedTime = input as Long
                // The override is read through owner on every frame, so it can change between
                // frames.
                val override = (owner as MutableValue).value as ReadableValue?
                val currentTime = if (override != null) (override.value as Number).toLong() else capturedTime
                // Restart the clock when no start time is set yet or the duration scale changed.
                if ((source as LoopingTransition).startTimeNanos == Long.MIN_VALUE ||
                    (state as Ref.FloatRef).element != MotionDurations.scaleOf((target as CoroutineScope).coroutineContext)
                ) {
                    // The restart uses the captured frame time, not the override. Long.MIN_VALUE
                    // is the marker for "not started yet".
                    source.startTimeNanos = capturedTime
                    val animations = source.animations
                    for (trackIndex in 0 until animations.size) {
                        // Every track is flagged to restart, so each one rebases its own play time
                        // on the next running frame.
                        animations.content[trackIndex].pendingReset = true
                    }
                    (state as Ref.FloatRef).element = MotionDurations.scaleOf((target as CoroutineScope).coroutineContext)
                }

                // This reads the scale just stored, or the unchanged scale from earlier calls.
                val durationScale = state.element
                // A zero scale snaps every track straight to its target value and keeps it flagged
                // for reset. runningState is not changed on this path.
                if (durationScale == 0f) {
                    val animations = source.animations
                    for (trackIndex in 0 until animations.size) {
                        val track = animations.content[trackIndex]
                        track.valueState.value = track.animation.targetValue
                        track.pendingReset = true
                    }
                } else {
                    // Elapsed time is divided by the scale. Example: start 1,000,000,000, current
                    // 1,500,000,000 and scale 2 give an elapsed time of 250,000,000.
                    val elapsed = ((currentTime - source.startTimeNanos) / durationScale).toLong()
                    val animations = source.animations
                    var allFinished = true
                    for (trackIndex in 0 until animations.size) {
                        val track = animations.content[trackIndex]
                        if (!track.isFinished) {
                            track.transition.refreshState.value = false
                            // A track waiting for a reset takes the current elapsed time as its
                            // offset, so its play time starts at 0 on this frame.
                            if (track.pendingReset) {
                                track.pendingReset = false
                                track.playTimeOffset = elapsed
                            }
                            // Example: elapsed 250,000,000 with offset 100,000,000 samples the
                            // animation at 150,000,000.
                            val playTime = elapsed - track.playTimeOffset
                            track.valueState.value = track.animation.valueAt(playTime)
                            track.isFinished = track.animation.isFinishedAt(playTime)
                        }
                        // Finished tracks are not sampled again, but they still count toward the
                        // all-finished check.
                        if (!track.isFinished) allFinished = false
                    }
                    // The transition keeps running while at least one track has not finished, and
                    // stops once every track has finished.
                    source.runningState.value = !allFinished
                }
                Unit
            }
        }
    }
}
