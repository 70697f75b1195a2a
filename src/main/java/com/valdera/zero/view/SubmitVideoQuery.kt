/*
 * Runs a video search on the query as given, without trimming or delay.
 */
package com.valdera.zero.view

private fun Video.submitVideoQuery(query: String) {
    fetchVideosByQuery(query)
}
