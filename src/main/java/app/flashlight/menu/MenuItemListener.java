/*
 * Routes a menu button click to MenuController according to its kind. Kinds 0 and 1 call hideMenu
 * with true and false, kinds 2 to 4 call showMenu with 1 to 3, and later kinds call handleMenuItem
 * with 4, 5 or 6.
 */
package app.flashlight.menu;

import android.view.View;

public final class MenuItemListener implements View.OnClickListener {
    public final int kind;
    public final MenuController menu;

    public MenuItemListener(MenuController menu, int type) {
        this.kind = type;
        this.menu = menu;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                menu.hideMenu(true);
                return;
            case 1:
                menu.hideMenu(false);
                return;
            case 2:
                menu.showMenu(1);
                return;
            case 3:
                menu.showMenu(2);
                return;
            case 4:
                menu.showMenu(3);
                return;
            case 5:
                menu.handleMenuItem(4);
                return;
            case 6:
                menu.handleMenuItem(5);
                return;
            // Any kind not listed above, 7 included, ends here as the share action.
            default:
                menu.handleMenuItem(6);
                return;
        }
    }
}
