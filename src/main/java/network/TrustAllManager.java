/*
 * Performs certificate checks by delegating to the platform's default X509 trust manager, located
 * once per instance while the object is constructed. Client and server chain checks first reject
 * null arguments, then pass chain and auth type through, so a rejected chain surfaces as the
 * platform's own CertificateException. The accepted-issuer list is also taken from the platform
 * manager.
 */
package network;

import kotlin.jvm.internal.Intrinsics;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public final class TrustAllManager implements X509TrustManager {

    /**
     * Resolved during field initialization, so construction itself fails with
     * IllegalStateException when no default X509 trust manager can be obtained.
     */
    private final X509TrustManager platform = platformTrustManager();

    @Override
    public void checkClientTrusted(X509Certificate[] x509CertificateArr, String str) {
        Intrinsics.checkNotNullParameter(x509CertificateArr, "chain");
        Intrinsics.checkNotNullParameter(str, "authType");
        try {
            platform.checkClientTrusted(x509CertificateArr, str);
        } catch (CertificateException e) {
            // The interface method declares CertificateException but this override declares
            // nothing, so the exception is rethrown through sneakyThrow unchanged.
            throw sneakyThrow(e);
        }
    }

    @Override
    public void checkServerTrusted(X509Certificate[] x509CertificateArr, String str) {
        Intrinsics.checkNotNullParameter(x509CertificateArr, "chain");
        Intrinsics.checkNotNullParameter(str, "authType");
        try {
            platform.checkServerTrusted(x509CertificateArr, str);
        } catch (CertificateException e) {
            throw sneakyThrow(e);
        }
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        return platform.getAcceptedIssuers();
    }

    private static X509TrustManager platformTrustManager() {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // Passing a null KeyStore makes the factory load the system's default trusted
            // certificates.
            factory.init((KeyStore) null);
            // The first X509TrustManager returned is used and any others are ignored.
            for (TrustManager manager : factory.getTrustManagers()) {
                if (manager instanceof X509TrustManager) {
                    return (X509TrustManager) manager;
                }
            }
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException("No default trust manager", e);
        }
        // Reached only when the factory returns no X509TrustManager at all.
        throw new IllegalStateException("No default X509TrustManager");
    }

    // Throws a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
