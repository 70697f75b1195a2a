/*
 * Opens a URI through the ContentResolver, positions a FileInputStream at the requested offset and
 * then serves reads limited to a byte budget. b must run before read, because it sets
 * fileInputStream and remaining. read uses remaining to cap each call and to report the end of
 * data. close releases the stream and the descriptor and clears the opened flag that b set. IO
 * failures are turned into ru0 exceptions that carry numeric codes.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;
import android.os.Bundle;

import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.channels.FileChannel;

public final class ContentDataSource extends rx {
    public AssetFileDescriptor assetFileDescriptor;
    public final ContentResolver contentResolver;
    public FileInputStream fileInputStream;
    public boolean opened;
    /**
     * Bytes still allowed to be read; -1 means the amount is unknown and unbounded, and 0 makes
     * read report end of data.
     */
    public long remaining;
    public Uri uri;

    public ContentDataSource(Context context) {
        super(false);
        this.contentResolver = context.getContentResolver();
    }

    @Override
    public final long b(o11 dataSpec) {
        try {
            long bytesLeft;
            AssetFileDescriptor descriptor;
            Uri uri = dataSpec.a;
            long requestedLength = dataSpec.f;
            long position = dataSpec.e;
            Uri normalizedUri = uri.normalizeScheme();
            this.uri = normalizedUri;
            q();
            boolean isContent = "content".equals(normalizedUri.getScheme());
            ContentResolver contentResolver = this.contentResolver;
            if (isContent) {
                Bundle bundle = new Bundle();
                // For content URIs, a typed descriptor with any MIME type is requested, with a
                // flag asking the provider for the original media format; other schemes are opened
                // read-only.
                bundle.putBoolean("android.provider.extra.ACCEPT_ORIGINAL_MEDIA_FORMAT", true);
                descriptor = contentResolver.openTypedAssetFileDescriptor(normalizedUri, "*/*", bundle);
            } else {
                descriptor = contentResolver.openAssetFileDescriptor(normalizedUri, "r");
            }
            this.assetFileDescriptor = descriptor;
            if (descriptor != null) {
                long length = descriptor.getLength();
                FileDescriptor fileDescriptor = this.assetFileDescriptor.getFileDescriptor();
                FileInputStream fileInputStream = new FileInputStream(fileDescriptor);
                this.fileInputStream = fileInputStream;
                // A length of -1 means the size is unknown, so the start position can only be
                // checked against a known length.
                if (length != -1 && position > length) {
                    throw new ru0(2008, null);
                }
                long startOffset = this.assetFileDescriptor.getStartOffset();
                // The descriptor may begin inside a larger file, so the skip includes startOffset,
                // which is then subtracted; with startOffset 100 and position 50 it skips 150
                // bytes, giving 50, which matches position.
                long skipped = fileInputStream.skip(startOffset + position) - startOffset;
                if (skipped != position) {
                    throw new ru0(2008, null);
                } else if (length == -1) {
                    FileChannel channel = fileInputStream.getChannel();
                    long size = channel.size();
                    // A channel size of 0 is treated as an unknown length rather than an empty
                    // source.
                    if (size == 0) {
                        this.remaining = -1;
                        bytesLeft = -1;
                    } else {
                        // The channel position already reflects the skip, so this is the number of
                        // bytes after the start point.
                        bytesLeft = size - channel.position();
                        this.remaining = bytesLeft;
                        if (bytesLeft < 0) {
                            throw new ru0(2008, null);
                        }
                    }
                } else {
                    bytesLeft = length - skipped;
                    this.remaining = bytesLeft;
                    if (bytesLeft < 0) {
                        throw new ru0(2008, null);
                    }
                }
                if (requestedLength != -1) {
                    // A requested length caps the budget: with 1000 bytes left and 200 requested,
                    // remaining becomes 200; with an unknown length it becomes 200 outright.
                    this.remaining = bytesLeft == -1 ? requestedLength : Math.min(bytesLeft, requestedLength);
                }
                this.opened = true;
                r(dataSpec);
                // A requested length is returned as given; otherwise the computed remaining, which
                // may be -1.
                if (requestedLength != -1) {
                    return requestedLength;
                }
                return this.remaining;
            } else {
                throw new IOException("Could not open file descriptor for: " + normalizedUri);
            }
        } catch (ru0 e) {
            // The ru0 is thrown as it is, even though b declares no checked exception.
            throw rethrow(e);
        } catch (IOException e2) {
            // FileNotFoundException maps to code 2005 and any other IOException to 2000.
            throw rethrow(new ru0(e2 instanceof FileNotFoundException ? 2005 : 2000, e2));
        }
    }

    @Override
    public final void close() throws ru0 {
        this.uri = null;
        try {
            FileInputStream fileInputStream = this.fileInputStream;
            if (fileInputStream != null) {
                fileInputStream.close();
            }
        } catch (IOException e) {
            throw new ru0(2000, e);
        } finally {
            // The nested finally blocks clear both fields and close the descriptor even when
            // closing the stream throws.
            this.fileInputStream = null;
            try {
                AssetFileDescriptor assetFileDescriptor = this.assetFileDescriptor;
                if (assetFileDescriptor != null) {
                    assetFileDescriptor.close();
                }
            } catch (IOException e) {
                throw new ru0(2000, e);
            } finally {
                this.assetFileDescriptor = null;
                // The opened flag makes n run once per successful b, even if close is called
                // repeatedly.
                if (this.opened) {
                    this.opened = false;
                    n();
                }
            }
        }
    }

    @Override
    public final Uri m() {
        return this.uri;
    }

    @Override
    public final int read(byte[] buffer, int offset, int length) throws ru0 {
        // A zero-length request returns 0 before the budget is checked, so it never reports end of
        // data.
        if (length == 0) {
            return 0;
        }
        long remaining = this.remaining;
        if (remaining == 0) {
            return -1;
        }
        try {
            if (remaining != -1) {
                // The cast cannot overflow because the minimum is at most the int length.
                length = (int) Math.min(remaining, (long) length);
            }
            int sdkInt = BuildInfo.SDK_INT;
            int read = this.fileInputStream.read(buffer, offset, length);
            if (read != -1) {
                long left = this.remaining;
                // The budget is decremented only when it is known; k receives each positive read
                // count.
                if (left != -1) {
                    this.remaining = left - ((long) read);
                }
                k(read);
            }
            return read;
        } catch (IOException e) {
            throw new ru0(2000, e);
        }
    }

    // Throws a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Returning RuntimeException lets callers write throw rethrow(e), so the compiler sees the
        // branch end; the call itself never returns.
        throw (T) thrown;
    }
}
