/*
 * Finds or builds the codec for a message class and caches it per class in a concurrent map, so
 * each class is resolved once. On a cache miss, the class is checked against the accepted base
 * types and its layout is fetched from the factory's info provider. The codec kind then depends on
 * three things: whether the layout is a message set, whether the class is a zzgsd subtype, and the
 * layout's syntax value. Each branch wires up either the lite or the full handlers.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzgsd;
import com.google.android.gms.internal.ads.zzgsn;
import com.google.android.gms.internal.ads.zzgtn;

import java.nio.charset.Charset;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

public final class MessageSchemaRegistry {
    /**
     * A single shared registry, so every caller reuses the same cached codecs.
     */
    public static final MessageSchemaRegistry INSTANCE = new MessageSchemaRegistry();
    public final CodecFactory schemaFactory = new DefaultCodecFactory();

    public final ConcurrentMap<Class<?>, MessageCodec> cache = new ConcurrentHashMap();

    public MessageSchemaRegistry() {
    }

    public final MessageCodec schemaFor(Class<?> messageType) {
        Charset charset = zzgsn.Code;
        Objects.requireNonNull(messageType, "messageType");
        MessageCodec schema = this.cache.get(messageType);
        if (schema == null) {
            DefaultCodecFactory factory = (DefaultCodecFactory) this.schemaFactory;
            Objects.requireNonNull(factory);
            Class<?> cls = SchemaSupport.generatedMessageClass;
            // A type that is not a zzgsd subtype is accepted when generatedMessageClass is null.
            // It is rejected only when that class is set and is not a supertype of messageType.
            if (!zzgsd.class.isAssignableFrom(messageType) && (cls = SchemaSupport.generatedMessageClass) != null && !cls.isAssignableFrom(messageType)) {
                throw new IllegalArgumentException("Message classes must extend GeneratedMessage or GeneratedMessageLite");
            }
            MessageLayout messageInfo = factory.infoProvider.infoFor(messageType);
            // Message-set layouts get a MessageSetCodec built from the layout's default instance
            // instead of a reflective codec.
            if (messageInfo.isMessageSet()) {
                if (zzgsd.class.isAssignableFrom(messageType)) {
                    FieldMerger fieldMerger = SchemaSupport.liteFieldMerger;
                    ExtensionHandler liteExtensions = ExtensionHandlers.lite;
                    ExtensionHandler extensions = ExtensionHandlers.lite;
                    zzgtn defaultInstance = messageInfo.defaultInstance();
                    schema = new MessageSetCodec(fieldMerger, extensions, defaultInstance);
                } else {
                    FieldMerger fieldMerger = SchemaSupport.fullFieldMerger;
                    ExtensionHandler extensions = ExtensionHandlers.full;
                    // The full extension handler can be null, so the full branches check it and
                    // throw IllegalStateException rather than build a codec without it.
                    if (extensions == null) {
                        throw new IllegalStateException("Protobuf runtime is not correctly loaded.");
                    }
                    zzgtn defaultInstance = messageInfo.defaultInstance();
                    schema = new MessageSetCodec(fieldMerger, extensions, defaultInstance);
                }
            } else if (zzgsd.class.isAssignableFrom(messageType)) {
                // Only syntax value 1 gets an extension handler. Any other value is built with
                // null extensions and, on the full path, with the separate fullProto3FieldMerger.
                if (messageInfo.syntax() == 1) {
                    InstanceCreator instanceCreator = InstanceCreators.lite;
                    ListFieldHandler listFields = ListFieldHandler.lite;
                    FieldMerger fieldMerger = SchemaSupport.liteFieldMerger;
                    ExtensionHandler extensions = ExtensionHandlers.lite;
                    schema = ReflectiveCodec.create(messageType, messageInfo, instanceCreator, listFields, fieldMerger, ExtensionHandlers.lite, MapFieldHandlers.lite);
                } else {
                    schema = ReflectiveCodec.create(messageType, messageInfo, InstanceCreators.lite, ListFieldHandler.lite, SchemaSupport.liteFieldMerger, null, MapFieldHandlers.lite);
                }
            } else if (messageInfo.syntax() == 1) {
                InstanceCreator instanceCreator = InstanceCreators.full;
                ListFieldHandler listFields = ListFieldHandler.full;
                FieldMerger fieldMerger = SchemaSupport.fullFieldMerger;
                ExtensionHandler extensions = ExtensionHandlers.full;
                if (extensions != null) {
                    schema = ReflectiveCodec.create(messageType, messageInfo, instanceCreator, listFields, fieldMerger, extensions, MapFieldHandlers.full);
                } else {
                    throw new IllegalStateException("Protobuf runtime is not correctly loaded.");
                }
            } else {
                schema = ReflectiveCodec.create(messageType, messageInfo, InstanceCreators.full, ListFieldHandler.full, SchemaSupport.fullProto3FieldMerger, null, MapFieldHandlers.full);
            }
            // If another thread stored a codec for this class first, that one is returned and the
            // one built here is dropped, so all callers share one instance.
            MessageCodec existing = this.cache.putIfAbsent(messageType, schema);
            return existing != null ? existing : schema;
        }
        return schema;
    }
}
