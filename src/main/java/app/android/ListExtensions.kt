/*
 * True when this index is the list's last index. For an empty list that is -1, so no index
 * matches.
 */
package app.android

fun Int.isLastIndex(list: List<*>): Boolean {
    return this == list.size - 1
}
