/*
 * Declares the Zap channel's calls: charging a mandate by id, point and verification id, and a
 * flow of that channel's events, whose items may be null.
 */
package com.norbedor.android.core.api.services.zap

import com.norbedor.android.core.api.ApiRequest
import com.norbedor.android.core.api.models.TransferEvent
import com.norbedor.android.core.api.models.ZapMandateResponse
import kotlinx.coroutines.flow.Flow

internal interface ZapService {
    fun charge(id: Int, point: Long, verificationId: String): ApiRequest<ZapMandateResponse>

    fun listenForZapEvents(channelName: String): Flow<TransferEvent?>
}
