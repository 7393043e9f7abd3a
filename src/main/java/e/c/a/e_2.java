package e.c.a;

/**
 * The app's reward video listener. ʻ reports an error, ʼ the reward.
 */
public interface e_2 {
    void onAdRequest();

    void onAdLoad();

    void onAdShow();

    void onClick();

    void onAdClose();

    void onVideoComplete();

    void ʻ(String msg);

    void ʼ(String msg);
}
