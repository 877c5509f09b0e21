package flowrow

/** One measured line of a flow layout, with the packed sizes of its tracks. */
class MeasuredLine(val sizes: Sizes?) {
    /** Track sizes, each packing two 32-bit values into one Long. */
    class Sizes(private val packed: LongArray) {
        /**
         * One Long per track, so this is the track count.
         */
        fun count(): Int = packed.size
        fun sizeAt(index: Int): Long = packed[index]
    }
}
