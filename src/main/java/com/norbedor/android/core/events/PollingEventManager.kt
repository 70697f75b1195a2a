/*
 * Each subscription runs its own loop on a shared IO scope. The loop fetches the channel's
 * payloads, hands each one to the callback on that background thread, then sleeps intervalMillis.
 * The jobs map records the loops so that unsubscribe can stop every loop for one event name, or
 * every loop when the name is null. close cancels the whole scope, which ends every loop.
 */
package com.norbedor.android.core.events

import com.norbedor.android.core.api.ApiComponent
import com.norbedor.android.core.logging.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * Delivers the gateway's events by asking its event endpoint for new payloads once a second, per
 * subscription; each payload (a JSON string) goes to the subscriber's callback.
 */
internal class PollingEventManager(
    private val apiComponent: ApiComponent,
    private val intervalMillis: Long = 1000L,
) : EventManager {
    /**
     * SupervisorJob keeps one failing loop from cancelling the others; once close has run, a
     * launch on this scope yields a job that is already cancelled, so its loop never runs.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private val jobs = mutableMapOf<String, MutableList<Job>>()

    override fun subscribe(
        params: SubscriptionParams,
        callback: (Any?) -> Unit,
    ): Subscription {
        val job =
            scope.launch {
                while (isActive) {
                    // A thrown call or a null body both become an empty batch, so a bad poll is
                    // logged and skipped and the loop goes on.
                    val payloads =
                        runCatching {
                            apiComponent.transactionApi.pollEvents(params.channelName, params.eventName).execute().body()
                        }.onFailure { Logger.error(it, "Event poll failed") }.getOrNull()
                    payloads.orEmpty().forEach { callback(it) }
                    delay(intervalMillis)
                }
            }
        // Keyed by event name, not channel, so unsubscribe with a name stops that name's loops on
        // every channel; synchronized because cancel and unsubscribe may run on other threads.
        synchronized(jobs) { jobs.getOrPut(params.eventName) { mutableListOf() }.add(job) }
        return object : Subscription {
            override fun cancel() {
                job.cancel()
                // Removing the job keeps a later unsubscribe from holding on to loops that have
                // already stopped.
                synchronized(jobs) { jobs[params.eventName]?.remove(job) }
            }
        }
    }

    override fun unsubscribe(
        eventName: String?,
        listener: Listener?,
    ) {
        synchronized(jobs) {
            if (eventName == null) {
                jobs.values.flatten().forEach { it.cancel() }
                jobs.clear()
            } else {
                jobs.remove(eventName)?.forEach { it.cancel() }
            }
        }
    }

    fun close() = scope.cancel()
}
