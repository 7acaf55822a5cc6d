/*
 * Shared fixture for integration tests. First use of the object settles the port, clears the test
 * home, starts the backend stub, redirects Dispatchers.Main, and starts or reuses Koin. Tests then
 * call signIn to get a client with stored tokens, awaitUntil to wait on view model state, and
 * withBackendStopped to run code while the server is down.
 */
package com.selrerex.admin

import com.selrerex.admin.data.TokenManager
import com.selrerex.admin.di.platformModule
import com.selrerex.admin.di.sharedModule
import com.selrerex.admin.network.OtpRequest
import com.selrerex.admin.network.SelreRexApiClient
import com.selrerex.admin.network.VerifyOtpRequest
import com.selrerex.stub.S
import com.selrerex.stub.startBackendStub
import io.ktor.server.engine.ApplicationEngine
import java.io.File
import java.net.ServerSocket
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.test.setMain
import org.koin.core.Koin
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin

/**
 * Runs the backend stand-in of stubs/ in the test process, on the loopback port that the build
 * reserved and handed to the program's AppConfig as -Dapi.host (see pom.xml), and starts the
 * program's Koin modules as Main does. The user's home is the build's target/test-home, emptied
 * at the start so that the local database begins empty as the stand-in does.
 */
@OptIn(ExperimentalCoroutinesApi::class)
object TestBackend {
    /**
     * Assigned in init. Initializers run in declaration order, so the port initializer below
     * finishes before init starts the server.
     */
    val koin: Koin
    // The sign-in screens read "429" anywhere in an error's text, its URL included, as a rate
    // limit, so a reserved port holding those digits is swapped for another before AppConfig reads it.
    private val port = System.getProperty("api.host").substringAfter(':').toInt().let { reserved ->
        if ("429" !in "$reserved") reserved
        else generateSequence { ServerSocket(0).use { it.localPort } }.first { "429" !in "$it" }
            .also { System.setProperty("api.host", "127.0.0.1:$it") }
    }
    private var server: ApplicationEngine

    init {
        val home = File(System.getProperty("user.home"))
        // Only a directory named test-home is deleted, so a run with a real home directory keeps
        // it.
        if (home.name == "test-home") home.deleteRecursively()
        home.mkdirs()
        server = startBackendStub(port)
        // View models launch on Dispatchers.Main; tests have no UI thread to give it.
        Dispatchers.setMain(Dispatchers.Unconfined)
        // Reuses a Koin instance already started in this JVM, because starting it twice throws.
        koin = GlobalContext.getOrNull() ?: startKoin { modules(sharedModule, platformModule) }.koin
    }

    /** Signs [phone] in through the program's client with the code the stand-in "sent", and stores the tokens. */
    fun signIn(phone: String, role: String = "OWNER"): SelreRexApiClient = runBlocking {
        val api = koin.get<SelreRexApiClient>()
        api.requestOtp(OtpRequest(phone))
        // The !! makes a sign-in that returns no tokens fail right here. auth.userRole wins over
        // the role argument when present.
        val auth = api.verifyOtp(VerifyOtpRequest(phone, S.otps.getValue(phone)))
        TokenManager.saveTokensAndPhone(auth.accessToken!!, auth.refreshToken!!, phone, auth.userRole ?: role)
        api
    }

    /** Runs [whileDown] with the stand-in stopped, as when the backend can't be reached; it keeps its state. */
    fun withBackendStopped(whileDown: () -> Unit) {
        // Stops with no grace period or timeout. The restart in finally reuses the same port even
        // if whileDown throws.
        server.stop(0, 0)
        try {
            whileDown()
        } finally {
            server = startBackendStub(port)
        }
    }

    /** Waits up to ten seconds for [condition], which the view models reach on their own threads. */
    fun awaitUntil(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            if (System.currentTimeMillis() > end) throw AssertionError("timed out waiting for $what")
            // Polls every 20 ms until the condition holds or 10,000 ms have passed.
            Thread.sleep(20)
        }
    }
}
