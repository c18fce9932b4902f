/*
 * Defines a closed set of two filter tabs, each carrying the string resource id of its title.
 */
package sectionfilter

import com.telridex.app.R

// SectionFilterTab: sealed tab identity
sealed class SectionFilterTab(val textId: Int) {
    object SectionsTab : SectionFilterTab(R.string.section_filters_sections_tab_title)
    object PublishersTab : SectionFilterTab(R.string.section_filters_publishers_tab_title)
}
