package app.author

/**
 * Value holder; as a data class, equality and hashing use both id and name.
 */
data class AuthorEntity(
    val id: String,
    val name: String,
)
