package com.norbedor.android.core.api.core

import java.util.UUID

/**
 * An identifier of this installation, sent with Google Pay charges; made once per process.
 */
object DeviceIdentifierProvider {
    private val id: String by lazy { UUID.randomUUID().toString() }

    fun deviceId(): String = id
}
