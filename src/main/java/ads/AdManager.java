package ads;

/**
 * The app's ad manager. MainActivity reads its instance before loading the banner.
 */
public final class AdManager {
    public static volatile AdManager instance;
}
