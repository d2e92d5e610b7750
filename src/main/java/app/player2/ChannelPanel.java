package app.player2;

/** The panel the channel switcher shows: the channel list or the groups. */
public enum ChannelPanel {
    CHANNELS,
    GROUPS
}
