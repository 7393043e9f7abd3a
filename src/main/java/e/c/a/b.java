package e.c.a;

import android.app.Activity;

public interface b {
    void finishRewoard();

    void showDialog(c callback);

    Activity getRewardContex();
}
