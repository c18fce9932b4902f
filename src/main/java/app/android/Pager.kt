package app.android

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.r
import r5.j0_2
import r5.k0_2
import r5.l0_2
import r5.n0_2
import r6.a_2

/**
 * The factory lambda returns the same pagingSource on every call. By default pages hold 10 items
 * and prefetch starts 3 from the edge.
 */
suspend fun <Key : Any, Value : Any> a_2.pagerFlow(
    pagingSource: n0_2<Key, Value>,
    pageSize: Int = 10,
    prefetchDistance: Int = 3,
): Flow<l0_2<Value>> {
    return r5.c_2.a(
        j0_2(
            config = k0_2(
                pageSize = pageSize,
                prefetchDistance = prefetchDistance,
            ),
            pagingSourceFactory = { pagingSource },
        )
            .a(),
        r6.b_2.a(this),
    )
        .also { it.r() }
}
