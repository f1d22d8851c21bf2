// Stand-in for the OAID device-identifier SDK (com.bun.*), which no registry serves: called members only.
package com.bun.supplier;

/**
 * Stand-in for the device identifier service's (MSA OAID SDK) result holder: the anonymous device
 * identifier handed to an IIdentifierListener.
 */
public interface IdSupplier {
    String getOAID();
}
