package com.norbedor.android.core.events

import com.norbedor.android.core.api.ApiComponent

/** Where the gateway's pushed events come from. */
internal interface EventsComponent {
    val eventManager: EventManager
}

/** The events of one configuration, read from the gateway's HTTP API. */
internal class EventsModule(apiComponent: ApiComponent) : EventsComponent {
    override val eventManager: EventManager by lazy { PollingEventManager(apiComponent) }
}
