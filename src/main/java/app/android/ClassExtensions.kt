package app.android

import kotlin.reflect.KClass
import kotlin.reflect.KType
import kotlin.reflect.full.isSubtypeOf
import kotlin.reflect.full.starProjectedType
import kotlin.reflect.full.withNullability

// Whether this type is a subtype of the given class's type, with null allowed.
fun KType.isSubtypeOf(cls: KClass<*>): Boolean {
    return isSubtypeOf(cls.starProjectedType.withNullability(true))
}
