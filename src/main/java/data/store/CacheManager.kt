/*
 * Creates one CacheManager per process on the first request and initialises Hawk storage with that
 * call's context; later calls return the same instance and do not use their context.
 */
package data.store

import android.content.Context
import com.orhanobut.hawk.Hawk

/**
 * 描述：缓存管理器
 */
class CacheManager {
    companion object {
        @Volatile
        private var instance: CacheManager? = null
        fun getInstance(context: Context): CacheManager {
            if (null == instance) {
                synchronized(this) { if (null == instance) instance = createInstance(context) }
            }
            return instance!!
        }

        private fun createInstance(context: Context): CacheManager {
            Hawk.init(context).build()
            return CacheManager()
        }
    }



}
