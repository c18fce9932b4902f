package app.args

/**
 * Base of every argument class that the Bundle and WorkManager Data serializers write and read:
 * its primary constructor parameters are the arguments.
 */
abstract class Args
