/*
 * Link to the "searchTags" relation, with template parameter "query" set to the search text.
 */
package tags

import app.link.RelativeUrl

class SearchTagsRequest(query: String) : RelativeUrl(rel = "searchTags", templateParams = mapOf("query" to query))
