/*
 * Wraps this list in a StackController, which rejects a negative minSize or too few items.
 */
package app.stack

fun <T> List<T>.createStack(minSize: Int): StackController<T> = StackController(this, minSize)
