/*
 * Counts down a login lockout on the Login screen, ticking once per second. onTick writes the
 * remaining time as hh:mm:ss into statusTimerTv. onFinish clears both status texts, resets
 * unblockTimestamp and blockedEmail, clears the failed attempts for the stored email, and shows a
 * dialog only if the activity is still alive.
 */
package unnamed;

import android.os.CountDownTimer;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.valdera.zero.view.Login;

import java.util.Arrays;
import java.util.Locale;
import kotlin.jvm.internal.Intrinsics;

public final class LoginCountdownTimer extends CountDownTimer
{
    public final Login login;
    public final String email;

    public LoginCountdownTimer( long millisInFuture, Login activity, String email )
    {
        // One tick per 1000 ms, so the display changes once per second.
        super( millisInFuture, 1000L );
        this.login = activity;
        this.email = email;
    }

    @Override
    public final void onFinish()
    {
        Login login = this.login;
        TextView textView = login.statusMsgTv;
        if( textView == null )
        {
            Intrinsics.throwUninitializedPropertyAccessException( "statusMsgTv" );
            throw null;
        }
        textView.setText( "" );
        TextView textView2 = login.statusTimerTv;
        if( textView2 == null )
        {
            Intrinsics.throwUninitializedPropertyAccessException( "statusTimerTv" );
            throw null;
        }
        textView2.setText( "" );

        login.unblockTimestamp = 0L;
        login.blockedEmail = "";
        login.clearFailedAttempts( this.email );
        // The lockout state above is reset in every case; only the dialog is skipped when the
        // activity is finishing or destroyed.
        if( !login.isFinishing() && !login.isDestroyed() )
        {
            AlertDialog.Builder rj = new AlertDialog.Builder( login ).setTitle( "Confirmation" );
            rj.setMessage( "You can try logging in again." );
            rj.setPositiveButton( "Ok", null );
            rj.show();
        }
    }

    @Override
    public final void onTick( long millisUntilFinished )
    {
        // Integer division truncates: 3725400 ms gives 3725 s, which is 1 h, 2 min and 5 s, shown
        // as "01:02:05". 999 ms shows "00:00:00". Hours do not wrap, so 90000 s shows "25:00:00".
        long totalSeconds = millisUntilFinished / 1000;
        long hours = totalSeconds / 3600;
        long minutes = ( totalSeconds % 3600 ) / 60;
        long seconds = totalSeconds % 60;
        TextView textView = this.login.statusTimerTv;
        if( textView != null )
        {
            Locale locale = Locale.getDefault();
            Object[] values = { hours, minutes, seconds };
            String format = String.format( locale, "%02d:%02d:%02d", Arrays.copyOf( values, 3 ) );
            textView.setText( format );
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException( "statusTimerTv" );
        throw null;
    }
}
