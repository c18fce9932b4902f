/*
 * Form-style URL encoding and decoding in UTF-8, where URLEncoder writes spaces as plus signs.
 */
package app.android

import java.net.URLDecoder
import java.net.URLEncoder
import java.nio.charset.StandardCharsets

fun String.urlEncode(): String = URLEncoder.encode(this, StandardCharsets.UTF_8.name())

fun String.urlDecode(): String = URLDecoder.decode(this, StandardCharsets.UTF_8.name())
