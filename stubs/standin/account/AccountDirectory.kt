/*
 * Stand-in for the account service's user store: the accounts that the sign-in stand-ins accept,
 * each an email with its password, a uuid and the time it was added. Accounts are added by whoever
 * starts the stand-in.
 */
package standin.account

import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

object AccountDirectory {
    class Entry(val email: String, val password: String, val uuid: String) {
        /** When the account was added, in seconds. */
        val created = System.currentTimeMillis() / 1000
    }

    private val accounts = ConcurrentHashMap<String, Entry>()

    /** Adds (or replaces) an account and returns its uuid. */
    fun add(email: String, password: String): String {
        val uuid = UUID.randomUUID().toString()
        accounts[email.lowercase()] = Entry(email, password, uuid)
        return uuid
    }

    /** The account's uuid when the email is known and the password matches, else null. */
    fun check(email: String, password: String): String? =
        accounts[email.lowercase()]?.takeIf { it.password == password }?.uuid

    /** The account with this uuid, or null. */
    fun byUuid(uuid: String): Entry? = accounts.values.firstOrNull { it.uuid == uuid }
}
