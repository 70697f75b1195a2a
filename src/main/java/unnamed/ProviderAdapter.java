package unnamed;

import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.os.SystemClock;

import java.io.IOException;
import java.security.KeyFactory;
import java.security.Provider;
import java.security.Signature;
import java.time.Instant;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.crypto.Cipher;
import javax.crypto.Mac;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * One adapter class serves many single-method interfaces; the mode byte picks the behaviour in
 * methods that switch on it, and the other methods ignore it.
 */
public final class ProviderAdapter implements ProviderLookup, Callback {
    public final byte mode;

    public ProviderAdapter(byte b) {
        this.mode = b;
    }

    private void discardFailure(Call call, IOException iOException) {
    }

    private void dropFailure(Call call, IOException iOException) {
    }

    private void skipFailure(Call call, IOException iOException) {
    }

    // The library roles below (ExoPlayer, Room, gRPC, Tink internals) are not on the class path; no built code constructs them.
    /*
    @Override
    public Object get() {
        // Each call wraps a new single-thread executor, so every returned object runs its work on
        // its own thread.
        return new DispatchingExecutor(Executors.newSingleThreadExecutor(), (byte) 1);
    }

    @Override
    public boolean isLargeRange(Pair2 pair2) {
        // Both sides must exceed 100. A side that is not SizedMeasurable counts as
        // Integer.MAX_VALUE and always passes. For example, sizes 150 and 50 give false.
        return (pair2.first instanceof SizedMeasurable ? ((SizedMeasurable) pair2.first).size : Integer.MAX_VALUE) > 100 && (pair2.second instanceof SizedMeasurable ? ((SizedMeasurable) pair2.second).size : Integer.MAX_VALUE) > 100;
    }

    @Override
    public byte[] toByteArray(Object obj) {
        // Mode 17 hands the bytes back unchanged. Every other mode rejects the conversion.
        switch (this.mode) {
            case 17:
                return (byte[]) obj;
            default:
                Integer value = (Integer) obj;
                throw new UnsupportedOperationException();
        }
    }

    @Override
    public DatabaseHelper create(ConnectionParams connectionParams) {
        return new LazyOpenHelper(connectionParams.context, connectionParams.name, connectionParams.callback, connectionParams.useNoBackupDirectory, connectionParams.allowDataLossOnRecovery);
    }

    @Override
    public void close() {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean supportsCapabilities(String str, MediaCodecInfo.CodecCapabilities codecCapabilities) {
        return false;
    }

    @Override
    public boolean isFormatSupported(String str, String str2, MediaCodecInfo.CodecCapabilities codecCapabilities) {
        // Only the exact pair "secure-playback" with "video/avc" is accepted; the capabilities
        // argument is not consulted.
        return "secure-playback".equals(str) && "video/avc".equals(str2);
    }

    @Override
    public boolean isDeviceSecure() {
        boolean result;
        // The counter, the timestamp and the cached flag are read and written under one lock, so
        // concurrent callers share a single recount.
        synchronized (DirectoryCounter.lock) {
            // Recount the directory entries after 30 calls or once 30 seconds have passed
            if (DirectoryCounter.checkCount++ >= 30 || SystemClock.uptimeMillis() > DirectoryCounter.lastCheckTime + 30000L) {
                DirectoryCounter.checkCount = 0;
                DirectoryCounter.lastCheckTime = SystemClock.uptimeMillis();
                // A null listing counts as zero entries, which makes the flag true.
                String[] entries = DirectoryCounter.directory.list();
                // The result is true only while the directory holds fewer than 800 entries.
                DirectoryCounter.belowLimit = (entries == null ? new String[0] : entries).length < 800;
            }
            result = DirectoryCounter.belowLimit;
        }
        return result;
    }

    @Override
    public boolean isEnabled() {
        return true;
    }

    @Override
    public int getCodecCount() {
        return MediaCodecList.getCodecCount();
    }

    @Override
    public MediaCodecInfo getCodecInfoAt(int i) {
        return MediaCodecList.getCodecInfoAt(i);
    }

    @Override
    public void setListener(DurationProvider durationProvider) {
        throw new UnsupportedOperationException();
    }

    @Override
    public Timestamp2 now() {
        Instant instant = Instant.now();
        Timestamp2 companion = Timestamp2.COMPANION;
        long epochSecond = instant.getEpochSecond();
        // Nanoseconds come first and seconds second in this call.
        return Timestamps.fromEpochSeconds(instant.getNano(), epochSecond);
    }

    @Override
    public void shutdown() {
    }

    @Override
    public boolean isSecurePlaybackSupported() {
        return false;
    }

    @Override
    public Buffer2 createSurface(int width, int height) {
        throw new UnsupportedOperationException();
    }
    */

    /**
     * The argument must be an ExecutorService, or the cast throws ClassCastException.
     */
    /*
    @Override
    public void shutdownExecutor(Object obj) {
        ((ExecutorService) ((Executor) obj)).shutdown();
    }

    @Override
    public Object parseStatusCode(byte[] bArr) {
        switch (this.mode) {
            case 17:
                return bArr;
            default: {
                // Input shorter than three bytes is rejected, and the message includes the raw
                // bytes.
                if (bArr.length < 3) {
                    throw new NumberFormatException("Malformed status code ".concat(new String(bArr, Charsets3.DEFAULT_CHARSET)));
                }
                // The first three ASCII digits form the status code
                int hundreds = (bArr[0] - 48) * 100;
                // Only the first three bytes are read. For example, the bytes "404" give 4*100 +
                // 0*10 + 4 = 404.
                int tens = (bArr[1] - 48) * 10 + hundreds;
                return bArr[2] - 48 + tens;
            }
        }
    }
    */

    @Override
    public String toString() {
        switch (this.mode) {
            case 16:
                return "grpc-default-executor";
            case 25:
                return "internal:health-check-consumer-listener";
            default:
                return super.toString();
        }
    }

    /*
    @Override
    public Object create() {
        // A cached pool reuses idle threads and starts new ones on demand, naming them from the
        // numbered format.
        return Executors.newCachedThreadPool(ThreadNameFactory.forFormat("grpc-default-executor-%d"));
    }
    */

    @Override
    public void onFailure(Call call, IOException iOException) {
        byte b = this.mode;
    }

    @Override
    public void onResponse(Call call, Response response) {
        // Every mode closes the response so its body and connection are released.
        switch (this.mode) {
            case 10:
                response.close();
                return;
            case 11:
                response.close();
                return;
            default:
                response.close();
                return;
        }
    }

    @Override
    public Object lookupProvider(String str, Provider provider) {
        try {
            // Mode 3 gives a Cipher, 4 a KeyFactory, 5 a Mac and any other mode a Signature. A
            // null provider uses the default provider lookup.
            switch (this.mode) {
                case 3:
                    return provider == null ? Cipher.getInstance(str) : Cipher.getInstance(str, provider);
                case 4:
                    return provider == null ? KeyFactory.getInstance(str) : KeyFactory.getInstance(str, provider);
                case 5:
                    return provider == null ? Mac.getInstance(str) : Mac.getInstance(str, provider);
                default:
                    return provider == null ? Signature.getInstance(str) : Signature.getInstance(str, provider);
            }
        } catch (Throwable th) {
            // Checked lookup exceptions propagate as they are, without being wrapped.
            throw sneakyThrow(th);
        }
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The generic cast is erased, so the original throwable is thrown unchanged. The return
        // type only lets callers write "throw".
        throw (T) thrown;
    }
}
