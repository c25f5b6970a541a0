/*
 * Handles clicks on flasher menu entries. Kinds 0 to 3 each start FlasherActivity from the
 * controller's activity, with an "action" extra one greater than the kind. Any other kind finishes
 * the activity held in target. The kind is fixed when the listener is built, so one instance
 * always performs the same action.
 */
package app.flashlight.menu;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.dornetec.tools.flashlight.flasher.FlasherActivity;

import flasher.FlasherMenuController;

/**
 * The type of target depends on kind: for 0 to 3 it must be a FlasherMenuController, otherwise a
 * FlasherActivity. A mismatch throws ClassCastException.
 */
public final class FlasherMenuListener implements View.OnClickListener {
    /**
     * Chooses the branch in onClick and never changes after construction; the constructor takes it
     * as a parameter named type.
     */
    public final int kind;
    public final Object target;

    public FlasherMenuListener(int type, Object target) {
        this.kind = type;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // The target is cast inside each case, not in the constructor, so a wrongly typed target
        // is only noticed on the first click.
        switch (kind) {
            case 0: {
                FlasherMenuController controller = (FlasherMenuController) target;
                Intent intent = new Intent(controller.activity, FlasherActivity.class);
                // The extra value is always kind plus one: kind 0 sends 1 here, and kind 3 below
                // sends 4.
                intent.putExtra("action", 1);
                controller.activity.startActivity(intent);
                return;
            }
            case 1: {
                FlasherMenuController controller = (FlasherMenuController) target;
                Intent intent = new Intent(controller.activity, FlasherActivity.class);
                intent.putExtra("action", 2);
                controller.activity.startActivity(intent);
                return;
            }
            case 2: {
                FlasherMenuController controller = (FlasherMenuController) target;
                Intent intent = new Intent(controller.activity, FlasherActivity.class);
                intent.putExtra("action", 3);
                controller.activity.startActivity(intent);
                return;
            }
            case 3: {
                FlasherMenuController controller = (FlasherMenuController) target;
                Intent intent = new Intent(controller.activity, FlasherActivity.class);
                intent.putExtra("action", 4);
                controller.activity.startActivity(intent);
                return;
            }
            // Every kind outside 0 to 3, negatives included, ends here and closes the activity
            // held in target.
            default: {
                Activity activity = (FlasherActivity) target;
                activity.finish();
                return;
            }
        }
    }
}
