package app.attribution

/**
 * This enum represents the different ways in which we may send messages to users.
 *
 * @param[value] the string value associated with the channel type.
 */
enum class MessageChannel(private val value : String) {

    /**
     * An in-app message.
     */
    IAM("iam"),
    /**
     * A push notification.
     */
    NOTIFICATION("notification");

    /**
     * This is an exact, case-sensitive match on the wire value, not the constant name.
     */
    fun matches(otherName: String) = value == otherName

    companion object {
        // Falls back to NOTIFICATION for a null or unknown value.
        fun fromValue(value: String?): MessageChannel {
            return value?.let { input ->
                MessageChannel.values().find { it.matches(input) }
            } ?: NOTIFICATION
        }
    }

    /**
     * Returns the wire value, so IAM prints "iam" rather than its constant name.
     */
    override fun toString(): String = value
}
