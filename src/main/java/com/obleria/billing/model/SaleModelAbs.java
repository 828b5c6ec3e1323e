/*
 * Empty abstract base that DailySaleModel and HolidaySaleModel extend, giving both sale records a
 * common type.
 */
package com.obleria.billing.model;

public abstract class SaleModelAbs {

    public SaleModelAbs() {
        super();
    }
}
