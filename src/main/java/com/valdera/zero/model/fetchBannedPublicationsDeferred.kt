/*
 * Passes through fetchBannedPublicationIds, returning its set of banned publication ids.
 */
package com.valdera.zero.model

suspend fun UserModel.fetchBannedPublicationsDeferred(): Set<String> =
	fetchBannedPublicationIds()
