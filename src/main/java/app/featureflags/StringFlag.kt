/*
 * Models a serializable string feature flag that is either disabled or enabled with an optional
 * value.
 */
package app.featureflags

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.telridex.app.feature_flags.domain.model.StringFlag")
sealed class StringFlag{
    // Only an enabled flag carries a value
    open val value: String?
        get() = (this as? Enabled)?.value

    @Serializable
    @SerialName("com.telridex.app.feature_flags.domain.model.StringFlag.Disabled")
    object Disabled : StringFlag()

    /**
     * An enabled flag can still carry null, so a null value does not mean the flag is disabled.
     */
    @Serializable
    @SerialName("com.telridex.app.feature_flags.domain.model.StringFlag.Enabled")
    class Enabled(override val value: String?) : StringFlag()
}
