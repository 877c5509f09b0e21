package snapshot

/** A state value that can be read and written. */
class MutableValue(override var value: Any? = null) : ReadableValue
