package com.bun.supplier;

/**
 * Stand-in for the device identifier service's (MSA OAID SDK) callback: told whether the device
 * supports the service and given the identifiers.
 */
public interface IIdentifierListener {
    void OnSupport(boolean isSupport, IdSupplier supplier);
}
