package e.c.a;

/**
 * The app's splash ad listener.
 */
public interface f_2 {
    void onAdRequest();

    void onClick();

    void onAdDismissed();

    void onNoAd(String msg);

    void onAdShow();

    void onAdLoad();
}
