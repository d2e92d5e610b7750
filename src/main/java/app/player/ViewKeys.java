/*
 * Builds one ContentRenderer around the PlayerViewContent singleton when the class loads, and
 * shares it through PlayerView.
 */
package app.player;

import composition.ContentRenderer;

public abstract class ViewKeys {
  public static final ContentRenderer PlayerView;

  static {
    PlayerViewContent content = PlayerViewContent.INSTANCE;
    PlayerView = new ContentRenderer(1142886013, content, false);
  }
}
