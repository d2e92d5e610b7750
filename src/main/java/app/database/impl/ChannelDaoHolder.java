/*
 * One shared instance, created when the class is first loaded.
 */
package app.database.impl;

/**
 * Companion object of ChannelDao; its constants live on the interface.
 */
public final class ChannelDaoHolder {
    public static final ChannelDaoHolder INSTANCE = new ChannelDaoHolder();
}
