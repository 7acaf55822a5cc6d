package com.selrerex.admin.di

/**
 * Registered as a single in sharedModule; nothing calls a member of it yet.
 */
class CloudKitchenSettingsManager
