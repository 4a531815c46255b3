/*
 * Holds LiveEventBus event-name constants, each equal to its own name.
 */
package com.rallelix.handwriteime.helper

object LiveEventBusConst {
    const val shareSuccess = "shareSuccess"
}
