/*
 * Detaches the owning BinderRecord's death recipient from the service binder, then clears the
 * service reference and the bound flag. The unlink must run first because it reads the service
 * that is set to null afterwards.
 */
package unnamed;

public final class BinderUnlinkTask extends DeathRecipientBase {
    public final ServiceConnectionImpl owner;

    public BinderUnlinkTask(ServiceConnectionImpl owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void execute() {
        BinderRecord binderRecord = this.owner.owner;
        binderRecord.logger.info("unlinkToDeath");
        binderRecord.service.asBinder().unlinkToDeath(binderRecord.deathRecipient, 0);
        BinderRecord binderRecord1 = this.owner.owner;
        binderRecord1.service = null;
        binderRecord1.bound = false;
    }
}
