/*
 * Holds scheduler singletons, each created in the static initializer of its own holder class, so
 * it is built once, on first access, under the class-initialization lock. The static block calls
 * each provider through AppUtils.requireSchedulerResult, which forces each holder to initialize,
 * in the order single-thread, pool, shared, task, thread. Only the shared scheduler's result is
 * kept, in SCHEDULER.
 */
package unnamed;

import java.util.concurrent.Callable;

public final class ServiceRegistry {

    public static final Scheduler2 SCHEDULER;

    static {
        final Callable secondProvider = new SecondProvider();
        AppUtils.requireSchedulerResult(secondProvider);
        final Callable firstProvider = new FirstProvider();
        AppUtils.requireSchedulerResult(firstProvider);
        final Callable fourthProvider = new FourthProvider();
        // SCHEDULER ends up as SecondHolder's SharedScheduler, reached through FourthProvider.
        SCHEDULER = AppUtils.requireSchedulerResult(fourthProvider);
        // Touches the task scheduler so it is set up together with the others.
        final TaskScheduler taskScheduler = TaskScheduler.INSTANCE;
        final Callable thirdProvider = new ThirdProvider();
        AppUtils.requireSchedulerResult(thirdProvider);
    }

    /**
     * Returns ThirdHolder's PoolScheduler.
     */
    public static final class FirstProvider
            implements Callable {

        @Override
        public Object call() {

            final Scheduler2 scheduler = ThirdHolder.scheduler;
            return scheduler;

        }

        public FirstProvider() {
            super();
        }
    }

    /**
     * Returns FourthHolder's SingleThreadScheduler.
     */
    public static final class SecondProvider
            implements Callable {

        @Override
        public Object call() {

            final Scheduler2 scheduler = FourthHolder.scheduler;
            return scheduler;

        }

        public SecondProvider() {
            super();
        }
    }

    /**
     * Returns FirstHolder's ThreadScheduler.
     */
    public static final class ThirdProvider
            implements Callable {

        @Override
        public Object call() {

            final Scheduler2 scheduler = FirstHolder.scheduler;
            return scheduler;

        }

        public ThirdProvider() {
            super();
        }
    }

    /**
     * Returns SecondHolder's SharedScheduler.
     */
    public static final class FourthProvider
            implements Callable {

        @Override
        public Object call() {

            final Scheduler2 scheduler = SecondHolder.scheduler;
            return scheduler;

        }

        public FourthProvider() {
            super();
        }
    }

    public static final class FirstHolder {

        public static final Scheduler2 scheduler;

        static {
            scheduler = new ThreadScheduler();
        }

        public FirstHolder() {
            super();
        }
    }

    public static final class SecondHolder {

        public static final Scheduler2 scheduler;

        static {
            scheduler = new SharedScheduler();
        }

        public SecondHolder() {
            super();
        }
    }

    public static final class ThirdHolder {

        public static final Scheduler2 scheduler;

        static {
            scheduler = new PoolScheduler();
        }

        public ThirdHolder() {
            super();
        }
    }

    public static final class FourthHolder {

        public static final Scheduler2 scheduler;

        static {
            scheduler = new SingleThreadScheduler();
        }

        public FourthHolder() {
            super();
        }
    }
}
