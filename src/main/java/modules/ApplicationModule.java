package modules;

/**
 * Marks the application's singleton component.
 */
public interface ApplicationModule {
}
