// Stand-in for Firebase Storage (not served here): an upload into the in-memory bucket; it has finished when
// putFile returns.
package com.google.firebase.storage;

import com.google.android.gms.tasks.Task;

public class UploadTask extends StorageTask<UploadTask.TaskSnapshot> {

    /** The state of a finished upload. */
    public class TaskSnapshot {
        TaskSnapshot() {}
    }

    UploadTask(Task<TaskSnapshot> task) {
        super(task);
    }
}
