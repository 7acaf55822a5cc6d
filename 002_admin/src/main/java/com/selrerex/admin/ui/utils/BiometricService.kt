/*
 * Desktop device identity and signing helpers. A random device id is made on first request and
 * kept in the object. generateKeyPairPem makes a 2048-bit RSA key pair, stores it and returns the
 * public key as PEM. signPayload signs with that stored private key, so it throws until
 * generateKeyPairPem has run, and each new generation replaces the stored pair.
 */
package com.selrerex.admin.ui.utils

import java.security.KeyPair
import java.security.KeyPairGenerator
import java.security.SecureRandom
import java.security.Signature

object BiometricService {
    private var generatedKeyPair: KeyPair? = null
    
    private var deviceId: String = ""

    fun getDeviceId(): String {
        if (deviceId.isEmpty()) {
            // Dummy device ID for desktop
            val chars = "abcdefghijklmnopqrstuvwxyz0123456789"
            // The id is "dev-" plus twelve random characters from the 36-character set, 16
            // characters in all.
            deviceId = "dev-" + (1..12).map { chars.random() }.joinToString("")
        }
        return deviceId
    }

    fun generateKeyPairPem(): String {
        val kpg = KeyPairGenerator.getInstance("RSA")
        kpg.initialize(2048, SecureRandom())
        val kp = kpg.generateKeyPair()
        generatedKeyPair = kp
        
        // Export public key
        val publicKeyBytes = kp.public.encoded
        // For an RSA public key, encoded gives X.509 SubjectPublicKeyInfo bytes, which matches the
        // PUBLIC KEY PEM label.
        val base64Key = Base64HelperJvm.encode(publicKeyBytes)
        
        // Format as PEM with 64-character lines
        return "-----BEGIN PUBLIC KEY-----\n" + 
               base64Key.chunked(64).joinToString("\n") + 
               "\n-----END PUBLIC KEY-----"
    }

    fun signPayload(payload: String): String {
        val kp = generatedKeyPair ?: throw IllegalStateException("Keypair must be generated first")
        val privateKey = kp.private
        
        val dsa = Signature.getInstance("SHA256withRSA")
        dsa.initSign(privateKey)
        dsa.update(payload.encodeToByteArray())
        val signatureBytes = dsa.sign()
        
        // A 2048-bit key gives a 256-byte signature, which encodes to 344 Base64 characters.
        return Base64HelperJvm.encode(signatureBytes)
    }
    
    fun openBiometricSettings() {
        println("BiometricService: openBiometricSettings not supported on Desktop")
    }

    fun getConnectedWifiSsid(): String {
        // Desktop returns a fixed mock SSID
        return "SpiceGarden_Staff_WiFi"
    }
}
