/*
 * A no-argument action whose invoke does nothing.
 */
package com.torvenor.modules.offlinetimecard.view

private object LocationInitAction : () -> Unit {
    override fun invoke() {
    }
}
