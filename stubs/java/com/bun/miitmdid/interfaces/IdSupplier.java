// Stand-in for the MSA OAID SDK (com.bun.miitmdid, not served): what the listener is given.
package com.bun.miitmdid.interfaces;

public interface IdSupplier {
    String getOAID();
}
