/*
 * Stand-in for the account service's user store: the accounts that the sign-in stand-ins accept,
 * each an email with its password and a uuid. Accounts are added by whoever starts the stand-in.
 */
package standin.account

import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

object AccountDirectory {
    private class Entry(val password: String, val uuid: String)

    private val accounts = ConcurrentHashMap<String, Entry>()

    /** Adds (or replaces) an account and returns its uuid. */
    fun add(email: String, password: String): String {
        val uuid = UUID.randomUUID().toString()
        accounts[email.lowercase()] = Entry(password, uuid)
        return uuid
    }

    /** The account's uuid when the email is known and the password matches, else null. */
    fun check(email: String, password: String): String? =
        accounts[email.lowercase()]?.takeIf { it.password == password }?.uuid
}
