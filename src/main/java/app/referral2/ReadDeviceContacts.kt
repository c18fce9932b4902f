/*
 * Reads the device's email contacts from the contacts content provider and returns them as a
 * Resource list. Any exception other than cancellation is logged and turned into a read-contacts
 * error.
 */
package app.referral2

import android.app.Application
import android.provider.ContactsContract
import app.referral.Contact
import com.telridex.app.R
import logging.Logger
import core.resource.Resource
import models.TextResource
import java.util.concurrent.CancellationException

class ReadDeviceContacts(
    private val app: Application
) {
    fun readContacts(): Resource<List<Contact>> {
        return try {
            val contactsList = mutableListOf<Contact>()
            // Querying email data rows gives one entry per address, so a person with two addresses
            // yields two Contacts.
            val contactsUri = ContactsContract.CommonDataKinds.Email.CONTENT_URI
            val projection = arrayOf(
                ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                ContactsContract.CommonDataKinds.Email.ADDRESS
            )
            // Excludes rows whose address is an empty string at the provider level.
            val selection = "${ContactsContract.CommonDataKinds.Email.ADDRESS} <> ''"
            // A null cursor skips the loop and yields a successful empty list.
            val cursor = app.contentResolver.query(contactsUri, projection, selection, null, null)
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    // Column indexes follow the projection order: 0 is the display name and 1 is
                    // the address. Rows with a null address are skipped.
                    val name = cursor.getString(0)
                    val email = cursor.getString(1) ?: continue
                    // A display name that only repeats the address is dropped
                    if (name == email) contactsList.add(Contact(null, email))
                    else contactsList.add(Contact(name, email))
                }
                cursor.close()
            }
            Resource.Success(contactsList.toList())
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            Logger.error(e, "Failed to read contacts")
            Resource.Error(TextResource.resource(R.string.read_contacts_error))
        }
    }
    
}
