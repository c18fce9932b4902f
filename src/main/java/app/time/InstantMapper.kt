package app.time

import vr.d_2

object InstantMapper {
    /**
     * A null input yields null in both directions; no default is substituted.
     */
    fun toInstant(value: Long?): d_2? {
        return value?.let { d_2.b(it) }
    }

    fun fromInstant(instant: d_2?): Long? {
        return instant?.j()
    }
}
