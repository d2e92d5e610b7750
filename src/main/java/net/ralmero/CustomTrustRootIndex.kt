/*
 * Implements OkHttp's TrustRootIndex by calling a reflected lookup method on a wrapped
 * X509TrustManager to find the trusted issuer of a certificate. The issuer is returned as an
 * X509Certificate, or null when none is found. Two instances are equal when they wrap equal trust
 * managers and equal methods, and hashCode combines the same two fields.
 */
package net.ralmero

import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.security.cert.TrustAnchor
import java.security.cert.X509Certificate
import javax.net.ssl.X509TrustManager
import okhttp3.internal.tls.TrustRootIndex

class CustomTrustRootIndex(
    private val trustManager: X509TrustManager,
    private val findByIssuerAndSignatureMethod: Method,
) : TrustRootIndex {

    override fun findByIssuerAndSignature(cert: X509Certificate): X509Certificate? {
        try {
            // The reflected method is called on the wrapped trust manager with the certificate.
            // Its result is cast to a TrustAnchor, or null when no trusted issuer is found.
            val trustAnchor = findByIssuerAndSignatureMethod.invoke(trustManager, cert) as TrustAnchor?
            return trustAnchor?.trustedCert
        } catch (e: IllegalAccessException) {
            // An inaccessible reflected method is rethrown as an unchecked AssertionError that
            // keeps the original cause.
            throw AssertionError("unable to get issues and signature", e)
        } catch (ignored: InvocationTargetException) {
            // Any exception thrown inside the invoked method is treated as "no trusted issuer"
            // rather than passed on.
            return null
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CustomTrustRootIndex) return false
        return trustManager == other.trustManager &&
               findByIssuerAndSignatureMethod == other.findByIssuerAndSignatureMethod
    }

    override fun hashCode(): Int {
        var result = trustManager.hashCode()
        // Multiplying by 31 before adding mixes both fields, consistent with equals comparing
        // exactly these two.
        result = 31 * result + findByIssuerAndSignatureMethod.hashCode()
        return result
    }

    override fun toString(): String {
        return "CustomTrustRootIndex(" +
               "trustManager=$trustManager, " +
               "findByIssuerAndSignatureMethod=$findByIssuerAndSignatureMethod" +
               ")"
    }
}
