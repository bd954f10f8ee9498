/*
 * Renders a message object as indented text using reflection rather than field metadata.
 * appendFields scans the object's declared no-argument getters in alphabetical order and turns
 * each getter name into a snake_case field name. It skips values that are unset or equal to their
 * type default and passes the rest to appendField. appendField writes one line per value, expands
 * lists and maps into repeated entries, and recurses into nested e5_2 messages two spaces deeper.
 * One StringBuilder is shared across the whole walk.
 */
package app.core2;

import ag.a_2;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import app.core2.e5_2;
import app.core2.h6_2;

public final class TextFormatPrinter {
    /**
     * Writes obj under name str at an indent of i spaces. A List or Map produces one entry per
     * element under the same name: for name ids, indent 2 and the list [1, 2], the output is a
     * newline, two spaces and ids: 1, then the same for 2. Each entry is then formatted by its
     * runtime type.
     */
    public static final void appendField(StringBuilder sb, int i, String str, Object obj) {
        if (!(obj instanceof List)) {
            if (!(obj instanceof Map)) {
                // Every entry begins on a new line, so output starts with a newline and has none
                // at the end.
                sb.append('\n');
                for (int i2 = 0; i2 < i; i2++) {
                    sb.append(' ');
                }
                sb.append(str);
                if (obj instanceof String) {
                    sb.append(": \"");
                    // Strings are encoded as UTF-8 and wrapped in ArrayByteSequence so they pass
                    // through the same a_2.Z0 call as raw byte values, and the result is quoted.
                    sb.append(a_2.Z0(new ArrayByteSequence(((String) obj).getBytes(TextEncoding.UTF_8))));
                    sb.append('\"');
                } else if (obj instanceof ByteSequence) {
                    sb.append(": \"");
                    sb.append(a_2.Z0((ByteSequence) obj));
                    sb.append('\"');
                } else if (obj instanceof e5_2) {
                    sb.append(" {");
                    appendFields((e5_2) obj, sb, i + 2);
                    sb.append("\n");
                    for (int i3 = 0; i3 < i; i3++) {
                        sb.append(' ');
                    }
                    sb.append("}");
                } else if (obj instanceof Map.Entry) {
                    sb.append(" {");
                    Map.Entry entry = (Map.Entry) obj;
                    int i4 = i + 2;
                    appendField(sb, i4, "key", entry.getKey());
                    appendField(sb, i4, "value", entry.getValue());
                    sb.append("\n");
                    for (int i5 = 0; i5 < i; i5++) {
                        sb.append(' ');
                    }
                    sb.append("}");
                } else {
                    // Anything else, such as numbers, booleans and enums, prints through toString
                    // after a colon.
                    sb.append(": ");
                    sb.append(obj.toString());
                }
            } else {
                // Each entry is dispatched again under the map's own name and lands in the
                // Map.Entry branch.
                for (Map.Entry entry2 : (Set<Map.Entry>) ((Map) obj).entrySet()) {
                    appendField(sb, i, str, entry2);
                }
            }
        } else {
            for (Object obj2 : (List) obj) {
                appendField(sb, i, str, obj2);
            }
        }
    }

    /**
     * Inserts an underscore before every uppercase character and lowercases it: myFieldId becomes
     * my_field_id. A leading capital would give a leading underscore, which is why callers
     * lowercase the first character first.
     */
    public static final String toSnakeCase(String str) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < str.length(); i++) {
            char charAt = str.charAt(i);
            if (Character.isUpperCase(charAt)) {
                sb.append("_");
            }
            sb.append(Character.toLowerCase(charAt));
        }
        return sb.toString();
    }

    /**
     * Reflects only over methods declared directly on the message's class; inherited methods are
     * not seen.
     */
    public static void appendFields(h6_2 messageInfo, StringBuilder sb, int i) {
        // Maps name to method for no-argument methods, used to find getters and has methods.
        HashMap hashMap = new HashMap();
        // Maps name to method for every declared method regardless of arity, used to test for a
        // setter.
        HashMap hashMap2 = new HashMap();
        // Holds the sorted getter names, so fields print in alphabetical order of getter name, not
        // declaration order.
        TreeSet treeSet = new TreeSet();
        for (Method method : messageInfo.getClass().getDeclaredMethods()) {
            hashMap2.put(method.getName(), method);
            if (method.getParameterTypes().length == 0) {
                hashMap.put(method.getName(), method);
                if (method.getName().startsWith("get")) {
                    treeSet.add(method.getName());
                }
            }
        }
        Iterator it = treeSet.iterator();
        while (true) {
            if (!it.hasNext()) {
                if (!(messageInfo instanceof ExtendableProto)) {
                    e5_2 message = (e5_2) messageInfo;
                    return;
                }
                ExtendableProto extendableMessage = (ExtendableProto) messageInfo;
                throw null;
            }
            String str = (String) it.next();
            // substring is the getter name without its get prefix, for example TagsList from
            // getTagsList.
            String substring = str.startsWith("get") ? str.substring(3) : str;
            // Repeated fields: getTagsList yields the name tags. OrBuilder lists and a bare
            // getList are excluded, and the getter must return exactly java.util.List, otherwise
            // the name falls through to scalar handling.
            if (substring.endsWith("List") && !substring.endsWith("OrBuilderList") && !substring.equals("List")) {
                String valueOf = String.valueOf(substring.substring(0, 1).toLowerCase());
                String valueOf2 = String.valueOf(substring.substring(1, substring.length() - 4));
                String concat = valueOf2.length() != 0 ? valueOf.concat(valueOf2) : new String(valueOf);
                Method method3 = (Method) hashMap.get(str);
                if (method3 != null && method3.getReturnType().equals(List.class)) {
                    appendField(sb, i, toSnakeCase(concat), e5_2.h(method3, messageInfo));
                    continue;
                }
            }
            // Map fields: getLabelsMap yields labels, printed only when the getter is public, not
            // @Deprecated and declared to return java.util.Map.
            if (substring.endsWith("Map") && !substring.equals("Map")) {
                String valueOf3 = String.valueOf(substring.substring(0, 1).toLowerCase());
                String valueOf4 = String.valueOf(substring.substring(1, substring.length() - 3));
                String concat2 = valueOf4.length() != 0 ? valueOf3.concat(valueOf4) : new String(valueOf3);
                Method method4 = (Method) hashMap.get(str);
                if (method4 != null && method4.getReturnType().equals(Map.class) && !method4.isAnnotationPresent(Deprecated.class) && Modifier.isPublic(method4.getModifiers())) {
                    appendField(sb, i, toSnakeCase(concat2), e5_2.h(method4, messageInfo));
                    continue;
                }
            }
            String valueOf5 = String.valueOf(substring);
            // A remaining getter counts as a field only if a set method with the same suffix is
            // declared, such as setName for getName.
            if (((Method) hashMap2.get(valueOf5.length() != 0 ? "set".concat(valueOf5) : new String("set"))) != null) {
                // For a string field both getName and getNameBytes exist; the Bytes variant is
                // skipped so the value is printed once.
                if (substring.endsWith("Bytes")) {
                    String valueOf6 = String.valueOf(substring.substring(0, substring.length() - 5));
                    if (hashMap.containsKey(valueOf6.length() != 0 ? "get".concat(valueOf6) : new String("get"))) {
                        continue;
                    }
                }
                String valueOf7 = String.valueOf(substring.substring(0, 1).toLowerCase());
                String valueOf8 = String.valueOf(substring.substring(1));
                String concat3 = valueOf8.length() != 0 ? valueOf7.concat(valueOf8) : new String(valueOf7);
                // method5 is looked up again by the rebuilt get name, so it is the same getter as
                // str; method6 is the matching has method, if one exists.
                Method method5 = (Method) hashMap.get(substring.length() != 0 ? "get".concat(substring) : new String("get"));
                Method method6 = (Method) hashMap.get(substring.length() != 0 ? "has".concat(substring) : new String("has"));
                if (method5 != null) {
                    Object h = e5_2.h(method5, messageInfo);
                    // Presence test: a has method decides on its own. Otherwise the value is
                    // skipped when it matches its type default: false, 0, a float or double whose
                    // raw bits are zero, the empty string, ByteSequence.EMPTY, its own default
                    // instance, or an enum with ordinal 0. Because raw bits are compared, -0.0 is
                    // still printed.
                    if (method6 != null) {
                        if (!((Boolean) e5_2.h(method6, messageInfo)).booleanValue()) {
                            continue;
                        }
                    } else if (h instanceof Boolean) {
                        if (!((Boolean) h).booleanValue()) {
                            continue;
                        }
                    } else if (h instanceof Integer) {
                        if (((Integer) h).intValue() == 0) {
                            continue;
                        }
                    } else if (h instanceof Float) {
                        if (Float.floatToRawIntBits(((Float) h).floatValue()) == 0) {
                            continue;
                        }
                    } else if (h instanceof Double) {
                        if (Double.doubleToRawLongBits(((Double) h).doubleValue()) == 0) {
                            continue;
                        }
                    } else if (h instanceof String) {
                        if (h.equals("")) {
                            continue;
                        }
                    } else if (h instanceof ByteSequence) {
                        if (h.equals(ByteSequence.EMPTY)) {
                            continue;
                        }
                    } else if (h instanceof h6_2) {
                        if (h == ((h6_2) h).getDefault()) {
                            continue;
                        }
                    } else if ((h instanceof Enum) && ((Enum) h).ordinal() == 0) {
                        continue;
                    }
                    // The printed name lowercases the first letter before snake-casing: RetryCount
                    // becomes retryCount, then retry_count.
                    appendField(sb, i, toSnakeCase(concat3), h);
                }
            }
        }
    }
}
