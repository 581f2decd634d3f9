package com.selvavan.kopfrechner2

import android.os.Looper
import com.selvavan.kopfrechner2.persistence.MainDatabase
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.Executors

/** Runs the block off the main thread (Room refuses queries there) and returns its result. */
fun <T> background(block: () -> T): T = Executors.newSingleThreadExecutor().let { executor ->
    try {
        executor.submit(block).get()
    } finally {
        executor.shutdown()
    }
}

/** Lets background tasks and the main looper run until the condition holds. */
fun waitUntil(timeoutMillis: Long = 10_000, condition: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMillis
    while (true) {
        shadowOf(Looper.getMainLooper()).idle()
        if (condition()) return
        check(System.currentTimeMillis() < end) { "condition not met in time" }
        Thread.sleep(10)
    }
}

/** The app keeps one database per process; each test starts with a fresh one. */
fun resetDatabase() {
    val field = MainDatabase::class.java.getDeclaredField("INSTANCE")
    field.isAccessible = true
    (field.get(null) as MainDatabase?)?.close()
    field.set(null, null)
    RuntimeEnvironment.getApplication().deleteDatabase("main")
}

fun database(): MainDatabase = MainDatabase.getInstance(RuntimeEnvironment.getApplication())
