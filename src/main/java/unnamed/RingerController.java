package unnamed;

import android.app.Dialog;
import android.net.Uri;

import com.valdera.zero.view.User;

import java.util.ArrayList;
import java.util.List;

/**
 * The User screen's open file picker (User.filePicker): a dialog and the files picked in it. The
 * send path clears the picked files, opening the keyboard or a publication hides the picker, and
 * the close buttons close it. Nothing in the program opens one yet, so User.filePicker stays null.
 */
public final class RingerController {
    public final Dialog dialog;
    public final List<Uri> selection = new ArrayList<>();

    public RingerController(Dialog dialog) {
        this.dialog = dialog;
    }

    public final void hide() {
        this.dialog.hide();
    }

    public final void clearSelection() {
        this.selection.clear();
    }

    /** Dismisses the user's open picker, if any, and forgets it. */
    public static void closePicker(User user) {
        RingerController picker = user.filePicker;
        if (picker != null) {
            picker.clearSelection();
            picker.dialog.dismiss();
            user.filePicker = null;
        }
    }
}
