/*
 * Maps stored integer codes to app environments, and any unknown code falls back to Prod, so 7
 * gives Prod.
 */
package app.settings3

enum class Environment(val value: Int) {
    Prod(0),
    Staging(1),
    Dev(2);

    companion object {
        fun fromValue(value: Int): Environment {
            return when (value) {
                Prod.value -> Prod
                Staging.value -> Staging
                Dev.value -> Dev
                else -> Prod
            }
        }
    }
}
