/*
 * Reads the JVM's launch arguments and ends the process with status 1 if any of them holds a
 * debugging-agent option. If those arguments cannot be read, the catch also exits with status 1.
 */
package com.selrerex.admin.platform

import kotlin.system.exitProcess

object DesktopSecurity {
    fun preventDebuggerAttachment() {
        try {
            val runtimeMXBean = java.lang.management.ManagementFactory.getRuntimeMXBean()
            val inputArguments = runtimeMXBean.inputArguments
            // This is a substring match on options given at startup, so it only sees debugging
            // that was requested on the command line.
            val isDebuggerAttached = inputArguments.any {
                it.contains("-agentlib:jdwp") ||
                it.contains("-Xdebug") ||
                it.contains("-Xrunjdwp")
            }
            if (isDebuggerAttached) {
                println("Security Check: Debugger detected. Exiting app...")
                exitProcess(1)
            }
        } catch (e: Exception) {
            println("Security Check: Diagnostics blocked. Exiting app...")
            exitProcess(1)
        }
    }
}
