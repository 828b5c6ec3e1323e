/*
 * Implements MessageSchema3 for a message type using two collaborators: the UnknownFieldHandler
 * for unknown fields and the ExtensionSchema for extensions. The constructor decides once, from
 * the default instance, whether the type has extensions. Size, equality, hashing and merging start
 * from the unknown fields and then branch on that flag. New instances come from the default
 * instance.
 */
package unnamed;

import com.google.android.gms.internal.measurement.zzkc;
import com.google.android.gms.internal.measurement.zzkf;
import com.google.android.gms.internal.measurement.zzlm;
import com.google.android.gms.internal.measurement.zzmp;

import java.io.IOException;

public final class MessageSchema implements MessageSchema3 {

    public final ExtensionSchema extensionSchema;

    /**
     * Computed once from the default instance; it decides whether the methods below go on to the
     * extensions.
     */
    public final boolean hasExtensions;

    public final zzlm defaultInstance;

    public final UnknownFieldHandler unknownFieldHandler;

    public MessageSchema(UnknownFieldHandler unknownFieldHandler, ExtensionSchema extensionSchema, zzlm defaultInstance) {
        this.unknownFieldHandler = unknownFieldHandler;
        this.hasExtensions = extensionSchema.hasExtensions(defaultInstance);
        this.extensionSchema = extensionSchema;
        this.defaultInstance = defaultInstance;
    }

    @Override // unnamed.MessageSchema3
    public final void mergeFrom(Object obj, byte[] data, int offset, int limit, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        zzkf message = (zzkf) obj;
        // This is a reference comparison: when zzc still holds the same instance that zzmp.zzc()
        // returns, it is replaced by the result of zzmp.Code() before anything else.
        if (message.zzc == zzmp.zzc()) {
            message.zzc = zzmp.Code();
        }
        zzkc extendableMessage = (zzkc) obj;
        throw null;
    }

    @Override // unnamed.MessageSchema3
    public final int getSerializedSize(Object obj) {
        UnknownFieldHandler unknownFieldHandler = this.unknownFieldHandler;
        // The size starts as the handler's serialized size of the unknown fields.
        int size = unknownFieldHandler.getSerializedSize(unknownFieldHandler.getFromMessage(obj));
        if (this.hasExtensions) {
            this.extensionSchema.getExtensions(obj);
            throw null;
        }
        return size;
    }

    @Override // unnamed.MessageSchema3
    public final boolean equals(Object obj, Object obj2) {
        // Messages whose unknown fields differ by equals are unequal at once, without checking
        // extensions.
        if (!this.unknownFieldHandler.getFromMessage(obj).equals(this.unknownFieldHandler.getFromMessage(obj2))) {
            return false;
        }
        if (this.hasExtensions) {
            this.extensionSchema.getExtensions(obj);
            this.extensionSchema.getExtensions(obj2);
            throw null;
        }
        return true;
    }

    @Override // unnamed.MessageSchema3
    public final int hashCode(Object obj) {
        // Without extensions the hash is the unknown fields' hashCode, which stays consistent with
        // equals above.
        int hashCode = this.unknownFieldHandler.getFromMessage(obj).hashCode();
        if (!this.hasExtensions) {
            return hashCode;
        }
        this.extensionSchema.getExtensions(obj);
        throw null;
    }

    @Override // unnamed.MessageSchema3
    public final Object newInstance() {
        zzlm defaultInstance = this.defaultInstance;
        // A default instance of type zzkf builds through I(); any other zzlm goes through zzbG()
        // and then zzaE().
        if (defaultInstance instanceof zzkf) {
            return ((zzkf) defaultInstance).I();
        }
        return defaultInstance.zzbG().zzaE();
    }

    @Override // unnamed.MessageSchema3
    public final void makeImmutable(Object obj) {
        // Unknown fields are made immutable before extensions.
        this.unknownFieldHandler.makeImmutable(obj);
        this.extensionSchema.makeImmutable(obj);
    }

    @Override // unnamed.MessageSchema3
    public final void mergeFrom(Object obj, Object obj2) {
        UnknownFieldHandler unknownFieldHandler = this.unknownFieldHandler;
        Class cls = Reflection.messageClass;
        // The handler merges obj's and obj2's unknown fields and stores the result back into obj.
        unknownFieldHandler.setToMessage(obj, unknownFieldHandler.merge(unknownFieldHandler.getFromMessage(obj), unknownFieldHandler.getFromMessage(obj2)));
        if (this.hasExtensions) {
            this.extensionSchema.getExtensions(obj2);
            throw null;
        }
    }

    @Override // unnamed.MessageSchema3
    public final boolean isInitialized(Object obj) {
        this.extensionSchema.getExtensions(obj);
        throw null;
    }

    @Override // unnamed.MessageSchema3
    public final void writeTo(Object obj, Writer writer) throws IOException {
        this.extensionSchema.getExtensions(obj);
        throw null;
    }
}
