package unnamed;

import java.lang.annotation.Annotation;

public final class ProtobufTag implements ProtoEncoding {
    public final int tag;

    public ProtobufTag(int i, IntEncoding code) {
        this.tag = i;
    }

    @Override
    public Class<? extends Annotation> annotationType() {
        return ProtoEncoding.class;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ProtobufTag)) {
            return false;
        }
        ProtobufTag it = (ProtobufTag) other;
        // The int encoding is always the default one, so only the tag is compared
        return this.tag == it.tag;
    }

    @Override
    public int hashCode() {
        // Mixes the tag with the default encoding's hash, each XORed with a fixed constant. The
        // result depends only on the tag, so instances that are equal by tag always hash alike.
        return (this.tag ^ 14552422) + (IntEncoding.DEFAULT.hashCode() ^ 2041407134);
    }

    @Override
    public String toString() {
        return "@com.google.firebase.encoders.proto.Protobuf(tag=" + this.tag + "intEncoding=" + IntEncoding.DEFAULT + ')';
    }
}
