package actions

/** The content type of `items[index]`: the class of the item. */
class ContentTypeFactory(private val items: List<*>, val id: Int) : (Int) -> Any? {
    /**
     * A null item gives a null type; an index outside items throws.
     */
    override fun invoke(index: Int): Any? = items[index]?.javaClass
}
