/*
 * Indexes trusted certificates by subject name so that a certificate's issuer is found by matching
 * its issuer name and then checking its signature. Several certificates may share a subject; they
 * are kept in insertion order and tried in that order. Equality and hash delegate to the index
 * map.
 */
package unnamed;

import java.security.cert.X509Certificate;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Set;

import javax.security.auth.x500.X500Principal;

public final class TrustedIssuerIndex implements CertificateIndex {
  public final LinkedHashMap<X500Principal, Set<X509Certificate>> issuersByPrincipal;

  public TrustedIssuerIndex(X509Certificate... trustedCerts) {
    LinkedHashMap<X500Principal, Set<X509Certificate>> issuersByPrincipal = new LinkedHashMap<>();
    // Equal certificates collapse in the set; with no arguments the index is empty and every
    // lookup returns null.
    for (X509Certificate cert : trustedCerts) {
      X500Principal principal = cert.getSubjectX500Principal();
      Set<X509Certificate> certs = issuersByPrincipal.get(principal);
      if (certs == null) {
        certs = new LinkedHashSet<>();
        issuersByPrincipal.put(principal, certs);
      }
      certs.add(cert);
    }

    this.issuersByPrincipal = issuersByPrincipal;
  }

  @Override public final X509Certificate findIssuer(X509Certificate cert) {
    X500Principal issuer = cert.getIssuerX500Principal();
    // Should be a set of trusted certs, indexed by the cert's subject.
    Set<X509Certificate> certs = issuersByPrincipal.get(issuer);
    // A certificate whose issuer name matches no trusted subject returns null without any
    // signature check.
    if (certs != null) {
      for (X509Certificate caCert : certs) {
        try {
          // verify throws unless this key checks the signature; the first key that does wins, so
          // argument order decides between certificates that share a subject.
          cert.verify(caCert.getPublicKey());
          return caCert;
        } catch (Exception e) {
          /* Skip. */
        }
      }
    }
    // Null when no candidate's public key verifies the signature.
    return null;
  }

  @Override public final boolean equals(Object other) {
    return other == this
        || other instanceof TrustedIssuerIndex
        && ((TrustedIssuerIndex) other).issuersByPrincipal.equals(issuersByPrincipal);
  }

  @Override public final int hashCode() {
    return issuersByPrincipal.hashCode();
  }

}
