/*
 * Maps a list index to the key that StableKey gives the item there.
 */
package itemkeys

import screens.StableKey

/** The key of `items[index]`. */
class ItemKeyFactory(val id: Int, private val key: StableKey, private val items: List<*>) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(items[index])
}
