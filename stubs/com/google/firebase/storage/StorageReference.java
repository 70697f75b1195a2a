// Stand-in for Firebase Storage (not served here): a path in the in-memory bucket; uploads keep the bytes and
// download URLs point at the stand-in's HTTP server on this machine.
package com.google.firebase.storage;

import android.content.Context;
import android.net.Uri;
import androidx.annotation.NonNull;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseException;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class StorageReference {
    private final FirebaseStorage storage;
    private final String path;

    StorageReference(FirebaseStorage storage, String path) {
        this.storage = storage;
        this.path = path;
    }

    @NonNull
    public StorageReference child(@NonNull String pathString) {
        StringBuilder sb = new StringBuilder(path);
        for (String part : pathString.split("/")) {
            if (part.isEmpty()) {
                continue;
            }
            if (sb.length() > 0) {
                sb.append('/');
            }
            sb.append(part);
        }
        return new StorageReference(storage, sb.toString());
    }

    /** Reads the file (file:// directly, other schemes through the app's ContentResolver) and stores its bytes. */
    @NonNull
    public UploadTask putFile(@NonNull Uri uri) {
        return upload(uri, null);
    }

    @NonNull
    public UploadTask putFile(@NonNull Uri uri, @NonNull StorageMetadata metadata) {
        return upload(uri, metadata.contentType);
    }

    private UploadTask upload(Uri uri, String contentType) {
        TaskCompletionSource<UploadTask.TaskSnapshot> source = new TaskCompletionSource<>();
        UploadTask task = new UploadTask(source.getTask());
        // Unlike the real SDK, which uploads in the background, the bytes are read and stored
        // before putFile returns, so the task is already complete, successful or failed, when the
        // caller adds listeners.
        try {
            byte[] bytes = read(uri);
            if (contentType == null && !"file".equals(uri.getScheme())) {
                contentType = context().getContentResolver().getType(uri);
            }
            StorageServer.put(storage.bucket, path, bytes, contentType);
            source.setResult(task.new TaskSnapshot());
        } catch (Exception e) {
            source.setException(e);
        }
        return task;
    }

    private static byte[] read(Uri uri) throws IOException {
        InputStream in;
        if ("file".equals(uri.getScheme()) || uri.getScheme() == null) {
            in = new FileInputStream(uri.getPath());
        } else {
            in = context().getContentResolver().openInputStream(uri);
            if (in == null) {
                throw new IOException("Could not open " + uri);
            }
        }
        try (InputStream stream = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = stream.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        }
    }

    private static Context context() {
        return FirebaseApp.getInstance().getApplicationContext();
    }

    /** The URL this machine serves the object at; fails when nothing was uploaded here. */
    @NonNull
    public Task<Uri> getDownloadUrl() {
        // The real SDK returns an https URL of the Firebase Storage service and fails with a
        // StorageException; this gives a loopback http URL from StorageServer and fails with a
        // plain FirebaseException.
        StorageServer.StoredObject object = StorageServer.get(storage.bucket, path);
        if (object == null) {
            return Tasks.forException(new FirebaseException("Object does not exist at location."));
        }
        try {
            return Tasks.forResult(StorageServer.downloadUrl(storage.bucket, path, object));
        } catch (IOException e) {
            return Tasks.forException(e);
        }
    }

    @NonNull
    public Task<Void> delete() {
        if (!StorageServer.remove(storage.bucket, path)) {
            return Tasks.forException(new FirebaseException("Object does not exist at location."));
        }
        return Tasks.forResult(null);
    }

    @Override
    public String toString() {
        return "gs://" + storage.bucket + "/" + path;
    }
}
