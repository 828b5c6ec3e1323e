/*
 * Holds two shared schema instances created at class load. The lite one is constructed directly.
 * The full one is loaded by reflection and stays null if that class cannot be found or created.
 */
package unnamed;

public final class ProtoSchemas {

    public static final MessageSchema2 FULL_SCHEMA = loadSchemaForFullRuntime();
    public static final MessageSchema2 LITE_SCHEMA = new MessageSchema2();

    private static MessageSchema2 loadSchemaForFullRuntime() {
        try {
            Class<?> clazz = Class.forName("com.google.protobuf.NewInstanceSchemaFull");
            return (MessageSchema2) clazz.getDeclaredConstructor().newInstance();
        } catch (Exception e) {
            return null;
        }
    }
}
