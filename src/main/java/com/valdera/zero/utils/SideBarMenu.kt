/*
 * Runs a floating menu in which one button shows or hides a set of menu buttons. Each menu button
 * starts its mapped intent with the activity data and login data attached as extras. All click
 * listeners are set up during construction.
 */
package com.valdera.zero.utils

import android.app.Activity
import android.content.Intent
import android.util.Log
import android.view.View

import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.valdera.zero.R
import com.valdera.zero.model.ActivityData
import com.valdera.zero.model.LoginData

class SideBarMenu(
    private val activity: Activity,
    private val menuButtons: Map<FloatingActionButton, Intent?>,
    private val theActivity: ActivityData? = null,
    private val loginData: LoginData? = null
) {

    /**
     * Looked up during construction, so the activity's layout must already be set when this object
     * is built.
     */
    private val openCloseMenuButton: FloatingActionButton = activity.findViewById(R.id.floating_action_button_open_close_menu)

    var isMenuOpen = false

    /** The Video screen keys its menu by the buttons as plain Views. */
    constructor(activity: Activity, menuButtons: Map<View, Intent>, theActivity: ActivityData?, loginData: LoginData?, vararg viewKeyed: Unit) :
        this(activity, menuButtons.mapKeys<View, Intent, FloatingActionButton> { it.key as FloatingActionButton }, theActivity, loginData)

    init {
        setupMenu()
    }

    private fun setupMenu() {
        openCloseMenuButton.setOnClickListener {
            toggleMenu()
        }

        menuButtons.forEach { (button, intent) ->
            button.setOnClickListener {
                // A null intent leaves the button clickable but doing nothing.
                intent?.let {
                    Log.d("Data", "${theActivity?.activityName} ${theActivity?.description}")
                    // The same Intent object is used on every click; putExtra overwrites the
                    // earlier values each time.
                    it.putExtra(EXTRA_ACTIVITY_DATA, theActivity)
                    it.putExtra(EXTRA_LOGIN_DATA, loginData)
                    activity.startActivity(it)
                }
            }
        }
    }

    private fun toggleMenu() {
        if (isMenuOpen) {
            closeMenu()
        } else {
            openMenu()
        }
    }

    /**
     * The toggle button shows the close icon while the menu is open and the add icon while it is
     * closed.
     */
    private fun openMenu() {
        openCloseMenuButton.setImageResource(R.drawable.baseline_close_24)
        toggleMenuButtonsVisibility(View.VISIBLE)
        isMenuOpen = true
    }

    private fun closeMenu() {
        openCloseMenuButton.setImageResource(R.drawable.baseline_add_24)
        // INVISIBLE hides the buttons but keeps their space in the layout.
        toggleMenuButtonsVisibility(View.INVISIBLE)
        isMenuOpen = false
    }

    private fun toggleMenuButtonsVisibility(visibility: Int) {
        menuButtons.keys.forEach { it.visibility = visibility }
    }
}
