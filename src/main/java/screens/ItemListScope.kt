package screens

import composable.ComposableBlock

/** Records the rows that a list will show, in order. */
class ItemListScope {
    /**
     * Rows from several items calls are appended in call order.
     */
    val rows = ArrayList<Row>()

    /** Adds [count] rows; row `i` gets `key(i)` (null without [key]) and `contentType(i)`. */
    fun items(count: Int, key: ((Int) -> Any)?, contentType: (Int) -> Any?, itemContent: ComposableBlock) {
        // Key and contentType run once per row, in index order. A count of 0 or less adds nothing.
        // Each call starts its indices again at 0.
        for (index in 0 until count) rows.add(Row(key?.invoke(index), contentType(index), itemContent, index))
    }

    /** One row: its key, its content type and the body that shows item [index]. */
    data class Row(val key: Any?, val contentType: Any?, val content: ComposableBlock, val index: Int)

    /**
     * singleItem adds one row with a null key and index 0.
     */
    companion object {
        /** Adds keyed rows with no content type. */
        @JvmStatic
        fun keyedItems(scope: ItemListScope, count: Int, key: ((Int) -> Any)?, itemContent: ComposableBlock) =
            scope.items(count, key, { null }, itemContent)

        /** Adds one row. */
        @JvmStatic
        fun singleItem(scope: ItemListScope, content: ComposableBlock, contentType: Any?) =
            scope.items(1, null, { contentType }, content)
    }
}
