package kotlin.coroutines.f.d

/**
 * Adds no members; all behaviour comes from b.
 */
internal open class c : b()
