/*
 * A RecyclerView adapter observer whose change callback only defers to the default behaviour.
 */
package com.valdera.zero.view

import androidx.recyclerview.widget.RecyclerView

class VideoAdapterDataObserver : RecyclerView.AdapterDataObserver() {

    override fun onChanged() {
        super.onChanged()
    }
}
