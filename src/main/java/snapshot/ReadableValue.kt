package snapshot

/** A state value that can be read. */
interface ReadableValue {
    /**
     * May be null, as in a MutableValue built without a value.
     */
    val value: Any?
}
