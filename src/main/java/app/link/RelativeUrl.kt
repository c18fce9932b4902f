/*
 * Names a link by its rel string, with single-valued and list-valued template parameters and an
 * auth flag, and can be subclassed.
 */
package app.link

import kotlinx.parcelize.Parcelize

@Parcelize
open class RelativeUrl(
    val rel: String,
    override val requiresAuth: Boolean = true,
    val templateParams: Map<String, String> = emptyMap(),
    val templateListParams: Map<String, List<String>> = emptyMap()
) : BaseUrl(requiresAuth)
