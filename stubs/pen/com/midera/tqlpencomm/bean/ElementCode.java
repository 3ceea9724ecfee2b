/*
 * Stand-in for the pen SDK's OID element code (com.midera.tqlpencomm): a printed code the pen read.
 */
package com.midera.tqlpencomm.bean;

public class ElementCode {
    public int index, SA, SB, SC, SD;

    @Override
    public String toString() {
        return "ElementCode{" + SA + "." + SB + "." + SC + "." + SD + " #" + index + "}";
    }
}
