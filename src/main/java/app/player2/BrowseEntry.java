package app.player2;

/**
 * An entry of a browse level, with a key, a label and a channel count.
 */
public interface BrowseEntry {
    /**
     * Keys carry a type prefix so entries of different kinds in one level can be told apart.
     */
    String getKey();

    String getLabel();

    int getChannelCount();
}
