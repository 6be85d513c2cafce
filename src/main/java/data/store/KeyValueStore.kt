/*
 * A thin typed wrapper that passes puts and gets straight to Hawk storage.
 */
package data.store

import com.orhanobut.hawk.Hawk

object KeyValueStore {

    fun <T> put(key: String, value: T) {
        Hawk.put(key, value)
    }

    fun <T> get(key: String): T {
        return Hawk.get<T>(key)
    }

}
