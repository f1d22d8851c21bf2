package com.bun.supplier;

/**
 * Stand-in for the device identifier service's (MSA OAID SDK) result holder: the anonymous device
 * identifier handed to an IIdentifierListener.
 */
public interface IdSupplier {
    String getOAID();
}
