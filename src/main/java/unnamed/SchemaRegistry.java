/*
 * Holds the lite extension schema, plus a full one built reflectively from
 * com.google.protobuf.ExtensionSchemaFull. If loading fails for any reason, FULL_SCHEMA stays
 * null, so callers must check it.
 */
package unnamed;

public final class SchemaRegistry {
   public static final ExtensionSchema LITE_SCHEMA = new ExtensionFieldMapper();
   public static final ExtensionSchema FULL_SCHEMA;

   static {
      ExtensionSchema schema;
      try {
         schema = (ExtensionSchema)Class.forName("com.google.protobuf.ExtensionSchemaFull").getDeclaredConstructor().newInstance();
      } catch (Exception e) {
         schema = null;
      }

      FULL_SCHEMA = schema;
   }
}
