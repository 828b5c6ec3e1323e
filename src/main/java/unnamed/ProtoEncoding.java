/*
 * Declares an annotation with no members that nests a three-value encoding enum.
 */
package unnamed;

public @interface ProtoEncoding {
    enum Encoding {
        DEFAULT,
        SIGNED,
        FIXED
    }
}
