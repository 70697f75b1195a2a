/*
 * Runs the shopping screen: a store list, the aisle items of one opened store and an invoice of
 * the picked items, shown as three pages in one layout. Page visibilities, the cart, the totals
 * and the opened store survive recreation through onSaveInstanceState and onRestoreInstanceState.
 * onCreate reads the latest login. For a logged-in user it finds the views, wires listeners and
 * adapters, and loads stores: always from the cache, and refreshed as well when online. Otherwise
 * it sends the user to Login and finishes. Helpers built with this activity can reach its state
 * through the alias properties near the end. The companion turns degree-minute-second text into
 * decimal coordinates, measures great-circle distances and sorts status-bar notifications, so
 * market notifications, but never call notifications, are cleared on create, resume and new
 * intents.
 */
package com.valdera.zero.view

import androidx.activity.enableEdgeToEdge
import androidx.activity.result.contract.ActivityResultContracts
import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Paint
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.service.notification.StatusBarNotification
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.LinearLayout
import android.widget.RatingBar
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.google.android.material.checkbox.MaterialCheckBox
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.textfield.MaterialAutoCompleteTextView
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.google.android.material.textview.MaterialTextView
import com.google.firebase.FirebaseApp
import com.valdera.zero.R
import com.valdera.zero.model.ActivityData
import com.valdera.zero.model.FirebaseAisleItem
import com.valdera.zero.model.FirebaseStores
import com.valdera.zero.model.LoginData
import com.valdera.zero.model.PublicationsModel
import com.valdera.zero.model.SettingsModel
import com.valdera.zero.model.ShopModel
import com.valdera.zero.model.UserModel
import com.valdera.zero.utils.payment.ZeroPaymentManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.FormBody
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import com.valdera.zero.data.FirestoreUserRepository
import com.valdera.zero.model.FirebaseUserConversation
import com.valdera.zero.utils.NewMessageNotification
import unnamed.SendEmailCoroutine
import unnamed.ShopOrderNotifier
import okhttp3.Request
import unnamed.ActivityMenuController
import unnamed.MarketsPermissionCallback
import unnamed.AisleFilterCheckedListener
import unnamed.AisleItemAdapter
/*
import unnamed.CameraPermission
*/
import com.valdera.zero.utils.NewMessageListener
import com.valdera.zero.utils.GPSCoordinates
import com.valdera.zero.utils.VoiceRecorderPermissionHandler
import com.valdera.zero.utils.CameraPermissionHandler
import com.valdera.zero.utils.VideoRecorderPermissionHandler
import unnamed.TaskRunner
/*
import unnamed.EdgeToEdgeHelper
*/
import unnamed.EmailSendCoroutine
import unnamed.FabMenuController
/*
import unnamed.GpsHolder
*/
import unnamed.GpsItemClickListener
import unnamed.TaggedHolder
import coil.Coil
import coil.request.ImageRequest
import coil.size.Precision
import unnamed.InactivityRunnable
import unnamed.IslesAction
import unnamed.IslesSelector
import unnamed.LayoutConstraints
import unnamed.LoginRefreshTask
import unnamed.TypedHolder3
import unnamed.MarketListAdapter
import unnamed.MarketsActionHandler
import unnamed.MarketsCallback
import unnamed.MarketsClickListener
import com.valdera.zero.controller.MarketsAislesAdapter as MarketsIslesAdapter
/*
import unnamed.MediaPermission
*/
import unnamed.NotificationHelper2
import unnamed.NavigationData
import unnamed.NetworkMonitor
import unnamed.NotificationHelper3
import androidx.core.app.NotificationManagerCompat
import unnamed.NotificationDbHelper
import unnamed.PasswordHasher
import unnamed.RatingSubmitTask
import unnamed.DispatchRunnable
/*
import unnamed.ResultContract
*/
import unnamed.StartupTask
import unnamed.StoreCacheLoader
import unnamed.StoreRefreshTask
import unnamed.StoresScrollListener
import unnamed.StoreRatingRepository
import unnamed.UploadCompletion
import unnamed.UploadTask
import unnamed.ValidatingTextWatcher
import unnamed.ValueSourceResolver as ValueResolver
import unnamed.ValueSource
import unnamed.WindowInsetsHandler
import java.util.Locale
import java.util.UUID
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt

/**
 * Most lateinit fields are assigned only in the logged-in branch of onCreate: every view, both
 * recycler adapters, mainView, messageListener and messageRepository. topBarMenu, loginRepository,
 * networkMonitor, the notification helpers, gpsHolder and the permission handlers are assigned
 * before that branch. clickedStore is never assigned in onCreate, which is why reads of it check
 * isInitialized.
 */
class Markets : BaseActivity() {

    /**
     * Names this screen for the activity log (record in onCreate) and for the menu and fab
     * controllers. onRestoreInstanceState replaces it with the copy saved under "Data" when one
     * exists.
     */
    var activityData = ActivityData(Markets::class.java, "Markets")
    /**
     * Nine blank fields until onCreate copies in the latest login from loginRepository, or
     * onRestoreInstanceState restores the one saved under "Login". isLoggedIn on this value
     * decides whether onCreate builds the screen or redirects to Login.
     */
    var loginData = LoginData("", "", "", "", "", "", "", "", "")

    /**
     * The viewModels() delegate creates each model on first access and keeps it across
     * configuration changes. shopModel supplies aisle items in loadUserPayment, userModel stores
     * chat messages, and settingsModel provides the app info that the out-of-stock push reads.
     */
    val shopModel: ShopModel by viewModels()
    val publicationsModel: PublicationsModel by viewModels()
    val userModel: UserModel by viewModels()
    val settingsModel: SettingsModel by viewModels()

    val passwordHasher = PasswordHasher(this, 3)
    /**
     * mainHandler carries only the one-hour inactivity runnable, and uiHandler carries
     * idleTimeoutRunnable. Both post to the main looper. Each removeCallbacksAndMessages(null) in
     * onDestroy clears only what was posted through that same Handler instance.
     */
    val mainHandler = Handler(Looper.getMainLooper())
    /**
     * The launchers are registered as field initializers because registerForActivityResult must be
     * called before the activity reaches STARTED. The second MarketsPermissionCallback argument, 0
     * to 3, tells the four launchers apart. This one goes to gpsHolder and the top bar menu; the
     * other three go to the recorder and camera handlers.
     */
    val resultLauncherOne = registerForActivityResult(ActivityResultContracts.RequestPermission(), MarketsPermissionCallback(this, 0))
    /**
     * Starting position. setGpsCoordinates overwrites latitude and longitude together, and only
     * when its text parses.
     */
    var latitude: Double = -33.9258
    var longitude: Double = 18.4232
    var addressNote: String = ""

    /**
     * Maps a town name to degree-minute-second text in the form parseCoordinates reads. Keys
     * starting with an underscore are group headings whose values hold no coordinates, so
     * parseCoordinates returns null for them. The keys also seed the autocomplete suggestions in
     * onCreate, and the categories setter can replace the whole map.
     */
    var storeCoordinates: Map<String, String> = mapOf(

        "_south_africa" to "Capitals of South African Provinces",
        "Johannesburg" to "26° 12' 14.76\" S, 28° 2' 50.28\" E",
        "Cape Town" to "33° 55' 29.64\" S, 18° 25' 26.76\" E",
        "Pietermaritzburg" to "29° 37' 0.48\" S, 30° 23' 34.08\" E",
        "Mahikeng" to "25° 51' 54.72\" S, 25° 38' 39.12\" E",
        "Bloemfontein" to "29° 6' 50.76\" S, 26° 13' 14.88\" E",
        "Mbombela" to "25° 28' 31.08\" S, 30° 58' 9.84\" E",
        "Polokwane" to "23° 54' 16.20\" S, 29° 28' 7.68\" E",
        "Bhisho" to "32° 50' 56.04\" S, 27° 26' 21.84\" E",
        "Kimberley" to "28° 43' 41.52\" S, 24° 45' 44.28\" E",
        "_neighboring_countries" to "Capitals of Neighboring Countries",
        "Maseru" to "29° 19' 0.12\" S, 27° 28' 59.88\" E",
        "Mbabane" to "26° 19' 0.12\" S, 31° 7' 59.88\" E",
        "Harare" to "17° 49' 30.72\" S, 31° 2' 0.60\" E",
        "Gaborone" to "24° 37' 41.52\" S, 25° 55' 23.16\" E",
        "Windhoek" to "22° 33' 33.84\" S, 17° 3' 56.88\" E"
    )

    @JvmField
    var cartItems: ArrayList<FirebaseAisleItem> = ArrayList()
    /**
     * updateIslesList copies storeStatus and storeGps from the opened store, and both are saved
     * and restored with the instance state. currency prefixes every price text with no space, as
     * in ZAR28.00.
     */
    var storeStatus: String = ""
    var storeGps: String = ""
    var currency: String = "ZAR"
    val resultLauncherTwo = registerForActivityResult(ActivityResultContracts.RequestPermission(), MarketsPermissionCallback(this, 1))
    val resultLauncherThree = registerForActivityResult(ActivityResultContracts.RequestPermission(), MarketsPermissionCallback(this, 2))
    val resultLauncherFour = registerForActivityResult(ActivityResultContracts.RequestPermission(), MarketsPermissionCallback(this, 3))
    /**
     * Copies of the opened store's aisle items, made by updateIslesList. Because they are copies,
     * changes to the item objects held by the isles adapter do not reach them. This list is what
     * onSaveInstanceState saves as ISLES_ORIGINAL and what aisleItems returns.
     */
    var islesOriginal: List<FirebaseAisleItem> = emptyList()
    /**
     * Set through the storeID and storeOwnerID aliases and saved and restored with the instance
     * state; shopId also returns clickedStoreId.
     */
    var clickedStoreId: String = ""
    var clickedStoreOwnerId: String = ""
    var phoneNote: String = ""
    /**
     * The inactivity runnable: onUserInteraction reposts it and onPause removes it.
     */
    val userInteractionRunnable = InactivityRunnable(this, 13)
    val uiHandler = Handler(Looper.getMainLooper())
    val pendingRunnables = mutableSetOf<Runnable>()
    /**
     * Posted on uiHandler 1500 ms after each onResume, with any earlier posting removed first, so
     * at most one is pending. onPause and onDestroy remove it.
     */
    val idleTimeoutRunnable = DispatchRunnable(this, 20)

    lateinit var recyclerViewStores: RecyclerView
    lateinit var recyclerViewIsles: RecyclerView
    lateinit var recyclerViewInvoice: RecyclerView
    lateinit var storeAdapter: MarketListAdapter
    lateinit var marketsIslesAdapter: MarketsIslesAdapter
    lateinit var invoiceAdapter: AisleItemAdapter
    lateinit var clickedStore: FirebaseStores

    lateinit var loginRepository: TypedHolder3
    lateinit var topBarMenu: ActivityMenuController
    /**
     * Guards both location calls. startLocationUpdates sets it only after requestLocationUpdates
     * returns and does nothing while it is true, so repeated resumes never request twice.
     */
    var isLocationActive = false
    lateinit var generalNotification: NotificationHelper3
    lateinit var channelNotification: NotificationHelper3
    lateinit var messageRepository: NotificationHelper2
    lateinit var messageListener: NewMessageListener
    /**
     * Holds the LoginRefreshTask coroutine that onResume launches for a logged-out user on a plain
     * main-thread CoroutineScope. That scope is not tied to the lifecycle, so onPause cancels the
     * job through this field.
     */
    var cancelJob: Job? = null
    lateinit var networkMonitor: NetworkMonitor
    lateinit var valueResolver: ValueResolver
    lateinit var sessionHasher: PasswordHasher
    lateinit var gpsHolder: GPSCoordinates
    /**
     * Location updates need all three of fusedLocationClient, locationRequest and
     * locationCallback. While any of them is null, startLocationUpdates does nothing.
     */
    var fusedLocationClient: FusedLocationProviderClient? = null
    var locationRequest: LocationRequest? = null
    var locationCallback: LocationCallback? = null
    lateinit var cameraPermission: VoiceRecorderPermissionHandler
    lateinit var cameraPermission2: CameraPermissionHandler
    lateinit var audioPermission: VideoRecorderPermissionHandler
    /**
     * Built in onCreate with a MarketsCallback of kind 8 and released in onDestroy.
     */
    var paymentManager: ZeroPaymentManager? = null

    /**
     * recalculateTotals rebuilds grandTotal from cartItems. commission changes only through the
     * totalCommission setter or a restore. Both are saved and restored as doubles.
     */
    var grandTotal: Double = 0.0
    var commission: Double = 0.0

    lateinit var mainView: ConstraintLayout

    // ── Pages ──────────────────────────────────────────────────────────────────
    lateinit var storePage: LinearLayout
    lateinit var islesPage: LinearLayout
    lateinit var invoicePage: LinearLayout

    // ── Default GPS coordinates ────────────────────────────────────────────────
    lateinit var defaultGpsCoordinates: MaterialCardView
    lateinit var textInputLayoutGpsCoordinates: TextInputLayout
    lateinit var gpsCoordinatesEditText: MaterialAutoCompleteTextView
    lateinit var gpsCoordinatesQuitButton: MaterialButton

    // ── Isles page ─────────────────────────────────────────────────────────────
    lateinit var isleStoreName: MaterialTextView
    lateinit var islesViewCartButton: MaterialButton
    lateinit var islesGoBackArrow: ShapeableImageView
    lateinit var aisleShopImage: ShapeableImageView

    // ── Aisle filter UI ────────────────────────────────────────────────────────
    lateinit var aisleFilterResultLayout: LinearLayout
    lateinit var aisleFilterResulCategoryAgeText: MaterialTextView
    lateinit var aisleFilterResulCategoryGenderText: MaterialTextView
    lateinit var aisleFilterResulQuit: ShapeableImageView
    lateinit var aisleFilterOptionsCard: MaterialCardView
    lateinit var aisleFilterOptions: LinearLayout
    lateinit var aisleFilterOptionsGenderNoneCheckbox: MaterialCheckBox
    lateinit var aisleFilterOptionsCategoryGenderMaleCheckbox: MaterialCheckBox
    lateinit var aisleFilterOptionsCategoryGenderFemaleCheckbox: MaterialCheckBox
    lateinit var aisleFilterOptionsCategoryGenderUnisexCheckbox: MaterialCheckBox
    lateinit var aisleFilterOptionsAgeNoneCheckbox: MaterialCheckBox
    lateinit var aisleFilterCategoryAgeBabyCheckbox: MaterialCheckBox
    lateinit var aisleFilterCategoryAgeKidCheckbox: MaterialCheckBox
    lateinit var aisleFilterCategoryAgeTeenCheckbox: MaterialCheckBox
    lateinit var aisleFilterOptionsCategoryAgeAdultCheckbox: MaterialCheckBox
    lateinit var aisleProductsFilterButton: ShapeableImageView

    // ── Invoice page ───────────────────────────────────────────────────────────
    lateinit var invoiceTotalNumberOfItems: MaterialTextView
    lateinit var invoiceGrandPrice: MaterialTextView
    lateinit var invoiceRefundsAndPaymentsPolicy: MaterialTextView
    lateinit var invoiceProceedPayButton: MaterialButton
    lateinit var invoiceGoBackArrow: ShapeableImageView

    // ── Store rating ───────────────────────────────────────────────────────────
    lateinit var ratingCard: MaterialCardView
    lateinit var storeRatingBar: RatingBar
    lateinit var storeRatingText: TextInputEditText
    lateinit var submitStoreRatingButton: MaterialButton
    lateinit var addStoreButton: MaterialButton

    companion object {
        @JvmField
        @Volatile
        var isActive = false

        // Great-circle distance in kilometres (haversine)
        @JvmStatic
        fun distanceKm(
            lat1: Double, lon1: Double,
            lat2: Double, lon2: Double
        ): Double {
            // Mean earth radius in kilometres, used in the haversine formula: a =
            // sin²(Δlon/2)·cos(lat1)·cos(lat2) + sin²(Δlat/2), c = 2·atan2(√a, √(1−a)), distance =
            // R·c. Example: two points one degree of latitude apart on one meridian give Δlat =
            // 0.017453 rad, a ≈ 7.615e-5, c ≈ 0.017453 and about 111.19 km.
            val R = 6371.0
            val d1 = Math.toRadians(lat2 - lat1)
            val d2 = Math.toRadians(lon2 - lon1)
            val angularDistance = sin(d2 / 2).pow(2.0) *
                    (cos(Math.toRadians(lat2)) * cos(Math.toRadians(lat1))) +
                    sin(d1 / 2).pow(2.0)
            val c = 2 * atan2(sqrt(angularDistance), sqrt(1.0 - angularDistance))
            return R * c
        }

        @JvmStatic
        fun isCallNotification(sbn: StatusBarNotification): Boolean {
            // A notification counts as a call when any one of four marks is present: the
            // CATEGORY_CALL category, a channel id starting with incoming_calls_channel, a
            // notification_type extra equal to incoming_call in any case, or a true
            // is_call_notification extra. Channel ids exist only from API 26, so older devices are
            // tested on the other three. Missing extras read as an empty string or false.
            val notification = sbn.notification ?: return false
            val channelId = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                notification.channelId ?: ""
            } else {
                ""
            }
            val notificationType = notification.extras?.getString("notification_type") ?: ""
            val isCallNotificationFlag = notification.extras?.getBoolean("is_call_notification", false) ?: false

            return notification.category == Notification.CATEGORY_CALL ||
                    channelId.startsWith("incoming_calls_channel") ||
                    notificationType.equals("incoming_call", ignoreCase = true) ||
                    isCallNotificationFlag
        }

        // The name the notification sweep (DispatchRunnable kind 20) calls it by.
        @JvmStatic
        fun isMarketsNotification(sbn: StatusBarNotification): Boolean = isMarketNotification(sbn)

        @JvmStatic
        fun isMarketNotification(sbn: StatusBarNotification): Boolean {
            // Calls are excluded first, so a call notification that also names Markets as
            // target_activity is never treated as a market notification. Otherwise a match needs a
            // target_activity of Markets or one of four notification_type values, all compared
            // ignoring case. A notification with neither extra does not match.
            if (isCallNotification(sbn)) {
                return false
            }
            val notification = sbn.notification ?: return false
            val targetActivity = notification.extras?.getString("target_activity") ?: ""
            val notificationType = notification.extras?.getString("notification_type") ?: ""
            return targetActivity.equals("Markets", ignoreCase = true) ||
                    notificationType.equals("market_update", ignoreCase = true) ||
                    notificationType.equals("store_arrival", ignoreCase = true) ||
                    notificationType.equals("payment_status", ignoreCase = true) ||
                    notificationType.equals("new_store", ignoreCase = true)
        }

        // Degrees, minutes, seconds and hemisphere to signed decimal degrees
        @JvmStatic
        fun dmsToDecimal(degrees: String?, minutes: String?, seconds: String?, hemisphere: String?): Double? {
            // Degrees are required. Missing or unparsable minutes and seconds count as zero, and a
            // null or unknown hemisphere gives null. Example: 26, 12, 14.76 and S give 26 + 12/60
            // + 14.76/3600 = 26.2041, which is negated to -26.2041 because south and west are
            // negative.
            val deg = parseNumber(degrees) ?: return null
            val min = parseNumber(minutes) ?: 0.0
            val sec = parseNumber(seconds) ?: 0.0
            if (hemisphere == null) return null
            val decimal = sec / 3600.0 + (min / 60.0 + deg)
            // Uppercasing with Locale.ROOT lets lowercase hemisphere letters match whatever the
            // device locale is.
            return when (hemisphere.uppercase(Locale.ROOT)) {
                "N", "E" -> decimal
                "S", "W" -> -decimal
                else -> null
            }
        }

        // Accepts a comma as decimal separator
        @JvmStatic
        fun parseNumber(text: String?): Double? {
            // Every comma becomes a dot before parsing, so "14,76" reads as 14.76. Null or
            // non-numeric text gives null, and so does text with both separators, such as
            // "1,234.5".
            return text?.replace(',', '.')?.toDoubleOrNull()
        }

        // Parses "26° 12' 14.76\" S, 28° 2' 50.28\" E" into (latitude, longitude)
        @JvmStatic
        fun parseCoordinates(text: String): Pair<Double, Double>? {
            // The pattern must match the whole text: latitude degrees of one or two digits,
            // optional minutes and seconds, then N or S, a comma, then longitude degrees of up to
            // three digits in the same form, then E or W. Each number may have a comma or dot
            // fraction and an optional unit mark. Groups 1 to 4 hold the latitude parts and 5 to 8
            // the longitude parts. An absent minutes or seconds group counts as zero in
            // dmsToDecimal.
            val match = Regex("^\\s*(\\d{1,2}(?:[.,]\\d+)?)\\s*\u00b0?\\s*(?:(\\d{1,2}(?:[.,]\\d+)?)\\s*['\u2032]?\\s*)?(?:(\\d{1,2}(?:[.,]\\d+)?)\\s*(?:\"|''|\u2033)?\\s*)?([NSns])\\s*,\\s*(\\d{1,3}(?:[.,]\\d+)?)\\s*\u00b0?\\s*(?:(\\d{1,2}(?:[.,]\\d+)?)\\s*['\u2032]?\\s*)?(?:(\\d{1,2}(?:[.,]\\d+)?)\\s*(?:\"|''|\u2033)?\\s*)?([EWew])\\s*$")
                .find(text) ?: return null
            // Either half failing gives null for the whole text. Example: the Johannesburg entry
            // of storeCoordinates parses to (-26.2041, 28.0473), since 28 + 2/60 + 50.28/3600 =
            // 28.0473 and E keeps it positive.
            val lat = dmsToDecimal(
                match.groupValues[1], match.groupValues[2], match.groupValues[3], match.groupValues[4]
            ) ?: return null
            val lon = dmsToDecimal(
                match.groupValues[5], match.groupValues[6], match.groupValues[7], match.groupValues[8]
            ) ?: return null
            return Pair(lat, lon)
        }
    }

    fun stopLocationUpdates() {
        // Nothing happens unless updates are marked active and both the client and the callback
        // exist. An exception from removeLocationUpdates is swallowed and the flag is still
        // cleared, so a later startLocationUpdates can request again. With a null callback the
        // flag stays set.
        if (isLocationActive) {
            val client = fusedLocationClient
            if (client != null) {
                val callback = locationCallback
                if (callback != null) {
                    try {
                        client.removeLocationUpdates(callback)
                    } catch (e: Exception) {
                    }
                    isLocationActive = false
                }
            }
        }
    }

    fun applyAisleFilter() {
        // The filter state lives in the texts of the two result labels rather than in a field.
        // This method reads them and passes gender first, then age, to the adapter's filter.
        val gender = aisleFilterResulCategoryGenderText.text.toString()
        val age = aisleFilterResulCategoryAgeText.text.toString()
        marketsIslesAdapter.filter(gender, age)
    }

    fun cancelStaleNotifications(intent: Intent?) {
        // Any exception thrown inside is caught and ignored. When the intent is not marked as a
        // call, the notification id it carries (-1 means none) is cancelled first. Then every
        // active market notification, calls excluded, is cancelled: by tag and id when it has a
        // tag, by id alone otherwise, and once more by id through NotificationManagerCompat.
        try {
            val isCall = intent?.getBooleanExtra("is_call_notification", false) ?: false
            val manager = getSystemService("notification") as? NotificationManager
            val notificationStore = NotificationManagerCompat.from(this)
            if (!isCall) {
                val notificationId = intent?.getIntExtra("notificationId", -1) ?: -1
                if (notificationId != -1) {
                    notificationStore.cancel(notificationId)
                }
            }
            if (manager != null) {
                for (notification in manager.activeNotifications) {
                    if (!isCallNotification(notification) && isMarketNotification(notification)) {
                        if (notification.tag != null) {
                            manager.cancel(notification.tag, notification.id)
                        } else {
                            manager.cancel(notification.id)
                        }
                        notificationStore.cancel(notification.id)
                    }
                }
            }
        } catch (e: Exception) {
        }
    }

    // ── Lifecycle ──────────────────────────────────────────────────────────────
    override fun onCreate(savedInstanceState: Bundle?) {
        // setContentView must come before any findViewById below. Orientation is read once here,
        // at creation, to hide the action bar in landscape and show it otherwise.
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContentView(R.layout.activity_markets)
        val orientation = resources.configuration.orientation
        val actionBar = supportActionBar
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            actionBar?.hide()
        } else {
            actionBar?.show()
        }

        // ── Payment manager ───────────────────────────────────────────────────
        paymentManager = ZeroPaymentManager(this, MarketsCallback(this, 8))

        // StartupTask runs on lifecycleScope, so it is cancelled if the activity is destroyed
        // first. valueResolver gets this activity and a ValueSource before it is stored.
        lifecycleScope.launch(block = StartupTask(this, 12))
        networkMonitor = NetworkMonitor(this)
        val resolver = ValueResolver()
        resolver.activity = this
        resolver.source = ValueSource(this)
        valueResolver = resolver
        sessionHasher = PasswordHasher(this)
        isActive = true
        NotificationDbHelper(this@Markets, "notification_settings.db", null, 1, 10)
        // The two NotificationHelper3 instances differ only in their second argument, and
        // channelNotification is also exposed as errorNotification. requestPermission runs here on
        // every creation.
        generalNotification = NotificationHelper3(this@Markets, 1)
        channelNotification = NotificationHelper3(this@Markets, 0)
        generalNotification.requestPermission(this@Markets)
        // Clears market notifications on launch, including one whose id the launching intent
        // carries.
        cancelStaleNotifications(intent)
        // gpsHolder uses the first permission launcher, which it shares with the top bar menu, and
        // reports through a MarketsCallback of kind 1.
        gpsHolder = GPSCoordinates(this, resultLauncherOne)
        gpsHolder.getLocationPermission(MarketsCallback(this, 1))

        // The latest activity-log entry is read, with this screen as the fallback, before
        // clearSession runs; record then logs this screen from activityData after the clear.
        val savedIntent = passwordHasher.fetchComplexIntent() ?: Pair(Markets::class.java.name, "Markets")
        ActivityData(Class.forName(savedIntent.first as String), savedIntent.second as String)
        passwordHasher.clearSession()
        passwordHasher.record(activityData.activityName, activityData.description)
        loginRepository = TypedHolder3(this, 2)

        // A null result keeps the blank loginData from the field initializer.
        val extras: LoginData? = loginRepository.getLatestLogin()
        if (extras != null) {
            loginData = extras
        }
        cameraPermission = VoiceRecorderPermissionHandler(this@Markets, resultLauncherTwo)
        cameraPermission2 = CameraPermissionHandler(this@Markets, resultLauncherThree)
        audioPermission = VideoRecorderPermissionHandler(this@Markets, resultLauncherFour)
        // Built after loginData is settled, since it receives the login. invalidateOptionsMenu
        // then lets onCreateOptionsMenu, which calls topBarMenu, run with the menu controller
        // assigned.
        topBarMenu = ActivityMenuController(
            this, loginData, activityData, resultLauncherOne, resultLauncherTwo, resultLauncherThree, resultLauncherFour
        )
        invalidateOptionsMenu()

        // Only a logged-in user gets the screen; a logged-out user is sent to Login instead. The
        // listener reports new messages through a MarketsCallback of kind 6, the same kind
        // onResume uses when it restarts the listener.
        if (loginData.isLoggedIn) {
            messageListener = NewMessageListener()
            messageRepository = NotificationHelper2(this@Markets)
            messageRepository.requestNotificationPermission(this@Markets)
            messageListener.startListening(loginData.id, MarketsCallback(this, 6))
            // ── Find views ────────────────────────────────────────────────────

            recyclerViewStores = findViewById(R.id.recycler_view_store)
            recyclerViewIsles = findViewById(R.id.recycler_view_isles)
            recyclerViewInvoice = findViewById(R.id.recycler_view_invoice)

            storePage = findViewById(R.id.store_page)
            islesPage = findViewById(R.id.isles_page)
            invoicePage = findViewById(R.id.invoice_page)

            isleStoreName = findViewById(R.id.isles_store_name)

            aisleShopImage = findViewById(R.id.aisle_shop_image)
            islesViewCartButton = findViewById(R.id.isles_view_cart_button)
            islesGoBackArrow = findViewById(R.id.isles_go_back_arrow)

            aisleFilterResultLayout = findViewById(R.id.filter_results)
            aisleFilterResulCategoryAgeText = findViewById(R.id.filter_result_category_age)
            aisleFilterResulCategoryGenderText = findViewById(R.id.filter_result_category_gender)
            aisleFilterResulQuit = findViewById(R.id.filter_result_close)

            aisleFilterOptionsCard = findViewById(R.id.filter_card)
            aisleFilterOptions = findViewById(R.id.filter_options)
            aisleFilterOptionsGenderNoneCheckbox = findViewById(R.id.filter_option_gender_none)
            aisleFilterOptionsCategoryGenderMaleCheckbox = findViewById(R.id.filter_option_gender_male)
            aisleFilterOptionsCategoryGenderFemaleCheckbox = findViewById(R.id.filter_option_gender_female)
            aisleFilterOptionsCategoryGenderUnisexCheckbox = findViewById(R.id.filter_option_gender_unisex)
            aisleFilterOptionsAgeNoneCheckbox = findViewById(R.id.filter_option_none)
            aisleFilterCategoryAgeBabyCheckbox = findViewById(R.id.filter_option_baby)
            aisleFilterCategoryAgeKidCheckbox = findViewById(R.id.filter_option_kid)
            aisleFilterCategoryAgeTeenCheckbox = findViewById(R.id.filter_option_teen)
            aisleFilterOptionsCategoryAgeAdultCheckbox = findViewById(R.id.filter_option_adult)
            aisleProductsFilterButton = findViewById(R.id.aisle_filter_products_button)

            invoiceGoBackArrow = findViewById(R.id.invoice_go_back_arrow)
            invoiceTotalNumberOfItems = findViewById(R.id.invoice_total_number_of_items)
            invoiceGrandPrice = findViewById(R.id.invoice_grand_price)
            invoiceProceedPayButton = findViewById(R.id.invoice_proceed_button)
            invoiceRefundsAndPaymentsPolicy = findViewById(R.id.refunds_and_payments_policy)
            ratingCard = findViewById(R.id.ratingCard)
            storeRatingBar = findViewById(R.id.store_rating_bar)
            storeRatingText = findViewById(R.id.store_rating_text)
            submitStoreRatingButton = findViewById(R.id.submit_store_rating_button)
            addStoreButton = findViewById(R.id.add_store_button)

            defaultGpsCoordinates = findViewById(R.id.default_GPS_coordinates)
            textInputLayoutGpsCoordinates = findViewById(R.id.text_input_layout_gps_coordinates)
            gpsCoordinatesEditText = findViewById(R.id.text_input_edit_text_gps_coordinates)
            gpsCoordinatesQuitButton = findViewById(R.id.quit_default_GPS_button)

            val loadingProgressBar = findViewById<CircularProgressIndicator>(R.id.loading_progressbar)
            // Each checkbox gets an AisleFilterCheckedListener with its own index: 0 to 3 for the
            // gender options and 4 to 8 for the age options, in the order declared. The click
            // listeners across this method likewise carry kinds 0 to 9.
            aisleProductsFilterButton.setOnClickListener(MarketsClickListener(this, 5))
            aisleFilterOptionsGenderNoneCheckbox.setOnCheckedChangeListener(AisleFilterCheckedListener(this, 0))
            aisleFilterOptionsCategoryGenderMaleCheckbox.setOnCheckedChangeListener(AisleFilterCheckedListener(this, 1))
            aisleFilterOptionsCategoryGenderFemaleCheckbox.setOnCheckedChangeListener(AisleFilterCheckedListener(this, 2))
            aisleFilterOptionsCategoryGenderUnisexCheckbox.setOnCheckedChangeListener(AisleFilterCheckedListener(this, 3))
            aisleFilterOptionsAgeNoneCheckbox.setOnCheckedChangeListener(AisleFilterCheckedListener(this, 4))
            aisleFilterCategoryAgeBabyCheckbox.setOnCheckedChangeListener(AisleFilterCheckedListener(this, 5))
            aisleFilterCategoryAgeKidCheckbox.setOnCheckedChangeListener(AisleFilterCheckedListener(this, 6))
            aisleFilterCategoryAgeTeenCheckbox.setOnCheckedChangeListener(AisleFilterCheckedListener(this, 7))
            aisleFilterOptionsCategoryAgeAdultCheckbox.setOnCheckedChangeListener(AisleFilterCheckedListener(this, 8))
            aisleFilterResulQuit.setOnClickListener(MarketsClickListener(this, 8))
            gpsCoordinatesQuitButton.setOnClickListener(MarketsClickListener(this, 9))
            // ── Town suggestions from the local coordinates map ───────────────────
            val storeSuggestions = storeCoordinates.keys.toList()
            // ── Fetch the towns coordinates map ───────────────────────────────────
            val coordinatesCallback = TaskRunner(this, 23)
            // The towns map is fetched with OkHttp's enqueue, so onCreate goes on without waiting
            // for it. The response goes to TaggedHolder together with a TaskRunner of kind 23.
            val request = Request.Builder()
                .url(com.valdera.zero.data.ServerConfig.url("https://store-data.example/content/api/towns_coordinates_map.json"))
                .build()
            val client = OkHttpClient()
            client.newCall(request).enqueue(TaggedHolder(this, coordinatesCallback, 11))
            // ── Configure AutoCompleteTextView ─────────────────────────────────────
            gpsCoordinatesEditText.setOnItemClickListener(GpsItemClickListener(this))
            // storeSuggestions is a separate list made by toList, so replacing storeCoordinates
            // later through categories does not change the suggestions given here.
            gpsCoordinatesEditText.addTextChangedListener(
                ValidatingTextWatcher(storeSuggestions, this@Markets, 0))
            // ────────────────────────────────────────────────────────────────────────
            storeAdapter = MarketListAdapter(this, MarketsCallback(
                this, 0),
                MarketsActionHandler(this, 0), loginData
            )
            // The store adapter is built with a MarketsCallback of kind 0, a MarketsActionHandler
            // of kind 0 and the current login.
            recyclerViewStores.layoutManager = LinearLayoutManager(this@Markets)
            recyclerViewStores.adapter = storeAdapter

            val emptyIslesList = ArrayList<FirebaseAisleItem>()
            // The isles adapter starts with an empty list and with selector and action objects
            // that are not given this activity. updateIslesList replaces the whole adapter once a
            // store is opened.
            marketsIslesAdapter = MarketsIslesAdapter(
                emptyIslesList,
                IslesSelector(25),
                IslesSelector(26),
                IslesSelector(27),
                IslesAction(18),
                IslesAction(19)
            )
            recyclerViewIsles.layoutManager = LinearLayoutManager(this@Markets)
            recyclerViewIsles.adapter = marketsIslesAdapter
            // rootLayout serves only as the anchor for the online or offline Snackbar.
            val rootLayout = findViewById<View>(android.R.id.content)
            // ============================================================
            // CASE 1: Fresh start → load stores
            // ============================================================
            if (savedInstanceState == null) {
                // ── Load cached stores ─────────────────────────────────────
                val forceReload = !networkMonitor.isNetworkAvailable()
                // On a fresh start, the cached stores load on the IO dispatcher with forceReload
                // true when there is no network. A refresh task and the online Snackbar follow
                // only when the network is available. Availability is checked twice, so it can
                // change between the two checks.
                lifecycleScope.launch(Dispatchers.IO, block = StoreCacheLoader(this@Markets, forceReload, 0))
                if (networkMonitor.isNetworkAvailable()) {
                    Snackbar.make(rootLayout, "Online \uD83D\uDFE2", Snackbar.LENGTH_LONG).show()
                    lifecycleScope.launch(block = StoreRefreshTask(this@Markets, MarketsCallback(this@Markets, 2)))
                } else {
                    Snackbar.make(rootLayout, "Offline \uD83D\uDD34", Snackbar.LENGTH_LONG).show()
                }
            } else {
                // ── View visibility is restored from the bundle by onRestoreInstanceState ────────
                lifecycleScope.launch(Dispatchers.IO, block = StoreCacheLoader(this@Markets, false, 0))
            }
            // ── Invoice ───────────────────────────────────────────────────────
            cartItems = ArrayList()
            // A fresh cart list is made on every creation, and onRestoreInstanceState, which runs
            // after onCreate, refills this same list from the bundle. The invoice adapter receives
            // the currency code as it stands at this moment.
            invoiceAdapter = AisleItemAdapter(cartItems, MarketsCallback(this, 3), currency)

            recyclerViewInvoice.layoutManager = LinearLayoutManager(this@Markets)
            recyclerViewInvoice.adapter = invoiceAdapter

            // ── Button listeners ──────────────────────────────────────────────
            islesViewCartButton.setOnClickListener(MarketsClickListener(this, 0))
            islesGoBackArrow.setOnClickListener(MarketsClickListener(this, 1))
            invoiceGoBackArrow.setOnClickListener(MarketsClickListener(this, 2))

            // The underline flag is added with or, so the text's other paint flags are kept.
            invoiceRefundsAndPaymentsPolicy.paintFlags =
                invoiceRefundsAndPaymentsPolicy.paintFlags or Paint.UNDERLINE_TEXT_FLAG

            invoiceRefundsAndPaymentsPolicy.setOnClickListener(
                MarketsClickListener(this, 3)
            )
            invoiceProceedPayButton.setOnClickListener(MarketsClickListener(this, 4))
            recyclerViewStores.addOnScrollListener(StoresScrollListener(this))

            submitStoreRatingButton.setOnClickListener(MarketsClickListener(this, 6))

            addStoreButton.setOnClickListener(MarketsClickListener(this, 7))

            mainView = findViewById(R.id.main)
            // ── Fab menu ──────────────────────────────────────────────────────
            val buttonsMap = mapOf(
                findViewById<View>(R.id.floating_action_button_messages) to Intent(
                    this, Publications::class.java
                ),

                findViewById<View>(R.id.floating_action_button_music) to Intent(
                    this, Music::class.java
                ),

                findViewById<View>(R.id.floating_action_button_video) to Intent(
                    this, Videos::class.java
                ),

                findViewById<View>(R.id.floating_action_button_home) to Intent(
                    this, Feeds::class.java
                ),

                findViewById<View>(R.id.floating_action_button_shopping) to Intent(
                    this, Markets::class.java
                ),

                findViewById<View>(R.id.floating_action_button_settings) to Intent(
                    this, Settings::class.java
                )
            )
            // Each fab is mapped to the activity it opens; the shopping button opens Markets
            // itself.
            FabMenuController(this, buttonsMap, activityData, loginData)
            // enableEdgeToEdge lets content draw behind the system bars, so window insets on the
            // root view go to WindowInsetsHandler.
            ViewCompat.setOnApplyWindowInsetsListener(mainView, WindowInsetsHandler(23))
            LayoutConstraints(mainView, recyclerViewStores)
            LayoutConstraints(mainView, recyclerViewIsles)
            LayoutConstraints(mainView, recyclerViewInvoice)
        } else {
            // The two flags start Login in a new task and clear the existing one, and finish()
            // closes this screen. NavigationData is built with the login, this screen's class and
            // a description.
            invalidateOptionsMenu()

            val loginIntent = Intent(this@Markets, Login::class.java).apply {
                putExtra("Data", NavigationData.create(this, "Login", loginData, Markets::class.java, "Markets page."))
                flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
            }
            startActivity(loginIntent)
            finish()
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent makes getIntent return the new intent. onResume, which runs after this, passes
        // it to cancelStaleNotifications again.
        setIntent(intent)
        cancelStaleNotifications(intent)
    }


    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        // topBarMenu must already be assigned, which onCreate ensures before its first
        // invalidateOptionsMenu. The online status icon is tinted green for a logged-in user and
        // black otherwise, and a missing item or icon is skipped. Returning true shows the menu.
        topBarMenu.setupMenu(menu, menuInflater)
        menu?.let {
            val onlineItem = it.findItem(R.id.menu_item_online_status)
            onlineItem?.let { item ->
                // Get the icon (could be null)
                val icon = item.icon

                // Tint the online status icon green when logged in, black otherwise
                if (loginData.isLoggedIn) {
                    icon?.setTint(android.graphics.Color.GREEN)
                } else {
                    icon?.setTint(android.graphics.Color.BLACK)
                }
            }
        }
        return true
    }

    override fun onDestroy() {
        // Clears everything both handlers posted and stops location updates when a client exists.
        // The top bar menu's recording is stopped only if the menu was built, because reading an
        // unassigned lateinit throws. Finally the payment manager is released.
        super.onDestroy()
        isActive = false
        uiHandler.removeCallbacks(idleTimeoutRunnable)
        uiHandler.removeCallbacksAndMessages(null)
        mainHandler.removeCallbacksAndMessages(null)
        if (fusedLocationClient != null) stopLocationUpdates()
        if (::topBarMenu.isInitialized) topBarMenu.stopRecording()
        paymentManager?.release()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        // Handle the selection of menu items using the class
        val result = topBarMenu.onMenuItemSelected(item)

        // If the action was handled, return the result
        if (result) return true

        // Otherwise let the super method handle it
        return super.onOptionsItemSelected(item)
    }

    override fun onPause() {
        // Undoes what onResume starts: the activity flag, the pending idle runnable, the
        // logged-out refresh job, the message listener, the inactivity runnable and location
        // updates. The listener is stopped only when it exists, since it is assigned only for a
        // logged-in user.
        super.onPause()
        isActive = false
        uiHandler.removeCallbacks(idleTimeoutRunnable)
        cancelJob?.cancel()

        if (loginData.isLoggedIn && ::messageListener.isInitialized) messageListener.stopListening()
        mainHandler.removeCallbacks(userInteractionRunnable)
        if (fusedLocationClient != null) stopLocationUpdates()
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        // Runs after onCreate, so the views and adapters it touches exist only if onCreate took
        // the logged-in branch. Keys and defaults mirror onSaveInstanceState.
        super.onRestoreInstanceState(savedInstanceState)

        // ── Restore ActivityData ───────────────────────────────────────────────
        val storedData = savedInstanceState.getParcelable<ActivityData>("Data")
        if (storedData != null) activityData = storedData

        // ── Restore LoginData ──────────────────────────────────────────────────
        val storedLogin = savedInstanceState.getParcelable<LoginData>("Login")
        if (storedLogin != null) loginData = storedLogin

        // ── Restore per-store state ──────────────────────────────────────
        clickedStoreId       = savedInstanceState.getString("CLICKED_STORE_ID",      "")
        clickedStoreOwnerId  = savedInstanceState.getString("CLICKED_STORE_OWNER_ID","")
        // Missing keys fall back to the values the fields start with, such as ZAR for currency.
        currency             = savedInstanceState.getString("CURRENCY",              "ZAR")
        storeStatus          = savedInstanceState.getString("STORE_STATUS",          "")
        storeGps             = savedInstanceState.getString("STORE_GPS",             "")

        // FirebaseStores (Parcelable)
        val restored: FirebaseStores? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            savedInstanceState.getParcelable("CLICKED_STORE", FirebaseStores::class.java)
        } else {
            @Suppress("DEPRECATION")
            savedInstanceState.getParcelable("CLICKED_STORE")
        }
        if (restored != null) {
            // The restored store redraws the isles header: its name, and through Coil its profile
            // image with a shopping-bag placeholder while loading. INEXACT precision lets Coil
            // load a size that does not exactly match the view.
            clickedStore = restored
            // Repopulate the Isles header UI
            isleStoreName.text = restored.storeName
            Coil.imageLoader(aisleShopImage.context)
                .enqueue(
                    ImageRequest.Builder(aisleShopImage.context)
                        .apply {
                            data(clickedStore.storeProfileImage)
                            target(aisleShopImage)
                            precision(Precision.INEXACT)
                            placeholder(R.drawable.baseline_shopping_bag_24)
                        }.build()
                )
        }

        // ── Restore cart totals ────────────────────────────────────────────────
        grandTotal  = savedInstanceState.getDouble("GRAND_TOTAL",  0.0)
        commission  = savedInstanceState.getDouble("COMMISSION",   0.0)

        // ── Restore cart list data ─────────────────────────────────────────────
        val rawCart: List<FirebaseAisleItem>? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            savedInstanceState.getParcelableArrayList("CART_DATA", FirebaseAisleItem::class.java)
        } else {
            @Suppress("DEPRECATION")
            savedInstanceState.getParcelableArrayList("CART_DATA")
        }
        if (rawCart != null) {
            // The list is refilled in place, so invoiceAdapter keeps the list object it was built
            // with. The count is the sum of amountPurchased, so two lines of 2 and 3 show 5. The
            // grand price is formatted with US rules to two decimals, as in ZAR149.50.
            cartItems.clear()
            cartItems.addAll(rawCart)

            invoiceAdapter.notifyDataSetChanged()
            val totalItems = cartItems.sumOf { it.amountPurchased }
            invoiceTotalNumberOfItems.text = "$totalItems"
            invoiceGrandPrice.text = currency + String.format(Locale.US, "%.2f", grandTotal)
        }

        // ── Restore isles list data ────────────────────────────────────────────
        val rawIsles: List<FirebaseAisleItem>? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            savedInstanceState.getParcelableArrayList("ISLES_ORIGINAL", FirebaseAisleItem::class.java)
        } else {
            @Suppress("DEPRECATION")
            savedInstanceState.getParcelableArrayList("ISLES_ORIGINAL")
        }
        // The aisle list can be rebuilt only when the opened store was restored too, because
        // updateIslesList needs the store for the header. After the rebuild, the cart button is
        // shown and enabled when any aisle item is checked; otherwise it keeps its layout state.
        if (rawIsles != null && ::clickedStore.isInitialized) {
            // updateIslesList rebuilds the adapter from the stored rawIsles
            updateIslesList(rawIsles, clickedStore)

            // Restore islesViewCartButton visibility
            val restoredIsles = marketsIslesAdapter.items
            if (restoredIsles.isNotEmpty() && restoredIsles.any { it.isItemChecked }) {
                islesViewCartButton.visibility = View.VISIBLE
                islesViewCartButton.isEnabled  = true
            }

        }

        // ── Restore section visibilities ───────────────────────────────
        storePage.visibility          = savedInstanceState.getInt("STORE_PAGE_VISIBILITY",          View.VISIBLE)
        // Each page's saved visibility is applied, with the store page visible and the rest gone
        // by default. When the store page is hidden, the add-store button is hidden too and the
        // filter button follows the isles page.
        islesPage.visibility                  = savedInstanceState.getInt("ISLES_PAGE_VISIBILITY",          View.GONE)
        invoicePage.visibility         = savedInstanceState.getInt("INVOICE_PAGE_VISIBILITY",         View.GONE)
        ratingCard.visibility         = savedInstanceState.getInt("RATING_CARD_VISIBILITY",         View.GONE)
        aisleFilterOptionsCard.visibility = savedInstanceState.getInt("AISLE_FILTER_OPTIONS_VISIBILITY", View.GONE)
        aisleFilterResultLayout.visibility = savedInstanceState.getInt("AISLE_FILTER_RESULT_VISIBILITY",  View.GONE)
        if(storePage.visibility != View.VISIBLE) {
            addStoreButton.visibility = View.GONE
            // The filter button is shown only while the isles page is visible
            aisleProductsFilterButton.visibility = if(islesPage.visibility == View.VISIBLE) View.VISIBLE else View.GONE
        }
        invalidateOptionsMenu()
    }

    override fun onResume() {
        // Runs in this order on every return to the screen: mark active, clear market
        // notifications for the current intent, re-arm the idle runnable for 1500 ms, refresh the
        // menu and initialise Firebase. A logged-out user only gets the LoginRefreshTask job, kept
        // in cancelJob, and the method returns before the listener and location steps.
        super.onResume()

        isActive = true

        cancelStaleNotifications(intent)
        uiHandler.removeCallbacks(idleTimeoutRunnable)
        uiHandler.postDelayed(idleTimeoutRunnable, 1500)
        invalidateOptionsMenu()
        val context = this@Markets
        FirebaseApp.initializeApp(context)
        if (!loginData.isLoggedIn) {
            invalidateOptionsMenu()
            cancelJob = CoroutineScope(Dispatchers.Main).launch(block = LoginRefreshTask(this, 3))
            return
        }
        // onPause stops the message listener, so it is started again on every return.
        if (::messageListener.isInitialized) {
            // Stopping and then starting, with a new MarketsCallback of kind 6 and the current
            // login id, restarts the listener whether or not onPause already stopped it.
            messageListener.stopListening()
            messageListener.startListening(loginData.id, MarketsCallback(this, 6))
        }
        // ── Start location updates ─────────────────────────────────────────────
        if (fusedLocationClient != null) {
            startLocationUpdates()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Every key written here is read back in onRestoreInstanceState. A key renamed on only one
        // side falls back to its default on the other without any error.
        super.onSaveInstanceState(outState)

        // ── Persist ActivityData and LoginData ─────────────────────────────────
        outState.putParcelable("Data",  activityData)
        outState.putParcelable("Login", loginData)

        // ── Persist section visibilities ────────────────────────────────
        outState.putInt("STORE_PAGE_VISIBILITY",           storePage.visibility)
        outState.putInt("ISLES_PAGE_VISIBILITY",           islesPage.visibility)
        outState.putInt("INVOICE_PAGE_VISIBILITY",         invoicePage.visibility)
        outState.putInt("RATING_CARD_VISIBILITY",          ratingCard.visibility)
        outState.putInt("AISLE_FILTER_OPTIONS_VISIBILITY", aisleFilterOptionsCard.visibility)
        outState.putInt("AISLE_FILTER_RESULT_VISIBILITY",  aisleFilterResultLayout.visibility)

        // ── Persist per-store state ───────────────────────────────────
        outState.putString("CLICKED_STORE_ID",        clickedStoreId)
        outState.putString("CLICKED_STORE_OWNER_ID",  clickedStoreOwnerId)
        outState.putString("CURRENCY",                currency)
        outState.putString("STORE_STATUS",             storeStatus)
        outState.putString("STORE_GPS",                storeGps)

        // FirebaseStores — Parcelable, store directly
        if (::clickedStore.isInitialized) outState.putParcelable("CLICKED_STORE", clickedStore)

        // ── Persist cart totals ────────────────────────────────────────────────
        outState.putDouble("GRAND_TOTAL", grandTotal)
        outState.putDouble("COMMISSION",  commission)


        // ── Persist cart and aisle items ─────────────────────────────
        outState.putParcelableArrayList("CART_DATA",      ArrayList(cartItems))
        outState.putParcelableArrayList("ISLES_ORIGINAL", ArrayList(islesOriginal))

        invalidateOptionsMenu()
    }

    override fun onStop() {
        super.onStop()
        // Only for a logged-in user: the message listener stops, and once ten or more login logs
        // exist (10, but not 9), the old logs and the session log are cleared.
        if (loginData.isLoggedIn) {

            if (::messageListener.isInitialized) {
                messageListener.stopListening()
            }

            if (::loginRepository.isInitialized) {
                val finalClear: Int = loginRepository.countLoginLogs()

                if (finalClear >= 10) {
                    // ── Delete old login logs and the session ───────────────────────
                    loginRepository.clearOldLoginLogs()
                    passwordHasher.clearSession()
                }
            }
        }
    }

    override fun onUserInteraction() {
        super.onUserInteraction()
        // Each interaction removes the pending inactivity runnable and posts it again one hour
        // (3,600,000 ms) ahead, so it runs only after a full hour without input.
        mainHandler.removeCallbacks(userInteractionRunnable)
        mainHandler.postDelayed(userInteractionRunnable, 3600000)
    }

    // A blank entry id is replaced by a random UUID
    fun uploadEntry(label: String, entryId: String, source: String?) {
        // A null or blank source uploads nothing. The completion is built with the source, the
        // final id and the label. UploadTask then runs on lifecycleScope and is cancelled if the
        // activity is destroyed first.
        if (source != null && !source.isBlank()) {
            val id = if (entryId.isBlank()) UUID.randomUUID().toString() else entryId
            val sources = listOf(source)
            val completion = UploadCompletion(this, source, id, label, 5)
            if (sources.isEmpty()) {
                completion.invoke(emptyList())
                return
            }
            lifecycleScope.launch(block = UploadTask(this, sources, completion, 12))
        }
    }

    fun recalculateTotals() {
        // Prices are strings, so a comma decimal separator becomes a dot first, and an unparsable
        // price counts as zero. Example: "12,50" × 2 and "3.00" × 1 give 28.0, shown as ZAR28.00
        // with 3 items. commission is left unchanged.
        var total = 0.0
        for (item in cartItems) {
            val price = item.itemPrice.replace(",", ".").toDoubleOrNull()
            total += (price ?: 0.0) * item.amountPurchased
        }
        grandTotal = total
        invoiceTotalNumberOfItems.text = cartItems.sumOf { it.amountPurchased }.toString()
        invoiceGrandPrice.text = currency + String.format(Locale.US, "%.2f", grandTotal)
        invoiceAdapter.notifyDataSetChanged()
    }

    /**
     * EmailSendCoroutine receives the arguments in a different order from this signature (subject,
     * attachment, notification id, text, recipient), plus null and 0. It runs on the IO
     * dispatcher, and its Result is returned to the caller.
     */
    suspend fun sendEmail(
        recipientEmail: String,
        emailSubject: String,
        emailAttachment: String,
        composedText: String,
        notificationId: String,
    ): Result<Any?> =
        withContext(
            Dispatchers.IO,
            EmailSendCoroutine(emailSubject, emailAttachment, notificationId, composedText, recipientEmail, null, 0) as suspend CoroutineScope.() -> Result<Any?>
        )

    fun submitRating(storeId: String, rating: Int, comment: String, userId: String) {
        // Starts on the IO dispatcher within lifecycleScope and does not wait. RatingSubmitTask
        // takes the comment before the rating.
        lifecycleScope.launch(Dispatchers.IO, block = RatingSubmitTask(this, storeId, comment, rating, userId))
    }

    fun updateIslesList(items: List<FirebaseAisleItem>, store: FirebaseStores) {
        // The adapter is rebuilt rather than updated, which brings in the store's callbacks:
        // MarketsCallback kinds 4 and 5 and MarketsActionHandler kinds 1 and 2. islesOriginal
        // keeps copies, while the adapter gets a new list of the same item objects. This method
        // does not set clickedStore.
        islesOriginal = items.map { it.copy() }
        val adapter = MarketsIslesAdapter(
            ArrayList(items),
            MarketsCallback(this, 4),
            MarketsCallback(this, 5),
            IslesSelector(28),
            MarketsActionHandler(this, 1),
            MarketsActionHandler(this, 2)
        )
        marketsIslesAdapter = adapter
        recyclerViewIsles.adapter = adapter
        isleStoreName.text = store.storeName
        storeStatus = store.availability
        storeGps = store.storeGeoAreaCoordinates
    }

    fun startLocationUpdates() {
        // Starts only when updates are not already active and the client, request and callback all
        // exist; updates arrive on the main looper. The flag is set only after
        // requestLocationUpdates returns, so a call that throws is swallowed, leaves the flag
        // false, and a later resume tries again.
        if (!isLocationActive) {
            val client = fusedLocationClient
            if (client != null) {
                val request = locationRequest
                if (request != null) {
                    val callback = locationCallback
                    if (callback != null) {
                        try {
                            client.requestLocationUpdates(request, callback, mainLooper)
                            isLocationActive = true
                        } catch (e: Exception) {
                        }
                    }
                }
            }
        }
    }

    // ── The names the Markets helpers (MarketsCallback, MarketsClickListener, the checkout and
    // permission callbacks, the notification sweep) read this screen by ──────────────────────
    val gpsCoordinates get() = gpsHolder
    /**
     * These are plain getters over existing fields, so reading one copies nothing: selectedItems
     * is cartItems itself and aisleItems is islesOriginal itself.
     */
    val voicePermissionHandler get() = cameraPermission
    val errorNotification get() = channelNotification
    val handler get() = uiHandler
    val pendingNotificationIds = mutableSetOf<Int>()
    val selectedItems get() = cartItems
    val aisleItems get() = islesOriginal
    val aisleFilterOptionsLayout get() = aisleFilterOptions
    fun applyFilters() = applyAisleFilter()
    val gpsCoordinatesCard get() = defaultGpsCoordinates
    /** A picked town's coordinates (UrlOpenCoroutine kind 1) become the position the store distances use. */
    fun setGpsCoordinates(text: String) {
        // Both coordinates change together or not at all. Text that does not parse, such as a
        // heading value of storeCoordinates, leaves the position unchanged.
        parseCoordinates(text)?.let { latitude = it.first; longitude = it.second }
    }
    val sessionRepository get() = loginData
    val isNetworkOn get() = networkMonitor.isNetworkAvailable()
    /**
     * Each read builds a new StoreRatingRepository, and the Boolean is the only difference between
     * the two properties.
     */
    val firestoreRepository get() = StoreRatingRepository(this, false)
    val sqlRepository get() = StoreRatingRepository(this, true)
    val coordinateMap get() = storeCoordinates
    val townCoordinates get() = storeCoordinates
    /**
     * categories, coordinateMap and townCoordinates all refer to storeCoordinates. Setting
     * categories replaces the map for all three, but not the autocomplete suggestions taken in
     * onCreate.
     */
    var categories: Map<String, String>
        get() = storeCoordinates
        set(value) { storeCoordinates = value }
    var storeID: String
        get() = clickedStoreId
        set(value) { clickedStoreId = value }
    var storeOwnerID: String
        get() = clickedStoreOwnerId
        set(value) { clickedStoreOwnerId = value }
    val shopId get() = clickedStoreId
    val currencyCode get() = currency
    /**
     * amount and orderTotal both read grandTotal, so they reflect the last recalculateTotals or
     * restore.
     */
    val amount get() = grandTotal
    val orderTotal get() = grandTotal
    var totalCommission: Double
        get() = commission
        set(value) { commission = value }
    val storeLocation get() = storeGps
    /** The refunds and payments policy link, read from the app info at start-up. */
    var refundsUrl: String = ""
    val storeUrl get() = refundsUrl

    /**
     * updateCart and refreshCart are the same recalculation under two names.
     */
    fun updateCart() = recalculateTotals()

    // ── The names MarketsActionHandler (Java) calls ───────────────────────────────────────────
    fun refreshCart() = recalculateTotals()

    /** Sends the store owner the low-stock chat message without waiting for it. */
    fun sendNotification(message: String, messageId: String, receiverId: String) {
        // Launched on lifecycleScope, so the coroutine is cancelled if the activity is destroyed
        // first, and the caller gets no result.
        lifecycleScope.launch { sendFirebaseMsg(message, messageId, receiverId) }
    }

    /** Pushes the store owner the out-of-stock notification without waiting for it. */
    fun recordLowStock(ownerId: String, stock: Int, itemName: String, itemId: String) {
        // Follows the same launch-without-waiting pattern; the stock count ends up in the text of
        // the push.
        lifecycleScope.launch { sendOutOfStockNotification(ownerId, stock, itemName, itemId) }
    }

    /**
     * Filtering changes the adapter, so it is posted to the UI thread for callers on other
     * threads. On the main thread, runOnUiThread runs it at once.
     */
    fun refreshOnUiThread() = runOnUiThread { applyAisleFilter() }

    /**
     * Same as updateIslesList; since it sets views, callers off the main thread must switch first.
     */
    fun showAisleItems(items: List<FirebaseAisleItem>, store: FirebaseStores) = updateIslesList(items, store)

    // ── The steps the store click (MarketsCallback type 0), the message listener (type 6), the
    // order receipt (MarketActionCoroutine) and checkout (checkoutOrderCoroutine) call ──────────
    /** The buyer: the logged-in user. */
    val user: LoginData get() = loginData

    /** The seller of the order, whose e-mail gets a copy of the receipt (SendEmailCoroutine.sendEmails). */
    val receiptMailerUrl get() = storeOwnerID

    /** After a store is opened: loads its aisle items and shows them. */
    suspend fun loadUserPayment(store: FirebaseStores, login: LoginData) {
        // The fetch runs on the caller's dispatcher. A failure shows a toast on the main thread
        // and continues with an empty list, so the isles page is still refreshed and shows no
        // items. The list update must run on Main because it touches views.
        val items = try {
            shopModel.fetchAisleItemsByStoreDualRead(store.storeID)
        } catch (e: Exception) {
            withContext(Dispatchers.Main) { notification("Could not load this store's items. Please try again.") }
            emptyList()
        }
        withContext(Dispatchers.Main) {
            updateIslesList(items, store)
        }
    }

    /** A new message arrived: its author is looked up and the message is notified. */
    suspend fun openConversation(authorId: String, conversation: FirebaseUserConversation) {
        // A failed lookup (getOrNull gives null) or an empty result still shows the notification,
        // with empty author details and the authorId as passed in. The notification is built on
        // Main.
        val author = FirestoreUserRepository().fetchUsersByIds(listOf(authorId)).getOrNull()?.firstOrNull()
        withContext(Dispatchers.Main) {
            NewMessageNotification(this@Markets).showNotification(
                author?.profileImage ?: "",
                author?.sex ?: "",
                conversation.conversationID,
                loginData.id,
                loginData.name,
                loginData.surname,
                loginData.subDomain,
                author?.id ?: authorId,
                author?.firstname ?: "",
                author?.surname ?: "",
                author?.subDomain ?: "",
                conversation.message
            )
        }
    }

    /** Tells the buyer the checkout could not be recorded. */
    fun techSystemError() {
        // Shows a modal dialog with a single Ok button that has no action; nothing is retried.
        AlertDialog.Builder(this).setTitle("Confirmation").apply {
            setMessage("Checkout failed! Please try again.")
            setPositiveButton("Ok", null)
            show()
        }
    }

    /**
     * Shows a long toast. Callers off the main thread must switch first, as loadUserPayment does.
     */
    fun notification(message: String) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show()
    }

    /** Runs a step on this screen, such as closing it once checkout is done. */
    fun launchActivity(action: Markets.() -> Unit) = action()

    /** Stores a chat message (the checkout receipt) in the conversations. */
    suspend fun syncConversationCoroutine(conversationId: String, message: Map<String, String>) {
        // Suspends until userModel finishes the write, and any exception it throws reaches the
        // caller.
        userModel.syncConversationDualWrite(conversationId, message)
    }

    /** Sends the store owner a system chat message, from the buyer, about the store's stock. */
    suspend fun sendFirebaseMsg(message: String, messageId: String, receiverId: String) {
        // Sorting the two ids makes the room id the same whichever side sends: ids "b7" and "a3"
        // give "a3_b7". messageId is both the conversation key and its conversationID field, and
        // the timestamp is milliseconds written as a string.
        val chatRoomId = listOf(loginData.id, receiverId).sorted().joinToString("_")
        syncConversationCoroutine(messageId, mapOf(
            "conversationID" to messageId,
            "chatRoomID" to chatRoomId,
            "authorID" to loginData.id,
            "authorName" to loginData.name,
            "authorSurname" to loginData.surname,
            "authorHandler" to loginData.subDomain,
            "receiverID" to receiverId,
            "message" to message,
            "action" to "Question",
            "status" to "Sending",
            "type" to "text",
            "mediaDescription" to "Auto-generated stock alert!",
            "questionID" to "",
            "timestamp" to System.currentTimeMillis().toString()
        ))
    }

    /** Pushes the store owner an out-of-stock notification that opens the Shop's stock view. */
    suspend fun sendOutOfStockNotification(ownerId: String, stock: Int, itemName: String, itemId: String) {
        // No push is sent when the app info has no send URL. The form posts the owner id, title,
        // body, target activity Shop, type and item id; with stock 0 the body ends "Only 0 unit(s)
        // left." The call runs on IO with a new OkHttpClient, and the response is closed unread.
        // Any error is ignored, so the caller never learns whether the push was delivered.
        val fcmUrl = settingsModel.getAppInfo().fcmSendUrl
        if (fcmUrl.isEmpty()) return
        val body = FormBody.Builder()
            .add("user_id", ownerId)
            .add("title", "Out of stock")
            .add("body", "$itemName is out of stock! Only $stock unit(s) left.")
            .add("activity", "Shop")
            .add("type", "out_of_stock")
            .add("resource_id", itemId)
            .build()
        withContext(Dispatchers.IO) {
            try {
                OkHttpClient().newCall(Request.Builder().url(fcmUrl).post(body).build()).execute().close()
            } catch (e: Exception) {
            }
        }
    }

    /** Tells the seller about the new order (a push notification). */
    suspend fun notifySeller(orderNumber: String, sellerId: String, sellerName: String) {
        ShopOrderNotifier(this, orderNumber, sellerId, sellerName).run()
    }

    /** E-mails the order receipt to the buyer and the seller (mailerUrl, the seller's id) and tells the seller (SendEmailCoroutine). */
    suspend fun sendEmailCoroutine(mailerUrl: String, orderNumber: String, customerEmail: String, receiptHtml: String, vendorName: String) =
        SendEmailCoroutine().sendEmails(this, mailerUrl, orderNumber, customerEmail, receiptHtml, vendorName)

}

// The activity-log calls of Markets under the names PasswordHasher gives them.
private fun PasswordHasher.fetchComplexIntent() = readLatestLog()

/**
 * clearSession is clearLogs under another name. onCreate calls it before recording this screen,
 * and onStop calls it once ten or more login logs exist.
 */
private fun PasswordHasher.clearSession() = clearLogs()

/**
 * record passes the screen class and description to logActivity.
 */
private fun PasswordHasher.record(activity: Class<*>, description: String) = logActivity(activity, description)
