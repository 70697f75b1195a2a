/*
 * Hands out sequential ids that are persisted in the WorkDatabase preference table. call reads the
 * stored id, saves the following one and returns the id it read. Kind 0 uses the alarm-manager
 * key, and any other kind uses the job-scheduler key.
 */
package unnamed;

import androidx.work.impl.WorkDatabase;

import java.util.concurrent.Callable;

public final class SchedulerIdGenerator implements Callable {
    public final byte kind;
    public final TypedHolder source;

    @Override
    public final Object call() {
        int kind = this.kind;
        TypedHolder typedHolder = this.source;
        // A missing stored value counts as 0, so the first call returns 0 and stores 1.
        int currentId = 0;
        switch (kind) {
            case 0:
                WorkDatabase workDatabase = (WorkDatabase) typedHolder.delegate;
                Long storedId = workDatabase.preferenceDao().getLongValue("next_alarm_manager_id");
                if (storedId != null) {
                    currentId = (int) storedId.longValue();
                }
                // Wraps to 0 after Integer.MAX_VALUE instead of overflowing. For example, a stored
                // 41 returns 41 and stores 42, while a stored MAX_VALUE returns MAX_VALUE and
                // stores 0.
                int nextId = currentId != Integer.MAX_VALUE ? currentId + 1 : 0;
                workDatabase.preferenceDao().insertPreference(new PreferenceEntry((long) nextId, "next_alarm_manager_id"));
                return Integer.valueOf(currentId);
            default:
                WorkDatabase workDatabase2 = (WorkDatabase) typedHolder.delegate;
                Long storedJobId = workDatabase2.preferenceDao().getLongValue("next_job_scheduler_id");
                if (storedJobId != null) {
                    currentId = (int) storedJobId.longValue();
                }
                int nextJobId;
                if (currentId == Integer.MAX_VALUE) {
                    nextJobId = 0;
                } else {
                    nextJobId = currentId + 1;
                }
                workDatabase2.preferenceDao().insertPreference(new PreferenceEntry((long) nextJobId, "next_job_scheduler_id"));
                // A stored value that is negative after the int cast resets the sequence. The code
                // then stores 1 and returns 0, overwriting the value saved just above.
                if (currentId < 0 || currentId > Integer.MAX_VALUE) {
                    workDatabase2.preferenceDao().insertPreference(new PreferenceEntry(1L, "next_job_scheduler_id"));
                    return 0;
                }
                return Integer.valueOf(currentId);
        }
    }

    public SchedulerIdGenerator(TypedHolder typedHolder, byte kind) {
        this.kind = kind;
        this.source = typedHolder;
    }
}
