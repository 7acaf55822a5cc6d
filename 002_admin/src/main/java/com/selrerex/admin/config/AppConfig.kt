package com.selrerex.admin.config

import java.io.File
import java.util.Properties

/**
 * Centralized application configuration.
 * 
 * Override options (highest priority first):
 *   1. Environment variable: CHEF_API_HOST + CHEF_API_PROTOCOL
 *   2. JVM system property: -Dapi.host="..." -Dapi.protocol="..."
 *   3. dev_config.properties file in the working directory
 *   4. Hardcoded defaults below
 */
object AppConfig {
    // ─── Protocol ───
    val API_PROTOCOL: String
    
    // ─── API Host ───
    val API_HOST: String
    
    /**
     * This runs once, on first access to AppConfig. Later changes to the environment, properties
     * or file are not seen.
     */
    init {
        var resolvedProtocol = "https"
        var resolvedHost = "www.kitchen-console.example"
        var found = false

        // ─── 1. Check environment variables ───
        val envHost = System.getenv("CHEF_API_HOST")
        val envProtocol = System.getenv("CHEF_API_PROTOCOL")
        // A protocol set without a host is ignored. A host set alone keeps the default protocol.
        if (!envHost.isNullOrEmpty()) {
            resolvedHost = envHost
            if (!envProtocol.isNullOrEmpty()) {
                resolvedProtocol = envProtocol
            }
            found = true
        }

        // ─── 2. Check JVM system properties ───
        if (!found) {
            val propHost = System.getProperty("api.host")
            val propProtocol = System.getProperty("api.protocol")
            // As with the environment, the protocol here counts only alongside a non-empty host.
            if (!propHost.isNullOrEmpty()) {
                resolvedHost = propHost
                if (!propProtocol.isNullOrEmpty()) {
                    resolvedProtocol = propProtocol
                }
                found = true
            }
        }

        // ─── 3. Check dev_config.properties ───
        if (!found) {
            // Look in the working directory
            val cwdFile = File("dev_config.properties")
            if (cwdFile.exists()) {
                // If reading fails, both values stay at the defaults.
                try {
                    val props = Properties()
                    cwdFile.inputStream().use { props.load(it) }
                    // Here either key may be set alone. A missing key keeps the default.
                    resolvedHost = props.getProperty("api.host") ?: resolvedHost
                    resolvedProtocol = props.getProperty("api.protocol") ?: resolvedProtocol
                } catch (_: Exception) {
                    // Silently fall through to defaults
                }
            }
        }

        API_PROTOCOL = resolvedProtocol
        API_HOST = resolvedHost
    }
}
