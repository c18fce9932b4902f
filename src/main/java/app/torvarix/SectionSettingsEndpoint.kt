/*
 * The relative URL `sectionSettings`, used by both the GET and POST section settings calls.
 */
package app.torvarix

import app.link.RelativeUrl

object SectionSettingsEndpoint : RelativeUrl("sectionSettings")
