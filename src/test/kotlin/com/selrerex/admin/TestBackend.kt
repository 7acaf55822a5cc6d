package com.selrerex.admin

import com.selrerex.admin.data.TokenManager
import com.selrerex.admin.network.OtpRequest
import com.selrerex.admin.network.SelreRexApiClient
import com.selrerex.admin.network.VerifyOtpRequest
import com.selrerex.stub.S
import com.selrerex.stub.startBackendStub
import java.io.File
import kotlinx.coroutines.runBlocking

/**
 * Runs the backend stand-in of stubs/ in the test process, on the loopback port that the build
 * reserved and handed to the program's AppConfig as -Dapi.host (see pom.xml).
 */
object TestBackend {
    init {
        File(System.getProperty("user.home")).mkdirs()
        startBackendStub(System.getProperty("api.host").substringAfter(':').toInt())
    }

    /** Signs [phone] in through the program's client with the code the stand-in "sent", and stores the tokens. */
    fun signIn(phone: String, role: String = "OWNER"): SelreRexApiClient = runBlocking {
        val api = SelreRexApiClient()
        api.requestOtp(OtpRequest(phone))
        val auth = api.verifyOtp(VerifyOtpRequest(phone, S.otps.getValue(phone)))
        TokenManager.saveTokensAndPhone(auth.accessToken!!, auth.refreshToken!!, phone, auth.userRole ?: role)
        api
    }
}
