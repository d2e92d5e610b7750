package app.download.ui;

public abstract class DownloadPreferences {
    /**
     * One shared instance, created when the class loads, with EmptyDownloadsItem as its content.
     */
    public static final render.ContentRenderer dataStore = new render.ContentRenderer(1673260151, EmptyDownloadsItem.INSTANCE, false);
}
