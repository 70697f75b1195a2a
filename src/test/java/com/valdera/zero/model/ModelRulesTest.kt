/*
 * Tests how the models behave when one store is down and both fail, and how feed paging works.
 * Each test starts the servers before and stops them after, and runs its body through
 * withMainLooper so the models' main-thread hops run. Some tests stop the app server partway to
 * force the Firestore path, then check that reads still return what was written.
 */
package com.valdera.zero.model

import com.google.firebase.FirebaseApp
import com.google.firebase.firestore.FirebaseFirestore
import com.valdera.zero.Hosts
import com.valdera.zero.data.AppDatabase
import com.valdera.zero.domain.User
import java.io.File
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.tasks.await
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

/** The rules the jobs rest on: one store standing in for the other, both failing, paging. */
@RunWith(RobolectricTestRunner::class)
class ModelRulesTest {
    private lateinit var server: ZeroServer
    /**
     * Read on each use, so it returns the application Robolectric set up for the current test.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun startServers() {
        server = Hosts.start()
    }

    @After
    fun stopServers() = server.stop()

    /**
     * A minimal text post from author a1 aimed at ZA; only the ID and timestamp vary between
     * calls.
     */
    private suspend fun PublicationsModel.post(id: String, timestamp: Long) = publishFeedDualWrite(id, mapOf("publicationID" to id,
        "authorID" to "a1", "name" to "Ada", "publicationType" to "text", "content" to "post $id", "timestamp" to timestamp,
        "targetGeographicalArea" to "ZA", "sponsored" to false))

    @Test
    fun withTheAppServerDownPostsAndTheFeedGoThroughFirestore() = withMainLooper {
        val model = PublicationsModel(app)
        // The app server is stopped before posting, so both the write and the feed read have to go
        // through Firestore.
        server.stop()
        assertTrue(model.post("p", 1_700_000_000_000L).isSuccess)
        assertEquals(listOf("p"), model.fetchFeedsDualRead("ZA", 10).map { it.publicationID })
    }

    @Test
    fun feedPagesGoBackFromTheCursor() = withMainLooper {
        val model = PublicationsModel(app)
        val t = 1_700_000_000_000L
        // Posts a, b and c at t, t+1 and t+2.
        for ((i, id) in listOf("a", "b", "c").withIndex()) assertTrue(model.post(id, t + i).isSuccess)
        // With the cursor at t+2, c is left out and the older posts come back newest first: b,
        // then a.
        assertEquals(listOf("b", "a"), model.fetchFeedsDualRead("ZA", 10, (t + 2).toString()).map { it.publicationID })
    }

    @Test
    fun registrationWhoseImageReachesNoStoreSavesNothing() = withMainLooper {
        val model = SignupModel(app)
        // An AtomicReference lets the callback write a value that the waiting body then reads;
        // "succeeded" marks a success callback that should not have happened.
        val error = AtomicReference<String>()
        // missing.jpg is never created, so the image upload fails on both stores.
        model.registerUser(User("", "", "Ed", "No", "ed", 20, "male", "ed@zero.test", "ZA", "0820000005", "en", "h"),
            File(app.cacheDir, "missing.jpg"), { error.set("succeeded") }, { error.set(it) })
        eventually { error.get() != null }
        assertEquals("Both Firebase and SQL Media Uploads failed.", error.get())
        // After the failed upload, neither the e-mail nor the subdomain may be registered.
        assertFalse(model.checkEmailExists("ed@zero.test"))
        assertFalse(model.checkSubDomainExists("ed"))
    }

    @Test
    fun otpIsCheckedAgainstTheFirestoreMirrorWhenTheAppServerIsDown() = withMainLooper {
        val model = PasswordModel(app)
        // The OTP is requested while the app server is up, and the code is read from its backend
        // before the server is stopped.
        assertTrue(model.requestOtp("otp@zero.test").isSuccess)
        val code = server.backend().otpFor("otp@zero.test")!!
        server.stop()
        // The wrong code is picked so that it can never equal the real one.
        assertFalse(model.verifyOtp("otp@zero.test", if (code == "000000") "111111" else "000000"))
        assertTrue(model.verifyOtp("otp@zero.test", code))
    }

    @Test
    fun settingsMissingFromFirestoreAreReadFromTheAppServer() = withMainLooper {
        val model = SettingsModel(app)
        model.updateUserSettings(UserSettings("set2", backupSync = true, supportFeedback = true, theme = "dark"))
        // Waits until the settings are server-verified and the app server holds a settings row, so
        // the app server has them before the other copies are removed.
        eventually { model.getUserSettings("set2").isServerVerified && server.backend().rows("settings").isNotEmpty() }
        FirebaseFirestore.getInstance(FirebaseApp.getInstance(), "default").collection("user_settings").document("set2").delete().await()
        // With the Firestore document deleted and the device tables cleared, a fresh model can
        // find the settings only on the app server.
        AppDatabase.getDatabase(app).clearAllTables()
        assertEquals(UserSettings("set2", backupSync = true, supportFeedback = true, theme = "dark", isServerVerified = true),
            SettingsModel(app).getUserSettings("set2"))
    }
}
