package com.valdera.zero.view

import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import at.favre.lib.crypto.bcrypt.BCrypt
import com.valdera.zero.Hosts
import com.valdera.zero.R
import com.valdera.zero.data.SqlUserRepository
import com.valdera.zero.domain.User
import com.valdera.zero.model.LoginData
import com.valdera.zero.model.withMainLooper
import com.valdera.zero.utils.LoginLogsRepository
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import zero.server.ZeroServer

/** Log in (job 1) on the Login screen: e-mail + password (and the mailed OTP once asked for) lead on to the redirect target; 3 wrong passwords block the e-mail. */
@RunWith(RobolectricTestRunner::class)
class LoginTest {
    private lateinit var server: ZeroServer
    private val email = "grace@zero.test"
    private val password = "Cobol#1959x"

    @Before
    fun startServers() {
        server = Hosts.start()
        Hosts.bindPlaybackServices()
        // The server keeps the bcrypt hash, as the sign-in (ShareCoroutine) verifies it with at.favre BCrypt.
        val hash = BCrypt.withDefaults().hashToString(10, password.toCharArray())
        val user = User("l1", "", "Grace", "Hopper", "grace", 45, "female", email, "USA", "+15550000001", "English", hash)
        withMainLooper { SqlUserRepository().createUser(user).getOrThrow() }
    }

    @After
    fun stopServers() = server.stop()

    @Test
    fun rightPasswordLogsInAndOpensTheRedirectTarget() {
        val login = open()
        login.findViewById<android.widget.EditText>(R.id.text_input_edit_text_email).setText(email)
        login.findViewById<android.widget.EditText>(R.id.text_input_edit_text_password).setText(password)
        login.findViewById<View>(R.id.button_login).performClick()
        awaitOnMain { shadowOf(login).peekNextStartedActivity() != null }

        val started = shadowOf(login).nextStartedActivity
        assertEquals(Feeds::class.java.name, started.component!!.className)
        assertEquals("Success!", login.statusMsgTv.text.toString())
        assertTrue(login.loginData.isLoggedIn)
        assertEquals("l1", login.loginData.id)
        assertTrue(login.isFinishing)
    }

    @Test
    fun threeWrongPasswordsBlockTheEmail() {
        val login = open()
        val prefs = login.getSharedPreferences("login_prefs", Context.MODE_PRIVATE)
        login.findViewById<android.widget.EditText>(R.id.text_input_edit_text_email).setText(email)
        for (attempt in 1..3) {
            login.findViewById<android.widget.EditText>(R.id.text_input_edit_text_password).setText("wrong$attempt")
            login.findViewById<View>(R.id.button_login).performClick()
            awaitOnMain { prefs.getInt("attempts_$email", 0) == attempt }
            assertEquals("Incorrect email or password!", login.textInputLayoutPassword.error.toString())
            if (attempt < 3) assertEquals(0L, prefs.getLong("unblock_ts_$email", 0L))
        }
        turn()

        val unblockAt = prefs.getLong("unblock_ts_$email", 0L)
        val left = unblockAt - System.currentTimeMillis()
        assertTrue("block of about 5,430,000 ms, left $left", left in 5_000_000L..5_430_000L)
        assertEquals("Temporarily blocked! Please wait...", login.statusMsgTv.text.toString())
        assertEquals(View.VISIBLE, login.statusTimerTv.visibility)
        assertTrue(login.statusTimerTv.text.toString(), Regex("01:30:[0-2]\\d").matches(login.statusTimerTv.text))

        // While blocked even the right password sends nothing and opens nothing.
        login.findViewById<android.widget.EditText>(R.id.text_input_edit_text_password).setText(password)
        login.findViewById<View>(R.id.button_login).performClick()
        turn()
        assertNull(shadowOf(login).peekNextStartedActivity())
        assertEquals(3, prefs.getInt("attempts_$email", 0))
    }

    @Test
    fun aDeviceAskingForAnOtpLogsInWithTheMailedOtpAndThePassword() {
        // After 20 logins on this device the screen asks for an OTP and mails it once the e-mail is typed.
        val logs = LoginLogsRepository(RuntimeEnvironment.getApplication())
        repeat(20) { logs.insertLogin(LoginData("l1", "", "Grace", "Hopper", "grace", "female", email, "", "")) }
        val login = open()
        login.findViewById<android.widget.EditText>(R.id.text_input_edit_text_email).setText(email)
        awaitOnMain { login.statusMsgTv.text.toString() == "OTP sent! Check your email." }
        val code = server.backend().otpFor(email)!!
        assertTrue(server.sentEmails().last()["body"]!!.contains(code))
        login.findViewById<android.widget.EditText>(R.id.text_input_edit_text_password).setText(password)

        // A wrong OTP is refused; the mailed one goes on to the sign-in with the password typed.
        login.textInputEditTextOtp.setText(if (code == "000000") "111111" else "000000")
        login.buttonSubmitOtpCode.performClick()
        awaitOnMain { login.textInputLayoutOtp.error?.toString() == "Incorrect or expired OTP." }
        assertNull(shadowOf(login).peekNextStartedActivity())
        login.textInputEditTextOtp.setText(code)
        login.buttonSubmitOtpCode.performClick()
        awaitOnMain { shadowOf(login).peekNextStartedActivity() != null }
        assertEquals(Feeds::class.java.name, shadowOf(login).nextStartedActivity.component!!.className)
        assertTrue(login.loginData.isLoggedIn)
    }

    @Test
    fun anEditLeavingTheSameAddressAsksForNoSecondOtp() {
        val logs = LoginLogsRepository(RuntimeEnvironment.getApplication())
        repeat(20) { logs.insertLogin(LoginData("l1", "", "Grace", "Hopper", "grace", "female", email, "", "")) }
        val login = open()
        login.textInputEditTextEmail.setText(email)
        awaitOnMain { login.statusMsgTv.text.toString() == "OTP sent! Check your email." }

        // A trailing space leaves the address as it was: the mailed OTP stays the one to enter.
        login.textInputEditTextEmail.append(" ")
        assertEquals("OTP sent! Check your email.", login.statusMsgTv.text.toString())
        // Another address asks again.
        login.textInputEditTextEmail.setText("ada@zero.test")
        assertEquals("Sending OTP...", login.statusMsgTv.text.toString())
        awaitOnMain { login.statusMsgTv.text.toString() == "OTP sent! Check your email." }
    }

    @Test
    fun aSignInFromTheUserScreensMenuLeavesItLoggedIn() {
        // A guest's User screen: its top bar's sign-in item opens Login, which covers the screen.
        val guest = Robolectric.buildActivity(com.valdera.zero.view.User::class.java, Intent(RuntimeEnvironment.getApplication(), com.valdera.zero.view.User::class.java)).setup()
        shadowOf(guest.get()).clickMenuItem(R.id.menu_item_online_status)
        val login = open(shadowOf(guest.get()).nextStartedActivity)
        guest.pause().stop()
        login.findViewById<android.widget.EditText>(R.id.text_input_edit_text_email).setText(email)
        login.findViewById<android.widget.EditText>(R.id.text_input_edit_text_password).setText(password)
        login.findViewById<View>(R.id.button_login).performClick()
        awaitOnMain { shadowOf(login).peekNextStartedActivity() != null }
        assertEquals(Publications::class.java.name, shadowOf(login).nextStartedActivity.component!!.className)

        // Back from Publications brings the User screen to the front: it opens again with the sign-in, on its own profile.
        guest.restart().resume()
        assertTrue(guest.get().isFinishing)
        val user = Robolectric.buildActivity(com.valdera.zero.view.User::class.java, shadowOf(guest.get()).nextStartedActivity).setup().get()
        assertTrue(user.loginData.isLoggedIn)
        assertEquals("l1", user.receiverId)
    }

    /** Starts the screen as the user opens it; its start-up asks for the location permission, which is set aside. */
    private fun open(intent: Intent? = null): Login {
        val login = Robolectric.buildActivity(Login::class.java, intent).setup().get()
        turn()
        while (shadowOf(login).nextStartedActivity != null) Unit
        return login
    }

    private fun turn() = shadowOf(Looper.getMainLooper()).idle()
}
