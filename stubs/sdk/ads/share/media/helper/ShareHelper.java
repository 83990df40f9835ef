package sdk.ads.share.media.helper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.io.File;

import sdk.ads.share.media.type.MediaType;

/**
 * Stand-in for the maker's SDK share helper (sdk.ads, not served by any registry): shares a video
 * file or a text through the system chooser.
 */
public class ShareHelper {

    private final Context context;

    private ShareHelper(Context context) {
        this.context = context;
    }

    public static ShareHelper getInstance(Context context) {
        return new ShareHelper(context);
    }

    public void share(MediaType type, String value) {
        Intent send = new Intent(Intent.ACTION_SEND);
        if (type == MediaType.VIDEO) {
            send.setType("video/mp4");
            send.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(value)));
        } else {
            send.setType("text/plain");
            send.putExtra(Intent.EXTRA_TEXT, value);
        }
        Intent chooser = Intent.createChooser(send, null);
        if (!(context instanceof Activity)) {
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(chooser);
    }
}
