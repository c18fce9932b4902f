/*
 * Maps stored integer codes to display themes, and any unknown code falls back to System, so 5
 * gives System.
 */
package app.settings3

enum class Theme(val value: Int) {
    System(0),
    Dark(1),
    Light(2);

    companion object {
        fun fromValue(value: Int): Theme {
            return when (value) {
                System.value -> System
                Dark.value -> Dark
                Light.value -> Light
                else -> System
            }
        }
    }
}
