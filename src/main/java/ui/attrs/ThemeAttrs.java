/*
 * Holds one constant array of twelve integer attribute ids in a fixed order.
 */
package ui.attrs;

public abstract class ThemeAttrs {

   public static final int[] attrs = {16842948, 16842987, 16842993, 2130968595, 2130968596, 2130968597, 2130968598, 2130968599, 2130968617, 2130968635, 2130968653, 2130968654};
}
