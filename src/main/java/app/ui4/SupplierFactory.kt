/*
 * Supplies a value chosen by kind: 0 gives null, 1 gives the shared DefaultValue instance, and any
 * other kind gives a new SpatialMusicDock on each call.
 */
package app.ui4

import kotlin.jvm.internal.Lambda

class SupplierFactory(val kind: Int) :
    Lambda<Any?>(0), () -> Any? {

    override fun invoke(): Any? {
        return when (kind) {
            0 -> null
            1 -> DefaultValue.INSTANCE
            else -> SpatialMusicDock()
        }
    }

    companion object {
        @JvmField
        val NULL_SUPPLIER: SupplierFactory = SupplierFactory(0)

        @JvmField
        val DEFAULTS_SUPPLIER: SupplierFactory = SupplierFactory(1)

        @JvmField
        val NEW_SUPPLIER: SupplierFactory = SupplierFactory(2)
    }
}
