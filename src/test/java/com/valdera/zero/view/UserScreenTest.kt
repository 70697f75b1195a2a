/*
 * Checks a profile edit on the User screen. Setup writes one account to Firestore, records its
 * login as the most recent one and marks Wi-Fi as validated. The test then opens the screen, edits
 * the first name and surname in the settings card and saves. The new first name must reach the
 * Firestore users document, the screen's loginData and header, and the stored most recent login.
 */
package com.valdera.zero.view

import android.content.Intent
import android.os.Looper
import com.google.android.gms.tasks.Tasks
import com.google.firebase.FirebaseApp
import com.google.firebase.firestore.FirebaseFirestore
import com.valdera.zero.Hosts
import com.valdera.zero.domain.User as Account
import com.valdera.zero.model.LoginData
import com.valdera.zero.model.SignupModel
import com.valdera.zero.model.firestoreCreateUserWithTimeout
import com.valdera.zero.model.withMainLooper
import com.valdera.zero.utils.LoginLogsRepository
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import zero.server.ZeroServer

/** View and edit a profile (job 13): the signed-in user changes the name on the User screen and saves; it is stored. */
@RunWith(RobolectricTestRunner::class)
class UserScreenTest {
    private lateinit var server: ZeroServer
    /**
     * The login mirrors the account written below, with the same id, names, handle, email and
     * phone.
     */
    private val login = LoginData("u13", "", "Ada", "Lovelace", "ada", "Female", "ada@zero.test", "+254700000013", "hash", isLoggedIn = true)

    @Before
    fun startServers() {
        server = Hosts.start()
        Hosts.bindPlaybackServices()
        val app = RuntimeEnvironment.getApplication()
        val account = Account("u13", "", "Ada", "Lovelace", "ada", 36, "female", "ada@zero.test", "UK", "+254700000013", "English", "hash")
        // Written to Firestore only; getOrThrow stops the setup if the write fails.
        withMainLooper { SignupModel(app).firestoreCreateUserWithTimeout(account).getOrThrow() }
        LoginLogsRepository(app).insertLogin(login)
        // The device is on a validated Wi-Fi network: saving asks for a validated internet connection.
        Hosts.onValidatedWifi()
    }

    @After
    fun stopServers() = server.stop()

    @Test
    fun theEditedNameIsSavedAndStored() {
        val intent = Intent(RuntimeEnvironment.getApplication(), User::class.java).putExtra("Login", login)
        val screen = Robolectric.buildActivity(User::class.java, intent).setup().get()
        // Runs the screen's posted start-up work before the first tap.
        shadowOf(Looper.getMainLooper()).idle()

        screen.userCard.performClick() // the profile card opens the settings card
        screen.nameInput.setText("Augusta")
        screen.profileProfileSettingsSurname.setText("King")
        screen.saveButton.performClick()

        val stored = withMainLooper {
            val users = FirebaseFirestore.getInstance(FirebaseApp.getInstance(), "default").collection("users").document("u13")
            var name: Any? = null
            // Firestore stores the first name under "firstname"; eventually polls until the
            // document holds the new name.
            com.valdera.zero.model.eventually { name = Tasks.await(users.get()).get("firstname"); name == "Augusta" }
            name
        }
        assertEquals("Augusta", stored)
        // The screen's loginData is updated after the store write, so it is polled too.
        withMainLooper { com.valdera.zero.model.eventually { screen.loginData.name == "Augusta" } }
        // The header joins the first name and surname with a space: "Augusta" and "King" give
        // "Augusta King".
        assertEquals("Augusta King", screen.userFirstAndLastNamesView.text.toString())
        assertEquals("Augusta", LoginLogsRepository(RuntimeEnvironment.getApplication()).getMostRecentLogin()!!.name)
    }
}
