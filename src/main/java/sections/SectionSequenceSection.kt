/*
 * Relative endpoint shared by the sequence fetch and save calls in SectionsApi.
 */
package sections

import app.link.RelativeUrl

object SectionSequenceSection : RelativeUrl("sectionSequence")
