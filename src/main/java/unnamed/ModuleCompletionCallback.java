/*
 * Handles an error reply to a module-completion notification. It releases the tracked request,
 * logs the error code read from the bundle, and asks the owner to notify again with one fewer
 * retry while any retries remain.
 */
package unnamed;

import android.os.Bundle;

public final class ModuleCompletionCallback extends SliceExtractorBase
{
    public final ExtractionContext owner;
    public final int moduleId;
    public final String moduleName;
    public final int retriesLeft;
    
    public ModuleCompletionCallback(final ExtractionContext owner, final ExtractionRequest extractionRequest, final int moduleId, final String moduleName, final int retriesLeft) {
        super(owner, extractionRequest);
        this.owner = owner;
        this.moduleId = moduleId;
        this.moduleName = moduleName;
        this.retriesLeft = retriesLeft;
    }

    @Override
    public final void zzd(final Bundle bundle) {
        this.owner.taskTracker.release(super.request);
        final int errorCode = bundle.getInt("error_code");
        ExtractionContext.LOGGER.log("onError(%d), retrying notifyModuleCompleted...", errorCode);
        // Example: with retriesLeft 2 the owner is called with 1; a callback holding 0 only logs
        // and stops.
        if (this.retriesLeft > 0) {
            this.owner.notifyModuleCompleted(this.moduleId, this.moduleName, this.retriesLeft - 1);
        }
    }
}
