/*
 * Models a referral contact whose instances sort case-insensitively by name followed by email.
 */
package app.referral

import app.referral.dto.ContactDto

data class Contact(
  val name: String?,
  val email: String? = null,
  val tel: String? = null
): Comparable<Contact>  {
  /**
   * A null name or email becomes the text "null" in the key, so name null with email "A@x" sorts
   * as "nulla@x".
   */
  override fun compareTo(other: Contact): Int {
    val currentVal = "$name$email".lowercase()
    val otherVal = "${other.name}${other.email}".lowercase()
    return compareValues(currentVal, otherVal)
  }

  fun toDto() = ContactDto(name, email, tel)
}
