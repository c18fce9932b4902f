/*
 * Supplies six ready-made section separators as lambdas with a lazy-list item receiver, so callers
 * can hand them straight to lazy list items. Each one renders SettingsSectionSeparator, and being
 * vals in an object, the same lambda instance is reused on every call.
 */
package app.settings.ui2

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.telridex.app.R

object SettingsContentSingletons {
   val accountSeparator: @Composable (LazyItemScope.() -> Unit) = {
      SettingsSectionSeparator()
   }

   val preferencesSeparator: @Composable (LazyItemScope.() -> Unit) = {
      SettingsSectionSeparator()
   }

   val informationSeparator: @Composable (LazyItemScope.() -> Unit) = {
      SettingsSectionSeparator()
   }

   /**
    * Only this separator shows a title, read from the admin_settings string resource when it
    * composes; the other five pass nothing and show an empty band.
    */
   val adminSeparator: @Composable (LazyItemScope.() -> Unit) = {
      SettingsSectionSeparator(stringResource(R.string.admin_settings))
   }

   val signOutSeparator: @Composable (LazyItemScope.() -> Unit) = {
      SettingsSectionSeparator()
   }

   val bottomSeparator: @Composable (LazyItemScope.() -> Unit) = {
      SettingsSectionSeparator()
   }
}
