/*
 * Certificate that reports caller-supplied encoded bytes while forwarding every other
 * X509Certificate query to a wrapped certificate. Overrides whose base declarations throw checked
 * exceptions catch whatever the delegate throws and pass it to sneakyThrow. The original exception
 * thus reaches the caller unchanged, although the overrides declare none. Equality and hashing are
 * inherited from Certificate, which compares encoded forms, so they use encodedBytes.
 */
package unnamed;

import java.math.BigInteger;
import java.security.Principal;
import java.security.PublicKey;
import java.security.cert.CertificateEncodingException;
import java.security.cert.X509Certificate;
import java.util.Date;
import java.util.Set;

public final class X509CertificateWrapper extends X509Certificate {
  public final X509Certificate delegate;
  public final byte[] encodedBytes;

  /**
   * The bytes are stored as given; nothing compares them with the delegate's own encoding.
   */
  public X509CertificateWrapper(X509Certificate delegate, byte[] encodedBytes) {
    this.delegate = delegate;
    this.encodedBytes = encodedBytes;
  }

  @Override
  public final byte[] getEncoded() throws CertificateEncodingException {
    return encodedBytes;
  }

  @Override
  public final void checkValidity() {
    try {
      delegate.checkValidity();
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  @Override
  public final void checkValidity(Date date) {
    try {
      delegate.checkValidity(date);
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  @Override
  public final int getBasicConstraints() {
    return delegate.getBasicConstraints();
  }

  @Override
  public final Set<String> getCriticalExtensionOIDs() {
    return delegate.getCriticalExtensionOIDs();
  }

  @Override
  public final byte[] getExtensionValue(String oid) {
    return delegate.getExtensionValue(oid);
  }

  @Override
  public final Principal getIssuerDN() {
    return delegate.getIssuerDN();
  }

  @Override
  public final boolean[] getIssuerUniqueID() {
    return delegate.getIssuerUniqueID();
  }

  @Override
  public final boolean[] getKeyUsage() {
    return delegate.getKeyUsage();
  }

  @Override
  public final Set<String> getNonCriticalExtensionOIDs() {
    return delegate.getNonCriticalExtensionOIDs();
  }

  @Override
  public final Date getNotAfter() {
    return delegate.getNotAfter();
  }

  @Override
  public final Date getNotBefore() {
    return delegate.getNotBefore();
  }

  @Override
  public final PublicKey getPublicKey() {
    return delegate.getPublicKey();
  }

  @Override
  public final BigInteger getSerialNumber() {
    return delegate.getSerialNumber();
  }

  @Override
  public final String getSigAlgName() {
    return delegate.getSigAlgName();
  }

  @Override
  public final String getSigAlgOID() {
    return delegate.getSigAlgOID();
  }

  @Override
  public final byte[] getSigAlgParams() {
    return delegate.getSigAlgParams();
  }

  @Override
  public final byte[] getSignature() {
    return delegate.getSignature();
  }

  @Override
  public final Principal getSubjectDN() {
    return delegate.getSubjectDN();
  }

  @Override
  public final boolean[] getSubjectUniqueID() {
    return delegate.getSubjectUniqueID();
  }

  @Override
  public final byte[] getTBSCertificate() {
    try {
      return delegate.getTBSCertificate();
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  @Override
  public final int getVersion() {
    return delegate.getVersion();
  }

  @Override
  public final boolean hasUnsupportedCriticalExtension() {
    return delegate.hasUnsupportedCriticalExtension();
  }

  @Override
  public final String toString() {
    return delegate.toString();
  }

  @Override
  public final void verify(PublicKey publicKey) {
    try {
      delegate.verify(publicKey);
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  @Override
  public final void verify(PublicKey publicKey, String sigProvider) {
    try {
      delegate.verify(publicKey, sigProvider);
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  // Rethrows any exception unchanged without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // T is inferred as RuntimeException at call sites, and the erased cast does nothing at run
    // time, so any Throwable leaves unwrapped. The declared return type only lets callers write
    // throw sneakyThrow(t), since this method never returns.
    throw (T) thrown;
  }
}
