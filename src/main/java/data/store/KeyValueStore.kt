package data.store

import d.d.a.g_2

object KeyValueStore {

    fun <T> put(key: String, o: T) {
        g_2.a(key, o)
    }

    /**
     * The type argument is unchecked; T must match what was stored under key.
     */
    fun <T> get(key: String): T {
        return g_2.a<T>(key)
    }

}
