/*
 * Supplies the IO, Default and Main coroutine dispatchers and builds scopes on a dispatcher the
 * caller passes in.
 */
package app.di2

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job

object CoroutineModule {

    fun createIoScope(dispatcher: CoroutineDispatcher): CoroutineScope {
        // Each call makes a fresh Job, so every returned scope is cancelled on its own, and the
        // caller must cancel it when its work ends.
        return CoroutineScope(Job() + dispatcher)
    }

    fun getIoDispatcher(): CoroutineDispatcher = Dispatchers.IO

    fun createDefaultScope(dispatcher: CoroutineDispatcher): CoroutineScope {
        return CoroutineScope(Job() + dispatcher)
    }

    fun getDefaultDispatcher(): CoroutineDispatcher = Dispatchers.Default

    fun getMainDispatcher(): CoroutineDispatcher = Dispatchers.Main

    fun createMainScope(dispatcher: CoroutineDispatcher): CoroutineScope {
        return CoroutineScope(Job() + dispatcher)
    }
}
