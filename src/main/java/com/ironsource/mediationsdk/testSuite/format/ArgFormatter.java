/*
 * Turns method arguments into one comma-separated line of text, with strings in single quotes and
 * list arguments in brackets. formatArgs builds the line, formatValue formats each single value,
 * and toObjectList turns varargs into a list that formatArgs can take.
 */
package com.ironsource.mediationsdk.testSuite.format;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import unnamed.ArraysJVM;
import unnamed.Intrinsics;
import unnamed.StringBuilders;
import unnamed.Strings;

public final class ArgFormatter {
    public static final ArgFormatter INSTANCE = new ArgFormatter();
    private ArgFormatter() {

    }
    // Joins the arguments with ',', writing list arguments as [item,item]
    public static String formatArgs(List<? extends Object> methodArgs) {
        Intrinsics.checkParameterIsNotNull(methodArgs, "methodArgs");
        String accumulator = new String();
        // Each pass appends one formatted item plus a trailing comma, and only the final comma is
        // stripped after the loop; for example 'a', 1 and a list of 2 and 'b' give 'a',1,[2,'b'].
        for (Object element : methodArgs) {
            StringBuilder stringBuilder = StringBuilders.of(accumulator);
            String formatted;
            if (element instanceof List) {
                Iterator iterator = ((List) element).iterator();
                String listText = "[";
                while (iterator.hasNext()) {
                    // Only one level is bracketed: a list inside a list goes through formatValue
                    // and is written by String.valueOf. An empty list builds [ and ends as [].
                    listText = listText + formatValue(iterator.next()) + ",";
                }
                formatted = Strings.removeSuffix(listText, ",") + "]";
            } else {
                formatted = formatValue(element);
            }
            accumulator = stringBuilder.append(formatted).toString() + ",";
        }
        return Strings.removeSuffix(accumulator, ",");
    }

    public static String formatValue(Object obj) {
        if (obj instanceof String) {
            // Only String values get quotes; null is written as null.
            return "'" + obj + "'";
        }
        return String.valueOf(obj);
    }

    public static List<Object> toObjectList(Object... items) {
        Intrinsics.checkParameterIsNotNull(items, "items");
        return ArraysJVM.asList(Arrays.copyOf(items, items.length));
    }
}
