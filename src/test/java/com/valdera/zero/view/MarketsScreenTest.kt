/*
 * Checks that the Markets screen lists stores saved before it opens. Setup starts the server,
 * binds playback services, stores a signed-in buyer and writes two stores through
 * ShopModel.syncStoreDualWrite. The test then builds Markets and waits until the store list has
 * two items and two attached rows. Finally it compares the shown store names as a set.
 */
package com.valdera.zero.view

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.valdera.zero.Hosts
import com.valdera.zero.model.waitFor
import com.valdera.zero.R
import com.valdera.zero.model.LoginData
import com.valdera.zero.model.ShopModel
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
import org.robolectric.annotation.Config
import zero.server.ZeroServer

/** Markets (job 17): a signed-in buyer opens Markets and sees the stores the sellers saved (server and Firestore stand-ins). */
@RunWith(RobolectricTestRunner::class)
// The stand-in layout stacks every page in one column: a tall screen leaves room for the store list.
@Config(qualifiers = "w360dp-h4000dp")
class MarketsScreenTest {
    private lateinit var server: ZeroServer

    @Before
    fun startServers() {
        server = Hosts.start()
        Hosts.bindPlaybackServices()
        LoginLogsRepository(RuntimeEnvironment.getApplication()).insertLogin(
            LoginData("buyer-1", "", "Bo", "Ng", "bo", "Male", "bo@zero.test", "+27820000003", "hash", isLoggedIn = true)
        )
        // The writes run inside withMainLooper, the helper these tests use for work that needs the
        // main looper to turn while it completes.
        val shop = ShopModel(RuntimeEnvironment.getApplication())
        withMainLooper {
            // The ids st1 and st2 also give the owners o-st1 and o-st2 through the string
            // template.
            for ((id, name) in listOf("st1" to "Corner", "st2" to "Harbour Deli")) {
                // The map the Shop screen saves (Shop.kt, "Save store").
                val store = mapOf("storeOwnerID" to "o-$id", "storeID" to id, "storeProfileImage" to "", "storeName" to name,
                    "storeBio" to "Fresh", "storeGeoAreaCoordinates" to "-26.2, 28.0", "availability" to "Online",
                    "categoryType" to "Local", "billboard" to "", "rating" to 4.0, "totalVoters" to 1.0,
                    "timestamp" to System.currentTimeMillis(), "revenue" to 0.0, "currency" to "ZAR")
                // A failed save makes check throw, so setup fails before any screen opens.
                check(shop.syncStoreDualWrite(id, store).isSuccess)
            }
        }
    }

    @After
    fun stopServers() = server.stop()

    @Test
    fun marketsListsTheSavedStores() {
        // Markets is built with no Intent, unlike the start test, so no Login extra is passed and
        // the login stored in setup is the only signed-in user.
        val markets = Robolectric.buildActivity(Markets::class.java).setup().get()
        val list = markets.findViewById<RecyclerView>(R.id.recycler_view_store)
        // Both counts must reach 2, because rows exist only once bound and laid out, which the
        // tall screen qualifier leaves room for; the first lambda reports the counts, visibility
        // and size of the list.
        waitFor({ "items ${list.adapter!!.itemCount}, rows ${list.childCount}, shown ${list.isShown} ${list.width}x${list.height}" }) { list.adapter!!.itemCount == 2 && list.childCount == 2 }

        // Names are read from the attached rows and compared as a set, so the order in which the
        // two stores are shown is not asserted.
        val names = (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.store_name).text.toString() }
        assertEquals(setOf("Corner", "Harbour Deli"), names.toSet())
    }
}
