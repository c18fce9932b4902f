/*
 * Common parent for link kinds, each carrying a flag for whether authentication is required.
 */
package app.link

import android.os.Parcelable
import java.io.Serializable

sealed class BaseUrl(open val requiresAuth: Boolean) : Parcelable, Serializable
