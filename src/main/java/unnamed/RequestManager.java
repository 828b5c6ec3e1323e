/*
 * Keeps a process-wide registry of in-flight NetworkRequest objects. enqueue records a request,
 * stamps it with a rising sequence number and submits a RequestTask to one of two executors,
 * storing the Future on the request. cancelRequests scans the same set for requests whose tag
 * equals the given one, cancels their call and Future, delivers an ANError if none was delivered,
 * then finishes and drops them. Failures are printed and swallowed rather than thrown.
 */
package unnamed;

import com.androidnetworking.error.ANError;

import java.util.Collections;
import java.util.Iterator;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public class RequestManager {

    /**
     * volatile makes the double-checked lock in getInstance publish a fully built instance to
     * other threads.
     */
    public static volatile RequestManager requestManager;

    /**
     * Backed by ConcurrentHashMap, so cancelRequests can iterate and remove while other threads
     * enqueue, without ConcurrentModificationException; null elements are rejected.
     */
    public final Set<NetworkRequest
            > requests = Collections.newSetFromMap(
            new ConcurrentHashMap<NetworkRequest
                    , Boolean>()
    );
    /**
     * Starts at 0, so the first request gets 1; incrementAndGet wraps to negative after
     * Integer.MAX_VALUE.
     */
    public AtomicInteger requestCounter = new AtomicInteger();

    public static RequestManager getInstance() {
        if (
                null == requestManager
        ) {
            synchronized (
                    RequestManager.class
            ) {
                if (
                        null == requestManager
                ) {
                    requestManager = new RequestManager();
                }
            }
        }

        return requestManager;
    }

    public NetworkRequest enqueue(
            NetworkRequest req
    ) {
        // A null req makes both blocks fail and print, and null is returned.
        try {
            requests.add(
                    req
            );
        } catch (
                Exception e
        ) {
            e.printStackTrace();
        }

        try {
            req.sequenceNumber = requestCounter.incrementAndGet();

            // IMMEDIATE requests go to ioExecutor, every other priority to networkExecutor; the
            // stored Future is what cancelRequests interrupts.
            if (
                    req.priority == Priority.IMMEDIATE
            ) {
                req.future = ((ExecutorHolder) NetworkCore.getInstance().executorSupplier).ioExecutor.submit(
                        new RequestTask(
                                req
                        )
                );
            } else {
                req.future = ((ExecutorHolder) NetworkCore.getInstance().executorSupplier).networkExecutor.submit(
                        new RequestTask(
                                req
                        )
                );
            }
        } catch (
                Exception e
        ) {
            e.printStackTrace();
        }

        return req;

    }

    public final void cancelRequests(
            final RequestManager.Owned mainOwned,
            final boolean force
    ) {
        try {
            Iterator<NetworkRequest
                    > iterator = requests.iterator();

            while (
                    iterator.hasNext()
            ) {
                final NetworkRequest request = iterator.next();
                // If mainOwned is not an OwnedValue or its owner is null, the exception reaches
                // the outer catch and the scan stops with no request cancelled.
                final OwnedValue owned = (OwnedValue) mainOwned;

                final RequestManager owner = owned.owner;
                final Object tag = owned.tag;

                Objects.requireNonNull(
                        owner
                );

                final Object requestTag = request.tag;

                // A request matches when its tag is set and equals the given tag.
                final boolean matches;
                // Example: Integer 5 matches Integer 5 but not Long 5, since equals checks the
                // type; a null request tag never matches.
                if (
                        requestTag == null
                ) {
                    matches = false;
                } else if (
                        requestTag instanceof String && tag instanceof String
                ) {
                    matches = ((String) requestTag).equals(
                            (String) tag
                    );
                } else {
                    matches = requestTag.equals(
                            tag
                    );
                }

                if (
                        matches
                ) {
                    try {
                        request.isCancelled = true;

                        if (
                                request.call != null
                        ) {
                            request.call.cancel();
                        }

                        if (
                                request.future != null
                        ) {
                            request.future.cancel(
                                    true
                            );
                        }

                        if (
                                !request.isDelivered
                        ) {
                            request.deliverError(
                                    new ANError()
                            );
                        }
                    } catch (
                            Exception e
                    ) {
                        e.printStackTrace();
                    }

                    // Finish and removal run outside the inner try, so a failing call.cancel,
                    // future.cancel or deliverError still drops the request, since isCancelled was
                    // set first.
                    if (
                            request.isCancelled
                    ) {
                        request.finish();

                        iterator.remove();
                    }
                }
            }

        } catch (
                Exception e
        ) {
            e.printStackTrace();
        }
    }

    public interface Owned {
    }
}
