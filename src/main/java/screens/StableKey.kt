package screens

/** The stable key of one item: equal items get equal keys. */
class StableKey(val id: Int) : (Any?) -> Any {
    /**
     * The key is the item's hashCode, so null gives 0 and unequal items can share a key.
     */
    override fun invoke(item: Any?): Any = item.hashCode()
}
