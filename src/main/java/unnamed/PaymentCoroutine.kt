/*
 * Starts a job-posting payment as a suspending block by building a request from the job id and
 * title and passing it, together with the settings model's app info, to the payment manager.
 */
package unnamed

import com.valdera.zero.model.AppInfo
import com.valdera.zero.utils.payment.PaymentRequest
import com.valdera.zero.view.Publications
import kotlinx.coroutines.CoroutineScope

class PaymentCoroutine(private val publications: Publications, private val jobId: Int, private val jobTitle: String) : suspend (CoroutineScope) -> Unit {
        override suspend fun invoke(scope: CoroutineScope) {
            val settingsModel = publications.getSettingsModel()
            val appInfo: AppInfo = settingsModel.getAppInfo()
            val paymentRequest = PaymentRequest.JobPosting(jobId, jobTitle)
            publications.paymentManager.startPayment(paymentRequest, appInfo)
        }
    }
