/*
 * Tests the reset-password flow end to end on the local servers. A user is first written to
 * Firestore and to SQL; PasswordModel then checks the e-mail, requests an OTP, and the code is
 * read back from the server backend and the sent mail. A wrong code and then the real one are
 * checked, the password is reset, and LoginModel fetches the user again to see the new value.
 */
package com.valdera.zero.model

import com.valdera.zero.Hosts
import com.valdera.zero.domain.User
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import zero.server.ZeroServer

/** Reset password (job 3): the e-mail is known, the mailed OTP is checked, and the new password is what a later fetch sees. */
@RunWith(RobolectricTestRunner::class)
class PasswordModelTest {
    private lateinit var server: ZeroServer

    @Before
    fun startServers() {
        server = Hosts.start()
    }

    @After
    fun stopServers() = server.stop()

    @Test
    fun newPasswordIsStoredAfterTheOtp() = withMainLooper {
        val app = RuntimeEnvironment.getApplication()
        val signup = SignupModel(app)
        val user = User("p1", "", "Alan", "Turing", "alan", 41, "male", "alan@zero.test", "GB", "0820000002", "en", "old")
        // The user is written to both stores so that each lookup below can find it.
        assertTrue(signup.firestoreCreateUserWithTimeout(user).isSuccess)
        assertTrue(signup.sqlCreateUser(user).isSuccess)

        val model = PasswordModel(app)
        // A leading space and capitals must still match the stored address.
        assertTrue(model.checkEmailExists(" Alan@Zero.test"))
        assertFalse(model.checkEmailExists("nobody@zero.test"))
        assertTrue(model.requestOtp("Alan@Zero.test").isSuccess)
        val code = server.backend().otpFor("alan@zero.test")!!
        // The latest mail the server sent must carry the same code the backend holds.
        assertTrue(server.sentEmails().last()["body"]!!.contains(code))
        // The wrong code is chosen so that it always differs from the real one.
        assertFalse(model.verifyOtp("alan@zero.test", if (code == "000000") "111111" else "000000"))
        // Spaces around the code must be trimmed before the check.
        assertTrue(model.verifyOtp("alan@zero.test", " $code "))

        assertTrue(model.resetPassword("alan@zero.test", "new").isSuccess)
        // The test expects the stored passwordHash to be exactly the string that was passed to
        // resetPassword.
        assertEquals("new", LoginModel(app).fetchUser("alan@zero.test")!!.passwordHash)
    }
}
