package rows

import content.ContentPager
import focus.FocusHandle

/** The body of one row of the channel list. */
class ChannelRowContent(
    val channels: List<*>,
    val pager: ContentPager,
    val onClick: (Any?) -> Any?,
    val focus: FocusHandle,
)
