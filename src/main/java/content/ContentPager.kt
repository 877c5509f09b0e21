package content

/** Pages through the content of a row. */
interface ContentPager
