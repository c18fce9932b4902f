/*
 * Wraps one PagingSource in a Pager and caches its flow in the screen model's scope.
 */
package app.android

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.PagingSource
import androidx.paging.cachedIn
import cafe.adriel.voyager.core.model.ScreenModel
import cafe.adriel.voyager.core.model.screenModelScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first

suspend fun <Key : Any, Value : Any> ScreenModel.pagerFlow(
    pagingSource: PagingSource<Key, Value>,
    pageSize: Int = 10,
    prefetchDistance: Int = 3,
): Flow<PagingData<Value>> {
    // cachedIn shares one paging stream among collectors and ends it with screenModelScope.
    // first() suspends the caller until the first PagingData is emitted, then the cached flow is
    // returned.
    return Pager(
            config = PagingConfig(
                pageSize = pageSize,
                prefetchDistance = prefetchDistance,
            ),
            pagingSourceFactory = { pagingSource },
        )
            .flow
        .cachedIn(
        screenModelScope,
    )
        .also { it.first() }
}
