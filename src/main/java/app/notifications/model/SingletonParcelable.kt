/*
 * A closed set of two stateless object cases, each of which can be passed through an Android
 * Parcel.
 */
package app.notifications.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class SingletonParcelable : Parcelable {

  @Parcelize
  object FirstSingleton : SingletonParcelable()

  @Parcelize
  object SecondSingleton : SingletonParcelable()
}
