/*
 * Domain model for an author with id and name, built from a DTO or an entity and convertible back
 * to an entity.
 */
package app.author2

import app.author.AuthorEntity
import app.authors.dto.AuthorDto

data class Author(
    val id: String,
    val name: String,
) {
    constructor(dto: AuthorDto) : this(
        id = dto.id,
        name = dto.name,
    )

    constructor(entity: AuthorEntity) : this(
        id = entity.id,
        name = entity.name,
    )

    fun toEntity(): AuthorEntity {
        return AuthorEntity(
            id = id,
            name = name
        )
    }
}
