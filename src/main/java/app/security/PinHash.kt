package app.security

import java.security.MessageDigest

/** The stored form of a profile PIN: "sha256$" and the lowercase hex SHA-256 of its UTF-8 bytes. */
fun String.hashPin(): String =
    "sha256\$" + MessageDigest.getInstance("SHA-256").digest(toByteArray(Charsets.UTF_8))
        .joinToString("") { "%02x".format(it) }
