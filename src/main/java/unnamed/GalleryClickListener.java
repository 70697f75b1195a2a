package unnamed;

import android.content.DialogInterface;

import com.valdera.zero.view.Publications;

/**
 * Positive button of the Publications screen's "Edit Profile Image" dialog: opens the gallery for
 * the channel profile image. The picked image comes back through PublicationsCallback2 case 5.
 */
public final class GalleryClickListener implements DialogInterface.OnClickListener {
    public final byte kind;
    public final Publications publications;

    public GalleryClickListener(Publications publications, byte kind) {
        this.kind = kind;
        this.publications = publications;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.kind) {
            default:
                this.publications.profileImageLauncher.launch("image/*");
                return;
        }
    }
}
