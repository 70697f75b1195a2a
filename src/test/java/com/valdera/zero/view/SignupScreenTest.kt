/*
 * Drives the Signup screen under Robolectric against the local server. It fills every field,
 * answers the image picker and the crop screen, and checks the OTP step, field validation and the
 * loading spinner. Each test builds the activity, types and clicks, then turns the main looper
 * with awaitOnMain until the screen or the server's backend shows the expected state. The OTP is
 * read from the backend and its last mail, and the registered user is read back through
 * LoginModel. idleMainLooper and awaitOnMain are internal top-level functions, so other tests in
 * the module can use them.
 */
package com.valdera.zero.view

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper
import android.view.View
import at.favre.lib.crypto.bcrypt.BCrypt
import com.valdera.zero.Hosts
import com.valdera.zero.model.LoginModel
import com.valdera.zero.model.withMainLooper
import com.yalantis.ucrop.UCrop
import java.io.File
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import zero.server.ZeroServer

/** Sign up (job 2) on the Signup screen: the form filled, a profile image picked and cropped, the mailed OTP entered. */
@RunWith(RobolectricTestRunner::class)
class SignupScreenTest {
    private lateinit var server: ZeroServer

    @Before
    fun startServers() {
        server = Hosts.start()
        Hosts.bindPlaybackServices()
    }

    @After
    fun stopServers() = server.stop()

    @Test
    fun signUpWithANewEmailRegistersTheUser() {
        val email = "ada.screen@zero.test"
        val screen = fillForm(email)

        screen.signupButton.performClick()
        // The first submit only asks for the code, which the email field's error shows.
        awaitOnMain { screen.layoutEmail.error == "Enter OTP code!" }
        assertEquals(View.VISIBLE, screen.layoutOtp.visibility)
        val code = server.backend().otpFor(email)!!
        // The code stored by the backend must appear in the body of the last email sent.
        assertTrue(server.sentEmails().last()["body"]!!.contains(code))

        screen.editOtp.setText(code)
        // The second submit, with the code filled in, completes the registration and finishes the
        // screen.
        screen.signupButton.performClick()
        awaitOnMain { screen.isFinishing }

        val user = withMainLooper { LoginModel(RuntimeEnvironment.getApplication()).fetchUser(email) }!!
        assertEquals("Ada", user.firstname)
        assertEquals("Lovelace", user.surname)
        // Typed as "kenya", and stored capitalised.
        assertEquals("Kenya", user.country)
        assertEquals("+254700000001", user.phoneNumber)
        // The stored hash must verify against the typed password with BCrypt.
        assertTrue(BCrypt.verifyer().verify("Grape@Fruit#10".toCharArray(), user.passwordHash).verified)
        assertTrue(user.profileImage.isNotBlank())
    }

    @Test
    fun aMalformedEmailIsRefusedWithTheScreensMessage() {
        val screen = fillForm("ada-at-zero")

        screen.signupButton.performClick()
        // Waits for any error, so that a wrong message fails the next assertion instead of timing
        // out.
        awaitOnMain { screen.layoutEmail.error != null }
        assertEquals("That’s not an email. Try again!", screen.layoutEmail.error)
        // Lets pending work finish before checking that no user row was written.
        idleMainLooper()
        assertTrue(server.backend().rows("users").isEmpty())
        assertTrue(!screen.isFinishing)
    }

    @Test
    fun anEmailEditShowsTheOtpFieldFifteenSecondsLater() {
        val email = "grace.screen@zero.test"
        val screen = Robolectric.buildActivity(Signup::class.java).setup().get()
        idleMainLooper()
        // Setting the email alone, with no submit, triggers the request for the code.
        screen.editEmail.setText(email)
        // The code is asked for at once; the field shows (and is scrolled to) 15 s later on the looper's clock.
        awaitOnMain { server.backend().otpFor(email) != null }
        assertEquals(View.GONE, screen.layoutOtp.visibility)
        // Each pass moves the looper clock forward 1 s, so about fifteen passes reach the 15 s.
        awaitOnMain { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); screen.layoutOtp.visibility == View.VISIBLE }
        idleMainLooper()
        assertTrue(screen.layoutOtp.helperText.toString(), screen.layoutOtp.helperText.toString().startsWith("Code sent to $email ("))
    }

    @Test
    fun entriesWithStraySpacesThatTheFieldsAcceptAreAcceptedOnSubmit() {
        val screen = fillForm("ada.spaces@zero.test")
        screen.editSex.setText("female ")
        screen.editMobileNumber.setText(" +254700000001")
        screen.editPreferredLanguage.setText("English ")

        screen.signupButton.performClick()
        // The wait ends on the first error of any of the four fields, including the email's OTP
        // prompt.
        awaitOnMain { listOf(screen.layoutEmail, screen.layoutSex, screen.layoutMobileNumber, screen.layoutPreferredLanguage).any { it.error != null } }
        // None of the three padded entries was refused, so their spaces are accepted.
        assertEquals(listOf(null, null, null), listOf(screen.layoutSex, screen.layoutMobileNumber, screen.layoutPreferredLanguage).map { it.error })
        awaitOnMain { screen.layoutEmail.error == "Enter OTP code!" }
    }

    @Test
    fun theSpinnerGoesOnceTheAppInfoHasLoaded() {
        val screen = Robolectric.buildActivity(Signup::class.java).setup().get()
        // Each pass moves the clock forward 100 ms until the spinner is no longer visible.
        awaitOnMain { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); screen.loadingIndicator.visibility != View.VISIBLE }
    }

    /** Opens the screen and fills it as a user does: every field, the cropped profile image, the terms box. */
    private fun fillForm(email: String): Signup {
        val screen = Robolectric.buildActivity(Signup::class.java).setup().get()
        idleMainLooper()
        screen.editFirstName.setText("Ada")
        screen.editLastName.setText("Lovelace")
        screen.editAge.setText("36")
        screen.editSex.setText("female")
        screen.editCountry.setText("kenya")
        screen.editMobileNumber.setText("+254700000001")
        screen.editPreferredLanguage.setText("English")
        screen.editPasswordOriginal.setText("Grape@Fruit#10")
        screen.editPasswordConfirmation.setText("Grape@Fruit#10")
        screen.editEmail.setText(email)
        // Lets the work started by the field edits, including the email's, run before the image
        // steps.
        idleMainLooper()

        // The image picker answers with a picture; the crop screen answers with its square crop.
        val shadow = shadowOf(screen)
        screen.profileImage.performClick()
        val picker = shadow.nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.action)
        // A 600 by 400 picture, not square, is handed to the crop step.
        shadow.receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picture("picked.jpg", 600, 400))))
        val crop = shadow.nextStartedActivityForResult
        assertEquals(69, crop.requestCode)
        // The crop intent names where its output goes. The test writes the square result under
        // that file's name.
        val output = crop.intent.getParcelableExtra<Uri>(UCrop.EXTRA_OUTPUT_URI)!!
        picture(File(output.path!!).name, 400, 400)
        shadow.receiveResult(crop.intent, Activity.RESULT_OK, Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, output))
        // The crop result must have set the screen's profile image URI.
        assertTrue(screen.profileImageUri != Uri.EMPTY)

        screen.privacyPolicyCheckBox.performClick()
        idleMainLooper()
        return screen
    }

    private fun picture(name: String, width: Int, height: Int): File {
        val file = File(RuntimeEnvironment.getApplication().cacheDir, name)
        // A solid-colour bitmap, compressed to JPEG at quality 90.
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).apply { eraseColor(0xFF3366CC.toInt()) }
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        return file
    }
}

/**
 * Runs every task due now on the main looper, without moving its clock.
 */
internal fun idleMainLooper() = shadowOf(Looper.getMainLooper()).idle()

/** Turns the main looper (the screen's coroutines run on it) until [done] holds; the models' IO runs meanwhile. */
internal fun awaitOnMain(timeoutMs: Long = 30_000, done: () -> Boolean) {
    // With the default 30_000 ms, this keeps polling for about 30 s of wall-clock time.
    val deadline = System.currentTimeMillis() + timeoutMs
    while (!done()) {
        // check() throws an IllegalStateException with this message once the deadline passes.
        check(System.currentTimeMillis() < deadline) { "condition not met in $timeoutMs ms" }
        idleMainLooper()
        // The 10 ms sleep gives background threads time between looper turns.
        Thread.sleep(10)
    }
}
