/*
 * Drives the Password screen's reset flow against the test server: the e-mail, the OTP request,
 * the OTP check and the new password. Setup stores a user whose password hash is "old" in both the
 * Firestore and the SQL user stores. Each test types into the screen's fields and clicks its
 * buttons. It waits on the responseMessage text, reads the issued code from the backend and the
 * captured e-mails, and finally reads the stored user back through LoginModel. A third test checks
 * that the spinner survives a recreate during a redirect.
 */
package com.valdera.zero.view

import at.favre.lib.crypto.bcrypt.BCrypt
import com.valdera.zero.Hosts
import com.valdera.zero.domain.User
import com.valdera.zero.model.LoginModel
import com.valdera.zero.model.SignupModel
import com.valdera.zero.model.firestoreCreateUserWithTimeout
import com.valdera.zero.model.sqlCreateUser
import com.valdera.zero.model.withMainLooper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import zero.server.ZeroServer

/** Reset password (job 3) on the Password screen: the known e-mail, the e-mailed OTP, then the new password. */
@RunWith(RobolectricTestRunner::class)
class PasswordScreenTest {
    private lateinit var server: ZeroServer
    private val email = "alan.screen@zero.test"

    @Before
    fun startServers() {
        server = Hosts.start()
        Hosts.bindPlaybackServices()
        // The last argument, "old", is the hash that aWrongOtpIsRefusedAndThePasswordStays expects
        // to read back unchanged.
        val user = User("password-screen-1", "", "Alan", "Turing", "alan", 41, "male", email, "Kenya", "+254700000002", "English", "old")
        val model = SignupModel(RuntimeEnvironment.getApplication())
        // Because && short-circuits, the SQL write is skipped if the Firestore write fails, and
        // the assertion fails either way.
        withMainLooper { assertTrue(model.firestoreCreateUserWithTimeout(user).isSuccess && model.sqlCreateUser(user).isSuccess) }
    }

    @After
    fun stopServers() = server.stop()

    @Test
    fun resetWithTheMailedOtpStoresTheNewPassword() {
        val screen = requestOtp()
        // otpFor returns the code the backend issued for this e-mail, and the !! fails the test if
        // none was issued.
        val code = server.backend().otpFor(email)!!
        assertTrue(server.sentEmails().last()["body"]!!.contains(code))

        screen.textViewVerifyOtpCode.setText(code)
        screen.buttonSubmitOtpCode.performClick()
        awaitOnMain { screen.responseMessage.text.toString() == "OTP is valid" }
        assertTrue(screen.buttonSubmitNewPassword.isEnabled)

        screen.textViewPasswordOriginal.setText("Kiwi@Melon#22")
        screen.textViewPasswordConfirmation.setText("Kiwi@Melon#22")
        screen.buttonSubmitNewPassword.performClick()
        awaitOnMain { screen.responseMessage.text.toString() == "Password updated successfully" }

        val user = withMainLooper { LoginModel(RuntimeEnvironment.getApplication()).fetchUser(email) }!!
        // The stored hash is checked with bcrypt's verifier and not by string equality, since a
        // salted hash differs on every run.
        assertTrue(BCrypt.verifyer().verify("Kiwi@Melon#22".toCharArray(), user.passwordHash).verified)
    }

    @Test
    fun aWrongOtpIsRefusedAndThePasswordStays() {
        val screen = requestOtp()
        val code = server.backend().otpFor(email)!!

        // Picks a code that surely differs from the real one: if the real code is "000000",
        // "111111" is typed, otherwise "000000".
        screen.textViewVerifyOtpCode.setText(if (code == "000000") "111111" else "000000")
        screen.buttonSubmitOtpCode.performClick()
        awaitOnMain { screen.responseMessage.text.toString() == "Invalid or expired OTP code." }
        // A refused code leaves the submit button enabled, so the user can try again.
        assertTrue(screen.buttonSubmitOtpCode.isEnabled)

        val user = withMainLooper { LoginModel(RuntimeEnvironment.getApplication()).fetchUser(email) }!!
        assertEquals("old", user.passwordHash)
    }

    @Test
    fun theScreenTurnedDuringTheRedirectComesBackSpinning() {
        val controller = Robolectric.buildActivity(Password::class.java).setup()
        // The flag is set before recreate(), and the assertion expects the recreated activity to
        // show the spinner animating.
        controller.get().isRedirecting = true
        controller.recreate()
        idleMainLooper()
        assertTrue(controller.get().spinningImage.animation != null)
    }

    /** Opens the screen, types the e-mail (the screen checks it is known) and asks for the OTP. */
    private fun requestOtp(): Password {
        val screen = Robolectric.buildActivity(Password::class.java).setup().get()
        idleMainLooper()
        screen.textViewEmail.setText(email)
        // The known-e-mail check finishes asynchronously, so the test waits for an enabled button
        // and no field error before clicking.
        awaitOnMain { screen.buttonGetOtpCode.isEnabled && screen.editTextEmailLayout.error == null }
        screen.buttonGetOtpCode.performClick()
        awaitOnMain { screen.responseMessage.text.toString() == "OTP sent! Please check your email." }
        return screen
    }
}
