// Stand-in for the OAID device-identifier SDK (com.bun.*), which no registry serves: called members only.
package com.bun.supplier;

/**
 * Stand-in for the device identifier service's (MSA OAID SDK) callback: told whether the device
 * supports the service and given the identifiers.
 */
public interface IIdentifierListener {
    void OnSupport(boolean isSupport, IdSupplier supplier);
}
