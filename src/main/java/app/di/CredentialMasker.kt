package app.di

/**
 * Replacements for CrashReporter's credential patterns, so a crash log can be shared without the
 * account details embedded in stream URLs. Each keeps the pattern's kept groups and puts three
 * asterisks in place of every credential.
 */
object CredentialMasker {
    /** User info in a URL: only the scheme is kept before the masked part and the at sign. */
    val maskUserInfo: (MatchResult) -> CharSequence = { "${it.groupValues[1]}***@" }

    /** A credential query parameter: only its key is kept. */
    val maskPassword: (MatchResult) -> CharSequence = { "${it.groupValues[1]}=***" }

    /** The user and password segments after live, movie, series or timeshift. */
    val maskToken: (MatchResult) -> CharSequence = { "${it.groupValues[1]}/***/***/" }

    /** The user and password segments between a stream URL's host and its stream id. */
    val maskAddress: (MatchResult) -> CharSequence = { "${it.groupValues[1]}/***/***/${it.groupValues[2]}" }
}
