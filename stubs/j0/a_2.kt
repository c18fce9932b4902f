// Stand-in for the minified Compose icon-set holder j0.a_2 and its nested sets a_3, b_2, c_2 (which icon style each
// set is stays hidden). Each set is a plain marker whose `a` is the set itself; the icon stand-ins in k0/l0/m0 take it.
package j0

object a_2 {
    object a_3 {
        val a: a_3 get() = this
    }

    object b_2 {
        val a: b_2 get() = this
    }

    object c_2 {
        val a: c_2 get() = this
    }
}
