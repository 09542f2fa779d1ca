/*
 * Signs bytes with an EC private key and returns the signature as Base64 of a fixed-length raw R
 * || S. The constructor maps the key's curve to a single ECDSA algorithm, makes it the only entry
 * of allowedAlgorithms, and rejects keys whose algorithm is not EC. sign checks the request's
 * algorithm against that set and gets a DER signature from a JCA Signature. It then unpacks the
 * DER SEQUENCE of two INTEGERs and left-pads each half to the curve's size.
 */
package unnamed;

import java.security.InvalidKeyException;
import java.security.PrivateKey;
import java.security.SecureRandom;
import java.security.Signature;
import java.security.SignatureException;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Set;

public final class EcdsaSigner {
    /**
     * Holds only the algorithm derived from the curve in the constructor, so sign refuses requests
     * for any other algorithm.
     */
    public final Set allowedAlgorithms;
    public final PrivateKey privateKey;
    public static final Set supportedAlgorithms;

    public EcdsaSigner(PrivateKey privateKey, EcCurve ecCurve) {
        EcdsaAlgorithm ecdsaAlgorithm;
        Set allowed;
        if (ecCurve == null) {
            throw new LibraryException("The EC key curve is not supported, must be P-256, P-384 or P-521");
        }
        // P-256 maps to ES256, secp256k1 to ES256K, P-384 to ES384 and P-521 to ES512; any other
        // non-null curve throws.
        if (EcCurve.P_256.equals(ecCurve)) {
            ecdsaAlgorithm = EcdsaAlgorithm.ES256;
        } else if (EcCurve.SECP256K1.equals(ecCurve)) {
            ecdsaAlgorithm = EcdsaAlgorithm.ES256K;
        } else if (EcCurve.P_384.equals(ecCurve)) {
            ecdsaAlgorithm = EcdsaAlgorithm.ES384;
        } else {
            if (!EcCurve.P_521.equals(ecCurve)) {
                throw new LibraryException("Unexpected curve: " + ecCurve);
            }
            ecdsaAlgorithm = EcdsaAlgorithm.ES512;
        }
        allowed = new HashSet(Collections.singletonList(ecdsaAlgorithm));
        this.allowedAlgorithms = Collections.unmodifiableSet(allowed);
        if (supportedAlgorithms.contains(ecdsaAlgorithm)) {
            if (!"EC".equalsIgnoreCase(privateKey.getAlgorithm())) {
                ErrorLogger.fail("The private key algorithm must be EC");
                throw null;
            }
            this.privateKey = privateKey;
            return;
        }
        throw new LibraryException("Unsupported EC DSA algorithm: " + ecdsaAlgorithm);
    }

    public final Base64String sign(final SigningRequest signingRequest, final byte[] data) {
        int signatureLength;
        // The cast throws ClassCastException before any check if the request's algorithm is not an
        // EcdsaAlgorithm.
        EcdsaAlgorithm ecdsaAlgorithm = (EcdsaAlgorithm) signingRequest.algorithm;
        if (!this.allowedAlgorithms.contains(ecdsaAlgorithm)) {
            throw new LibraryException(CollectIn.unsupportedAlgorithmMessage(ecdsaAlgorithm, this.allowedAlgorithms));
        }
        byte[] derSignature;
        try {
            Signature signature = FlowBuilder.signatureFor(ecdsaAlgorithm);
            // Each call gets a new SecureRandom, which supplies the per-signature randomness ECDSA
            // needs.
            signature.initSign(this.privateKey, new SecureRandom());
            signature.update(data);
            derSignature = signature.sign();
        } catch (InvalidKeyException | SignatureException e) {
            throw new LibraryException(e.getMessage(), e);
        }
        // The raw length is twice the field size in bytes: 2 × 32 = 64 for ES256 and ES256K, 2 ×
        // 48 = 96 for ES384, and 2 × 66 = 132 for ES512.
        if (!ecdsaAlgorithm.equals(EcdsaAlgorithm.ES256) && !ecdsaAlgorithm.equals(EcdsaAlgorithm.ES256K)) {
            if (ecdsaAlgorithm.equals(EcdsaAlgorithm.ES384)) {
                signatureLength = 96;
            } else {
                if (!ecdsaAlgorithm.equals(EcdsaAlgorithm.ES512)) {
                    throw new LibraryException(CollectIn.unsupportedAlgorithmMessage(ecdsaAlgorithm, supportedAlgorithms));
                }
                signatureLength = 132;
            }
        } else {
            signatureLength = 64;
        }
        // Convert the DER-encoded signature into the fixed-length R || S form
        LibraryException libraryException = new LibraryException("Invalid ECDSA signature format");
        // 48 is 0x30, the DER SEQUENCE tag. Eight bytes is the least that holds a sequence header
        // plus two INTEGER headers with one content byte each.
        if (derSignature.length < 8 || derSignature[0] != 48) {
            throw libraryException;
        }
        byte lengthByte = derSignature[1];
        int offset;
        // A positive byte is the short-form length (1 to 127), so content starts at index 2. -127
        // is 0x81, a long form with one extra length byte, as ES512 needs, so content starts at 3.
        if (lengthByte > 0) {
            offset = 2;
        } else {
            if (lengthByte != -127) {
                throw libraryException;
            }
            offset = 3;
        }
        int rLength = derSignature[offset + 1];
        int rTrimmed = rLength;
        // Skips leading zero bytes of r, such as the 0x00 DER adds when the top bit is set, so
        // rTrimmed ends as r's significant length.
        while (rTrimmed > 0 && derSignature[offset + 2 + rLength - rTrimmed] == 0) {
            rTrimmed--;
        }
        int sOffset = offset + 2 + rLength;
        byte sLength = derSignature[sOffset + 1];
        int sTrimmed = sLength;
        while (sTrimmed > 0 && derSignature[sOffset + 2 + sLength - sTrimmed] == 0) {
            sTrimmed--;
        }
        int max = Math.max(Math.max(rTrimmed, sTrimmed), signatureLength / 2);
        // In both forms, the byte just before offset holds the sequence length.
        int sequenceLength = derSignature[offset - 1] & 255;
        if (sequenceLength == derSignature.length - offset
                && sequenceLength == rLength + 4 + sLength
                && derSignature[offset] == 2
                && derSignature[sOffset] == 2) {
            // For ES256 with a 33-byte r (leading 0x00) and a 32-byte s, rTrimmed is 32 and max is
            // 32. r then fills bytes 0 to 31 and s fills bytes 32 to 63, and shorter values are
            // right-aligned behind zeros.
            int rawLength = max * 2;
            byte[] rawSignature = new byte[rawLength];
            // r ends right before s's INTEGER tag at sOffset, so its last rTrimmed bytes start at
            // sOffset - rTrimmed.
            System.arraycopy(derSignature, sOffset - rTrimmed, rawSignature, max - rTrimmed, rTrimmed);
            System.arraycopy(derSignature, sOffset + 2 + sLength - sTrimmed, rawSignature, rawLength - sTrimmed, sTrimmed);
            return Base64String.encode(rawSignature);
        }
        throw libraryException;
    }

    static {
        LinkedHashSet linkedHashSet = new LinkedHashSet();
        linkedHashSet.add(EcdsaAlgorithm.ES256);
        linkedHashSet.add(EcdsaAlgorithm.ES256K);
        linkedHashSet.add(EcdsaAlgorithm.ES384);
        linkedHashSet.add(EcdsaAlgorithm.ES512);
        supportedAlgorithms = Collections.unmodifiableSet(linkedHashSet);
    }
}
