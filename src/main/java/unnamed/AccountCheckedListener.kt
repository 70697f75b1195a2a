package unnamed

import android.widget.CompoundButton
import com.valdera.zero.view.Shop

/**
 * The Shop screen's account-number confirmation box: every change checks the withdrawal form
 * again, which enables the withdraw button only while the box is ticked.
 */
class AccountCheckedListener(private val shop: Shop, private val kind: Byte) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        shop.validateWithdrawalForm()
    }
}
