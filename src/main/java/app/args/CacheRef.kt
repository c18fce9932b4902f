package app.args

/**
 * Indicates that the field will be passed in the data cache when serializing/deserializing
 */
class CacheRef<T: Any>
