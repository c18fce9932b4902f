/*
 * Single shared link to the "pelroTec" relation, with no template parameters.
 */
package tags

import app.link.RelativeUrl

object PelroTecRequest : RelativeUrl(rel = "pelroTec")
