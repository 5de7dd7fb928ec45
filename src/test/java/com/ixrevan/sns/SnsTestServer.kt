package com.ixrevan.sns

import android.os.Looper
import backend.StubServer
import com.ixrevan.sns.core.common.SNSSession
import org.robolectric.Shadows.shadowOf

/** The session of the data file's applicant with the stub back end at [url]. */
fun snsSession(url: String) = SNSSession("$url/sns/", "token-applicant-1", "basic-kyc")

/** Runs [block] with the stub back end started, stopping it afterwards. */
fun <T> withServer(block: (StubServer) -> T): T {
    val server = StubServer().start()
    try {
        return block(server)
    } finally {
        server.stop()
    }
}

/** Runs the main looper until [condition] holds (the server answers on other threads). */
fun waitUntil(condition: () -> Boolean) {
    val deadline = System.currentTimeMillis() + 10_000
    while (!condition()) {
        check(System.currentTimeMillis() < deadline) { "Timed out" }
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(10)
    }
}
