package snapshot

/** The same state holder as [MutableValue], under the name some callers use. */
typealias StateValue = MutableValue
