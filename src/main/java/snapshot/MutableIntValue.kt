package snapshot

/** An integer state value that can be read and written. */
class MutableIntValue(var intValue: Int = 0)
