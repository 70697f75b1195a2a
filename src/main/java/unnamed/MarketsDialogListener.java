/*
 * Handles a dialog button press for the Markets screen, with the action byte fixed at construction
 * choosing one of three responses. Action 0 shows the GPS coordinates card and dismisses the
 * dialog. Action 1 launches a ScreenLoadCoroutine in the activity's lifecycle scope, so the
 * coroutine is cancelled with that lifecycle. Any other value opens Shop and passes the login and
 * activity data as extras.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import com.valdera.zero.view.Markets;
import com.valdera.zero.view.Shop;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import androidx.lifecycle.LifecycleOwnerKt;

public final class MarketsDialogListener implements DialogInterface.OnClickListener {
	public MarketsDialogListener(final Markets markets, final byte action) {
		this.action = action;
		this.markets = markets;
	}

	@Override
	public final void onClick(DialogInterface dialogInterface, int which) {
		final byte action = this.action;
		final Markets markets = this.markets;
		switch (action) {
			case 0:
				View view3b = markets.defaultGpsCoordinates;
				// A null card means the property was never assigned; the Kotlin intrinsic throws,
				// so the following throw null is never reached.
				if (view3b == null) {
					Intrinsics.throwUninitializedPropertyAccessException("gpsCoordinatesCard");
					throw null;
				}

				view3b.setVisibility(View.VISIBLE);
				dialogInterface.dismiss();
				break;
			case 1:
				BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(markets), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ScreenLoadCoroutine(markets, null, (byte) 1));
				break;
			default:
				Intent intent = new Intent(markets, Shop.class);
				intent.putExtra("Login", markets.getLoginData());
				intent.putExtra("Data", markets.getActivityData());
				// FLAG_ACTIVITY_SINGLE_TOP | FLAG_ACTIVITY_REORDER_TO_FRONT
				intent.setFlags(537001984);
				// Because of these flags, an existing Shop instance is brought forward instead of
				// a second copy being stacked on top.
				markets.startActivity(intent);
				break;
		}
	}

	public final byte action;
	public final Markets markets;
}
