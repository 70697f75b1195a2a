package unnamed

import android.content.DialogInterface
import android.net.Uri
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.valdera.zero.model.FirebaseJobVacanciesData
import com.valdera.zero.view.Publications
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The Send button of the "Send CV to Employer" dialog (PublicationsCallback2, the picked PDF):
 * applies for the vacancy with the picked file through [JobApplicationSubmitter], addressed to the
 * vacancy's employer. The employer's push token is not part of the vacancy, so none is passed.
 */
class SendCvListener(
    private val vacancy: FirebaseJobVacanciesData,
    private val publications: Publications,
    private val uri: Uri,
    private val fileName: String,
    private val responseView: TextView
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        publications.lifecycleScope.launch(Dispatchers.IO) {
            JobApplicationSubmitter(
                publications,
                uri,
                vacancy,
                vacancy.employerID.orEmpty(),
                vacancy.employerSubDomain.orEmpty(),
                vacancy.employerAccountType.orEmpty(),
                "",
                fileName,
                vacancy.vacancyID.orEmpty(),
                responseView
            )
        }
    }
}
