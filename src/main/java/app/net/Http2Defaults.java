/*
 * Shares one HeaderTable, built with argument zero, as a default constant.
 */
package app.net;

import headers.HeaderTable;

public interface Http2Defaults {
    HeaderTable DEFAULT_TABLE = new HeaderTable(0);
}
