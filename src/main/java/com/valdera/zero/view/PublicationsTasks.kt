@file:JvmName("PublicationsTasks")

package com.valdera.zero.view

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.valdera.zero.model.FirebaseFriends
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.PublicationsConfigLoader
import unnamed.VacancyUpdateNotifier

/**
 * The suspending work of the Publications screen. Each function starts one coroutine in the
 * screen's lifecycle scope and returns its Job, so the Java screen never calls a suspend function
 * itself.
 */

/** Reads the app settings (refund and media links, job fee, payment key) into the screen. */
fun loadConfig(publications: Publications): Job = publications.lifecycleScope.launch {
    PublicationsConfigLoader(publications).loadConfig()
}

/**
 * Loads the friends of the logged-in user. The user comes first in the follower list, followed by
 * the friends in random order; the channels among them also fill the channel list.
 */
fun loadFollowers(publications: Publications): Job = publications.lifecycleScope.launch {
    val user = publications.loginData
    val friendIds = publications.publicationsModel.fetchRelationships(user.id).first
    val friends = if (friendIds.isEmpty()) emptyList() else publications.publicationsModel.fetchUsersByIds(friendIds)
    val shuffled = friends.map { it.copy().also { copy -> copy.aFriend = true } }.shuffled()
    val self = FirebaseFriends(user.id, user.profileImage, user.accountType, user.name, user.surname, user.subDomain,
        user.sex, user.email, user.phoneNumber, user.password, true, null, System.currentTimeMillis().toString(),
        user.country, user.preferredLanguage)
    withContext(Dispatchers.Main) {
        publications.publicationFollowers.clear()
        publications.publicationFollowers.add(self)
        publications.publicationFollowers.addAll(shuffled)
        publications.channelFollowersList.clear()
        publications.channelFollowersList.addAll(shuffled.filter { it.accountType == "channel" })
        publications.publicationFollowersAdapter.notifyDataSetChanged()
        publications.channelFollowersAdapter.notifyDataSetChanged()
        publications.handleIntent(publications.intent)
    }
}

/** Moves a follower to the top of the follower list (reorderPublicationFollowers), fetching one not listed. */
fun reorderFollowers(publications: Publications, followerId: String): Job = publications.lifecycleScope.launch {
    unnamed.reorderPublicationFollowers(publications, followerId)
}

/** Fetches the users with the given ids and hands them to the callback on the main thread. */
fun loadUsers(publications: Publications, ids: List<String>, callback: (List<FirebaseFriends>) -> Any?): Job =
    publications.lifecycleScope.launch {
        val users = publications.publicationsModel.fetchUsersByIds(ids)
        withContext(Dispatchers.Main) { callback(users) }
    }

/** Searches users by handle and shows them in the subdomain followers list. */
fun loadSubdomainFollowers(publications: Publications, query: String): Job = publications.lifecycleScope.launch {
    val found = publications.publicationsModel.searchUsers(query)
    withContext(Dispatchers.Main) {
        publications.subdomainFollowers.clear()
        publications.subdomainFollowers.addAll(found.filter { it.id != publications.loginData.id })
        publications.subdomainsFollowersAdapter.notifyDataSetChanged()
        publications.subdomainsFollowersListRecyclerView.visibility = View.VISIBLE
    }
}

/** Loads the job vacancies into the vacancies list. */
fun loadVacancies(publications: Publications): Job = publications.lifecycleScope.launch {
    val vacancies = publications.publicationsModel.fetchAllJobVacancies()
    withContext(Dispatchers.Main) {
        publications.jobVacancies.clear()
        publications.jobVacancies.addAll(vacancies)
        publications.vacanciesAdapter?.let {
            it.jobVacancies = ArrayList(vacancies)
            it.notifyDataSetChanged()
        }
    }
}

/** Stores a vacancy and lets VacancyUpdateNotifier report the result. */
fun publishJob(publications: Publications, campaignId: String, job: LinkedHashMap<String, String>, currentJobQuery: Boolean, jType: String): Job =
    publications.lifecycleScope.launch {
        val result: Result<Any?> = publications.publicationsModel.publishJobVacancy(campaignId, job)
        withContext(Dispatchers.Main) {
            VacancyUpdateNotifier(publications, result, currentJobQuery, campaignId, job, jType).invoke(this)
        }
    }

/** Uploads a newly picked job banner first (BannerUploadCoroutine), then stores the vacancy. */
fun publishWithBanner(publications: Publications, campaignId: String, job: LinkedHashMap<String, String>, currentJobQuery: Boolean, jType: String): Job =
    publications.lifecycleScope.launch {
        unnamed.publishWithBanner(publications, campaignId, job, currentJobQuery, jType)
    }
