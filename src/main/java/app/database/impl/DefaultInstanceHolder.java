/*
 * Holds one shared instance in INSTANCE, created when the class initializes.
 */
package app.database.impl;

public final class DefaultInstanceHolder {
    public static final DefaultInstanceHolder INSTANCE = new DefaultInstanceHolder();
}
