/*
 * Base for args that also name the Activity they launch.
 */
package app.args

import kotlin.reflect.KClass

abstract class ActivityArgs(val activityClass: KClass<*>): Args()
