/*
 * Runs a sign-up screen that checks each form entry as it is typed, sends and confirms an email
 * OTP, takes a cropped profile picture and registers the account. onCreate binds every lateinit
 * view and helper before it attaches the text watchers and click listeners that call back into the
 * validate methods. Each validate method returns a verdict and also writes or clears the error
 * text on its matching TextInputLayout. A coroutine loads app info to supply the privacy-policy
 * link, and the terms checkbox enables the sign-up button. Form state survives recreation through
 * matching bundle keys in onSaveInstanceState and onRestoreInstanceState.
 */
package com.valdera.zero.view

import androidx.activity.enableEdgeToEdge
import androidx.activity.result.contract.ActivityResultContracts
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Paint
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.EditText
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import android.widget.ScrollView
import androidx.lifecycle.lifecycleScope
import com.google.android.material.button.MaterialButton
import com.google.android.material.checkbox.MaterialCheckBox
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.google.android.material.textview.MaterialTextView
import com.valdera.zero.R
import com.valdera.zero.model.ActivityData
import com.valdera.zero.model.LoginData
import com.valdera.zero.model.SettingsModel
import com.valdera.zero.model.SignupModel
import com.valdera.zero.model.NetworkResultTwo
import com.valdera.zero.domain.User
import android.widget.Toast
import com.yalantis.ucrop.UCrop
import java.io.File
import java.io.FileOutputStream
import java.time.Instant
import java.time.format.DateTimeFormatter
import java.util.regex.Pattern
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.flow
import unnamed.ActivityMenuController
import androidx.appcompat.app.AlertDialog
import com.valdera.zero.utils.GPSCoordinates
import com.valdera.zero.utils.VoiceRecorderPermissionHandler
import com.valdera.zero.utils.CameraPermissionHandler
import com.valdera.zero.utils.VideoRecorderPermissionHandler
import unnamed.FocusChangeListener
/*
import unnamed.LayoutConstraints
import unnamed.LocationSender
import unnamed.MediaCodecWrapper
import unnamed.ResultContract
*/
import unnamed.ResultHandler
import com.valdera.zero.utils.ActivityLogsRepository
import unnamed.MultiActionLambda
import unnamed.SignupCallback
import unnamed.SignupTextWatcher
import unnamed.ViewClickListener
import unnamed.textString

class Signup : BaseActivity() {

    companion object {
        const val NO_FLAGS = 0
        /**
         * Fails on null or zero-length text only, so a field holding just a space passes; on
         * success the layout's earlier error is cleared.
         */
        fun validateRequired(editText: EditText, layout: TextInputLayout): Boolean {
            if (editText.text.isNullOrEmpty()) {
                layout.error = "Required field!"
                return false
            }
            layout.error = null
            return true
        }

        fun validatePassword(password: String, layout: TextInputLayout): Boolean {
            // Needs at least one uppercase letter, one lowercase letter, one digit and one of
            // @#$%^&+=!, at least 8 characters long, with no other characters allowed. For
            // example, "Grape@Fruit#10" has 14 allowed characters and passes, while "password1"
            // fails because it has no uppercase letter and no symbol.
            val passwordPattern = "^(?=.*[A-Z])(?=.*[a-z])(?=.*\\d)(?=.*[@#\$%^&+=!])[A-Za-z\\d@#\$%^&+=!]{8,}\$"
            val matcher = Pattern.compile(passwordPattern).matcher(password)
            return if (!matcher.matches()) {
                layout.error = "Password needs: uppercase, lowercase, numbers, symbols: Grape@Fruit#10..."
                false
            } else {
                layout.error = null
                true
            }
        }
    }

    /**
     * Both view models come from viewModels(), so they outlive configuration changes while the
     * activity's own fields are rebuilt.
     */
    val signupViewModel: SignupModel by viewModels()
    val settingsViewModel: SettingsModel by viewModels()
    var activityData: ActivityData = ActivityData(Signup::class.java, "Signup")
    /**
     * Holds nine empty strings until onRestoreInstanceState replaces it from the "Login" bundle
     * key.
     */
    var loginData: LoginData = LoginData("", "", "", "", "", "", "", "", "")

    val screenTracker = ActivityLogsRepository(this)
    /**
     * Stays empty until the app-info request in onCreate returns; the policy link ignores taps
     * while it is empty.
     */
    var privacyPolicyUrl: String = ""

    /**
     * Mirrors the checkbox state and is saved under "ARE_TERMS_ACCEPTED".
     */
    var termsAccepted = false
    lateinit var loadingIndicator: CircularProgressIndicator
    lateinit var scrollView: ScrollView
    lateinit var exitImage: ShapeableImageView
    lateinit var profileImage: ShapeableImageView
    lateinit var previewFullName: MaterialTextView
    lateinit var previewAccountHandle: MaterialTextView

    lateinit var layoutFirstName: TextInputLayout
    lateinit var layoutLastName: TextInputLayout
    lateinit var layoutAge: TextInputLayout
    lateinit var layoutSex: TextInputLayout
    lateinit var layoutEmail: TextInputLayout
    lateinit var layoutOtp: TextInputLayout
    lateinit var layoutCountry: TextInputLayout
    lateinit var layoutMobileNumber: TextInputLayout
    lateinit var layoutPreferredLanguage: TextInputLayout
    lateinit var layoutPasswordOriginal: TextInputLayout
    lateinit var layoutPasswordConfirmation: TextInputLayout

    lateinit var editFirstName: TextInputEditText
    lateinit var editLastName: TextInputEditText
    lateinit var editAge: TextInputEditText
    lateinit var editSex: TextInputEditText
    lateinit var editEmail: TextInputEditText
    lateinit var editOtp: TextInputEditText
    lateinit var editCountry: TextInputEditText
    lateinit var editMobileNumber: TextInputEditText
    lateinit var editPreferredLanguage: TextInputEditText
    lateinit var editPasswordOriginal: TextInputEditText
    lateinit var editPasswordConfirmation: TextInputEditText
    lateinit var privacyPolicyText: MaterialTextView
    lateinit var privacyPolicyCheckBox: MaterialCheckBox
    lateinit var privacyPolicyLabel: MaterialTextView
    lateinit var signupButton: MaterialButton

    var otpCodeRequested = false
    var job: Job? = null

    /**
     * Uri.EMPTY means no image has been chosen; onSaveInstanceState skips saving the URI in that
     * case.
     */
    var profileImageUri: Uri = Uri.EMPTY
    lateinit var pickerHelper: GPSCoordinates
    lateinit var mediaHelper: VoiceRecorderPermissionHandler
    lateinit var cropHelper: CameraPermissionHandler
    lateinit var fileHelper: VideoRecorderPermissionHandler
    /**
     * The launchers are registered as property initializers, which runs during construction,
     * before the activity is started, as registerForActivityResult requires.
     */
    val galleryLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission(), ResultHandler(this, 0))

    val cameraLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission(), ResultHandler(this, 1))

    val fileLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission(), ResultHandler(this, 2))

    val permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission(), ResultHandler(this, 3))

    /**
     * The lazy block builds menuHost on first access, and it receives the loginData and
     * activityData objects held at that moment; replacing those fields later does not change what
     * it holds.
     */
    val menuHost: ActivityMenuController by lazy { ActivityMenuController(this, loginData, activityData, galleryLauncher, cameraLauncher, fileLauncher, permissionLauncher) }
    val resultLauncher = registerForActivityResult(ActivityResultContracts.GetContent(), ResultHandler(this, 4))
    val mainHandler = Handler(Looper.getMainLooper())

    init {
        val currentDateTime = Instant.now()
        val formattedDateTime = DateTimeFormatter.ISO_INSTANT.format(currentDateTime)
    }
    /**
     * With an empty address it sets a prompt and returns without a request. Otherwise the email
     * layout's error slot shows progress, and the coroutine maps the request result onto that same
     * slot.
     */
    fun sendOtp(emailAddress: String) {
        if (emailAddress.isNotEmpty()) layoutEmail.error = "Sending OTP..."
        else{
            layoutEmail.error = "Enter your email address!"
            return
        }
        lifecycleScope.launch {

            val success = NetworkResultTwo.of(signupViewModel.requestOtp(emailAddress))

            when(success)
            {
                is NetworkResultTwo.Success<*> -> {
                    layoutEmail.error = "Enter OTP code!"
                    layoutOtp.visibility = View.VISIBLE
                    // Marks the OTP step as started so the flag can be saved with the form and
                    // restored after recreation.
                    otpCodeRequested = true
                    // Cancels whatever job is held in job, if there is one.
                    job?.cancel()
                }

                is NetworkResultTwo.Error<*> -> {
                    layoutEmail.error = "Error: ${success.errorBody}"
                }

                is NetworkResultTwo.Failure<*> -> {
                    layoutEmail.error = "Error: ${success.exceptionMessage}"
                }

                else -> {
                    layoutEmail.error = "Loading..."
                }
            }
        }
    }

    fun updatePreview() {

            val first = editFirstName.textString()
            val last = editLastName.textString()

            previewFullName.text = "$first $last"

            val safeFirst = first.take(10)
                .replace(Pattern.compile("\\s+").toRegex(), "")
            val safeLast = last.take(10)
                .replace(Pattern.compile("\\s+").toRegex(), "")
        // Four copies of the 36 letters and digits are flattened and shuffled, so the four
        // characters picked may repeat.
        val randomCode = buildList {
            repeat(4) {
                add(('a'..'z') + ('0'..'9'))
            }
        }.flatten().shuffled().take(4).joinToString("")
        previewAccountHandle.text = "@${safeFirst.lowercase()}_${safeLast.lowercase()}_${randomCode.lowercase()}"
    }

    /**
     * Accepts ages 13 to 120. The country comes from the country field's text, compared
     * case-insensitively, and not from a parameter. For example, 15 with "South Africa" sets an
     * error and opens a dialog, while 15 with another country passes.
     */
    fun validateAge(age: Int): Boolean {

        val country = editCountry.textString().lowercase()
        return when{

            age <= 12 || age > 120 -> {
                layoutAge.error = "Please enter a valid age (between 13 and 120)."
                false
            }
            country == "south africa" && age < 18 -> {
                layoutAge.error = "Users under 18 cannot create an account in South Africa."
                AlertDialog.Builder(this).setTitle("Confirmation")
                    .setMessage("Registration failed: You are classified as a child under the POPIA Act.")
                    .setPositiveButton("Ok", null)
                    .show()
                false
            }
            else -> {
                layoutAge.error = null
                true
            }
        }
    }

    fun validateCountry(country: String): Boolean {

        // Matching is an exact membership test after lowercasing both sides, with no trimming, so
        // a stray trailing space fails.
        val countries = resources.getStringArray(R.array.countries).map { it.lowercase() }
        val selectedCountry = country.lowercase()

        return if (!countries.contains(selectedCountry)) {
            layoutCountry.error = "Please enter a valid country name."

            false
        } else {
            layoutCountry.error = null

            true
        }
    }

    suspend fun checkEmailAvailable(email: String): Boolean {

        val emailPattern = "^[A-Z0-9._%+-]+@[A-Z0-9.-]+\\.[A-Z]{2,6}$"
        val matcher = Pattern.compile(emailPattern, Pattern.CASE_INSENSITIVE or Pattern.UNICODE_CASE).matcher(email)

        return if (!matcher.matches()) {
            layoutEmail.error = "That’s not an email. Try again!"
            false
        } else if(signupViewModel.checkEmailExists(email)) {
            layoutEmail.error = "Taken! Looks like your clone got here first."
            // The checkbox listener also writes signupButton.isEnabled, so whichever of the two
            // ran last decides whether the button is enabled.
            signupButton.isEnabled = false
            signupButton.setBackgroundColor(ContextCompat.getColor(this, R.color.grey))
            signupButton.text = "The username is taken!"
            false
        } else{

            layoutEmail.error = null
            signupButton.isEnabled = true
            signupButton.setBackgroundColor(ContextCompat.getColor(this, R.color.red))
            signupButton.text = "SIGN UP"
            true
        }
    }

    fun validateMobileNumber(mobileNumber: String): Boolean {

        // Takes each array entry up to its first space as the prefix; an entry with no space is
        // used whole. The number only has to start with one of these prefixes, and its length and
        // the remaining digits are not checked.
        val countryCodes = resources.getStringArray(R.array.country_codes).map { it.substringBefore(" ") }.toList()

        return if (countryCodes.any { mobileNumber.startsWith(it) }) {
            layoutMobileNumber.error = null
            true
        } else {

            layoutMobileNumber.error = "Enter your phone number with the country code first: +2712345..."
            false
        }
    }

    fun validateLanguage(language: String): Boolean {

        // Uses the same case-insensitive, untrimmed membership test as validateCountry.
        val languages = resources.getStringArray(R.array.languages_list).map { it.lowercase() }
        return if (language.lowercase() !in languages) {
            layoutPreferredLanguage.error = "Mmm! You just made that up, didn't you?"
            false
        } else {
            layoutPreferredLanguage.error = null
            true
        }
    }

    fun validateSex(sex: String): Boolean {

        // Uses the same case-insensitive, untrimmed membership test as validateCountry.
        val sexes = resources.getStringArray(R.array.sexes).map { it.lowercase() }
        return if (!sexes.contains(sex.lowercase())) {
            layoutSex.error = "Please enter your gender: Male or Female."

            false
        } else {
            layoutSex.error = null

            true
        }
    }

    fun validateFirstName(firstName: String): Boolean {

        // Allows one or two ASCII words, each a capital letter followed by at least one lowercase
        // letter. For example, "Mary Ann" passes, while "mary", "A" and "Jo-Ann" fail.
        val firstNamePattern = "^[A-Z][a-z]+(?: [A-Z][a-z]+)?\$"
        val matcher = Pattern.compile(firstNamePattern).matcher(firstName)
        return if (!matcher.matches()) {
            layoutFirstName.error = "Start with a capital letter, no symbols."
            false
        } else {
            layoutFirstName.error = null
            true
        }
    }

    fun validateLastName(lastName: String): Boolean {

        // Allows up to three such words, so "Van Der Berg" passes and "van der Berg" fails.
        val lastNamePattern = "^[A-Z][a-z]+(?: [A-Z][a-z]+){0,2}\$"
        val matcher = Pattern.compile(lastNamePattern).matcher(lastName)
        return if (!matcher.matches()) {
            layoutLastName.error = "Start with a capital letter, no symbols."
            false
        } else {
            layoutLastName.error = null
            true
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContentView(R.layout.activity_signup)

        // Restores the OTP flag here as well as in onRestoreInstanceState, so it is already set
        // while the listeners below are wired.
        savedInstanceState?.let {

            otpCodeRequested = it.getBoolean("OTP_CODE_REQUESTED", false)
        }

        if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            supportActionBar?.hide()
        } else {
           supportActionBar?.show()
        }

        // When no previous screen is logged, this screen's own class name and description are used
        // as the pair that is destructured below.
        val lastScreen = screenTracker.readLatestLog()
        val screenInfo = lastScreen ?: (Signup::class.java.name to "Signup")
        val (className, description) = screenInfo
        val activityClass = Class.forName(className)
        ActivityData(activityClass, description)

        // Clears the logs before the logging decision below.
        screenTracker.clearLogs()

        // Only register this screen when no previous screen was recorded
        if (lastScreen == null) screenTracker.logActivity(activityData.activityName, activityData.description)

        // Every lateinit view must be bound before the listeners below can fire, because the
        // validators and watchers read them directly.
        scrollView = findViewById(R.id.signup_scroll_view)
        exitImage = findViewById(R.id.signup_previous_activity_button)
        profileImage = findViewById(R.id.signup_profile_image)
        previewFullName = findViewById(R.id.profile_full_name_preview)
        previewAccountHandle = findViewById(R.id.profile_account_handler_preview)

        layoutFirstName = findViewById(R.id.text_input_layout_first_name)
        layoutLastName = findViewById(R.id.text_input_layout_last_name)
        layoutAge = findViewById(R.id.text_input_layout_age)
        layoutSex = findViewById(R.id.text_input_layout_sex)
        layoutEmail = findViewById(R.id.text_input_layout_email_signup)
        layoutOtp = findViewById(R.id.text_input_layout_otp_signup)
        layoutCountry = findViewById(R.id.text_input_layout_country)
        layoutMobileNumber = findViewById(R.id.text_input_layout_mobile_number)
        layoutPreferredLanguage = findViewById(R.id.text_input_layout_preferred_language)
        layoutPasswordOriginal = findViewById(R.id.text_input_layout_password_original)
        layoutPasswordConfirmation = findViewById(R.id.text_input_layout_password_confirmation)

        editFirstName = findViewById(R.id.text_input_edit_text_first_name)
        editLastName = findViewById(R.id.text_input_edit_text_last_name)
        editAge = findViewById(R.id.text_input_edit_text_age)
        editSex = findViewById(R.id.text_input_edit_text_sex)
        editEmail = findViewById(R.id.text_input_edit_text_email_signup)
        editOtp = findViewById(R.id.text_input_edit_text_otp_signup)
        editCountry = findViewById(R.id.text_input_edit_text_country)
        editMobileNumber = findViewById(R.id.text_input_edit_text_mobile_number)
        editPreferredLanguage = findViewById(R.id.text_input_edit_text_preferred_language)
        editPasswordOriginal = findViewById(R.id.text_input_edit_text_password_original)
        editPasswordConfirmation = findViewById(R.id.text_input_edit_text_password_confirmation)

        privacyPolicyText = findViewById(R.id.signup_privacy_policy)
        privacyPolicyCheckBox = findViewById(R.id.signup_confirm_privacy_policy_checkbox)
        privacyPolicyLabel = findViewById(R.id.signup_privacy_policy_label)
        signupButton = findViewById(R.id.button_signup)
        loadingIndicator = findViewById(R.id.settings_loading_progressbar)

        // Each helper gets one of the launchers registered above.
        pickerHelper = GPSCoordinates(this, galleryLauncher)
        mediaHelper = VoiceRecorderPermissionHandler(this, cameraLauncher)
        cropHelper = CameraPermissionHandler(this, fileLauncher)
        fileHelper = VideoRecorderPermissionHandler(this, permissionLauncher)

        lifecycleScope.launch {

            // The flow emits Loading before it calls getAppInfo, and each emit runs the collector
            // inline, so the spinner shows before the request starts.
            flow { emit(NetworkResultTwo.Loading); emit(NetworkResultTwo.Success(settingsViewModel.getAppInfo())) }.collect { result ->

                when (result) {

                    is NetworkResultTwo.Loading -> loadingIndicator.show()

                    is NetworkResultTwo.Success -> {

                        privacyPolicyUrl = result.value.urlPrivacy
                        loadingIndicator.hide()
                    }

                    else -> {}
                }
            }
        }

        exitImage.setOnClickListener {

            finish()
        }

        // Each field gets its own watcher, set apart only by the number passed with this activity.
        editFirstName.addTextChangedListener(SignupTextWatcher(this, 3))
        editLastName.addTextChangedListener(SignupTextWatcher(this, 4))
        editAge.addTextChangedListener(SignupTextWatcher(this, 5))
        editSex.addTextChangedListener(SignupTextWatcher(this, 6))
        editEmail.addTextChangedListener(SignupTextWatcher(this, 7))
        editCountry.addTextChangedListener(SignupTextWatcher(this, 8))
        editMobileNumber.addTextChangedListener(SignupTextWatcher(this, 9))
        editPreferredLanguage.addTextChangedListener(SignupTextWatcher(this, 0))
        editPasswordOriginal.addTextChangedListener(SignupTextWatcher(this, 1))
        editPasswordConfirmation.addTextChangedListener(SignupTextWatcher(this, 2))

        editLastName.setOnFocusChangeListener(FocusChangeListener(this, 4))

        profileImage.setOnClickListener {

            // Opens a content picker limited to images; its result is handled by the ResultHandler
            // registered with resultLauncher.
            resultLauncher.launch("image/*")
        }

        signupButton.setOnClickListener(ViewClickListener(this, 2))

        privacyPolicyText.paintFlags = privacyPolicyText.paintFlags or Paint.UNDERLINE_TEXT_FLAG

        privacyPolicyText.setOnClickListener {

            // Taps are ignored until the app-info request has supplied a URL.
            if (privacyPolicyUrl.isEmpty()) return@setOnClickListener
            val intent = Intent(Intent.ACTION_VIEW, privacyPolicyUrl.toUri())

            startActivity(intent)
        }

        privacyPolicyCheckBox.setOnCheckedChangeListener { _, isChecked ->

            termsAccepted = isChecked
            // Enabling the button follows the checkbox directly.
            signupButton.isEnabled = isChecked
        }

        privacyPolicyLabel.setOnClickListener(ViewClickListener(this, 4))

        // With edge-to-edge enabled, the root view is padded by the system-bar insets so the
        // content is not drawn under the status and navigation bars.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main)) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.updatePadding(
                left = systemBars.left,
                top = systemBars.top,
                right = systemBars.right,
                bottom = systemBars.bottom
            )
            // Returns the insets unconsumed, so child views still receive them.
            insets
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 69 with RESULT_OK is handled, and the crop output URI is read from the
        // returned intent through UCrop.getOutput.
        if (requestCode == 69 && resultCode == RESULT_OK) {
            val resultUri = UCrop.getOutput(data!!)
            if (resultUri != null) {
                val original = contentResolver.openInputStream(resultUri).use { BitmapFactory.decodeStream(it) }

                val maxSize = 150f
                // The scale makes the longer side exactly 150 pixels and keeps the aspect ratio,
                // so smaller images are scaled up. For example, 600x400 gets scale min(0.25,
                // 0.375) = 0.25 and becomes 150x100, while 100x50 gets scale 1.5 and becomes
                // 150x75.
                val scale = minOf(maxSize / original.width, maxSize / original.height)

                val compressed = Bitmap.createScaledBitmap(
                    original,
                    (original.width * scale).toInt(),
                    (original.height * scale).toInt(),
                    true
                )

                // The timestamp in the file name keeps each crop in a separate file in the cache
                // directory.
                val compressedFile = File(cacheDir, "thumb_${System.currentTimeMillis()}.jpg")
                val out = FileOutputStream(compressedFile)
                compressed.compress(Bitmap.CompressFormat.JPEG, 90, out)
                out.flush()
                out.close()

                profileImage.setImageBitmap(compressed)
                // createAccount uploads the file at this URI's path, so the URI has to point at
                // the saved JPEG and not at the original pick.
                profileImageUri = compressedFile.toUri()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Passing null removes every pending callback and message on the main-thread handler.
        mainHandler.removeCallbacksAndMessages(null)
        // Reading menuHost here creates it if the options menu was never built.
        menuHost.stopRecording()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuHost.setupMenu(menu, menuInflater)
        return true
    }

    /**
     * menuHost gets the first chance at the item, and the superclass handles it only when menuHost
     * returns false.
     */
    override fun onOptionsItemSelected(item: MenuItem) =
        menuHost.onMenuItemSelected(item) || super.onOptionsItemSelected(item)

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)

        // The keys read here must match the ones written in onSaveInstanceState.
        savedInstanceState.getParcelable<ActivityData>("Data")?.let { activityData = it }

        savedInstanceState.getParcelable<LoginData>("Login")?.let { loginData = it }

        termsAccepted = savedInstanceState.getBoolean(
            "ARE_TERMS_ACCEPTED", false
        )

        otpCodeRequested = savedInstanceState.getBoolean(
            "OTP_CODE_REQUESTED", false
        )

        // Defaults to GONE, so the OTP field stays hidden unless its saved visibility says
        // otherwise.
        layoutOtp.visibility = savedInstanceState.getInt(
            "OTP_LAYOUT_VISIBILITY", View.GONE
        )

        // Setting isChecked can also fire the checkbox listener, and the button state is then set
        // explicitly from the restored flag.
        privacyPolicyCheckBox.isChecked = termsAccepted
        signupButton.isEnabled = termsAccepted
        loadingIndicator = findViewById(R.id.video_loading_progressbar)

        privacyPolicyUrl = savedInstanceState.getString(
            "PRIVACY_POLICY_URL", ""
        )

        // The key is present only when an image was chosen before recreation.
        val uriString = savedInstanceState.getString("PROFILE_IMAGE_URI")
        uriString?.let {
            profileImageUri = it.toUri()
            profileImage.setImageURI(profileImageUri)
        }

        // Rebuilds the options menu so that it reflects the restored state.
        invalidateOptionsMenu()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelable("Data", activityData)
        outState.putParcelable("Login", loginData)
        outState.putBoolean("ARE_TERMS_ACCEPTED", termsAccepted)
        outState.putBoolean("OTP_CODE_REQUESTED", otpCodeRequested)
        outState.putInt("OTP_LAYOUT_VISIBILITY", layoutOtp.visibility)
        outState.putString("PRIVACY_POLICY_URL", privacyPolicyUrl)

        // Saves the image URI only when one is set, which matches the null check in
        // onRestoreInstanceState.
        if (profileImageUri != Uri.EMPTY) {
            outState.putString("PROFILE_IMAGE_URI", profileImageUri.toString())
        }
        invalidateOptionsMenu()
    }

    // The names SignupSubmitCoroutine (the sign-up button's flow) reads the form by.
    val viewModel get() = signupViewModel
    val textPreviewAccountSubDomain get() = previewAccountHandle
    val textEditInputAge get() = editAge
    val textEditInputSex get() = editSex
    val textEditInputCountry get() = editCountry
    val textEditInputMobileNumber get() = editMobileNumber
    val textEditInputPreferredLanguage get() = editPreferredLanguage
    val textEditInputPasswordOriginal get() = editPasswordOriginal
    val textEditInputPasswordConfirmation get() = editPasswordConfirmation
    val textEditInputEmail get() = editEmail
    val textEditInputOTP get() = editOtp
    val textInputLayoutAge get() = layoutAge
    val textInputLayoutOTP get() = layoutOtp
    val textInputLayoutPasswordOriginal get() = layoutPasswordOriginal
    val textInputLayoutPasswordConfirmation get() = layoutPasswordConfirmation
    val checkBoxLabelPrivacyPolicy get() = privacyPolicyLabel
    val settingsLauncher get() = resultLauncher

    /**
     * Inside the class this unqualified name resolves to the member, so the Companion qualifier is
     * what reaches the static check.
     */
    fun validatePassword(password: String, layout: TextInputLayout) = Companion.validatePassword(password, layout)

    /**
     * Runs both the format check and the availability check, and also updates the sign-up button
     * state.
     */
    suspend fun validateEmail(email: String) = checkEmailAvailable(email)

    suspend fun verifyOtp(email: String, code: String) = signupViewModel.verifyOtp(email, code)

    fun scrollToTop() = scrollView.smoothScrollTo(0, 0)

    fun scrollToBottom() = scrollView.fullScroll(View.FOCUS_DOWN)

    /**
     * layoutOtp.top is measured in its parent's coordinates, so it is the right scroll offset when
     * that parent is the scroll view's content.
     */
    fun scrollToOtp() = scrollView.smoothScrollTo(0, layoutOtp.top)

    /**
     * Registers the account once the OTP is verified; the password arrives already hashed. On
     * success the screen closes; on failure the reason is shown.
     */
    fun createAccount(
        fullName: String, handle: String, subDomain: String?, age: Int?, sex: String?, email: String,
        country: String?, mobileNumber: String?, preferredLanguage: String?, passwordHash: String?
    ) {
        loadingIndicator.show()
        // The first name and surname are read from the edit fields. A null subDomain falls back to
        // handle, a null age becomes 0, and the other null strings become empty strings.
        val user = User(
            id = "", profileImage = "", firstname = editFirstName.textString(), surname = editLastName.textString(),
            subDomain = subDomain ?: handle, age = age ?: 0, sex = sex.orEmpty(), email = email,
            country = country.orEmpty(), phoneNumber = mobileNumber.orEmpty(),
            preferredLanguage = preferredLanguage.orEmpty(), passwordHash = passwordHash.orEmpty()
        )
        // The image file comes from profileImageUri's path, and the MultiActionLambda instance is
        // cast to a String callback, which is why the unchecked-cast warning is suppressed.
        @Suppress("UNCHECKED_CAST")
        signupViewModel.registerUser(user, File(profileImageUri.path!!), SignupCallback(this, 1), MultiActionLambda(this, 16) as (String) -> Unit)
    }
}
