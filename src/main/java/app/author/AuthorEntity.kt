/*
 * Room table "authors" row keyed by the string id, holding each author's name.
 */
package app.author

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "authors")
data class AuthorEntity(
    @PrimaryKey
    val id: String,
    val name: String,
)
