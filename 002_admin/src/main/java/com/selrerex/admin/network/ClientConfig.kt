package com.selrerex.admin.network

import io.ktor.client.engine.HttpClientEngineFactory
import io.ktor.client.engine.cio.CIO
import io.ktor.client.engine.cio.CIOEngineConfig

/**
 * The engine the API client runs on.
 */
object ClientConfig : HttpClientEngineFactory<CIOEngineConfig> by CIO
