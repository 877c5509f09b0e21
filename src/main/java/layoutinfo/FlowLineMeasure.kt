package layoutinfo

import app.dispatch.LayoutOrientation

/** How the lines of a flow layout are measured. */
class FlowLineMeasure(val orientation: LayoutOrientation)
