package e.c.a;

import android.content.Context;
import android.net.Uri;

import java.io.File;

public interface a {
    Uri getUriFile(Context context, String authority, File file);
}
