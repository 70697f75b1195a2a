/*
 * Creates an account directly in both stores, Firestore and SQL, then deletes it through UserModel
 * with the profile map. LoginModel must afterwards find nothing for that e-mail. Both creates must
 * succeed first, so that the null lookup at the end is caused by the deletion and not by a missing
 * account.
 */
package com.valdera.zero.model

import com.valdera.zero.Hosts
import com.valdera.zero.domain.User
import org.junit.After
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import zero.server.ZeroServer

/** Delete the account (job 26): afterwards the account can no longer be fetched. */
@RunWith(RobolectricTestRunner::class)
class UserModelTest {
    private lateinit var server: ZeroServer

    @Before
    fun startServers() {
        server = Hosts.start()
    }

    @After
    fun stopServers() = server.stop()

    @Test
    fun deletedAccountCanNoLongerBeFetched() = withMainLooper {
        val app = RuntimeEnvironment.getApplication()
        val signup = SignupModel(app)
        val user = User("d1", "", "Dee", "Leted", "dee", 30, "female", "dee@zero.test", "ZA", "0820000004", "en", "hash")
        // The user is written to Firestore and to SQL separately, so deleteAccountDualWrite has a
        // copy in each to remove.
        assertTrue(signup.firestoreCreateUserWithTimeout(user).isSuccess)
        assertTrue(signup.sqlCreateUser(user).isSuccess)

        // The profile the User screen sends along (DeleteAccountCoroutine).
        val profile = mapOf("id" to "d1", "profileImage" to "", "firstname" to "Dee", "surname" to "Leted", "subDomain" to "dee",
            "age" to 30, "sex" to "female", "email" to "dee@zero.test", "accountType" to "basic", "country" to "ZA",
            "phoneNumber" to "0820000004", "preferredLanguage" to "en", "passwordHash" to "hash")
        assertTrue(UserModel(app).deleteAccountDualWrite("d1", "dee@zero.test", "dee", profile).isSuccess)

        // Null here means the account is no longer reachable by e-mail after the delete.
        assertNull(LoginModel(app).fetchUser("dee@zero.test"))
    }
}
