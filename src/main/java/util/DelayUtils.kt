/*
 * Checks an entered PIN by hashing it with hashPin and comparing those bytes with the stored hash
 * string's bytes.
 */
package util

import app.security.hashPin
import java.security.MessageDigest

object DelayUtils {
    /** True when [enteredPin] hashes to [storedHash]; compared in constant time. */
    fun verifyPin(enteredPin: String, storedHash: String): Boolean =
        MessageDigest.isEqual(enteredPin.hashPin().toByteArray(), storedHash.toByteArray())
}
