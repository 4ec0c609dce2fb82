/*
 * Tests TrustedIssuerIndex.findIssuer with certificates built on the spot by keys() and cert().
 * Two self-signed CAs share one subject but have different EC key pairs, and a leaf is signed by
 * the first CA's private key. The index must return the CA whose subject equals the leaf's issuer
 * and whose public key verifies the leaf's signature, whatever its position in the constructor
 * arguments. It must return null when no trusted certificate has a matching subject or when the
 * only matching subject has the wrong key.
 */
package unnamed;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.math.BigInteger;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.cert.X509Certificate;
import java.util.Date;

import javax.security.auth.x500.X500Principal;

import org.bouncycastle.asn1.x509.Extension;
import org.bouncycastle.asn1.x509.GeneralName;
import org.bouncycastle.asn1.x509.GeneralNames;
import org.bouncycastle.x509.X509V3CertificateGenerator;
import org.junit.Test;

public class TrustedIssuerIndexTest {
    static KeyPair keys() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("EC");
        generator.initialize(256);
        return generator.generateKeyPair();
    }

    /** A certificate made by the test, with an optional subject alternative name. */
    @SuppressWarnings("deprecation")
    static X509Certificate cert(String subject, PublicKey key, String issuer, PrivateKey signer, GeneralName altName) throws Exception {
        X509V3CertificateGenerator generator = new X509V3CertificateGenerator();
        // The serial comes from System.nanoTime(), so certificates made one after another in a
        // test normally get different serials.
        generator.setSerialNumber(BigInteger.valueOf(System.nanoTime()));
        generator.setSubjectDN(new X500Principal(subject));
        generator.setIssuerDN(new X500Principal(issuer));
        // Validity starts a minute in the past and ends an hour ahead, so the certificate is
        // already valid when the test checks it and stays valid while the test runs.
        generator.setNotBefore(new Date(System.currentTimeMillis() - 60000));
        generator.setNotAfter(new Date(System.currentTimeMillis() + 3600000));
        generator.setPublicKey(key);
        generator.setSignatureAlgorithm("SHA256withECDSA");
        if (altName != null) {
            // The subject alternative name is added as a non-critical extension; the test always
            // passes null here.
            generator.addExtension(Extension.subjectAlternativeName, false, new GeneralNames(altName));
        }
        return generator.generate(signer);
    }

    @Test
    public void findsTheIssuerWhoseSubjectAndSignatureMatch() throws Exception {
        KeyPair a = keys();
        KeyPair b = keys();
        X509Certificate caA = cert("CN=Test CA", a.getPublic(), "CN=Test CA", a.getPrivate(), null);
        X509Certificate caB = cert("CN=Test CA", b.getPublic(), "CN=Test CA", b.getPrivate(), null);
        X509Certificate leaf = cert("CN=leaf", keys().getPublic(), "CN=Test CA", a.getPrivate(), null);

        // caB comes first and has the right subject, so this only passes if the index keeps
        // searching after a subject match whose key fails the signature check.
        assertSame(caA, new TrustedIssuerIndex(caB, caA).findIssuer(leaf));
        // The same subject with another key does not verify the signature.
        assertNull(new TrustedIssuerIndex(caB).findIssuer(leaf));
        // No trusted certificate has the issuer's subject.
        assertNull(new TrustedIssuerIndex(leaf).findIssuer(caA));
    }
}
