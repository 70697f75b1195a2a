package unnamed

import android.content.Context
import android.text.TextUtils
import com.valdera.zero.model.AppInfo
import com.valdera.zero.model.BasePublication
import com.valdera.zero.model.FirebaseJobVacanciesData
import com.valdera.zero.model.SongPublication
import com.valdera.zero.view.Publications
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import org.json.JSONObject
import com.valdera.zero.utils.MediaCacheManager
import com.valdera.zero.utils.MediaCacheManager as MediaCache
import com.valdera.zero.utils.PublicationEntity
import com.valdera.zero.utils.PublicationRepository

/**
 * Sends the job-vacancy application email to the employer and a copy to the complaints address.
 *
 * @param info             AppInfo holding the mail key and sender addresses.
 * @param data             The FirebaseJobVacanciesData whose employerEmail is the preferred recipient.
 * @param userIds          User ID used to look up the employer's email when the vacancy has none.
 * @param publications     Publications instance that provides the current user and sends the email.
 * @param firstName        First name used in the greeting.
 * @param lastName         Last name used in the greeting.
 * @param cvAttachment     Text shown in the "CV Attachment" line of the email.
 * @param viewLink         Link where the CV can be viewed.
 */
suspend fun sendJobVacancyEmail(
    info: AppInfo,
    data: FirebaseJobVacanciesData,
    userIds: String,
    publications: Publications,
    firstName: String,
    lastName: String,
    cvAttachment: String,
    viewLink: String
) {
    try {
        // The key is read before the address fallbacks but is only checked afterwards. A blank key
        // still returns before any lookup or send.
        val zeptoKey = info.zeptoPublicKey

        // Sender fallback order: capital address, then general address, then a fixed no-reply
        // address. The sender is therefore never blank.
        var emailFrom = info.emailCapital
        if (emailFrom.isBlank()) {
            emailFrom = info.emailGeneral
            if (emailFrom.isBlank()) {
                emailFrom = "do.not.reply@bluefield.example"
            }
        }

        var emailCC = info.emailComplaints
        if (emailCC.isBlank()) {
            // The CC address is never blank after this, which the copy check at the end relies on.
            emailCC = "human.resource.department@bluefield.example"
        }

        // If there is no ZeptoMail key, skip email sending entirely
        if (zeptoKey.isBlank()) return

        // Resolve employer email: prefer the one on the vacancy data; fall back to user record
        var employerEmailRaw = data.employerEmail?.trim() ?: ""
        // The user lookup runs only when the vacancy has no usable address. It uses the first
        // match, and the address stays blank if no user is returned.
        if (employerEmailRaw.isBlank() && userIds.isNotBlank()) {
            val employerUser = publications.publicationsModel.fetchUsersByIds(listOf(userIds)).firstOrNull()
            employerEmailRaw = employerUser?.email?.trim() ?: ""
        }

        // Trimming after the join removes the stray space when the name or surname is empty. If
        // both are empty, the default name is used.
        val applicantName = (publications.loginData.name + " " + publications.loginData.surname).trim()
            .let { if (it.isBlank()) "Nova User" else it }
        val applicantHandle = publications.loginData.subDomain
            .let { if (it.isBlank()) "@nova_user" else it }
        // A null title and a blank title both fall back to the same default.
        val jobTitle = data.jobTitle
            ?.let { if (it.isBlank()) "Job Vacancy" else it }
            ?: "Job Vacancy"
        // Both strings use the device's default locale and time zone, so month names and times
        // follow the sender's device settings.
        val dateString = SimpleDateFormat("d MMM yyyy, HH:mm", Locale.getDefault()).format(Date())
        val currentYear = SimpleDateFormat("yyyy", Locale.getDefault()).format(Date())
        val userEmail = publications.loginData.email
        val resolvedEmail = if (userEmail.isBlank()) "Not provided" else userEmail
        val userPhone = publications.loginData.phoneNumber
        val resolvedPhone = if (userPhone.isBlank()) "Not provided" else userPhone
        val userCountry = publications.loginData.country
        val resolvedCountry = if (userCountry.isBlank()) "Not provided" else userCountry

        // Every value placed into the HTML body is encoded first, so characters such as < or & in
        // user text cannot change the markup. The href value is encoded for the same reason.
        val htmlFirstName = TextUtils.htmlEncode(firstName)
        val htmlLastName = TextUtils.htmlEncode(lastName)
        val htmlApplicantName = TextUtils.htmlEncode(applicantName)
        val htmlApplicantHandle = TextUtils.htmlEncode(applicantHandle)
        val htmlJobTitle = TextUtils.htmlEncode(jobTitle)
        val htmlEmail = TextUtils.htmlEncode(resolvedEmail)
        val htmlPhone = TextUtils.htmlEncode(resolvedPhone)
        val htmlCountry = TextUtils.htmlEncode(resolvedCountry)
        val htmlCvAttachment = TextUtils.htmlEncode(cvAttachment)
        val htmlViewLink = TextUtils.htmlEncode(viewLink)

        val htmlBody = """
                    <div style="font-family: Arial, sans-serif; color: #333; line-height: 1.6; max-width: 600px; margin: 0 auto; border: 1px solid #ddd; border-top: 4px solid #0d6efd; border-radius: 8px; overflow: hidden; background-color: #ffffff;">
                        <div style="background-color: #f9f9f9; padding: 20px; text-align: center; border-bottom: 1px solid #eee;">
                            <h1 style="margin: 0; color: #0d6efd; font-size: 24px;">Bluefield Mobile &bull; Nova</h1>
                            <h3 style="margin: 5px 0 0 0; color: #555; font-size: 16px;">New Job Vacancy Application</h3>
                        </div>
                        <div style="padding: 30px;">
                            <p style="color: #333333; font-size: 14px; margin-top: 0;">Hello $htmlFirstName $htmlLastName,</p>
                            <p style="color: #333333; font-size: 14px;">
                                This is an automated email sent on behalf of <strong>$htmlApplicantName ($htmlApplicantHandle)</strong> from the <strong>Nova app</strong> regarding your job vacancy.
                            </p>
                            <div style="background-color: #f8f9fa; padding: 15px; border-left: 4px solid #0d6efd; margin-top: 20px; margin-bottom: 20px;">
                                <p style="margin: 0; font-size: 14px; color: #333;"><strong>Position Applied For:</strong> $htmlJobTitle</p>
                                <p style="margin: 8px 0 0 0; font-size: 14px; color: #333;"><strong>Applicant Name:</strong> $htmlApplicantName</p>
                                <p style="margin: 8px 0 0 0; font-size: 14px; color: #333;"><strong>Nova Handle:</strong> $htmlApplicantHandle</p>
                                <p style="margin: 8px 0 0 0; font-size: 14px; color: #333;"><strong>Applicant Email:</strong> $htmlEmail</p>
                                <p style="margin: 8px 0 0 0; font-size: 14px; color: #333;"><strong>Applicant Phone:</strong> $htmlPhone</p>
                                <p style="margin: 8px 0 0 0; font-size: 14px; color: #333;"><strong>Country:</strong> $htmlCountry</p>
                                <p style="margin: 8px 0 0 0; font-size: 14px; color: #333;"><strong>CV Attachment:</strong> $htmlCvAttachment</p>
                                <p style="margin: 8px 0 0 0; font-size: 14px; color: #333;"><strong>Submitted On:</strong> $dateString</p>
                            </div>
                            <a href="$htmlViewLink" style="display: block; text-align: center; background-color: #0d6efd; color: #ffffff; text-decoration: none; padding: 12px; border-radius: 6px; font-weight: bold; margin-top: 20px; font-size: 15px;">
                                View / Download Applicant CV (PDF)
                            </a>
                            <p style="font-size: 11px; color: #777; margin-top: 28px; border-top: 1px solid #eee; padding-top: 12px; line-height: 1.5;">
                                <strong>Legal Disclaimer &amp; Data Protection Notice:</strong> This automated email was sent on behalf of $htmlApplicantName ($htmlApplicantHandle) via the Nova platform. The applicant's CV and personal contact details are strictly confidential and provided solely for evaluating this employment application. Any unauthorized copying, distribution, resale, harassment, or misuse of the applicant's personal information is strictly prohibited and may violate applicable data protection laws (including POPIA/GDPR).
                            </p>
                        </div>
                        <div style="background-color: #f1f1f1; padding: 15px; text-align: center; font-size: 0.85em; color: #777;">
                            &copy; $currentYear Nova (Pty) LTD &bull; Bluefield Mobile. All rights reserved.
                        </div>
                    </div>
                """.trimIndent()

        // The subject is plain text and uses the raw values, not the encoded ones, so entities
        // such as &amp; never appear in it.
        val emailSubject = "Job Application: $jobTitle - $applicantName ($applicantHandle)"

        // Only attempt to send if we have a recipient
        if (employerEmailRaw.isNotBlank()) {
            // Uses the same body, key and sender as the copy; only the recipient and the subject
            // prefix differ.
            publications.sendApplicantMessage(emailFrom, employerEmailRaw, zeptoKey, htmlBody, emailSubject)
        }
        // Send a copy to the complaints address if it differs from the employer's
        if (employerEmailRaw != emailCC) {
            publications.sendApplicantMessage(
                emailFrom, emailCC, zeptoKey, htmlBody, "[Copy] $emailSubject"
            )
        }
    } catch (e: Exception) {
        // Sending is best-effort; failures are ignored
    }
}

/**
 * Caches the media of the given publications on the device and stores them in the local database.
 * System, bundled-resource and live-radio publications are skipped.
 */
suspend fun savePublicationsOffline(
    publications: List<BasePublication>,
    repository: PublicationRepository,
    context: Context
) {
    // Only content that can be stored on the device is kept. Content flagged as system by its
    // handle, its ID prefix or its author-ID prefix is dropped, as are bundled-resource URIs and
    // live-radio streams.
    val storable = publications.filter { publication ->
        publication.subDomain != "@system" &&
            !publication.publicationID.startsWith("SystemPubID") &&
            !publication.authorID.startsWith("SystemAuthID") &&
            !publication.content.startsWith("android.resource://") &&
            !publication.content.startsWith("LIVE_RADIO:")
    }
    // Returning early skips both media caching and the database insert.
    if (storable.isEmpty()) return

/*
    val entities = storable.map { publication ->
        val profileImagePath =
            MediaCache.cacheFile(context, publication.profileImage, publication.authorID, "jpg")
        // Only video, image and audio content is downloaded into the cache. Any other type, such
        // as text, keeps its content string unchanged.
        val contentPath = when (publication.publicationType) {
            "video" -> MediaCache.cacheFile(context, publication.content, publication.publicationID, "mp4")
            "image" -> MediaCache.cacheFile(context, publication.content, publication.publicationID, "jpg")
            "audio" -> MediaCache.cacheFile(context, publication.content, publication.publicationID, "mp3")
            else -> publication.content
        }
        // Song-specific details are stored as JSON
        val extras = JSONObject()
        if (publication is SongPublication) {
            extras.put(
                "songAlbumArt",
                MediaCache.cacheFile(context, publication.songAlbumArt, publication.publicationID, "jpg")
            )
            extras.put("songTitle", publication.songTitle)
            extras.put("artistName", publication.artistName)
            extras.put("songGenre", publication.songGenre)
            extras.put("songLyrics", publication.songLyrics)
        }
        // The arguments are positional, so their order must match the PublicationEntity
        // constructor exactly. Swapping two fields of the same type would still compile.
        PublicationEntity(
            publication.publicationID,
            publication.authorID,
            publication.subDomain,
            publication.name,
            publication.surname,
            publication.sex,
            profileImagePath,
            publication.accountType,
            publication.isMyFriend,
            publication.likesCount,
            publication.dislikesCount,
            publication.reactions,
            publication.sharesCount,
            publication.commentsCount,
            publication.comments,
            publication.publicationType,
            contentPath,
            extras.toString(),
            publication.dailyBudget,
            publication.timestamp,
            publication.campaignDurationStarts,
            publication.campaignDurationEnds,
            publication.sponsored,
            publication.views,
            publication.targetGeographicalArea,
            publication.link
        )
    }
    repository.publicationDao.insertAll(entities)
*/
    throw UnsupportedOperationException() // another version of PublicationRepository.savePublications (its PublicationEntity and dao differ); nothing calls it
}

/** The name the job application (JobApplicationSubmitter) sends the employer's e-mail by. */
suspend fun JobVacancyEmailSender(
    info: AppInfo,
    data: FirebaseJobVacanciesData,
    userIds: String,
    publications: Publications,
    firstName: String,
    lastName: String,
    cvAttachment: String,
    viewLink: String
) = sendJobVacancyEmail(info, data, userIds, publications, firstName, lastName, cvAttachment, viewLink)

// The media cache under the name savePublicationsOffline calls it by.
private suspend fun MediaCacheManager.cacheFile(context: Context, url: String, publicationID: String, extension: String): String =
    cacheMedia(context, url, publicationID, extension)
