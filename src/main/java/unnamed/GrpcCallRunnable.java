/*
 * Runnable that defers one static GrpcCallProvider callback, applied to the stored provider and
 * target. variant picks the callback: 0 runs e, 1 runs c, 2 runs d and 3 runs a. Each run makes
 * exactly one call.
 */
package unnamed;

import com.google.firebase.firestore.remote.GrpcCallProvider;

public final class GrpcCallRunnable implements Runnable
{
    // selects which GrpcCallProvider callback runs
    public final byte variant;
    public final GrpcCallProvider provider;
    public final mf3 target;

    public GrpcCallRunnable( GrpcCallProvider grpcCallProvider, mf3 target, byte variant ) {
        this.variant = variant;
        this.provider = grpcCallProvider;
        this.target = target;
    }

    @Override
    public final void run()
    {
        switch( this.variant )
        {
            case 0:
                GrpcCallProvider.e( this.provider, this.target );
                return;
            case 1:
                GrpcCallProvider.c( this.provider, this.target );
                return;
            case 2:
                GrpcCallProvider.d( this.provider, this.target );
                return;
            case 3:
                GrpcCallProvider.a( this.provider, this.target );
                return;
            // Every other value, including negatives and anything above 3, runs b.
            default:
                GrpcCallProvider.b( this.provider, this.target );
                return;
        }
    }
}
