/*
 * Stand-in for the account service's user store: the accounts that the sign-in stand-ins accept,
 * each an email with its password, a uuid, the time it was added, its razer id (also its nickname)
 * when it has one, and its marketing consent (none until the user saves one). Accounts are added by
 * whoever starts the stand-in, and by the sign-up (RegisterRoute).
 */
package standin.account

import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

object AccountDirectory {
    class Entry(val email: String, val password: String, val uuid: String, val razerId: String?) {
        /** When the account was added, in seconds. */
        val created = System.currentTimeMillis() / 1000

        /** Whether the account agreed to marketing email. */
        @Volatile
        var consent = false
    }

    private val accounts = ConcurrentHashMap<String, Entry>()

    /** Adds (or replaces) an account and returns its uuid. */
    fun add(email: String, password: String, razerId: String? = null): String {
        val uuid = UUID.randomUUID().toString()
        accounts[email.lowercase()] = Entry(email, password, uuid, razerId)
        return uuid
    }

    /** The account's uuid when the email is known and the password matches, else null. */
    fun check(email: String, password: String): String? =
        accounts[email.lowercase()]?.takeIf { it.password == password }?.uuid

    /** The account with this email, or null. */
    fun byEmail(email: String): Entry? = accounts[email.lowercase()]

    /** The account with this razer id, or null. */
    fun byRazerId(razerId: String): Entry? = accounts.values.firstOrNull { it.razerId.equals(razerId, ignoreCase = true) }

    /** The account with this uuid, or null. */
    fun byUuid(uuid: String): Entry? = accounts.values.firstOrNull { it.uuid == uuid }
}
