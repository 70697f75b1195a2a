/*
 * Walks the whole sign-up path of SignupModel against a fresh server. First, neither the e-mail
 * nor the subdomain may be taken yet. Next, an OTP is requested, and the code the backend holds
 * must appear in the last mail the server sent. A wrong code must fail and the right one must
 * pass. Then registerUser uploads a small image and reports back through callbacks. LoginModel
 * then reads the new account and its image URL back.
 */
package com.valdera.zero.model

import com.valdera.zero.Hosts
import com.valdera.zero.domain.User
import java.io.File
import java.net.URL
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import zero.server.ZeroServer

/** Sign up (job 2): duplicate checks, the OTP e-mailed and checked, then the account registered with its image. */
@RunWith(RobolectricTestRunner::class)
class SignupModelTest {
    private lateinit var server: ZeroServer

    @Before
    fun startServers() {
        server = Hosts.start()
    }

    @After
    fun stopServers() = server.stop()

    @Test
    fun signUpChecksDuplicatesVerifiesTheMailedOtpAndRegisters() = withMainLooper {
        val app = RuntimeEnvironment.getApplication()
        val model = SignupModel(app)
        val email = "grace@zero.test"
        // Both checks must be false before registration, so that the true results after it show
        // the account was created by this test.
        assertFalse(model.checkEmailExists(email))
        assertFalse(model.checkSubDomainExists("grace"))

        assertTrue(model.requestOtp(email).isSuccess)
        // The expected code is read straight from the backend's stored OTP for this address. The
        // !! fails the test if no code was stored.
        val code = server.backend().otpFor(email)!!
        // Only the most recent mail is inspected, so it must be the one requestOtp just sent.
        val mail = server.sentEmails().last()
        assertEquals(email, mail["to"])
        assertTrue(mail["body"]!!.contains(code))
        // A wrong code is guaranteed: "111111" is used when the real code is "000000", and
        // "000000" otherwise, so the two can never match.
        assertFalse(model.verifyOtp(email, if (code == "000000") "111111" else "000000"))
        assertTrue(model.verifyOtp(email, code))

        // Four known bytes are written to a file in the app's cache directory. The last line
        // compares the uploaded image against exactly these bytes.
        val image = File(app.cacheDir, "face.jpg").apply { writeBytes(byteArrayOf(1, 2, 3, 4)) }
        val succeeded = AtomicBoolean()
        val error = AtomicReference<String>()
        // The user is built with an empty id and an empty profile image. The later asserts show
        // that registration fills in both.
        model.registerUser(User("", "", "Grace", "Hopper", "grace", 40, "female", email, "US", "0820000001", "en", "hash1"),
            image, { succeeded.set(true) }, { error.set(it) })
        // registerUser answers through callbacks, so the test polls until either the success or
        // the error callback has fired.
        eventually { succeeded.get() || error.get() != null }
        assertNull(error.get())
        assertTrue(succeeded.get())

        assertTrue(model.checkEmailExists(email))
        assertTrue(model.checkSubDomainExists("grace"))
        val user = LoginModel(app).fetchUser(email)!!
        assertEquals("Grace", user.firstname)
        assertEquals("hash1", user.passwordHash)
        assertTrue(user.id.isNotBlank())
        // The profile image URL is downloaded and compared byte for byte, which proves the upload
        // round-trips unchanged.
        assertArrayEquals(byteArrayOf(1, 2, 3, 4), URL(user.profileImage).readBytes())
    }
}
