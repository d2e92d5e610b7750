package app.certificates

import java.security.cert.Certificate
import java.security.cert.X509Certificate

/**
 * Supplies a certificate chain. Variant 0 cleans the given certificate list for
 * a host (when the owner has a cleaner) and casts it to X509; any other variant
 * cleans the certificates of a [ChainKey] for the host of a [ChainRequest].
 */
class CertificateChainSupplier(
    private val owner: ChainOwner,
    private val certificates: Any,
    private val host: Any,
    private val variant: Int
) : () -> Any {
    override fun invoke(): Any {
        return when (variant) {
            // Both branches call the same method; the variant choice happens inside it.
            0 -> producerActionBlocking()
            else -> producerActionBlocking()
        }
    }

    fun producerActionBlocking(): List<*> {
        return when (variant) {
            0 -> {
                // Without a cleaner the given list is cast as is, and every element must be an
                // X509Certificate or the map throws.
                val cl = if (owner.chainCleaner != null) {
                    owner.chainCleaner!!.chainFor(host as String, certificates as List<Certificate>)
                } else {
                    certificates as List<Certificate>
                }
                cl.map { it as X509Certificate }
            }
            else -> {
                val cl = (certificates as ChainKey).certificates
                // This branch requires a cleaner; a null one throws here.
                owner.chainCleaner!!.chainFor((host as ChainRequest).target.host, cl)
            }
        }
    }
}
