/*
 * Namespaces an args key with a fixed prefix used by both directions.
 */
package app.args

fun String.addPackagePrefix(): String = "com.telridex.app.$this"
