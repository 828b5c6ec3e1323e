/*
 * Source-retained int constants for three package types: monthly 1, yearly 2 and forever 3.
 */
package com.obleria.billing.model;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface PackageType {
    int MONTHLY = 1;
    int YEARLY = 2;
    int FOREVER = 3;
}
