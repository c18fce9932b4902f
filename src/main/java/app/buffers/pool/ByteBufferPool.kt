/*
 * Exposes one shared pool of up to 2048 reusable 4098-byte buffers.
 */
package app.buffers.pool

import io.ktor.utils.io.pool.ByteBufferPool
import io.ktor.utils.io.pool.ObjectPool
import java.nio.ByteBuffer

val pool: ObjectPool<ByteBuffer> = ByteBufferPool(2048, 4098)
