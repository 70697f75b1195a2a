/*
 * Tests that LoginModel.fetchUser finds an account created on the SQL side by its e-mail and keeps
 * its account type and flags. It then stops the servers and fetches again, expecting the same
 * account from what the first fetch stored on the device.
 */
package com.valdera.zero.model

import com.valdera.zero.Hosts
import com.valdera.zero.data.SqlUserRepository
import com.valdera.zero.domain.User
import kotlinx.coroutines.runBlocking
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

/** Log in (job 1): the account is fetched by e-mail from the servers, its suspension kept, and cached for offline use. */
@RunWith(RobolectricTestRunner::class)
class LoginModelTest {
    private lateinit var server: ZeroServer

    @Before
    fun startServers() {
        server = Hosts.start()
    }

    @After
    fun stopServers() = server.stop()

    @Test
    fun suspendedAccountIsFetchedAndCached() = runBlocking {
        SqlUserRepository().createUser(User("u1", "", "Ada", "Lovelace", "ada", 30, "female", "ada@zero.test", "ZA",
            "0820000000", "en", "hash", "pro", false, false, true, 1L)).getOrThrow()
        val model = LoginModel(RuntimeEnvironment.getApplication())
        // The e-mail is given in mixed case with a trailing space, so the lookup must normalise it
        // to match the stored address.
        val fetched = model.fetchUser("Ada@Zero.test ")!!
        assertEquals("pro", fetched.accountType)
        assertFalse(fetched.isAccountEnabled)
        assertTrue(fetched.isServerVerified)
        // With the servers down, the second fetch can only be answered from what the first fetch
        // cached.
        server.stop()
        assertEquals("u1", model.fetchUser("ada@zero.test")!!.id)
    }
}
