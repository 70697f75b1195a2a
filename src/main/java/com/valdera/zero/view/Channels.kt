package com.valdera.zero.view

import android.app.AlertDialog
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.PopupMenu
import androidx.core.app.NotificationManagerCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import coil.request.ImageRequest
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.imageview.ShapeableImageView
import com.google.firebase.FirebaseApp
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import com.google.firebase.storage.FirebaseStorage
import com.valdera.zero.R
import com.valdera.zero.controller.FollowersAdapter
import com.valdera.zero.model.ActivityData
import com.valdera.zero.model.FirebaseFriends
import com.valdera.zero.model.LoginData
import com.valdera.zero.utils.ActivityLogsRepository
import com.valdera.zero.utils.CameraPermissionHandler
import com.valdera.zero.utils.EXTRA_ACTIVITY_DATA
import com.valdera.zero.utils.EXTRA_LOGIN_DATA
import com.valdera.zero.utils.EXTRA_USER_DATA
import com.valdera.zero.utils.GPSCoordinates
import com.valdera.zero.utils.GeneralNotification
import com.valdera.zero.utils.LoginLogsRepository
import com.valdera.zero.utils.NewMessageListener
import com.valdera.zero.utils.NewMessageNotification
import com.valdera.zero.utils.NotificationConversationRepository
import com.valdera.zero.utils.NotificationSettingsRepository
import unnamed.ActivityMenuController
import com.valdera.zero.utils.VideoRecorderPermissionHandler
import com.valdera.zero.utils.VoiceRecorderPermissionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class Channels : BaseActivity() {

    private var currentActivity: ActivityData = ActivityData(
        Channels::class.java,
        "Channels"
    )
    private var loginData: LoginData = LoginData(
        "",
        "",
        "",
        "",
        "",
        "",
        "",
        "",
        ""
    )
    private lateinit var loginRepository: LoginLogsRepository
    private var activityRepository: ActivityLogsRepository =
        ActivityLogsRepository(this)
    private lateinit var generalNotification: GeneralNotification
    private lateinit var newMessageNotification: NewMessageNotification
    private lateinit var messageListener: NewMessageListener
    private lateinit var gpsCoordinates: GPSCoordinates
    private lateinit var voicePermissionHandler: VoiceRecorderPermissionHandler
    private lateinit var cameraPermissionHandler: CameraPermissionHandler
    private lateinit var videoPermissionHandler: VideoRecorderPermissionHandler
    private lateinit var topBarMenu: ActivityMenuController
    private lateinit var channel: FirebaseFriends
    private lateinit var channelMembersRecyclerView: RecyclerView
    private lateinit var channelName: TextView
    private lateinit var channelHandler: TextView
    private lateinit var channelProfileImage: ImageView
    private lateinit var channelMoreOptions: ImageView
    private lateinit var previousActivity: ActivityData
    private lateinit var previousActivityButton: ShapeableImageView
    private lateinit var repository: NotificationSettingsRepository
    private val cloudStorageDatabase = FirebaseStorage.getInstance()
    private val imageStorageRef = cloudStorageDatabase.getReference("images")
    private val realTimeDatabase: FirebaseDatabase = FirebaseDatabase.getInstance()
    private val usersRealTDBRef = realTimeDatabase.getReference("users")
    private var loginRedirectJob: Job? = null

    /**
     * registerForActivityResult must run before the activity is started, so the launchers are
     * created as properties. Their callbacks use handlers assigned in onCreate, which are in place
     * before any permission result can arrive.
     */
    private val locationPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) {
                isGranted: Boolean ->
            gpsCoordinates.onPermissionResult(isGranted)
        }
    private val voicePermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) {
                isGranted: Boolean ->
            voicePermissionHandler.onPermissionResult(isGranted)
        }
    private val cameraPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) {
                isGranted: Boolean ->
            cameraPermissionHandler.onPermissionResult(isGranted)
        }
    private val videoPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) {
                isGranted: Boolean ->
            videoPermissionHandler.onPermissionResult(isGranted)
        }

    private val sessionTimeoutHandler = Handler()
    /**
     * Fires only after the timeout passes with no user interaction. When not logged in, it just
     * shows the toast and the screen stays.
     */
    private val sessionTimeoutRunnable = Runnable {

        Toast.makeText(this, "Logging out...", Toast.LENGTH_SHORT).show()

        if (loginData.isLoggedIn) {

            val activity2: ActivityData = ActivityData(
                Publications::class.java,
                "Publications page."
            )
            val intent = Intent(this, Login::class.java)
            intent.putExtra(EXTRA_LOGIN_DATA, loginData)
            intent.putExtra(EXTRA_ACTIVITY_DATA, activity2)
            // With CLEAR_TOP, if Login is already in the task, the activities above it are
            // finished and that instance is reused.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
            startActivity(intent)

        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.apply {
            putParcelable(EXTRA_ACTIVITY_DATA, currentActivity)
            putParcelable(EXTRA_LOGIN_DATA, loginData)
        }
        invalidateOptionsMenu()
    }

    /**
     * This runs after onCreate, so a saved login replaces the one just read from the login
     * repository.
     */
    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        savedInstanceState.getParcelable<ActivityData>(EXTRA_ACTIVITY_DATA)?.let {
            currentActivity = it
        }
        savedInstanceState.getParcelable<LoginData>(EXTRA_LOGIN_DATA)?.let {
            loginData = it
        }
        invalidateOptionsMenu()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        val inflater: MenuInflater = menuInflater
        val result: Boolean = true.also { topBarMenu.setupMenu(menu, inflater) }

        // Change online status menu item color to green if logged in, black otherwise
        menu?.let {

            val onlineStatusItem = it.findItem(R.id.menu_item_online_status)

            onlineStatusItem?.let { item ->

                if (loginData.isLoggedIn) {
                    item.icon?.setTint(Color.GREEN)
                } else {
                    item.icon?.setTint(Color.BLACK)
                }
            }
        }
        return result
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (topBarMenu.onMenuItemSelected(item)) {
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        invalidateOptionsMenu()

        FirebaseApp.initializeApp(this)

        // Restart listening for messages when the activity resumes
        if (loginData.isLoggedIn) {
            if (::messageListener.isInitialized) {
                messageListener.stopListening()
            }
            listenForNewMessages()
        }

        // checking if has sign in
        if (!loginData.isLoggedIn) {

            invalidateOptionsMenu()

            // Navigate to the Login screen
            loginRedirectJob = CoroutineScope(Dispatchers.Main).launch {

                // launch on Dispatchers.Main is dispatched, not run inline, so onPause can still
                // cancel it through loginRedirectJob before the Login screen is started.
                val intent = Intent(this@Channels, Login::class.java)
                intent.putExtra(
                    EXTRA_LOGIN_DATA,
                    loginData
                )// Passing the login information instance.
                intent.putExtra(
                    EXTRA_ACTIVITY_DATA,
                    ActivityData(
                        Publications::class.java,
                        "Messages page."
                    )
                )// Passing the activity instance.
                startActivity(intent)
            }
        }
    }

    override fun onPause() {
        super.onPause()

        // Cancel the pending login redirect
        loginRedirectJob?.cancel()

        // Stop listening for messages when the activity is paused
        if (loginData.isLoggedIn) {

            messageListener.stopListening()
        }

        // Once paused, no logout is scheduled again until the next user interaction re-arms the
        // timer.
        sessionTimeoutHandler.removeCallbacks(sessionTimeoutRunnable)
    }

    override fun onUserInteraction() {
        super.onUserInteraction()
        resetSessionTimeout()
    }

    override fun onStop() {
        super.onStop()

        // Stop listening for messages when the activity is stopped
        if (loginData.isLoggedIn) {
            messageListener.stopListening()
            // Deleting all the activity and logsCount.
            if (loginRepository.getLoginCount() >= 10) {
                // After ten or more recorded logins, both the login and the activity logs are
                // wiped when the screen stops.
                loginRepository.deleteAllLogins()
                activityRepository.clearLogs()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContentView(R.layout.activity_channels)

        // Initialize the repository
        repository = NotificationSettingsRepository(this)
        // Request for android post notification.
        generalNotification = GeneralNotification(this)
        generalNotification.requestNotificationPermission(this)

        // Retrieve the Channel object passed via Intent
        channel = intent.getParcelableExtra(EXTRA_USER_DATA) ?: FirebaseFriends()

        // Get the previous activity and profile.
        val activityLogs = activityRepository.getActivityLogs()
        // With no stored log, this screen itself is treated as the previous one. The stored name
        // must be a loadable class name, or Class.forName throws.
        val (previousActivityName, description) = activityLogs
            ?: Pair(Channels::class.java.name, "Channels")
        // Storing the previous activity information.
        previousActivity = ActivityData(Class.forName(previousActivityName), description)

        // Deleting the activity logs.
        activityRepository.clearLogs()

        // Inserting the current activity to the activity logs table.
        // The log was cleared just above, so this screen is recorded as the only entry.
        activityRepository.insertLog(
            currentActivity.activityName,
            currentActivity.description
        )

        // Initialize the repository
        loginRepository = LoginLogsRepository(this)
        loginRepository.getLoginCount()

        // Checking login.
        loginData = loginRepository.getMostRecentLogin() ?: loginData

        // Initialize GPSCoordinates
        gpsCoordinates = GPSCoordinates(
            this,
            locationPermissionLauncher
        )

        // Initialize VoiceRecorderPermissionHandler
        voicePermissionHandler =
            VoiceRecorderPermissionHandler(this, voicePermissionLauncher)

        // Initialize CameraPermissionHandler
        cameraPermissionHandler =
            CameraPermissionHandler(this, cameraPermissionLauncher)

        // Initialize VideoRecorderPermissionHandler
        videoPermissionHandler =
            VideoRecorderPermissionHandler(this, videoPermissionLauncher)

        // Create instance of the TopBarMenu
        topBarMenu = ActivityMenuController(
            this,
            loginData,
            currentActivity,
            locationPermissionLauncher,
            voicePermissionLauncher,
            cameraPermissionLauncher,
            videoPermissionLauncher
        )

        // Rebuilds the menu now that topBarMenu and the stored login exist. onCreateOptionsMenu
        // reads both, and topBarMenu was handed loginData only after it was replaced by the most
        // recent login.
        invalidateOptionsMenu()

        // Checking if it is from the login activity.
        if (previousActivity.activityName == Login::class.java) {
            // Receiving activity and profile information.
            previousActivity = ActivityData(
                Publications::class.java,
                "Publications"
            )
        }

        // Register the listener to check of new message.
        if (loginData.isLoggedIn) {

            // Listen for new messages.
            listenForNewMessages()
        }

        channelMembersRecyclerView = findViewById(R.id.channel_members_list)
        channelName = findViewById(R.id.channel_user_name)
        channelHandler = findViewById(R.id.channel_handler)
        channelProfileImage = findViewById(R.id.channel_profile_image)
        channelMoreOptions = findViewById(R.id.channel_more_options)

        // channel falls back to an empty FirebaseFriends when the extra is missing. The header is
        // filled only for a non-empty id, and Coil shows the error drawable if the image cannot
        // load.
        if (channel.id != "") {
            // getting friend information
            channelName.text = channel.firstname
            channelHandler.text = channel.subDomain

            val channelProfileImageURL = channel.profileImage
            val imageProfileLoader = coil.Coil.imageLoader(channelProfileImage.context)
            val profileImageRequest = ImageRequest.Builder(channelProfileImage.context)
                .data(channelProfileImageURL) // Setting the targeting url for the image.
                .target(channelProfileImage) // Setting the targeting image for the image.
                .apply { crossfade(true) } // Setting the animation for the image.
                .error(R.drawable.baseline_error_24) // Setting the error image.
                .build()
            imageProfileLoader.enqueue(profileImageRequest)
        }

        // Only the account whose email equals the channel's may change or delete its image. Taps
        // from anyone else do nothing.
        channelProfileImage.setOnClickListener {

            // Ensure that the channel personal profile can be changed by the channel author's.
            if (channel.email == loginData.email) {

                // Showing the dialog builder.
                MaterialAlertDialogBuilder(this)
                    .setTitle("Confirmation")
                    .setMessage("Please select the option.")
                    .setPositiveButton("Change") { _, _ ->
                        imagePickerLauncher.launch("image/*")
                    }
                    .setNegativeButton("Delete") { _, _ ->

                        // Deleting the profile image
                        channelProfileImage.setImageResource(R.drawable.ic_action_user_icon)

                        // Reference to the channel image file in storage.
                        val profileImageRef =
                            imageStorageRef.child(channel.id + ".jpg")

                        // Deleting the image file from storage.
                        profileImageRef.delete()
                            .addOnSuccessListener {

                                // Clearing the image link in the channel's user record.
                                usersRealTDBRef.child(channel.id).child("profileImage")
                                    .setValue("")

                                // Showing a dialog.
                                MaterialAlertDialogBuilder(this)
                                    .setTitle("Confirmation")
                                    .setMessage("Profile image deleted")
                                    .setNeutralButton("Ok", null)
                                    .show()

                            }.addOnFailureListener {

                                // Showing a failure dialog.
                                MaterialAlertDialogBuilder(this)
                                    .setTitle("Confirmation")
                                    .setMessage("Failed to delete profile image")
                                    .setNeutralButton("Ok", null)
                                    .show()
                            }

                    }
                    .setNeutralButton("Cancel", null)
                    .show()
            }

        }

        channelMoreOptions.setOnClickListener {

            // Show the PopupMenu
            val popupMenu = PopupMenu(this, channelMoreOptions)
            popupMenu.inflate(R.menu.channel_more_popup_item)

            // Set an OnMenuItemClickListener to handle menu item clicks
            popupMenu.setOnMenuItemClickListener { menuItem ->

                when (menuItem.itemId) {
                    R.id.menu_item_mute_channel -> {

                        // Showing a mute channel dialog.
                        MaterialAlertDialogBuilder(this)
                            .setTitle("Confirmation")
                            .setMessage("Muting channel...")
                            .setNeutralButton("Ok", null)
                            .show()
                        true
                    }

                    R.id.menu_item_report_channel -> {

                        // Showing a report channel dialog.
                        MaterialAlertDialogBuilder(this)
                            .setTitle("Confirmation")
                            .setMessage("Reporting channel...")
                            .setNeutralButton("Ok", null)
                            .show()
                        true
                    }

                    R.id.menu_item_delete_channel -> {

                        // The administrator is looked up from the channel's own user record. The
                        // reply comes later, so the menu returns true at once. A missing record
                        // yields an empty email.
                        fetchUserDetailsByIds(listOf(channel.id)) { userList ->
                            // The channel's own user record holds the administrator email
                            val channelAdministrator = userList.firstOrNull()
                            val channelAdministratorEmail = channelAdministrator?.email ?: ""

                            // Deletion goes ahead only for the administrator, and only while the
                            // channel has at most one follower.
                            if (channelAdministratorEmail == loginData.email) {
                                // Deleting a channel
                                // Checking if there is no one.
                                if (channel.followers.orEmpty().size <= 1) {

                                    // Delete a channel a user instance and the followers instances
                                    // Obtain a reference to the Firebase database
                                    val database = FirebaseDatabase.getInstance()

                                    // Reference to the users node
                                    val usersRef = database.getReference("users")
                                    val userRelationshipsRef = database.getReference("userRelationships")

                                    // Remove the channel instance from the database
                                    usersRef.child(channel.id).removeValue()

                                    // Remove the channel's relationships from the database
                                    userRelationshipsRef.child(channel.id).child("relationshipFriends").removeValue()
                                    // The three removals are sent without waiting for their
                                    // results, and navigation follows at once.
                                    userRelationshipsRef.child(channel.id).child("relationshipRequestsPending").removeValue()

                                    // Going to the publications activity page.
                                    previousActivity.activityName = Publications::class.java
                                    // previousActivity is overwritten here and in the back button,
                                    // so both paths always go to Publications.
                                    previousActivity.description = "Publications page."
                                    val intent1 = Intent(this, previousActivity.activityName)
                                    intent1.putExtra(
                                        EXTRA_ACTIVITY_DATA,
                                        previousActivity
                                    )
                                    intent1.putExtra(
                                        EXTRA_LOGIN_DATA,
                                        loginData
                                    )
                                    startActivity(intent1)

                                } else {

                                    // Showing  dialog
                                    AlertDialog.Builder(this)
                                        .setTitle("Confirmation!")
                                        .setMessage("Please manually remove all channel members before deleting the channel.")
                                        .setPositiveButton("OK") { dialogInterface, _ ->
                                            // The user clicked OK
                                            dialogInterface.dismiss()
                                        }
                                        .show()
                                }
                            } else {

                                // Showing  dialog
                                AlertDialog.Builder(this)
                                    .setTitle("Confirmation!")
                                    .setMessage("You do not have authority to remove or delete this channel because you are not the administrator.")
                                    .setPositiveButton("OK") { dialogInterface, _ ->
                                        // The user clicked OK
                                        dialogInterface.dismiss()
                                    }
                                    .show()
                            }
                        }
                        true
                    }

                    else -> false
                }
            }

            // Show the popup menu
            popupMenu.show()
        }

        // Initialize the adapter with the channel followers
        val followersAdapter = FollowersAdapter(this, channel.followers, loginData, {}, channel.id)
        channelMembersRecyclerView.adapter = followersAdapter
        channelMembersRecyclerView.layoutManager = LinearLayoutManager(this)

        previousActivityButton = findViewById(R.id.channel_previous_activity_button)

        // Save the user and previous activity instances when clicking the button.
        previousActivityButton.setOnClickListener {

            // Going to the publications activity page.
            previousActivity.activityName = Publications::class.java
            previousActivity.description = "Publications page."
            val intent1 = Intent(this, previousActivity.activityName)
            intent1.putExtra(EXTRA_ACTIVITY_DATA, previousActivity)
            intent1.putExtra(EXTRA_LOGIN_DATA, loginData)
            startActivity(intent1)

        }

        // enableEdgeToEdge lets content draw under the system bars, so padding the root by their
        // insets keeps the views clear of them.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main)) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }
    }

    /**
     * Same rule as the permission launchers: this is registered at construction even though it is
     * declared after onCreate. A null uri means the picker was closed without a choice, and
     * nothing changes.
     */
    private val imagePickerLauncher =
        registerForActivityResult(ActivityResultContracts.GetContent()) { uri: Uri? ->
            if (uri != null) {
                // The preview is shown before the upload finishes. The file name images/<channel
                // id>.jpg is the same one the delete option removes, so a new upload overwrites
                // the previous file.
                channelProfileImage.setImageURI(uri)

                // Creating the Users image File in store database.
                val storageRefChild = imageStorageRef.child(channel.id + ".jpg")

                // Uploading the image.
                val uploadTask = storageRefChild.putFile(uri)

                // Handle the response.
                uploadTask.addOnSuccessListener {

                    // Retrieve the download URL
                    storageRefChild.downloadUrl.addOnSuccessListener { downloadUri: Uri ->

                        // Saving the image URI to the user database information
                        val profileImageMap = hashMapOf<String, Any>(
                            "profileImage" to downloadUri.toString(),
                        )

                        // Updating the channel profile information in realtime database.
                        usersRealTDBRef.child(channel.id)
                            .updateChildren(profileImageMap)

                        // Showing a dialog.
                        MaterialAlertDialogBuilder(this)
                            .setTitle("Confirmation")
                            .setMessage("Profile image updated")
                            .setNeutralButton("Ok", null)
                            .show()
                    }

                }.addOnFailureListener {

                    // Showing a failure dialog.
                    MaterialAlertDialogBuilder(this)
                        .setTitle("Confirmation")
                        .setMessage("Failed to update profile image")
                        .setNeutralButton("Ok", null)
                        .show()
                }
            }
        }

    private fun fetchUserDetailsByIds(
        userIds: List<String>,
        onComplete: (List<FirebaseFriends>) -> Unit
    ) {
        val realtimeDatabase = FirebaseDatabase.getInstance()
        val usersRef = realtimeDatabase.getReference("users")
        val userList = mutableListOf<FirebaseFriends>()

        // Counts the outstanding reads. Each callback decrements it once, on success or
        // cancellation, so onComplete runs exactly once, after the last reply. Database callbacks
        // arrive on the main thread, so the plain counter and list are not updated concurrently.
        var remaining = userIds.size
        // With no ids no listener would ever fire, so completion is reported directly or the
        // caller would never hear back.
        if (remaining == 0) {
            onComplete(emptyList()) // No users to fetch
            return
        }

        userIds.forEach { userId ->
            usersRef.child(userId).addListenerForSingleValueEvent(object : ValueEventListener {
                override fun onDataChange(snapshot: DataSnapshot) {
                    val user = snapshot.getValue(FirebaseFriends::class.java)
                    // A missing record gives null and is skipped, so the list can be shorter than
                    // userIds. Its order follows reply arrival, not input order.
                    user?.let { userList.add(it) }
                    remaining--

                    if (remaining == 0) {
                        onComplete(userList) // All users fetched
                    }
                }

                // A failed read still counts down, and the caller gets whatever was fetched so
                // far, possibly nothing.
                override fun onCancelled(error: DatabaseError) {
                    remaining--
                    if (remaining == 0) {
                        onComplete(userList) // Return what has been fetched
                    }
                }
            })
        }
    }

    // Function to check for new messages
    private fun listenForNewMessages() {
        // Assigned from onCreate and onResume when logged in. onPause and onStop call
        // stopListening under the same login check.
        messageListener = NewMessageListener()

        // Asked once, on the first start: asking again on every resume would reopen the
        // permission prompt each time it closes.
        if (!::newMessageNotification.isInitialized) {
            newMessageNotification = NewMessageNotification(this)
            // Request for android post notification.
            newMessageNotification.requestNotificationPermission(this)
        }

        // Start listening for new messages
        messageListener.startListening(loginData.id) { notificationChat ->

            // Ignore messages without an author
            if (notificationChat.authorID.isEmpty()) {
                // Messages with an empty authorID are dropped before any database read.
                return@startListening
            }

            // Retrieve the current user's relationships
            val userRelationshipsRef =
                FirebaseDatabase.getInstance().getReference(
                        "userRelationships"
                    )
                    .child(loginData.id)
            // The relationships are read again for every incoming message, so changes take effect
            // on the next one.
            userRelationshipsRef.get().addOnSuccessListener { snapshot ->

                // Getting friends and requests
                val snapshot1: DataSnapshot =
                    snapshot.child("relationshipFriends") // Getting all the friend.
                val snapshot2: DataSnapshot =
                    snapshot.child("relationshipRequestsPending") // Getting all the requests pending and all the requests of others.

                // Checking if it is a friend.
                val isFriend = snapshot1.hasChild(
                    notificationChat.authorID
                ) // Checking if key data is a friend.
                val isByRequest = snapshot2.hasChild(
                    notificationChat.authorID
                ) // Checking if a request is pending or on the other user.

                // Checking if not request is sent yet.
                when {
                    // A pending request in either direction suppresses everything, including the
                    // notification. Friends get a toast and then the notification. Authors in
                    // neither list skip the toast but are still notified.
                    isByRequest -> return@addOnSuccessListener   // Do nothing if it is a request
                    isFriend -> {

                        Toast.makeText(
                            this,
                            "New message!",
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }

                fetchUserDetailsByIds(
                    listOf(
                        notificationChat.authorID
                    )
                ) { userList ->
                    // The message author
                    val user = userList.firstOrNull()

                    // The repository instance
                    val notificationConversation =
                        NotificationConversationRepository(this).getNotificationConversation()
                    // Checking if the user is on the corresponding exact notification conversation ID.
                    if (notificationConversation.second ==
                        (user?.id ?: "")
                    ) {
                        // Cancel the specific notification by `notificationId`
                        val notificationManager = NotificationManagerCompat.from(this)
                        // If the open conversation belongs to this author, its earlier
                        // notification is cancelled before a new one is posted. The pair's first
                        // value is the notification id and its second the author id.
                        notificationManager.cancel(notificationConversation.first)
                    }

                    // A failed author lookup still posts a notification, with empty author fields.
                    newMessageNotification.showNotification(
                        authorProfileImageUrl = user?.profileImage ?: "",
                        authorGender = user?.sex ?: "",
                        conversationId = notificationChat.conversationID,
                        senderId = loginData.id,
                        senderName = loginData.name,
                        senderSurname = loginData.surname,
                        senderHandler = loginData.subDomain,
                        receiverID = user?.id ?: "",
                        receiverName = user?.firstname ?: "",
                        receiverSurname = user?.surname ?: "",
                        receiverHandler = user?.subDomain ?: "",
                        message = notificationChat.message
                    )
                }
            }
        }
    }

    private fun resetSessionTimeout() {
        sessionTimeoutHandler.removeCallbacks(sessionTimeoutRunnable)
        // 30 * 60 * 1000 is 1,800,000 ms, half an hour, and times 4 that is 7,200,000 ms, which
        // fits in an Int. Removing the runnable first keeps at most one logout pending, so each
        // interaction restarts the full window.
        sessionTimeoutHandler.postDelayed(sessionTimeoutRunnable, 30 * 60 * 1000 * 4) // 2 hours in milliseconds
    }
}

/**
 * This program's channel holds its followers as user ids (FirebaseFriends.followers), where the
 * members list of this screen was written for whole records: each member row starts from its id.
 * The channel id the screen passes last is not a search query, so the list is not filtered by it.
 */
private fun FollowersAdapter(
    context: android.content.Context,
    followerIds: List<String>?,
    loginData: com.valdera.zero.model.LoginData,
    onShareClick: (FirebaseFriends) -> Unit,
    @Suppress("UNUSED_PARAMETER") channelId: String
): FollowersAdapter = FollowersAdapter(context, followerIds.orEmpty().map { FirebaseFriends(id = it) }, loginData, onShareClick)
