/*
 * Fetches the logged-in user's relationships and copies app settings into the Publications
 * screen's fields, configuring Paystack only when a key is present.
 */
package unnamed

import com.valdera.zero.data.FirestoreUserRepository
import com.valdera.zero.view.Publications

class PublicationsConfigLoader(private val publications: Publications) {

    /**
     * getOrNull turns a failed fetch into null instead of throwing.
     */
    suspend fun loadRelationships() =
        FirestoreUserRepository().fetchRelationships(publications.loginData.id).getOrNull()

    suspend fun loadConfig() {
        val cfg = publications.settingsModel.getAppInfo()
        publications.apply {
            pendingTitle = cfg.urlRefunds
            pendingSubtitle = cfg.urlAudioVideo
            jobPrice = cfg.jobVacancyBasicFee.toBigDecimal()
        }
        if (cfg.paystackPk.isNotEmpty()) {
            publications.paymentManager.configurePaystack(cfg.paystackPk)
        }
    }
}
