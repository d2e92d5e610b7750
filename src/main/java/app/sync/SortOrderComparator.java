/*
 * Orders elements by a position or rating looked up in a shared map. variant chooses the element
 * type, the key taken from each element and the direction. Position variants send items missing
 * from the map to the end: ascending ones give them Integer.MAX_VALUE, and descending ones give
 * them Integer.MIN_VALUE and swap the operands. Rating variants treat a missing summary as 0.0.
 * The map is read on every comparison, so it must stay unchanged while a sort runs.
 */
package app.sync;

import com.brivetor.streamla.domain.model.CatalogItem;
import com.brivetor.streamla.domain.model.Category;
import com.brivetor.streamla.domain.model.Channel;

import java.util.Comparator;
import java.util.Iterator;
import java.util.Map;

import folders.FolderNode;
import app.media.remote.MediaSummary;
import app.graphics.KotlinSupport;
import app.flix.ui.SeriesEpisode;
import app.flix.ui.SeriesFolder;

/**
 * Apart from its two final fields it holds no state, so one instance can serve several sorts as
 * long as index is left unchanged.
 */
public final class SortOrderComparator implements Comparator {
    // Selects the element type and key order this comparator applies.
    public final int variant;
    /**
     * Keys are names, ids or strings, depending on variant. Values must be Integer for the
     * position variants and MediaSummary for the rating variants 4, 5, 8 and 9; otherwise the cast
     * in compare throws ClassCastException.
     */
    public final Map index;

    /**
     * The map comes first, then variant; any variant above 15, or any negative one, takes the
     * default branch.
     */
    public SortOrderComparator(Map index, int variant) {
        this.variant = variant;
        this.index = index;
    }

    /**
     * Each branch casts both arguments to its element type, so mixing types in one sort throws
     * ClassCastException. A negative result places left first.
     */
    @Override // java.util.Comparator
    public final int compare(Object left, Object right) {
        Map index = this.index;
        switch (this.variant) {
            // Variant 0: folder nodes in ascending map position by name, with unmapped names last.
            // For example, a left position of 3 against an absent right gives compare(3,
            // MAX_VALUE), so the mapped node comes first.
            case 0:
                {
                    FolderNode group = (FolderNode) left;
                    FolderNode otherGroup = (FolderNode) right;
                    Integer position = (Integer) index.get(group.getName());
                    // A name that maps to Integer.MAX_VALUE ties with an unmapped one.
                    int leftPosition = position != null ? position.intValue() : Integer.MAX_VALUE;
                    Integer otherPosition = (Integer) index.get(otherGroup.getName());
                    return KotlinSupport.compareValues(Integer.valueOf(leftPosition), Integer.valueOf(otherPosition != null ? otherPosition.intValue() : Integer.MAX_VALUE));
                }
            // Variant 1: categories by name, under the same ascending rule as variant 0.
            case 1:
                {
                    Category category = (Category) left;
                    Category otherCategory = (Category) right;
                    Integer position = (Integer) index.get(category.getName());
                    int leftPosition = position != null ? position.intValue() : Integer.MAX_VALUE;
                    Integer otherPosition = (Integer) index.get(otherCategory.getName());
                    return KotlinSupport.compareValues(Integer.valueOf(leftPosition), Integer.valueOf(otherPosition != null ? otherPosition.intValue() : Integer.MAX_VALUE));
                }
            // Variant 2: catalog items by id, ascending, with unmapped ids last.
            case 2:
                {
                    CatalogItem catalogItem = (CatalogItem) left;
                    CatalogItem otherItem = (CatalogItem) right;
                    Integer position = (Integer) index.get(catalogItem.getId());
                    int leftPosition = position != null ? position.intValue() : Integer.MAX_VALUE;
                    Integer otherPosition = (Integer) index.get(otherItem.getId());
                    return KotlinSupport.compareValues(Integer.valueOf(leftPosition), Integer.valueOf(otherPosition != null ? otherPosition.intValue() : Integer.MAX_VALUE));
                }
            // Variant 3: catalog items by id, descending. The operands are swapped and unmapped
            // ids take Integer.MIN_VALUE, so they still sort last: an absent left gives
            // compare(rightPos, MIN_VALUE), which is positive unless right is also absent.
            case 3:
                {
                    Integer position = (Integer) index.get(((CatalogItem) right).getId());
                    int rightPosition = position != null ? position.intValue() : Integer.MIN_VALUE;
                    Integer otherPosition = (Integer) index.get(((CatalogItem) left).getId());
                    return KotlinSupport.compareValues(Integer.valueOf(rightPosition), Integer.valueOf(otherPosition != null ? otherPosition.intValue() : Integer.MIN_VALUE));
                }
            // Variant 4: catalog items by the rating in the MediaSummary stored under their id,
            // lowest first. An item with no summary counts as 0.0 and sorts among items rated 0.0.
            case 4:
                {
                    MediaSummary summary = (MediaSummary) index.get(((CatalogItem) left).getId());
                    float leftScore = summary != null ? summary.getRating() : 0.0f;
                    MediaSummary otherSummary = (MediaSummary) index.get(((CatalogItem) right).getId());
                    return KotlinSupport.compareValues(Float.valueOf(leftScore), Float.valueOf(otherSummary != null ? otherSummary.getRating() : 0.0f));
                }
            // Variant 5: the same ratings, highest first, by swapping the operands. Unrated items
            // still count as 0.0, so they are not forced to the end. For example, a left rated 4.5
            // against an unrated right gives compare(0.0, 4.5) < 0, so the rated item comes first.
            case 5:
                {
                    MediaSummary summary = (MediaSummary) index.get(((CatalogItem) right).getId());
                    float rightScore = summary != null ? summary.getRating() : 0.0f;
                    MediaSummary otherSummary = (MediaSummary) index.get(((CatalogItem) left).getId());
                    return KotlinSupport.compareValues(Float.valueOf(rightScore), Float.valueOf(otherSummary != null ? otherSummary.getRating() : 0.0f));
                }
            // Variant 6: series folders ascending by the smallest map position among their
            // episodes' channel ids. Unmapped episodes count as Integer.MAX_VALUE, so they only
            // decide the result when no episode is mapped. An empty folder also gets
            // Integer.MAX_VALUE and sorts last.
            case 6:
                {
                    SeriesFolder seriesFolder = (SeriesFolder) left;
                    SeriesFolder otherFolder = (SeriesFolder) right;
                    // Each folder is ranked by its lowest episode position.
                    Iterator episodes = seriesFolder.episodes.iterator();
                    Integer leftLowest;
                    if (!episodes.hasNext()) {
                        leftLowest = null;
                    } else {
                        // The first episode seeds the minimum, so the loop needs no sentinel. For
                        // example, positions 5, absent, 2 keep 5, then skip MAX_VALUE, then take
                        // 2.
                        Integer position = (Integer) index.get(((SeriesEpisode) episodes.next()).channel.getId());
                        int lowest = position != null ? position.intValue() : Integer.MAX_VALUE;
                        while (episodes.hasNext()) {
                            Integer nextPosition = (Integer) index.get(((SeriesEpisode) episodes.next()).channel.getId());
                            int candidate = nextPosition != null ? nextPosition.intValue() : Integer.MAX_VALUE;
                            if (Integer.valueOf(lowest).compareTo(Integer.valueOf(candidate)) > 0) {
                                lowest = candidate;
                            }
                        }
                        leftLowest = Integer.valueOf(lowest);
                    }
                    // This is null only when the folder has no episodes.
                    if (leftLowest == null) {
                        leftLowest = Integer.MAX_VALUE;
                    }
                    Iterator otherEpisodes = otherFolder.episodes.iterator();
                    Integer rightLowest;
                    if (!otherEpisodes.hasNext()) {
                        rightLowest = null;
                    } else {
                        Integer position = (Integer) index.get(((SeriesEpisode) otherEpisodes.next()).channel.getId());
                        int lowest = position != null ? position.intValue() : Integer.MAX_VALUE;
                        while (otherEpisodes.hasNext()) {
                            Integer nextPosition = (Integer) index.get(((SeriesEpisode) otherEpisodes.next()).channel.getId());
                            int candidate = nextPosition != null ? nextPosition.intValue() : Integer.MAX_VALUE;
                            if (Integer.valueOf(lowest).compareTo(Integer.valueOf(candidate)) > 0) {
                                lowest = candidate;
                            }
                        }
                        rightLowest = Integer.valueOf(lowest);
                    }
                    if (rightLowest == null) {
                        rightLowest = Integer.MAX_VALUE;
                    }
                    // For example, a folder with positions 5 and 2 (lowest 2) sorts before one
                    // whose only episode is unmapped (MAX_VALUE).
                    return KotlinSupport.compareValues(leftLowest, rightLowest);
                }
            // Variant 7: series folders descending by their smallest episode position. Here
            // unmapped episodes and empty folders count as Integer.MIN_VALUE. Because the minimum
            // is taken, one unmapped episode pulls its whole folder to MIN_VALUE and so to the
            // end.
            case 7:
                {
                    SeriesFolder seriesFolder = (SeriesFolder) left;
                    SeriesFolder otherFolder = (SeriesFolder) right;
                    // The right folder is reduced first. The result depends only on the two
                    // minimums, and the swapped operands in the final compare make the order
                    // descending.
                    Iterator otherEpisodes = otherFolder.episodes.iterator();
                    Integer rightLowest;
                    if (!otherEpisodes.hasNext()) {
                        rightLowest = null;
                    } else {
                        Integer position = (Integer) index.get(((SeriesEpisode) otherEpisodes.next()).channel.getId());
                        int lowest = position != null ? position.intValue() : Integer.MIN_VALUE;
                        while (otherEpisodes.hasNext()) {
                            Integer nextPosition = (Integer) index.get(((SeriesEpisode) otherEpisodes.next()).channel.getId());
                            int candidate = nextPosition != null ? nextPosition.intValue() : Integer.MIN_VALUE;
                            if (Integer.valueOf(lowest).compareTo(Integer.valueOf(candidate)) > 0) {
                                lowest = candidate;
                            }
                        }
                        rightLowest = Integer.valueOf(lowest);
                    }
                    if (rightLowest == null) {
                        rightLowest = Integer.MIN_VALUE;
                    }
                    Iterator episodes = seriesFolder.episodes.iterator();
                    Integer leftLowest;
                    if (!episodes.hasNext()) {
                        leftLowest = null;
                    } else {
                        Integer position = (Integer) index.get(((SeriesEpisode) episodes.next()).channel.getId());
                        int lowest = position != null ? position.intValue() : Integer.MIN_VALUE;
                        while (episodes.hasNext()) {
                            Integer nextPosition = (Integer) index.get(((SeriesEpisode) episodes.next()).channel.getId());
                            int candidate = nextPosition != null ? nextPosition.intValue() : Integer.MIN_VALUE;
                            if (Integer.valueOf(lowest).compareTo(Integer.valueOf(candidate)) > 0) {
                                lowest = candidate;
                            }
                        }
                        leftLowest = Integer.valueOf(lowest);
                    }
                    if (leftLowest == null) {
                        leftLowest = Integer.MIN_VALUE;
                    }
                    // For example, lowest positions 2 (left) and 7 (right) give compare(7, 2) > 0,
                    // so the folder whose lowest is 7 comes first.
                    return KotlinSupport.compareValues(rightLowest, leftLowest);
                }
            // Variant 8: series folders by the rating stored under their name, lowest first, with
            // a missing summary counted as 0.0.
            case 8:
                {
                    MediaSummary summary = (MediaSummary) index.get(((SeriesFolder) left).name);
                    float leftScore = summary != null ? summary.getRating() : 0.0f;
                    MediaSummary otherSummary = (MediaSummary) index.get(((SeriesFolder) right).name);
                    return KotlinSupport.compareValues(Float.valueOf(leftScore), Float.valueOf(otherSummary != null ? otherSummary.getRating() : 0.0f));
                }
            // Variant 9: the same ratings, highest first, through swapped operands.
            case 9:
                {
                    MediaSummary summary = (MediaSummary) index.get(((SeriesFolder) right).name);
                    float rightScore = summary != null ? summary.getRating() : 0.0f;
                    MediaSummary otherSummary = (MediaSummary) index.get(((SeriesFolder) left).name);
                    return KotlinSupport.compareValues(Float.valueOf(rightScore), Float.valueOf(otherSummary != null ? otherSummary.getRating() : 0.0f));
                }
            // Variant 10: plain strings used directly as keys, ascending, with unmapped ones last;
            // the default branch applies the same rule.
            case 10:
                {
                    Integer position = (Integer) index.get((String) left);
                    int leftPosition = position != null ? position.intValue() : Integer.MAX_VALUE;
                    Integer otherPosition = (Integer) index.get((String) right);
                    return KotlinSupport.compareValues(Integer.valueOf(leftPosition), Integer.valueOf(otherPosition != null ? otherPosition.intValue() : Integer.MAX_VALUE));
                }
            // Variant 11 repeats variant 0 for folder nodes by name.
            case 11:
                {
                    FolderNode group = (FolderNode) left;
                    FolderNode otherGroup = (FolderNode) right;
                    Integer position = (Integer) index.get(group.getName());
                    int leftPosition = position != null ? position.intValue() : Integer.MAX_VALUE;
                    Integer otherPosition = (Integer) index.get(otherGroup.getName());
                    return KotlinSupport.compareValues(Integer.valueOf(leftPosition), Integer.valueOf(otherPosition != null ? otherPosition.intValue() : Integer.MAX_VALUE));
                }
            // Variants 12 and 13 both order channels by id in ascending position, with unmapped
            // ids last.
            case 12:
                {
                    Channel channel = (Channel) left;
                    Channel otherChannel = (Channel) right;
                    Integer position = (Integer) index.get(channel.getId());
                    int leftPosition = position != null ? position.intValue() : Integer.MAX_VALUE;
                    Integer otherPosition = (Integer) index.get(otherChannel.getId());
                    return KotlinSupport.compareValues(Integer.valueOf(leftPosition), Integer.valueOf(otherPosition != null ? otherPosition.intValue() : Integer.MAX_VALUE));
                }
            case 13:
                {
                    Channel channel = (Channel) left;
                    Channel otherChannel = (Channel) right;
                    Integer position = (Integer) index.get(channel.getId());
                    int leftPosition = position != null ? position.intValue() : Integer.MAX_VALUE;
                    Integer otherPosition = (Integer) index.get(otherChannel.getId());
                    return KotlinSupport.compareValues(Integer.valueOf(leftPosition), Integer.valueOf(otherPosition != null ? otherPosition.intValue() : Integer.MAX_VALUE));
                }
            // Variants 14 and 15 order channels by id, descending. Unmapped ids take
            // Integer.MIN_VALUE with swapped operands and so sort last, as in variant 3.
            case 14:
                {
                    Integer position = (Integer) index.get(((Channel) right).getId());
                    int rightPosition = position != null ? position.intValue() : Integer.MIN_VALUE;
                    Integer otherPosition = (Integer) index.get(((Channel) left).getId());
                    return KotlinSupport.compareValues(Integer.valueOf(rightPosition), Integer.valueOf(otherPosition != null ? otherPosition.intValue() : Integer.MIN_VALUE));
                }
            case 15:
                {
                    Integer position = (Integer) index.get(((Channel) right).getId());
                    int rightPosition = position != null ? position.intValue() : Integer.MIN_VALUE;
                    Integer otherPosition = (Integer) index.get(((Channel) left).getId());
                    return KotlinSupport.compareValues(Integer.valueOf(rightPosition), Integer.valueOf(otherPosition != null ? otherPosition.intValue() : Integer.MIN_VALUE));
                }
            // Any other variant, negative ones included, treats both arguments as String keys like
            // variant 10, so an element that is not a String throws ClassCastException.
            default:
                {
                    Integer position = (Integer) index.get((String) left);
                    int leftPosition = position != null ? position.intValue() : Integer.MAX_VALUE;
                    Integer otherPosition = (Integer) index.get((String) right);
                    return KotlinSupport.compareValues(Integer.valueOf(leftPosition), Integer.valueOf(otherPosition != null ? otherPosition.intValue() : Integer.MAX_VALUE));
                }
        }
    }
}
