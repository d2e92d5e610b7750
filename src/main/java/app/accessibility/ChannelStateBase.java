/*
 * Abstract FileListView subclass with no added fields or methods.
 */
package app.accessibility;

import app.base.FileListView;

public abstract class ChannelStateBase extends FileListView {
}
