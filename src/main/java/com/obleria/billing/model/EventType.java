/*
 * Source-retained int constants naming three event types, numbered 1 to 3.
 */
package com.obleria.billing.model;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface EventType {
    int FEAT_INTRO = 1;
    int COMMON_OFFER = 2;
    int SEASON_OFFER = 3;
}
