/*
 * Renders a message as indented text by reflection. printMessage reads the message class's
 * declared getters, setters and has-methods, walks the getters in name order and hands each chosen
 * value to printField, then prints any stored unknown fields. printField writes a "name: value"
 * line or a brace block. It recurses into printMessage for nested messages and into itself for
 * lists, maps and entries, and each level adds two spaces of indentation through appendIndent.
 */
package unnamed;

import com.google.android.gms.internal.measurement.zzje;
import com.google.android.gms.internal.measurement.zzkc;
import com.google.android.gms.internal.measurement.zzkf;
import com.google.android.gms.internal.measurement.zzlm;
import com.google.android.gms.internal.measurement.zzmp;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public final class ProtoTextPrinter {
    /**
     * Shared source of 80 spaces; appendIndent copies slices of it instead of building new
     * strings.
     */
    public static final char[] indentChars = new char[80];

    static {
        Arrays.fill(indentChars, ' ');
    }

    public static void printField(StringBuilder sb, int indentLength, String fieldName, Object fieldValue) {
        int index;
        StringBuilder stringBuilder;
        // Lists repeat the field name once per element, and maps become one key/value block per
        // entry; an empty list or map prints nothing.
        if (fieldValue instanceof List<?>) {
            for (Object element : (List) fieldValue) {
                printField(sb, indentLength, fieldName, element);
            }
        } else if (fieldValue instanceof Map) {
            for (Map.Entry entry : (Set<Map.Entry>) ((Map) fieldValue).entrySet()) {
                printField(sb, indentLength, fieldName, entry);
            }
        } else {
            sb.append('\n');
            appendIndent(indentLength, sb);
            // camelCase names are printed as snake_case
            if (!fieldName.isEmpty()) {
                // Example: "userId" becomes "user_id" and "Name" becomes "name". Digits-only names
                // from unknown fields pass through unchanged.
                stringBuilder = new StringBuilder();
                stringBuilder.append(Character.toLowerCase(fieldName.charAt(0)));
                for (index = 1; index < fieldName.length(); index++) {
                    char ch = fieldName.charAt(index);
                    if (Character.isUpperCase(ch)) {
                        stringBuilder.append("_");
                    }
                    stringBuilder.append(Character.toLowerCase(ch));
                }
                fieldName = stringBuilder.toString();
            }
            sb.append(fieldName);
            // Strings are converted with zzje.zzm and escaped through Preconditions2.escapeBytes,
            // the same path zzje values take, then quoted.
            if (fieldValue instanceof String) {
                sb.append(": \"");
                sb.append(Preconditions2.escapeBytes(zzje.zzm((String) fieldValue)));
                sb.append('\"');
            } else if (fieldValue instanceof zzje) {
                sb.append(": \"");
                sb.append(Preconditions2.escapeBytes((zzje) fieldValue));
                sb.append('\"');
            } else if (fieldValue instanceof zzkf) {
                // Nested messages print two spaces deeper, and the closing brace returns to the
                // outer indent.
                sb.append(" {");
                printMessage((zzkf) fieldValue, sb, indentLength + 2);
                sb.append("\n");
                appendIndent(indentLength, sb);
                sb.append("}");
            } else if (fieldValue instanceof Map.Entry) {
                sb.append(" {");
                Map.Entry entry = (Map.Entry) fieldValue;
                // Key and value sit two spaces in, and the closing brace moves back by the same
                // two.
                indentLength += 2;
                printField(sb, indentLength, "key", entry.getKey());
                printField(sb, indentLength, "value", entry.getValue());
                sb.append("\n");
                appendIndent(indentLength - 2, sb);
                sb.append("}");
            } else {
                sb.append(": ");
                sb.append(fieldValue);
            }
        }
    }

    public static void printMessage(zzlm message, StringBuilder sb, int indentLength) {
        int i;
        // hashSet keeps setter names, hashMap keeps has-methods and treeMap keeps getters. Only
        // non-static methods with names of at least three characters count, and has/get methods
        // must be public with no parameters. The TreeMap gives output in alphabetical order of
        // getter name.
        HashSet hashSet = new HashSet();
        HashMap hashMap = new HashMap();
        TreeMap treeMap = new TreeMap();
        for (Method method : message.getClass().getDeclaredMethods()) {
            if (!Modifier.isStatic(method.getModifiers())) {
                if (method.getName().length() >= 3) {
                    if (method.getName().startsWith("set")) {
                        hashSet.add(method.getName());
                    } else if (Modifier.isPublic(method.getModifiers()) && method.getParameterTypes().length == 0) {
                        if (method.getName().startsWith("has")) {
                            hashMap.put(method.getName(), method);
                        } else if (method.getName().startsWith("get")) {
                            treeMap.put(method.getName(), method);
                        }
                    }
                }
            }
        }
        for (Map.Entry entry : (Set<Map.Entry>) treeMap.entrySet()) {
            String substring = ((String) entry.getKey()).substring(3);
            // Repeated fields: a getter like getTagsList that returns List prints each element
            // under "tags". Names ending in OrBuilderList, and a bare getList, are not handled
            // this way.
            if (substring.endsWith("List") && !substring.endsWith("OrBuilderList") && !substring.equals("List")) {
                Method method = (Method) entry.getValue();
                if (method != null && method.getReturnType().equals(List.class)) {
                    printField(sb, indentLength, substring.substring(0, substring.length() - 4), zzkf.Z(method, message));
                    continue;
                }
            }
            // Map fields: getLabelsMap, returning Map, public and not deprecated, prints under
            // "labels".
            if (substring.endsWith("Map") && !substring.equals("Map")) {
                Method method = (Method) entry.getValue();
                if (method != null && method.getReturnType().equals(Map.class)
                        && !method.isAnnotationPresent(Deprecated.class) && Modifier.isPublic(method.getModifiers())) {
                    printField(sb, indentLength, substring.substring(0, substring.length() - 3), zzkf.Z(method, message));
                    continue;
                }
            }
            // Other getters need a matching setter. A getXBytes getter is skipped when getX also
            // exists, so a string field prints once rather than again as bytes.
            if (hashSet.contains("set".concat(substring)) && (!substring.endsWith("Bytes")
                    || !treeMap.containsKey("get".concat(String.valueOf(substring.substring(0, substring.length() - 5)))))) {
                Method getter = (Method) entry.getValue();
                Method hasMethod = (Method) hashMap.get("has".concat(substring));
                if (getter != null) {
                    Object fieldValue = zzkf.Z(getter, message);
                    // without a has-method, fields holding their default value are skipped
                    if (hasMethod == null) {
                        if (fieldValue instanceof Boolean) {
                            if (!((Boolean) fieldValue).booleanValue()) {
                                continue;
                            }
                        } else if (fieldValue instanceof Integer) {
                            if (((Integer) fieldValue).intValue() == 0) {
                                continue;
                            }
                        } else if (fieldValue instanceof Float) {
                            // The raw bit comparison skips only +0.0; -0.0 has nonzero bits and is
                            // printed.
                            if (Float.floatToRawIntBits(((Float) fieldValue).floatValue()) == 0) {
                                continue;
                            }
                        } else if (fieldValue instanceof Double) {
                            if (Double.doubleToRawLongBits(((Double) fieldValue).doubleValue()) == 0L) {
                                continue;
                            }
                        } else if (fieldValue instanceof String) {
                            if (fieldValue.equals("")) {
                                continue;
                            }
                        } else if (fieldValue instanceof zzje) {
                            if (fieldValue.equals(zzje.zzb)) {
                                continue;
                            }
                        } else if (fieldValue instanceof zzlm ? fieldValue == ((zzlm) fieldValue).zzbS()
                                : fieldValue instanceof Enum && ((Enum) fieldValue).ordinal() == 0) {
                            // A nested message equal to its own zzbS() value, or an enum at
                            // ordinal 0, counts as default. Types not checked above, such as Long,
                            // are printed even at zero.
                            continue;
                        }
                    } else if (!((Boolean) zzkf.Z(hasMethod, message)).booleanValue()) {
                        // With a has-method, its result alone decides: false skips the field
                        // whatever its value.
                        continue;
                    }
                    printField(sb, indentLength, substring, fieldValue);
                }
            }
        }
        if (message instanceof zzkc) {
            throw null;
        }
        // The message must be a zzkf here, or the cast throws.
        zzmp unknownFields = ((zzkf) message).zzc;
        if (unknownFields != null) {
            // The first unknownFields.Code entries are printed. Each is named by its V entry
            // shifted right by three bits, in decimal (42 prints as "5"), with its value taken
            // from I.
            for (i = 0; i < unknownFields.Code; i++) {
                printField(sb, indentLength, String.valueOf(unknownFields.V[i] >>> 3), unknownFields.I[i]);
            }
        }
    }

    public static void appendIndent(int indentLength, StringBuilder sb) {
        // Copies at most 80 spaces per pass, so 170 becomes 80, 80 and 10; zero or a negative
        // count adds nothing.
        while (indentLength > 0) {
            int i = 80;
            if (indentLength <= 80) {
                i = indentLength;
            }
            sb.append(indentChars, 0, i);
            indentLength -= i;
        }
    }
}
