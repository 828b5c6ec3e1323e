package unnamed;

/**
 * getClsId() is always null, and toString() reports that fixed value.
 */
public final class OrganizationStub extends ModelRegistry.Entry.Kind.Base {

    @Override
    public String getClsId() {
        return null;
    }

    // clsId is always null here, so comparing with another entry or hashing fails with a NullPointerException.
    @Override
    public boolean equals(Object object) {
        if (object == this) {
            return true;
        } else if (object instanceof ModelRegistry.Entry.Kind.Base) {
            ((ModelRegistry.Entry.Kind.Base) object).getClsId();
            throw null;
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // Always throws NullPointerException.
        throw null;
    }

    @Override
    public String toString() {
        return "Organization{clsId=null}";
    }
}
