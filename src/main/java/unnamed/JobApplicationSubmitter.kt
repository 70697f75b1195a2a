/*
 * Submits a job application by copying the picked PDF into the app cache, uploading it, and then
 * sending the vacancy publisher two chat messages: the CV link and a text summary of the
 * applicant. A push notification and an email follow. The steps run in a fixed order, and a failed
 * copy or upload ends the function early after running a main-thread block. After the main-thread
 * update, a positive job threshold is lowered by one and written back. sendApplicantMessage builds
 * the chat document that both messages share, keyed by a chat room ID that both users derive the
 * same way.
 */
package unnamed

import android.net.Uri
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.valdera.zero.model.FirebaseJobVacanciesData
import com.valdera.zero.view.Publications
import java.io.File
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

suspend fun JobApplicationSubmitter(publicationsScreen: Publications, pdfUri: Uri, vacancy: FirebaseJobVacanciesData, vacancyPublisherID: String, vacancyPublisherAccountHandler: String, vacancyPublisherAccountType: String, vacancyPublisherToken: String, cvFileName: String, vacancyID: String, viewOrDeleteVacancyFab: TextView) {
    // The millisecond timestamp in the name keeps repeated submissions from writing over each
    // other's cache file.
    val fileName = "temp_cv_${System.currentTimeMillis()}.pdf"
    val mediaFile = File(publicationsScreen.cacheDir, fileName)

    // Copy the picked document into the cache so it can be uploaded as a file
    try {
        // Both streams sit in use blocks, so they are closed even when copyTo throws.
        publicationsScreen.contentResolver.openInputStream(pdfUri)?.use { i -> mediaFile.outputStream().use { o -> i.copyTo(o) } }

    } catch (e: Exception) {
        // Deleting the partial copy keeps a half-written file out of the cache before returning.
        mediaFile.delete()
        withContext(Dispatchers.Main, PublicationsCoroutine(publicationsScreen, null, 4) as suspend CoroutineScope.() -> Any?); return
    }

    // The server name is "cv_", the current millis and the first six characters of a random UUID,
    // for example cv_<millis>_3f2a9c.
    val timestamp = System.currentTimeMillis(); val rawUUID = UUID.randomUUID().toString(); val uniqueID = rawUUID.take(6); val fileNameOnServer = "cv_${timestamp}_$uniqueID"
    val uploadResult = publicationsScreen.publicationsModel.uploadPdfDocument(fileNameOnServer, mediaFile)
    // The cache copy is removed whatever the upload result, because only the uploaded file is used
    // from here on.
    mediaFile.delete()

    if (uploadResult.isFailure) { withContext(Dispatchers.Main, PublicationsCoroutine(publicationsScreen, null, 6) as suspend CoroutineScope.() -> Any?); return }

    // The !! relies on the isFailure check above; a successful result holding null would still
    // throw here.
    val downloadUrl = uploadResult.getOrNull()!!
    // Each message gets its own random ID, because sendApplicantMessage uses that ID as the
    // conversation key.
    val pdfPublicationID = UUID.randomUUID().toString(); val textPublicationID = UUID.randomUUID().toString()

    val vTitle = if (vacancy.jobTitle.isNullOrBlank()) "Job Vacancy" else vacancy.jobTitle!!
    // A blank first name and surname still give the single space " ", which isBlank treats as
    // blank, so the subDomain is used instead.
    val applicantName = ("${publicationsScreen.loginData.name} ${publicationsScreen.loginData.surname}").let { if (it.isBlank()) publicationsScreen.loginData.subDomain else it }

    val descBuilder = StringBuilder("📄 New Job Application for: $vTitle\n\n")
    descBuilder.append("Applicant: $applicantName (${publicationsScreen.loginData.subDomain})\n")
    // The email, phone and country lines are added only when they are non-blank, so empty fields
    // leave no empty labels.
    if (!publicationsScreen.loginData.email.isBlank()) descBuilder.append("Email: ${publicationsScreen.loginData.email}\n")
    if (!publicationsScreen.loginData.phoneNumber.isBlank()) descBuilder.append("Phone: ${publicationsScreen.loginData.phoneNumber}\n")
    if (!publicationsScreen.loginData.country.isBlank()) descBuilder.append("Country: ${publicationsScreen.loginData.country}\n")
    descBuilder.append("CV File: $cvFileName")
    val messageText = descBuilder.toString()

    // The CV message goes first, and its content is the download URL rather than text.
    publicationsScreen.sendApplicantMessage(downloadUrl, pdfPublicationID, vacancyPublisherID, vacancyPublisherAccountHandler, vacancyPublisherAccountType, vacancyPublisherToken, "pdf", cvFileName)
    publicationsScreen.sendApplicantMessage(messageText, textPublicationID, vacancyPublisherID, vacancyPublisherAccountHandler, vacancyPublisherAccountType, vacancyPublisherToken, "text", "Job Application")

    val appInfo = publicationsScreen.settingsModel.getAppInfo(); val notSubDomain = publicationsScreen.loginData.subDomain
    // The employer's tap opens the chat with the applicant (resource_id), which holds the messages above.
    Publications.sendNotification(vacancyPublisherID, "New Job Application 📄", "$applicantName ($notSubDomain) applied for $vTitle ($cvFileName)", appInfo.fcmSendUrl, "User", "job_application", publicationsScreen.loginData.id)
    // The email is sent in a separate coroutine on the screen's lifecycleScope, so this function
    // does not wait for it to finish.
    publicationsScreen.lifecycleScope.launch(Dispatchers.IO) { JobVacancyEmailSender(appInfo, vacancy, vacancyPublisherID, publicationsScreen, vacancyPublisherAccountHandler, vacancyPublisherAccountType, cvFileName, downloadUrl) }
    withContext(Dispatchers.Main, ActionCoroutine(publicationsScreen, viewOrDeleteVacancyFab, null, 28) as suspend CoroutineScope.() -> Any?)

    // Each application uses up one slot; the vacancy expires when none are left
    if (vacancy.jobThreshold > 0) {
        // For example, a threshold of 1 becomes 0 and also sets order_status to Expired, while 3
        // becomes 2 and updates only the count; a threshold of 0 or less skips the update.
        val newThreshold = vacancy.jobThreshold - 1
        val updateData = mutableMapOf<String, Any>("id" to vacancyID, "job_threshold" to newThreshold)
        if (newThreshold == 0) updateData["order_status"] = "Expired"
        publicationsScreen.publicationsModel.publishJobVacancy(vacancyID, updateData)

        withContext(Dispatchers.Main, PublicationsCoroutine(publicationsScreen, null, 5) as suspend CoroutineScope.() -> Any?)
    }
}

/**
 * Sends the vacancy publisher a chat message from the applicant: the CV (type "pdf", the content is
 * its download URL) or the application text (type "text").
 */
private suspend fun Publications.sendApplicantMessage(
    message: String,
    messageId: String,
    receiverId: String,
    receiverHandler: String,
    receiverAccountType: String,
    receiverToken: String,
    type: String,
    mediaDescription: String
) {
    // Sorting the two IDs gives the same room ID whichever user sends, for example "a1_b2" from
    // both sides.
    val chatRoomId = listOf(loginData.id, receiverId).sorted().joinToString("_")
    publicationsModel.sendConversationDualWrite(messageId, mapOf(
        "conversationID" to messageId,
        "chatRoomID" to chatRoomId,
        "authorID" to loginData.id,
        "authorName" to loginData.name,
        "authorSurname" to loginData.surname,
        "authorHandler" to loginData.subDomain,
        "receiverID" to receiverId,
        "receiverHandler" to receiverHandler,
        "message" to message,
        "action" to "Question",
        "status" to "Sending",
        "type" to type,
        "mediaDescription" to mediaDescription,
        "questionID" to "",
        "timestamp" to System.currentTimeMillis().toString()
    ))
}
