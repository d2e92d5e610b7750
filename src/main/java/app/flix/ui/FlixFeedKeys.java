/*
 * Holds fourteen static T.d_2 instances, each created once at class load from a fixed integer, a
 * content object and false. Most content objects are named constants from FlixScreenLambda or
 * CategoryMenuContent. Because the fields are static final, every screen that reads them shares
 * the same instance.
 */
package app.flix.ui;

public abstract class FlixFeedKeys {
    public static final T.d_2 clearButton = new T.d_2(828472980, FlixScreenLambda.CLEAR_BUTTON, false);
    public static final T.d_2 cancelButton = new T.d_2(-947602094, FlixScreenLambda.CANCEL_BUTTON, false);
    public static final T.d_2 clearAllItem = new T.d_2(322018733, CategoryMenuContent.clearAllItem, false);
    public static final T.d_2 emptyItem = new T.d_2(-131260900, CategoryMenuContent.emptyItem, false);
    public static final T.d_2 closeButtonAlt = new T.d_2(-1837921509, FlixScreenLambda.CLOSE_BUTTON_ALT, false);
    public static final T.d_2 saveButton = new T.d_2(155709980, FlixScreenLambda.SAVE_BUTTON, false);
    public static final T.d_2 sectionItem = new T.d_2(722243614, FlixScreenLambda.SECTION_ITEM, false);
    public static final T.d_2 renameCategoryItem = new T.d_2(1883965347, CategoryMenuContent.renameCategoryItem, false);
    public static final T.d_2 noopItem = new T.d_2(1030739732, CategoryMenuContent.noopItem, false);
    public static final T.d_2 closeButton = new T.d_2(1607401555, FlixScreenLambda.CLOSE_BUTTON, false);
    /**
     * Unlike its neighbours, this entry takes the INSTANCE singleton of TvCardLambda rather than a
     * named constant.
     */
    public static final T.d_2 tvCard = new T.d_2(-1720068574, TvCardLambda.INSTANCE, false);
    public static final T.d_2 actionsItem = new T.d_2(1086488507, CategoryMenuContent.actionsItem, false);
    public static final T.d_2 dividerItem = new T.d_2(-236024583, FlixScreenLambda.DIVIDER_ITEM, false);
    public static final T.d_2 paddedItem = new T.d_2(117962621, FlixScreenLambda.PADDED_ITEM, false);
}
