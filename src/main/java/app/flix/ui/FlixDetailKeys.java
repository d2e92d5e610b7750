/*
 * Holds eight shared T.d_2 instances, created once when the class loads. Each is built from a
 * fixed integer, a content constant from FlixScreenLambda or CategoryMenuContent, and false. Two
 * come from FlixScreenLambda, and the other six use the category menu constants.
 */
package app.flix.ui;

public abstract class FlixDetailKeys {
    public static final T.d_2 paddingItem = new T.d_2(-1587223399, FlixScreenLambda.PADDING_ITEM, false);
    public static final T.d_2 defaultItem = new T.d_2(-927948495, FlixScreenLambda.DEFAULT_ITEM, false);
    public static final T.d_2 reorderItem = new T.d_2(-2049872255, CategoryMenuContent.reorderItem, false);
    public static final T.d_2 moveToTopItem = new T.d_2(1344413866, CategoryMenuContent.moveToTopItem, false);
    public static final T.d_2 moveToBottomItem = new T.d_2(-1529763127, CategoryMenuContent.moveToBottomItem, false);
    public static final T.d_2 renameItem = new T.d_2(-108972824, CategoryMenuContent.renameItem, false);
    public static final T.d_2 hideCategoryItem = new T.d_2(1311817479, CategoryMenuContent.hideCategoryItem, false);
    public static final T.d_2 unhideItem = new T.d_2(874130022, CategoryMenuContent.unhideItem, false);
}
