package app.flashlight.menu;

/**
 * The main screen, as the menu's panels know it. MainActivity implements it.
 */
public interface MainScreenHost {
}
