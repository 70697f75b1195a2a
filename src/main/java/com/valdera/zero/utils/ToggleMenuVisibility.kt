package com.valdera.zero.utils

import android.view.View
import android.widget.AbsListView
import android.widget.ListView
import android.widget.ScrollView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.valdera.zero.R

/**
 * Listeners are attached in init. Constructing this twice adds a second RecyclerView and
 * ScrollView listener but replaces the ListView scroll listener and the click listeners.
 */
class ToggleMenuVisibility(
    private val rootView: View,
    private val recyclerView: RecyclerView? = null, // Optional for RecyclerView
    private val listView: ListView? = null,        // Optional for ListView
    private val scrollView: ScrollView? = null,    // Optional for ScrollView
    private val anyView: List<View>? = null        // Optional list of other views
) {

    private var previousScrollY = 0 // Track previous scroll position for ScrollView

    init {
        // Initialize the class by directly setting up listeners
        setupScrollListener()
    }

    private fun setupScrollListener() {
        // Reference to Floating Action Buttons
        val fabMain = rootView.findViewById<FloatingActionButton>(R.id.floating_action_button_open_close_menu)
        val fabSub = listOf(
            rootView.findViewById<FloatingActionButton>(R.id.floating_action_button_messages),
            rootView.findViewById<FloatingActionButton>(R.id.floating_action_button_music),
            rootView.findViewById<FloatingActionButton>(R.id.floating_action_button_video),
            rootView.findViewById<FloatingActionButton>(R.id.floating_action_button_home),
            rootView.findViewById<FloatingActionButton>(R.id.floating_action_button_shopping),
            rootView.findViewById<FloatingActionButton>(R.id.floating_action_button_settings)
        )

        // The main button is raised last so it draws above the sub-buttons and the content.
        fabSub.forEach { it.bringToFront() }
        fabMain.bringToFront()

        // Handle RecyclerView (if provided)
        recyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                handleScroll(dy, fabMain, fabSub)
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {}
        })

        // Handle ListView (if provided)
        listView?.setOnScrollListener(object : AbsListView.OnScrollListener {
            private var lastFirstVisibleItem = 0
            private var lastTop = 0

            override fun onScroll(
                view: AbsListView?,
                firstVisibleItem: Int,
                visibleItemCount: Int,
                totalItemCount: Int
            ) {
                // Derive a scroll delta from the first visible item and its top offset. A positive
                // value means the content is scrolling down.
                val top = view?.getChildAt(0)?.top ?: 0
                val scrollY = when {
                    firstVisibleItem > lastFirstVisibleItem -> 1
                    firstVisibleItem < lastFirstVisibleItem -> -1
                    else -> lastTop - top
                }
                lastFirstVisibleItem = firstVisibleItem
                lastTop = top
                handleScroll(scrollY, fabMain, fabSub)
            }

            override fun onScrollStateChanged(view: AbsListView?, scrollState: Int) {}
        })

        // Handle ScrollView (if provided)
        scrollView?.viewTreeObserver?.addOnScrollChangedListener {
            val scrollY = scrollView.scrollY
            // For example, moving from 120 to 200 gives 80, which hides the main button.
            val diff = scrollY - previousScrollY // Calculate the scroll difference
            previousScrollY = scrollY // Update the previous scroll position

            handleScroll(diff, fabMain, fabSub) // Pass the scroll difference
        }

        // Handle any other views
        anyView?.forEach { view ->
            view.setOnClickListener {
                // Hide the whole menu when any other view is clicked
                fabMain.visibility = View.GONE
                // A click hides the main button too. A scroll only hides it on downward movement,
                // and it reappears on the next upward scroll.
                fabSub.forEach { it.visibility = View.GONE }
            }
        }
    }

    /**
     * Handle scroll events and toggle FAB visibility.
     */
    private fun handleScroll(
        dy: Int,
        fabMain: FloatingActionButton,
        fabSub: List<View>
    ) {
        // A positive dy means the content is scrolling down.
        if (dy > 0) { // Scroll down
            fabMain.visibility = View.GONE
        } else if (dy < 0) { // Scroll up
            fabMain.visibility = View.VISIBLE
        }

        if (fabSub.isEmpty()) {
            return
        } else {
            // Any scroll event, even with dy 0, collapses an open menu and resets the main icon to
            // the add icon.
            if (fabSub.any { it.visibility == View.VISIBLE }) {
                fabSub.forEach { it.visibility = View.GONE }
                fabMain.setImageResource(R.drawable.baseline_add_24)
            }
        }
    }
}
