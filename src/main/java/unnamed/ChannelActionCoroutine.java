/*
 * A two-argument suspend lambda that reacts on the Channel screen once a delete operation has
 * finished, with the outcome of that operation stored in result. For a profile image deletion,
 * success clears the image on the channel info and shows a confirmation dialog, and failure shows
 * a failure dialog. For a channel deletion, success points previousActivity at Publications,
 * starts it with the login data and finishes Channel, and failure shows an error dialog. create
 * copies result, channel and variant into a new instance bound to a continuation, and invoke
 * builds that instance and runs invokeSuspend directly.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Intent;

import com.valdera.zero.model.ActivityData;
import com.valdera.zero.model.FirebaseFriends;
import com.valdera.zero.view.Channel;
import com.valdera.zero.view.Publications;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.Result;
import kotlin.ResultKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;

public final class ChannelActionCoroutine extends SuspendLambda implements Function2<Object, Object, Object>
{
    // 0: profile image deletion result, otherwise: channel deletion result
    public final byte variant;
    /**
     * Outcome of the delete operation; invokeSuspend only checks whether it is a Result.Failure,
     * so any other value, including null, is treated as success.
     */
    public final Object result;
    public final Channel channel;

    /**
     * The scope argument obj is ignored, and every nonzero variant is normalized to 1 (variant 5
     * yields a copy with variant 1), which is harmless because invokeSuspend treats all nonzero
     * variants the same.
     */
    @Override
    public final Continuation create( Object obj, Continuation pc )
    {
        byte variant = this.variant;
        Channel channel = this.channel;
        Object result = this.result;
        switch( variant )
        {
            case (byte)0:
                return new ChannelActionCoroutine( result, channel, pc, (byte)0 );
            default:
                return new ChannelActionCoroutine( result, channel, pc, (byte)1 );
        }
    }

    /**
     * Both branches are identical: a fresh instance is run with Unit as its resume value, its
     * return value is dropped, and Unit is returned; nothing here suspends.
     */
    @Override
    public final Object invoke( Object obj, Object completion )
    {
        byte variant = this.variant;
        Unit unit = Unit.INSTANCE;
        CoroutineScope coroutineScope = (CoroutineScope)obj;
        Continuation pc = (Continuation)completion;
        switch( variant )
        {
            case (byte)0:
                {
                    ( (ChannelActionCoroutine)create( coroutineScope, pc ) ).invokeSuspend( unit );
                    return unit;
                }
            default:
                {
                    ( (ChannelActionCoroutine)create( coroutineScope, pc ) ).invokeSuspend( unit );
                    return unit;
                }
        }
    }

    @Override
    public final Object invokeSuspend( Object obj )
    {
        switch( this.variant )
        {
            case (byte)0:
                {
                    // Rethrows if the resume value is a failed Result; invoke passes Unit, so on
                    // that path this check passes.
                    ResultKt.throwOnFailure( obj );
                    if( !( this.result instanceof Result.Failure ) )
                    {
                        FirebaseFriends firebaseFriends = this.channel.channelInfo;
                        // A missing channelInfo throws UninitializedPropertyAccessException rather
                        // than showing any dialog.
                        if( firebaseFriends != null )
                        {
                            // Clears the stored image URL on the in-memory channel info so it
                            // matches the successful deletion.
                            firebaseFriends.setProfileImage( "" );
                            MaterialAlertDialogBuilder rj = new MaterialAlertDialogBuilder( this.channel ).setTitle( "Confirmation" );
                            rj.setMessage("Profile image deleted");
                            rj.setPositiveButton( "Ok", null );
                            rj.show();
                        }
                        else
                        {
                            Intrinsics.throwUninitializedPropertyAccessException( "channelInfoFromPublicationsActivity" );
                            throw null;
                        }
                    }
                    else
                    {
                        MaterialAlertDialogBuilder rj = new MaterialAlertDialogBuilder( this.channel ).setTitle( "Confirmation" );
                        rj.setMessage("Failed to delete profile image");
                        rj.setPositiveButton( "Ok", null );
                        rj.show();
                    }

                    return Unit.INSTANCE;
                }
            default:
                {
                    ResultKt.throwOnFailure( obj );
                    Channel channel = this.channel;
                    if( !( this.result instanceof Result.Failure ) )
                    {
                        // previousActivity is read and null-checked four times below; a null at
                        // any read throws before navigation happens.
                        ActivityData activityData = channel.previousActivity;
                        if( activityData == null )
                        {
                            Intrinsics.throwUninitializedPropertyAccessException( "previousActivity" );
                            throw null;
                        }
                        // Retargets previousActivity so the Intent opens Publications and carries
                        // the updated description under "Data".
                        activityData.setActivityName( Publications.class );
                        ActivityData activityData2 = channel.previousActivity;
                        if( activityData2 != null )
                        {
                            activityData2.setDescription( "Publications page." );
                            ActivityData activityData3 = channel.previousActivity;
                            if( activityData3 != null )
                            {
                                Class<?> activityName = activityData3.getActivityName();
                                Intent intent = new Intent( channel, activityName );
                                ActivityData activityData4 = channel.previousActivity;
                                if( activityData4 != null )
                                {
                                    intent.putExtra( "Data", activityData4 );
                                    intent.putExtra( "Login", channel.loginData );
                                    channel.startActivity( intent );
                                    // Finishing after startActivity takes the deleted channel's
                                    // screen off the back stack.
                                    channel.finish();
                                }
                                else
                                {
                                    Intrinsics.throwUninitializedPropertyAccessException( "previousActivity" );
                                    throw null;
                                }
                            }
                            else
                            {
                                Intrinsics.throwUninitializedPropertyAccessException( "previousActivity" );
                                throw null;
                            }
                        }
                        else
                        {
                            Intrinsics.throwUninitializedPropertyAccessException( "previousActivity" );
                            throw null;
                        }
                    }
                    else
                    {
                        // On failure the Channel screen stays open; the OK button is handled by
                        // ChannelDialogListener variant 4.
                        new AlertDialog.Builder( channel ).setTitle( "Error" ).setMessage( "Failed to delete the channel. Please try again." ).setPositiveButton( "OK", new ChannelDialogListener( (byte)4 ) ).show();
                    }

                    return Unit.INSTANCE;
                }
        }
    }

    public ChannelActionCoroutine( Object result, Channel channel, Continuation pc, byte variant ) {
        // Arity 2 matches the two arguments accepted by invoke through Function2.
        super( 2, pc );
        this.variant = variant;
        this.result = result;
        this.channel = channel;
    }
}
