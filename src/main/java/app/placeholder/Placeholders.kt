/*
 * Declares a type with no members whose companion current() always returns null.
 */
package app.placeholder

public interface Placeholders {
    public companion object {
        public fun current(): Placeholders? = null
    }
}
