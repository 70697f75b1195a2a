package unnamed;

import android.app.Activity;

import androidx.activity.result.ActivityResultCallback;

import com.valdera.zero.view.Password;
import com.valdera.zero.view.Settings;

import kotlin.jvm.internal.Ref;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ResultCallback extends Lambda implements Function1, ActivityResultCallback {
    public final byte kind;
    public final Ref.ObjectRef target;
    public final Activity host;

    public ResultCallback(Ref.ObjectRef holder, final byte b) {
        super(1);
        this.kind = b;
        this.target = holder;
        this.host = null;
    }

    /**
     * The permission-result callback of a screen's four launchers (Settings or Password): kind 0
     * goes to the location handler, 1 to voice, 2 to camera and any other kind to video.
     */
    public ResultCallback(Activity host, final byte b) {
        super(1);
        this.kind = b;
        this.target = null;
        this.host = host;
    }

    @Override
    public final void onActivityResult(Object obj) {
        boolean granted = (Boolean) obj;
        if (this.host instanceof Settings) {
            Settings settings = (Settings) this.host;
            switch (this.kind) {
                case 0:
                    settings.themeController.onPermissionResult(granted);
                    return;
                case 1:
                    settings.aboutController.onPermissionResult(granted);
                    return;
                case 2:
                    settings.notificationController.onPermissionResult(granted);
                    return;
                default:
                    settings.backupController.onPermissionResult(granted);
                    return;
            }
        }
        Password password = (Password) this.host;
        switch (this.kind) {
            case 0:
                password.getFirstLauncherHelper().onPermissionResult(granted);
                return;
            case 1:
                password.getSecondLauncherHelper().onPermissionResult(granted);
                return;
            case 2:
                password.getThirdLauncherHelper().onPermissionResult(granted);
                return;
            default:
                password.getFourthLauncherHelper().onPermissionResult(granted);
                return;
        }
    }

    /**
     * Kind 0 stores every node and returns TRUE. Kind 1 keeps the first pending sheet node. Other
     * kinds store an attached link and return FALSE, otherwise TRUE.
     */
    @Override
    public final Object invoke(Object obj) {
        byte b = this.kind;
        Ref.ObjectRef holder = this.target;
        switch (b) {
            case 0:
                Node node = (Node) obj;
                holder.element = node;
                return Boolean.TRUE;
            case 1:
                BaseSheetNode baseSheetNode = (BaseSheetNode) obj;
                boolean z = false;
                // Once holder.element is set, later nodes leave it unchanged.
                if (holder.element == null && baseSheetNode.pending) {
                    z = true;
                }
                if (z) {
                    holder.element = baseSheetNode;
                } else if (holder.element != null) {
                    baseSheetNode.getClass();
                }
                return Boolean.TRUE;
            default:
                TreeNodeLink treeNodeLink = (TreeNodeLink) obj;
                if (((ElementNode2) treeNodeLink).node.attached) {
                    holder.element = treeNodeLink;
                    return Boolean.FALSE;
                }
                return Boolean.TRUE;
        }
    }
}
