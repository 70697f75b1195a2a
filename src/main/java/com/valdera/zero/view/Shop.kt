/*
 * Runs the vendor's store screen. One activity holds four cards (store details, add item,
 * payments, orders) and the aisle item list, and highlightMenuButton switches between them.
 * onCreate finds the views, builds the notification, repository and permission helpers, copies
 * views and helpers into alias fields with bindHelperNames, and wires listener classes that take
 * the activity and a kind number and call back into its public methods and fields. Saving a store
 * goes through saveStore's checks to ShopCoroutine; item images go through uploadItemImages before
 * saveItem; orders arrive through a Firestore listener that observeNewOrders registers, and
 * showOrder renders them from orderItemsList. Resume starts the poll and the message listener,
 * pause, stop and destroy remove them, and onSaveInstanceState and onRestoreInstanceState use the
 * same keys.
 */
package com.valdera.zero.view

import androidx.appcompat.app.AppCompatActivity
import android.app.Activity
import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.content.res.ColorStateList
import android.content.res.Configuration
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.service.notification.StatusBarNotification
import android.view.Gravity
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import com.valdera.zero.model.FirebaseOrder
import com.valdera.zero.model.FirebaseUserConversation
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import android.widget.ScrollView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import coil.load
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.google.android.material.checkbox.MaterialCheckBox
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.google.android.material.snackbar.Snackbar
import unnamed.SuspendActionLambda
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.google.android.material.textview.MaterialTextView
import com.google.firebase.FirebaseApp
import com.google.firebase.firestore.ListenerRegistration
import com.google.firebase.storage.FirebaseStorage
import com.google.firebase.storage.StorageReference
import com.valdera.zero.R
import com.valdera.zero.model.ActivityData
import com.valdera.zero.model.FirebaseAisleItem
import com.valdera.zero.model.FirebaseOrderItem
import com.valdera.zero.model.FirebaseStores
import com.valdera.zero.model.LoginData
import com.valdera.zero.model.PublicationsModel
import com.valdera.zero.model.SettingsModel
import com.valdera.zero.model.ShopModel
import com.valdera.zero.model.UserModel
import com.yalantis.ucrop.UCrop
import java.io.File
import java.io.FileOutputStream
import java.text.SimpleDateFormat
import java.util.Collections
import java.util.Date
import java.util.LinkedHashSet
import java.util.Locale
import java.util.UUID
import kotlin.math.abs
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject
import unnamed.AccountCheckedListener
import unnamed.PasswordHasher as ActivityHistory
import unnamed.ActivityMenuController
import unnamed.AisleItemAdapter
import unnamed.AisleListener
import com.valdera.zero.utils.GPSCoordinates
import com.valdera.zero.utils.NewMessageListener
import unnamed.ConfigHolder
import unnamed.StoreImageUploadTask as CoroutineTask2
import unnamed.DescriptionClickListener
import unnamed.DescriptionTouchListener
import unnamed.DurationConverter
import unnamed.EmailSendCoroutine
import unnamed.FocusChangeListener
import com.valdera.zero.utils.CameraPermissionHandler as GifUploader
import unnamed.ImageUploadCoroutine
import com.valdera.zero.utils.VoiceRecorderPermissionHandler as ImageUploader
import androidx.core.app.NotificationManagerCompat
import com.valdera.zero.utils.VideoRecorderPermissionHandler as MediaFileUploader
import unnamed.NetworkMonitor
import unnamed.OrderNotifier as NewOrdersCallback
import com.valdera.zero.data.StoreOrderDto
import unnamed.NotificationDbHelper
import unnamed.NotificationHelper2
import unnamed.NotificationHelper3
import unnamed.OrderItemCallback
import unnamed.OrderItemsAdapter
import unnamed.ScreenLoadCoroutine
import unnamed.SessionCheckCoroutine
import unnamed.ShareCoroutine
import unnamed.ShopClickListener
import unnamed.ShopStoreTask as ShopCoroutine
import androidx.appcompat.app.AlertDialog as ShopDialog
import unnamed.ShopEditListener
import unnamed.DispatchRunnable as ShopPollRunnable
import unnamed.ShopResultHandler
import unnamed.ShopResultHandler2
import unnamed.ShopRunnable
import unnamed.ShopStatusRunnable
import unnamed.ShopTextWatcher
import unnamed.StoreDialogListener
import unnamed.CoroutineTask4 as StoreIdCoroutine
/*
import unnamed.ToolbarOwner
*/
import unnamed.TypedHolder3
import unnamed.UploadNotifier
import unnamed.ValidatingTextWatcher
import unnamed.VendorStockRepository
import unnamed.UiTaskRunnable
/*
import unnamed.textOf
*/

class Shop : AppCompatActivity() {
    /**
     * Static state and helpers shared by every Shop instance. The plan and category helpers trim
     * and lowercase the raw account type themselves, so callers can pass loginData.accountType in
     * any case and with stray spaces.
     */
    companion object {
        @Volatile
        @JvmField
        var isVisible = false
        /**
         * Collections.synchronizedSet locks single calls such as add or remove. Iterating the set
         * still needs a synchronized block on the set itself. The LinkedHashSet inside keeps
         * insertion order.
         */
        val activeInstances: MutableSet<Shop> = Collections.synchronizedSet(LinkedHashSet())

        /**
         * Returns an upgrade message when the plan may not use the category, or null when it may.
         * The plan is normalized, but the category test is a case-sensitive substring check, so
         * "international" passes a Pro plan while "International" does not. Examples:
         * ("International", " PRO ") gives the Enterprise text, ("National", "pro") gives null,
         * ("National", "free") gives the Basic National text, and any category with "enterprise"
         * gives null. For Basic, "National" is tested first, so a category containing both words
         * gets the National message.
         */
        @JvmStatic
        fun getPlanLimitError(category: String, rawPlan: String): String? {
            val plan = rawPlan.trim().lowercase(Locale.ROOT)
            val targetCategory = category.trim()
            if (plan != "enterprise") {
                if (plan == "pro") {
                    if (targetCategory.contains("International")) {
                        return "You are on a Pro plan. Upgrade to Enterprise for International visibility."
                    }
                } else {
                    // Every other plan is treated as Basic
                    if (targetCategory.contains("National")) {
                        return "You are on a Basic plan. Upgrade to Pro or Enterprise for National visibility."
                    }
                    if (targetCategory.contains("International")) {
                        return "You are on a Basic plan. Upgrade to Enterprise for International visibility."
                    }
                }
            }
            return null
        }

        // Formats one coordinate as degrees, minutes and seconds with its hemisphere
        @JvmStatic
        fun formatCoordinate(value: Double, isLatitude: Boolean): String {
            // Worked example for -33.925 as a latitude: degrees 33, minutesDecimal 0.925 × 60 =
            // 55.5, minutes 55, seconds 0.5 × 60 = 30.0, and direction S, giving 33° 55' 30.00" S.
            // All arithmetic runs on the absolute value, toInt truncates toward zero, and the sign
            // only picks the hemisphere.
            val absolute = abs(value)
            val degrees = absolute.toInt()
            val minutesDecimal = (absolute - degrees) * 60.0
            val minutes = minutesDecimal.toInt()
            val seconds = (minutesDecimal - minutes) * 60.0
            // Zero counts as positive, so 0.0 gives N for a latitude and E for a longitude. -0.0
            // also compares as >= 0.0 and gets N or E.
            val direction = if (isLatitude && value >= 0.0) {
                "N"
            } else if (isLatitude && value < 0.0) {
                "S"
            } else if (!isLatitude && value >= 0.0) {
                "E"
            } else {
                "W"
            }
            // String.format without a locale uses the device default, so the seconds' decimal mark
            // follows the device setting, for example 30,00 under a locale that uses a decimal
            // comma.
            return String.format("%d° %d' %.2f\" %s", degrees, minutes, seconds, direction)
        }

        /**
         * Builds the HTML body of the withdrawal notice. Each argument is placed into the markup
         * as given, and the Amount row puts the currency before the amount, so "ZAR" and "250.0"
         * render as "ZAR 250.0". trimIndent strips the whitespace the template's lines share.
         */
        fun buildWithdrawalEmailHtml(
            firstName: String,
            lastName: String,
            email: String,
            amount: String,
            bankName: String,
            accountNumber: String,
            location: String,
            currency: String
        ): String {
            return """
        <html>
        <body style="font-family: Arial, sans-serif; background-color: #f4f6f8; margin: 0; padding: 20px;">
            <div style="max-width: 600px; margin: auto; background: #ffffff; border-radius: 10px; overflow: hidden; border: 1px solid #e0e0e0;">
                <div style="background: linear-gradient(90deg, #0d6efd, #4dabf7); background-color: #0d6efd; color: white; padding: 15px; text-align: center; font-size: 20px; font-weight: bold;">
                    💳 New Withdrawal Request
                </div>
                <div style="padding: 20px;">
                    <div style="font-size: 16px; font-weight: bold; margin-bottom: 15px; color: #333;">
                        A new withdrawal has been submitted and requires processing.
                    </div>
                    <table style="width: 100%; border-collapse: collapse;">
                        <tr>
                            <td style="font-weight: bold; color: #555; width: 45%; padding: 10px 5px; border-bottom: 1px solid #eee; font-size: 14px;">User</td>
                            <td style="color: #111; padding: 10px 5px; border-bottom: 1px solid #eee; font-size: 14px;">$firstName $lastName</td>
                        </tr>
                        <tr>
                            <td style="font-weight: bold; color: #555; width: 45%; padding: 10px 5px; border-bottom: 1px solid #eee; font-size: 14px;">Email</td>
                            <td style="color: #111; padding: 10px 5px; border-bottom: 1px solid #eee; font-size: 14px;">$email</td>
                        </tr>
                        <tr>
                            <td style="font-weight: bold; color: #555; width: 45%; padding: 10px 5px; border-bottom: 1px solid #eee; font-size: 14px;">Amount</td>
                            <td style="color: #0d6efd; font-weight: bold; padding: 10px 5px; border-bottom: 1px solid #eee; font-size: 14px;">$currency $amount</td>
                        </tr>
                        <tr>
                            <td style="font-weight: bold; color: #555; width: 45%; padding: 10px 5px; border-bottom: 1px solid #eee; font-size: 14px;">Bank Name</td>
                            <td style="color: #111; padding: 10px 5px; border-bottom: 1px solid #eee; font-size: 14px;">$bankName</td>
                        </tr>
                        <tr>
                            <td style="font-weight: bold; color: #555; width: 45%; padding: 10px 5px; border-bottom: 1px solid #eee; font-size: 14px;">Account Number</td>
                            <td style="color: #111; padding: 10px 5px; border-bottom: 1px solid #eee; font-size: 14px;">$accountNumber</td>
                        </tr>
                        <tr>
                            <td style="font-weight: bold; color: #555; width: 45%; padding: 10px 5px; border-bottom: 1px solid #eee; font-size: 14px;">Location</td>
                            <td style="color: #111; padding: 10px 5px; border-bottom: 1px solid #eee; font-size: 14px;">$location</td>
                        </tr>
                    </table>
                    <div style="margin: 20px 0; height: 1px; background: #eaeaea;"></div>
                    <p style="font-size:14px; color:#333; line-height: 1.5;">
                        Please log into the admin dashboard and process this withdrawal request.
                    </p>
                </div>
                <div style="padding: 15px; font-size: 12px; color: #777; text-align: center; background-color: #fafafa;">
                    Acme Ledger (Pty) LTD Financial System
                    <div style="margin-top: 10px; font-size: 11px; color: #999; line-height: 1.4;">
                        This email contains sensitive financial information and is intended solely for authorized personnel.
                        If you are not the intended recipient, please disregard this message and notify the system administrator.
                        Acme Ledger (Pty) LTD is not liable for any unauthorized actions taken based on this message.
                    </div>
                </div>
            </div>
        </body>
        </html>
        """.trimIndent()
        }

        /**
         * Lists the categories a plan may pick, normalized the same way as getPlanLimitError.
         * "Enterprise " gives all three, "pro" gives Local and National, and any other value, the
         * empty string included, gives only Local. saveStore puts this list into the category
         * field's error text.
         */
        @JvmStatic
        fun getAllowedCategories(rawPlan: String): Array<String> {
            val plan = rawPlan.trim().lowercase(Locale.ROOT)
            return when (plan) {
                "enterprise" -> arrayOf("Local", "National", "International")
                "pro" -> arrayOf("Local", "National")
                else -> arrayOf("Local")
            }
        }

        /** The name the withdrawal coroutine builds the finance team's e-mail by. */
        fun buildWithdrawalRequest(
            firstName: String,
            lastName: String,
            email: String,
            amount: String,
            bankName: String,
            accountNumber: String,
            location: String,
            currency: String
        ): String = buildWithdrawalEmailHtml(firstName, lastName, email, amount, bankName, accountNumber, location, currency)

        /**
         * Treats a notification as a call when any of four signs holds: the CATEGORY_CALL
         * category, a channel id containing incoming_calls_channel, a notification_type extra
         * equal to incoming_call in any case, or a true is_call_notification extra. Channel ids
         * exist only from Android O, so on older releases the channel test sees the empty string
         * and cannot match. clearShopNotifications and isShopNotification both use this check to
         * leave call notifications alone.
         */
        @JvmStatic
        fun isCallNotification(sbn: StatusBarNotification): Boolean {
            val notification = sbn.notification ?: return false
            val channelId = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                notification.channelId ?: ""
            } else ""
            val notificationType = notification.extras?.getString("notification_type") ?: ""
            val isCallExtra = notification.extras?.getBoolean("is_call_notification", false) == true
            return notification.category == Notification.CATEGORY_CALL
                    || channelId.contains("incoming_calls_channel")
                    || notificationType.equals("incoming_call", ignoreCase = true)
                    || isCallExtra
        }
    }

    /**
     * Names this screen in the activity log. onCreate records it, and onRestoreInstanceState
     * replaces it with the parcel saved under "Data".
     */
    var activityData: ActivityData = ActivityData(Shop::class.java, "Shop")
    /**
     * Starts as an empty placeholder. onCreate replaces it from loginRepository when stored data
     * exists, and a restore replaces it from the "Login" parcel. Its isLoggedIn decides whether
     * messageListener and messageHandler are ever initialized, so every later use of
     * messageListener checks isLoggedIn first.
     */
    @JvmField
    var loginData: LoginData = LoginData("", "", "", "", "", "", "", "", "")
    /**
     * The viewModels delegate creates each model lazily on first access, and the models outlive
     * configuration changes. shopModel supplies the orders listener that observeNewOrders
     * registers.
     */
    val shopModel: ShopModel by viewModels()
    val publicationsModel: PublicationsModel by viewModels()
    val userModel: UserModel by viewModels()
    val settingsModel: SettingsModel by viewModels()
    /**
     * The log of visited screens. onCreate reads the last entry, removes it and records this
     * screen; onStop removes the last entry again once the session count reaches 10.
     */
    val activityHistory = ActivityHistory(this, 3)
    /**
     * onActivityResult reads the crop output only when the incoming code equals this value as an
     * Int and the result is RESULT_OK.
     */
    @JvmField
    val requestCode: Short = 9099
    /**
     * The store id the current orders listener was registered for. observeNewOrders skips
     * re-registering while it matches, and onStop and onDestroy clear it along with the listener
     * so the next call registers again.
     */
    var observedStoreId: String = ""
    /**
     * Carries only the inactivity runnable: onUserInteraction reposts it and onPause removes it.
     */
    val menuMarker = Handler()
    /**
     * The four permission launchers share ShopResultHandler and differ only in the kind number.
     * They are registered in field initializers because registerForActivityResult must be called
     * before the activity reaches STARTED. mainImagePicker also goes to GPSCoordinates and to the
     * menu controller.
     */
    val mainImagePicker = registerForActivityResult(
        ActivityResultContracts.RequestPermission(),
        ShopResultHandler(this, 0))
    @JvmField
    var detectedLocation: String = ""
    @JvmField
    val orderImagePicker = registerForActivityResult(
        ActivityResultContracts.RequestPermission(),
        ShopResultHandler(this, 1))
    val gifImagePicker = registerForActivityResult(
        ActivityResultContracts.RequestPermission(),
        ShopResultHandler(this, 2))
    val uploadImagePicker = registerForActivityResult(
        ActivityResultContracts.RequestPermission(),
        ShopResultHandler(this, 3))
    /**
     * Main-looper handler that is also exposed as billboardWrapperDefault, where price edits post
     * the commission update and cancel the pending one.
     */
    val mainHandler = Handler(Looper.getMainLooper())
    /**
     * The store's aisle items. saveStore checks whether it is empty before letting the store go
     * Online, and the list adapter gets its own copy at onCreate.
     */
    @JvmField
    val isleItems = ArrayList<FirebaseAisleItem>()
    /**
     * The item form's images in display order, mixing picked local URIs and already hosted http(s)
     * URLs. currentImageIndex points into it, and updateImageNavigationButtons uses its size.
     */
    @JvmField
    val selectedImageUris = ArrayList<Uri>()
    @JvmField
    val pendingItemUris = ArrayList<Uri>()
    /**
     * Uri.EMPTY means no image. onSaveInstanceState writes this field and itemGifUri only when
     * they differ from Uri.EMPTY, so a restore without the key leaves them EMPTY.
     */
    var storeProfileUri: Uri = Uri.EMPTY
    @JvmField
    var itemGifUri: Uri = Uri.EMPTY
    /**
     * Also reached as uploadedGifUrl, which delegates to it. When it is non-empty, saveItem uses
     * it as the item's main image ahead of the imageUrl argument.
     */
    @JvmField
    var itemImageName: String = ""
    /**
     * Root for uploads under the images path in the default Firebase Storage bucket.
     */
    val storageReference: StorageReference = FirebaseStorage.getInstance().getReference("images")
    /**
     * Kept equal to currentStoreId by saveStore, onImageSelected, bindStore and the storeId
     * setter.
     */
    var currentStoreIdLocal: String = ""
    /**
     * Empty until a store is loaded or first saved. saveStore and onImageSelected assign a random
     * UUID while it is empty, so a new store gets its id at its first save or its first profile
     * upload, whichever comes first.
     */
    @JvmField
    var currentStoreId: String = ""
    /**
     * Hosted URL of the store picture. While it is empty, saveStore does not save and instead
     * offers to browse for an image.
     */
    @JvmField
    var storeProfileUrl: String = ""
    /**
     * USD until bindStore or saveStore sets it. saveStore accepts only USD, ZAR, KES, NGN or GHS.
     */
    @JvmField
    var storeCurrency: String = "USD"
    /**
     * Orders as raw JSON objects, one per order, each carrying an orderedItemsString array.
     * showOrder pages through the list by index, and orders is the same list under another name.
     */
    @JvmField
    val orderItemsList = ArrayList<JSONObject>()
    /**
     * profileImagePicker and itemGifPicker open single documents, while productImagePicker lets
     * the user pick several images at once.
     */
    val profileImagePicker = registerForActivityResult(
        ActivityResultContracts.OpenDocument(),
        ShopResultHandler(this, 4))
    @JvmField
    val productImagePicker = registerForActivityResult(
        ActivityResultContracts.PickMultipleVisualMedia(),
        ShopResultHandler(this, 5))
    val itemGifPicker = registerForActivityResult(
        ActivityResultContracts.OpenDocument(),
        ShopResultHandler(this, 6))
    /**
     * Posted on menuMarker to run after 12 hours without user interaction.
     */
    val inactivityRunnable = ShopRunnable(this, 1)
    /**
     * Runs pollRunnable, first 1.5 s after each onResume. onPause removes that runnable, and
     * onDestroy removes it along with every other message on the handler. uiHandler is this same
     * handler.
     */
    val pollHandler = Handler(Looper.getMainLooper())
    val registeredListeners = LinkedHashSet<Any>()
    val pollRunnable = ShopPollRunnable(this, 29)

    lateinit var loginRepository: TypedHolder3
    lateinit var topBarMenu: ActivityMenuController
    /**
     * The live Firestore registration for new orders. Only observeNewOrders sets it; onStop and
     * onDestroy remove it and set it to null.
     */
    var ordersListener: ListenerRegistration? = null
    lateinit var loginRepositoryLocal: NetworkMonitor
    lateinit var profileRepository: VendorStockRepository
    lateinit var sessionRepository: TypedHolder3
    lateinit var storeService: ConfigHolder
    /**
     * Per-field saved flags, written to and read from the instance state under the IS_SHOP_* keys.
     */
    @JvmField
    var isShopNameSaved = false
    @JvmField
    var isShopBioSaved = false
    @JvmField
    var isShopGeoSaved = false
    @JvmField
    var isAvailabilitySaved = false
    @JvmField
    var isCategorySaved = false
    @JvmField
    var isBillboardSaved = false
    @JvmField
    var isCurrencySaved = false
    lateinit var generalNotification: NotificationHelper3
    lateinit var secondaryNotification: NotificationHelper3
    lateinit var uploadingProgressNotification: UploadNotifier
    lateinit var messageHandler: NotificationHelper2
    /**
     * Number of uploads in progress. While it is above zero, isShopNotification spares
     * notifications marked is_active_upload.
     */
    @JvmField
    var activeUploadCount = 0
    /**
     * The overlay card and its text view, built once by setupLoadingOverlay. Both stay null if the
     * content view was not found or the build threw.
     */
    @JvmField
    var loadingCard: MaterialCardView? = null
    var loadingText: MaterialTextView? = null
    lateinit var messageListener: NewMessageListener
    /**
     * Holds the session check launched in onResume on a scope not tied to the lifecycle, so
     * onPause cancels it by hand.
     */
    var ordersJob: Job? = null
    lateinit var alertSender: GPSCoordinates
    lateinit var orderImageUploader: ImageUploader
    lateinit var gifUploader: GifUploader
    lateinit var fileUploader: MediaFileUploader
    @JvmField
    var commission = 0.0
    var shopDialog: ShopDialog? = null
    /**
     * Index into selectedImageUris of the image shown in the item form.
     */
    @JvmField
    var currentImageIndex = 0
    @JvmField
    var selectedAisleItem: FirebaseAisleItem? = null
    /**
     * Position of the aisle item being edited, or null for a new item. saveItem passes it on to
     * ShareCoroutine, and the instance state stores it only when it is non-null.
     */
    @JvmField
    var clickedItemIndex: Int? = null
    var rating = 0.0
    var totalVoters = 0.0
    /**
     * Store balance, rounded to two decimals by bindStore. validateWithdrawalForm caps withdrawals
     * at this value.
     */
    @JvmField
    var revenue = 0.0
    @JvmField
    var withdrawalAmount = 0.0
    /**
     * Index of the displayed order, restored across recreation and redrawn by showOrders.
     */
    @JvmField
    var currentOrderIndex = 0
    var itemWasChecked = false
    @JvmField
    var isedittingshop = false
    /**
     * Set by validateWithdrawalForm: true when the account text has 7 to 11 characters.
     */
    var accountNumberValid = false

    /**
     * View references assigned once in onCreate after setContentView. Reading any of them earlier
     * throws UninitializedPropertyAccessException.
     */
    lateinit var shopInformationCard: MaterialCardView
    lateinit var shopAddItemFormCard: MaterialCardView
    lateinit var shopPaymentInformationCard: MaterialCardView
    lateinit var shopOrdersInformationCard: MaterialCardView
    lateinit var shopIsleItemsRecyclerView: RecyclerView
    lateinit var shopPickStoreProfileImage: ShapeableImageView
    lateinit var mainMenuBackButton: ShapeableImageView
    lateinit var mainMenuShopButton: MaterialButton
    lateinit var mainMenuItemButton: MaterialButton
    lateinit var mainMenuMoneyButton: MaterialButton
    lateinit var mainMenuOrdersButton: MaterialButton
    lateinit var shopName: TextInputEditText
    lateinit var shopBio: TextInputEditText
    lateinit var shopGeographicalArea: TextInputEditText
    lateinit var shopAvailabilityStatus: TextInputEditText
    lateinit var shopCategoryType: TextInputEditText
    lateinit var shopBillboard: TextInputEditText
    lateinit var shopCurrency: TextInputEditText
    lateinit var editShopName: ShapeableImageView
    lateinit var editShopBio: ShapeableImageView
    lateinit var editGeographicalArea: ShapeableImageView
    lateinit var editAvailabilityStatus: ShapeableImageView
    lateinit var editCategoryType: ShapeableImageView
    lateinit var editBillboardMenu: ShapeableImageView
    lateinit var editCurrency: ShapeableImageView
    lateinit var shopCreateOrUpdateStore: MaterialButton
    lateinit var shopAvailabilityStatusWrapper: LinearLayout
    lateinit var shopBillBoardWrapper: LinearLayout
    lateinit var shopCurrencyWrapper: LinearLayout
    lateinit var shopCategoryTypeWrapper: LinearLayout
    lateinit var unitOfMeasureLayout: TextInputLayout
    lateinit var priceCurrencyLayout: TextInputLayout
    lateinit var addItemScrollView: ScrollView
    lateinit var isleNameText: TextInputEditText
    lateinit var itemNameText: TextInputEditText
    lateinit var itemSizeText: TextInputEditText
    lateinit var shopAddItemUnitOfMeasureText: TextInputEditText
    lateinit var commissionText: MaterialTextView
    lateinit var shopAddItemPriceText: TextInputEditText
    lateinit var shopAddItemCurrencySymbolText: TextInputEditText
    lateinit var shopAddItemDescriptionText: EditText
    lateinit var stockText: TextInputEditText
    lateinit var shopAddItemCategoryGender: TextInputEditText
    lateinit var shopAddItemCategoryAge: TextInputEditText
    lateinit var shopPickProductImage: ShapeableImageView
    lateinit var shopImageGoLeftButton: ShapeableImageView
    lateinit var shopImageGoRightButton: ShapeableImageView
    lateinit var itemImageGif: ShapeableImageView
    lateinit var itemImageGifClose: ShapeableImageView
    lateinit var shopAddOrUpdateNewItemButton: MaterialButton
    lateinit var shopAddNewItemCancelButton: MaterialButton
    lateinit var shopOwnerProfileImage: ShapeableImageView
    lateinit var shopOwnerNames: MaterialTextView
    lateinit var shopOwnerCurrentBalance: MaterialTextView
    lateinit var bankNameLayout: TextInputLayout
    lateinit var shopWithdrawalBankNameText: TextInputEditText
    lateinit var accountHolderLayout: TextInputLayout
    lateinit var shopWithdrawalBankAccountHolderNameText: TextInputEditText
    lateinit var shopWithdrawalAmountLayout: TextInputLayout
    lateinit var shopWithdrawalAmountText: TextInputEditText
    lateinit var shopAccountNumberLayout: TextInputLayout
    lateinit var shopAccountNumberText: TextInputEditText
    lateinit var shopConfirmAccountNumberCheckbox: MaterialCheckBox
    lateinit var shopWithdrawalConfirmButton: MaterialButton
    lateinit var shopWithdrawalCancelButton: MaterialButton
    lateinit var shopCustomerNamesTextView: MaterialTextView
    lateinit var shopOrderNumberTextView: MaterialTextView
    lateinit var shopOrderDateTextView: MaterialTextView
    lateinit var shopOrderCustomerID: MaterialTextView
    lateinit var shopOrderOrdersCounter: MaterialTextView
    lateinit var shopPreviousOrderButton: ShapeableImageView
    lateinit var shopNextOrderButton: ShapeableImageView
    lateinit var ordersRecyclerView: RecyclerView
    lateinit var loadingProgressbar: CircularProgressIndicator
    /**
     * Built in onCreate over a copy of isleItems, not over the list itself.
     */
    lateinit var shopNewItemAdapter: AisleItemAdapter

    /**
     * Shows the left arrow unless the first image is shown, and the right arrow unless the last
     * one is. INVISIBLE keeps the arrows' space in the layout. With 3 images, index 1 shows both
     * arrows and index 2 hides the right one. With no images both are hidden, because 0 > 0 and 0
     * < -1 are both false.
     */
    fun updateImageNavigationButtons() {
        val total = selectedImageUris.size
        shopImageGoLeftButton.visibility = if (currentImageIndex > 0) View.VISIBLE else View.INVISIBLE
        shopImageGoRightButton.visibility = if (currentImageIndex < total - 1) View.VISIBLE else View.INVISIBLE
    }

    /**
     * Splits selectedImageUris by scheme. Content and file URIs are uploaded, http and https URLs
     * are kept as they are, and any other scheme is dropped. Hosted URLs enter imageUrls first.
     * Example: two content URIs, one https URL and a local GIF give an imageUrls list starting
     * with the https URL and a totalToUpload of 3. With nothing to upload, onComplete runs at once
     * on the calling thread; otherwise ImageUploadCoroutine continues with the list and the total.
     */
    fun uploadItemImages(onComplete: (List<String>) -> Unit, storeId: String) {
        val imageUrls = ArrayList<String>()
        val localUris = selectedImageUris.filter { it.scheme == "content" || it.scheme == "file" }
        val remoteUris = selectedImageUris.filter { it.scheme == "http" || it.scheme == "https" }
        imageUrls.addAll(remoteUris.map { it.toString() })

        // A GIF counts only when it is set and local, so a hosted GIF URL is not uploaded again.
        val shouldUploadGif = itemGifUri != Uri.EMPTY &&
                (itemGifUri.scheme == "content" || itemGifUri.scheme == "file")

        // Nothing local to upload: only the already hosted images remain
        if (localUris.isEmpty() && !shouldUploadGif) {
            onComplete(imageUrls)
            return
        }

        val totalToUpload = localUris.size + (if (shouldUploadGif) 1 else 0)
        lifecycleScope.launch(
            block = ImageUploadCoroutine(localUris, storeId, this, imageUrls, shouldUploadGif, totalToUpload, onComplete)
        )
    }

    /**
     * Runs on edits of the amount and account fields and on the checkbox, and enables the confirm
     * button only when the amount, the account length and the checkbox all pass. Text that is not
     * a number counts as 0.0. With revenue 120 and currency ZAR, amount 75, account 12345678 and a
     * checked box enable the button labelled "Withdraw ZAR 75.0"; 49.99 shows the minimum error;
     * 150 shows insufficient balance. The label changes only for a valid amount, so after an
     * invalid entry it keeps the last valid text.
     */
    fun validateWithdrawalForm() {
        withdrawalAmount = shopWithdrawalAmountText.text.toString().toDoubleOrNull() ?: 0.0
        val accountNumber = shopAccountNumberText.text.toString()
        // Both ends are inclusive: 50.0 and an amount exactly equal to revenue pass.
        val isAmountValid = withdrawalAmount >= 50.0 && withdrawalAmount <= revenue
        // Counts characters, not digits, and the range 7..11 is inclusive.
        accountNumberValid = accountNumber.length in 7..11
        val isConfirmed = shopConfirmAccountNumberCheckbox.isChecked
        shopWithdrawalConfirmButton.isEnabled = isAmountValid && accountNumberValid && isConfirmed
        if (withdrawalAmount < 50.0) {
            shopWithdrawalAmountLayout.error =
                "You must enter an amount greater than or equal to " + storeCurrency + "50.00"
        } else if (withdrawalAmount > revenue) {
            shopWithdrawalAmountLayout.error = "Insufficient balance!"
        } else {
            shopWithdrawalAmountLayout.error = null
            shopWithdrawalConfirmButton.text = "Withdraw $storeCurrency $withdrawalAmount"
        }
        if (!accountNumberValid) {
            shopAccountNumberLayout.error = "Invalid account number"
            return
        }
        shopAccountNumberLayout.error = null
    }

    /**
     * Posts the status through ShopStatusRunnable on the UI thread, so background coroutines may
     * call it.
     */
    fun showLoadingMessage(statusMessage: String) {
        runOnUiThread(ShopStatusRunnable(this, statusMessage, 0))
    }

    /**
     * Checks the store fields in a fixed order and stops at the first failure, putting the error
     * on that field and re-enabling its edit button. When all checks pass, it settles the id and
     * currency, requires a profile URL, and hands both a FirebaseStores and the same values as a
     * map to ShopCoroutine kind 26. The save button stays disabled while that runs.
     */
    fun saveStore() {
        val name = shopName.text.toString()
        // isBlank already covers isEmpty. contains is case-sensitive, so "fake" passes while
        // "Fake" is rejected.
        if (name.isEmpty() || name.isBlank() || name.contains("Fake") || name.contains("Shop Name")) {
            shopName.error = "Invalid format. Begin words with capital letters!"
            editShopName.isEnabled = true
            return
        }
        val bio = shopBio.text.toString()
        if (bio.isEmpty() || bio.isBlank() || bio.contains("Fake") || bio.contains("Shop Bio")
            || bio.contains("Street No, Town Name, Country Name")) {
            shopBio.error = "Correct Format: Street, Town, Country"
            editShopBio.isEnabled = true
            return
        }
        val geoArea = shopGeographicalArea.text.toString()
        if (geoArea.isEmpty() || geoArea.isBlank()) {
            shopGeographicalArea.error = "Correct Format: Lat° Dir, Lon° Dir"
            editGeographicalArea.isEnabled = true
            return
        }
        val availability = shopAvailabilityStatus.text.toString()
        if (availability != "Online" && availability != "Offline") {
            shopAvailabilityStatus.error = "Correct Format: Online or Offline"
            editAvailabilityStatus.isEnabled = true
            return
        }
        // A store without products cannot go online
        if (isleItems.isEmpty() && availability == "Online") {
            shopAvailabilityStatus.setText("Offline")
            shopAvailabilityStatus.error = "Add at least one Product before you go Online!"
            AlertDialog.Builder(this)
                .setTitle("Confirmation")
                .setMessage("You need to add at least one product before your store can go online.\n\nWould you like to add a product now?\n\nTap \"Add Product\", then return to this screen to complete and publish your store.")
                .setPositiveButton("Add Product", StoreDialogListener(this, 0))
                .setNegativeButton("Cancel", null)
                .show()
        }
        val categoryType = shopCategoryType.text.toString()
        val allowedCategories = getAllowedCategories(loginData.accountType)
        // The category must match one of the three names exactly. Plan limits are checked next, so
        // a Basic user who types National passes here and is stopped by getPlanLimitError.
        if (!listOf("Local", "National", "International").contains(categoryType)) {
            shopCategoryType.error = "Allowed: " + allowedCategories.joinToString(", ")
            editCategoryType.isEnabled = true
            return
        }
        val planError = getPlanLimitError(categoryType, loginData.accountType)
        if (planError != null) {
            shopCategoryType.error = planError
            editCategoryType.isEnabled = true
            AlertDialog.Builder(this)
                .setTitle("Plan Limit")
                .setMessage(planError)
                .setNegativeButton("Ok", null)
                .show()
            return
        }
        val billboard = shopBillboard.text.toString()
        if (billboard.isEmpty() || billboard.isBlank()) {
            shopBillboard.error = "Correct Format: Bread, Butter, Eggs, Bacon"
            editBillboardMenu.isEnabled = true
            return
        }
        // The text is uppercased first, so "zar" is accepted and stored as ZAR. The anchored regex
        // rejects anything longer, such as "USDX".
        val currency = shopCurrency.text.toString().uppercase(Locale.ROOT)
        val matches = Regex("^(USD|ZAR|KES|NGN|GHS)$").matches(currency)
        if (!matches) {
            shopCurrency.error = "Unsupported currency. Use: USD, ZAR, KES, NGN, GHS"
            editCurrency.isEnabled = true
            return
        }
        shopCurrency.error = null
        editCurrency.isEnabled = true
        storeCurrency = currency
        // The id is set before the image check, so leaving to pick an image keeps the same id for
        // the upload in onImageSelected.
        if (currentStoreId.isEmpty()) {
            currentStoreId = UUID.randomUUID().toString()
        }
        currentStoreIdLocal = currentStoreId
        if (storeProfileUrl.isEmpty()) {
            AlertDialog.Builder(this)
                .setTitle("Choose profile image")
                .setMessage("Please select the option.")
                .setPositiveButton("Browse", StoreDialogListener(this, 1))
                .setNegativeButton("Cancel", null)
                .show()
            return
        }
        // The save time, written again on every update.
        val timestamp = System.currentTimeMillis()
        val availabilityValue = shopAvailabilityStatus.text.toString()
        val store = FirebaseStores(
            loginData.id, currentStoreId, storeProfileUrl, name, bio, geoArea, availabilityValue,
            categoryType, billboard, rating, totalVoters, timestamp, revenue, storeCurrency
        )
        // The same values as store, keyed by their storage field names.
        val storeMap = mapOf(
            "storeOwnerID" to loginData.id,
            "storeID" to currentStoreId,
            "storeProfileImage" to storeProfileUrl,
            "storeName" to name,
            "storeBio" to bio,
            "storeGeoAreaCoordinates" to geoArea,
            "availability" to availabilityValue,
            "categoryType" to categoryType,
            "billboard" to billboard,
            "rating" to rating,
            "totalVoters" to totalVoters,
            "timestamp" to timestamp,
            "revenue" to revenue,
            "currency" to storeCurrency
        )
        shopCreateOrUpdateStore.isEnabled = false
        shopCreateOrUpdateStore.text = "Saving Store..."
        showLoadingMessage("Saving store details...")
        lifecycleScope.launch(block = ShopCoroutine(this, store, storeMap, 26))
    }

    /**
     * Removes this screen's notifications. Unless the intent came from a call notification, it
     * cancels the id in the notificationId extra and the id derived from resource_id. It then goes
     * through the active notifications and cancels each one isShopNotification accepts, by tag and
     * id when a tag is present. Any exception is swallowed, so the method never fails its caller.
     */
    fun clearShopNotifications(intent: Intent?) {
        try {
            val isCallIntent = intent?.getBooleanExtra("is_call_notification", false) == true
            val manager = getSystemService(NOTIFICATION_SERVICE) as? NotificationManager
            val notificationStore = NotificationManagerCompat.from(this)
            if (!isCallIntent) {
                // -1 means no id. A null intent also yields -1, so nothing is cancelled.
                val notificationId = intent?.getIntExtra("notificationId", -1) ?: -1
                if (notificationId != -1) {
                    notificationStore.cancel(notificationId)
                }
                val resourceId = intent?.getStringExtra("resource_id") ?: ""
                if (!resourceId.isBlank()) {
                    notificationStore.cancel(DurationConverter.notificationIdFor(resourceId))
                }
            }
            if (manager != null) {
                for (sbn in manager.activeNotifications) {
                    if (!isCallNotification(sbn) && isShopNotification(sbn)) {
                        if (sbn.tag != null) {
                            manager.cancel(sbn.tag, sbn.id)
                        } else {
                            manager.cancel(sbn.id)
                        }
                        notificationStore.cancel(sbn.id)
                    }
                }
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Draws one order: the counter, the header fields, and an item list built from the order's
     * JSON. An index outside the list only sets the counter to "0 of 0" and leaves the previous
     * order's text on screen. Each call builds a new adapter and a new layout manager.
     */
    fun showOrder(index: Int) {
        if (!orderItemsList.isEmpty() && index >= 0 && index < orderItemsList.size) {
            if (itemWasChecked) {
                itemWasChecked = false
            }
            // The counter is one-based: index 0 of 3 orders shows "1 of 3".
            shopOrderOrdersCounter.text = "${index + 1} of ${orderItemsList.size}"
            val order = orderItemsList[index]
            val orderKey = order.optString("orderKey")
            val orderNumber = order.optString("orderNumber")
            val customerName = order.optString("customerName")
            val customerSurname = order.optString("customerSurname")
            val customerId = order.optString("customerID")
            val purchaseDate = order.optLong("purchaseDate")
            // A missing purchaseDate gives 0, shown as the epoch in the device's time zone.
            val formattedDate = SimpleDateFormat("EEE MMM dd HH:mm yyyy", Locale.getDefault()).format(Date(purchaseDate))
            shopOrderNumberTextView.text = orderNumber
            shopCustomerNamesTextView.text = "$customerName $customerSurname"
            shopOrderDateTextView.text = formattedDate
            shopOrderCustomerID.text = customerId
            val orderItems = ArrayList<FirebaseOrderItem>()
            val itemsJson = order.optString("orderedItemsString", "[]")
            // A malformed array or entry stops parsing at that point. Items parsed before the
            // error stay in the list and are still shown.
            try {
                val array = JSONArray(itemsJson)
                for (i in 0 until array.length()) {
                    val item = array.getJSONObject(i)
                    var itemName = item.optString("itemName")
                    // An empty or blank item name falls back to the entry's storeName.
                    if (itemName.isBlank()) {
                        itemName = item.optString("storeName")
                    }
                    val itemId = item.optString("itemID")
                    val priceString = item.optString("itemPrice")
                    // Prices may arrive as strings or as numbers. "12.50" parses to 12.5, and a
                    // numeric 12.5 also parses through optString. A non-numeric string such as
                    // "abc" falls back to optDouble, which gives 0.0.
                    val itemPrice = priceString.toDoubleOrNull() ?: item.optDouble("itemPrice", 0.0)
                    val itemAmount = item.optInt("itemAmount", 1)
                    val itemChecked = item.optBoolean("itemChecked", false)
                    val orderTime = item.optLong("orderTime", 0L)
                    val orderSize = item.optString("orderSize")
                    val orderUnitOfMeasure = item.optString("orderUnitOfMeasure")
                    val orderDescription = item.optString("orderDescription")
                    orderItems.add(
                        FirebaseOrderItem(itemId, itemName, itemPrice, itemAmount, itemChecked, orderTime,
                            orderSize, orderUnitOfMeasure, orderDescription)
                    )
                }
            } catch (e: Exception) {
            }
            // The callback carries this order and its key, so item changes made in the list are
            // tied to the order they belong to.
            val onItemChanged = OrderItemCallback(this, order, orderKey, 6)
            val adapter = OrderItemsAdapter(this, orderItems, orderKey, onItemChanged)
            ordersRecyclerView.adapter = adapter
            ordersRecyclerView.layoutManager = LinearLayoutManager(this)
            return
        }
        shopOrderOrdersCounter.text = "0 of 0"
    }

    /**
     * Posts ShopRunnable kind 0 on the UI thread. refreshOnUiThread, hideOrdersInformationCard and
     * showOfflineOrders all go through here.
     */
    fun hideLoading() {
        runOnUiThread(ShopRunnable(this, 0))
    }

    /**
     * Receives the crop result through the older result API. A matching code with RESULT_OK passes
     * the cropped URI to onImageSelected, which also records it as storeProfileUri.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == this.requestCode.toInt() && resultCode == Activity.RESULT_OK) {
            val resultUri = UCrop.getOutput(data!!)
            if (resultUri != null) {
                onImageSelected(resultUri)
                storeProfileUri = resultUri
            }
        }
    }

    /**
     * Setup runs in this order: layout, notification helpers, repositories, login data, menu,
     * message listener, views, aliases, listeners, then loading. Later steps depend on earlier
     * ones: topBarMenu needs loginData, and bindHelperNames needs the views and helpers already
     * assigned. A fresh start loads through ShopCoroutine kind 28 and handles the launch intent. A
     * recreated activity uses ScreenLoadCoroutine kind 3 and relies on onRestoreInstanceState for
     * its saved state.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContentView(R.layout.activity_shop)
        // In landscape the action bar is hidden to leave more room for the cards.
        if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            supportActionBar?.hide()
        } else {
            supportActionBar?.show()
        }
        isVisible = true
        NotificationDbHelper(this, "notification_settings.db", null, 1, 10)
        generalNotification = NotificationHelper3(this, 1)
        secondaryNotification = NotificationHelper3(this, 2)
        NotificationHelper3(this, 0)
        uploadingProgressNotification = UploadNotifier(this)
        generalNotification.requestPermission(this)
        clearShopNotifications(intent)
        loginRepositoryLocal = NetworkMonitor(this)
        profileRepository = VendorStockRepository(this, 7)
        sessionRepository = TypedHolder3(this, 28)
        storeService = ConfigHolder(this, 1)
        alertSender = GPSCoordinates(this, mainImagePicker)
        alertSender.getLocationPermission(ShopResultHandler2(this, 1))
        // Falls back to this screen when the log is empty. The last entry is dropped and this
        // screen recorded, so reopening Shop replaces its own entry instead of stacking a second
        // one.
        val lastActivity = activityHistory.getLastActivity() ?: Pair(Shop::class.java.name, "Shop")
        ActivityData(Class.forName(lastActivity.first), lastActivity.second)
        activityHistory.removeLastActivity()
        activityHistory.addActivity(activityData.activityName, activityData.description)
        loginRepository = TypedHolder3(this, 2)
        // Keeps the placeholder when nothing is stored.
        loginData = loginRepository.loadLoginData() ?: loginData
        orderImageUploader = ImageUploader(this, orderImagePicker)
        gifUploader = GifUploader(this, gifImagePicker)
        fileUploader = MediaFileUploader(this, uploadImagePicker)
        // Menu
        topBarMenu = ActivityMenuController(this, loginData, activityData, mainImagePicker, orderImagePicker, gifImagePicker, uploadImagePicker)
        invalidateOptionsMenu()
        // messageListener and messageHandler are created only here. A logged-out user is sent to
        // Login while this activity stays on the back stack.
        if (loginData.isLoggedIn) {
            messageListener = NewMessageListener()
            messageHandler = NotificationHelper2(this)
            messageHandler.requestNotificationPermission(this)
            messageListener.startListening(loginData.id, ShopResultHandler2(this, 2))
        } else {
            invalidateOptionsMenu()
            startActivity(Intent(this, Login::class.java))
        }

        shopInformationCard = findViewById<MaterialCardView>(R.id.shop_information_card)
        shopAddItemFormCard = findViewById<MaterialCardView>(R.id.shop_add_item_form_card)
        shopPaymentInformationCard = findViewById<MaterialCardView>(R.id.shop_payments_card)
        shopOrdersInformationCard = findViewById<MaterialCardView>(R.id.shop_orders_card)
        shopIsleItemsRecyclerView = findViewById<RecyclerView>(R.id.shop_isle_items_recycler_view)
        shopName = findViewById<TextInputEditText>(R.id.shop_name)
        shopBio = findViewById<TextInputEditText>(R.id.shop_bio)
        shopGeographicalArea = findViewById<TextInputEditText>(R.id.shop_geographical_area)
        shopAvailabilityStatus = findViewById<TextInputEditText>(R.id.shop_availability_status)
        shopCategoryType = findViewById<TextInputEditText>(R.id.shop_category)
        shopBillboard = findViewById<TextInputEditText>(R.id.shop_billboard_list)
        shopCurrency = findViewById<TextInputEditText>(R.id.shop_currency_symbol)
        editShopName = findViewById<ShapeableImageView>(R.id.shop_save_shop_name)
        editShopBio = findViewById<ShapeableImageView>(R.id.shop_save_shop_bio)
        editGeographicalArea = findViewById<ShapeableImageView>(R.id.shop_save_geographical_area)
        editAvailabilityStatus = findViewById<ShapeableImageView>(R.id.shop_save_availability_status)
        editCategoryType = findViewById<ShapeableImageView>(R.id.shop_save_category)
        editBillboardMenu = findViewById<ShapeableImageView>(R.id.shop_save_billboard_list)
        editCurrency = findViewById<ShapeableImageView>(R.id.shop_save_currency_symbol)
        shopCreateOrUpdateStore = findViewById<MaterialButton>(R.id.create_update_store_button)
        shopAvailabilityStatusWrapper = findViewById<LinearLayout>(R.id.shop_availability_status_wrapper)
        shopBillBoardWrapper = findViewById<LinearLayout>(R.id.shop_billboard_wrapper)
        shopCurrencyWrapper = findViewById<LinearLayout>(R.id.shop_currency_wrapper)
        shopCategoryTypeWrapper = findViewById<LinearLayout>(R.id.shop_category_wrapper)
        mainMenuBackButton = findViewById<ShapeableImageView>(R.id.shop_return_back_image)
        shopPickStoreProfileImage = findViewById<ShapeableImageView>(R.id.shop_profile_image)
        mainMenuShopButton = findViewById<MaterialButton>(R.id.shop_edit_shop_information_button)
        mainMenuItemButton = findViewById<MaterialButton>(R.id.shop_add_item_button)
        mainMenuMoneyButton = findViewById<MaterialButton>(R.id.shop_edit_payments_information_button)
        mainMenuOrdersButton = findViewById<MaterialButton>(R.id.shop_orders_button)
        val isleNameLayout: TextInputLayout = findViewById(R.id.shop_add_isle_name_layout)
        val itemNameLayout: TextInputLayout = findViewById(R.id.shop_add_item_name_layout)
        val itemSizeLayout: TextInputLayout = findViewById(R.id.shop_add_item_size_layout)
        unitOfMeasureLayout = findViewById<TextInputLayout>(R.id.shop_add_item_unit_of_measure_layout)
        val priceLayout: TextInputLayout = findViewById(R.id.shop_add_item_price_layout)
        priceCurrencyLayout = findViewById<TextInputLayout>(R.id.shop_add_item_price_currency_symbol_layout)
        val stockLayout: TextInputLayout = findViewById(R.id.shop_add_item_stock_layout)
        val genderLayout: TextInputLayout = findViewById(R.id.shop_add_item_category_gender_layout)
        val ageLayout: TextInputLayout = findViewById(R.id.shop_add_item_category_age_layout)
        addItemScrollView = findViewById<ScrollView>(R.id.shop_add_item_form_scroll_view)
        isleNameText = findViewById<TextInputEditText>(R.id.shop_add_isle_name_text)
        itemNameText = findViewById<TextInputEditText>(R.id.shop_add_item_name_text)
        itemSizeText = findViewById<TextInputEditText>(R.id.shop_add_item_size_text)
        shopAddItemUnitOfMeasureText = findViewById<TextInputEditText>(R.id.shop_add_item_unit_of_measure_text)
        commissionText = findViewById<MaterialTextView>(R.id.shop_add_item_commission)
        shopAddItemPriceText = findViewById<TextInputEditText>(R.id.shop_add_item_price_text)
        shopAddItemCurrencySymbolText = findViewById<TextInputEditText>(R.id.shop_add_item_price_currency_symbol_text)
        shopAddItemDescriptionText = findViewById<EditText>(R.id.shop_add_item_description)
        stockText = findViewById<TextInputEditText>(R.id.shop_add_item_stock_text)
        shopAddItemCategoryGender = findViewById<TextInputEditText>(R.id.shop_add_item_category_gender_text)
        shopAddItemCategoryAge = findViewById<TextInputEditText>(R.id.shop_add_item_category_age_text)
        shopPickProductImage = findViewById<ShapeableImageView>(R.id.shop_add_item_image)
        shopImageGoLeftButton = findViewById<ShapeableImageView>(R.id.shop_manual_slide_show_image_go_left)
        shopImageGoRightButton = findViewById<ShapeableImageView>(R.id.shop_manual_slide_show_image_go_right)
        itemImageGif = findViewById<ShapeableImageView>(R.id.shop_item_image_gif)
        itemImageGifClose = findViewById<ShapeableImageView>(R.id.shop_item_image_gif_close)
        shopAddOrUpdateNewItemButton = findViewById<MaterialButton>(R.id.shop_add_new_item_button)
        shopAddNewItemCancelButton = findViewById<MaterialButton>(R.id.shop_cancel_new_item_button)
        shopOwnerProfileImage = findViewById<ShapeableImageView>(R.id.shop_owner_profile_image)
        shopOwnerNames = findViewById<MaterialTextView>(R.id.shop_owner_name_and_surname)
        shopOwnerCurrentBalance = findViewById<MaterialTextView>(R.id.shop_owner_current_balance)
        bankNameLayout = findViewById<TextInputLayout>(R.id.shop_withdrawal_bank_layout)
        shopWithdrawalBankNameText = findViewById<TextInputEditText>(R.id.shop_withdrawal_bank_text)
        accountHolderLayout = findViewById<TextInputLayout>(R.id.shop_withdrawal_bank_account_holder_name_layout)
        shopWithdrawalBankAccountHolderNameText = findViewById<TextInputEditText>(R.id.shop_withdrawal_bank_account_holder_name_text)
        shopWithdrawalAmountLayout = findViewById<TextInputLayout>(R.id.shop_withdrawal_amount_layout)
        shopWithdrawalAmountText = findViewById<TextInputEditText>(R.id.shop_withdrawal_amount_text)
        shopAccountNumberLayout = findViewById<TextInputLayout>(R.id.shop_account_number_layout)
        shopAccountNumberText = findViewById<TextInputEditText>(R.id.shop_account_number_text)
        shopConfirmAccountNumberCheckbox = findViewById<MaterialCheckBox>(R.id.shop_confirm_account_number_checkbox)
        shopWithdrawalConfirmButton = findViewById<MaterialButton>(R.id.shop_withdraw_amount_button)
        shopWithdrawalCancelButton = findViewById<MaterialButton>(R.id.shop_cancel_withdraw_button)
        shopCustomerNamesTextView = findViewById<MaterialTextView>(R.id.shop_customer_names)
        shopOrderNumberTextView = findViewById<MaterialTextView>(R.id.shop_order_number)
        shopOrderCustomerID = findViewById<MaterialTextView>(R.id.shop_order_customer_id)
        shopOrderOrdersCounter = findViewById<MaterialTextView>(R.id.shop_orders_paging_indicator)
        shopOrderDateTextView = findViewById<MaterialTextView>(R.id.shop_order_date)
        shopPreviousOrderButton = findViewById<ShapeableImageView>(R.id.shop_previous_order_button)
        shopNextOrderButton = findViewById<ShapeableImageView>(R.id.shop_next_order_button)
        loadingProgressbar = findViewById<CircularProgressIndicator>(R.id.loading_progressbar)
        ordersRecyclerView = findViewById<RecyclerView>(R.id.shop_orders_recycler_view)
        setupLoadingOverlay()
        bindHelperNames()
        shopAddItemCategoryAge.addTextChangedListener(ShopTextWatcher(this, 6))
        shopAddItemCategoryGender.addTextChangedListener(ShopTextWatcher(this, 11))
        shopAddItemDescriptionText.onFocusChangeListener = FocusChangeListener(this, 3)
        shopAddItemDescriptionText.setOnClickListener(DescriptionClickListener(1))
        shopAddItemDescriptionText.isClickable = true
        shopAddItemDescriptionText.setOnTouchListener(DescriptionTouchListener(this, 2))

        // Values shown when the screen opened, handed to each field's edit button
        val shopNameValue = shopName.text.toString()
        val shopBioValue = shopBio.text.toString()
        val geographicalAreaValue = shopGeographicalArea.text.toString()
        val availabilityValue = shopAvailabilityStatus.text.toString()
        val categoryTypeValue = shopCategoryType.text.toString()
        val billboardValue = shopBillboard.text.toString()
        val currencyValue = shopCurrency.text.toString()

        lifecycleScope.launch(block = ShopCoroutine(this, 27))

        mainMenuBackButton.setOnClickListener(ShopClickListener(this, 12))
        mainMenuShopButton.setOnClickListener(ShopClickListener(this, 13))
        mainMenuItemButton.setOnClickListener(ShopClickListener(this, 14))
        mainMenuMoneyButton.setOnClickListener(ShopClickListener(this, 15))
        mainMenuOrdersButton.setOnClickListener(ShopClickListener(this, 16))
        shopPickStoreProfileImage.setOnClickListener(ShopClickListener(this, 17))

        shopPickProductImage.setOnClickListener(ShopClickListener(this, 0))
        shopImageGoLeftButton.setOnClickListener(ShopClickListener(this, 1))
        shopImageGoRightButton.setOnClickListener(ShopClickListener(this, 2))
        itemImageGif.isClickable = false
        itemImageGif.isFocusable = false
        itemImageGif.setOnClickListener(ShopClickListener(this, 3))
        itemImageGifClose.setOnClickListener(ShopClickListener(this, 4))

        shopName.addTextChangedListener(ShopTextWatcher(this@Shop, 0))
        val countries = resources.getStringArray(R.array.countries).toList()
        shopBio.addTextChangedListener(ValidatingTextWatcher(this@Shop, countries))
        shopGeographicalArea.addTextChangedListener(ShopTextWatcher(this@Shop, 1))
        shopAvailabilityStatus.addTextChangedListener(ShopTextWatcher(this@Shop, 2))
        shopCategoryType.addTextChangedListener(ShopTextWatcher(this@Shop, 3))
        shopBillboard.addTextChangedListener(ShopTextWatcher(this@Shop, 4))
        shopCurrency.addTextChangedListener(ShopTextWatcher(this@Shop, 5))
        editShopName.setOnClickListener(ShopEditListener(this@Shop, shopNameValue, 0))
        editShopBio.setOnClickListener(ShopEditListener(this@Shop, shopBioValue, 1))
        editGeographicalArea.setOnClickListener(ShopEditListener(this@Shop, geographicalAreaValue, 2))
        editAvailabilityStatus.setOnClickListener(ShopEditListener(this@Shop, availabilityValue, 3))
        editCategoryType.setOnClickListener(ShopEditListener(this@Shop, categoryTypeValue, 4))
        editBillboardMenu.setOnClickListener(ShopEditListener(this@Shop, billboardValue, 5))
        editCurrency.setOnClickListener(ShopEditListener(this@Shop, currencyValue, 6))
        shopAddItemPriceText.addTextChangedListener(ShopTextWatcher(this@Shop, 7))
        shopCreateOrUpdateStore.setOnClickListener(ShopClickListener(this, 5))
        shopAddOrUpdateNewItemButton.setOnClickListener(ShopClickListener(this, 6))
        shopAddNewItemCancelButton.setOnClickListener(ShopClickListener(this, 7))
        shopAddItemUnitOfMeasureText.addTextChangedListener(ShopTextWatcher(this@Shop, 8))
        shopAddItemCurrencySymbolText.addTextChangedListener(ShopTextWatcher(this@Shop, 9))

        // Coil loads the owner's picture. The placeholder follows the sex field compared in any
        // case, and a failed load shows the error icon.
        shopOwnerProfileImage.load(loginData.profileImage) {
            if (loginData.sex.lowercase(Locale.ROOT) == "male") {
                placeholder(R.drawable.baseline_person_24)
            } else {
                placeholder(R.drawable.baseline_person_2_24)
            }
            error(R.drawable.baseline_error_24)
        }
        // Pro and Enterprise accounts show only the name, and all others show name and surname.
        // Unlike the companion helpers, this test is case-sensitive and untrimmed.
        if (loginData.accountType != "pro" && loginData.accountType != "enterprise") {
            shopOwnerNames.text = "${loginData.name} ${loginData.surname}"
        } else {
            shopOwnerNames.text = loginData.name
        }
        shopWithdrawalBankNameText.addTextChangedListener(ShopTextWatcher(this@Shop, 10))
        shopWithdrawalBankAccountHolderNameText.addTextChangedListener(ShopTextWatcher(this@Shop, 12))
        shopWithdrawalAmountText.addTextChangedListener(ShopTextWatcher(this@Shop, 13))
        shopAccountNumberText.addTextChangedListener(ShopTextWatcher(this@Shop, 14))
        shopConfirmAccountNumberCheckbox.setOnCheckedChangeListener(AccountCheckedListener(this, 0))
        shopWithdrawalConfirmButton.setOnClickListener(ShopClickListener(this, 8))
        shopWithdrawalCancelButton.setOnClickListener(ShopClickListener(this, 9))
        shopNextOrderButton.setOnClickListener(ShopClickListener(this, 10))
        shopPreviousOrderButton.setOnClickListener(ShopClickListener(this, 11))
        //
        shopIsleItemsRecyclerView.layoutManager = LinearLayoutManager(this)
        // The adapter gets a copy of isleItems, so later changes to isleItems reach the screen
        // only if the adapter's own list is updated. The two AisleListener kinds handle the
        // adapter's callbacks.
        shopNewItemAdapter = AisleItemAdapter(
            ArrayList(isleItems),
            AisleListener(this, 0),
            AisleListener(this, 1)
        )
        shopIsleItemsRecyclerView.adapter = shopNewItemAdapter
        // Refresh UI
        if (savedInstanceState == null) {
            lifecycleScope.launch(block = ShopCoroutine(this, 28))
            handleIntent(intent)
        } else {
            lifecycleScope.launch(block = ScreenLoadCoroutine(this, 3))
        }
        // Pads the root by the system bar insets, because enableEdgeToEdge lets content draw under
        // the bars.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main)) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }
    }

    /**
     * The menu controller inflates the menu first; then the online status icon is tinted green for
     * a logged-in user and black otherwise. Each invalidateOptionsMenu call elsewhere reruns this.
     */
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        topBarMenu.setupMenu(menu, menuInflater)
        if (menu != null) {
            val onlineItem = menu.findItem(R.id.menu_item_online_status)
            if (onlineItem != null) {
                if (loginData.isLoggedIn) {
                    onlineItem.icon?.setTint(Color.GREEN)
                } else {
                    onlineItem.icon?.setTint(Color.BLACK)
                }
            }
        }
        return true
    }

    /**
     * Clears the static visibility flag and stops the poll, the recorder and the orders listener.
     * Resetting observedStoreId lets a later observeNewOrders call register again.
     */
    override fun onDestroy() {
        super.onDestroy()
        isVisible = false
        pollHandler.removeCallbacks(pollRunnable)
        // Passing null also drops anything else posted on pollHandler, including what was posted
        // through uiHandler.
        pollHandler.removeCallbacksAndMessages(null)
        topBarMenu.stopRecording()
        ordersListener?.remove()
        ordersListener = null
        observedStoreId = ""
    }

    /**
     * setIntent makes the new intent the one that onResume later passes to clearShopNotifications.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        handleIntent(intent)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (topBarMenu.onMenuItemSelected(item)) return true

        return super.onOptionsItemSelected(item)
    }

    /**
     * Undoes what onResume started: the visibility flag, the poll, the session check job and the
     * message listener. It also stops the inactivity timer.
     */
    override fun onPause() {
        super.onPause()
        isVisible = false
        pollHandler.removeCallbacks(pollRunnable)
        ordersJob?.cancel()

        if (loginData.isLoggedIn) {
            // Guarded because messageListener is initialized only for a logged-in user.
            messageListener.stopListening()
        }
        menuMarker.removeCallbacks(inactivityRunnable)
    }

    /**
     * Reads the keys onSaveInstanceState writes, with defaults that match a fresh screen. It runs
     * after onCreate, so the views already exist.
     */
    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        //
        val data = savedInstanceState.getParcelable<ActivityData>("Data")
        if (data !== null) activityData = data
        val login = savedInstanceState.getParcelable<LoginData>("Login")
        if (login !== null) loginData = login
        // Store State
        currentStoreId = savedInstanceState.getString("CURRENT_STORE_ID", "")
        storeCurrency = savedInstanceState.getString("STORE_CURRENCY", "USD")
        revenue = savedInstanceState.getDouble("SHOP_REVENUE", 0.0)
        withdrawalAmount = savedInstanceState.getDouble("WITHDRAWAL_AMOUNT", 0.0)
        commission = savedInstanceState.getDouble("COMMISSION", 0.0)
        rating = savedInstanceState.getDouble("RATING_GLOBAL", 0.0)
        totalVoters = savedInstanceState.getDouble("TOTAL_VOTERS_GLOBAL", 0.0)
        storeProfileUrl = savedInstanceState.getString("STORE_PROFILE_URL_GLOBAL", "")
        // Order State
        currentOrderIndex = savedInstanceState.getInt("CURRENT_ORDER_INDEX", 0)
        // UI State
        itemWasChecked = savedInstanceState.getBoolean("ITEM_WAS_CHECKED", false)
        isedittingshop = savedInstanceState.getBoolean("IS_EDITING_SHOP", false)
        // Flags
        isShopNameSaved = savedInstanceState.getBoolean("IS_SHOP_NAME_SAVED", false)
        isShopBioSaved = savedInstanceState.getBoolean("IS_SHOP_BIO_SAVED", false)
        isShopGeoSaved = savedInstanceState.getBoolean("IS_SHOP_GEO_SAVED", false)
        isAvailabilitySaved = savedInstanceState.getBoolean("IS_SHOP_AVAILABILITY_SAVED", false)
        isCategorySaved = savedInstanceState.getBoolean("IS_SHOP_CATEGORY_SAVED", false)
        isBillboardSaved = savedInstanceState.getBoolean("IS_SHOP_BILLBOARD_SAVED", false)
        isCurrencySaved = savedInstanceState.getBoolean("IS_SHOP_CURRENCY_SAVED", false)
        // Images
        savedInstanceState.getString("STORE_PROFILE_URI")?.let {
            storeProfileUri = it.toUri()
        }
        savedInstanceState.getString("ITEM_GIF_URI")?.let {
            itemGifUri = it.toUri()
        }
        // Item Images
        savedInstanceState.getStringArrayList("SELECTED_IMAGE_URIS")?.let { uriStrings ->
            selectedImageUris.clear()
            selectedImageUris.addAll(uriStrings.map { it.toUri() })
            currentImageIndex = savedInstanceState.getInt("CURRENT_IMAGE_INDEX", 0)
        }
        // containsKey keeps clickedItemIndex null when no item was being edited; getInt alone
        // would return 0 and point at the first item.
        if (savedInstanceState.containsKey("CLICKED_ITEM_INDEX")) {
            clickedItemIndex = savedInstanceState.getInt("CLICKED_ITEM_INDEX")
        }
        shopInformationCard.visibility = savedInstanceState.getInt("SHOP_INFO_VISIBILITY", View.GONE)
        shopAddItemFormCard.visibility = savedInstanceState.getInt("ADD_ITEM_VISIBILITY", View.GONE)
        shopPaymentInformationCard.visibility = savedInstanceState.getInt("PAYMENTS_VISIBILITY", View.GONE)
        shopOrdersInformationCard.visibility = savedInstanceState.getInt("ORDERS_VISIBILITY", View.GONE)
        shopIsleItemsRecyclerView.visibility = savedInstanceState.getInt("ISLE_ITEMS_VISIBILITY", View.VISIBLE)
        // Current menu buttons
        if (shopInformationCard.visibility == View.VISIBLE)
            highlightMenuButton(mainMenuShopButton, "Shop")
        else if (shopAddItemFormCard.visibility == View.VISIBLE)
            highlightMenuButton(mainMenuItemButton, "Item")
        else if (shopPaymentInformationCard.visibility == View.VISIBLE)
            highlightMenuButton(mainMenuMoneyButton, "Payments")
        else if (shopOrdersInformationCard.visibility == View.VISIBLE)
            highlightMenuButton(mainMenuOrdersButton, "Orders")
        // Load images
        if (selectedImageUris.isNotEmpty()) {
            updateImageNavigationButtons()
        }
        invalidateOptionsMenu()
    }

    /**
     * Each resume marks the screen visible, clears its notifications, restarts the poll after 1.5
     * s and restarts the message listener.
     */
    override fun onResume() {
        super.onResume()
        isVisible = true
        clearShopNotifications(intent)
        pollHandler.removeCallbacks(pollRunnable)
        pollHandler.postDelayed(pollRunnable, 1500L)
        invalidateOptionsMenu()
        FirebaseApp.initializeApp(this)
        if (loginData.isLoggedIn) {
            // Stopping first keeps a single registration, since onCreate already started the
            // listener before the first onResume.
            messageListener.stopListening()
            messageListener.startListening(loginData.id, ShopResultHandler2(this, 2))
        }
        if (!loginData.isLoggedIn) {
            invalidateOptionsMenu()
            // Launched on a new main scope rather than the lifecycle scope. The job is kept so
            // onPause can cancel it.
            ordersJob = CoroutineScope(Dispatchers.Main).launch(block = SessionCheckCoroutine(this, 11))
        }
    }

    /**
     * Writes everything onRestoreInstanceState reads back: parcels, card visibility, store
     * figures, flags and image state.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        //
        outState.putParcelable("Data", activityData)
        outState.putParcelable("Login", loginData)
        outState.putInt("SHOP_INFO_VISIBILITY", shopInformationCard.visibility)
        outState.putInt("ADD_ITEM_VISIBILITY", shopAddItemFormCard.visibility)
        outState.putInt("PAYMENTS_VISIBILITY", shopPaymentInformationCard.visibility)
        outState.putInt("ORDERS_VISIBILITY", shopOrdersInformationCard.visibility)
        outState.putInt("ISLE_ITEMS_VISIBILITY", shopIsleItemsRecyclerView.visibility)
        // Store State
        outState.putString("CURRENT_STORE_ID", currentStoreId)
        outState.putString("STORE_CURRENCY", storeCurrency)
        outState.putDouble("SHOP_REVENUE", revenue)
        outState.putDouble("WITHDRAWAL_AMOUNT", withdrawalAmount)
        outState.putDouble("COMMISSION", commission)
        outState.putDouble("RATING_GLOBAL", rating)
        outState.putDouble("TOTAL_VOTERS_GLOBAL", totalVoters)
        outState.putString("STORE_PROFILE_URL_GLOBAL", storeProfileUrl)
        // Order State
        outState.putInt("CURRENT_ORDER_INDEX", currentOrderIndex)
        // UI State
        outState.putBoolean("ITEM_WAS_CHECKED", itemWasChecked)
        outState.putBoolean("IS_EDITING_SHOP", isedittingshop)
        // Flags
        outState.putBoolean("IS_SHOP_NAME_SAVED", isShopNameSaved)
        outState.putBoolean("IS_SHOP_BIO_SAVED", isShopBioSaved)
        outState.putBoolean("IS_SHOP_GEO_SAVED", isShopGeoSaved)
        outState.putBoolean("IS_SHOP_AVAILABILITY_SAVED", isAvailabilitySaved)
        outState.putBoolean("IS_SHOP_CATEGORY_SAVED", isCategorySaved)
        outState.putBoolean("IS_SHOP_BILLBOARD_SAVED", isBillboardSaved)
        outState.putBoolean("IS_SHOP_CURRENCY_SAVED", isCurrencySaved)
        // Images
        if (storeProfileUri != Uri.EMPTY) {
            outState.putString("STORE_PROFILE_URI", storeProfileUri.toString())
        }
        if (itemGifUri != Uri.EMPTY) {
            outState.putString("ITEM_GIF_URI", itemGifUri.toString())
        }
        // Item Images
        val uriStrings = selectedImageUris.map { it.toString() }
        outState.putStringArrayList("SELECTED_IMAGE_URIS", ArrayList(uriStrings))
        outState.putInt("CURRENT_IMAGE_INDEX", currentImageIndex)
        val clickedIndex = clickedItemIndex
        if (clickedIndex != null) {
            outState.putInt("CLICKED_ITEM_INDEX", clickedIndex)
        }
        //
        invalidateOptionsMenu()
    }

    /**
     * Stops the message listener, clears the session once 10 sessions are counted, and drops the
     * orders listener so onResume-driven loads can register it again.
     */
    override fun onStop() {
        super.onStop()
        if (loginData.isLoggedIn) {
            messageListener.stopListening()
            // At 10 or more, the stored session is cleared and the last activity log entry is
            // removed.
            if (loginRepository.getSessionCount() >= 10) {
                loginRepository.clearSession()
                activityHistory.removeLastActivity()
            }
        }
        ordersListener?.remove()
        ordersListener = null
        observedStoreId = ""
    }

    /**
     * Every touch or key restarts the countdown, so inactivityRunnable runs only after 12 hours
     * with no interaction while the screen is resumed.
     */
    override fun onUserInteraction() {
        super.onUserInteraction()
        // Restart the 12 hour inactivity timer
        menuMarker.removeCallbacks(inactivityRunnable)
        menuMarker.postDelayed(inactivityRunnable, 43200000L)
    }

    /**
     * The add-item form's visibility picks the target. A hidden form means the store profile
     * image: it is shown and uploaded at once through StoreImageUploadTask kind 0, with a status
     * message, a progress notification and the save button disabled. A visible form means a
     * product image, which is only shown. Both paths set storeProfileUri to any non-empty URI.
     */
    fun onImageSelected(uri: Uri) {
        if (shopAddItemFormCard.visibility != View.VISIBLE) {
            shopPickStoreProfileImage.setImageURI(uri)
            // The upload needs a store id, so a new store gets its UUID here if saveStore has not
            // made one.
            if (currentStoreId.isEmpty()) {
                currentStoreId = UUID.randomUUID().toString()
            }
            currentStoreIdLocal = currentStoreId
            showLoadingMessage("Uploading store profile image...")
            uploadingProgressNotification.start("Store Profile Image", "Uploading store profile photo...")
            shopCreateOrUpdateStore.isEnabled = false
            lifecycleScope.launch(block = CoroutineTask2(this, uri, 0))
        } else {
            shopPickProductImage.setImageURI(uri)
        }
        if (uri != Uri.EMPTY) {
            storeProfileUri = uri
        }
    }

    /**
     * Order intents are those with OPEN_ORDERS true or a new_order type; stock intents have
     * OPEN_STOCK or out_of_stock. Types match in any case, and orders win when both apply. For
     * orders, a known store id goes straight to ShopResultHandler2 kind 0; otherwise
     * StoreIdCoroutine kind 16 looks the id up first. Stock intents show the aisle list with every
     * card hidden.
     */
    fun handleIntent(intent: Intent?) {
        handleNotificationIntent(intent)
        clearShopNotifications(intent)
        val extras = intent?.extras ?: return
        val type = extras.getString("type") ?: ""
        val isOrder = extras.getBoolean("OPEN_ORDERS", false) || type.equals("new_order", true)
        val isStock = extras.getBoolean("OPEN_STOCK", false) || type.equals("out_of_stock", true)

        if (isOrder) {
            val onStoreId = ShopResultHandler2(this, 0)
            if (!currentStoreId.isBlank()) {
                onStoreId(currentStoreId)
                return
            }
            lifecycleScope.launch(block = StoreIdCoroutine(this, onStoreId, 16))
            return
        }

        if (isStock) {
            shopInformationCard.visibility = View.GONE
            shopAddItemFormCard.visibility = View.GONE
            shopPaymentInformationCard.visibility = View.GONE
            shopOrdersInformationCard.visibility = View.GONE
            shopIsleItemsRecyclerView.visibility = View.VISIBLE
            highlightMenuButton(mainMenuShopButton, "Shop")
        }
    }

    /**
     * Paints the chosen button black with white text and resets the others to red with black text.
     * The cards of the other item, payments and orders buttons are hidden, but the store
     * information card is never hidden here. Example: "Orders" hides the item and payments cards
     * and leaves the orders card as it was.
     */
    fun highlightMenuButton(button: Button, menuName: String) {
        button.setBackgroundColor(ContextCompat.getColor(this, R.color.black))
        button.setTextColor(ContextCompat.getColor(this, R.color.white))
        if (menuName != "Shop") {
            mainMenuShopButton.setBackgroundColor(ContextCompat.getColor(this, R.color.red))
            mainMenuShopButton.setTextColor(ContextCompat.getColor(this, R.color.black))
        }
        if (menuName != "Item") {
            mainMenuItemButton.setBackgroundColor(ContextCompat.getColor(this, R.color.red))
            mainMenuItemButton.setTextColor(ContextCompat.getColor(this, R.color.black))
            shopAddItemFormCard.visibility = View.GONE
        }
        if (menuName != "Payments") {
            mainMenuMoneyButton.setBackgroundColor(ContextCompat.getColor(this, R.color.red))
            mainMenuMoneyButton.setTextColor(ContextCompat.getColor(this, R.color.black))
            shopPaymentInformationCard.visibility = View.GONE
        }
        if (menuName != "Orders") {
            mainMenuOrdersButton.setBackgroundColor(ContextCompat.getColor(this, R.color.red))
            mainMenuOrdersButton.setTextColor(ContextCompat.getColor(this, R.color.black))
            shopOrdersInformationCard.visibility = View.GONE
        }
    }

    /**
     * Decides for clearShopNotifications which notifications belong to this screen. Calls never
     * count, and neither does an active upload's progress while activeUploadCount is above zero.
     * Otherwise a notification counts when it targets Shop or has one of four types; every
     * comparison ignores case.
     */
    fun isShopNotification(sbn: StatusBarNotification): Boolean {
        if (isCallNotification(sbn)) return false
        val notification = sbn.notification ?: return false
        // Keep the progress notification of a running upload
        if (notification.extras?.getBoolean("is_active_upload", false) == true && activeUploadCount > 0) return false

        val targetActivity = notification.extras?.getString("target_activity") ?: ""
        val notificationType = notification.extras?.getString("notification_type") ?: ""

        return targetActivity.equals("Shop", true) ||
                notificationType.equals("new_order", true) ||
                notificationType.equals("out_of_stock", true) ||
                notificationType.equals("low_stock", true) ||
                notificationType.equals("shop_update", true)
    }

    /**
     * Keeps one new-order listener per store. A blank id is ignored, and a repeat call for the
     * observed store keeps the current listener. Any other id removes the old listener first.
     * startTime is the registration time, handed on through OrderNotifier.
     */
    fun observeNewOrders(storeId: String) {
        if (storeId.isBlank() || (ordersListener != null && observedStoreId == storeId)) {
            return
        }
        ordersListener?.remove()
        observedStoreId = storeId
        val startTime = System.currentTimeMillis()
        ordersListener = shopModel.observeNewOrders(storeId, NewOrdersCallback(this, startTime, storeId))
    }

    fun bindStore(store: FirebaseStores) {
        shopName.setText(store.storeName)
        shopBio.setText(store.storeBio)
        shopGeographicalArea.setText(store.storeGeoAreaCoordinates)
        shopAvailabilityStatus.setText(store.availability)
        val categoryType = store.categoryType
        shopCategoryType.setText(
            if (categoryType != null && categoryType.length != 0) store.categoryType else "Local"
        )
        shopBillboard.setText(store.billboard)
        rating = store.rating
        totalVoters = store.totalVoters
        currentStoreId = store.storeID
        currentStoreIdLocal = store.storeID
        revenue = String.format(Locale.US, "%.2f", store.revenue).toDouble()
        storeCurrency = store.currency
        shopOwnerCurrentBalance.text = "$storeCurrency $revenue"
        shopCurrency.setText(storeCurrency)
        shopCreateOrUpdateStore.text = "Update Store"
        shopAvailabilityStatusWrapper.visibility = View.GONE
        shopBillBoardWrapper.visibility = View.GONE
        shopCurrencyWrapper.visibility = View.GONE
        shopCategoryTypeWrapper.visibility = View.GONE
        shopCreateOrUpdateStore.visibility = View.GONE
        storeProfileUrl = store.storeProfileImage
        // An empty URL leaves whatever image the view already shows.
        if (store.storeProfileImage.length > 0) {
            shopPickStoreProfileImage.load(store.storeProfileImage) {
                crossfade(true)
                placeholder(R.drawable.baseline_storefront_24)
                error(R.drawable.baseline_error_24)
            }
        }
    }

    /**
     * For an order notification that carries a resource_id, opens that resource through
     * DurationConverter.openResource before handleIntent continues.
     */
    fun handleNotificationIntent(intent: Intent?) {
        intent?.extras?.let { extras ->
            val type = extras.getString("type") ?: ""
            val resourceId = extras.getString("resource_id") ?: ""
            val openOrders = extras.getBoolean("OPEN_ORDERS", false)

            if ((openOrders || type.equals("new_order", true)) && !resourceId.isBlank()) {
                DurationConverter.openResource(this, resourceId, "")
            }
        }
    }

    /**
     * Hides the form, reports progress at 95, builds the aisle item, and hands it to
     * ShareCoroutine with the edited index. Stock text that is not a whole number becomes 0, so
     * "12" gives 12 while "12.5" or "" gives 0. The timestamp is the time of this call.
     */
    fun saveItem(
        imageUrls: List<String>,
        imageUrl: String,
        isleName: String,
        isleId: String,
        itemCategory: String,
        itemName: String,
        itemSize: String,
        unitOfMeasure: String,
        currencySymbol: String,
        description: String,
        price: Double,
        stock: String,
        gender: String,
        ageGroup: String
    ) {
        shopAddItemFormCard.visibility = View.GONE
        val statusMessage = "Saving \"$itemName\" to store..."
        runOnUiThread(ShopStatusRunnable(this, statusMessage, 1))
        uploadingProgressNotification.update(95, "Saving \"$itemName\" to store...")
        // An uploaded image name wins over the given image URL
        val mainImage = if (itemImageName.length > 0) {
            itemImageName
        } else if (imageUrl.length > 0) {
            imageUrl
        } else {
            ""
        }
        // Read once here, so the coroutine edits the item that was selected when the save started.
        val editedIndex = clickedItemIndex
        val item = FirebaseAisleItem(
            loginData.id, currentStoreId, isleId, isleName, imageUrls, mainImage, itemCategory, itemName,
            itemSize, unitOfMeasure, description, currencySymbol, price, 1, false,
            stock.toIntOrNull() ?: 0, false, System.currentTimeMillis(), gender, ageGroup
        )
        lifecycleScope.launch(block = ShareCoroutine(this, item, editedIndex, itemName, isleName))
    }

    /**
     * ShopUploadCallback's call (Java) after the item images are uploaded. Its arguments land in
     * the same FirebaseAisleItem fields as saveItem's, position by position (the third is the item
     * id, the fourth the aisle, the ninth the price text and the eleventh the commission).
     */
    fun saveNewItem(
        imageUrls: List<String>, imageName: String, itemId: String, aisleName: String, description: String,
        itemName: String, itemSize: String, unitOfMeasure: String, price: String, currencySymbol: String,
        commission: Double, stock: String, gender: String, ageGroup: String
    ) = saveItem(
        imageUrls, imageName, itemId, aisleName, description, itemName, itemSize, unitOfMeasure, price,
        currencySymbol, commission, stock, gender, ageGroup
    )

    /**
     * Runs EmailSendCoroutine on the IO dispatcher and suspends the caller until it returns its
     * Result. The coroutine receives the arguments in a different order from the parameter list:
     * mapData, recipientEmail, accessCode, senderAddress, obstacleMapped.
     */
    suspend fun sendEmail(
        obstacleMapped: String,
        mapData: String,
        recipientEmail: String,
        senderAddress: String,
        accessCode: String
    ): Result<Unit> {
        return withContext(
            Dispatchers.IO,
            EmailSendCoroutine(mapData, recipientEmail, accessCode, senderAddress, obstacleMapped, null, 2) as suspend CoroutineScope.() -> Result<Unit>
        )
    }

    /**
     * Builds the floating status card once and adds it over the content view, starting GONE. Sizes
     * are in dp scaled by density; at density 2.0 the corner radius is 48 px, the stroke 3 px and
     * the top margin 152 px. Its high translationZ keeps it above the cards. Any exception is
     * swallowed and leaves loadingCard null.
     */
    fun setupLoadingOverlay() {
        try {
            loadingProgressbar.isIndeterminate = true
            ViewCompat.setElevation(loadingProgressbar, 140f)
            loadingProgressbar.translationZ = 140f
            val group = findViewById<ViewGroup>(android.R.id.content)
            // The null check stops repeated calls from adding a second card.
            if (group != null && loadingCard == null) {
                val density = resources.displayMetrics.density
                val card = MaterialCardView(this)
                card.radius = density * 24f
                card.cardElevation = density * 18f
                card.translationZ = 160f * density
                card.setCardBackgroundColor(Color.parseColor("#E6181818"))
                card.strokeWidth = (1.5f * density).toInt()
                card.strokeColor = ContextCompat.getColor(this, R.color.red)
                card.visibility = View.GONE
                val row = LinearLayout(this)
                row.orientation = LinearLayout.HORIZONTAL
                row.gravity = Gravity.CENTER_VERTICAL
                val horizontalPadding = (18f * density).toInt()
                val verticalPadding = (12f * density).toInt()
                row.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding)
                val spinner = ProgressBar(this)
                spinner.isIndeterminate = true
                spinner.indeterminateTintList =
                    ColorStateList.valueOf(ContextCompat.getColor(this, R.color.red))
                val spinnerSize = (24f * density).toInt()
                val spinnerParams = LinearLayout.LayoutParams(spinnerSize, spinnerSize)
                spinnerParams.marginEnd = verticalPadding
                row.addView(spinner, spinnerParams)
                val text = MaterialTextView(this)
                text.text = "Working in background..."
                text.setTextColor(Color.WHITE)
                text.textSize = 14f
                text.maxLines = 2
                row.addView(text, LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                ))
                card.addView(row)
                val lp = FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                lp.gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL
                lp.topMargin = (76f * density).toInt()
                // The side margins reuse spinnerSize, which is 24 dp.
                lp.marginStart = spinnerSize
                lp.marginEnd = spinnerSize
                group.addView(card, lp)
                loadingCard = card
                loadingText = text
            }
        } catch (e: Exception) {
        }
    }

    // The names the store helpers (ShopMediaUploader, MarketActionCoroutine) call these by.
    /** The hosted URL of the item GIF, set by the media upload once the GIF is uploaded: the name the save reads. */
    var uploadedGifUrl: String by ::itemImageName
    /**
     * Read-only views over storeCurrency and loginData for the helper classes.
     */
    val currency: String get() = storeCurrency
    val user: LoginData get() = loginData
    /** The store location given in a withdrawal request: the store's coordinates field. */
    val withdrawalDetails: String get() = shopGeographicalArea.text.toString()

    /** Copies the picked image into file, for upload. */
    fun copyImageToFile(uri: Uri, file: File) {
        // Streams the picked content into file. If the resolver returns no stream, nothing is
        // written. use closes both streams even when the copy throws.
        contentResolver.openInputStream(uri)?.use { input ->
            FileOutputStream(file).use { output -> input.copyTo(output) }
        }
    }

    /** Copies the picked item GIF into file, for upload. */
    fun writeGifToFile(file: File) = copyImageToFile(itemGifUri, file)

    // The order-list steps of the orders load (BannerUploadCoroutine).

    /** Redraws the current order, only while the orders card is shown. */
    fun showOrders() {
        // Does nothing while the orders card is hidden, so a background load does not redraw it.
        if (shopOrdersInformationCard.visibility == View.VISIBLE) {
            showOrder(currentOrderIndex)
        }
    }

    /** The loading status of the orders, only while the orders card is shown. */
    fun showOrdersLoading() {
        if (shopOrdersInformationCard.visibility == View.VISIBLE) {
            showLoadingMessage("Loading store orders...")
        }
    }

    /** Offline: the cached orders stay as they are, and the offline notice is shown. */
    fun showOfflineOrders(cachedOrders: List<JSONObject>) {
        // Hides the loading card and shows a short offline notice. The counter becomes "0 of 0"
        // only when there are no cached orders; otherwise the displayed order stays.
        hideLoading()
        Snackbar.make(findViewById(android.R.id.content), "Offline \uD83D\uDD34", Snackbar.LENGTH_SHORT).show()
        if (cachedOrders.isEmpty()) {
            shopOrderOrdersCounter.text = "0 of 0"
        }
    }

    /** Shows the fetched orders (SuspendActionLambda kind 11) and, when resumed, observes the store. */
    suspend fun showRemoteOrders(newOrders: List<JSONObject>, recentOrders: List<JSONObject>, resumed: Boolean, storeId: String) {
        // Hands the fetched and recent lists, the resumed flag and the store id to
        // SuspendActionLambda and runs it.
        SuspendActionLambda(newOrders, this, recentOrders, resumed, storeId).invoke(null)
    }

    /** Takes the loading status card away once the orders load has ended. */
    fun hideOrdersInformationCard() = hideLoading()

    // The names the Java store helpers (ShopCoroutine, ShopStoreLoader, ShopStoreSaveContinuation,
    // ShopResultHandler, ShopClickListener, ShopTextWatcher, TaggedSuspendTask, CoroutineTask4)
    // call these by.
    var storeId: String
        get() = currentStoreId
        set(value) {
            // Setting storeId updates both id fields together.
            currentStoreId = value
            currentStoreIdLocal = value
        }

    /** The handler the notification sweep (DispatchRunnable kind 29) reposts itself on: pollHandler. */
    @JvmField
    val uiHandler: Handler = pollHandler

    /** Ids of notifications the sweep has already scheduled for dismissal. */
    @JvmField
    val pendingNotificationIds: MutableSet<Int> = LinkedHashSet()

    /**
     * This and the one-line methods below each forward to the method named on the right, with the
     * same arguments.
     */
    fun refreshOnUiThread() = hideLoading()

    fun showSavingStatus(statusMessage: String) = showLoadingMessage(statusMessage)

    fun populateStore(store: FirebaseStores) = bindStore(store)

    fun validateAndSaveStore() = saveStore()

    fun handleImagePicked(uri: Uri) = onImageSelected(uri)

    fun updateSlideArrows() = updateImageNavigationButtons()

    fun validateWithdrawal() = validateWithdrawalForm()

    fun uploadSelectedImages(onComplete: (List<String>) -> Unit, storeId: String) = uploadItemImages(onComplete, storeId)

    fun observeNewOrders2(storeId: String) = observeNewOrders(storeId)

    // The local vendor cache under the names its coroutines read it by: the orders load
    // (BannerUploadCoroutine) and the store-id lookup (CoroutineTask4 kind 16, TaggedSuspendTask kind 10).
    val vendorOrdersRepository: VendorStockRepository get() = profileRepository

    /**
     * The vendor profile cache, the same object as storeService.
     */
    val vendorProfileRepository: ConfigHolder get() = storeService

    // The names the Java store helpers (ShopClickListener, ShopTextWatcher, ShopEditListener,
    // ShopResultHandler, ShopResultHandler2, ShopCoroutine, ShopTask, ShopUploadCallback,
    // DialogClickHandler, TaggedSuspendTask) read these views and helpers by, as fields. Each is
    // the same object as the property named beside it; bindHelperNames sets them once onCreate has
    // found the views.
    lateinit var addOrUpdateItemButton: MaterialButton
    /**
     * Reading any of these before bindHelperNames runs throws
     * UninitializedPropertyAccessException, as for any unset lateinit.
     */
    lateinit var geographicalAreaText: TextInputEditText
    lateinit var isleItemsRecyclerView: RecyclerView
    lateinit var shopNameText: TextInputEditText
    lateinit var shopBioText: TextInputEditText
    lateinit var availabilityStatusText: TextInputEditText
    lateinit var categoryTypeText: TextInputEditText
    lateinit var billboardText: TextInputEditText
    lateinit var currencyText: TextInputEditText
    lateinit var categoryGenderText: TextInputEditText
    lateinit var categoryAgeText: TextInputEditText
    lateinit var unitOfMeasureText: TextInputEditText
    lateinit var priceCurrencySymbolText: TextInputEditText
    lateinit var priceText: TextInputEditText
    lateinit var itemDescriptionText: EditText
    lateinit var productImage: ShapeableImageView
    lateinit var shopOrdersCard: MaterialCardView
    lateinit var shopPaymentsCard: MaterialCardView
    lateinit var ordersMenuButton: MaterialButton
    lateinit var shopMenuButton: MaterialButton
    lateinit var itemMenuButton: MaterialButton
    lateinit var moneyMenuButton: MaterialButton
    lateinit var createOrUpdateStoreButton: MaterialButton
    lateinit var availabilityWrapper: LinearLayout
    lateinit var billboardWrapper: LinearLayout
    lateinit var currencyWrapper: LinearLayout
    lateinit var categoryWrapper: LinearLayout
    lateinit var saveShopNameButton: ShapeableImageView
    lateinit var saveGeographicalAreaButton: ShapeableImageView
    lateinit var saveAvailabilityButton: ShapeableImageView
    lateinit var saveCategoryButton: ShapeableImageView
    lateinit var saveBillboardButton: ShapeableImageView
    lateinit var saveCurrencyButton: ShapeableImageView
    lateinit var bankNameText: TextInputEditText
    lateinit var accountHolderNameText: TextInputEditText
    /**
     * accountHolderNameText and bankAccountHolderNameText both point at the same field.
     */
    lateinit var bankAccountHolderNameText: TextInputEditText
    lateinit var bankAccountHolderNameLayout: TextInputLayout
    lateinit var accountNumberText: TextInputEditText
    lateinit var confirmAccountNumberCheckbox: MaterialCheckBox
    lateinit var withdrawalAmountText: TextInputEditText
    lateinit var withdrawConfirmButton: MaterialButton
    lateinit var loadingProgressBar: CircularProgressIndicator
    lateinit var uploadProgressNotification: UploadNotifier
    lateinit var gpsCoordinates: GPSCoordinates
    lateinit var voicePermissionHandler: ImageUploader
    lateinit var cameraPermissionHandler: GifUploader
    lateinit var videoPermissionHandler: MediaFileUploader
    lateinit var networkMonitor: NetworkMonitor
    lateinit var shopAddItemCommission: MaterialTextView
    /** The handler the price field's commission update is posted on (ShopTextWatcher kind 7). */
    @JvmField
    val billboardWrapperDefault: Handler = mainHandler
    /** The commission update still waiting on that handler; the next price edit cancels it. */
    @JvmField
    var dialogHelper: UiTaskRunnable? = null
    /** The order list under the name UiTaskRunnable reads it by. */
    @JvmField
    val orders: ArrayList<JSONObject> = orderItemsList

    /**
     * Must run after findViewById and after alertSender, the permission handlers, the network
     * monitor and the upload notifier are built; onCreate calls it only after all of these. It
     * copies references, so each alias and its original are the same object.
     */
    fun bindHelperNames() {
        addOrUpdateItemButton = shopAddOrUpdateNewItemButton
        geographicalAreaText = shopGeographicalArea
        isleItemsRecyclerView = shopIsleItemsRecyclerView
        shopNameText = shopName
        shopBioText = shopBio
        availabilityStatusText = shopAvailabilityStatus
        categoryTypeText = shopCategoryType
        billboardText = shopBillboard
        currencyText = shopCurrency
        categoryGenderText = shopAddItemCategoryGender
        categoryAgeText = shopAddItemCategoryAge
        unitOfMeasureText = shopAddItemUnitOfMeasureText
        priceCurrencySymbolText = shopAddItemCurrencySymbolText
        priceText = shopAddItemPriceText
        itemDescriptionText = shopAddItemDescriptionText
        productImage = shopPickProductImage
        shopOrdersCard = shopOrdersInformationCard
        shopPaymentsCard = shopPaymentInformationCard
        ordersMenuButton = mainMenuOrdersButton
        shopMenuButton = mainMenuShopButton
        itemMenuButton = mainMenuItemButton
        moneyMenuButton = mainMenuMoneyButton
        createOrUpdateStoreButton = shopCreateOrUpdateStore
        availabilityWrapper = shopAvailabilityStatusWrapper
        billboardWrapper = shopBillBoardWrapper
        currencyWrapper = shopCurrencyWrapper
        categoryWrapper = shopCategoryTypeWrapper
        saveShopNameButton = editShopName
        saveGeographicalAreaButton = editGeographicalArea
        saveAvailabilityButton = editAvailabilityStatus
        saveCategoryButton = editCategoryType
        saveBillboardButton = editBillboardMenu
        saveCurrencyButton = editCurrency
        bankNameText = shopWithdrawalBankNameText
        accountHolderNameText = shopWithdrawalBankAccountHolderNameText
        bankAccountHolderNameText = shopWithdrawalBankAccountHolderNameText
        bankAccountHolderNameLayout = accountHolderLayout
        accountNumberText = shopAccountNumberText
        confirmAccountNumberCheckbox = shopConfirmAccountNumberCheckbox
        withdrawalAmountText = shopWithdrawalAmountText
        withdrawConfirmButton = shopWithdrawalConfirmButton
        loadingProgressBar = loadingProgressbar
        uploadProgressNotification = uploadingProgressNotification
        gpsCoordinates = alertSender
        voicePermissionHandler = orderImageUploader
        cameraPermissionHandler = gifUploader
        videoPermissionHandler = fileUploader
        networkMonitor = loginRepositoryLocal
        shopAddItemCommission = commissionText
    }

    /**
     * ShopResultHandler is one raw callback for the permission, document and media contracts above,
     * so it is handed to registerForActivityResult in the contract's own result type.
     */
    @Suppress("UNCHECKED_CAST")
    fun <I, O> registerForActivityResult(
        contract: ActivityResultContract<I, O>,
        callback: ShopResultHandler
    ): ActivityResultLauncher<I> = registerForActivityResult(contract, callback as ActivityResultCallback<O>)
}

// The activity log behind activityHistory, under the names this screen calls it by.
private fun ActivityHistory.getLastActivity(): Pair<String, String>? = fetchComplexIntent()

/**
 * Removing the last entry is done by the log's clearSession.
 */
private fun ActivityHistory.removeLastActivity() = clearSession()

/**
 * Adds the screen to the log through record.
 */
private fun ActivityHistory.addActivity(activity: Class<*>, description: String) = record(activity, description)

// ShopResultHandler2 and OrderNotifier are raw Java Function1s (invoke returns Object); these hand
// them on in the typed form the callee takes.
@Suppress("UNCHECKED_CAST")
private fun GPSCoordinates.getLocationPermission(callback: ShopResultHandler2) =
    getLocationPermission(callback as (Boolean) -> Unit)

/**
 * The cast changes only the static type, because function types erase to Function1 at runtime. The
 * handler object itself is passed on as it is.
 */
@Suppress("UNCHECKED_CAST")
private fun NewMessageListener.startListening(currentUserID: String, onNewMessage: ShopResultHandler2) =
    startListening(currentUserID, onNewMessage as (FirebaseUserConversation) -> Unit)

// OrderNotifier reads each new order as a StoreOrderDto and starts from the session's start time:
// that is the form the Firestore repository's purchasedProducts listener delivers.
@Suppress("UNCHECKED_CAST")
private fun ShopModel.observeNewOrders(storeId: String, onNewOrder: NewOrdersCallback): ListenerRegistration =
    firestoreRepo.observeStoreOrders(storeId, onNewOrder.timestamp, onNewOrder as (StoreOrderDto) -> Unit)

// ShareCoroutine and CoroutineTask4 take the scope as a plain argument and return their result.
private fun CoroutineScope.launch(block: suspend (Any?) -> Any?): Job = launch { block(this) }
