/*
 * Three trust levels for a certificate, declared in order from unsigned to signed to verified.
 */
package unnamed;

public enum CertificateTrust {
    UNSIGNED,
    SIGNED,
    VERIFIED;
}
