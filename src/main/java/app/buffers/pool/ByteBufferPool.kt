package app.buffers.pool

import co.b_2
import co.g_2
import java.nio.ByteBuffer

/**
 * A single top-level instance, created once and shared by every user of this file.
 */
val pool: g_2<ByteBuffer> = b_2(2048, 4098)
