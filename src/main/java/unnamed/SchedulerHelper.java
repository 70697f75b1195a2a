/*
 * Hands eligible work specs to a list of schedulers. In one database transaction it reads two
 * batches of eligible work, stamps both as scheduled at the current time, and reads the enqueued
 * work. After the commit, schedulers with limited slots get the combined eligible list, and the
 * others get the enqueued list.
 */
package unnamed;

import androidx.work.impl.WorkDatabase;

import java.util.ArrayList;
import java.util.List;

public abstract class SchedulerHelper {

    public static final String TAG = Logger2.tagFor("Schedulers");

    public static void scheduleWork(WorkConfiguration configuration, WorkDatabase workDatabase, List<Scheduler> schedulers) {
        // A null or empty scheduler list returns before the database is touched.
        if (schedulers == null || schedulers.size() == 0) {
            return;
        }

        WorkSpecDao workSpecDao = workDatabase.g();

        ArrayList<WorkSpec> eligibleWorkForScheduling;
        ArrayList<WorkSpec> allEligibleWorkSpecs;
        ArrayList<WorkSpec> enqueuedWorkSpecs;

        // The reads and the markScheduled writes share one transaction so they commit together. If
        // anything throws, setTransactionSuccessful is skipped and endTransaction in the finally
        // block ends the transaction without success.
        workDatabase.beginTransaction();
        try {
            eligibleWorkForScheduling = workSpecDao.getEligibleWorkForScheduling();
            markLastScheduled(workSpecDao, configuration.serviceRegistry, eligibleWorkForScheduling);

            allEligibleWorkSpecs = workSpecDao.getAllEligibleWorkSpecs();
            markLastScheduled(workSpecDao, configuration.serviceRegistry, allEligibleWorkSpecs);

            // The batches end up in one list, with all eligible specs first and the
            // eligible-for-scheduling specs after them.
            allEligibleWorkSpecs.addAll(eligibleWorkForScheduling);

            enqueuedWorkSpecs = workSpecDao.getEnqueuedWorkSpecs();
            workDatabase.setTransactionSuccessful();
        } finally {
            workDatabase.endTransaction();
        }

        // An empty list is skipped, so no scheduler receives an empty array.
        if (allEligibleWorkSpecs.size() > 0) {
            WorkSpec[] eligibleWorkSpecsArray = allEligibleWorkSpecs.toArray(new WorkSpec[0]);

            // Delegate to the underlying schedulers.
            for (Scheduler scheduler : schedulers) {
                // Only schedulers with limited slots get the eligible array.
                if (scheduler.hasLimitedSlots()) {
                    scheduler.schedule(eligibleWorkSpecsArray);
                }
            }
        }

        if (enqueuedWorkSpecs.size() > 0) {
            WorkSpec[] enqueuedWorkSpecsArray = enqueuedWorkSpecs.toArray(new WorkSpec[0]);

            // Schedulers without limited slots get the enqueued work.
            for (Scheduler scheduler : schedulers) {
                if (!scheduler.hasLimitedSlots()) {
                    scheduler.schedule(enqueuedWorkSpecsArray);
                }
            }
        }
    }

    /**
     * Every spec in the list is stamped with the same time, which is read once. An empty list does
     * not read the clock at all.
     */
    public static void markLastScheduled(WorkSpecDao workSpecDao, ServiceRegistry operationDao, ArrayList workSpecs) {
        if (workSpecs.size() > 0) {
            long now = System.currentTimeMillis();
            for (Object o : workSpecs) {
                workSpecDao.markScheduled(((WorkSpec) o).id, now);
            }
        }
    }

}
