/*
 * Reduces a peer's certificate list to an ordered chain from the leaf toward a trusted root,
 * dropping certificates that are off that path. clean repeatedly asks the trust root index for a
 * root that issued the last certificate, and failing that searches the unused certificates for its
 * signer. verifySignedBy supplies the issuer-name, CA-constraint and signature test for each link.
 */
package unnamed;

import java.security.GeneralSecurityException;
import java.security.cert.X509Certificate;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.net.ssl.SSLPeerUnverifiedException;

public final class CertificateChainCleaner extends ReflectionUtils {

   public final TrustRootIndex trustRootIndex;

   public CertificateChainCleaner(TrustRootIndex trustRootIndex) {
      super(0);
      trustRootIndex.getClass();
      this.trustRootIndex = trustRootIndex;
   }

   /**
    * minIntermediates counts the certificates between the signer and the leaf. getBasicConstraints
    * gives -1 for a non-CA and otherwise the allowed path length, so a signer with length 0 may
    * sign only the leaf. A failed signature yields false rather than an exception.
    */
   public static boolean verifySignedBy(X509Certificate toVerify, X509Certificate signingCert, int minIntermediates) {
      if (Intrinsics.areEqual(toVerify.getIssuerDN(), signingCert.getSubjectDN())
            && signingCert.getBasicConstraints() >= minIntermediates) {
         try {
            toVerify.verify(signingCert.getPublicKey());
            return true;
         } catch (GeneralSecurityException e) {
            return false;
         }
      }
      return false;
   }

   @Override
   public boolean equals(Object other) {
      if (other != null) {
         if (other == this) return true;
      } else return false;

      if (other instanceof CertificateChainCleaner) {
         CertificateChainCleaner that = (CertificateChainCleaner) other;
         if (Intrinsics.areEqual(that.trustRootIndex, this.trustRootIndex)) return true;
      }

      return false;
   }

   @Override
   public int hashCode() {
      return this.trustRootIndex.hashCode();
   }

   @Override
   public List clean(String hostname, List chain) {
      chain.getClass();
      hostname.getClass();
      // Issuers are removed from this copy when used, so none is added twice; the first entry is
      // taken as the leaf.
      ArrayDeque queue = new ArrayDeque<>(chain);
      List result = new ArrayList<>();
      Object certificate = queue.removeFirst();
      certificate.getClass();
      result.add(certificate);
      boolean foundTrustRootIssuer = false;

      // Permits nine issuer steps after the leaf; without a self-signed root by then, the
      // chain-too-long exception is thrown.
      for (int i = 0; i < 9; ++i) {
         Object last = result.get(result.size() - 1);
         last.getClass();
         X509Certificate currentCert = (X509Certificate) last;
         X509Certificate trustRootCert = trustRootIndex.findTrustRoot(currentCert);
         if (trustRootCert == null) {

            Iterator iterator = queue.iterator();
            iterator.getClass();

            while (true) {
               if (!iterator.hasNext()) {
                  // Running out of candidates is accepted once a trust root has already been
                  // appended.
                  if (foundTrustRootIssuer) {
                     return result;
                  }

                  throw sneakyThrow(new SSLPeerUnverifiedException("Failed to find a trusted cert that signed " + currentCert));
               }

               Object next = iterator.next();
               next.getClass();
               X509Certificate potentialIssuer = (X509Certificate) next;
               if (verifySignedBy(currentCert, potentialIssuer, result.size() - 1)) {
                  iterator.remove();
                  result.add(potentialIssuer);
                  break;
               }
            }
         } else {
            if (result.size() > 1 || !currentCert.equals(trustRootCert)) {
               result.add(trustRootCert);
            }

            // A self-signed root ends the chain. The root was just appended, hence size - 2: for
            // leaf, intermediate, root it is 1. When the leaf is itself the root the size stays 1,
            // giving -1, which any certificate meets.
            if (verifySignedBy(trustRootCert, trustRootCert, result.size() - 2)) {
               return result;
            }

            foundTrustRootIssuer = true;
         }
      }

      throw sneakyThrow(new SSLPeerUnverifiedException("Certificate chain too long: " + result));
   }

   // throws a checked exception without declaring it
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
