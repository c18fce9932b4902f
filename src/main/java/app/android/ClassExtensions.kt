package app.android

import bp.c_2
import bp.n_2

// Whether this type is a subtype of the given class's type, with null allowed.
fun n_2.isSubtypeOfClass(cls: c_2<*>): Boolean {
    return cp.c_2.a(this, cp.c_2.b(cp.b_2.d(cls), true))
}
