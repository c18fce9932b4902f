/*
 * Builds the acknowledge relative URL, putting the given id into its id template parameter.
 */
package user.remote

import app.link.RelativeUrl

class AcknowledgeZenroViaStartQuery(id: Int) : RelativeUrl("acknowledgeZenroViaStart", templateParams = mapOf("id" to "$id"))
