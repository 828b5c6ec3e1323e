/*
 * Base for runnable work operations: run executes doWork and records success or the thrown failure
 * in resultFuture. cancelWorkRecursively marks a work and its dependents cancelled in the
 * database, then stops the root work in the processor and in each scheduler; cleanUp reschedules
 * through WorkSchedulers.
 */
package unnamed;

import androidx.work.impl.WorkDatabase;

import java.util.LinkedList;

public abstract class WorkerTask implements Runnable {
    public final OperationFuture resultFuture = new OperationFuture();

    public abstract void doWork();

    // Cancels the given work and every work depending on it that has not finished yet.
    public void cancelWorkRecursively(WorkRuntime workRuntime, String workSpecId) {
        WorkDatabase workDatabase = workRuntime.database;
        WorkSpecStore workSpecStore = workDatabase.workSpecDao();
        DependencyStore dependencyStore = workDatabase.dependencyDao();
        LinkedList linkedList = new LinkedList();
        linkedList.add(workSpecId);
        // Breadth-first walk over dependents; a work reachable through several dependencies is
        // visited once per path.
        while (!linkedList.isEmpty()) {
            String currentId = (String)linkedList.remove();
            WorkStatus.State state = ((WorkSpecStoreImpl)workSpecStore).getState(currentId);
            // Finished work keeps its SUCCEEDED or FAILED state; anything else becomes CANCELLED.
            if (state != WorkStatus.State.SUCCEEDED && state != WorkStatus.State.FAILED) {
                ((WorkSpecStoreImpl)workSpecStore).setState(WorkStatus.State.CANCELLED, currentId);
            }
            linkedList.addAll(((DependencyStoreImpl)dependencyStore).getDependents(currentId));
        }

        WorkProcessor processor = workRuntime.processor;
        synchronized (processor.lock) {
            WorkLogger.get().debug(WorkProcessor.TAG, String.format("Processor cancelling %s", workSpecId));
            // From here on only the root id is recorded, interrupted and passed to the schedulers,
            // not its dependents.
            processor.cancelledIds.add(workSpecId);

            WorkRunner runner = processor.foregroundWork.remove(workSpecId);
            // Foreground work is looked up first; the foreground service is stopped only when the
            // work was found there.
            boolean isForeground = (runner != null);
            if (runner == null) {
                runner = processor.enqueuedWork.remove(workSpecId);	}
            WorkProcessor.interrupt(workSpecId, runner);
            if (isForeground) {
                processor.stopForegroundService();}
        }
        for (WorkScheduler scheduler : workRuntime.schedulers) {
            scheduler.cancel(workSpecId);
        }
    }

    public void cleanUp(WorkRuntime workRuntime) {
        WorkSchedulers.schedule(workRuntime.configuration,workRuntime.database,workRuntime.schedulers);
    }

    @Override
    public void run() {
        try {
            doWork();
            resultFuture.setState(OperationState.SUCCESS);
        } catch(final Throwable throwable) {
            // Any Throwable, including errors, is captured in the future rather than rethrown to
            // the caller.
            resultFuture.setState(new OperationState.Result.Failure(throwable));
        }
    }
}
