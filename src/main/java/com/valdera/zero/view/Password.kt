package com.valdera.zero.view

import androidx.activity.result.contract.ActivityResultContracts
import android.content.res.Configuration
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Menu
import android.view.MenuItem
import android.view.animation.Animation
import android.view.animation.RotateAnimation
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import android.widget.ScrollView
import com.google.android.material.button.MaterialButton
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.google.android.material.textview.MaterialTextView
import com.valdera.zero.R
import com.valdera.zero.model.ActivityData
import com.valdera.zero.model.LoginData
import com.valdera.zero.model.PasswordModel
import java.util.regex.Pattern
import com.valdera.zero.utils.GPSCoordinates
import com.valdera.zero.utils.CameraPermissionHandler
import com.valdera.zero.utils.VoiceRecorderPermissionHandler
import com.valdera.zero.utils.VideoRecorderPermissionHandler
import unnamed.ActivityMenuController
/*
import unnamed.AlertSender
import unnamed.KeyValue
import unnamed.LayoutConstraints
import unnamed.MediaCodecWrapper
*/
import unnamed.PasswordClickListener
import com.valdera.zero.utils.ActivityLogsRepository
import unnamed.PasswordTextWatcher
import unnamed.ResultCallback
/*
import unnamed.ResultContract
import unnamed.TaskRunner
*/

class Password : BaseActivity() {

//  Activity result helpers

    lateinit var firstLauncherHelper: GPSCoordinates

    lateinit var secondLauncherHelper: VoiceRecorderPermissionHandler

    lateinit var thirdLauncherHelper: CameraPermissionHandler

    lateinit var fourthLauncherHelper: VideoRecorderPermissionHandler

//  Launchers using ActivityResult API

    val firstResultLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission(), ResultCallback(this, 0))

    val secondResultLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission(), ResultCallback(this, 1))

    val thirdResultLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission(), ResultCallback(this, 2))

    val fourthResultLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission(), ResultCallback(this, 3))

    val menuDelegate = lazy { ActivityMenuController(this, loginData, activityData, firstResultLauncher, secondResultLauncher, thirdResultLauncher, fourthResultLauncher) }

//  UI

    lateinit var scrollView: ScrollView

    lateinit var editTextEmailLayout: TextInputLayout

    lateinit var exitImage: ShapeableImageView

    lateinit var responseMessage: MaterialTextView

    lateinit var spinningImage: AppCompatImageView

    lateinit var textViewEmail: TextInputEditText

    lateinit var buttonGetOtpCode: MaterialButton

    lateinit var textViewVerifyOtpCode: TextInputEditText

    lateinit var buttonSubmitOtpCode: MaterialButton

    lateinit var originalPasswordLayout: TextInputLayout

    lateinit var textViewPasswordOriginal: TextInputEditText

    lateinit var confirmPasswordLayout: TextInputLayout

    lateinit var textViewPasswordConfirmation: TextInputEditText

    lateinit var buttonSubmitNewPassword: MaterialButton

//  Data classes

    val viewModel: PasswordModel by viewModels()

    var activityData: ActivityData = ActivityData(
        Password::class.java, Password::class.java.simpleName
    )

    var loginData: LoginData = LoginData("", "", "", "", "", "", "", "", "")

    val screenTracker = ActivityLogsRepository(this)

    /**
     * Bound to the main looper, so posted work runs on the UI thread.
     */
    val handler = Handler(Looper.getMainLooper())

//  Variables

    var otpRequested = false

    var isRedirecting = false

//  Lifecycle events

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        enableEdgeToEdge()

        setContentView(R.layout.activity_password)

//      Restore saved instance state

        savedInstanceState?.let {

            otpRequested = it.getBoolean("OTP_REQUESTED", false)

            isRedirecting = it.getBoolean("IS_REDIRECTING", false)

            // Animations are not kept across recreation, so the spinner is restarted whenever a
            // redirect was in progress.
            if (isRedirecting) {

                handler.post { startSpinner() }

            }

        }

//      Adjusts action bar visibility based on device orientation

        if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) { supportActionBar?.hide() } else { supportActionBar?.show() }

//      Reads the tracked screen and records this one when none was saved

        val savedScreen = screenTracker.readLatestLog()

        // With nothing saved, the fallback key is this activity's own class name, so the lookup
        // below always resolves.
        val restoredActivityData = savedScreen ?: Pair(Password::class.java.name, Password::class.java.simpleName)

        val screenClass = Class.forName(restoredActivityData.first)

        // Class.forName throws when the saved key does not name a loadable class, so the tracked
        // screen must hold a fully qualified class name.
        ActivityData(screenClass, restoredActivityData.second)

        screenTracker.clearLogs()

        // clear() has already run, so the tracker holds this screen only when nothing was saved
        // before; a saved screen is dropped and not written back.
        if (savedScreen == null) { screenTracker.logActivity(activityData.activityName, activityData.description) }

//      Initializes launcher helpers

        firstLauncherHelper = GPSCoordinates(this, firstResultLauncher)

        secondLauncherHelper = VoiceRecorderPermissionHandler(this, secondResultLauncher)

        thirdLauncherHelper = CameraPermissionHandler(this, thirdResultLauncher)

        fourthLauncherHelper = VideoRecorderPermissionHandler(this, fourthResultLauncher)

//      View Binding

        scrollView = findViewById(R.id.forgot_password_scroll_view)

        spinningImage = findViewById(R.id.forgot_password_image)

        exitImage = findViewById(R.id.password_previous_activity_button)

        responseMessage = findViewById(R.id.response_message)

        val hintMessage = findViewById<MaterialTextView>(R.id.forgot_password_hint_message)

        editTextEmailLayout = findViewById(R.id.forgot_password_text_input_layout_email)

        textViewEmail = findViewById(R.id.forgot_password_text_input_edit_text_email)

        buttonGetOtpCode = findViewById(R.id.button_forgot_password_get_otp_code)

        textViewVerifyOtpCode = findViewById(R.id.text_input_edit_text_verify_otp_code)

        buttonSubmitOtpCode = findViewById(R.id.button_forgot_password_submit_otp_code)

        originalPasswordLayout = findViewById(R.id.text_input_layout_password_original_reset_password)

        textViewPasswordOriginal = findViewById(R.id.text_input_edit_text_password_original_reset_password)

        confirmPasswordLayout = findViewById(R.id.text_input_layout_password_confirmation_reset_password)

        textViewPasswordConfirmation = findViewById(R.id.text_input_edit_text_password_confirmation_reset_password)

        buttonSubmitNewPassword = findViewById(R.id.button_forgot_password_submit_new_password)

//      Listeners

        exitImage.setOnClickListener(PasswordClickListener(this, 0))

        textViewEmail.addTextChangedListener(PasswordTextWatcher(this, 0))

        buttonGetOtpCode.setOnClickListener(PasswordClickListener(this, 1))

        buttonSubmitOtpCode.setOnClickListener(PasswordClickListener(this, 2))

        buttonSubmitNewPassword.setOnClickListener(PasswordClickListener(this, 3))

        textViewPasswordOriginal.addTextChangedListener(PasswordTextWatcher(this, 1))

        textViewPasswordConfirmation.addTextChangedListener(PasswordTextWatcher(this, 2))

//      Pads the root layout for the system bars

        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main)) { view, insets ->

            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())

            // Edge-to-edge lets content draw under the system bars, so the root is padded by their
            // sizes; the insets are returned unconsumed so child views still receive them.
            view.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)

            insets

        }

    }

//  Shows a response message, green on success and red otherwise, and scrolls the view

    fun showResponse(message: String, type: String) {

        responseMessage.text = message
        // Any type other than "success", including an empty one, shows red.
        responseMessage.setTextColor(getColor(if (type == "success") R.color.green else R.color.red))

        scrollView.smoothScrollTo(0, 0)

    }

//  Spin reset password forgot password spinner handler

    fun startSpinner() {

        val rotate = RotateAnimation(

            0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f

        ).apply {

            // One full turn per second around the view's centre, repeating until clearAnimation in
            // onDestroy.
            duration = 1000

            repeatCount = Animation.INFINITE

        }

        spinningImage.startAnimation(rotate)

    }

//  Handles options menu creation

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {

        // Returning true makes the menu visible.
        menuDelegate.value.setupMenu(menu, menuInflater)
        return true

    }

//  Handles options menu item selections

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        if (menuDelegate.value.onMenuItemSelected(item)) {

            return true

        }

        return super.onOptionsItemSelected(item)

    }

//  Verifies email against pattern and existing accounts

    suspend fun verifyEmail(email: String): Boolean {

        val emailPattern = Pattern.compile("^[A-Za-z0-9+_.-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}\$")

        // Returns before the model check, so a malformed address never reaches checkEmailExists
        // and the OTP button keeps its previous state.
        if (!emailPattern.matcher(email).matches()) { editTextEmailLayout.error = "Emails never look like this!"; return false }

        val emailExists = viewModel.checkEmailExists(email)

        when (emailExists) {

            // An unknown address disables the OTP button and greys it out, so no code can be
            // requested for it.
            false -> {

                editTextEmailLayout.error = "No matching account found"

                buttonGetOtpCode.isEnabled = false

                buttonGetOtpCode.setBackgroundColor(getColor(R.color.grey))

                textViewEmail.setTextColor(getColor(R.color.red))

            }

            true -> {

                editTextEmailLayout.error = null

                buttonGetOtpCode.isEnabled = true

                buttonGetOtpCode.setBackgroundColor(getColor(R.color.red))

                textViewEmail.setTextColor(getColor(R.color.green))

            }

        }

        return emailExists

    }

    override fun onDestroy() {

        super.onDestroy()

        // A null token removes every pending callback and message, so nothing posted runs after
        // destruction.
        handler.removeCallbacksAndMessages(null)

        spinningImage.clearAnimation()

        // Reading value creates the MenuPopup here if the menu was never built.
        menuDelegate.value.stopRecording()

    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {

        super.onRestoreInstanceState(savedInstanceState)

        // A missing parcel keeps the current value instead of replacing it with null.
        activityData = savedInstanceState.getParcelable<ActivityData>("Data") ?: activityData

        loginData = savedInstanceState.getParcelable<LoginData>("Login") ?: loginData

        // Defaults apply when a key is absent: email input on, every later step off.
        textViewEmail.isEnabled = savedInstanceState.getBoolean("EMAIL_ENABLED", true)

        buttonGetOtpCode.isEnabled = savedInstanceState.getBoolean("GET_OTP_ENABLED", false)

        textViewVerifyOtpCode.isEnabled = savedInstanceState.getBoolean("OTP_INPUT_ENABLED", false)

        buttonSubmitOtpCode.isEnabled = savedInstanceState.getBoolean("SUBMIT_OTP_ENABLED", false)

        textViewPasswordOriginal.isEnabled = savedInstanceState.getBoolean("PWD_ORIGINAL_ENABLED", false)

        textViewPasswordConfirmation.isEnabled = savedInstanceState.getBoolean("PWD_CONFIRM_ENABLED", false)

        buttonSubmitNewPassword.isEnabled = savedInstanceState.getBoolean("SUBMIT_PWD_ENABLED", false)

        // Rebuilds the options menu so it reflects the restored state.
        invalidateOptionsMenu()

    }

    override fun onSaveInstanceState(outState: Bundle) {

        super.onSaveInstanceState(outState)

        outState.putParcelable("Data", activityData)

        outState.putParcelable("Login", loginData)

        outState.putBoolean("OTP_REQUESTED", otpRequested)

        outState.putBoolean("IS_REDIRECTING", isRedirecting)

        // Skipped when the views were never bound; restore then falls back to its defaults, which
        // leave only the email field enabled.
        if (this::textViewEmail.isInitialized) {

            outState.putBoolean("EMAIL_ENABLED", textViewEmail.isEnabled)

            outState.putBoolean("GET_OTP_ENABLED", buttonGetOtpCode.isEnabled)

            outState.putBoolean("OTP_INPUT_ENABLED", textViewVerifyOtpCode.isEnabled)

            outState.putBoolean("SUBMIT_OTP_ENABLED", buttonSubmitOtpCode.isEnabled)

            outState.putBoolean("PWD_ORIGINAL_ENABLED", textViewPasswordOriginal.isEnabled)

            outState.putBoolean("PWD_CONFIRM_ENABLED", textViewPasswordConfirmation.isEnabled)

            outState.putBoolean("SUBMIT_PWD_ENABLED", buttonSubmitNewPassword.isEnabled)

        }

        invalidateOptionsMenu()

    }

//  Validates password strength and shows the error on the given layout

    companion object {

        const val DEFAULT_STATE = 0

        @JvmStatic
        fun validatePassword(password: String, layout: TextInputLayout): Boolean {

            // All four classes are required (upper, lower, digit, one of @#$%^&+=!), with at least
            // 8 characters and no other characters allowed: "Abcdef1!" passes, "Abcdef1?" and "Abc
            // def1!" fail.
            val passwordPattern = Pattern.compile(
                "^(?=.*[A-Z])(?=.*[a-z])(?=.*\\d)(?=.*[@#\$%^&+=!])[A-Za-z\\d@#\$%^&+=!]{8,}\$"
            )

            return if (passwordPattern.matcher(password).matches()) {

                layout.error = null
                true

            } else {

                layout.error = "Make it strong: 2 or more of big letters, small letters, digits, and f**ky symbols!"
                false

            }

        }

    }

}
